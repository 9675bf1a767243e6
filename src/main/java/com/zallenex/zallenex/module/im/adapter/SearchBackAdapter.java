/*
 * Shows plain string results in the search-friend layout. Every row gets the same image from
 * TextData.getImage. The text has each occurrence of the current keyword wrapped in a font tag
 * coloured from the theme and is rendered through Html.fromHtml.
 */
package com.zallenex.zallenex.module.im.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.home.vo.TextData;

import app.cache.ImageLoader;

import ui.theme.skin.color.ThemeColors;

public class SearchBackAdapter extends BaseQuickAdapter<String, BaseRecyclerHolder> implements LoadMoreModule {

    /**
     * Set through setKeyWord and read on every bind. Rows bound before it changes keep their old
     * highlighting until they are redrawn.
     */
    private String keyWord;

    public void setKeyWord(String keyword) {
        this.keyWord = keyword;
    }

    public SearchBackAdapter() {
        super(R.layout.item_search_friend);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, String item) {
        ImageLoader.showImage(getContext(), holder.getView(R.id.iv_friend_img), TextData.getImage());
        holder.setText(R.id.tv_friend_name, Html.fromHtml(getTitle(item)));
    }

    /**
     * The match is exact and case-sensitive. For example, the keyword "an" in "Ann and Dan" tags
     * "an" in "and" and in "Dan" but nothing in "Ann". A null or empty keyword returns the title
     * unchanged.
     */
    private String getTitle(String title) {
        String color = ThemeColors.getThemeColor();
        if (!TextUtils.isEmpty(keyWord)) {
            title = title.replace(keyWord, String.format("<font color='%1$s'>%2$s</font>", color, keyWord));
        }
        return title;
    }
}
