/*
 * Holds one ad slot's identity and its latest event, and turns them into the JSON object that
 * LogSender posts.
 */
package sdk.core.ad.channel.log;

import org.json.JSONObject;

/**
 * One ad log record: the slot, platform and ad type, and the last event logged on it.
 */
public class AdLogEvent {
    /**
     * type and adType are alternative names for one value, as are zj_pm, platformCode and
     * platform; toJson uses the first non-null of each group.
     */
    public String type;
    public String zj_pm;
    public String posId;
    /** The names some ad bases use for type, platform and platform ad id. */
    public String adType;
    public String platform;
    public String platformCode;
    public String platformPosId;
    public String event;
    public String message;
    public long time;

    public AdLogEvent(String platform, String posId) {
        this.zj_pm = platform;
        this.posId = posId;
    }

    /** Records an event (Event_Start, Event_Show, Event_Click, Event_Error) with its message. */
    public void log(String event, String message) {
        // Each call overwrites the previous event, message and time, so a record carries only its
        // latest event.
        this.event = event;
        this.message = message;
        this.time = System.currentTimeMillis();
    }

    /**
     * Both aliases only forward to log.
     */
    public void setEventCodeName(String event, String message) {
        log(event, message);
    }

    public void logEvent(String event, String message) {
        log(event, message);
    }

    public JSONObject toJson() {
        JSONObject o = new JSONObject();
        // Any exception is swallowed, and the object comes back with whatever keys were put before
        // it.
        try {
            // org.json removes a key whose value is null, so fields left null are absent from the
            // output rather than written as null.
            o.put("type", type != null ? type : adType);
            o.put("zj_pm", zj_pm != null ? zj_pm : platformCode != null ? platformCode : platform);
            o.put("posId", posId);
            o.put("platformPosId", platformPosId);
            o.put("event", event);
            o.put("message", message);
            o.put("time", time);
        } catch (Exception ignored) {
        }
        return o;
    }
}
