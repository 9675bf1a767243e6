// Stand-in for the GDT SDK's express reward video (com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD): a load
// answers loaded and cached (or no-fill, see standin.ads.AdStandIn); a show plays nothing and fires show, expose,
// complete, reward and close. A loaded ad stays valid for 30 minutes. No ad service is contacted.
package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.HashMap;
import java.util.Map;

import standin.ads.AdStandIn;

public class ExpressRewardVideoAD {
    private static final long VALID_MS = 30 * 60 * 1000L;
    private final String posId;
    private ExpressRewardVideoAdListener listener;
    private boolean loaded;
    private boolean shown;
    private long expireTimestamp;

    public ExpressRewardVideoAD(Context context, String posId, ExpressRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdStandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (AdStandIn.isNoFill()) {
                loaded = false;
                listener.onError(new AdError(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG));
                return;
            }
            loaded = true;
            shown = false;
            expireTimestamp = SystemClock.elapsedRealtime() + VALID_MS;
            listener.onAdLoaded();
            listener.onVideoCached();
        });
    }

    public VideoAdValidity checkValidity() {
        if (shown) {
            return VideoAdValidity.SHOWED;
        }
        if (!loaded) {
            return VideoAdValidity.NONE_CACHE;
        }
        if (SystemClock.elapsedRealtime() > expireTimestamp) {
            return VideoAdValidity.OVERDUE;
        }
        return VideoAdValidity.VALID;
    }

    /**
     * The activity is unused here, since nothing is shown; the SDK shows the video from it.
     */
    public void showAD(Activity activity) {
        if (!loaded || shown || listener == null) {
            return;
        }
        shown = true;
        AdStandIn.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onShow();
            listener.onExpose();
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", posId + "-" + expireTimestamp);
            listener.onReward(reward);
            listener.onClose();
        });
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
