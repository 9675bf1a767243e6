/*
 * Turns calls from page JavaScript into broadcasts: each event method passes its event name, JSON
 * text and index to broadcast, which sends one intent. Events that take no index send 0. getUserId
 * reads the inherited user field and returns an empty string while it is null.
 */
package com.zj.eltaro.js;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import eltaro.bridge.JsBridge;

/**
 * Game page bridge ("ZjJSSdk"): passes the page's game events to the app as "ELTARO_Message"
 * broadcasts, which MessageBridge hands to EltaRoManager.
 */
public class ZjJSSdk extends JsBridge {

    /**
     * Before the bridge has a context, events are dropped without any error.
     */
    private void broadcast(String event, String json, int index) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("ELTARO_Message");
        // Setting the package delivers the broadcast only to receivers inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("event", event);
        intent.putExtra("json", json);
        intent.putExtra("index", index);
        context.sendBroadcast(intent);
    }

    @JavascriptInterface
    public void gameExit(String json) {
        broadcast("gameExit", json, 0);
    }

    @JavascriptInterface
    public void integralExpend(String json, int index) {
        broadcast("integralExpend", json, index);
    }

    @JavascriptInterface
    public void integralNotEnough(String json, int index) {
        broadcast("integralNotEnough", json, index);
    }

    @JavascriptInterface
    public void finishTasks(String json, int index) {
        broadcast("finishTasks", json, index);
    }

    @JavascriptInterface
    public void zjUserBehavior(String json) {
        broadcast("zjUserBehavior", json, 0);
    }

    @JavascriptInterface
    public String getUserId() {
        return user == null ? "" : user.userID;
    }
}
