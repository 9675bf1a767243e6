/*
 * Starts the ad SDK from a JSON config that holds an appId. init reads appId and calls
 * SdkInitManager.initWithVersions with the zj app id from EltaRoConfig, unless the manager is
 * already initialized for that same id. It then returns true. A missing config, context or appId
 * key, or any exception, gives false.
 */
package adapter.splash;

import android.content.Context;

import com.zj.eltaro.core.config.EltaRoConfig;

import ad.base.BaseSdkAdapter;
import app.config.AppConfig;
import app.init.SdkInitManager;

import org.json.JSONObject;

public final class SdkConfigAdapter extends BaseSdkAdapter {
    public SdkConfigAdapter(Context context, JSONObject jSONObject) {
        super(context, jSONObject);
    }

    @Override
    public final boolean init() {
        if (config != null && getContext() != null) {
            try {
                String appId = config.getString("appId");
                if (appId != null) {
                    // Only initialise when not yet done for this app id
                    if (!(SdkInitManager.getInstance().initialized && appId.equals(AppConfig.appIdAd))) {
                        EltaRoConfig instance = EltaRoConfig.instance();
                        SdkInitManager.getInstance().initWithVersions(getContext(), instance.zj_appId, "", appId);
                    }
                    // True means the config was usable, whether or not initialisation ran this
                    // time.
                    return true;
                }
            } catch (final Exception ignored) {
            }
        }
        return false;
    }

}
