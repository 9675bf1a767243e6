/*
 * Loads a rewarded video with user and reward details attached, builds its view from the first
 * returned item and notifies the listener. Showing it launches the reward activity. The reward
 * settings are read only when loadWithExtras runs, so the setters must be called first. The ready
 * flag is cleared on each load and afterwards holds the result of the last launch attempt.
 */
package ad.slot;

import android.app.Activity;

import app.ad.render.RewardAdRender;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import sdk.ad.AdLoader;
import sdk.result.SdkError;

import java.util.HashMap;
import java.util.List;

public class RewardVideoAd extends AdLoader {

    public RewardAdRender adView;
    public RewardVideoListener listener;
    public boolean ready;
    public boolean loaded;
    /**
     * These defaults are sent when the matching setters are not called.
     */
    public String userId = "defaultDspUserId";
    public String rewardName = "默认奖励";
    public int rewardAmount = 1;
    public String extra = "";

    public RewardVideoAd(Activity activity, RewardVideoListener listener, String placeId, String adidKey) {
        super(activity,placeId,adidKey);
        logTag = "RewardVideo";
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(List<ZjDspAdItemData> adItemDataList) {
        adView = new RewardAdRender(adItemDataList.get(0), activityRef, listener);
        adView.createView(getActivity());

        // ready stays false until showIn records a launch result.
        ready = false;

        // 通知准备完成
        if (listener != null) {
            listener.onLoaded();
            listener.onRewardReceived(adId);
        }
    }

    @Override
    public void onError(SdkError error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Each call builds a fresh map from the current fields. For example, after setRewardAmount(5)
     * the request carries reward_amount 5 with the default user id and reward name.
     */
    public void loadWithExtras() {
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("user_id", userId);
        extra.put("reward_name", rewardName);
        extra.put("reward_amount", rewardAmount);
        extra.put("extra", this.extra);
        loadAdData(extra);
    }

    /**
     * 需要在 loadWithExtras 之前调用
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 需要在 loadWithExtras 之前调用
     */
    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    /**
     * 需要在 loadWithExtras 之前调用
     */
    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    /**
     * 需要在 loadWithExtras 之前调用
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void showIn(Activity showInActivity) {
        if (adView != null) {
            // If no ad has loaded, ready keeps its previous value.
            ready = adView.launchRewardActivity(showInActivity);
        }
    }

    public void show() {
        // 默认在当前 loadAd 传入的 Activity 中展示激励视频
        showIn(getActivity());
    }
}
