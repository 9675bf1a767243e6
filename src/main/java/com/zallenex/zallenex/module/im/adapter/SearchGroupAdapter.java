/*
 * Binds group search results, each with the group name highlighted by the current keyword and a
 * composite avatar. The avatar is built from the group's cached avatars, which are looked up by
 * groupId. The highlighting wraps the keyword in a font tag coloured from the theme, rendered
 * through Html.fromHtml.
 */
package com.zallenex.zallenex.module.im.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.greendaos.entity.GroupInfoVo;

import k.x.a.b;
import k.x.a.f.c;

import app.common.base.group.cache.GroupCacheUtils;
import ui.theme.skin.color.ThemeColors;

public class SearchGroupAdapter extends BaseQuickAdapter<GroupInfoVo, BaseRecyclerHolder> implements LoadMoreModule {

    private String keyWord;

    public void setKeyWord(String keyword) {
        this.keyWord = keyword;
    }

    public SearchGroupAdapter() {
        super(R.layout.item_search_friend);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, GroupInfoVo item) {
        ImageView imageView = holder.getView(R.id.iv_friend_img);
        // The name is set before the avatar lookup, so a row with no cached avatars still shows
        // its title despite the early return below.
        holder.setText(R.id.tv_friend_name, Html.fromHtml(getTitle(item.groupName)));
        String[] avatars = GroupCacheUtils.getGroupAvatars(item.groupId);
        // With no cached avatars the image view is cleared and the chain below never runs.
        if (avatars == null || avatars.length == 0){
            imageView.setImageDrawable(null);
            return;
        }
        // The cached avatar array, the row's image view and a new MyGridOnItemClickListener are
        // passed into the b builder chain. That chain ends with the call to b().
        b.a(getContext())
                .j(new k.x.a.e.c())
                .o(180)
                .g(5)
                .h(Color.parseColor("#E8E8E8"))
                .p(avatars)
                .i(imageView)
                .l(new MyGridOnItemClickListener())
                .b();
    }

    /**
     * The keyword match is exact and case-sensitive, and a null or empty keyword returns the group
     * name unchanged.
     */
    private String getTitle(String title) {
        String color = ThemeColors.getThemeColor();
        if (!TextUtils.isEmpty(keyWord)) {
            title = title.replace(keyWord, String.format("<font color='%1$s'>%2$s</font>", color, keyWord));
        }
        return title;
    }

    /**
     * Implements c by logging the index it receives at error level under the tag SubItemIndex, and
     * does nothing else.
     */
    class MyGridOnItemClickListener implements c {
        @Override
        public void a(int curIndex) {
            Log.e("SubItemIndex", "--->" + curIndex);
        }
    }
}
