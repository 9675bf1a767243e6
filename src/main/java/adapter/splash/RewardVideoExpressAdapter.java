/*
 * Adapts a reward video slot to the base reward ad. loadAd creates one RewardVideoAd on first
 * call, with this adapter as its listener, and starts a load on it every time. showAD then shows
 * it in the given activity, or in the adapter's own activity when none is given. The slot's
 * callbacks are passed to the matching base methods, and load and playback errors are both
 * reported through onZjAdError.
 */
package adapter.splash;

import android.app.Activity;

import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjRewardVideoAdListener;

import lib.ads.sdk.platform.common.BaseRewardAd;
import ad.slot.RewardVideoAd;
import ad.slot.RewardVideoListener;
import sdk.result.SdkError;

public final class RewardVideoExpressAdapter extends BaseRewardAd implements RewardVideoListener {
    public RewardVideoAd rewardAd;

    public RewardVideoExpressAdapter(Activity activity, String zjPosId, ZjRewardVideoAdListener zjRewardVideoAdListener, boolean ignore) {
        super(activity, zjPosId, zjRewardVideoAdListener, ignore);
    }

    @Override
    public final void showAD() {
        showAD(getActivity());
    }

    @Override
    public final void loadAd() {
        if (rewardAd == null) {
            rewardAd = new RewardVideoAd(getActivity(), this, this.zjPosId, this.posId);
        }
        rewardAd.loadWithExtras();
    }

    @Override
    public final void showAD(Activity activity) {
        // Before the first loadAd there is no slot, so showing does nothing and markShown is not
        // called.
        if (rewardAd != null) {
            rewardAd.showIn(activity);
            super.markShown();
        }
    }

    @Override
    public final boolean hasShown() {
        if (rewardAd != null) {
            return rewardAd.isReady();
        }
        return false;
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final void onLoaded() {
        // The slot's load callback is reported as the video being cached.
        onZjAdVideoCached();
    }

    @Override
    public final void onRewardReceived(String str) {
        onZjAdLoaded(this.posId);
    }

    @Override
    public final void onShown() {
        onZjAdShow();
    }

    @Override
    public final void onClicked() {
        onZjAdClick();
    }

    @Override
    public final void onComplete() {
        onZjAdVideoComplete();
    }

    @Override
    public final void onError(SdkError error) {
        onZjAdError(new ZjAdError(error.getCode(), error.getMessage()));
    }

    @Override
    public long getExpireTimestamp() {
        return 0L;
    }

    @Override
    public final void onRewardVerify(String str) {
        onZjAdReward(this.posId);
    }

    /**
     * Skipping is not reported to the base class.
     */
    @Override
    public final void onSkipped() {
    }

    @Override
    public final void onClosed() {
        onZjAdClose();
    }

    @Override
    public final void onLoadFailed(SdkError error) {
        onZjAdError(new ZjAdError(error.getCode(), error.getMessage()));
    }
}
