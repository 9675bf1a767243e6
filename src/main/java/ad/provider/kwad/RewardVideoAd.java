/*
 * Loads and shows a KsAdSDK reward video through BaseRewardAd. loadAd clears any held ad and
 * requests a new one with a RewardVideoLoadCallback, which stores the first returned ad back into
 * rewardVideoAd and reports the load. showAD plays that ad if it is enabled. It attaches a
 * listener that maps click, dismiss, reward, completion, error and start events to the base
 * callbacks.
 */
package ad.provider.kwad;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjRewardVideoAdListener;

import lib.ads.sdk.platform.common.BaseRewardAd;

public final class RewardVideoAd extends BaseRewardAd {

    /**
     * Written by RewardVideoLoadCallback when a load succeeds; it is null until then and again
     * after each new loadAd.
     */
    public KsRewardVideoAd rewardVideoAd;

    public RewardVideoAd(Activity activity, String posId, ZjRewardVideoAdListener zjRewardVideoAdListener, boolean volumeOn) {
        super(activity, posId, zjRewardVideoAdListener, volumeOn);
    }

    @Override // ad.provider.core.BaseRewardAd
    public final void destroy() {

    }

    @Override // ad.provider.core.BaseRewardAd
    public final long getExpireTimestamp() {
        // Expiry is not tracked, and 0 is returned whatever ad is held.
        return 0;
    }

    @Override // ad.provider.core.BaseRewardAd
    public final boolean hasShown() {
        // Always reports the ad as not shown, even after a successful show.
        return false;
    }

    @Override // ad.provider.core.BaseRewardAd
    public final void loadAd() {
        // Clearing first means a show attempted while the new request is pending fails instead of
        // replaying the previous ad.
        rewardVideoAd = null;
        KsAdSDK.getLoadManager().loadRewardVideoAd(new KsScene.Builder(Long.parseLong(posId)).build(), new RewardVideoLoadCallback(this));
    }

    private void showRewardVideo(Activity activity) {
        // A missing ad, or one that is no longer enabled, is reported as error 999001 and nothing
        // is played.
        if (rewardVideoAd == null || !rewardVideoAd.isAdEnable()) {
            onZjAdError(new ZjAdError(999001, "暂无可用激励视频广告，请等待缓存加载或者重新刷新"));
            return;
        }
        // A new listener is attached on every show, so the events of each playback go to this
        // instance's callbacks.
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public final void onAdClicked() {
                onZjAdClick();
            }

            @Override
            public final void onPageDismiss() {
                onZjAdClose();
            }

            @Override
            public final void onRewardVerify() {
                // The reward callback receives this ad's position id.
                onZjAdReward(posId);
            }

            @Override
            public final void onVideoPlayEnd() {
                onZjAdVideoComplete();
            }

            @Override
            public final void onVideoPlayError(int code, int extra) {
                onZjAdError(new ZjAdError(code, String.valueOf(extra)));
            }

            @Override
            public final void onVideoPlayStart() {
                onZjAdShow();
            }

        });
        rewardVideoAd.showRewardVideoAd(activity, null);
        // afterShowAd runs right after the play request is issued.
        super.afterShowAd();
    }

    @Override // ad.provider.core.BaseRewardAd
    public final void showAD() {
        showRewardVideo(getActivity());
    }

    @Override // ad.provider.core.BaseRewardAd
    public final void showAD(Activity activity) {
        // Plays in the given activity instead of the one held by the base class.
        showRewardVideo(activity);
    }
}
