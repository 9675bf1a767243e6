/*
 * Stand-in for the app's backend (see Backend): the ad services the app's ad layers call on the
 * backend's host (k.i0.c.h.http.ApiUrls). They answer in their own envelope {code, msg, data},
 * code 200 = success, which the ad layers parse (k.i0.c.h.http.HttpRequest, SdkConfig).
 * - api/android/v1/init, GET: the mediation's slot list of an app key (com.zj.eltaro: zj_appId,
 *   sdkConfigs, adConfigs); PUT: the own ad platform's start for its ad app id (app_id_ad),
 *   answering a new token.
 * - api/android/v1/adload: the own platform's ads of an ad unit (ad_id) for a token; a unit
 *   without ads answers an empty list (no fill).
 * - api/android/v1/events: an ad event report, recorded; api/app/v2/log: an ad log record of the
 *   mediation (a JSON body), recorded.
 * - the files the seeded ads name (creatives, landing pages, download files): plain placeholders.
 * Seed: data/ad_platform.json ("apps": app key -> slot list; "units": ad id -> ads, with file
 * paths relative to this server). State added here: "ad_tokens" (token -> ad app id),
 * "ads_served" (one entry per answered load: trade_id, zjad_id, ad_id, ad_item_ids),
 * "ad_events" (the reported events' fields), "ad_logs" (the log records).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

final class AdApi {

    /** code of a request the ad services refuse. */
    static final int CODE_BAD_REQUEST = 400;
    /** code of an ad request without a token from the own platform's start. */
    static final int CODE_NO_TOKEN = 401;
    /** code of an unknown app key or ad app id. */
    static final int CODE_UNKNOWN_APP = 404;

    private AdApi() {
    }

    static void register(final Backend backend) {
        backend.state.putIfAbsent("ad_platform", new JSONObject());
        backend.state.putIfAbsent("ad_tokens", new JSONObject());
        backend.state.putIfAbsent("ads_served", new JSONArray());
        backend.state.putIfAbsent("ad_events", new JSONArray());
        backend.state.putIfAbsent("ad_logs", new JSONArray());
        JSONObject seed = backend.stateObject("ad_platform");
        JSONObject apps = seed.containsKey("apps") ? seed.getJSONObject("apps") : new JSONObject();
        JSONObject units = seed.containsKey("units") ? seed.getJSONObject("units") : new JSONObject();
        seed.put("apps", apps);
        seed.put("units", units);

        backend.route("api/android/v1/init", request -> {
            if ("PUT".equals(request.method)) {
                String adAppId = request.param("app_id_ad");
                if (!platformApps(apps).contains(adAppId)) {
                    return answer(CODE_UNKNOWN_APP, "unknown ad app id: " + adAppId, null);
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                backend.stateObject("ad_tokens").put(token, adAppId);
                JSONObject data = new JSONObject();
                data.put("token", token);
                return answer(200, "ok", data);
            }
            JSONObject app = apps.getJSONObject(String.valueOf(request.param("app_key")));
            return app == null ? answer(CODE_UNKNOWN_APP, "unknown app key", null) : answer(200, "ok", app);
        });

        backend.route("api/android/v1/adload", request -> {
            String token = request.param("token");
            if (token == null || !backend.stateObject("ad_tokens").containsKey(token)) {
                return answer(CODE_NO_TOKEN, "no token", null);
            }
            String adId = request.param("ad_id");
            if (adId == null || request.param("zjad_id") == null) {
                return answer(CODE_BAD_REQUEST, "missing ad_id or zjad_id", null);
            }
            int count = request.param("ad_count") == null ? 1 : Math.max(1, Integer.parseInt(request.param("ad_count")));
            JSONArray stock = units.containsKey(adId) ? units.getJSONArray(adId) : new JSONArray();
            JSONArray ads = new JSONArray();
            JSONArray itemIds = new JSONArray();
            for (int i = 0; i < stock.size() && ads.size() < count; i++) {
                JSONObject ad = withUrls(backend, JSON.parseObject(stock.getJSONObject(i).toJSONString()));
                ads.add(ad);
                itemIds.add(ad.getString("ad_item_id"));
            }
            JSONObject data = new JSONObject();
            data.put("zjad_id", request.param("zjad_id"));
            data.put("trade_id", UUID.randomUUID().toString().replace("-", ""));
            data.put("ads", ads);
            JSONObject served = new JSONObject();
            served.put("trade_id", data.getString("trade_id"));
            served.put("zjad_id", request.param("zjad_id"));
            served.put("ad_id", adId);
            served.put("ad_item_ids", itemIds);
            JSONArray servedList = (JSONArray) backend.state.get("ads_served");
            synchronized (servedList) {
                servedList.add(served);
            }
            return answer(200, "ok", data);
        });

        backend.route("api/android/v1/events", request -> {
            if (request.param("event") == null || request.param("trade_id") == null) {
                return answer(CODE_BAD_REQUEST, "missing event or trade_id", null);
            }
            JSONArray events = (JSONArray) backend.state.get("ad_events");
            synchronized (events) {
                events.add(new JSONObject(new java.util.LinkedHashMap<>(request.params)));
            }
            return answer(200, "ok", null);
        });

        backend.route("api/app/v2/log", request -> {
            ((JSONArray) backend.state.get("ad_logs")).add(new JSONObject(new java.util.LinkedHashMap<>(request.params)));
            return answer(200, "ok", null);
        });

        for (Object list : units.values()) {
            for (Object ad : (JSONArray) list) {
                for (String path : files((JSONObject) ad)) {
                    backend.route(path, request -> file(path));
                }
            }
        }
    }

    /** The own platform's ad app ids of the seeded apps (sdkConfigs.ZJ.appId). */
    private static java.util.Set<String> platformApps(JSONObject apps) {
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (Object app : apps.values()) {
            JSONObject sdks = ((JSONObject) app).getJSONObject("sdkConfigs");
            if (sdks != null && sdks.getJSONObject("ZJ") != null) {
                ids.add(sdks.getJSONObject("ZJ").getString("appId"));
            }
        }
        return ids;
    }

    private static Backend.Raw answer(int code, String msg, Object data) {
        JSONObject body = new JSONObject(true);
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", data);
        return new Backend.Raw("application/json; charset=utf-8", JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
    }

    /** The file paths an ad names: creative, thumbnail, logo, video, landing page, download. */
    private static java.util.List<String> files(JSONObject ad) {
        java.util.List<String> paths = new java.util.ArrayList<>();
        for (String key : new String[]{"image", "image_thumb", "logo"}) {
            if (ad.getString(key) != null) paths.add(ad.getString(key));
        }
        JSONObject video = ad.getJSONObject("video");
        if (video != null && video.getString("url") != null) paths.add(video.getString("url"));
        JSONObject action = ad.getJSONObject("click_action");
        if (action != null && action.getString("page") != null) paths.add(action.getString("page"));
        if (action != null && action.getString("apk_url") != null) paths.add(action.getString("apk_url"));
        return paths;
    }

    /** The ad with each file path it names made into a URL on this server. */
    private static JSONObject withUrls(Backend backend, JSONObject ad) {
        for (String key : new String[]{"image", "image_thumb", "logo"}) {
            if (ad.getString(key) != null) ad.put(key, backend.baseUrl() + ad.getString(key));
        }
        JSONObject video = ad.getJSONObject("video");
        if (video != null && video.getString("url") != null) video.put("url", backend.baseUrl() + video.getString("url"));
        JSONObject action = ad.getJSONObject("click_action");
        for (String key : new String[]{"page", "apk_url"}) {
            if (action != null && action.getString(key) != null) action.put(key, backend.baseUrl() + action.getString(key));
        }
        return ad;
    }

    /** A plain placeholder for a file an ad names: the placeholder picture, a short page, a small file. */
    private static Backend.Raw file(String path) {
        if (path.endsWith(".png")) {
            return new Backend.Raw("image/png", Backend.PLACEHOLDER_PNG);
        }
        if (path.endsWith(".html")) {
            return new Backend.Raw("text/html; charset=utf-8", "<html><body>Ad page</body></html>".getBytes(StandardCharsets.UTF_8));
        }
        String type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        return new Backend.Raw(type, ("placeholder " + path).getBytes(StandardCharsets.UTF_8));
    }
}
