/*
 * Base for rewarded video ads: it keeps a weak reference to the Activity, the listener and the
 * position id, plus reward settings for subclasses to read. Each onZjAd* method forwards one event
 * to the listener returned by getAdListener and does nothing when that is null. Subclasses
 * implement loading, showing, expiry, the shown check and destroy. Logging is inherited from
 * AdLogHost, which needs a Context passed in.
 */
package ad.base;

import android.app.Activity;

import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjRewardVideoAdListener;

import java.lang.ref.WeakReference;

public abstract class RewardAd extends AdLogHost {
    public WeakReference<Activity> activityReference;

    public ZjRewardVideoAdListener adListener;

    public String posId;

    /**
     * These defaults stay in place until the matching setter is called; the base class itself
     * reads none of them.
     */
    public String userId = "defaultUserId";
    public String rewardName = "默认奖励";
    public int rewardAmount = 1;

    public String extra = "";

    public boolean needSecondVerity = false;

    /**
     * Set by the constructor; the three-argument constructor turns it on.
     */
    public boolean volumeOn;

    public RewardAd(Activity activity, String posId, ZjRewardVideoAdListener adListener) {
        this(activity, posId, adListener, true);
    }

    public RewardAd(Activity activity, String posId, ZjRewardVideoAdListener adListener, boolean volumeOn) {
        this.activityReference = new WeakReference<>(activity);
        this.adListener = adListener;
        this.posId = posId;
        this.volumeOn = volumeOn;
    }

    public Activity getActivity() {
        Activity obj = null;
        if (activityReference != null) {
            obj = activityReference.get();
        }
        return obj;
    }

    public abstract long getExpireTimestamp();

    public abstract void loadAd();

    public abstract boolean hasShown();

    public void onZjAdLoaded(String str) {
        if (getAdListener() != null) {
            getAdListener().onZjAdLoaded(str);
        }
    }

    public void onZjAdError(ZjAdError zjAdError) {
        if (getAdListener() != null) {
            getAdListener().onZjAdError(zjAdError);
        }
    }

    public void onZjAdVideoCached() {
        if (getAdListener() != null) {
            getAdListener().onZjAdVideoCached();
        }
    }

    public void onZjAdShow() {
        if (getAdListener() != null) {
            getAdListener().onZjAdShow();
        }
    }

    public void onZjAdExpose() {
        if (getAdListener() != null) {
            getAdListener().onZjAdExpose();
        }
    }

    public void onZjAdClick() {
        if (getAdListener() != null) {
            getAdListener().onZjAdClick();
        }
    }

    public void onZjAdReward(String params) {
        if (getAdListener() != null) {
            getAdListener().onZjAdReward(params);
        }
    }

    /**
     * Passes the trade id, its status and whether the reward is valid together in one call.
     */
    public void onZjAdTradeId(String tradeId, String status, boolean isRewardValid) {
        if (getAdListener() != null) {
            getAdListener().onZjAdTradeId(tradeId, status, isRewardValid);
        }
    }

    public void onZjAdVideoComplete() {
        if (getAdListener() != null) {
            getAdListener().onZjAdVideoComplete();
        }
    }

    public void onZjAdClose() {
        if (getAdListener() != null) {
            getAdListener().onZjAdClose();
        }
    }

    public void onZjAdShowError(ZjAdError zjAdError) {
        if (getAdListener() != null) {
            getAdListener().onZjAdShowError(zjAdError);
        }
    }

    /**
     * Returns adListener, or null when none is set; every forwarder calls this rather than reading
     * the field.
     */
    public ZjRewardVideoAdListener getAdListener() {
        if (adListener != null) {
            return adListener;
        }
        return null;
    }

    /**
     * Both showAD forms are abstract, so each subclass decides which Activity to show on.
     */
    public abstract void showAD();

    /**
     * 展示广告
     * @param activity Activity
     */
    public abstract void showAD(Activity activity);

    /**
     * 释放广告资源
     */
    public abstract void destroy();

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Only stores the flag; the base class never reads it.
     */
    public void setNeedSecondVerity(boolean on) {
        this.needSecondVerity = on;
    }
}
