/*
 * Helpers for ad tests. start brings up the mediation and blocks until the platform's init flag is
 * set. served and events read what the backend recorded in its ads_served and ad_events arrays.
 * Both readers lock on the array itself, the same lock the backend's handlers take when they add
 * entries, because entries arrive on HTTP threads while the test reads.
 */
package testsupport;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zallenex.zallenex.WrapperApplication;
import com.zj.eltaro.EltaRo;

import java.util.ArrayList;
import java.util.List;

import app.init.SdkInitManager;
import backend.Backend;

/** The ad layers as the splash starts them, and what the backend stand-in's ad services received. */
public final class Ads {

    private Ads() {
    }

    /** Starts the mediation with the configs' app key, as SplashActivity does; waits for the own ad platform's token. */
    public static void start() {
        EltaRo.init(WrapperApplication.getAppContext(), WrapperApplication.getConfigs().ad_media_id);
        // Await also drains the main looper, so init callbacks posted there get to run, and it
        // fails the test after 10 s.
        Await.await(() -> SdkInitManager.getInstance().initialized);
    }

    /** The last ad load the backend answered for the mediation slot, or null. */
    public static JSONObject served(Backend backend, String slot) {
        JSONObject last = null;
        JSONArray loads = (JSONArray) backend.state.get("ads_served");
        synchronized (loads) {
            // The loop keeps overwriting, so the result is the latest matching load. It is null
            // when the slot was never answered.
            for (Object load : loads) {
                if (slot.equals(((JSONObject) load).getString("zjad_id"))) {
                    last = (JSONObject) load;
                }
            }
        }
        return last;
    }

    /** The names of the events the backend received for the answered load, in order. */
    public static List<String> events(Backend backend, JSONObject served) {
        List<String> names = new ArrayList<>();
        JSONArray events = (JSONArray) backend.state.get("ad_events");
        synchronized (events) {
            for (Object event : events) {
                // Events are matched to a load by trade_id, which the backend draws fresh for each
                // load it answers.
                if (served.getString("trade_id").equals(((JSONObject) event).getString("trade_id"))) {
                    names.add(((JSONObject) event).getString("event"));
                }
            }
        }
        return names;
    }
}
