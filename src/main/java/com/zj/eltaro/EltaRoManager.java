/*
 * Lazily created singleton that links the host app to the game page. playGame binds a context and
 * listener through onResume, stores the user, and starts ZjGameActivity with the user fields, URL,
 * ad id and appID as extras. While bound, a MessageBridge receiver registered for the action
 * ELTARO_Message calls the Listener methods here. Each one forwards to the current
 * ZjH5ContentListener, with the stored user where the listener takes one. onPause unregisters the
 * receiver and clears the listener, so nothing is forwarded until onResume binds again.
 */
package com.zj.eltaro;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.zj.eltaro.core.bridge.MessageBridge;

public class EltaRoManager implements MessageBridge.Listener {
    private static final String TAG = "EltaRoManager";
    /**
     * This is the context the receiver was registered on, kept so that unregistering uses the same
     * one.
     */
    private Context context;
    private static EltaRoManager instance;
    private MessageBridge msgBridge;
    private ZjH5ContentListener sdkListener; // 用于回调游戏内容监听者
    public String appID;
    private ZjUser user;

    private EltaRoManager() {

    }

    /**
     * Created on the first call and kept in the static field, so every caller shares appID,
     * context, listener and user.
     */
    public static EltaRoManager instance() {
        if(instance == null){
            instance = new EltaRoManager();
        }
        return instance;
    }

    private void registerBridge(Context context){
        // A new receiver is made on each call, and only the latest is kept in msgBridge, so any
        // earlier one has to be unregistered first.
        MessageBridge msgBridge = new MessageBridge(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("ELTARO_Message");
        // On TIRAMISU and later the receiver is registered as not exported, so it takes only
        // broadcasts from inside the app; earlier versions have no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(msgBridge, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(msgBridge, filter);
        }
        this.msgBridge = msgBridge;
    }

    private void unregisterBridge(Context context){
        // Accepts a null context or a missing receiver, and msgBridge is cleared in every case so
        // the next onResume registers again.
        if(context != null && this.msgBridge != null) context.unregisterReceiver(this.msgBridge);
        this.msgBridge = null;
    }

    /**
     * 绑定activity, 这时候才能开始工作
     *
     * @param context 当前环境
     */
    public void onResume(Context context, ZjH5ContentListener sdkListener) {

        // The listener is replaced on every call, even when the context is unchanged.
        this.sdkListener = sdkListener;

        // With the same context, a receiver is registered only if onPause removed it. With a
        // different context, the old one is unregistered first, so at most one receiver is live.
        if (this.context == context) {
            if (this.msgBridge == null) {
                registerBridge(context);
            }
        } else {
            // 先释放旧activitity消息连接
            if (this.context != null && this.msgBridge != null) {
                unregisterBridge(this.context);
            }
            this.context = context;
            registerBridge(context);
        }
    }

    /**
     * 解绑activity, 结束工作
     *
     * @param context 当前环境
     */
    public void onPause(Context context) {
        // Uses the stored context, not the argument. this.context stays set, so a later onResume
        // with the same context takes the branch that registers again.
        unregisterBridge(this.context);
        this.sdkListener = null;
    }


    /**
     * 玩游戏
     * <br>这里接口接收全局H5游戏活动监听
     * @param context      当前环境
     * @param listener     H5游戏内容监听
     * @param user         用户
     * @param url          游戏url
     */
    public void playGame(Context context, ZjH5ContentListener listener, ZjUser user, String url, String adId) {

        // 绑定处理
        onResume(context, listener);
        // The stored user is what the forwarded callbacks report. It must not be null, because its
        // fields are read next.
        this.user = user;

        // 启动游戏界面
        final String appId = this.appID;
        final String uid = user.userID;
        final String uName = user.userName;
        final String uAvatar = user.userAvatar;

        // 跳转页面
        Intent intent = new Intent(context, ZjGameActivity.class);
        intent.addCategory("eltaRo__GameCategory");

        // These keys must match the ones ZjGameActivity.onCreate reads. uIntegral travels as an
        // int, while ptype is turned into a string.
        Bundle bundle = new Bundle();
        bundle.putString("uId", uid);
        bundle.putString("uName", uName);
        bundle.putString("uAvatar", uAvatar);
        bundle.putInt("uIntegral", user.userIntegral);
        bundle.putString("ext", user.ext);
        bundle.putString("deviceid", user.deviceid);
        bundle.putString("ptype", "" + user.ptype);
        bundle.putString("url", url);
        // A null adId becomes an empty string, so the page gets adId= rather than null.
        bundle.putString("adId", adId == null ? "" : adId);
        bundle.putString("appId", appId);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    public void onGameExit(String json) {
        if (sdkListener != null) {
            sdkListener.onGameExit(user);
        }
    }

    @Override
    public void onIntegralExpend(String json, int index) {

        if (sdkListener != null) {
            sdkListener.onIntegralExpend(user, index);
        }
    }

    @Override
    public void onIntegralNotEnough(String json, int index) {

        if (sdkListener != null) {
            sdkListener.onIntegralNotEnough(user, index);
        }
    }

    @Override
    public void onFinishTasks(String json, int index) {

        if (sdkListener != null) {
            sdkListener.onFinishTasks(user, index);
        }
    }

    @Override
    public void onZjUserBehavior(String json) {
        if (sdkListener != null) {
            sdkListener.onZjUserBehavior(json);
        }
    }

    @Override
    public void onZjAdTradeId(String json) {
        if (sdkListener != null) sdkListener.onZjAdTradeId(json);
    }

    @Override
    public void onZjAdReward1(String json) {
        // The bridge's onZjAdReward1 maps to the listener's one-argument onZjAdReward(String), not
        // to the (user, index) form used below.
        if (sdkListener != null) sdkListener.onZjAdReward(json);
    }

    @Override
    public void onZjAdClick() {
        if (sdkListener != null) sdkListener.onZjAdClick();
    }

    @Override
    public void onZjAdReward(String json, int index) {

        if (sdkListener != null) {
            sdkListener.onZjAdReward(user, index);
        }
    }

    @Override
    public void onZjAdLoaded(String adId) {
        if (sdkListener != null) {
            sdkListener.onZjAdLoaded(adId);
        }
    }
}
