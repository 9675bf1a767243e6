/*
 * Binds conversation rows for forwarding, each with an avatar chosen by conversation type, a name
 * with the keyword highlighted, and a tick that shows only in multi-select mode. Selection flags
 * live on the MessageDataBean items. setOpenMultiSelect, setMultiSelect and setSelected change
 * those flags and redraw the list, while getSelectedPosition reads them back. Type-2 rows with a
 * group ID and no bitmap build a composite avatar from cached group avatars, and rows of other
 * types load FaceUrl.
 */
package com.zallenex.zallenex.module.im.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.greendaos.entity.MessageDataBean;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

import app.common.base.group.cache.GroupCacheUtils;
import app.cache.ImageLoader;
import app.util.ThemeImageUtils;
import k.x.a.b;
import k.x.a.f.c;

import ui.theme.skin.color.ThemeColors;

public class SendFriendAdapter extends BaseQuickAdapter<MessageDataBean, BaseRecyclerHolder> implements LoadMoreModule {
    /**
     * When false, convert hides the tick on every row. It starts false and only setOpenMultiSelect
     * changes it.
     */
    private boolean openMultiSelect = false;
    private String keyword;
    private String color;
    /**
     * Checked together with item.bitmap before the composite avatar is built. It starts true and
     * no method here reassigns it.
     */
    private boolean isOne = true;

    public SendFriendAdapter() {
        super(R.layout.item_send_friend);
    }


    @Override
    public void convert(BaseRecyclerHolder holder, MessageDataBean item) {

        SelectableRoundedImageView ivHead = holder.getView(R.id.iv_send_friend);
        ThemeImageUtils.applyThemeShapeWithSize(ivHead, 4);
        // This branch picks the avatar source. A type-2 row with a group ID and a null bitmap uses
        // the cached group avatars. A type-2 row that has a bitmap, or has an empty group ID, gets
        // the default placeholder. Every other type loads FaceUrl.
        if (item.type == 2) {
            if (!TextUtils.isEmpty(item.LastMessage.getGroupID())) {
                //判断是否有头像
                if (item.bitmap == null && isOne) {
                    String[] avatars = GroupCacheUtils.getGroupAvatars(item.LastMessage.getGroupID());
                    if (avatars != null && avatars.length != 0) {
                        b.a(getContext())
                                .j(new k.x.a.e.c())
                                .o(180)
                                .g(5)
                                .h(Color.parseColor("#E8E8E8"))
                                .p(avatars)
                                .i(ivHead)
                                .l(new MyGridOnItemClickListener())
                                .b();
                    } else {
                        ivHead.setImageBitmap(item.bitmap);
                    }

                } else {
                    // An empty URL with a placeholder shows the default avatar image for group
                    // rows that skip the composite.
                    ImageLoader.showImageWithPlaceholder(getContext(), ivHead, "", R.mipmap.default_avatar_me);
                }
            } else {
                ImageLoader.showImageWithPlaceholder(getContext(), ivHead, "", R.mipmap.default_avatar_me);
            }
        } else {
            ImageLoader.showImage(getContext(), ivHead, item.FaceUrl);
        }


        // The highlighted name is HTML, so it goes through Html.fromHtml rather than being set as
        // raw text.
        holder.setText(R.id.tv_send_friend_name, Html.fromHtml(getGroupName(item.ShowName)));
        ImageView ivSelector = holder.getView(R.id.iv_selected_book);
        // Outside multi-select mode the tick is hidden, but the item's isSelected flag is left as
        // it is.
        if (openMultiSelect) {
            ivSelector.setVisibility(View.VISIBLE);
            ivSelector.setSelected(item.isSelected);
        } else {
            ivSelector.setVisibility(View.GONE);
        }
    }

    /**
     * The colour is read from the theme on each call. Every exact, case-sensitive occurrence of
     * the keyword is wrapped in a coloured font tag, and a null or empty keyword leaves the name
     * unchanged.
     */
    private String getGroupName(String have) {
        color = ThemeColors.getThemeColor();
        if (!TextUtils.isEmpty(keyword)) {
            have = have.replace(keyword, String.format("<font color='%1$s'>%2$s</font>", color, keyword));
        }
        return have;
    }

    /**
     * @param position -1  全选
     */
    public List<MessageDataBean> getSelectedPosition(int position) {
        List<MessageDataBean> selectedAll = new ArrayList<>();
        // A position of -1 returns all ticked rows in list order. Any other position returns a
        // one-element list holding that row, whether it is ticked or not.
        if (position != -1) {
            selectedAll.add(getItem(position));
        } else {
            for (int i = 0; i < getData().size(); i++) {
                MessageDataBean dataBean = getItem(i);
                if (dataBean.isSelected)
                    selectedAll.add(dataBean);
            }
        }
        return selectedAll;
    }

    public void setKeyWord(String keyword, String color) {
        this.keyword = keyword;
        this.color = color;
    }

    /**
     * Sets every row's flag to option, so true selects all and false clears all. The multi-select
     * mode itself is not touched.
     */
    public void setMultiSelect(boolean option) {
        for (int i = 0; i < getData().size(); i++) {
            getItem(i).isSelected = option;
        }
        notifyDataSetChanged();
    }

    public void setOpenMultiSelect(boolean option) {
        this.openMultiSelect = option;
        // Closing multi-select clears every flag so the list reopens with nothing ticked. Opening
        // it keeps the existing flags.
        if (!option) {
            for (int i = 0; i < getData().size(); i++) {
                getItem(i).isSelected = false;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Flips one row, then returns true only if every row is ticked afterwards. For example, with
     * three rows of which two are ticked, tapping the third returns true; tapping a ticked row
     * returns false.
     */
    public boolean setSelected(int position) {
        getItem(position).isSelected = !getItem(position).isSelected;
        notifyDataSetChanged();
        for (int i = 0; i < getData().size(); i++) {
            if (!getItem(i).isSelected) {
                return false;
            }
        }
        return true;
    }

    /**
     * Implements c by logging the index it receives at error level under the tag SubItemIndex.
     */
    class MyGridOnItemClickListener implements c {
        @Override
        public void a(int curIndex) {
            Log.e("SubItemIndex", "--->" + curIndex);
        }
    }

}
