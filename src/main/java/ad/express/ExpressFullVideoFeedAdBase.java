/*
 * Holds what an express full-video feed ad needs (host activity, position id, listener, render
 * size and an optional container) and leaves all loading and resume work to subclasses. The
 * constructors only store their arguments. loadAd() forwards to loadAd(int) with a count of 1, and
 * that method does nothing here, so a subclass must override loadAd(int) before anything is
 * loaded.
 */
package ad.express;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.eltaro.ad.ZjAdListener;
import com.zj.eltaro.ad.ZjSize;
import com.zj.eltaro.ad.express.ZjExpressFullVideoFeedListener;

import org.json.JSONObject;

public abstract class ExpressFullVideoFeedAdBase {
    public Activity activity;
    public ZjExpressFullVideoFeedListener adListener;
    public JSONObject params;
    public String posId;
    public String adType;
    public ZjAdListener baseAdListener;
    /**
     * Null when the three-argument constructor is used, because it chains with a null size.
     */
    public ZjSize viewSize;
    /**
     * Only the five-argument constructor sets this, so it stays null with either of the other
     * constructors.
     */
    public ViewGroup viewContain;

    /**
     * @param expressViewHeight 布局容器实际可以渲染广告部分的宽高
     */
    public ExpressFullVideoFeedAdBase(Activity activity, String posId,
                                      ZjSize expressViewHeight, ViewGroup adContain, ZjExpressFullVideoFeedListener adListener) {
        this.activity = activity;
        this.posId = posId;
        this.adType = "ExpressFullVideoFeedAd";
        this.adListener = adListener;
        this.viewSize = expressViewHeight;
        this.viewContain = adContain;
    }

    /**
     * @param expressViewHeight 布局容器实际可以渲染广告部分的宽高
     */
    public ExpressFullVideoFeedAdBase(Activity activity, String posId,
                                      ZjSize expressViewHeight, ZjExpressFullVideoFeedListener adListener) {
        this.activity = activity;
        this.posId = posId;
        this.adType = "ExpressFullVideoFeedAd";
        this.adListener = adListener;
        this.viewSize = expressViewHeight;
    }

    public ExpressFullVideoFeedAdBase(Activity activity, String posId,
                                      ZjExpressFullVideoFeedListener adListener) {
        this(activity, posId, null, adListener);
    }

    public void onResume() {

    }

    public void loadAd() {
        loadAd(1);
    }

    /**
     * Default is a no-op: count is the number of ads requested, and overriding this method is what
     * makes both loadAd overloads work.
     */
    public void loadAd(int count) {

    }
}
