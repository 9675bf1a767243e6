/*
 * Walks the per-platform configs in EltaRoConfig and builds the initializer for each platform name
 * not yet started. A name goes into the static started set only when its init returns true, so
 * later calls retry failures and skip successes. Being synchronized, concurrent calls cannot start
 * one platform twice.
 */
package lib.ads.sdk.init;

import android.content.Context;

import com.zj.eltaro.core.config.EltaRoConfig;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ad.base.BaseSdkAdapter;
import ad.provider.kwad.KsSdkInitializer;
import adapter.ads.GdtSdkInitializer;
import adapter.splash.SdkConfigAdapter;
import sdk.ad.fullscreen.AppInitAdapter;

/**
 * Starts each platform SDK named in the mediation config once, before an ad of it is created.
 */
public class SdkInit {

    private static final Set<String> started = new HashSet<>();

    public static synchronized void init() {
        EltaRoConfig config = EltaRoConfig.instance();
        Context context = config.getContext();
        // Without a context nothing starts, and a later call can simply try again.
        if (context == null) {
            return;
        }
        for (Map.Entry<String, JSONObject> e : config.sdkConfigs.entrySet()) {
            String platform = e.getKey();
            if (started.contains(platform)) {
                continue;
            }
            BaseSdkAdapter adapter = null;
            // Both names use the same initializer class but are tracked separately, so each one is
            // started once.
            if (platform.equals("gdt") || platform.equals("GDT2")) {
                adapter = new GdtSdkInitializer(context, e.getValue());
            } else if (platform.equals("ZJ")) {
                adapter = new SdkConfigAdapter(context, e.getValue());
            } else if (platform.equals("ks")) {
                adapter = new KsSdkInitializer(context, e.getValue());
            } else if (platform.equals("MTG")) {
                adapter = new AppInitAdapter(context, e.getValue());
            }
            // A name with no matching initializer gets no adapter and is looked at again on every
            // call.
            if (adapter != null && adapter.init()) {
                started.add(platform);
            }
        }
    }
}
