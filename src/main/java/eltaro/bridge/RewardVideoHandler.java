/*
 * Wraps a ZjRewardVideoAd created in the constructor with this object as its listener. load and
 * show pass straight to the ad, and each listener call becomes a dispatchEvent named after the
 * method. The six-argument constructor also sets the user id, reward name and reward amount before
 * any load. For loaded, reward and trade-id events the message is the ad id. Error events send the
 * error text, and the rest send an empty string.
 */
package eltaro.bridge;

import android.app.Activity;
import android.content.Intent;

import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjRewardVideoAd;
import com.zj.eltaro.ad.ZjRewardVideoAdListener;

/**
 * Forwards reward video events to the callback. Click, load, reward and trade-id events are also
 * sent as "ELTARO_Message" broadcasts.
 */
public final class RewardVideoHandler extends AdHandler implements ZjRewardVideoAdListener {

    public ZjRewardVideoAd rewardVideoAd;

    /**
     * rewardTime goes to setRewardAmount; the three-argument form leaves all three reward settings
     * unset.
     */
    public RewardVideoHandler(Activity activity, String posId,String userName,String rewardName,int rewardTime, EventCallback callback) {
        super(activity, posId, callback);
        rewardVideoAd = new ZjRewardVideoAd(activity,posId,this);
        rewardVideoAd.setUserId(userName);
        rewardVideoAd.setRewardName(rewardName);
        rewardVideoAd.setRewardAmount(rewardTime);
    }
    public RewardVideoHandler(Activity activity,String posId,EventCallback callback){
        super(activity,posId,callback);
        rewardVideoAd = new ZjRewardVideoAd(activity,posId,this);
    }


    @Override
    public final void load() {
        if (rewardVideoAd != null) {
            rewardVideoAd.loadAd();
        }
    }

    @Override
    public final void show() {
        if (rewardVideoAd != null) {
            // The SDK method here is showAD, not showAd as on the interstitial ad.
            rewardVideoAd.showAD();
        }
    }

    @Override
    public void onZjAdClick() {
        Intent intent = new Intent();
        intent.setAction("ELTARO_Message");
        // setPackage limits the broadcast to this app's own package, so only receivers in that
        // package get it.
        intent.setPackage(activity.getPackageName());
        // Broadcast event names end in 1, as in onZjAdClick1, unlike the callback names; the
        // trade-id broadcast keeps the plain name onZjAdTradeId.
        intent.putExtra("event","onZjAdClick1");
        activity.sendBroadcast(intent);
        dispatchEvent("onZjAdClick","");

    }

    @Override
    public void onZjAdClose() {
        dispatchEvent("onZjAdClose","");
    }

    @Override
    public void onZjAdError(ZjAdError error) {
        dispatchEvent("onZjAdError",error.getErrorMsg());
    }

    @Override
    public void onZjAdExpose() {
        dispatchEvent("onZjAdExpose","");
    }

    @Override
    public void onZjAdLoaded(String adId) {
        Intent intent = new Intent();
        intent.setAction("ELTARO_Message");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("event","onZjAdLoaded1");
        // The same adId goes out twice: as the adId extra on the intent and as the callback
        // message.
        intent.putExtra("adId",adId);
        activity.sendBroadcast(intent);
        dispatchEvent("onZjAdLoaded",adId);
    }

    @Override
    public void onZjAdReward(String adId) {
        Intent intent = new Intent();
        intent.setAction("ELTARO_Message");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("event","onZjAdReward1");
        intent.putExtra("adId",adId);
        activity.sendBroadcast(intent);
        dispatchEvent("onZjAdReward",adId);
    }

    @Override
    public void onZjAdShow() {
        dispatchEvent("onZjAdShow","");
    }

    @Override
    public void onZjAdShowError(ZjAdError error) {
        // Reported under onZjAdShowError, a separate event name from onZjAdError.
        dispatchEvent("onZjAdShowError",error.getErrorMsg());

    }

    @Override
    public void onZjAdTradeId(String adId,String deviceCard,boolean isOpenMemory) {
        Intent intent = new Intent();
        intent.setAction("ELTARO_Message");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("event","onZjAdTradeId");
        intent.putExtra("adId",adId);
        activity.sendBroadcast(intent);
        dispatchEvent("onZjAdTradeId",adId);
    }

    @Override
    public void onZjAdVideoCached() {
        dispatchEvent("onZjAdVideoCached","");
    }

    @Override
    public void onZjAdVideoComplete() {
        dispatchEvent("onZjAdVideoComplete","");
    }
}
