/*
 * Initializes the ad SDK for the app ID taken from the adapter's JSON config. init returns true
 * when the SDK is already initialized with that same app ID, or after initializing it with
 * multi-process mode enabled. It returns false when config or context is missing, or when any
 * exception occurs, such as getString failing on a missing appId key.
 */
package adapter.ads;

import android.content.Context;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.APPStatus;

import org.json.JSONObject;

import ad.base.BaseSdkAdapter;

public class GdtSdkInitializer extends BaseSdkAdapter {
    private static final String TAG = "n";

    public GdtSdkInitializer(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
    }

    @Override
    public final boolean init() {
        boolean result = false;
        if (config != null && getContext() != null) {
            try {
                String appId = config.getString("appId");
                if (appId != null) {
                    GDTADManager manager = GDTADManager.getInstance();
                    APPStatus appStatus = manager.getAppStatus();
                    // A different app ID, or no earlier initialization, leads to a fresh initWith
                    // call; a matching one is left as it is.
                    if (manager.isInitialized() && appStatus.getAPPID().equals(appId)) {
                        result = true;
                    } else {
                        MultiProcessFlag.setMultiProcess(true);
                        manager.initWith(getContext(), appId);
                        result = true;
                    }
                }
            } catch (Exception e) {
                result = false;
            }
        }
        return result;
    }

}
