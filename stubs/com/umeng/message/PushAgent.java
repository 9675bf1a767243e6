// Stand-in for Umeng push's PushAgent (push service): register hands back a device token generated once per
// install and kept in the app's preferences; no server is contacted.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {

    private static final String PREFS = "umeng_push_stand_in";
    private static final String KEY_TOKEN = "device_token";

    private static PushAgent sInstance;

    private Context mContext;
    private UmengNotificationClickHandler mClickHandler;
    private Class<? extends UmengMessageService> mServiceClass;
    private boolean mStarted;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        // The latest context is kept, so a new Application (as in each test) is the one used.
        sInstance.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return sInstance;
    }

    /**
     * Only onSuccess is ever called here, after a post to the main thread, with a token made and
     * kept on the device; the real PushAgent gets the token by registering with Umeng's push
     * server and reports a failed registration through onFailure.
     */
    public void register(final IUmengRegisterCallback callback) {
        final String token = deviceToken();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(token);
                }
            }
        });
    }

    private synchronized String deviceToken() {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(System.nanoTime());
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        mClickHandler = handler;
    }

    public <T extends UmengMessageService> void setPushIntentServiceClass(Class<T> serviceClass) {
        mServiceClass = serviceClass;
    }

    public void onAppStart() {
        mStarted = true;
    }
}
