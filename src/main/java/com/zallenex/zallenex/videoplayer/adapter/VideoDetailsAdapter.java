/*
 * Feeds a vertical list of full-screen video pages from a caller-owned ArrayList that this adapter
 * mutates in place. setList appends pages and injects placeholder ad entries after flagged videos.
 * onBindViewHolder resets progress views, toggles between ad container and video layout, sizes the
 * cover by aspect ratio and fills in the author, link and counters. setFocus rewrites the follow
 * flag across entries without redrawing, so callers refresh afterwards.
 */
package com.zallenex.zallenex.videoplayer.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.videoplayer.view.PlayTextureView;
import com.zallenex.zallenex.videoplayer.view.VideoTouchView;
import com.zallenex.zallenex.videoplayer.vo.VideoListVo;

import java.util.ArrayList;
import java.util.List;

import app.image.ResourceUtils;

import ui.screen.adapt.common.utils.ScreenUtils;

public class VideoDetailsAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Same list object the caller passed in, so changes made here and by the caller are seen by
     * both.
     */
    private ArrayList<VideoListVo.ListBean> mainVideoBeanList;
    private int thisPosition = -1;
    /**
     * Used only to scale landscape covers in onBindViewHolder.
     */
    private int windowWidth;//屏幕宽

    public VideoDetailsAdapter(Context context, ArrayList<VideoListVo.ListBean> mainVideoBeanList, int windowWidth) {
        mContext = context;
        this.mainVideoBeanList = mainVideoBeanList;
        this.windowWidth = windowWidth;
    }


    /**
     * Throws if position is outside the current list.
     */
    public int getIsAttentionUse(int position) {
        return mainVideoBeanList.get(position).is_attention_user;
    }

    @Override
    public int getItemCount() {
        return mainVideoBeanList.size();
    }

    /**
     * 真正的长度
     */
    public int getListSize() {
        // Returns 0 for a null list, where getItemCount would throw instead.
        return mainVideoBeanList == null || mainVideoBeanList.size() == 0 ? 0 : mainVideoBeanList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Safe only because onCreateViewHolder creates nothing but MyViewHolder.
        MyViewHolder myHolder = (MyViewHolder) holder;
        myHolder.vp_rl_video.setBackgroundColor(ResourceUtils.getColor(R.color.textSuper));
        VideoListVo.ListBean videoBean = mainVideoBeanList.get(position);
        // Holders are recycled, so progress text and bars are cleared to stop a previous video's
        // progress showing on this page.
        myHolder.tv_progress.setText("");
        myHolder.pb_play_progress.setSecondaryProgress(0);
        myHolder.pb_play_progress.setProgress(0);
        Glide.with(mContext).load(videoBean.cover_image).into(myHolder.iv_cover);
        // 处理一下广告
        if (videoBean.show_play_ad == 2) {
            myHolder.list_adContainer.setVisibility(View.VISIBLE);
            myHolder.rl_video_base.setVisibility(View.GONE);
        } else {
            myHolder.list_adContainer.setVisibility(View.GONE);
            myHolder.rl_video_base.setVisibility(View.VISIBLE);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);


        // For landscape video the factor is windowWidth divided by the height, halved, plus 0.5,
        // with a floor of 1. For example, windowWidth 1440 and height 360 give 4, 2, then 2.5, so
        // the cover is 900 tall.
        if (videoBean.video_width > videoBean.video_height) {
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            float compensation = (float) (windowWidth / videoBean.video_height / 2 + 0.5);
            if (compensation < 1) {
                compensation = 1;
            }
            params.height = (int) (videoBean.video_height * compensation);
        } else if (videoBean.video_width < videoBean.video_height) {
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        } else {
            // Square video, and sizes of zero, also fill the parent.
            if (videoBean.video_height == 0 || videoBean.video_width == 0) {
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            } else {
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            }

        }
        // Centres the cover vertically in its RelativeLayout, which matters for the shorter
        // landscape height.
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        myHolder.iv_cover.setLayoutParams(params);

        Glide.with(mContext).load(videoBean.header_image).into(myHolder.vp_iv_sv_head);
        myHolder.vp_iv_give_like.setSelected(videoBean.is_agree == 1);
        // The focus button is hidden once the viewer already follows the author (value 1).
        myHolder.vp_rl_sv_focus.setVisibility(videoBean.is_attention_user == 1 ? View.GONE : View.VISIBLE);
        // The link strip needs a non-empty url, a non-empty title and a non-zero icon. Its
        // background alpha of 100 out of 255 makes it translucent.
        if (!TextUtils.isEmpty(videoBean.extend_url) && !TextUtils.isEmpty(videoBean.extend_title) && videoBean.extend_icon != 0) {
            myHolder.vp_ll_link.setVisibility(View.VISIBLE);
            myHolder.vp_tv_link_name.setText(videoBean.extend_title);
            myHolder.vp_ll_link.getBackground().setAlpha(100);
        }
        // Icon 0 hides the strip and 1 to 3 pick its image, while other values leave the ImageView
        // unchanged.
        switch (videoBean.extend_icon) {
            case 0:
                myHolder.vp_ll_link.setVisibility(View.GONE);
                break;
            case 1:
                myHolder.vp_iv_sv_link.setImageResource(R.mipmap.links);
                break;
            case 2:
                myHolder.vp_iv_sv_link.setImageResource(R.mipmap.cheche);
                break;
            case 3:
                myHolder.vp_iv_sv_link.setImageResource(R.mipmap.dianpu);
                break;
        }
        Glide.with(mContext).load(R.drawable.cdgif).into(myHolder.vp_iv_gif);
        myHolder.vp_tv_user_text.setText(String.format("@%1$s", videoBean.nick_name));
        myHolder.vp_tv_name.setText(videoBean.description);
        myHolder.vp_tv_give_like.setText(videoBean.agree_count);
        myHolder.vp_tv_comments.setText(videoBean.reply_count);
        // share_count goes through String.valueOf before it is shown.
        myHolder.vp_tv_share.setText(String.valueOf(videoBean.share_count));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the holder constructor sets MATCH_PARENT params itself to
        // make each page fill the list.
        return new MyViewHolder(View.inflate(mContext, R.layout.item_video_details, null));
    }

    /**
     * 设置关注
     */
    public void setFocus(String userId, int isAttentionUser) {
        for (int i = 0; i < mainVideoBeanList.size(); i++) {
            if (mainVideoBeanList.get(i).user_id.equals(userId)) {
                mainVideoBeanList.get(i).is_attention_user = isAttentionUser;
            }
        }

    }

    /**
     * Looks each view up once per inflated page so binds and the player code can reach them
     * directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout vp_rl_video;
        public VideoTouchView videoTouchView;
        public PlayTextureView playTextureView;
        public ImageView iv_cover;
        public ProgressBar pb_video;
        public ProgressBar pb_play_progress;
        public TextView tv_progress;
        public RelativeLayout rl_change_progress;
        public ImageView iv_change_progress;
        public TextView tv_change_progress;
        public LinearLayout vp_ll_link;
        public ImageView vp_iv_sv_link;

        public TextView vp_tv_link_name;
        public LinearLayout vp_ll_des;
        public ImageView vp_iv_sv_head;
        public RelativeLayout vp_rl_sv_focus;
        public LinearLayout vp_ll_sv_right;
        public LinearLayout vp_ll_give_like;
        public ImageView vp_iv_give_like;
        public TextView vp_tv_give_like;
        public LinearLayout vp_ll_comments;
        public LinearLayout vp_ll_share;
        public ImageView vp_iv_gif;
        public TextView vp_tv_user_text;
        public TextView tv_sss;
        public TextView vp_tv_name;
        public RelativeLayout rl_hb;
        public TextView vp_tv_comments;
        public TextView vp_tv_share;
        public ImageView iv_like_animation;
        public LinearLayout vp_loading;
        public RelativeLayout rl_video_base;
        public ViewGroup list_adContainer;

        public MyViewHolder(View view) {
            super(view);
            vp_rl_video = view.findViewById(R.id.vp_rl_video);
            videoTouchView = view.findViewById(R.id.videoTouchView);
            playTextureView = view.findViewById(R.id.playTextureView);
            iv_cover = view.findViewById(R.id.iv_cover);
            pb_video = view.findViewById(R.id.pb_video);
            pb_play_progress = view.findViewById(R.id.pb_play_progress);
            tv_progress = view.findViewById(R.id.tv_progress);
            rl_change_progress = view.findViewById(R.id.rl_change_progress);
            iv_change_progress = view.findViewById(R.id.iv_change_progress);
            tv_change_progress = view.findViewById(R.id.tv_change_progress);
            vp_ll_link = view.findViewById(R.id.vp_ll_link);
            vp_iv_sv_link = view.findViewById(R.id.vp_iv_sv_link);
            vp_tv_link_name = view.findViewById(R.id.vp_tv_link_name);
            vp_iv_sv_head = view.findViewById(R.id.vp_iv_sv_head);
            vp_ll_give_like = view.findViewById(R.id.vp_ll_give_like);
            vp_tv_give_like = view.findViewById(R.id.vp_tv_give_like);
            vp_ll_comments = view.findViewById(R.id.vp_ll_comments);
            vp_ll_share = view.findViewById(R.id.vp_ll_share);
            vp_iv_gif = view.findViewById(R.id.vp_iv_gif);
            vp_tv_user_text = view.findViewById(R.id.vp_tv_user_text);
            vp_tv_name = view.findViewById(R.id.vp_tv_name);
            rl_hb = view.findViewById(R.id.rl_hb);
            vp_tv_comments = view.findViewById(R.id.vp_tv_comments);
            vp_tv_share = view.findViewById(R.id.vp_tv_share);
            vp_rl_sv_focus = view.findViewById(R.id.vp_rl_sv_focus);
            vp_iv_give_like = view.findViewById(R.id.vp_iv_give_like);
            tv_sss = view.findViewById(R.id.tv_sss);
            vp_loading = view.findViewById(R.id.vp_loading);
            iv_like_animation = view.findViewById(R.id.iv_like_animation);
            rl_video_base = view.findViewById(R.id.rl_video_base);
            list_adContainer = view.findViewById(R.id.list_adContainer_aaa);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Tints the playback progress bar white with SRC_IN, so it is drawn solid white.
            pb_play_progress.getProgressDrawable().setColorFilter(ContextCompat.getColor(mContext, R.color.white), PorterDuff.Mode.SRC_IN);
            ScreenUtils.adaptToScreen(view);
        }
    }

    /**
     * A null list empties the adapter. Otherwise isclear chooses between replacing and appending,
     * and the caller's list itself gains the ad placeholders.
     */
    public void setList(List<VideoListVo.ListBean> list, boolean isclear) {
        if (list == null) {
            mainVideoBeanList.clear();
        } else {
            if (isclear) {
                mainVideoBeanList.clear();
            }
            // Collects the position just after each entry flagged show_play_ad == 1, where a
            // placeholder goes.
            List<Integer> links = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).show_play_ad == 1) {
                    links.add(i + 1);
                }
            }
            for (int i = 0; i < links.size(); i++) {
                VideoListVo.ListBean ad = new VideoListVo.ListBean();
                ad.show_play_ad = 2;
                // Indices are used in ascending order, so each target is offset by the number of
                // ads already inserted. For example, with flags at 0 and 2, the targets are 1 and
                // 3: the first ad lands at 1, and the second lands at 4, right after item 2.
                list.add(links.get(i) + i, ad);
            }
            // New entries, ads included, go after whatever the adapter already held.
            mainVideoBeanList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }
}
