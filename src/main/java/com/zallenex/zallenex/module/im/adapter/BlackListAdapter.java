/*
 * Binds blocked users (User) into item_black_list rows, each with an avatar, an optional letter
 * header and a name whose search keyword is highlighted. setKeyWord stores the keyword,
 * getGroupName wraps each match of it in an HTML font tag, and convert renders that markup with
 * Html.fromHtml. getFirstPositionByChar lets a letter index find where a letter's run of rows
 * starts.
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
import com.zallenex.zallenex.module.im.vo.User;
import com.joooonho.SelectableRoundedImageView;

import app.cache.ImageLoader;
import app.util.ThemeImageUtils;

import ui.theme.skin.color.ThemeColors;

public class BlackListAdapter extends BaseQuickAdapter<User, BaseRecyclerHolder> implements LoadMoreModule {

    public BlackListAdapter() {
        super(R.layout.item_black_list);
    }

    private String keyword;
    private String color;

    /**
     * Wraps every occurrence of keyword in a font tag, so name "Alice" with keyword "li" becomes
     * "A<font color='C'>li</font>ce", where C is the current theme color. color is reloaded from
     * the theme on each call, so the color passed to setKeyWord is replaced before use. An empty
     * or null keyword returns the name unchanged.
     */
    private String getGroupName(String name) {
        color = ThemeColors.getThemeColor();
        if (!TextUtils.isEmpty(keyword)) {
            return name.replace(keyword, String.format("<font color='%1$s'>%2$s</font>", color, keyword));
        }
        return name;
    }

    /**
     * '↑' maps to the top row. Any other char returns the index of the first user whose head
     * letter equals it, or -1 when none does, so callers must check for -1 before scrolling.
     */
    public int getFirstPositionByChar(char c) {
        if (c == '↑') {
            return 0;
        }
        for (int i = 0; i < getData().size(); i++) {
            User tp = getData().get(i);
            if (tp.getHeadLetter() == c) {
                return i;
            }
        }
        return -1;
    }

    public void setKeyWord(String key, String color) {
        this.keyword = key;
        this.color = color;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, User item) {
        //头像设置
        SelectableRoundedImageView selectableRoundedImageView = holder.getView(R.id.iv_black_img);
        ThemeImageUtils.applyThemeShapeWithSize(selectableRoundedImageView, 4);
        ImageLoader.showImage(getContext(), (ImageView) holder.getView(R.id.iv_black_img), item.header_image);
        TextView textView = (TextView) holder.getView(R.id.tv_black_eg);
        // The first row always shows its header, and a later row shows one only when its letter
        // differs from the row above. Every branch sets visibility because recycled rows keep
        // their old state. One header per letter holds only when the data is sorted by letter.
        int pos = holder.getAdapterPosition();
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
        holder.setText(R.id.tv_black_name, Html.fromHtml(getGroupName(item.getUserName())));
    }
}
