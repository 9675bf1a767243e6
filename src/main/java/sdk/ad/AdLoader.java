/*
 * Loads ads for one slot from the ad server and hands the parsed list to a subclass. loadAdData
 * checks that the SDK is initialised, builds the query map and sends an HTTP GET with this object
 * as the response listener. The HTTP layer then calls onResult or onError(HttpException), and each
 * outcome becomes exactly one call to the abstract onAdLoaded or onError(SdkError). Subclasses may
 * change logTag before loading, because it is sent as ad_type.
 */
package sdk.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import sdk.ad.action.AdError2;
import app.ad.parse.AdListParser;
import app.config.AppConfig;
import app.init.SdkInitManager;
import sdk.result.SdkError;
import k.i0.c.h.http.HttpRequest;

import org.json.JSONObject;

import org.xutils.ex.HttpException;

public abstract class AdLoader implements HttpRequest.ResponseListener {
    public String slotId;

    /**
     * Held weakly so a pending request does not keep the Activity alive; getActivity returns null
     * once the Activity has been collected.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Sent as zjad_id. The three-argument constructor replaces it only when it is given a non-null
     * value.
     */
    public String placeIdKey = "zjPlaceId";
    public String adId;
    public String logTag = "DspAd";
    public abstract  void onAdLoaded(List<ZjDspAdItemData> ads);
    public abstract void onError(SdkError error);
    private long requestTime;

    public AdLoader(Activity activity, String adId) {
        this.activityRef = new WeakReference(activity);

        this.adId = adId;
    }

    public AdLoader(Activity activity, String placeIdKey, String adId) {
        this.activityRef = new WeakReference(activity);
        this.adId = adId;
        if (placeIdKey != null) {
            this.placeIdKey = placeIdKey;
        }
    }

    @Override
    public void onResult(int code, String response, JSONObject jsonObject, String arg) {
        // Any status other than 200 becomes an SdkError carrying the HTTP code and the raw
        // response text, so a 404 gives code 404.
        if (code != 200) {
            this.onError(SdkError.create(code, response));
        } else {
            List<ZjDspAdItemData> parseList = AdListParser.parseAds(this, jsonObject, this.adId,this.logTag);
            // A null or empty parse result is reported as NO_AD, so onAdLoaded only ever receives
            // a non-empty list.
            if (parseList == null || parseList.size() <= 0) {
                this.onError(AdError2.NO_AD);
                return;
            }

            this.onAdLoaded(parseList);
        }
    }

    @Override
    public void onError(HttpException exception, String msg) {
        // Every transport failure maps to the shared NETWORK_ERROR; the exception and message are
        // not passed on.
        this.onError(AdError2.NETWORK_ERROR);
    }

    public Activity getActivity() {
        return this.activityRef != null ? this.activityRef.get() : null;
    }

    /**
     * Only the first map in params is used. It is applied after the defaults, so a caller entry
     * such as ad_id overrides them. The token is added afterwards and replaces any token in
     * params.
     */
    public void loadAdData(HashMap... params) {
        String init="DspInit.loadAdDataFromServer.init="+SdkInitManager.getInstance().initialized;
        // 判断SDK是否已初始化
        if (!SdkInitManager.getInstance().initialized) {
            this.onError(AdError2.NOT_INITIALIZED);
            return;
        }

        HashMap<String, String> map = new HashMap();
        map.put("zjad_id", this.placeIdKey);
        map.put("ad_id", this.adId);
        map.put("ad_type", logTag);
        if (params.length > 0) {
            map.putAll(params[0]);
        }

        // 有token时随广告请求一起发送
        if(!TextUtils.isEmpty(AppConfig.token)) {
            map.put("token", AppConfig.token);
        }

        //服务器请求
        requestTime = System.currentTimeMillis();
        (new HttpRequest(this)).setTimeout(2).get(k.i0.c.h.http.ApiUrls.ADS_URL + "/api/android/v1/adload", map);
    }
}
