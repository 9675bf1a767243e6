package app.analytics;

/**
 * A process-wide static store for app, SDK and device values. AnalyticsService's worker thread
 * writes it during initialisation, startService sets the app id and brand, and AnalyticsEvent
 * copies some slots each time an event is built. setSdkBuild stores into screenResolution and
 * setSdkVersion into sdkBuild. AnalyticsService also stores values that differ from the slot
 * names, such as the app version in deviceModel, display size in operator, density in language,
 * locale in manufacturer, time zone in deviceId and the Android id in userAgent.
 */
public abstract class DeviceInfoHolder {
    /**
     * Starts empty rather than null until collectDeviceIds writes the Android id or its
     * placeholder.
     */
    private static String userAgent = "";
    private static String deviceId;
    /**
     * Holds a default placeholder until collectDeviceIds writes the validated IMEI or its
     * fallback.
     */
    private static String imei = "000000000000000";
    private static String wbaDeviceId;
    /**
     * Only setMacAddress writes this; setSdkInfo sets it to an empty string, and AnalyticsEvent
     * copies it into screenSize.
     */
    private static String macAddress;
    private static String appName;
    private static String appId;
    private static String deviceModel;
    private static String osRelease;
    private static String osVersion;
    private static String osName;
    private static String operator;
    /**
     * Filled by setSdkBuild and read by AnalyticsEvent as clientInfo.
     */
    private static String screenResolution;
    private static String networkType;
    private static String manufacturer;
    private static String brand;
    /**
     * Read into AnalyticsEvent's region field when each event is constructed.
     */
    private static String deviceName;
    private static String language;
    private static String sdkName;
    /**
     * Written by setSdkVersion; setSdkBuild does not touch it.
     */
    private static String sdkBuild;


    public DeviceInfoHolder() {
    }

    public static void setImei(String imei) {
        DeviceInfoHolder.imei = imei;
    }

    public static void setNetworkType(String networkType) {
        DeviceInfoHolder.networkType = networkType;
    }

    public static void setLanguage(String language) {
        DeviceInfoHolder.language = language;
    }

    public static void setOsRelease(String osRelease) {
        DeviceInfoHolder.osRelease = osRelease;
    }

    public static void setManufacturer(String manufacturer) {
        DeviceInfoHolder.manufacturer = manufacturer;
    }

    public static void setOsName(String osName) {
        DeviceInfoHolder.osName = osName;
    }

    public static void setOsVersion(String osVersion) {
        DeviceInfoHolder.osVersion = osVersion;
    }

    public static void setOperator(String operator) {
        DeviceInfoHolder.operator = operator;
    }

    /**
     * Stores the parameter in screenResolution. getSdkBuild returns the value from setSdkVersion
     * instead.
     */
    public static void setSdkBuild(String scheme) {
        DeviceInfoHolder.screenResolution = scheme;
    }

    public static void setBrand(String brand) {
        DeviceInfoHolder.brand = brand;
    }

    public static void setDeviceName(String deviceName) {
        DeviceInfoHolder.deviceName = deviceName;
    }

    public static void setSdkName(String sdkName) {
        DeviceInfoHolder.sdkName = sdkName;
    }

    /**
     * Writes sdkBuild, which getSdkBuild returns.
     */
    public static void setSdkVersion(String sdkVersion) {
        DeviceInfoHolder.sdkBuild = sdkVersion;
    }

    public static void setWbaDeviceId(String WbaDeviceId) {
        DeviceInfoHolder.wbaDeviceId = WbaDeviceId;
    }

    public static String getAppName() {
        return DeviceInfoHolder.appName;
    }

    public static String getAppId() {
        return DeviceInfoHolder.appId;
    }

    public static String getDeviceModel() {
        return DeviceInfoHolder.deviceModel;
    }

    public static String getDeviceId() {
        return DeviceInfoHolder.deviceId;
    }

    public static String getUserAgent() {
        return DeviceInfoHolder.userAgent;
    }

    /**
     * Returns what setMacAddress last stored; DeviceIdUtils keeps its own separate MAC field.
     */
    public static String getMacAddress() {
        return DeviceInfoHolder.macAddress;
    }

    public static String getImei() {
        return DeviceInfoHolder.imei;
    }

    public static String getNetworkType() {
        return DeviceInfoHolder.networkType;
    }

    public static String getLanguage() {
        return DeviceInfoHolder.language;
    }

    public static String getOsRelease() {
        return DeviceInfoHolder.osRelease;
    }

    public static String getManufacturer() {
        return DeviceInfoHolder.manufacturer;
    }

    public static String getOsName() {
        return DeviceInfoHolder.osName;
    }

    public static String getOsVersion() {
        return DeviceInfoHolder.osVersion;
    }

    public static String getOperator() {
        return DeviceInfoHolder.operator;
    }

    public static String getScreenResolution() {
        return DeviceInfoHolder.screenResolution;
    }

    public static String getBrand() {
        return DeviceInfoHolder.brand;
    }

    public static String getDeviceName() {
        return DeviceInfoHolder.deviceName;
    }

    public static String getSdkName() {
        return DeviceInfoHolder.sdkName;
    }

    public static String getSdkBuild() {
        return DeviceInfoHolder.sdkBuild;
    }

    public static String getWbaDeviceId() {
        return DeviceInfoHolder.wbaDeviceId;
    }

    public static void setAppName(String appName) {
        DeviceInfoHolder.appName = appName;
    }

    /**
     * Set by startService, which has already checked that the value is non-empty, before the
     * worker initialises.
     */
    public static void setAppId(String appId) {
        DeviceInfoHolder.appId = appId;
    }

    public static void setDeviceModel(String deviceModel) {
        DeviceInfoHolder.deviceModel = deviceModel;
    }

    public static void setDeviceId(String deviceId) {
        DeviceInfoHolder.deviceId = deviceId;
    }

    public static void setUserAgent(String userAgent) {
        DeviceInfoHolder.userAgent = userAgent;
    }

    public static void setMacAddress(String macAddress) {
        DeviceInfoHolder.macAddress = macAddress;
    }
}
