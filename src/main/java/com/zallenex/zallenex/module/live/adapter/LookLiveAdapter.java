/*
 * Binds one live-room row per PlayInfoListVo.ListDTO. Each bind dims the overlay panels'
 * backgrounds, loads the host avatar and a blurred cover, and fills the name and room ID. It also
 * builds a new online-user strip and a barrage list for that row. getFlv and clearBarrage let
 * callers read a row's play URL or empty its message list by position. The type value is fixed in
 * the constructor and decides whether the more-live panel appears in each row.
 */
package com.zallenex.zallenex.module.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.live.vo.PlayInfoListVo;

import app.cache.ImageLoader;
import app.live.barrage.BarrageAdapter2;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class LookLiveAdapter extends BaseQuickAdapter<PlayInfoListVo.ListDTO, BaseRecyclerHolder> implements LoadMoreModule {
    /**
     * A value of 1 hides the ll_more_live panel in every row, and any other value shows it. It is
     * public, so a change shows from the next bind on.
     */
    public int type;

    public LookLiveAdapter(int type) {
        super(R.layout.item_look_live);
        this.type = type;
    }

    /**
     * Sets the background drawable's alpha to 100 out of 255, about 39% opaque. The view must have
     * a background drawable from its layout.
     */
    private void setBackground(View view){
        view.getBackground().setAlpha(100);
    }

    public void clearBarrage(int position) {
        // Empties the message list of the item at position, which is the same list convert hands
        // to BarrageAdapter2.
        getItem(position).messageVoList.clear();
    }

    public String getFlv(int position) {
        // Returns the item's play_url as stored, and position must be within the current data.
        return getItem(position).play_url;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, PlayInfoListVo.ListDTO item) {
        LinearLayout mLlHostDes = holder.getView(R.id.ll_host_des);
        TextView mTvAudience = holder.getView(R.id.tv_audience);
        TextView mTvRoomId = holder.getView(R.id.tv_room_id);
        LinearLayout mLlMoreLive = holder.getView(R.id.ll_more_live);
        LinearLayout mVpLlLink = holder.getView(R.id.vp_ll_link);
        LinearLayout mLlInLive = holder.getView(R.id.ll_in_live);
        TextView mTvComments = holder.getView(R.id.tv_comments);
        ImageView mTvCountdown = holder.getView(R.id.tv_countdown);
        ImageView mTvLike = holder.getView(R.id.tv_like);
        ImageView mTvShare = holder.getView(R.id.tv_share);
        ImageView mTvBai = holder.getView(R.id.tv_bai);

        // Every bind applies the same fixed alpha to all eleven overlay views, so repeating it
        // gives the same result.
        setBackground(mLlHostDes);
        setBackground(mTvAudience);
        setBackground(mTvRoomId);
        setBackground(mLlMoreLive);
        setBackground(mVpLlLink);
        setBackground(mLlInLive);
        setBackground(mTvComments);
        setBackground(mTvCountdown);
        setBackground(mTvLike);
        setBackground(mTvShare);
        setBackground(mTvBai);

        ImageLoader.showImage(getContext(),holder.getView(R.id.iv_host_head), item.header_image);
        ImageView iv_default_live = holder.getView(R.id.iv_default_live);
        // The cover is scaled down by 3 and then blurred with radius 25. For example, a
        // 900-pixel-wide cover is blurred at 300 pixels, which makes the blur cheaper and softer.
        Glide.with(getContext()).load(item.cover_image).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3))).into(iv_default_live);
        holder.setText(R.id.tv_live_name, item.nick_name);
        holder.setText(R.id.tv_room_id, String.format("房间ID:%1$s", item.room_num));
        // The follow button shows only when is_attention is 0, and any other value hides it.
        holder.setVisible(R.id.tv_focus_on, item.is_attention == 0);

        // A new OnLineFriendAdapter is made on each bind and given no data here, so the online
        // strip starts empty for every row.
        OnLineFriendAdapter adapter = new OnLineFriendAdapter();
        RecyclerView recyclerView = holder.getView(R.id.monLineRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        ListView barrageRecyclerView = holder.getView(R.id.barrageRecyclerView);
        // The barrage list reads the item's own messageVoList, with messages from the item's
        // user_id highlighted.
        BarrageAdapter2 barrageAdapter = new BarrageAdapter2(getContext(), item.messageVoList);
        barrageAdapter.setHighlightUserId(item.user_id);
        barrageRecyclerView.setAdapter(barrageAdapter);
        // The gift countdown icon shows only when open_gift is exactly 1, and any other value
        // removes it from the layout.
        mTvCountdown.setVisibility(item.open_gift == 1 ? View.VISIBLE : View.GONE);
        holder.setVisible(R.id.ll_more_live, type != 1);
    }

}
