// Stand-in for the GDT SDK's reward video (com.qq.e.ads.rewardvideo.RewardVideoAD): a load answers loaded and
// cached (or no-fill, see standin.ads.AdStandIn); a show plays nothing and fires show, expose, complete, reward
// and close. A loaded ad stays valid for 30 minutes.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import standin.ads.AdStandIn;

public class RewardVideoAD {
    private static final long VALID_MS = 30 * 60 * 1000L;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean shown;
    private long expireTimestamp;

    /**
     * volumeOn is dropped here because no video plays; the SDK starts the video with sound on or
     * off by it.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill()) {
                loaded = false;
                listener.onError(new AdError(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG));
                return;
            }
            loaded = true;
            shown = false;
            expireTimestamp = SystemClock.elapsedRealtime() + VALID_MS;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    /** In the SDK's time base, SystemClock.elapsedRealtime(). */
    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD() {
        showAD(null);
    }

    public void showAD(Activity activity) {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        AdStandIn.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", posId + "-" + expireTimestamp);
            listener.onReward(reward);
            listener.onADClose();
        });
    }
}
