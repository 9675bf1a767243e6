// Stand-in for the Kuaishou ad SDK's loader (com.kwad.sdk.api.KsLoadManager): feed, draw, full-screen and reward
// loads answer with placeholder ads (or no-fill, see standin.ads.AdStandIn) on the main thread.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

import standin.ads.AdStandIn;

public class KsLoadManager {

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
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

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill()) {
                listener.onError(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG);
                return;
            }
            List<KsDrawAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.getAdNum(); i++) {
                ads.add(new KsDrawAd(scene.getPosId()));
            }
            listener.onDrawAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill()) {
                listener.onError(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG);
                return;
            }
            List<KsFullScreenVideoAd> ads = new ArrayList<>();
            ads.add(new KsFullScreenVideoAd());
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill()) {
                listener.onError(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG);
                return;
            }
            List<KsRewardVideoAd> ads = new ArrayList<>();
            ads.add(new KsRewardVideoAd());
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage(scene.getPosId());
    }
}
