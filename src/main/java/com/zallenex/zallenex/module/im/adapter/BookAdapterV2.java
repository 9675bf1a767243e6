/*
 * Binds friends into item_book rows as a lettered contact list, adding keyword highlighting and a
 * multi-select mode. Selection lives in each FriendVo's isSelected flag. setOpenMultiSelect shows
 * or hides the check icon and clears every flag when it is closed. setMultiSelect and setSelected
 * change the flags, and getSelectedPosition reads them back. Each change calls
 * notifyDataSetChanged so that convert redraws the icons from the flags.
 */
package com.zallenex.zallenex.module.im.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.im.vo.FriendVo;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

import app.cache.ImageLoader;
import app.util.ThemeImageUtils;

import ui.theme.skin.color.ThemeColors;

public class BookAdapterV2 extends BaseQuickAdapter<FriendVo, BaseRecyclerHolder> implements LoadMoreModule {

    /**
     * While false, convert hides the selection icon whatever isSelected holds.
     */
    private boolean openMultiSelect = false; //是否开启多选

    public BookAdapterV2() {
        super(R.layout.item_book);
    }

    private String keyword;
    private String color;

    /**
     * Highlights each keyword match in a font tag colored by the current theme, which replaces the
     * color given to setKeyWord. An empty keyword leaves the name unchanged.
     */
    private String getGroupName(String name) {
        color = ThemeColors.getThemeColor();
        if (!TextUtils.isEmpty(keyword)) {
            return name.replace(keyword, String.format("<font color='%1$s'>%2$s</font>", color, keyword));
        }
        return name;
    }

    public int getFirstPositionByChar(char c) {
        // '↑' jumps to position 0. Other letters return the first matching data index, or -1
        // when none matches.
        if (c == '↑') {
            return 0;
        }
        for (int i = 0; i < getData().size(); i++) {
            FriendVo tp = getData().get(i);
            if (tp.getHeadLetter() == c) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取选中的游标
     * @param position  -1表示批量选中，其余表示单个
     */
    public List<FriendVo> getSelectedPosition(int position){
        // With -1, collects every flagged item in data order, giving an empty list when none is
        // flagged. Any other value returns a one-item list holding the item at that index, whether
        // or not it is flagged.
        List<FriendVo> posList = new ArrayList<>();

        if (position == -1){
            for (int i = 0; i < getData().size(); i++) {
                FriendVo friendVo = getItem(i);
                if (friendVo.isSelected){
                    posList.add(friendVo);
                }
            }
        }else {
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
    public void setMultiSelect(boolean isSelect){ //批量选中
        // Gives every item the same flag, for select-all or clear-all, then redraws all rows.
        for (int i = 0; i < getData().size(); i++) {
            FriendVo friendVo = getItem(i);
            friendVo.isSelected = isSelect;
        }
        notifyDataSetChanged();
    }

    /**
     * 设置多选
     */
    public void setOpenMultiSelect(boolean isOpen){ //是否打开多选
        this.openMultiSelect = isOpen;
        // Closing the mode clears every flag, so reopening it starts with nothing selected.
        if (!isOpen){ //取消多选，默认置为false
            for (int i = 0; i < getData().size(); i++) {
                FriendVo friendVo = getItem(i);
                friendVo.isSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置选中/取消选中
     * @return  true 表示全选 false表示部分选中
     */
    public boolean setSelected(int position){ //设置选中/取消选中
        // Toggles one item, then scans them all, and the first unflagged item ends the scan with
        // false. For example, with 3 items and 2 flagged, toggling the third returns true, and
        // toggling it again returns false.
        FriendVo friendVo = getItem(position);
        friendVo.isSelected = !friendVo.isSelected;
        notifyDataSetChanged();

        for (int i = 0; i < getData().size(); i++) {
            FriendVo friend = getItem(i);
            if (!friend.isSelected){ //存在一个没有选中，就表示未全选
                return false;
            }
        }
        return true;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, FriendVo item) {
        //头像设置
        SelectableRoundedImageView ivHead = holder.getView(R.id.iv_book_img);
        ImageLoader.showImage(getContext(), ivHead, item.faceUrl);
        ThemeImageUtils.applyThemeShapeWithSize(ivHead, 4);

        // The first row always shows its letter header, and later rows show one only when their
        // letter differs from the row above. Visibility is set in every branch because rows are
        // recycled.
        int pos = holder.getAdapterPosition();
        TextView textView = (TextView) holder.getView(R.id.tv_eg);
        String headLettersStr = item.headLetterStr;
        if (pos != 0) {
            if (!TextUtils.isEmpty(headLettersStr)) {
                if (!headLettersStr.equals(getItem(pos - 1).headLetterStr)){
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(headLettersStr);
                }else {
                    textView.setVisibility(View.GONE);
                }
            }else {
                textView.setVisibility(View.GONE);
            }
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(headLettersStr);
        }

        //针对多选做个图标显示
        ImageView ivSelected = holder.getView(R.id.iv_selected_book);
        // The icon's selected state follows isSelected, so the drawable can show checked or
        // unchecked.
        if (openMultiSelect){
            ivSelected.setVisibility(View.VISIBLE);
            ivSelected.setSelected(item.isSelected);
        }else {
            ivSelected.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_book_name, Html.fromHtml(getGroupName(item.getNickName())));


    }
}
