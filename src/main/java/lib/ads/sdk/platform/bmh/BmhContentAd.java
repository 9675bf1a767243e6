/*
 * Content ad whose show never places an ad: showAd runs the base class's show handling for the
 * container, then reports a fixed error through onZjAdError.
 */
package lib.ads.sdk.platform.bmh;

import android.app.Activity;

import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjContentAdListener;

import ad.base.ContentAd;

/**
 * Content ad of the BMH platform. The app carries no BMH SDK, so a show has no content to place
 * and reports the ad as not loaded.
 */
public class BmhContentAd extends ContentAd {

    public BmhContentAd(Activity activity, ZjContentAdListener listener, String posId) {
        super(activity, listener, posId);
    }

    @Override
    public void showAd(int container) {
        super.showAd(container);
        // The error is raised after super.showAd, so the base show steps finish before the
        // listener hears of the failure.
        onZjAdError(new ZjAdError(999001, "广告尚未加载成功！"));
    }
}
