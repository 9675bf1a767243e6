/*
 * Renders the user's own works with a cover, a like count and an overlay for each work's status,
 * and supports multi-select. setSelected toggles one item's isSelected, getSelectedList collects
 * the marked items, and convert shows a check overlay on selected rows in place of the status.
 * After each toggle, whether anything is still selected is stored in MMKV under edit_number.
 */
package com.zallenex.zallenex.module.me.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.me.vo.VideoListVo;

import java.util.ArrayList;
import java.util.List;

import app.cache.ImageLoader;

import ui.theme.skin.color.ThemeColors;

public class WorksAdapter extends BaseQuickAdapter<VideoListVo.ListBean, BaseRecyclerHolder> implements LoadMoreModule {

    private boolean isEditor;

    public WorksAdapter() {
        super(R.layout.item_works);
    }

    /**
     * Returns a new list of the selected items in display order; it is empty when nothing is
     * selected.
     */
    public List<VideoListVo.ListBean> getSelectedList() {
        List<VideoListVo.ListBean> ids = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            VideoListVo.ListBean data = getItem(i);
            if (data.isSelected) ids.add(data);
        }
        return ids;
    }

    /**
     * Toggles the item and redraws all rows, then scans for any selected item. The first hit
     * writes edit_number as true and returns, otherwise false is written; for example, deselecting
     * the last selected work stores false.
     */
    public void setSelected(int Position) {
        getItem(Position).isSelected = !getItem(Position).isSelected;
        notifyDataSetChanged();
        for (int i = 0; i < getData().size(); i++) {
            VideoListVo.ListBean data = getItem(i);
            if (data.isSelected) {
                WrapperApplication.getMmkv().encode("edit_number",true);
                return;
            }
        }
        WrapperApplication.getMmkv().encode("edit_number",false);
    }

    public void setTypeEditor(boolean typeEditor) {
        isEditor = typeEditor;
    }

    @Override
    protected void convert(@NonNull BaseRecyclerHolder helper, VideoListVo.ListBean item) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        ImageLoader.showImage(getContext(), iv_head, item.cover_image);
        helper.setText(R.id.tv_icon_like, item.agree_count);
        LinearLayout ll_like = helper.getView(R.id.ll_like);//点赞
        LinearLayout ll_disabled = helper.getView(R.id.ll_disabled);//不可用
        LinearLayout ll_error = helper.getView(R.id.ll_error);//错误
        LinearLayout ll_yixiajia = helper.getView(R.id.ll_yixiajia);//已下架
        LinearLayout ll_waiting_audit = helper.getView(R.id.ll_waiting_audit);//待审核
        LinearLayout ll_xuanzhe = helper.getView(R.id.ll_xuanzhe);//选择
        // Each bind first resets the like row and all status overlays, because a recycled view
        // keeps whatever the previous item set.
        ll_like.setVisibility(View.VISIBLE);
        ll_disabled.setVisibility(View.GONE);
        ll_error.setVisibility(View.GONE);
        ll_yixiajia.setVisibility(View.GONE);
        ll_waiting_audit.setVisibility(View.GONE);
        // Overlay backgrounds are set to alpha 150 out of 255 so the cover shows through.
        ll_disabled.getBackground().setAlpha(150);
        ll_error.getBackground().setAlpha(150);
        ll_yixiajia.getBackground().setAlpha(150);
        ll_waiting_audit.getBackground().setAlpha(150);
        // A selected row shows only the check overlay, at alpha 100. The status overlays stay
        // hidden and the like row stays visible.
        if (item.isSelected) {
            ll_xuanzhe.setVisibility(View.VISIBLE);
            ll_xuanzhe.getBackground().setAlpha(100);
        } else {
            ll_xuanzhe.setVisibility(View.GONE);
            //检查作品状态
            if (!TextUtils.isEmpty(item.icon_status)) {
                // Any non-empty icon_status hides the like row. A value the switch does not match
                // then leaves the row with no overlay at all; for example, audit_reject shows
                // ll_error.
                ll_like.setVisibility(View.GONE);
                switch (item.icon_status) {
                    case "disabled":
                        ll_disabled.setVisibility(View.VISIBLE);
                        break;
                    case "audit_reject":
                        ll_error.setVisibility(View.VISIBLE);
                        break;
                    case "yixiajia":
                        ll_yixiajia.setVisibility(View.VISIBLE);
                        break;
                    case "waiting_audit":
                        ll_waiting_audit.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        ImageView iv_xuan_zhe = helper.getView(R.id.iv_xuan_zhe);
        // Color.parseColor throws IllegalArgumentException if the theme color string is not in a
        // form it accepts, such as #RRGGBB.
        iv_xuan_zhe.setColorFilter(Color.parseColor(ThemeColors.getThemeColor()));
    }
}
