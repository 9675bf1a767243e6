/*
 * Turns broadcast intents into typed listener calls: the event extra selects the method, and the
 * json, adId and index extras supply its arguments. Nothing happens without an event or a
 * listener, and unknown events are ignored. The only state kept is the listener fixed at
 * construction.
 */
package com.zj.eltaro.core.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the "ELTARO_Message" broadcasts of the game page and the ad handlers and passes each
 * event (extra "event", with "json"/"adId" and "index") to the listener.
 */
public class MessageBridge extends BroadcastReceiver {

    /**
     * Parameters named json receive the json extra, except in onZjAdTradeId and onZjAdReward1,
     * which receive the adId extra.
     */
    public interface Listener {
        void onGameExit(String json);

        void onIntegralExpend(String json, int index);

        void onIntegralNotEnough(String json, int index);

        void onFinishTasks(String json, int index);

        void onZjUserBehavior(String json);

        void onZjAdTradeId(String json);

        void onZjAdReward1(String json);

        void onZjAdClick();

        void onZjAdReward(String json, int index);

        void onZjAdLoaded(String adId);
    }

    private final Listener listener;

    public MessageBridge(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String event = intent.getStringExtra("event");
        if (event == null || listener == null) {
            return;
        }
        // Both strings are read before the switch whatever the event, and they may be null; they
        // are passed on unchecked.
        String json = intent.getStringExtra("json");
        String adId = intent.getStringExtra("adId");
        // An intent without index gives 0.
        int index = intent.getIntExtra("index", 0);
        switch (event) {
            case "gameExit":
                listener.onGameExit(json);
                break;
            case "integralExpend":
                listener.onIntegralExpend(json, index);
                break;
            case "integralNotEnough":
                listener.onIntegralNotEnough(json, index);
                break;
            case "finishTasks":
                listener.onFinishTasks(json, index);
                break;
            case "zjUserBehavior":
                listener.onZjUserBehavior(json);
                break;
            case "onZjAdTradeId":
                listener.onZjAdTradeId(adId);
                break;
            case "onZjAdReward1":
                listener.onZjAdReward1(adId);
                break;
            // The click event carries no data; only the event name is used.
            case "onZjAdClick1":
                listener.onZjAdClick();
                break;
            case "zjAdReward":
                listener.onZjAdReward(json, index);
                break;
            case "onZjAdLoaded1":
                listener.onZjAdLoaded(adId);
                break;
            default:
                break;
        }
    }
}
