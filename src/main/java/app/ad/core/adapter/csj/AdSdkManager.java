/*
 * A call without a context returns the singleton with adNative possibly still null. The first call
 * that has a context creates the loader, and every later call keeps that same loader.
 */
package app.ad.core.adapter.csj;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Holds the one CSJ (Pangle) ad loader the CSJ adapters share; it is made from the application
 * context on the first call that has a context.
 */
public final class AdSdkManager {

    private static AdSdkManager instance;

    public TTAdNative adNative;

    private AdSdkManager() {
    }

    /**
     * Synchronized, so two threads never both create the instance or the loader.
     */
    public static synchronized AdSdkManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdSdkManager();
        }
        if (instance.adNative == null && context != null) {
            // Using the application context keeps the shared loader from holding an Activity.
            instance.adNative = TTAdSdk.getAdManager().createAdNative(context.getApplicationContext());
        }
        return instance;
    }

    /** True once the loader exists; a context lets a late call still make it. */
    public boolean isInitialized(Context context) {
        if (adNative == null && context != null) {
            getInstance(context);
        }
        return adNative != null;
    }
}
