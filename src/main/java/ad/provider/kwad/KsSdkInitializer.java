/*
 * Starts KsAdSDK from a JSON configuration and reports whether it succeeded. init reads the appId
 * string from the config and calls KsAdSDK.init with notification display and debug mode on, then
 * returns the SDK's result.
 */
package ad.provider.kwad;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import adapter.ads.GdtSdkInitializer;
import ad.base.BaseSdkAdapter;

import org.json.JSONObject;

public final class KsSdkInitializer extends BaseSdkAdapter {

    private static final String TAG = GdtSdkInitializer.class.getSimpleName();

    public KsSdkInitializer(Context context, JSONObject jSONObject) {
        super(context, jSONObject);
    }

    @Override // ad.base.BaseSdkAdapter
    public final boolean init() {
        // A missing config or context fails at once with false.
        if (config == null || getContext() == null)  return false;
        try {
            // getString throws when appId is absent, and the catch below then leads to the false
            // return.
            String appId = config.getString("appId");
            "ZjKsSdkInitAdapter.objAppId=".concat(String.valueOf(appId));
            if (appId != null) return KsAdSDK.init(getContext(), new SdkConfig.Builder().appId(appId).showNotification(true).debug(true).build());
        } catch (Exception e) {
            String message = "ZjKsSdkInitAdapter.e=" + e.toString();
        }
        // Reached after a caught exception or when appId is null.
        return false;
    }
}
