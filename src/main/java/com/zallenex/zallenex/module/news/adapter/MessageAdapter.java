/*
 * Binds each MessageDataBean to an item_message row, picking fields by msgType. A msgType of 0
 * uses the platform fields and the stored record values; any other value uses the IM conversation
 * fields. Both branches then run shared code for the unread badge, the pinned selection state and
 * the no-disturb icon.
 */
package com.zallenex.zallenex.module.news.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.greendaos.entity.MessageDataBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.cache.ImageLoader;

/**
 * Rows of the message tab: platform message records (msgType 0) and IM conversations (msgType 1),
 * with avatar, name, last text, time, unread count and the pinned background. The whole row takes
 * the long click that opens the row menu.
 */
public class MessageAdapter extends BaseQuickAdapter<MessageDataBean, BaseRecyclerHolder> {

    public MessageAdapter() {
        super(R.layout.item_message);
        // Registers the row container for child long clicks, so the adapter's child long-click
        // listener receives it.
        addChildLongClickViewIds(R.id.ll_message_item);
    }

    @Override
    protected void convert(BaseRecyclerHolder holder, MessageDataBean item) {
        ImageView ivHead = holder.getView(R.id.iv_message_head);
        int unread;
        if (item.msgType == 0) {
            ImageLoader.showImageWithPlaceholder(getContext(), ivHead, item.platform_picture, R.mipmap.default_avatar_me);
            holder.setText(R.id.tv_message_name, item.platform_name);
            holder.setText(R.id.tv_message_content, item.title);
            holder.setText(R.id.tv_message_time, item.show_create_time);
            unread = item.isNewMeg;
        } else {
            ImageLoader.showImageWithPlaceholder(getContext(), ivHead, item.FaceUrl, R.mipmap.default_avatar_me);
            holder.setText(R.id.tv_message_name, item.ShowName);
            holder.setText(R.id.tv_message_content, lastText(item.LastMessage));
            // time is in seconds and is scaled to milliseconds. A time of 0 shows empty text
            // instead of the epoch start.
            holder.setText(R.id.tv_message_time, item.time == 0 ? ""
                    : new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(item.time * 1000)));
            unread = item.UnreadCount;
        }
        // Counts above 99 are capped: 150 shows 99+, and 7 shows 7.
        holder.setText(R.id.tv_message_num, unread > 99 ? "99+" : String.valueOf(unread));
        // A count of zero or less hides the badge.
        holder.setGone(R.id.tv_message_num, unread <= 0);
        // The selected state drives the pinned background, which is on only when placedTop is 1.
        holder.getView(R.id.ll_message_item).setSelected(item.placedTop == 1);
        // The no-disturb icon shows when messageNoDisturb is 1 or groupRecvMsgOpt is 2, and is
        // hidden in every other case.
        holder.setGone(R.id.iv_message_no_disturb, item.messageNoDisturb != 1 && item.groupRecvMsgOpt != 2);
    }

    /**
     * Previews a conversation's last message. Text messages show the text itself, image and video
     * messages show fixed bracketed labels, and a null message or any other type shows empty text.
     */
    private String lastText(V2TIMMessage message) {
        if (message == null) {
            return "";
        }
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return message.getTextElem().getText();
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return "[图片]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                return "[视频]";
            default:
                return "";
        }
    }
}
