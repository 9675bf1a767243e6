/*
 * Holds the mediation SDK's app key and context in a lazily created singleton and offers a
 * blocking form-encoded HTTP call that returns parsed JSON. InitTask starts the SDK. Its
 * constructor parses a previously saved configuration into EltaRoConfig and runs SdkInit.init on
 * the calling thread. In the background it then fetches a new one by GET with the app key. A reply
 * with code 200 is parsed, starts SdkInit again and replaces the saved copy. appKey has to be set
 * before the task executes, or an empty key is sent.
 */
package lib.sdk.core.base;

import android.content.Context;
import android.os.AsyncTask;

import com.zj.eltaro.core.config.EltaRoConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import k.i0.c.h.http.ApiUrls;
import lib.ads.sdk.init.SdkInit;

/**
 * Settings of the mediation SDK (app key, context) and its start: the slot configuration saved
 * by the last start is used at once, and a fresh one is fetched in the background.
 */
public class SdkConfig {
    /**
     * Preference key under which the last fetched configuration is kept.
     */
    private static final String SAVED_CONFIG = "eltaro_config";
    private static SdkConfig instance;
    public static boolean debug;

    public Context context;
    public String appKey;
    public String[] configs;

    public static synchronized SdkConfig getInstance() {
        if (instance == null) {
            instance = new SdkConfig();
        }
        return instance;
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    /** Sends a form request and returns the response object, or throws. */
    public static JSONObject request(String method, String url, Map<String, String> params) throws Exception {
        // Pairs are URL-encoded in UTF-8 and joined with '&': key app_key with value "a b" gives
        // app_key=a+b. A null value is sent empty.
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        boolean get = "GET".equals(method);
        // GET appends the form after '?'; any other method sends it as the request body instead.
        HttpURLConnection conn = (HttpURLConnection) new URL(get ? url + "?" + form : url).openConnection();
        try {
            // Connecting and each read give up after 5 seconds, and the timeout exception goes to
            // the caller.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod(method);
            if (!get) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // getInputStream throws for error statuses (400 and above), so such replies surface as
            // exceptions, not parsed bodies.
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                // Copies 4096-byte chunks until the end of the stream, then decodes the whole body
                // as UTF-8. A body that is not a JSON object throws.
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                return new JSONObject(buf.toString("UTF-8"));
            }
        } finally {
            // Disconnects on both success and exception, after the streams have closed.
            conn.disconnect();
        }
    }

    /**
     * Loads the slot configuration: the saved one right away, then the service's
     * ({code: 200, msg, data}) from ApiUrls.INIT_URL, which is saved for the next start. Each
     * time a configuration is known, the platform SDKs it names are started (SdkInit).
     */
    public static class InitTask extends AsyncTask<Void, Void, JSONObject> {
        private final SdkConfig config;
        private final Context context;

        public InitTask(SdkConfig config, Context context) {
            this.config = config;
            this.context = context;
            EltaRoConfig eltaRoConfig = EltaRoConfig.instance();
            // The context is handed to EltaRoConfig even when it is null, before anything is
            // parsed.
            eltaRoConfig.context = context;
            if (context != null) {
                String saved = PreferenceStore.getInstance(context).getString(SAVED_CONFIG);
                // A saved configuration lets slots be configured before the network answers. An
                // unparsable one is ignored, and the fetch still runs.
                if (saved != null && !saved.isEmpty()) {
                    try {
                        eltaRoConfig.parse(new JSONObject(saved));
                        // SdkInit.init runs synchronously inside the constructor, on whichever
                        // thread builds the task.
                        SdkInit.init();
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            try {
                Map<String, String> params = new java.util.HashMap<>();
                params.put("app_key", config.appKey == null ? "" : config.appKey);
                JSONObject result = request("GET", ApiUrls.INIT_URL, params);
                // Only code 200 counts. Any other code, a missing data object, a network failure
                // or bad JSON ends as null, which onPostExecute treats as no update.
                if (result.optInt("code") == 200) {
                    return result.optJSONObject("data");
                }
            } catch (Exception ignored) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject data) {
            if (data == null) {
                return;
            }
            // Parsing and init repeat with the new data even after the saved copy ran them, so
            // SdkInit.init can run twice in one start.
            EltaRoConfig.instance().parse(data);
            SdkInit.init();
            if (context != null) {
                // Saved last, to be the configuration the next start's constructor loads.
                PreferenceStore.getInstance(context).putString(SAVED_CONFIG, data.toString());
            }
        }
    }
}
