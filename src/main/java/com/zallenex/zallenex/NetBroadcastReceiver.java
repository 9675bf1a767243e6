/*
 * Listens for connectivity broadcasts and works out whether mobile data or Wi-Fi is connected. It
 * reports the result to the registered listener and also stores it in the app's MMKV store under
 * "network_connection". onReceive calls the listener on every broadcast, so
 * setNetConnectedListener must be called before the first broadcast arrives.
 */
package com.zallenex.zallenex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetBroadcastReceiver extends BroadcastReceiver {

    /**
     * Receives each connectivity result; each call to setNetConnectedListener replaces the
     * previous listener.
     */
    private NetConnectedListener listener;

    public void setNetConnectedListener(NetConnectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo dataNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Offline when neither mobile nor Wi-Fi is connected; a missing info of either kind
        // counts as not connected.
        if ((dataNetworkInfo == null || !dataNetworkInfo.isConnected())
                && (wifiNetworkInfo == null || !wifiNetworkInfo.isConnected())) {
            listener.netContent(false);
            WrapperApplication.getMmkv().encode("network_connection", false);
        } else {
            listener.netContent(true);
            WrapperApplication.getMmkv().encode("network_connection", true);
        }
    }

    public interface NetConnectedListener {
        void netContent(boolean isConnected);
    }
}
