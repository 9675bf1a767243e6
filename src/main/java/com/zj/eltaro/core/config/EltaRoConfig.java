/*
 * Holds the process-wide SDK settings and per-slot ad config lists, which parse fills and the slot
 * wrappers read through getAdConfig. A lookup walks a slot's list in the order of the init data
 * and returns the first entry that matches the type and whose ad id is not the one that just
 * failed, not the one before it, and not paused by addAdIdLimit. parse, getAdConfig and
 * addAdIdLimit are synchronized on the single instance.
 */
package com.zj.eltaro.core.config;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Ad slot configuration of the mediation SDK: for each aggregate slot id the platform ads to try,
 * in order. Filled from the init response ({"zj_appId":..,"sdkConfigs":{platform:{..}},
 * "adConfigs":{posId:[{"adType","platform","adId","extra","params"}]}}).
 */
public class EltaRoConfig {

    private static EltaRoConfig instance;

    public Context context;
    public String zj_appId = "";
    /** Platform name -> its SDK settings (appId, appKey, ...). */
    public final Map<String, JSONObject> sdkConfigs = new HashMap<>();
    private final Map<String, List<AdConfig>> adConfigs = new HashMap<>();
    /** Platform ad ids paused after an error the platform reports as lasting. */
    private final Set<String> limitedAdIds = new HashSet<>();

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized EltaRoConfig instance() {
        if (instance == null) {
            instance = new EltaRoConfig();
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /** Replaces the slot configuration with the one in the given init data. */
    public synchronized void parse(JSONObject data) {
        // Cleared before the null check, so parse(null) empties both maps, while limitedAdIds and
        // zj_appId are left as they are.
        sdkConfigs.clear();
        adConfigs.clear();
        if (data == null) {
            return;
        }
        // A missing zj_appId key keeps the current value instead of clearing it.
        zj_appId = data.optString("zj_appId", zj_appId);
        JSONObject sdks = data.optJSONObject("sdkConfigs");
        if (sdks != null) {
            for (java.util.Iterator<String> it = sdks.keys(); it.hasNext(); ) {
                String platform = it.next();
                JSONObject cfg = sdks.optJSONObject(platform);
                // Platforms whose value is not a JSON object are skipped.
                if (cfg != null) {
                    sdkConfigs.put(platform, cfg);
                }
            }
        }
        JSONObject slots = data.optJSONObject("adConfigs");
        if (slots != null) {
            for (java.util.Iterator<String> it = slots.keys(); it.hasNext(); ) {
                String posId = it.next();
                JSONArray list = slots.optJSONArray(posId);
                // A slot whose value is not an array still gets an empty list, so lookups for it
                // return null.
                List<AdConfig> configs = new ArrayList<>();
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject o = list.optJSONObject(i);
                    if (o != null) {
                        AdConfig c = new AdConfig();
                        c.adType = o.optString("adType");
                        c.platform = o.optString("platform");
                        // optString turns a missing adType, platform or adId into an empty string
                        // rather than null, so the equals calls in getAdConfig cannot throw, and
                        // isValid later rejects an empty platform or adId.
                        c.adId = o.optString("adId");
                        c.extra = o.optJSONObject("extra");
                        c.params = o.optJSONObject("params");
                        configs.add(c);
                    }
                }
                adConfigs.put(posId, configs);
            }
        }
    }

    public AdConfig getAdConfig(String posId, String adType) {
        return getAdConfig(posId, adType, null, null);
    }

    /**
     * The first usable config of the slot for the ad type, skipping the ad id that just failed
     * and paused ad ids; lastAdId is the id tried before the failing one. Null when none is left.
     */
    public synchronized AdConfig getAdConfig(String posId, String adType, String excludeAdId, String lastAdId) {
        List<AdConfig> configs = adConfigs.get(posId);
        if (configs == null) {
            return null;
        }
        for (AdConfig c : configs) {
            // A config with no adType matches every requested type, and a null request matches
            // every config. Example: for the list [adType RewardVideoAD with adId a, empty adType
            // with adId b], a request for InterstitialAD returns b.
            if (adType != null && c.adType != null && !c.adType.isEmpty() && !adType.equals(c.adType)) {
                continue;
            }
            // A null excludeAdId or lastAdId never matches. An entry with an empty adId can still
            // be returned; the callers' isValid check treats it as no config.
            if (c.adId.equals(excludeAdId) || c.adId.equals(lastAdId) || limitedAdIds.contains(c.adId)) {
                continue;
            }
            return c;
        }
        return null;
    }

    /** Pauses the platform ad id for this run; code and subCode tell why. */
    public synchronized void addAdIdLimit(String adId, int code, int subCode) {
        if (adId != null) {
            // Paused ids stay in the set for the life of the instance, because parse does not
            // clear them.
            limitedAdIds.add(adId);
        }
    }

    public static class AdConfig {
        public String adType;
        public String platform;
        public String adId;
        public JSONObject extra;
        public JSONObject params;

        public boolean isValid() {
            return platform != null && !platform.isEmpty() && adId != null && !adId.isEmpty();
        }
    }
}
