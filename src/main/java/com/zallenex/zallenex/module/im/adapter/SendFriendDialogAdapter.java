/*
 * Shows only avatars in the forward dialog. A group conversation (type 2 with a group ID) gets a
 * composite avatar from that group's cached avatars. Rows of other types load FaceUrl.
 */
package com.zallenex.zallenex.module.im.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.greendaos.entity.MessageDataBean;
import com.joooonho.SelectableRoundedImageView;

import app.common.base.group.cache.GroupCacheUtils;
import app.cache.ImageLoader;
import k.x.a.b;
import k.x.a.f.c;

public class SendFriendDialogAdapter extends BaseQuickAdapter<MessageDataBean, BaseRecyclerHolder> implements LoadMoreModule {


    public SendFriendDialogAdapter() {
        super(R.layout.item_send_friend_dialog);

    }

    @Override
    public void convert(BaseRecyclerHolder holder, MessageDataBean item) {
        SelectableRoundedImageView ivHead = holder.getView(R.id.iv_send_firend_head);
        // Unlike SendFriendAdapter, there is no extra flag in this check. A group row with a null
        // bitmap builds the composite when the cache holds avatars, and a group row with a bitmap
        // set, or a type-2 row with an empty group ID, gets the default placeholder.
        if (item.type == 2) {
            if (!TextUtils.isEmpty(item.LastMessage.getGroupID())) {
                //判断是否有头像
                if (item.bitmap == null) {
                    String[] avatars = GroupCacheUtils.getGroupAvatars(item.LastMessage.getGroupID());
                    if (avatars != null && avatars.length != 0) {
                        // The listener passed here is this class's own MyGridOnItemClickListener,
                        // built fresh for each bind.
                        b.a(getContext())
                                .j(new k.x.a.e.c())
                                .o(180)
                                .g(5)
                                .h(Color.parseColor("#E8E8E8"))
                                .p(avatars)
                                .i(ivHead)
                                .l(new SendFriendDialogAdapter.MyGridOnItemClickListener())
                                .b();
                    } else {
                        ivHead.setImageBitmap(item.bitmap);
                    }
                } else {
                    ImageLoader.showImageWithPlaceholder(getContext(), ivHead, "", R.mipmap.default_avatar_me);
                }
            } else {
                ImageLoader.showImageWithPlaceholder(getContext(), ivHead, "", R.mipmap.default_avatar_me);
            }
        } else {
            ImageLoader.showImage(getContext(), ivHead, item.FaceUrl);
        }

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
