/*
 * Static entry point of the SDK. init fills the DeviceIdHelper singleton with stored and freshly
 * read device ids, saves the mdId, starts MdidSdkHelper with that helper, fills the SdkConfig
 * singleton and launches the asynchronous SdkConfig.InitTask. addDrawCount builds an
 * AddDrawCountTask from app_key, user_id and code_no, adds a secret taken from appKey and userId,
 * and executes it. EltaRoManager receives the appKey here as appID, and playGame later forwards it
 * to the game page, so init must run before playGame or appId travels as null.
 */
package com.zj.eltaro;

import android.app.Application;
import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.zj.eltaro.core.DeviceId.ZjDeviceId;

import java.util.HashMap;
import java.util.Map;

import lib.sdk.core.api.task.AddDrawCountTask;
import lib.sdk.core.base.device.DeviceIdHelper;
import lib.sdk.core.base.net.callback.LogCallback;
import lib.sdk.core.base.PreferenceStore;
import lib.sdk.core.base.SdkConfig;

import org.json.JSONObject;

import org.xutils.x;

public class EltaRo {

    public static final String SDKVER = "2.3.0.0";
    public static final int DEX_VER = 0;

    /**
     * 初始化sdk
     *
     * @param context  当前环境
     * @param appKey   应用appId
     */
    public static void init(Context context, String appKey) {
        // Delegates with configs null, so SdkConfig.configs ends up null.
        init(context, appKey, null);
    }

    /**
     * 初始化sdk
     *
     * @param context  当前环境
     * @param appKey   应用appId
     * @param configs  不需要传
     */
    public static void init(Context context, String appKey, String[] configs) {
        // This singleton collects the ids and is handed to MdidSdkHelper.InitSdk below.
        DeviceIdHelper no = DeviceIdHelper.getInstance();

        // A null context leaves any context already on the helper in place, but PreferenceStore
        // and the later steps still receive the null.
        if (context != null) {
            no.context = context;
        }

        // 尝试获取oaid并保存
        PreferenceStore prefer = PreferenceStore.getInstance(context);
        // Once the hasMdIdLoad flag is stored, ids saved by an earlier run are loaded into the
        // helper before anything else.
        if (prefer.getBoolean("hasMdIdLoad")) {       // 从本地存储获取oaid
            no.oaId = prefer.getString("oaId");
            no.vaId = prefer.getString("vaId");
            no.aaId = prefer.getString("aaId");
            no.mdId = prefer.getString("mdId");
        }
        // 尝试从厂商api获取mdId
        no.mdId = ZjDeviceId.getMdId(context);
        prefer.putString("mdId", no.mdId);

        long timeB = System.currentTimeMillis();
        int isSupport = MdidSdkHelper.InitSdk(context, true, no);
        long timeC = System.currentTimeMillis();
        no.getClass().getSimpleName();


        String returnValue = "return value: " + String.valueOf(isSupport);


        // The SdkConfig singleton carries context, appKey and configs into InitTask.
        SdkConfig config = SdkConfig.getInstance();
        config.context = context;
        config.appKey = appKey;
        config.configs = configs;
        // The cast needs context to be the Application itself; an Activity throws
        // ClassCastException here, after the device-id steps have already run.
        x.Ext.init((Application) context);
        x.Ext.setDebug(true);
        // EltaRoManager.playGame reads appID and puts it into the game Intent.
        EltaRoManager.instance().appID = appKey;

        // 异步初始化
        new SdkConfig.InitTask(config, context).execute();
    }

    /**
     * 添加一次
     *
     * @param appid   应用Appid
     * @param uid     Uid
     * @param code_no codeNo(用户自定义)
     * @param cb      回调
     */
    public static void addDrawCount(String appid, String uid, String code_no, final EltaRoCallback cb) {
        // The task is built first because its appKey, userId and codeNo fields supply the request
        // parameters below.
        AddDrawCountTask addDrawCount = new AddDrawCountTask(appid, uid, code_no, new LogCallback() {
            @Override
            public void onResult(JSONObject result, String error) {
                if (result != null) {
                    try {
                        int statusCode = result.getInt("code");
                        String status = result.getString("data");
                    } catch (Exception ignore) {
                    }
                }
            }
        });
        // Only app_key, user_id and code_no go into formatMap; secret is added afterwards, so it
        // is not part of that input.
        Map<String, String> params = new HashMap<>();
        params.put("app_key", addDrawCount.appKey);  //appid
        params.put("user_id", addDrawCount.userId);  //Uid
        params.put("code_no", addDrawCount.codeNo); //codeNo

        try {
            String formatMapJson = AddDrawCountTask.formatMap(params);
            // The secret is AddDrawCountTask.sign applied to appKey followed by userId. For
            // example, appKey "a1" and userId "u9" sign the string "a1u9", and code_no plays no
            // part.
            String formatMapJsonMd5 = AddDrawCountTask.sign(addDrawCount.appKey + addDrawCount.userId);
            params.put("secret", formatMapJsonMd5);
            // Any exception from formatMap, sign or execute is caught and dropped, so a failure
            // here ends without a result.
            addDrawCount.execute(params);
        } catch (Exception ignore) {
        }
    }

    /**
     * 是否是调试模式
     *
     * @param b 是否debug
     */
    public static void setIsDebug(boolean b) {
        // Only SdkConfig's debug flag changes; init separately turns x.Ext debug on.
        SdkConfig.setDebug(b);
    }

    /**
     * 回调类
     */
    public interface EltaRoCallback {

    }

    /**
     * 获取SDK manager
     */
    public static EltaRoManager sdkManager() {
        // Returns the same lazily created singleton that init writes appID into.
        return EltaRoManager.instance();
    }
}
