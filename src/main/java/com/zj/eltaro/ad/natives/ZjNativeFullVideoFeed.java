/*
 * Creates a draw feed ad for a placement by looking up its config under the inherited adType and
 * wrapping a DrawFeedAdLoader built from the config's adId. With no valid config the adapter stays
 * null, so loadAd does nothing and no error is reported; loadAd() without a count requests one ad.
 */
package com.zj.eltaro.ad.natives;

import android.app.Activity;

import com.zj.eltaro.core.config.EltaRoConfig;

import ad.draw.feed.DrawFeedAdLoader;
import ad.nativead.FeedAdBase;
import lib.ads.sdk.init.SdkInit;

public class ZjNativeFullVideoFeed extends FeedAdBase {

    public FeedAdBase adapter;

    public ZjNativeFullVideoFeed(Activity activity, String posId, ZjNativeFullVideoFeedListener listener) {
        super(activity, posId, listener);
        SdkInit.init();
        EltaRoConfig.AdConfig adConfig = EltaRoConfig.instance().getAdConfig(posId, adType);
        if(adConfig == null || !adConfig.isValid())
            return;

        adapter = new DrawFeedAdLoader(activity, adConfig.adId, listener);
    }

    @Override
    public void loadAd() {
        loadAd(1);
    }

    @Override
    public void loadAd(int loadNum) {
        if(adapter != null)
            adapter.loadAd(loadNum);
    }

}
