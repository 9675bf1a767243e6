// Stand-in for the Mintegral SDK's reward video handler (com.mbridge.msdk.out.MBRewardVideoHandler): a load
// answers loaded (or no-fill, see standin.ads.AdStandIn); a show plays nothing and fires show, complete, close with reward.
package com.mbridge.msdk.out;

import android.content.Context;

import standin.ads.AdStandIn;

public class MBRewardVideoHandler {
    private final String placementId;
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * Empty here, so the mute choice is dropped; the real handler mutes or unmutes the video.
     */
    public void playVideoMute(int mute) {
    }

    public void setRewardPlus(boolean rewardPlus) {
    }

    public boolean isReady() {
        return ready;
    }

    public void load() {
        AdStandIn.post(() -> {
            if (listener == null) return;
            if (AdStandIn.isNoFill()) {
                ready = false;
                listener.onVideoLoadFail(AdStandIn.NO_FILL_MSG);
                return;
            }
            ready = true;
            listener.onLoadSuccess(placementId, unitId);
            listener.onVideoLoadSuccess(placementId, unitId);
        });
    }

    public void show(String rewardId) {
        AdStandIn.post(() -> {
            if (listener == null) return;
            if (!ready) {
                listener.onShowFail("not ready");
                return;
            }
            ready = false;
            listener.onAdShow();
            listener.onVideoComplete(placementId, unitId);
            listener.onAdClose(true, "reward", 1f);
        });
    }
}
