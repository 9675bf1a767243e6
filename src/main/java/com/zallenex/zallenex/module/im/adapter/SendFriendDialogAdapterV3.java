/*
 * Shows a group's composite avatar in the forward-dialog layout. The avatar is built from the
 * avatars that GroupCacheUtils holds for the item's groupId.
 */
package com.zallenex.zallenex.module.im.adapter;

import android.graphics.Color;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.greendaos.entity.GroupInfoVo;
import com.joooonho.SelectableRoundedImageView;

import app.common.base.group.cache.GroupCacheUtils;
import k.x.a.b;
import k.x.a.f.c;

public class SendFriendDialogAdapterV3 extends BaseQuickAdapter<GroupInfoVo, BaseRecyclerHolder> implements LoadMoreModule {


    public SendFriendDialogAdapterV3() {
        super(R.layout.item_send_friend_dialog);

    }

    @Override
    public void convert(BaseRecyclerHolder holder, GroupInfoVo item) {
        SelectableRoundedImageView ivHead = holder.getView(R.id.iv_send_firend_head);
        String[] avatars = GroupCacheUtils.getGroupAvatars(item.groupId);
        // Only a null result clears the image. An empty array still goes into the builder chain,
        // whereas SearchGroupAdapter treats a length of 0 as missing too.
        if (avatars != null) {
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
            ivHead.setImageDrawable(null);
        }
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
