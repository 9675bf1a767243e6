/*
 * Starts the MBridge helper SDK from a JSON config. init reads appId and appKey and hands both to
 * SdkHelper.init, with a callback that only logs the outcome, then returns true. A missing config
 * or context, a missing key in the JSON, or any exception gives false.
 */
package sdk.ad.fullscreen;

import android.content.Context;
import android.util.Log;

import com.zj.eltaro.network.mbridge.helper.InitCallback;

import ad.base.BaseSdkAdapter;

import org.json.JSONObject;

public class AppInitAdapter extends BaseSdkAdapter {
    private static final String TAG = "";

    public AppInitAdapter(Context context, JSONObject jSONObject) {
        super(context, jSONObject);
    }

    @Override
    public final boolean init() {
        if (config != null && getContext() != null) {
            try {
                final String appId = config.getString("appId");
                // getString throws when the key is absent, so a config without appKey ends in the
                // catch and returns false.
                final String appKey = config.getString("appKey");
                if (appId != null) {
                    com.zj.eltaro.network.mbridge.helper.SdkHelper.getInstance().init(getContext(), appKey, appId, new InitCallback() {

                        @Override
                        public final void onInitSuccess() {
                            Log.e("SDKInitStatus", "onInitSuccess");
                        }

                        @Override
                        public final void onInitFail() {
                            Log.e("SDKInitStatus", "onInitFail");
                        }
                    });
                    // True is returned as soon as init has been called, before the callback
                    // reports whether it worked.
                    return true;
                }
            } catch (Exception ignored) {
            }
        }
        return false;
    }
}
