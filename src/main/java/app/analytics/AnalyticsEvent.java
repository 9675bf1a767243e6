package app.analytics;

import java.util.Map;
import java.util.Objects;

/**
 * Holds one tracked analytics event: the event name, user and timestamp, page and extra data, a
 * property map, and device values copied from DeviceInfoHolder when each instance is built.
 * create() fills it from the shared ProfileHolder and the current clock. AnalyticsService wraps
 * the event in a one-element list, and EventReporter hands that list to the sender. Equality and
 * hashing use only the event name, user id and timestamp, so two events that differ only in page
 * or properties compare equal.
 */
public class AnalyticsEvent {
    private String eventName;
    private String userId;
    private String pageName;
    private String extra;
    private Map<Object, Object> properties;
    private String category;
    private String channel;
    private String eventType;
    /**
     * Set on each instance from the app context AnalyticsService holds at construction time.
     * Passing null to getAppContext returns the stored application context, which stays null until
     * initService or setAppContext has run.
     */
    private String appKey = AppKeyProvider.getAppKey(AnalyticsService.getAppContext(null));
    /**
     * These three fields copy DeviceInfoHolder's static slots when the event is built. clientInfo
     * takes the slot written by setSdkBuild, region takes the device name, and screenSize takes
     * the MAC slot that setSdkInfo sets to an empty string. An event built before the worker's
     * init runnable has filled those slots gets null.
     */
    private String clientInfo = DeviceInfoHolder.getScreenResolution();
    private String region = DeviceInfoHolder.getDeviceName();
    private String screenSize = DeviceInfoHolder.getMacAddress();
    private String timestamp;
    private String appVersion;
    private String carrier;
    private String resolution;
    private String traceId;

    /**
     * The shared profile singleton read by create(); it is the same instance AnalyticsService
     * initialises in initService.
     */
    private static ProfileHolder provider = ProfileHolder.getInstance();

    public AnalyticsEvent() {
    }

    public AnalyticsEvent(String eventName, String userId, String channel, String eventType, String timestamp, String appVersion, String carrier, String resolution, String pageName, String extra, Map<Object, Object> properties, String category) {
        this.eventName = eventName;
        this.userId = userId;
        this.channel = channel;
        this.eventType = eventType;
        this.timestamp = timestamp;
        this.appVersion = appVersion;
        this.carrier = carrier;
        this.resolution = resolution;
        this.pageName = pageName;
        this.extra = extra;
        this.properties = properties;
        this.category = category;
    }

    /**
     * The event name is the fixed "5", and the user id, channel and event type come from the
     * profile. The timestamp is the current epoch milliseconds as a decimal string, and app
     * version, carrier and resolution stay null. AnalyticsService passes its eventId here as
     * pageName and its label as extra.
     */
    public static AnalyticsEvent create(String pageName, String extra, Map<Object, Object> properties) {
        return new AnalyticsEvent("5", provider.getUserId(), provider.getChannel(), provider.getEventType(), String.valueOf(System.currentTimeMillis()), null, null, null, pageName, extra, properties, "$Track");
    }

    /**
     * Prepends "$" to the key, so "Track" becomes "$Track".
     */
    private static String withDollarPrefix(String key) {
        return "$" + key;
    }

    public void setProperties(Map<Object, Object> properties) {
        this.properties = properties;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getResolution() {
        return resolution;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        AnalyticsEvent event = (AnalyticsEvent) obj;
        // Calls equals on this object's eventName, userId and timestamp, so those three must be
        // non-null on the receiver.
        return eventName.equals(event.eventName) &&
                userId.equals(event.userId) &&
                timestamp.equals(event.timestamp);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal events share a hash code;
        // Objects.hash accepts null values.
        return Objects.hash(eventName, userId, timestamp);
    }

    public String getScreenSize() {
        return screenSize;
    }

    public String getUserId() {
        return userId;
    }

    public String getCategory() {
        return category;
    }

    public String getEventName() {
        return eventName;
    }

    public Map<Object, Object> getProperties() {
        return properties;
    }

    public String getPageName() {
        return pageName;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getClientInfo() {
        return clientInfo;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getEventType() {
        return eventType;
    }

    public String getRegion() {
        return region;
    }

    public String getExtra() {
        return extra;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
