package adapter.splash;

import android.content.Context;

import com.zj.eltaro.core.config.EltaRoConfig;

import ad.base.BaseSdkAdapter;
import sdk.ads.core.SdkManager;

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
                    if (!(SdkManager.isInitialized() && SdkManager.getAppId().equals(appId))) {
                        EltaRoConfig instance = EltaRoConfig.instance();
                        SdkManager.init(getContext(), instance.zj_appId, "", appId);
                    }
                    return true;
                }
            } catch (final Exception ignored) {
            }
        }
        return false;
    }

}
