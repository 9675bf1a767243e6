/*
 * Holds the activity, position id and listener for a native full-video feed ad and fixes its type
 * name. loadAd() asks loadAd(int) for one ad, and that method is a no-op a subclass must override.
 */
package ad.nativead;

import android.app.Activity;

import com.zj.eltaro.ad.ZjAdListener;
import com.zj.eltaro.ad.natives.ZjNativeFullVideoFeedListener;

import org.json.JSONObject;

public abstract class FeedAdBase {
    public Activity activity;
    public ZjNativeFullVideoFeedListener adListener;
    public JSONObject params;
    public String posId;
    public String adType;
    public ZjAdListener baseAdListener;

    public FeedAdBase(Activity activity, String posId, ZjNativeFullVideoFeedListener adListener) {
        this.activity = activity;
        this.posId = posId;
        this.adType = "NativeFullVideoFeedAd";
        this.adListener = adListener;
    }

    public void loadAd() {
        loadAd(1);
    }

    public void loadAd(int count) {

    }
}
