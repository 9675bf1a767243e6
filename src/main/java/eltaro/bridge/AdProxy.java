/*
 * Picks a concrete handler from adType and forwards load and show to it. "rewardVideo" builds a
 * RewardVideoHandler and "InterstitialAd" builds an InterstitialAdHandler. Any other value leaves
 * delegate null, so both calls then do nothing. The delegate gets the same callback, so it reports
 * events itself.
 */
package eltaro.bridge;

import android.app.Activity;

public final class AdProxy extends AdHandler {
    public AdHandler delegate;

    public AdProxy(Activity activity, String posId,String adId,String userName,int rewardTime,String adType, EventCallback callback) {
        super(activity, posId,adType, callback);
        // adType must not be null, because equals is called on it.
        if (adType.equals("rewardVideo")){
            delegate = new RewardVideoHandler(activity,posId,adId,userName,rewardTime, callback);
        }else if(adType.equals("InterstitialAd")){
            delegate = new InterstitialAdHandler(activity,posId, callback);
        }
    }

    public AdProxy(Activity activity, String posId,String adType, EventCallback callback) {
        super(activity, posId,adType, callback);
        if (adType.equals("rewardVideo")){
            delegate = new RewardVideoHandler(activity,posId, callback);
        }else if(adType.equals("InterstitialAd")){
            delegate = new InterstitialAdHandler(activity,posId, callback);
        }
    }

    @Override
    public final void load() {
        if (delegate != null) {
            delegate.load();
        }
    }

    @Override
    public final void show() {
        if (delegate != null) {
            delegate.show();
        }
    }
}
