// Stand-in for TUIKit's entry point (com.tencent.qcloud.tim.uikit.TUIKit): keeps the app context and
// configs, and hands new messages of the IM stand-in to the registered IMEventListeners.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.ArrayList;
import java.util.List;

public class TUIKit {
    private static Context appContext;
    private static final List<IMEventListener> listeners = new ArrayList<>();
    private static final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            for (IMEventListener l : new ArrayList<>(listeners)) {
                l.onNewMessage(msg);
            }
        }
    };

    /**
     * sdkAppID and configs are ignored here, whereas the real init starts the IM SDK with them.
     */
    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
        ConversationManagerKit.getInstance().init();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static TUIKitConfigs getConfigs() {
        return TUIKitConfigs.getConfigs();
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public static void removeIMEventListener(IMEventListener listener) {
        listeners.remove(listener);
    }
}
