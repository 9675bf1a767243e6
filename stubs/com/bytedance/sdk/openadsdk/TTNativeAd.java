// Stand-in for the Pangle (CSJ) SDK's native ad type (com.bytedance.sdk.openadsdk.TTNativeAd): the interaction
// callbacks of a self-rendered ad.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeAd {

    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
