/*
 * Holds one OCR session's values in static fields that both capture and upload code read and
 * write, with a plain getter and setter for each. Nothing sets them as a group or resets them, so
 * a value stays until its setter is called again. idCardSide and vehicleLicenseSide can be set
 * here but have no getter.
 */
package app.ralbetix.data;

/**
 * The OCR session's values shared by the capture and upload code.
 */
public class OcrConfig {
    /**
     * volatile makes each value written on one thread visible to readers on other threads. There
     * is no lock, so a reader can see some fields of a new session next to older ones.
     */
    private static volatile String appId;
    private static volatile String orderNo;
    private static volatile String ocrId;
    private static volatile String idCardSide;
    private static volatile String vehicleLicenseSide;
    private static volatile String version;
    private static volatile String nonce;
    private static volatile String userId;
    private static volatile String sign;
    private static volatile String csrfToken;
    private static volatile String bizSeqNo;
    /**
     * DeviceReporter puts this value into the body of the device report, so it must be set before
     * that report is built.
     */
    private static volatile String deviceInfo;

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String value) {
        appId = value;
    }

    public static String getOrderNo() {
        return orderNo;
    }

    public static void setOrderNo(String value) {
        orderNo = value;
    }

    /** Id of the first accepted side; set, it sends the next side as the second one. */
    public static String getOcrId() {
        return ocrId;
    }

    public static void setOcrId(String value) {
        ocrId = value;
    }

    public static void setIdCardSide(String value) {
        idCardSide = value;
    }

    public static void setVehicleLicenseSide(String value) {
        vehicleLicenseSide = value;
    }

    public static String getVersion() {
        return version;
    }

    public static void setVersion(String value) {
        version = value;
    }

    public static String getNonce() {
        return nonce;
    }

    public static void setNonce(String value) {
        nonce = value;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String value) {
        userId = value;
    }

    public static String getSign() {
        return sign;
    }

    public static void setSign(String value) {
        sign = value;
    }

    public static String getCsrfToken() {
        return csrfToken;
    }

    public static void setCsrfToken(String value) {
        csrfToken = value;
    }

    public static String getBizSeqNo() {
        return bizSeqNo;
    }

    public static void setBizSeqNo(String value) {
        bizSeqNo = value;
    }

    public static String getDeviceInfo() {
        return deviceInfo;
    }

    public static void setDeviceInfo(String value) {
        deviceInfo = value;
    }
}
