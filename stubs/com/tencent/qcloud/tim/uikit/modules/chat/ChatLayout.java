// Stand-in for TUIKit's chat screen view (com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout): title
// bar, message list and input stacked; it loads the chat's history from the IM SDK stand-in, adds
// sent and received messages, and marks the chat read.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatLayout extends LinearLayout {
    private static final int HISTORY_COUNT = 20;

    private TitleBarLayout titleBar;
    private MessageLayout messageLayout;
    private InputLayout inputLayout;
    private ChatInfo chatInfo;
    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (belongs(msg)) {
                MessageInfo info = MessageInfoUtil.createMessageInfo(msg);
                if (info != null) messageLayout.addMessage(info);
                markRead();
            }
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Builds the title bar, message list and input; safe to call again. */
    public void initDefault() {
        if (titleBar != null) return;
        titleBar = new TitleBarLayout(getContext());
        messageLayout = new MessageLayout(getContext());
        inputLayout = new InputLayout(getContext());
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inputLayout.setOnMessageSentListener(info -> messageLayout.addMessage(info));
    }

    public void setChatInfo(ChatInfo info) {
        initDefault();
        chatInfo = info;
        titleBar.setTitle(info.getChatName());
        inputLayout.setChatInfo(info.getType(), info.getId());
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
        V2TIMValueCallback<List<V2TIMMessage>> history = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                List<MessageInfo> list = new ArrayList<>();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    MessageInfo m = MessageInfoUtil.createMessageInfo(messages.get(i));
                    if (m != null) list.add(m);
                }
                messageLayout.setMessages(list);
                markRead();
            }

            @Override
            public void onError(int code, String desc) {
            }
        };
        if (isGroup()) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(info.getId(), HISTORY_COUNT, null, history);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(info.getId(), HISTORY_COUNT, null, history);
        }
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public TitleBarLayout getTitleBar() {
        initDefault();
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        initDefault();
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        initDefault();
        return inputLayout;
    }

    /** Leaves the chat: stops listening and marks it read. */
    public void exitChat() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        markRead();
    }

    private boolean isGroup() {
        return chatInfo != null && chatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    private boolean belongs(V2TIMMessage msg) {
        if (chatInfo == null) return false;
        return isGroup() ? TextUtils.equals(msg.getGroupID(), chatInfo.getId())
                : TextUtils.isEmpty(msg.getGroupID()) && TextUtils.equals(msg.getUserID(), chatInfo.getId());
    }

    private void markRead() {
        if (chatInfo == null) return;
        V2TIMCallback done = new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        };
        if (isGroup()) {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(chatInfo.getId(), done);
        } else {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), done);
        }
    }
}
