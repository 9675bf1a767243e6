/*
 * Binds User entries into item_book_friend rows, each with an avatar, a letter header, a
 * highlighted mail_name, userName as a second line and a friendship status label. The status
 * compares is_friend with "0" to choose between a theme-colored "not added" text and a grey
 * "added" text. Keyword highlighting and letter lookup work as in the other contact adapters.
 */
package com.zallenex.zallenex.module.im.adapter;

import android.graphics.Color;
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
import app.image.ResourceUtils;
import app.util.ThemeImageUtils;

import ui.theme.skin.color.ThemeColors;

public class BookFriendAdapter extends BaseQuickAdapter<User, BaseRecyclerHolder> implements LoadMoreModule {

    public BookFriendAdapter() {
        super(R.layout.item_book_friend);
    }

    private String keyword;
    private String color;

    /**
     * Wraps each keyword match in a font tag using the current theme color, so "Alice" with
     * keyword "li" becomes "A<font color='C'>li</font>ce". An empty keyword returns the name as
     * is.
     */
    private String getGroupName(String name) {
        color = ThemeColors.getThemeColor();
        if (!TextUtils.isEmpty(keyword)) {
            return name.replace(keyword, String.format("<font color='%1$s'>%2$s</font>", color, keyword));
        }
        return name;
    }

    /**
     * '↑' returns 0, the first matching data index is returned otherwise, and -1 means no user has
     * that head letter.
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
        SelectableRoundedImageView iv = holder.getView(R.id.iv_bf_img);
        ThemeImageUtils.applyThemeShapeWithSize(iv, 4);
        ImageLoader.showImage(getContext(), (ImageView) holder.getView(R.id.iv_bf_img), item.header_image);
        TextView textView = (TextView) holder.getView(R.id.tv_bf_eg);
        // The first row always shows its header, and later rows show one only when their letter
        // differs from the previous row's. Visibility is set in every branch because rows are
        // recycled.
        int pos = holder.getAdapterPosition();
        String headLettersStr = item.headLetterStr;
        if (pos != 0) {
            if (!TextUtils.isEmpty(headLettersStr)) {
                if (!headLettersStr.equals(getItem(pos - 1).headLetterStr)) {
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
        // The highlight applies to mail_name, while userName is shown plain in the secondary line.
        holder.setText(R.id.tv_bf_name, Html.fromHtml(getGroupName(item.mail_name)));
        holder.setText(R.id.tv_bf_msg, item.userName);
        TextView tvStatus = (TextView) holder.getView(R.id.tv_bf_status);
        // Only the exact string "0" counts as not added, so any other value, including an empty
        // one, shows the added state. A null is_friend throws NullPointerException here.
        if (item.is_friend.equals("0")) {
            // Color.parseColor throws IllegalArgumentException unless the theme color string is in
            // a form it accepts, such as "#RRGGBB".
            tvStatus.setTextColor(Color.parseColor(ThemeColors.getThemeColor()));
            tvStatus.setText(getContext().getString(R.string.s_did_not_add));
        } else {
            tvStatus.setTextColor(ResourceUtils.getColor(R.color.textLesser));
            tvStatus.setText(getContext().getString(R.string.s_have_been_added));
        }

    }
}
