/*
 * Keeps the push token in one shared instance and passes it to the instant-messaging SDK's offline
 * push manager. setToken must run before registerOfflinePush. That call stops early when the token
 * is empty or when no vendor check matches the device. Otherwise it submits one config, and its
 * result callbacks do nothing.
 */
package app.push;

import android.text.TextUtils;

import app.util.BrandUtils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;

public class PushTokenManager {
    public static final boolean DEBUG = false;
    private static final String TAG = "a";
    private String token;

    public PushTokenManager() {
    }

    public static PushTokenManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public String getToken() {
        return token;
    }

    public void registerOfflinePush() {
        // This reads the token through getInstance(), so a separately constructed instance still
        // registers the singleton's token.
        String token = getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        V2TIMOfflinePushConfig v2TIMOfflinePushConfig = null;
        // Every matching branch builds the same config from 0L and the token. Only whether some
        // check matches decides if registration happens.
        if (BrandUtils.isXiaomi()) {
            v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(0L, token);
        } else if (BrandUtils.isHuawei()) {
            v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(0L, token);
        } else if (BrandUtils.isVivo()) {
            v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(0L, token);
        } else if (BrandUtils.isOppo()) {
            v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(0L, token);
        } else if (BrandUtils.isFcmSupported()) {
            v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(0L, token);
        } else if (BrandUtils.isMeizu()) {
            v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(0L, token);
        } else {
            // Devices that match none of the six checks are not registered.
            return;
        }

        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(v2TIMOfflinePushConfig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {

            }
        });

    }

    public void setToken(String mThirdPushToken) {
        this.token = mThirdPushToken;
    }


    /**
     * The JVM initialises the holder class on the first getInstance() call, so INSTANCE is created
     * once, even across threads.
     */
    public static class InstanceHolder {
        private static final PushTokenManager INSTANCE = new PushTokenManager();

        private InstanceHolder() {
        }

        public static PushTokenManager getInstance() {
            return INSTANCE;
        }
    }
}
