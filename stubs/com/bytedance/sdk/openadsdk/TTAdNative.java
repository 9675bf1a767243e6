// Stand-in for the Pangle (CSJ) SDK's ad loader (com.bytedance.sdk.openadsdk.TTAdNative): loads answer with
// placeholder express or draw feed ads (or no-fill, see standin.ads.AdStandIn) on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.ads.AdStandIn;

/**
 * TTAdManager builds this as a class here, whereas in the Pangle SDK TTAdNative is an interface
 * whose instance comes from TTAdManager.createAdNative.
 */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill()) {
                listener.onError(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG);
                return;
            }
            List<TTDrawFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) {
                ads.add(new TTDrawFeedAd(context, slot.getCodeId()));
            }
            listener.onDrawFeedAdLoad(ads);
        });
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill()) {
                listener.onError(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) {
                ads.add(new TTNativeExpressAd(context, slot.getCodeId()));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill()) {
                listener.onError(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            ads.add(new TTNativeExpressAd(context, slot.getCodeId()));
            listener.onNativeExpressAdLoad(ads);
        });
    }
}
