/*
 * Runs an MBridge reward video through the base reward ad. getHandler builds the handler lazily
 * for the current unit id. The nested RewardListener, passed to that handler, turns MBridge
 * callbacks into the base class's onZjAd* events through the static helpers at the top. A show is
 * allowed only after onVideoLoadSuccess has set adLoaded, and loadAd clears that flag each time it
 * starts a load. onResult can replace the unit id from a JSON result, and the handler is then
 * rebuilt with the same listener and settings.
 */
package sdk.ad.fullscreen;

import android.app.Activity;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.RewardVideoListener;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjRewardVideoAdListener;

import java.lang.ref.WeakReference;

import ad.base.JsonCallback;
import lib.ads.sdk.platform.common.BaseRewardAd;

import org.json.JSONObject;

public final class RewardVideoAdapter extends BaseRewardAd implements JsonCallback {
    private MBRewardVideoHandler rewardVideoHandler;
    /**
     * Created on the first getHandler call and reused for every handler this adapter builds, so
     * rebuilding the handler in onResult keeps the same callbacks.
     */
    public RewardListener listener;

    /**
     * Set by the listener when the video loads and cleared by loadAd. canShow requires it.
     */
    private boolean adLoaded = false;
    /**
     * Starts as the posId given to the constructor and may be replaced by onResult. getHandler
     * builds the handler with it.
     */
    public String unitId = "";

    /**
     * RewardListener reaches the adapter only through these static helpers. Each one forwards to a
     * single base callback, reads posId, or sets adLoaded.
     */
    public static void dispatchLoadError(RewardVideoAdapter rewardVideoAdapter, ZjAdError zjAdError) {
        rewardVideoAdapter.onZjAdError(zjAdError);
    }

    public static void dispatchLoaded(RewardVideoAdapter rewardVideoAdapter, String posId) {
        rewardVideoAdapter.onZjAdLoaded(posId);
    }

    public static boolean markLoaded(RewardVideoAdapter rewardVideoAdapter) {
        // Always returns true, and the callers ignore the value.
        rewardVideoAdapter.adLoaded = true;
        return true;
    }

    public static String getPosId(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.posId;
    }

    public static void dispatchShowError(RewardVideoAdapter rewardVideoAdapter, ZjAdError zjAdError) {
        rewardVideoAdapter.onZjAdError(zjAdError);
    }

    public static void dispatchReward(RewardVideoAdapter rewardVideoAdapter, String posId) {
        rewardVideoAdapter.onZjAdReward(posId);
    }

    public static void dispatchCached(RewardVideoAdapter rewardVideoAdapter) {
        rewardVideoAdapter.onZjAdVideoCached();
    }

    public static void dispatchShow(RewardVideoAdapter rewardVideoAdapter) {
        rewardVideoAdapter.onZjAdShow();
    }

    public static String getRewardPosId(RewardVideoAdapter rewardVideoAdapter) {
        return rewardVideoAdapter.posId;
    }

    public static void dispatchClose(RewardVideoAdapter rewardVideoAdapter) {
        rewardVideoAdapter.onZjAdClose();
    }

    public static void dispatchClick(RewardVideoAdapter rewardVideoAdapter) {
        rewardVideoAdapter.onZjAdClick();
    }

    public static void dispatchComplete(RewardVideoAdapter rewardVideoAdapter) {
        rewardVideoAdapter.onZjAdVideoComplete();
    }

    public RewardVideoAdapter(Activity activity, String zjPosId, String posId, ZjRewardVideoAdListener zjRewardVideoAdListener, boolean muted) {
        super(activity, zjPosId, zjRewardVideoAdListener, muted);
        unitId = posId;
        // Java evaluates getHandler() before the argument, so listener already exists and is not
        // null when it is passed here.
        getHandler().setRewardVideoListener(listener);
        // The muted flag maps to 2 when true and 1 when false.
        getHandler().playVideoMute(muted ? 2 : 1);
        getHandler().setRewardPlus(true);
    }

    private boolean canShow() {
        if (adLoaded && getHandler() != null) {
            return true;
        }
        // Showing before a successful load reports error 999001 instead of calling the handler.
        onZjAdError(new ZjAdError(999001, "成功加载广告后再进行广告展示！"));
        return false;
    }

    @Override
    public void showAD() {
        if (canShow()) {
            getHandler().show("1");
            markShown();
        }
    }

    @Override
    public void showAD(Activity activity) {
        if (canShow()) {
            getHandler().show("1");
            markShown();
        }
    }

    @Override
    public void loadAd() {
        // Cleared before each load, so a show made between a new load and its success callback is
        // refused.
        adLoaded = false;
        getHandler().load();
    }

    // Lazily creates the callback wrapper and the MBridge handler
    private MBRewardVideoHandler getHandler() {
        if (listener == null) {
            listener = new RewardListener(this);
        }
        // The handler is built once per unit id. Only destroy and onResult set it back to null.
        if (rewardVideoHandler == null) {
            rewardVideoHandler = com.zj.eltaro.network.mbridge.helper.SdkHelper.getInstance().createRewardVideoHandler(getActivity(), posId, unitId);
        }

        return rewardVideoHandler;
    }

    @Override
    public boolean hasShown() {
        return false;
    }

    @Override
    public void destroy() {
        if (rewardVideoHandler != null) {
            rewardVideoHandler = null;
        }
    }

    @Override
    public void onResult(JSONObject result) {
        if (result != null) {
            try {
                unitId = result.getString("unitID");
                // The constructor made the handler with the ad id: make it again for this unit id,
                // set up as there (volumeOn holds the muted flag this adapter was given).
                rewardVideoHandler = null;
                getHandler().setRewardVideoListener(listener);
                getHandler().playVideoMute(volumeOn ? 2 : 1);
                getHandler().setRewardPlus(true);
            } catch (final Exception ignored) {
            }
        }
    }

    @Override
    public long getExpireTimestamp() {
        return 0L;
    }

    public static final class RewardListener implements RewardVideoListener {
        /**
         * A weak reference, so the handler's hold on the listener does not keep the adapter alive.
         * Once the adapter is collected, every callback is dropped.
         */
        private WeakReference<RewardVideoAdapter> listenerRef;

        public RewardListener(RewardVideoAdapter rewardVideoAdapter) {
            listenerRef = new WeakReference<>(rewardVideoAdapter);
        }

        @Override
        public final void onVideoLoadSuccess(String s, String s2) {
            // One load success produces a loaded event and then a cached event, with adLoaded set
            // before each.
            if (this.listenerRef.get() != null) {
                markLoaded(this.listenerRef.get());
                dispatchLoaded(this.listenerRef.get(), getPosId(this.listenerRef.get()));
            }
            if (this.listenerRef.get() != null) {
                markLoaded(this.listenerRef.get());
                dispatchCached(this.listenerRef.get());
            }
        }

        @Override
        public final void onLoadSuccess(String s, String s2) {
        }

        @Override
        public final void onVideoLoadFail(String s) {
            if (this.listenerRef.get() != null) {
                // Load failures carry code 1001 and show failures carry 1002, each with the SDK's
                // message.
                dispatchLoadError(this.listenerRef.get(), new ZjAdError(1001, s));
            }
        }

        @Override
        public final void onAdShow() {
            if (this.listenerRef.get() != null) {
                dispatchShow(this.listenerRef.get());
            }
        }

        @Override
        public final void onShowFail(String s) {
            if (this.listenerRef.get() != null) {
                dispatchShowError(this.listenerRef.get(), new ZjAdError(1002, s));
            }
        }

        @Override
        public final void onVideoAdClicked(String s, String s2) {
            if (this.listenerRef.get() != null) {
                dispatchClick(this.listenerRef.get());
            }
        }

        @Override
        public final void onVideoComplete(String s, String s2) {
            if (this.listenerRef.get() != null) {
                dispatchComplete(this.listenerRef.get());
            }
        }

        @Override
        public final void onEndcardShow(String s, String s2) {
        }

        @Override
        public final void onAdClose(boolean rewardInfoIsValid, String rewardName, float rewardAmount) {
            // The reward is reported before the close, and only when the SDK marks the reward info
            // valid. The close is reported either way.
            if (rewardInfoIsValid && this.listenerRef.get() != null) {
                dispatchReward(this.listenerRef.get(), getRewardPosId(this.listenerRef.get()));
            }
            if (this.listenerRef.get() != null) {
                dispatchClose(this.listenerRef.get());
            }
        }
    }
}
