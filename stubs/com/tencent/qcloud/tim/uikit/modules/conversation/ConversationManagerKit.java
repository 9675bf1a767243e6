// Stand-in for TUIKit's conversation helper (com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit):
// keeps the total unread count of the logged-in user and tells the watchers when it changes.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private final List<MessageUnreadWatcher> watchers = new ArrayList<>();
    private int unreadTotal;
    private final V2TIMConversationListener listener = new V2TIMConversationListener() {
        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            refresh();
        }
    };

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    public void init() {
        V2TIMManager.getConversationManager().addConversationListener(listener);
        refresh();
    }

    /** Recounts the unread messages over all conversations. */
    public void refresh() {
        if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
            setUnreadTotal(0);
            return;
        }
        V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                int total = 0;
                for (V2TIMConversation c : result.getConversationList()) {
                    total += c.getUnreadCount();
                }
                setUnreadTotal(total);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private void setUnreadTotal(int total) {
        boolean changed = total != unreadTotal;
        unreadTotal = total;
        if (changed) {
            for (MessageUnreadWatcher w : new ArrayList<>(watchers)) {
                w.updateUnread(total);
            }
        }
    }

    public int getUnreadTotal() {
        if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) return 0;
        return unreadTotal;
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watcher != null && !watchers.contains(watcher)) {
            watchers.add(watcher);
            watcher.updateUnread(unreadTotal);
        }
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        watchers.remove(watcher);
    }

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }
}
