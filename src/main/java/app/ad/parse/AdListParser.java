/*
 * Turns one JSON response into a list of ad items. It reads the shared zjad_id and trade_id and
 * stores trade_id on the loader as its slotId. It then builds one ZjDspAdItemData from each entry
 * of the "ads" array, copies the shared ids and the caller's ad_id and ad_type onto it, and
 * reports a load-success event for each item.
 */
package app.ad.parse;

import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.ad.AdLoader;
import app.event.report.EventReporter;

public class AdListParser {

    public static List<ZjDspAdItemData> parseAds(AdLoader adLoader, JSONObject data, String ad_id, String ad_type) {
        List<ZjDspAdItemData> adDataList = new ArrayList<>();
        try {
            String zjad_id = data.getString("zjad_id");
            String trade_id = data.getString("trade_id");
            adLoader.slotId = trade_id;

            JSONArray ads = data.getJSONArray("ads");

            for (int i = 0; i < ads.length(); i++) {
                JSONObject adJSONObject = ads.getJSONObject(i);
                ZjDspAdItemData adItem = new ZjDspAdItemData(adJSONObject);
                adItem.zjad_id = zjad_id;
                adItem.trade_id = trade_id;
                adItem.ad_id = ad_id;
                adItem.ad_type = ad_type;
                adDataList.add(adItem);
                //埋点报告
                EventReporter.sendEvent(adItem, "EVENT_LOAD", "SUCCESS");
            }
        } catch (JSONException e) {
        }
        // A JSONException stops parsing but still returns the items added so far. The list is
        // empty if the ids or the ads array are missing, and partial if a later entry fails;
        // slotId may already have been set by then.
        return adDataList;
    }
}
