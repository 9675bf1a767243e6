/*
 * Shows category names and tints the currently selected one with the theme colour, leaving the
 * others in textMain. The selected index drives both the highlight and the getCateName and
 * getCategoryId lookups, so it must point at an existing item.
 */
package com.zallenex.zallenex.videoplayer.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.videoplayer.vo.VideoVo;

import app.image.ResourceUtils;

import ui.theme.skin.color.ThemeColors;

public class SelectedAdapter extends BaseQuickAdapter<VideoVo.DataBean, BaseRecyclerHolder>
        implements LoadMoreModule {
    private int thisSelected = 0;

    public SelectedAdapter() {
        super(R.layout.vp_item_selected);
    }

    /**
     * Reads from the item at thisSelected, which is 0 until selected is called, so an empty list
     * fails here.
     */
    public String getCateName() {
        return getItem(thisSelected).cate_name;
    }

    public int getCategoryId() {
        return getItem(thisSelected).category_id;
    }

    public void selected(int position) {
        thisSelected = position;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseRecyclerHolder helper, VideoVo.DataBean item) {
        TextView textView = helper.getView(R.id.vp_tv_fl_name);
        textView.setText(item.cate_name);
        // Each bind compares the holder's position with thisSelected, which is why selected
        // redraws every row rather than only the old and new ones.
        if (helper.getAdapterPosition() == thisSelected) {
            textView.setTextColor(Color.parseColor(ThemeColors.getThemeColor()));
        } else {
            textView.setTextColor(ResourceUtils.getColor(R.color.textMain));
        }
    }
}
