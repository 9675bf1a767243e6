/*
 * Binds friend search results, each with the friend's avatar and a display name in which the
 * current keyword is wrapped in a font tag coloured from the theme and rendered through
 * Html.fromHtml.
 */
package com.zallenex.zallenex.module.im.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.im.vo.FriendVo;

import app.cache.ImageLoader;

import ui.theme.skin.color.ThemeColors;

public class SearchFriendAdapter extends BaseQuickAdapter<FriendVo, BaseRecyclerHolder> implements LoadMoreModule {

    /**
     * Set through setKeyWord and read on every bind, so a new keyword takes effect once the list
     * is redrawn.
     */
    private String keyWord;

    public void setKeyWord(String keyword) {
        this.keyWord = keyword;
    }

    public SearchFriendAdapter() {
        super(R.layout.item_search_friend);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, FriendVo item) {
        ImageLoader.showImage(getContext(), holder.getView(R.id.iv_friend_img), item.faceUrl);
        // The remark is shown when it is non-empty; otherwise the nickname is shown. The
        // highlighting runs on whichever of the two is chosen.
        holder.setText(R.id.tv_friend_name, Html.fromHtml(getTitle(TextUtils.isEmpty(item.remark) ? item.nickName : item.remark)));
    }

    /**
     * Every exact, case-sensitive occurrence of the keyword is tagged. A null or empty keyword
     * leaves the name as it is.
     */
    private String getTitle(String title) {
        String color = ThemeColors.getThemeColor();
        if (!TextUtils.isEmpty(keyWord)) {
            title = title.replace(keyWord, String.format("<font color='%1$s'>%2$s</font>", color, keyWord));
        }
        return title;
    }
}
