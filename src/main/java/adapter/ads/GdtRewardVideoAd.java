/*
 * Adapts the SDK's reward video ad to BaseRewardAd. getRewardVideoAd creates the SDK ad lazily,
 * and a static listener that holds the adapter weakly receives its callbacks. loadAd clears loaded
 * and starts a load; the listener sets loaded on load or cache and forwards every event to the
 * base class's onZj* hooks. Both show methods display the ad only after canShow confirms three
 * things: a completed load, no earlier display, and more than one second before expiry. Otherwise
 * a show error is reported.
 */
package adapter.ads;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjRewardVideoAdListener;

import java.lang.ref.WeakReference;
import java.util.Map;

import lib.ads.sdk.platform.common.BaseRewardAd;

public final class GdtRewardVideoAd extends BaseRewardAd {
    /**
     * Written by the listener on load and on video cache; canShow refuses to show while it is
     * false.
     */
    public boolean loaded = false;
    public RewardVideoListener2 listener;
    private RewardVideoAD rewardVideoAd;

    public GdtRewardVideoAd(Activity activity, String posId, ZjRewardVideoAdListener adListener,
                            boolean volumeOn) {
        super(activity, posId, adListener, volumeOn);
    }

    @Override
    public final void showAD() {
        if (canShow()) {
            getRewardVideoAd().showAD();
            super.afterShowAd();
        }
    }

    @Override
    public final void showAD(Activity activity) {
        if (canShow()) {
            getRewardVideoAd().showAD(activity);
            super.afterShowAd();
        }
    }

    @Override
    public final void loadAd() {
        this.loaded = false;
    	// Reuses the existing SDK ad if there is one; only destroy forces a new instance on the
    	// next call.
    	getRewardVideoAd().loadAD();
    }

    @Override
    public final boolean hasShown() {
        return getRewardVideoAd().hasShown();
    }

    @Override
    public final long getExpireTimestamp() {
        return getRewardVideoAd().getExpireTimestamp();
    }

    @Override
    public final void destroy() {
        // Only drops the reference. The next getRewardVideoAd call builds a new SDK ad and keeps
        // the existing listener.
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
    }

    /**
     * Lazily creates the listener and the SDK ad, so all public methods work on the same instance
     * until destroy. volumeOn is fixed when the instance is created.
     */
    private RewardVideoAD getRewardVideoAd() {
        if (listener == null) {
            listener = new RewardVideoListener2(this);
        }
        if (rewardVideoAd == null) {
            rewardVideoAd = new RewardVideoAD(getActivity(), posId, listener, volumeOn);
        }
        return rewardVideoAd;
    }

    private boolean canShow() {
        ZjAdError error = null;
        // getRewardVideoAd never returns null, so only loaded decides this branch, and a missing
        // load gives 999001.
        if (loaded && getRewardVideoAd() != null) {
            // Checks run in order: an already shown ad gives 999002 before expiry is even
            // considered.
            if (getRewardVideoAd().hasShown()) {
                error = new ZjAdError(999002,
                        "\u6b64\u6761\u5e7f\u544a\u5df2\u7ecf\u5c55\u793a\u8fc7\uff0c\u8bf7\u518d\u6b21\u8bf7\u6c42\u5e7f\u544a\u540e\u8fdb\u884c\u5e7f\u544a\u5c55\u793a\uff01");
            } else if (SystemClock.elapsedRealtime() < getRewardVideoAd().getExpireTimestamp() - 1000) {
                // More than one second must remain. With an expiry of 60000 ms and elapsedRealtime
                // at 59200 ms, the test 59200 < 59000 fails and error 999003 is reported.
                return true;
            } else {
                error = new ZjAdError(999003,
                        "\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a\u5df2\u8fc7\u671f\uff0c\u8bf7\u518d\u6b21\u8bf7\u6c42\u5e7f\u544a\u540e\u8fdb\u884c\u5e7f\u544a\u5c55\u793a\uff01");
            }
        } else {
            error = new ZjAdError(999001,
                    "\u6210\u529f\u52a0\u8f7d\u5e7f\u544a\u540e\u518d\u8fdb\u884c\u5e7f\u544a\u5c55\u793a\uff01");
        }
        // Each failed check is reported through onZjAdShowError before returning false, so showAD
        // callers get a callback rather than an exception.
        onZjAdShowError(error);
        return false;
    }

    public static final class RewardVideoListener2 implements RewardVideoADListener {
        /**
         * Held weakly so this listener does not keep the adapter reachable; every callback is
         * ignored once the adapter is gone.
         */
        private WeakReference<GdtRewardVideoAd> adapter;

        public RewardVideoListener2(GdtRewardVideoAd adapter) {
            this.adapter = new WeakReference<>(adapter);
        }

        @Override
        public final void onADLoad() {
            if (adapter.get() != null) {
                 adapter.get().loaded = true;
                adapter.get().onZjAdLoaded(adapter.get().posId);
            }
        }

        @Override
        public final void onVideoCached() {
            if (adapter.get() != null) {
                // Caching also marks the ad as loaded, so canShow accepts it even if onADLoad has
                // not run.
                adapter.get().loaded = true;
                adapter.get().onZjAdVideoCached();
            }
        }

        @Override
        public final void onADShow() {
            if (adapter.get() != null) {
                adapter.get().onZjAdShow();
            }
        }

        @Override
        public final void onADExpose() {
            if (adapter.get() != null) {
                adapter.get().onZjAdExpose();
            }
        }

        @Override
        public final void onReward(Map<String, Object> map) {
            if (adapter.get() != null) {
                // The reward payload map is not read; only posId is reported.
                adapter.get().onZjAdReward(adapter.get().posId);
            }
        }

        @Override
        public final void onADClick() {
            if (adapter.get() != null) {
                adapter.get().onZjAdClick();
            }
        }

        @Override
        public final void onVideoComplete() {
            if (adapter.get() != null) {
                adapter.get().onZjAdVideoComplete();
            }
        }

        @Override
        public final void onADClose() {
            if (adapter.get() != null) {
                adapter.get().onZjAdClose();
            }
        }

        @Override
        public final void onError(AdError adError) {
            if (adapter.get() != null) {
                ZjAdError error = new ZjAdError(adError.getErrorCode(), adError.getErrorMsg());
                adapter.get().onZjAdError(error);
            }
        }
    }
}
