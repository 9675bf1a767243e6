package app.ralbetix.data;

/**
 * The OCR session's values shared by the capture and upload code.
 */
public class OcrConfig {
    private static volatile String appId;
    private static volatile String orderNo;
    private static volatile String ocrId;
    private static volatile String idCardSide;
    private static volatile String vehicleLicenseSide;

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
}
