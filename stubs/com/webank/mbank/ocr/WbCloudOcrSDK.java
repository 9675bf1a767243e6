// Stand-in for the WeBank cloud OCR SDK entry point (com.webank.mbank.ocr.WbCloudOcrSDK), a camera and
// vendor-server SDK. Keeps the ProGuard-renamed members the app calls. Plain: holds the SDK-wide settings
// and the results of the session; the capture type comes from system property "ocr.type"
// (a WBOCRTYPEMODE name, default WBOCRSDKTypeNormal).
package com.webank.mbank.ocr;

import com.webank.mbank.ocr.net.EXBankCardResult;
import com.webank.mbank.ocr.net.EXIDCardResult;
import com.webank.mbank.ocr.net.ResultOfDriverLicense;
import com.webank.mbank.ocr.net.VehicleLicenseResultTranscript;

import app.ralbetix.data.VehicleLicenseInfo;

public class WbCloudOcrSDK {

    public enum WBOCRTYPEMODE {
        WBOCRSDKTypeNormal, WBOCRSDKTypeFrontSide, WBOCRSDKTypeBackSide, WBOCRSDKTypeBankSide,
        WBOCRSDKTypeDriverLicenseSide, WBOCRSDKTypeVehicleLicenseNormal, WBOCRSDKTypeVehicleLicenseFrontSide,
        WBOCRSDKTypeVehicleLicenseBackSide
    }

    /** Told whether the SDK's setup (device report) went through. */
    public interface ConfigCallback {
        void onSuccess();

        void onFailed();
    }

    private static final WbCloudOcrSDK INSTANCE = new WbCloudOcrSDK();

    // camera preview size; the camera stand-in opens previews at this size
    private int previewWidth = 1280;
    private int previewHeight = 720;

    private final EXIDCardResult idCardResult = new EXIDCardResult();
    private final EXBankCardResult bankCardResult = new EXBankCardResult();
    private final VehicleLicenseInfo vehicleFront = new VehicleLicenseInfo();
    private final VehicleLicenseResultTranscript vehicleBack = new VehicleLicenseResultTranscript();
    private ResultOfDriverLicense driverLicenseResult;
    private String errorCode;
    private String errorMsg;
    private boolean detected;

    public static WbCloudOcrSDK getInstance() {
        return INSTANCE;
    }

    public static WbCloudOcrSDK A() {
        return INSTANCE;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    /** Preview width and height. */
    public int G() {
        return previewWidth;
    }

    public int E() {
        return previewHeight;
    }

    /** Capture type. */
    public WBOCRTYPEMODE B() {
        return WBOCRTYPEMODE.valueOf(System.getProperty("ocr.type", "WBOCRSDKTypeNormal"));
    }

    /** An ID card type. */
    public boolean T() {
        WBOCRTYPEMODE m = B();
        return m == WBOCRTYPEMODE.WBOCRSDKTypeNormal || m == WBOCRTYPEMODE.WBOCRSDKTypeFrontSide
                || m == WBOCRTYPEMODE.WBOCRSDKTypeBackSide;
    }

    /** A vehicle licence type. */
    public boolean V() {
        WBOCRTYPEMODE m = B();
        return m == WBOCRTYPEMODE.WBOCRSDKTypeVehicleLicenseNormal || m == WBOCRTYPEMODE.WBOCRSDKTypeVehicleLicenseFrontSide
                || m == WBOCRTYPEMODE.WBOCRSDKTypeVehicleLicenseBackSide;
    }

    /** Session results. */
    public EXIDCardResult I() { return idCardResult; }
    public EXBankCardResult t() { return bankCardResult; }
    public VehicleLicenseInfo O() { return vehicleFront; }
    public VehicleLicenseResultTranscript P() { return vehicleBack; }

    public void Z(ResultOfDriverLicense result) {
        driverLicenseResult = result;
    }

    /** Last error code and message. */
    public void a0(String code) {
        errorCode = code;
    }

    public void b0(String msg) {
        errorMsg = msg;
    }

    /** A card was found offline. */
    public void d0(boolean found) {
        detected = found;
    }

    /** Sharpness needed for ID cards and for bank cards. */
    public float z() { return 0.35f; }
    public float s() { return 0.55f; }
    /** Least share of the frame box the card must cover. */
    public float K() { return 0.7f; }
    /** Frames of one kind before a tip, and ms between tips. */
    public int x() { return 20; }
    public int L() { return 2000; }
    /** Tip shown while scanning. */
    public String w() { return "请将卡片对齐边框"; }
}
