// Stand-in for TUIKit's message list (com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout):
// shows a chat's messages, oldest first: as text, or a taken red envelope and a shared-link card in the
// app's own TUIKit holders. Positions handed to the listener count from 1. A tap on
// a red envelope or transfer notice posts the ImCustomEvent the chat screen opens it with.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.ImCustomEvent;
import com.tencent.qcloud.tim.uikit.base.ImCustomEventImi;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomV2Holder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomV3Holder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageEmptyHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageTextHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.vo.CustomVo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends MessageLayoutUI {
    private static final int ROW_TEXT = 0;
    private static final int ROW_ENVELOPE_TAKEN = 1;
    private static final int ROW_LINK_CARD = 2;
    private final List<MessageInfo> messages = new ArrayList<>();

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter());
    }

    public List<MessageInfo> getMessages() {
        return messages;
    }

    public void setMessages(List<MessageInfo> list) {
        messages.clear();
        messages.addAll(list);
        getAdapter().notifyDataSetChanged();
        scrollToEnd();
    }

    public void addMessage(MessageInfo info) {
        messages.add(info);
        getAdapter().notifyItemInserted(messages.size() - 1);
        scrollToEnd();
    }

    private void scrollToEnd() {
        if (!messages.isEmpty()) scrollToPosition(messages.size() - 1);
    }

    /** The long-press menu of the message at index: forwarding it. */
    public void showItemPopMenu(int index, MessageInfo messageInfo, View view) {
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.getMenu().add("转发");
        menu.setOnMenuItemClickListener(item -> {
            if (onItemClickListener != null) onItemClickListener.onForwarding(messageInfo);
            return true;
        });
        menu.show();
    }

    /** The event a tap on the notice posts (the state is one of the ImCustomEventImi constants), or null. */
    static ImCustomEvent noticeEvent(MessageInfo info) {
        CustomVo vo = MessageInfoUtil.notice(info.getTimMessage());
        if (vo == null) return null;
        String[] envelopes = {ImCustomEventImi.send_single_small_change_red_envelope, ImCustomEventImi.send_group_small_change_red_envelope,
                ImCustomEventImi.send_single_block_chain_red_envelope, ImCustomEventImi.send_group_block_chain_red_envelope};
        for (String state : envelopes) {
            if (state.equals(vo.method)) return new ImCustomEvent(state, vo.sid);
        }
        if (vo.method.endsWith("_transfer_accounts")) {
            // the payer sends the transfer notice; the payee sends the confirm / return notices
            String payer = vo.method.startsWith("send_") ? vo.send_user_id : vo.to_user_id;
            int type = vo.method.contains("block_chain") ? ImCustomEventImi.TYPE_TZ : ImCustomEventImi.TYPE_CHANGE;
            return new ImCustomEvent(ImCustomEventImi.transfer_details, type, vo.sid,
                    payer != null && payer.equals(V2TIMManager.getInstance().getLoginUser()));
        }
        return null;
    }

    /** The row a message gets, as TUIKit's holder factory picks it from a custom message's data. */
    static int rowType(MessageInfo info) {
        CustomVo notice = MessageInfoUtil.notice(info.getTimMessage());
        if (notice != null) return notice.method.startsWith("open_") ? ROW_ENVELOPE_TAKEN : ROW_TEXT;
        return MessageInfoUtil.shareCard(info.getTimMessage()) != null ? ROW_LINK_CARD : ROW_TEXT;
    }

    private class Adapter extends RecyclerView.Adapter<MessageEmptyHolder> {
        @Override
        public int getItemViewType(int position) {
            return rowType(messages.get(position));
        }

        @NonNull
        @Override
        public MessageEmptyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RelativeLayout item = new RelativeLayout(parent.getContext());
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return viewType == ROW_ENVELOPE_TAKEN ? new MessageCustomV2Holder(item)
                    : viewType == ROW_LINK_CARD ? new MessageCustomV3Holder(item) : new MessageTextHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull MessageEmptyHolder row, int position) {
            MessageInfo info = messages.get(position);
            row.layoutViews(info, position);
            row.itemView.setOnLongClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onMessageLongClick(v, row.getBindingAdapterPosition() + 1, info);
                return true;
            });
            if (!(row instanceof MessageTextHolder)) return;
            MessageTextHolder holder = (MessageTextHolder) row;
            if (avatarResId != 0) holder.avatar.setImageResource(avatarResId);
            if (avatarSize != null && avatarSize.length == 2) {
                holder.avatar.setLayoutParams(new android.widget.LinearLayout.LayoutParams(avatarSize[0], avatarSize[1]));
            }
            holder.avatar.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onUserIconClick(v, holder.getBindingAdapterPosition() + 1, info);
            });
            ImCustomEvent event = noticeEvent(info);
            holder.text.setOnClickListener(event == null ? null : v -> EventBus.getDefault().post(event));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onForwarding(MessageInfo messageInfo);
    }
}
