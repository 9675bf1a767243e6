// Stand-in for the Tencent IM SDK offline push manager (com.tencent.imsdk.v2.V2TIMOfflinePushManager):
// there is no push service here; it keeps the token and the reported background state.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    private V2TIMOfflinePushConfig config;
    private boolean background;
    private int backgroundUnread;

    V2TIMOfflinePushManager() {
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        if (config == null || config.token == null || config.token.isEmpty()) {
            ImStore.fail(callback, ImStore.ERR_INVALID_PARAMETERS, "push token is empty");
            return;
        }
        this.config = config;
        ImStore.ok(callback);
    }

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        background = true;
        backgroundUnread = unreadCount;
        ImStore.ok(callback);
    }

    public void doForeground(V2TIMCallback callback) {
        background = false;
        ImStore.ok(callback);
    }
}
