/*
 * Lists groups (GroupInfoVo) in item_group_chat rows, each with a keyword-highlighted name, a
 * composite avatar built from cached avatar URLs, a divider and an optional selection icon.
 * Selection lives in each GroupInfoVo's isSelected flag. setOpenMultiSelect, setMultiSelect and
 * setSelected change the flags, and getSelectedPosition reads them back. Each change calls
 * notifyDataSetChanged so that convert redraws the icons.
 */
package com.zallenex.zallenex.module.im.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.greendaos.entity.GroupInfoVo;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

import app.image.ResourceUtils;
import app.util.ThemeImageUtils;
import app.common.base.group.cache.GroupCacheUtils;
import k.x.a.b;
import k.x.a.f.c;

import ui.theme.skin.color.ThemeColors;

public class GroupChatAdapter extends BaseQuickAdapter<GroupInfoVo, BaseRecyclerHolder> implements LoadMoreModule {

    private boolean openMultiSelect = false; //是否开启多选

    public GroupChatAdapter() {
        super(R.layout.item_group_chat);
    }

    private String keyword;
    private String color;

    /**
     * Wraps each keyword match in a font tag colored by the current theme, which replaces the
     * color given to setKeyWord. An empty keyword leaves the group name unchanged.
     */
    private String getGroupName(String name) {
        color = ThemeColors.getThemeColor();
        if (!TextUtils.isEmpty(keyword)) {

            return name.replace(keyword, String.format("<font color='%1$s'>%2$s</font>", color, keyword));
        }
        return name;
    }


    /**
     * 获取选中的游标
     *
     * @param position -1表示批量选中，其余表示单个
     */
    public List<GroupInfoVo> getSelectedPosition(int position) {
        // With -1, returns every flagged group in data order, which may be empty. Any other value
        // returns a one-item list with the group at that index, flagged or not.
        List<GroupInfoVo> posList = new ArrayList<>();


        if (position == -1) {
            for (int i = 0; i < getData().size(); i++) {
                GroupInfoVo groupInfoVo = getItem(i);
                if (groupInfoVo.isSelected) {
                    posList.add(groupInfoVo);
                }
            }
        } else {
            posList.add(getItem(position));
        }

        return posList;
    }

    public void setKeyWord(String key, String color) {
        this.keyword = key;
        this.color = color;
    }

    /**
     * 批量选中
     */
    public void setMultiSelect(boolean isSelect) { //批量选中
        // Gives every group the same flag, for select-all or clear-all, then redraws all rows.
        for (int i = 0; i < getData().size(); i++) {
            GroupInfoVo groupInfoVo = getItem(i);
            groupInfoVo.isSelected = isSelect;
        }
        notifyDataSetChanged();
    }

    /**
     * 设置多选
     */
    public void setOpenMultiSelect(boolean isOpen) { //是否打开多选
        this.openMultiSelect = isOpen;
        // Closing the mode clears every flag, so reopening it starts with nothing selected.
        if (!isOpen) { //取消多选，默认置为false
            for (int i = 0; i < getData().size(); i++) {
                GroupInfoVo groupInfoVo = getItem(i);
                groupInfoVo.isSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置选中/取消选中
     *
     * @return true 表示全选 false表示部分选中
     */
    public boolean setSelected(int position) { //设置选中/取消选中
        // Toggles one group, then returns false at the first unflagged group, so true means every
        // group is now selected.
        GroupInfoVo friendVo = getItem(position);
        friendVo.isSelected = !friendVo.isSelected;
        notifyDataSetChanged();

        for (int i = 0; i < getData().size(); i++) {
            GroupInfoVo friend = getItem(i);
            if (!friend.isSelected) { //存在一个没有选中，就表示未全选
                return false;
            }
        }
        return true;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, GroupInfoVo item) {

        SelectableRoundedImageView imgview = holder.getView(R.id.iv_group_chat_img);
        ThemeImageUtils.applyThemeShapeWithSize(imgview, 4);

        holder.setText(R.id.tv_group_chat_name, Html.fromHtml(getGroupName(item.groupName)));

        TextView textView = (TextView) holder.getView(R.id.tv_group_chat_name);

        // Data rows get a background: the last row gets a plain colorFore fill and the others the
        // bottom-line drawable. With 5 groups, rows 0 to 3 show the line and row 4 does not.
        // Positions beyond the data are left unchanged.
        if (holder.getAdapterPosition() <= getData().size() - 1) {  //说明不是尾巴
            if (holder.getAdapterPosition() == getData().size() - 1) {
                textView.setBackgroundColor(ResourceUtils.getColor(R.color.colorFore));
            } else {
                textView.setBackgroundResource(R.drawable.shape_bottom_line);
            }
        }
        // Avatar URLs come from GroupCacheUtils by groupId. A non-empty array is handed to the b
        // builder chain with imgview as its target, and its listener only logs the index it
        // receives.
        String[] urlStr = GroupCacheUtils.getGroupAvatars(item.groupId);
        if (null != urlStr && urlStr.length != 0) {
            b.a(getContext())
                    .j(new k.x.a.e.c())
                    .o(180)
                    .g(5)
                    .h(Color.parseColor("#E8E8E8"))
                    .p(urlStr)
                    .i(imgview)
                    .l(new c() {
                        @Override
                        public void a(int index) {
                            Log.e("SubItemIndex", "--->" + index);
                        }
                    })
                    .b();
        } else {
            // A null or empty array clears the image, so a recycled row does not keep another
            // group's avatar.
            imgview.setImageDrawable(null);
        }

        ImageView ivSelected = holder.getView(R.id.iv_selected_book); //图标
        // The icon's selected state follows isSelected while multi-select is open, and the icon is
        // hidden otherwise.
        if (openMultiSelect) {
            ivSelected.setVisibility(View.VISIBLE);
            ivSelected.setSelected(item.isSelected);
        } else {
            ivSelected.setVisibility(View.GONE);
        }
    }
}
