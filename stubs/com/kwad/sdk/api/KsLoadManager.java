// Stand-in for the Kuaishou ad SDK's loader (com.kwad.sdk.api.KsLoadManager): a feed load answers with
// placeholder feed ads (or no-fill, see standin.ads.AdStandIn) on the main thread.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

import standin.ads.AdStandIn;

public class KsLoadManager {

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    KsLoadManager() {
    }

    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill()) {
                listener.onError(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG);
                return;
            }
            List<KsFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.getAdNum(); i++) {
                ads.add(new KsFeedAd(scene.getPosId()));
            }
            listener.onFeedAdLoad(ads);
        });
    }
}
