/*
 * Sends an ad log event through LogSender with a caller-supplied Context, for classes such as
 * RewardAd that keep no Context of their own; the empty callback ignores the result.
 */
package ad.base;

import android.content.Context;

import org.json.JSONObject;

import sdk.core.ad.channel.log.AdLogEvent;
import sdk.core.ad.channel.log.LogSender;
import sdk.core.ad.net.http.callback.LogCallback;

public class AdLogHost {
    public void onZjPushLog(Context context, AdLogEvent adLog) {
        new LogSender(context, new LogCallback() {
            @Override
            public void onLog(JSONObject postObject, String errorMsg) {
            }
        }).send(adLog);
    }
}
