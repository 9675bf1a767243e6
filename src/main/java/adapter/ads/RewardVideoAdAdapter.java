/*
 * Loads and shows an SDK express reward video and maps its callbacks to the BaseRewardAd events,
 * passing the position id with the loaded and reward events. Each loadAd destroys the previous ad,
 * creates a new one and clears the loaded and cached flags. showAD acts only after onAdLoaded has
 * set the loaded flag and the SDK reports the cached ad as usable.
 */
package adapter.ads;

import android.app.Activity;

import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjRewardVideoAdListener;

import java.util.Map;

import lib.ads.sdk.platform.common.BaseRewardAd;

public final class RewardVideoAdAdapter extends BaseRewardAd implements ExpressRewardVideoAdListener {

    private ExpressRewardVideoAD rewardAD;
    private boolean videoCached,adLoaded;

    public RewardVideoAdAdapter(Activity activity, String zjPosId, ZjRewardVideoAdListener adListener, boolean isAutoDownloadApp) {
        super(activity, zjPosId, adListener, isAutoDownloadApp);
    }




    @Override
    public void loadAd() {

        if (this.rewardAD != null) {
            rewardAD.destroy();
        }
        // The position id used here is the same one reported in the loaded and reward events.
        this.rewardAD = new ExpressRewardVideoAD(this.getActivity(), posId, this);

        this.adLoaded = false;
        this.videoCached = false;
        this.rewardAD.loadAD();
    }

    @Override
    public void onAdLoaded() {
        this.adLoaded = true;
        this.onZjAdLoaded(posId);
    }

    @Override
    public void onClick() {
        this.onZjAdClick();
    }

    @Override
    public void onClose() {
        this.onZjAdClose();
    }

    @Override
    public void onError(AdError adError) {
        this.onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onExpose() {
        this.onZjAdExpose();
    }

    @Override
    public void onReward(Map<String, Object> map) {
        // The SDK's reward data map is not passed on; only the position id is reported.
        this.onZjAdReward(posId);
    }

    @Override
    public void onShow() {
        this.onZjAdShow();
    }

    @Override
    public void onVideoCached() {
        videoCached = true;
        this.onZjAdVideoCached();
    }

    @Override
    public void onVideoComplete() {
        this.onZjAdVideoComplete();
    }

    @Override
    public void showAD() {
        showAD(getActivity());
    }

    @Override
    public void showAD(Activity activity) {
        // Before onAdLoaded, or when no ad has been created, the call does nothing and reports
        // nothing.
        if (this.rewardAD != null && this.adLoaded) {
            VideoAdValidity validity = this.rewardAD.checkValidity();
            // Only VALID and NONE_CACHE lead to showing, followed at once by afterShowAd; any
            // other validity value shows and reports nothing.
            switch (validity) {
                case NONE_CACHE:
                case VALID: {
                    this.rewardAD.showAD(activity);
                    super.afterShowAd();

                }
            }

        }
    }

    @Override
    public boolean hasShown() {
        // Reports not shown whatever the ad's state, and getExpireTimestamp reports zero.
        return false;
    }

    @Override
    public long getExpireTimestamp() {
        return 0;
    }

    @Override
    public void destroy() {
        if (this.rewardAD != null) {
            rewardAD.destroy();
        }
    }
}
