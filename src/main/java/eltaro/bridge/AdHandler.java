/*
 * Base for ad wrappers: it holds the activity, position id, ad type and listener, and gives
 * subclasses dispatchEvent to report events. Here load and show do nothing, so subclasses override
 * them to drive a real ad.
 */
package eltaro.bridge;

import android.app.Activity;

public abstract class AdHandler {
    public Activity activity;
    public String posId;
    public String adType;

    public EventCallback callback;

    public AdHandler(Activity activity, String posId, String adType, EventCallback callback) {
        this.activity = activity;
        this.posId = posId;
        this.adType = adType;
        this.callback = callback;
    }
    /**
     * Leaves adType null; the concrete handlers use this form.
     */
    public AdHandler(Activity activity, String posId, EventCallback callback) {
        this.activity = activity;
        this.posId = posId;
        this.callback = callback;
    }

    public void load() {
        //stub
    }

    public void show() {
            //stub
    }




    public final void dispatchEvent(String eventName, String message) {
        if (callback != null) {
            callback.eventCallBack(eventName, message);
        }
    }
}
