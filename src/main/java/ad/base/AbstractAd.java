/*
 * Holds the state every ad shares: a weak reference to the host Activity, the listener, position
 * ids, type and params. Show, click, load and error events go to the listener only when one is
 * set. The zjAd* helpers each build a fixed error code and message and route it through
 * onZjAdError, so a subclass that overrides that method also receives them. onZjPushLog hands a
 * log event to LogSender using whatever Activity is still reachable.
 */
package ad.base;

import android.app.Activity;

import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjAdListener;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import sdk.core.ad.channel.log.AdLogEvent;
import sdk.core.ad.channel.log.LogSender;
import sdk.core.ad.net.http.callback.LogCallback;

public abstract class AbstractAd {

    /**
     * Weak so the ad does not keep a finished Activity alive; getActivity returns null once it has
     * been collected or if this field is null.
     */
    public WeakReference<Activity> activityReference;

    public ZjAdListener baseAdListener;

    /**
     * 广告位id
     */
    public String posId;

    /**
     * 广告类型。
     */
    public String adType;

    public JSONObject params;

    public String zjPosId;


    public AbstractAd(Activity activity, String adId, ZjAdListener baseAdListener) {

        this.activityReference = new WeakReference<>(activity);
        this.posId = adId;
        this.baseAdListener = baseAdListener;

    }


    public Activity getActivity() {
        Activity obj = null;
        if (activityReference != null) {
            obj = activityReference.get();
        }
        return obj;
    }


    public void onZjAdShow() {
        if (baseAdListener != null) {
            baseAdListener.onZjAdShow();
        }
    }

    public void onZjAdError(ZjAdError zjAdError) {
        if (baseAdListener != null) {
            baseAdListener.onZjAdError(zjAdError);
        }
    }

    public void onZjAdClicked() {
        if (baseAdListener != null) {
            baseAdListener.onZjAdClicked();
        }
    }

    /**
     * Goes through onZjAdError rather than the listener directly, so overrides such as BannerAd's
     * see this error too.
     */
    public void zjAdNotLoaded() {
        onZjAdError(new ZjAdError(999001, "广告尚未加载成功！"));
    }

    public void onZjAdLoaded() {
        if (baseAdListener != null) {
            baseAdListener.onZjAdLoaded();
        }
    }

    public void zjAdRenderFail() {
        onZjAdError(new ZjAdError(999004, "广告渲染失败！"));
    }


    /**
     * 广告未找到
     */
    public void zjAdNotFound() {
        onZjAdError(new ZjAdError(999000, "未找到广告位"));
    }


    public void zjAdHasShown() {
        onZjAdError(new ZjAdError(999002, "此条广告已经展示过，请再次请求广告后进行广告展示！"));
    }

    public void zjAdHasInvalid() {
        onZjAdError(new ZjAdError(999003, "广告已过期，请重新请求广告后进行广告展示！"));
    }


    /**
     * getActivity may return null here if the Activity is gone; the callback is empty, so the
     * outcome of the send is not acted on.
     */
    public void onZjPushLog(AdLogEvent adLog) {

        new LogSender(getActivity(), new LogCallback() {
            @Override
            public void onLog(JSONObject postObject, String errorMsg) {
            }
        }).send(adLog);
    }

    /**
     * Default value for subclasses that do not override it.
     */
    public int getExt() {
        return -1;
    }
}
