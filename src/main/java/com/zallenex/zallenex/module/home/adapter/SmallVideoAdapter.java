/*
 * Lists short videos with a cover, a title, the author's avatar and the author's name. An optional
 * keyword is highlighted in the title with the theme color. Two separator lines per row are
 * colored according to a black-mode flag, and the second line is hidden on odd positions.
 */
package com.zallenex.zallenex.module.home.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.videoplayer.vo.VideoListVo;

import app.cache.ImageLoader;
import app.image.ResourceUtils;

import ui.theme.skin.color.ThemeColors;

public class SmallVideoAdapter extends BaseQuickAdapter<VideoListVo.ListBean, BaseRecyclerHolder> implements LoadMoreModule {
    /**
     * Chooses between the `textSuper` and `colorFore` colors for the separator lines. It is read
     * during each bind, so a change applies only to rows bound afterwards.
     */
    private boolean blackColor;
    private String keyword;
    private String color;

    public SmallVideoAdapter() {
        super(R.layout.item_small_video);
    }

    /**
     * Each call overwrites `color` with the theme color, so the color given to `setkeyword` is
     * replaced before it is used. Every literal, case-sensitive occurrence of the keyword is
     * wrapped in a font tag. For example, the keyword "cat" in "cat video" becomes `<font
     * color='C'>cat</font> video`, where C is the theme color.
     */
    private String getTitle(String videoName) {
        color = ThemeColors.getThemeColor();
        if (!TextUtils.isEmpty(keyword)) {
            videoName = videoName.replace(keyword, String.format("<font color='%1$s'>%2$s</font>", color, keyword));
        }
        return videoName;
    }

    public void setViewListColorBlack(boolean blackcolor) {
        this.blackColor = blackcolor;
    }

    /**
     * Stores the keyword for later binds. This method itself does not refresh rows that are
     * already shown.
     */
    public void setkeyword(String title, String color) {
        this.keyword = title;
        this.color = color;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, VideoListVo.ListBean item) {
        ImageLoader.showImage(getContext(), (ImageView) holder.getView(R.id.iv_small_video), item.cover_image);
        // The title passes through `Html.fromHtml`, so any markup already in the description is
        // rendered along with the highlight.
        holder.setText(R.id.tv_sm_title, Html.fromHtml(getTitle(item.description)));
        ImageLoader.showImage(getContext(), (ImageView) holder.getView(R.id.iv_sv_head), item.header_image);
        holder.setText(R.id.tv_sv_name, item.nick_name);
        View line1 = holder.getView(R.id.view_line_one);
        View line2 = holder.getView(R.id.view_line_two);

        if (blackColor) {
            line1.setBackgroundColor(ResourceUtils.getColor(R.color.textSuper));
            line2.setBackgroundColor(ResourceUtils.getColor(R.color.textSuper));
        } else {
            line1.setBackgroundColor(ResourceUtils.getColor(R.color.colorFore));
            line2.setBackgroundColor(ResourceUtils.getColor(R.color.colorFore));
        }

        // The second separator line is hidden on odd adapter positions and shown on even ones.
        if (holder.getAdapterPosition() % 2 != 0) {  //奇数
            line2.setVisibility(View.GONE);
        } else {
            line2.setVisibility(View.VISIBLE);
        }

    }
}
