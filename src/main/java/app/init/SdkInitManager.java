/*
 * Singleton that starts the SDK. An init call stores the IDs and context in AppConfig and
 * initialises xUtils, the token store and SdkBootstrap, then sends one signed PUT to the init
 * endpoint. The request carries the stored x_token, the ad app ID and the app and device parameter
 * maps, plus a sign computed over all of them. The initializing flag blocks a second request while
 * one is pending, and onResult or onError clears it. A 200 response marks the SDK initialized and
 * saves the returned token.
 */
package app.init;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.config.AppConfig;
import app.device.AppInfo;
import app.device.DeviceParams;

import sdk.ad.action.SdkBootstrap;
import k.i0.c.h.http.HttpRequest;
import sdk.core.ad.util.sign.SignUtils;

import org.json.JSONObject;

import org.xutils.x;

import org.xutils.ex.HttpException;

/**
 * SDK 的初始化的管理类
 */
public class SdkInitManager implements HttpRequest.ResponseListener {

    private static SdkInitManager instance;

    public String appId;
    /**
     * Set only on a 200 response and never reset here.
     */
    public boolean initialized;
    /**
     * Plain fields without locking, so two threads can both pass the check in requestInit.
     */
    public boolean initializing;

    private SdkInitManager() {
    }

    public static SdkInitManager getInstance() {
        if (instance == null) {
            synchronized (SdkInitManager.class) {
                if (instance == null) {
                    instance = new SdkInitManager();
                }
            }
        }
        return instance;
    }

    private void requestInit(){

        if(!initializing) {
            initializing = true;

            Map<String, String> params = new HashMap<>();

            // An empty stored token is left out of the request rather than sent as "".
            if(AppConfig.xToken != null && !"".contentEquals(AppConfig.xToken)){
                params.put("x_token", AppConfig.xToken);
            }
            params.put("app_id_ad", AppConfig.appIdAd);
            // The app map and device map are cached after their first build, so retries send the
            // same values apart from location.
            params.putAll(AppInfo.getCommonParams());
            params.putAll(DeviceParams.getCommonParams());

            // Computed before "sign" is added, so the signature covers every other parameter. Any
            // parameter added after this line would not be covered.
            String sign = SignUtils.encode(SignUtils.digest(SignUtils.joinParams(params, true, false)));
            params.put("sign", sign);

            String url = k.i0.c.h.http.ApiUrls.DSP_SERVICE_URL + "/api/android/v1/init";
            String thisLog = "DspInit.params=" + params.toString();

            new HttpRequest(this).setTimeout(3).put(url, params);
        }

    }



    @Override
    public void onResult(int code, String msg, JSONObject data, String tag) {

        if(code == 200){
            initialized = true;

            try {
                String token = data.getString("token");
                // getString throws when "token" is missing, and the catch below absorbs that,
                // leaving the token unchanged.
                if(token != null) {
                    AppConfig.setToken(token);
                }
            }catch(Exception e){
                String thisLog = "DspInit.token.e=" + e.toString();
            }

        }else {
            String thisLog = "DspInit.token.code=" + code + ",msg=" + msg;
        }

        // Cleared whatever the code is, so a failed init can be retried by calling init again.
        initializing = false;
    }

    @Override
    public void onError(HttpException e, String msg) {
        initializing = false;
    }

    /**
     * 初始化插件
     * @param context 主应用的 Application Context
     * @param appIdAd 广告服务分配的广告 ID
     */
    public void init(Context context, String appIdAd){
        // context must be the Application instance, since it is cast to Application below. Any
        // other Context throws ClassCastException.
        AppConfig.context = context;

        // Must be set before requestInit, because AppInfo caches appIdAd in its map on the first
        // build.
        AppConfig.appIdAd = appIdAd;

        x.Ext.init((Application) context);

        // Loads xToken from preferences, and requestInit reads it right after, so this must come
        // first.
        AppConfig.init(context);

        SdkBootstrap.init((Application) context);

        requestInit();
    }

    /**
     * 初始化插件，提供 SDK 版本号和主应用 ID
     * @param context 主应用的 Application Context
     * @param appId 主应用 ID
     * @param sdkVersion SDK 版本号
     * @param appIdAd 广告服务分配的广告 ID
     */
    public void initWithVersions(Context context, String appId, String sdkVersion, String appIdAd){
        AppConfig.context = context;

        AppConfig.appIdAd = appIdAd;
        // These values are frozen into AppInfo's cached map by the first requestInit. They only
        // take effect if this overload is called before any other init.
        AppConfig.appIdZj = appId;
        AppConfig.sdkVersionZj = sdkVersion;

        x.Ext.init((Application) context);

        AppConfig.init(context);

        SdkBootstrap.init((Application) context);

        requestInit();
    }

}
