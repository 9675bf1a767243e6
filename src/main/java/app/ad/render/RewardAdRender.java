/*
 * Renders a reward video in a separate activity and has no view of its own. The constructor
 * publishes the renderer in the static currentInstance, and launchRewardActivity starts
 * ZjDspRewardVideoActivity with the action label. The on* methods are callbacks that report events
 * and forward them to the RewardVideoListener, and onClose and onError clear currentInstance.
 */
package app.ad.render;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zj.zjdsp.ZjDspRewardVideoActivity;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

import java.lang.ref.WeakReference;

import ad.slot.RewardVideoListener;
import app.event.report.EventReporter;
import sdk.result.SdkError;

/**
 * 激励视频
 */
public class RewardAdRender extends AdRender {

    /**
     * Whoever displays the video can register here to receive AdAction label changes through
     * onButtonTextChanged.
     */
    public interface VideoStateListener {
        void setState2(String state);
    }

    public RewardVideoListener listener;

    public VideoStateListener videoListener;

    /**
     * Holds only the most recently constructed renderer. A new construction replaces it, and
     * onClose or onError set it back to null.
     */
    public static RewardAdRender currentInstance;

    public RewardAdRender(ZjDspAdItemData adItemData, WeakReference<Activity> activity, RewardVideoListener listener) {
        super(adItemData, activity);
        this.listener = listener;
        currentInstance = this;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void createView(Context context) {

    }

    public void onShow() {
        EventReporter.sendEvent(adItemData, "EVENT_SHOW", "onRewardVideoAdShow");
        if (listener != null) {
            listener.onShown();
        }
    }

    public void onAdClick() {
        //报告
        handleClick();

        if (listener != null) {
            listener.onClicked();
        }
    }

    public void onClose() {
        EventReporter.report(adItemData, "EVENT_CLOSE");

        if (listener != null) {
            listener.onClosed();
        }

        currentInstance = null;
    }

    public void onError(SdkError error) {
        EventReporter.report(adItemData, "EVENT_ERROR");
        if (listener != null) {
            listener.onLoadFailed(error);
        }

        currentInstance = null;
    }

    public void onVideoComplete() {
        EventReporter.sendEvent(adItemData, "EVENT_FINISH", "onRewardVideoAdVideoComplete");
        if (listener != null) {
            listener.onComplete();
        }
    }

    public void onReward() {
        EventReporter.sendEvent(adItemData, "EVENT_FINISH", "onRewardVideoAdReward");
        if (listener != null) {
            listener.onRewardVerify("");
        }
    }

    public boolean launchRewardActivity(Activity current) {
        // Checks the static field rather than this object. It returns false without starting
        // anything before any renderer is built or after onClose or onError has cleared the field.
        if (currentInstance != null) {
            Intent intent = new Intent(current, ZjDspRewardVideoActivity.class);
            Bundle bundle = new Bundle();

            if (adAction != null)
                bundle.putString("HandlerState", adAction.getLabel());
            // The intent carries only the label and a fixed id; no ad data is put into it.
            bundle.putString("AD_ID", "AD");

            intent.putExtras(bundle);
            current.startActivity(intent);

            return true;
        } else {
            return false;
        }
    }

    public static RewardAdRender getCurrentInstance() {
        return currentInstance;
    }

    @Override
    public void onButtonTextChanged(String buttonText) {
        if (videoListener != null) {
            videoListener.setState2(buttonText);
        }
    }

}
