/*
 * One eagerly made instance holds userId and channel, both null until init copies the device id
 * and brand from DeviceInfoHolder. The fields are volatile, so values set by init on one thread
 * are seen on others. eventType is always "custom".
 */
package app.analytics;

/**
 * The user profile stamped on every analytics event, read from DeviceInfoHolder by init().
 */
public class ProfileHolder {
    private static final ProfileHolder INSTANCE = new ProfileHolder();

    private volatile String userId;
    private volatile String channel;
    private final String eventType = "custom";

    public static ProfileHolder getInstance() {
        return INSTANCE;
    }

    public void init() {
        userId = DeviceInfoHolder.getDeviceId();
        channel = DeviceInfoHolder.getBrand();
    }

    public String getUserId() {
        return userId;
    }

    public String getChannel() {
        return channel;
    }

    public String getEventType() {
        return eventType;
    }
}
