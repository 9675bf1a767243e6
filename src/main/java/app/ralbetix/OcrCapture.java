/*
 * Runs a camera-frame document recognition session and uploads one accepted frame for server-side
 * reading of ID cards, bank cards, driver licenses or vehicle licenses. init validates the
 * caller's order and signature fields into the shared OcrConfig, then sets up crash reporting, the
 * HTTP client, detection defaults and a device report whose callback starts a login that stores a
 * CSRF token. Each preview frame goes to startRecognize, which captures the session's listeners
 * and geometry once, starts a background decode thread, and, through the canDetect gate, lets only
 * one frame at a time reach checkFrame. checkFrame tests sharpness, card edges and card size,
 * sends tips after repeated failures, and after two good frames in a row saves a JPEG and uploads
 * it to the endpoint for the current type. The response handlers either deliver a result to the
 * callback or pass a server retry flag to handleError, which resumes detection or ends the
 * session.
 */
package app.ralbetix;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.bugly.webank.crashreport.CrashReport;
import com.tencent.fujikoli.recdetectdemo.Jni.ScanRecNative;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.WbCloudOcrSDK.WBOCRTYPEMODE;
import com.webank.mbank.ocr.net.EXBankCardResult;
import com.webank.mbank.ocr.net.EXIDCardResult;
import com.webank.mbank.ocr.net.GetBankCardResult;
import com.webank.mbank.ocr.net.GetDriverLicenseResult;
import com.webank.mbank.ocr.net.GetIDCardResultFirst;
import com.webank.mbank.ocr.net.GetIDCardResultSecond;
import com.webank.mbank.ocr.net.GetVehicleLicenseResultFirst;
import com.webank.mbank.ocr.net.GetVehicleLicenseResultSecond;
import com.webank.mbank.ocr.net.LoginRequest;
import com.webank.mbank.ocr.net.Result;
import com.webank.mbank.ocr.net.ResultOfBank;
import com.webank.mbank.ocr.net.ResultOfDriverLicense;
import com.webank.mbank.ocr.net.VehicleLicenseResult;
import com.webank.mbank.ocr.net.VehicleLicenseResultTranscript;
import com.webank.mbank.wehttp2.WeLog;
import com.webank.mbank.wehttp2.WeReq;
import com.webank.normal.net.BaseResponse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.ralbetix.model.OcrError;
import app.ralbetix.listener.CallbackListener;
import app.ralbetix.listener.FrameTipListener;
import app.ralbetix.listener.OcrFailListener;
import app.ralbetix.listener.ResultListener;
import app.ralbetix.data.OcrConfig;
import app.ralbetix.data.VehicleLicenseInfo;
import app.ralbetix.util.CameraHelper;
import app.ralbetix.util.DeviceReporter;
import app.ralbetix.util.ImageUtils;
import app.ralbetix.util.OcrSettings;
import app.http.HttpClient;
import app.core.util.Logger;

/**
 * A single shared instance that holds all session state in its fields, so only one recognition
 * session can run at a time.
 */
public class OcrCapture {
    private static OcrCapture instance;

    private OcrCapture() {
    }

    /**
     * Synchronized so that two threads calling this first get the same object; the other methods
     * of the class are not synchronized.
     */
    public static synchronized OcrCapture getInstance() {
        if (null == instance) {
            instance = new OcrCapture();
        }
        return instance;
    }

    /**
     * The single tag used by every log call in the class, also exposed through getTag.
     */
    private static final String TAG = "a";
    private OcrFailListener errorListener;
    private FrameTipListener frameListener;
    private ResultListener resultListener;
    private CallbackListener callback;
    /**
     * startRecognize creates this thread and its handler, and stopDecodeThread tears them down;
     * checkFrame, saveAndUpload and the JPEG write all run on this thread.
     */
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private CameraHelper cameraHelper;
    /**
     * Built in initDefaults and handed to DeviceReporter in initDeviceInfo; both of its outcomes
     * start the same login, so init must build it before it reports device info.
     */
    private WbCloudOcrSDK.ConfigCallback sdkListener;
    /**
     * The gate for frames. When true, the next frame may be posted. startDetect clears it while a
     * frame is being processed or uploaded. resetDetect, handleError and the result handlers set
     * it true again.
     */
    private boolean canDetect = true;

    /**
     * The number of consecutive frames that fail in the same way before frameListener gets a tip.
     * The default is 5 and setFrameLimit changes it.
     */
    private int frameLimit = 5;                                         //识别帧数限制
    /**
     * Each branch of checkFrame increments one of these four counters and zeroes the other three,
     * so each counter measures an unbroken run of one frame outcome.
     */
    private int stableFrames;                                           //稳定帧数
    private int blurFrames;                                             //模糊帧数
    private int missingEdgeFrames;                                      //未检测到边框帧数
    private int smallRectFrames;                                        //检测框面积占比帧数
    /**
     * initDefaults overwrites these three values with 0.5, 0.55 and 0.4, so their setters only
     * take effect when called after init.
     */
    private float idBlurThreshold;
    private float bankBlurThreshold;
    private float minRatio;
    /**
     * The preview size in sensor orientation. checkFrame pairs previewHeight with the screen's x
     * axis and previewWidth with its y axis.
     */
    private int previewWidth;
    private int previewHeight;
    /**
     * When true, the next startRecognize call captures its arguments afresh and zeroes the
     * counters. It is set back to true after a result is delivered or a session ends.
     */
    private boolean needInit = true;
    /**
     * When true, checkFrame uses the bank-card detector, and saveJpeg rotates the frame and swaps
     * its width and height before encoding.
     */
    private boolean needRotate;
    /**
     * Ends with "/ocr/" because createImageFile appends the file name directly.
     */
    private String cacheDir;
    /**
     * The most recently saved capture. The result handlers put its absolute path into the results
     * they deliver.
     */
    private File imageFile;
    private WBOCRTYPEMODE ocrType;
    /**
     * Set when a session is initialised; startRecognize ignores frames until more than 300 ms have
     * passed since then.
     */
    private long startTime;
    private int intervalMs = 1000;
    /**
     * Holds a bank card number whose length was neither 16 nor 19. handleBankResponse compares the
     * next response with it.
     */
    private EXBankCardResult lastBankResult;

    /**
     * Sends the login request to the given relative url and reports the outcome only through
     * errorListener. Any malformed reply is reported with code "-10000".
     */
    private void requestLogin(String url) {
        Logger.debug(TAG, "getLoginState");
        LoginRequest.request(url, new WeReq.Callback<LoginRequest.LoginResponse>() {
            @Override
            public void onFailed(WeReq req, WeReq.ErrType errType, int code, String msg, IOException e) {
                Logger.error(TAG, "LoginRequest failed! " + msg);
                // After a transport failure while IPv6 is enabled, IPv6 is turned off, the client
                // is rebased on the IPv4 host and the same url is tried again. Because the flag is
                // now false, a second failure reports "100101" instead of looping.
                if (OcrSettings.getInstance().isIpv6()) {
                    Logger.warn(TAG, "try again using ocr-api.example");
                    OcrSettings.getInstance().setIpv6(false);
                    HttpClient.getInstance().baseUrl("https://ocr-api.example/");
                    startLogin(OcrCapture.this, url);
                } else {
                    if (errorListener != null) {
                        errorListener.onLoginFailed("100101", msg);
                    }
                }
            }

            @Override
            public void onStart(WeReq req) {
            }

            @Override
            public void onSuccess(WeReq req, LoginRequest.LoginResponse baseResponse) {
                if (baseResponse != null) {
                    if (!TextUtils.isEmpty(baseResponse.code)) {
                        // Only the code "0" counts as success. The token and bizSeqNo go into
                        // OcrConfig, where the upload requests built later can use them.
                        if (baseResponse.code.equals("0")) {
                            String csrfToken = baseResponse.csrfToken;
                            if (csrfToken != null) {
                                OcrConfig.setCsrfToken(csrfToken);
                                OcrConfig.setBizSeqNo(baseResponse.bizSeqNo);
                                if (errorListener != null) {
                                    errorListener.onLoginSuccess();
                                }
                            } else {
                                Logger.warn(TAG, "csrfToken is null!");
                                if (errorListener != null) {
                                    errorListener.onLoginFailed("-10000", "csrfToken is null!");
                                }
                            }
                        } else {
                            Logger.warn(TAG, "baseResponse code:" + baseResponse.code + "; Msg: " + baseResponse.msg);
                            if (errorListener != null) {
                                errorListener.onLoginFailed(baseResponse.code, baseResponse.msg);
                            }
                        }
                    } else {
                        Logger.warn(TAG, "baseResponse.code is null!");
                        if (errorListener != null) {
                            errorListener.onLoginFailed("-10000", "baseResponse.code is null!");
                        }
                    }
                } else {
                    Logger.warn(TAG, "baseResponse is null!");
                    if (errorListener != null) {
                        errorListener.onLoginFailed("-10000", "baseResponse is null!");
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Processes one frame on the decode thread. It crops the frame to the on-screen capture rect,
     * checks sharpness, finds the card corners, and checks that the card fills enough of the rect.
     * Each failure branch calls resetDetect so the next frame can be posted. Only the second good
     * frame in a row goes on to saveAndUpload, which leaves the gate closed until the server
     * replies.
     */
    private void checkFrame(byte[] datas, Rect rect) {
        Logger.debug(TAG, "preClearAndBorderDetect");
        Point screenResolution = cameraHelper.getScreenSize();

        // These ratios map preview pixels to screen pixels. For example, with a 1080x2160 screen
        // and a 1920x1080 preview, ratioW = 1080/1080 = 1.0 and ratioH = 2160/1920 = 1.125.
        float ratioW = (float) screenResolution.x / previewHeight;
        float ratioH = (float) screenResolution.y / previewWidth;

        Logger.debug(TAG, "previewSize:" + previewWidth + "x" + previewHeight + "," + "screenSize:" + screenResolution.toString() + ","
                + "ratioX=" + ratioW + ","
                + "ratioY=" + ratioH);
        //得到的矩形结果转换成预览分辨率
        Rect previewRect = cameraHelper.scaleRect(rect, ratioW, ratioH);
        Logger.debug(TAG, "previewCaptureRect:" + previewRect.toString());

        // The blur and edge-detection calls below take no image argument, so they work on the crop
        // stored by this conversion, which must run first for each frame.
        ScanRecNative.nativeYUV2RGB(datas, previewWidth, previewHeight, previewRect.left, previewRect.top, previewRect.right, previewRect.bottom);
        //模糊度检测
        double blurValue = ScanRecNative.nativeBlurDetect();
        //模糊度阈值
        double threshold;
        // Bank cards need a sharpness of 0.55 by default and the other types 0.5. A frame passes
        // when the native value is at or above the threshold.
        if (ocrType.equals(WBOCRTYPEMODE.WBOCRSDKTypeBankSide)) {
            threshold = bankBlurThreshold;
        } else {
            threshold = idBlurThreshold;
        }
        Logger.debug(TAG, "blur=" + blurValue + "," + "blurThreshold=" + threshold);
        if (blurValue >= threshold) {
            int[] coord = new int[8];
            // Portrait frames use the bank-card detector and landscape frames use the ID-card
            // detector. Both fill coord with four x,y corner pairs, and the 1.5 and 2.0 arguments
            // are passed to them unchanged.
            if (needRotate) {
                Logger.debug(TAG, "portrait");
                ScanRecNative.nativeBankCardDetect(coord, 1.5, 2.0);
            } else {
                Logger.debug(TAG, "landscape");
                ScanRecNative.nativeIDCardDetect(coord, 1.5, 2.0);
            }
            int[] realRect = new int[8];
            // A zero first x coordinate is taken to mean that no border was found.
            if (coord[0] != 0) {//检测到边框
                //将预览坐标旋转90度
                realRect[0] = previewHeight - coord[1];
                realRect[1] = coord[0];
                realRect[2] = previewHeight - coord[3];
                realRect[3] = coord[2];
                realRect[4] = previewHeight - coord[5];
                realRect[5] = coord[4];
                realRect[6] = previewHeight - coord[7];
                realRect[7] = coord[6];
                //将预览坐标转换成屏幕坐标
                Point[] realPoint = new Point[4];
                // Scales the rotated corners into screen pixels so that their area can be compared
                // with the on-screen rect.
                realPoint[0] = new Point((int) (realRect[0] * ratioW), (int) (realRect[1] * ratioH));
                realPoint[1] = new Point((int) (realRect[2] * ratioW), (int) (realRect[3] * ratioH));
                realPoint[2] = new Point((int) (realRect[4] * ratioW), (int) (realRect[5] * ratioH));
                realPoint[3] = new Point((int) (realRect[6] * ratioW), (int) (realRect[7] * ratioH));
                double sideA = ImageUtils.distance(realPoint[0], realPoint[1]);
                double sideB = ImageUtils.distance(realPoint[1], realPoint[2]);
                double sideC = ImageUtils.distance(realPoint[2], realPoint[3]);
                double sideD = ImageUtils.distance(realPoint[3], realPoint[0]);

                //用四条边长估算四边形面积
                double p = (sideA + sideB + sideC + sideD) / 2;
                double value1 = (p - sideA) * (p - sideB) * (p - sideC) * (p - sideD);
                double realValue = Math.sqrt(value1);

                // rect is in screen pixels. For example, an area of 400000 over a 1000x700 rect
                // gives about 0.571, which passes the default minRatio of 0.4.
                double rectSize = rect.width() * rect.height();
                Logger.debug(TAG, "rectSize is " + rectSize);
                double realPercent = realValue / rectSize;
                Logger.debug(TAG, "   realPercent is " + realPercent);
                if (realPercent < minRatio) {
                    Logger.debug(TAG, "当前宽占比太小:" + realPercent);
                    blurFrames = 0;
                    missingEdgeFrames = 0;
                    stableFrames = 0;
                    smallRectFrames++;
                    // The tip is sent on every frame of the run from the frameLimit-th one onward,
                    // not just once. The first argument is false only in the blurry case.
                    if (smallRectFrames >= frameLimit) {
                        if (frameListener != null) {
                            frameListener.onFrameStatus(true, false, true);
                        }
                    }
                    resetDetect();
                    return;
                }

                blurFrames = 0;
                missingEdgeFrames = 0;
                smallRectFrames = 0;
                stableFrames++;
                // The first good frame only sends a tip and reopens the gate. The next consecutive
                // good frame is uploaded, and canDetect stays false until a response handler or
                // handleError changes it.
                if (stableFrames >= 2) {
                    //连续2帧都有效，可上传服务器
                    Logger.debug(TAG, "stable two frame can send to server");
                    saveAndUpload(datas);
                } else {
                    if (frameListener != null) {
                        frameListener.onFrameStatus(true, true, false);
                    }
                    resetDetect();
                }
            } else {
                Logger.debug(TAG, "找不到边框");
                blurFrames = 0;
                missingEdgeFrames++;
                smallRectFrames = 0;
                stableFrames = 0;
                if (missingEdgeFrames >= frameLimit) {
                    if (frameListener != null) {
                        frameListener.onFrameStatus(true, false, false);
                    }
                }
                resetDetect();
            }
        } else {
            Logger.debug(TAG, "不够清晰：" + blurValue);
            // A blurry frame counts toward the blur tip and breaks the runs of every other
            // outcome, including the good-frame run.
            blurFrames++;
            missingEdgeFrames = 0;
            smallRectFrames = 0;
            stableFrames = 0;
            if (blurFrames >= frameLimit) {
                if (frameListener != null) {
                    frameListener.onFrameStatus(false, true, false);
                }
            }
            resetDetect();
        }
    }

    /**
     * Registers crash reporting against the application context, with a fixed app channel and
     * version string and one custom user-data entry.
     */
    private static void initCrashReport(Context context) {
        Context applicationContext = context.getApplicationContext();
        CrashReport.setSdkExtraData(applicationContext, "YOUR_BUGLY_APP_ID", "v2.5.5");// 设置sdk的额外数据项
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(applicationContext);
        strategy.setAppChannel("pro");
        strategy.setAppPackageName(context.getApplicationContext().getPackageName());
        strategy.setAppVersion("v2.5.5");
        CrashReport.putUserData(applicationContext, "webank", "pro");
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * Static accessors like this one and reportFailure let the anonymous request callbacks reach
     * private members through the instance they are given.
     */
    public static OcrFailListener getErrorListener(OcrCapture capture) {
        return capture.errorListener;
    }

    public static String getTag() {
        return TAG;
    }

    public static void reportFailure(OcrCapture capture, String retry, OcrError ocrError) {
        capture.handleError(retry, ocrError);
    }

    /**
     * Handles an ID card reply. Success needs code "0" and a non-null result. The ocrId is saved
     * in OcrConfig, so the next ID upload in the same order uses the second-request variant. type
     * 1 carries front-side fields and type 2 back-side fields; the other side's fields stay unset.
     * Without a callback, canDetect stays false and detection halts.
     */
    private void handleIdCardResponse(BaseResponse baseResponse, Result result) {
        if (!TextUtils.isEmpty(baseResponse.code)) {
            if ("0".equals(baseResponse.code) && result != null) {
                OcrError ocrError = new OcrError();
                ocrError.setCode(baseResponse.code);
                ocrError.setMsg(baseResponse.msg);
                OcrConfig.setOcrId(result.ocrId);
                EXIDCardResult ocrResult = new EXIDCardResult();
                if (ocrType.equals(WBOCRTYPEMODE.WBOCRSDKTypeFrontSide)) {
                    ocrResult.type = 1;
                    ocrResult.frontFullImageSrc = imageFile.getAbsolutePath();
                    ocrResult.name = result.name;
                    ocrResult.sex = result.sex;
                    ocrResult.nation = result.nation;
                    ocrResult.birth = result.birth;
                    ocrResult.address = result.address;
                    ocrResult.idcard = result.idcard;
                    ocrResult.frontWarning = result.warning;
                    ocrResult.frontMultiWarning = result.multiWarning;
                    ocrResult.frontClarity = result.clarity;
                } else if (ocrType.equals(WBOCRTYPEMODE.WBOCRSDKTypeBackSide)) {
                    ocrResult.type = 2;
                    ocrResult.backFullImageSrc = imageFile.getAbsolutePath();
                    ocrResult.authority = result.authority;
                    ocrResult.validDate = result.validDate;
                    ocrResult.backWarning = result.warning;
                    ocrResult.backMultiWarning = result.multiWarning;
                    ocrResult.backClarity = result.clarity;
                }
                ocrResult.sign = result.sign;
                ocrResult.orderNo = result.orderNo;
                ocrResult.ocrId = result.ocrId;
                canDetect = false;
                if (callback != null) {
                    callback.onResult(true, null, ocrResult);
                    needInit = true;
                    canDetect = true;
                }
            } else {
                OcrError ocrError = new OcrError();
                ocrError.setCode(baseResponse.code);
                ocrError.setMsg(baseResponse.msg);
                // The server's retry flag decides whether the session continues. A missing flag
                // counts as "1", which keeps detecting.
                if (result != null && !TextUtils.isEmpty(result.retry)) {
                    handleError(result.retry, ocrError);
                } else {
                    handleError("1", ocrError);
                }
            }
        } else {
            Logger.error(TAG, "baseResponse code is null!");
            OcrError ocrError = new OcrError();
            // "-30000" marks a reply without a status code. The upload callbacks use the same code
            // when the whole response is null.
            ocrError.setCode("-30000");
            ocrError.setMsg("getIDCardInfo baseResponse code is null");
            handleError("1", ocrError);
        }
    }

    /**
     * Removes queued frames first so that none runs after shutdown. On API 18 and later,
     * quitSafely lets messages already due finish. Nulling both fields makes the next
     * startRecognize that runs with needInit set create a new thread.
     */
    private void stopDecodeThread() {
        if (decodeHandler == null) {
            return;
        }
        if (decodeHandler != null) {
            decodeHandler.removeCallbacksAndMessages(null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            decodeThread.quitSafely();
        } else {
            decodeThread.quit();
        }
        decodeThread = null;
        decodeHandler = null;
        Logger.info(TAG, "stop camera thread finish");
    }

    /**
     * Reopens the gate so that startDetect accepts the next frame.
     */
    private void resetDetect() {
        Logger.debug(TAG, "reset,do next frame");
        canDetect = true;
    }

    /**
     * Copies the server's bank fields into the public result and decodes the Base64 card-number
     * crop into a Bitmap. BitmapFactory returns null for bytes it cannot decode. The gate reopens
     * and needInit is set only if a callback exists.
     */
    private void buildBankResult(ResultOfBank baseResponse) {
        EXBankCardResult ocrResult = new EXBankCardResult();
        ocrResult.ocrId = baseResponse.ocrId;
        ocrResult.bankcardNo = baseResponse.bankcardNo;
        ocrResult.orderNo = baseResponse.orderNo;
        ocrResult.bankcardValidDate = baseResponse.bankcardValidDate;
        ocrResult.warningCode = baseResponse.warningCode;
        ocrResult.warningMsg = baseResponse.warningMsg;
        byte[] decode = Base64.decode(baseResponse.bankcardNoPhoto, Base64.DEFAULT);
        ocrResult.bankcardNoPhoto = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        ocrResult.imageSrc = imageFile.getAbsolutePath();
        ocrResult.multiWarningCode = baseResponse.multiWarningCode;
        ocrResult.multiWarningMsg = baseResponse.multiWarningMsg;
        ocrResult.clarity = baseResponse.clarity;
        canDetect = false;
        if (callback != null) {
            callback.onResult(true, null, ocrResult);
            needInit = true;
            canDetect = true;
        }
    }

    /**
     * The file name is fixed for each type, so every capture overwrites the previous one of the
     * same type. Failures to create the directory or the file are only printed; the File is
     * returned either way.
     */
    private File createImageFile(String type) {
        File mkdirs = new File(cacheDir);
        if (!mkdirs.exists()) {
            mkdirs.mkdirs();
        }
        File file = new File(cacheDir + type + ".jpg");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Resets the detection thresholds to their defaults and builds the device-report callback.
     */
    private void initDefaults() {
        Logger.debug(TAG, "initConfigAndLogin");
        idBlurThreshold = 0.5F;
        bankBlurThreshold = 0.55F;

        minRatio = 0.4F;

        sdkListener = new WbCloudOcrSDK.ConfigCallback() {
            @Override
            public void onFailed() {
                // The login query takes appId, version, nonce, userId and sign from OcrConfig.
                // Tag_orderNo is appId and orderNo joined with no separator, so appId "A1" and
                // orderNo "X9" give "A1X9".
                String url = new StringBuilder().append("api/idap/ssoLogin?").append("app_id").toString() + "=" + OcrConfig.getAppId() + "&" + "version" + "=" + OcrConfig.getVersion() + "&" + "nonce" + "=" + OcrConfig.getNonce() + "&" + "user_id"
                        + "=" + OcrConfig.getUserId() + "&" + "sign" + "=" + OcrConfig.getSign() + "&" + "Tag_orderNo"
                        + "=" + OcrConfig.getAppId() + OcrConfig.getOrderNo();

                startLogin(OcrCapture.this, url);
            }

            @Override
            public void onSuccess() {

                // This url is the same as in onFailed, so login goes ahead whether or not the
                // device report succeeded.
                String url = new StringBuilder().append("api/idap/ssoLogin?").append("app_id").toString() + "=" + OcrConfig.getAppId() + "&" + "version" + "=" + OcrConfig.getVersion() + "&" + "nonce" + "=" + OcrConfig.getNonce() + "&" + "user_id"
                        + "=" + OcrConfig.getUserId() + "&" + "sign" + "=" + OcrConfig.getSign() + "&" + "Tag_orderNo"
                        + "=" + OcrConfig.getAppId() + OcrConfig.getOrderNo();


                startLogin(OcrCapture.this, url);
            }
        };
    }

    /**
     * Runs on the decode thread. It saves the frame as a JPEG named for the document type, then
     * picks the upload for that type. An unmatched type makes the ternary yield null, which string
     * concatenation turns into the file name "null.jpg".
     */
    private void saveAndUpload(final byte[] datas) {
        Logger.debug(TAG, "saveFileAndNetRequest");
        //保存图片
        imageFile = createImageFile(ocrType.equals(WBOCRTYPEMODE.WBOCRSDKTypeFrontSide) ? "ID_card_front"
                : ocrType.equals(WBOCRTYPEMODE.WBOCRSDKTypeBackSide) ? "ID_card_back"
                : ocrType.equals(WBOCRTYPEMODE.WBOCRSDKTypeBankSide) ? "bank_card"
                : ocrType.equals(WBOCRTYPEMODE.WBOCRSDKTypeDriverLicenseSide) ? "driver_license"
                : ocrType.equals(WBOCRTYPEMODE.WBOCRSDKTypeVehicleLicenseBackSide) ? "vehicle_license_back"
                : ocrType.equals(WBOCRTYPEMODE.WBOCRSDKTypeVehicleLicenseFrontSide) ? "vehicle_license_front" : null);
        boolean b = saveJpeg(datas, imageFile);
        if (b) {
            // ID cards send side "0" for the front and "1" for the back. Vehicle licenses below
            // send "1" for the front and "2" for the back.
            if (ocrType.equals(WBOCRTYPEMODE.WBOCRSDKTypeFrontSide) || ocrType.equals(WBOCRTYPEMODE.WBOCRSDKTypeBackSide)) {
                String side;
                if (ocrType.equals(WBOCRTYPEMODE.WBOCRSDKTypeBackSide)) {
                    side = "1";
                } else {
                    side = "0";
                }
                uploadIdCard(imageFile, side);
            } else if (ocrType.equals(WBOCRTYPEMODE.WBOCRSDKTypeBankSide)) {
                uploadBankCard(imageFile);
            } else if (ocrType.equals(WBOCRTYPEMODE.WBOCRSDKTypeDriverLicenseSide)) {
                uploadDriverLicense(imageFile);
            } else if (ocrType.equals(WBOCRTYPEMODE.WBOCRSDKTypeVehicleLicenseBackSide) || ocrType.equals(WBOCRTYPEMODE.WBOCRSDKTypeVehicleLicenseFrontSide)) {
                String side;
                if (ocrType.equals(WBOCRTYPEMODE.WBOCRSDKTypeVehicleLicenseBackSide)) {
                    side = "2";
                } else {
                    side = "1";
                }
                uploadVehicleLicense(imageFile, side);
            }
        } else {
            // Only a failed save reopens the gate here. A successful save keeps it closed until
            // the upload's reply arrives.
            resetDetect();
        }

    }

    public static void runDetect(OcrCapture capture, byte[] datas, Rect rect) {
        capture.checkFrame(datas, rect);
    }

    /**
     * Checks and clears canDetect on the caller's thread before posting, so at most one frame is
     * queued or in progress. Frames that arrive while the gate is closed are dropped, not
     * buffered. Exceptions from posting are printed and swallowed.
     */
    private void startDetect(final byte[] datas, final Rect rect) {
        Logger.debug(TAG, "startDetect:" + canDetect);
        try {
            if (canDetect) {
                canDetect = false;
                decodeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        runDetect(OcrCapture.this, datas, rect);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes the whole NV21 frame as a JPEG at quality 40. With needRotate, the rotated buffer
     * has its dimensions swapped, so a 1920x1080 preview becomes a 1080x1920 image. The method
     * returns false if the file cannot be opened or the stream cannot be flushed or closed.
     */
    private boolean saveJpeg(byte[] dataIn, File f) {
        int w = previewWidth;
        int h = previewHeight;

        byte[] data = dataIn;
        if (needRotate) {
            data = ImageUtils.rotateYuv(dataIn, w, h);
            w = previewHeight;
            h = previewWidth;
        }

        Rect rect = new Rect(0, 0, w, h);
        YuvImage yuvImg = new YuvImage(data, ImageFormat.NV21, w, h, null);
        FileOutputStream fileOutputStream = null;

        try {
            fileOutputStream = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        yuvImg.compressToJpeg(rect, 40, fileOutputStream);

        try {
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Sets up logging from the settings, giving each run a log directory named with the current
     * millisecond time. It then configures the shared HTTP client's three timeouts, full-body
     * logging when logging is on, and an IPv6 or IPv4 base URL. requestLogin may switch this base
     * URL to IPv4 later.
     */
    private void initNetwork() {
        Logger.init(OcrSettings.getInstance().isLogEnabled(), "wbOcr");
        if (OcrSettings.getInstance().isLogEnabled()) {
            Logger.setLogDir("WeOcrLog_" + System.currentTimeMillis());
        }
        String baseUrl = OcrSettings.getInstance().isIpv6() ? "https://ocr-api-v6.example/" : "https://ocr-api.example/";
        HttpClient.getInstance().timeout(20, 20, 20)
                .log(OcrSettings.getInstance().isLogEnabled() ? WeLog.Level.BODY : WeLog.Level.NONE, new WeLog.Logger() {
                    @Override
                    public void log(String msg) {
                        Logger.debug("WeHttp", msg);
                    }
                }).withDefaults()
                .baseUrl(baseUrl);
    }

    /**
     * Builds a semicolon-separated key=value string from the device id, SDK level, model and
     * device status, and stores it in OcrConfig. It then creates a DeviceReporter with
     * sdkListener, whose callback leads to login, so initDefaults must run first.
     */
    private void initDeviceInfo(Context context) {
        String deviceId = ImageUtils.getDeviceId(context);
        String osVersion = String.valueOf(Build.VERSION.SDK_INT);
        String model = Build.MODEL;
        String extInfo = "di=" + deviceId + ";dt=Android;dv=" + osVersion + ";dm=" + model + ";st=" + (ImageUtils.getDeviceStatus(context)) + ";wv=v2.5.5";
        OcrConfig.setDeviceInfo(extInfo);
        Logger.debug(TAG, "deviceInfo=" + OcrConfig.getDeviceInfo());
        new DeviceReporter(model, osVersion, sdkListener);
    }

    //身份证
    private void uploadIdCard(File file, String imageside) {
        // Records the side in OcrConfig before the request. An ocrId kept from an earlier success
        // in the same order selects the second-request class; both classes send to the same upload
        // path.
        Logger.debug(TAG, "getIDCardInfo");
        OcrConfig.setIdCardSide(imageside);
        if (!TextUtils.isEmpty(OcrConfig.getOcrId())) {//二次请求
            GetIDCardResultSecond.request("api/ocrapp/upload?Tag_orderNo=" + OcrConfig.getAppId() + OcrConfig.getOrderNo(), file, new WeReq.Callback<GetIDCardResultSecond.GetIDCardResultSecondResponse>() {


                @Override
                public void onFailed(WeReq req, WeReq.ErrType errType, int code, String msg, IOException e) {
                    OcrError ocrErr = new OcrError();
                    ocrErr.setCode("100101");
                    String errMsg = "errTye=" + errType + "," + "code=" + code + "msg=" + msg;
                    ocrErr.setMsg(errMsg);
                    Logger.error(TAG, "getIDCardInfo onFailed:" + errMsg);
                    // A transport failure passes retry "0", which ends the session through
                    // handleError. A null response below passes "1" and keeps detecting.
                    reportFailure(OcrCapture.this, "0", ocrErr);

                }

                @Override
                public void onStart(WeReq req) {

                }

                @Override
                public void onSuccess(WeReq req, GetIDCardResultSecond.GetIDCardResultSecondResponse response) {

                    if (response != null) {
                        onIdCardResult(OcrCapture.this, response, response.result);
                    } else {
                        Logger.error(TAG, "baseResponse is null！");
                        OcrError ocrError = new OcrError();
                        ocrError.setCode("-30000");
                        ocrError.setMsg("getIDCardInfo baseResponse is null！");
                        reportFailure(OcrCapture.this, "1", ocrError);
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            GetIDCardResultFirst.request("api/ocrapp/upload?Tag_orderNo=" + OcrConfig.getAppId() + OcrConfig.getOrderNo(), file, new WeReq.Callback<GetIDCardResultFirst.GetIDCardResultFirstResponse>() {
                @Override
                public void onFailed(WeReq req, WeReq.ErrType errType, int code, String msg, IOException e) {
                    OcrError ocrErr = new OcrError();
                    ocrErr.setCode("100101");
                    String errMsg = "errTye=" + errType + "," + "code=" + code + "msg=" + msg;
                    ocrErr.setMsg(errMsg);
                    Logger.error(TAG, "getIDCardInfo onFailed:" + errMsg);
                    reportFailure(OcrCapture.this, "0", ocrErr);

                }

                @Override
                public void onStart(WeReq req) {
                }

                @Override
                public void onSuccess(WeReq req, GetIDCardResultFirst.GetIDCardResultFirstResponse response) {
                    if (response != null) {
                        onIdCardResult(OcrCapture.this, response, response.result);
                    } else {
                        Logger.error(TAG, "baseResponse is null！");
                        OcrError ocrError = new OcrError();
                        ocrError.setCode("-30000");
                        ocrError.setMsg("getIDCardInfo baseResponse is null！");
                        reportFailure(OcrCapture.this, "1", ocrError);
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * Uploads a bank card capture. Replies go to handleBankResponse, and failures follow the same
     * "0" and "1" retry rules as the ID upload.
     */
    private void uploadBankCard(File file) {
        GetBankCardResult.request("api/bankcardocrapp/upload?Tag_orderNo=" + OcrConfig.getAppId() + OcrConfig.getOrderNo(), file, new WeReq.Callback<GetBankCardResult.GetBankCardResultResponse>() {
            @Override
            public void onFailed(WeReq req, WeReq.ErrType errType, int code, String msg, IOException e) {
                OcrError ocrErr = new OcrError();
                ocrErr.setCode("100101");
                String errMsg = "errTye=" + errType + "," + "code=" + code + "msg=" + msg;
                ocrErr.setMsg(errMsg);
                Logger.error(TAG, "getIDCardInfo onFailed:" + errMsg);
                reportFailure(OcrCapture.this, "0", ocrErr);

            }

            @Override
            public void onStart(WeReq req) {
            }

            @Override
            public void onSuccess(WeReq req, GetBankCardResult.GetBankCardResultResponse response) {
                if (response != null) {
                    onBankResult(OcrCapture.this, response, response.result);
                } else {
                    Logger.error(TAG, "baseResponse is null！");
                    OcrError ocrError = new OcrError();
                    ocrError.setCode("-30000");
                    ocrError.setMsg("getIDCardInfo baseResponse is null！");
                    reportFailure(OcrCapture.this, "1", ocrError);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Uploads a driver license capture, with the same failure handling. Its replies go to
     * handleDriverLicenseResponse.
     */
    private void uploadDriverLicense(File file) {
        GetDriverLicenseResult.request("api/driverlicenseocrapp/upload?Tag_orderNo=" + OcrConfig.getAppId() + OcrConfig.getOrderNo(), file, new WeReq.Callback<GetDriverLicenseResult.GetDriverLicenseResultResponse>() {
            @Override
            public void onFailed(WeReq req, WeReq.ErrType errType, int code, String msg, IOException e) {
                OcrError ocrErr = new OcrError();
                ocrErr.setCode("100101");
                String errMsg = "errTye=" + errType + "," + "code=" + code + "msg=" + msg;
                ocrErr.setMsg(errMsg);
                Logger.error(TAG, "getIDCardInfo onFailed:" + errMsg);
                reportFailure(OcrCapture.this, "0", ocrErr);

            }

            @Override
            public void onStart(WeReq req) {
            }

            @Override
            public void onSuccess(WeReq req, GetDriverLicenseResult.GetDriverLicenseResultResponse response) {
                if (response != null) {
                    onDriverLicenseResult(OcrCapture.this, response, response.result);
                } else {
                    Logger.error(TAG, "baseResponse is null！");
                    OcrError ocrError = new OcrError();
                    ocrError.setCode("-30000");
                    ocrError.setMsg("getIDCardInfo baseResponse is null！");
                    reportFailure(OcrCapture.this, "1", ocrError);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Stores the vehicle license side in OcrConfig, then chooses the second-request class when an
     * ocrId exists, in the same way as uploadIdCard.
     */
    private void uploadVehicleLicense(File file, String imageside) {
        OcrConfig.setVehicleLicenseSide(imageside);
        if (!TextUtils.isEmpty(OcrConfig.getOcrId())) {//二次请求
            GetVehicleLicenseResultSecond.request("api/vehiclelicenseocrapp/upload?Tag_orderNo=" + OcrConfig.getAppId() + OcrConfig.getOrderNo(), file, new WeReq.Callback<GetVehicleLicenseResultSecond.GetVehicleLicenseResultResponse>() {
                @Override
                public void onFailed(WeReq req, WeReq.ErrType errType, int code, String msg, IOException e) {
                    OcrError ocrErr = new OcrError();
                    ocrErr.setCode("100101");
                    String errMsg = "errTye=" + errType + "," + "code=" + code + "msg=" + msg;
                    ocrErr.setMsg(errMsg);
                    Logger.error(TAG, "getIDCardInfo onFailed:" + errMsg);
                    reportFailure(OcrCapture.this, "0", ocrErr);

                }

                @Override
                public void onStart(WeReq req) {
                }

                @Override
                public void onSuccess(WeReq req, GetVehicleLicenseResultSecond.GetVehicleLicenseResultResponse response) {
                    if (response != null) {
                        onVehicleLicenseResult(OcrCapture.this, response, response.result);
                    } else {
                        Logger.error(TAG, "baseResponse is null！");
                        OcrError ocrError = new OcrError();
                        ocrError.setCode("-30000");
                        ocrError.setMsg("getIDCardInfo baseResponse is null！");
                        reportFailure(OcrCapture.this, "1", ocrError);
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            GetVehicleLicenseResultFirst.request("api/vehiclelicenseocrapp/upload?Tag_orderNo=" + OcrConfig.getAppId() + OcrConfig.getOrderNo(), file, new WeReq.Callback<GetVehicleLicenseResultFirst.GetVehicleLicenseResultResponse>() {
                @Override
                public void onFailed(WeReq req, WeReq.ErrType errType, int code, String msg, IOException e) {
                    OcrError ocrErr = new OcrError();
                    ocrErr.setCode("100101");
                    String errMsg = "errTye=" + errType + "," + "code=" + code + "msg=" + msg;
                    ocrErr.setMsg(errMsg);
                    Logger.error(TAG, "getIDCardInfo onFailed:" + errMsg);
                    reportFailure(OcrCapture.this, "0", ocrErr);

                }

                @Override
                public void onStart(WeReq req) {
                }

                @Override
                public void onSuccess(WeReq req, GetVehicleLicenseResultFirst.GetVehicleLicenseResultResponse response) {
                    if (response != null) {
                        onVehicleLicenseResult(OcrCapture.this, response, response.result);
                    } else {
                        Logger.error(TAG, "baseResponse is null！");
                        OcrError ocrError = new OcrError();
                        ocrError.setCode("-30000");
                        ocrError.setMsg("getIDCardInfo baseResponse is null！");
                        reportFailure(OcrCapture.this, "1", ocrError);
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }

    }

    /**
     * Accepts a card number of length 16 or 19 at once. Any other number, including an empty one,
     * must come back identical on two consecutive replies. For example, a 15-digit reply is stored
     * and detection resumes, and the same 15 digits on the next capture are accepted. A different
     * value replaces the stored one and detection resumes again.
     */
    private void handleBankResponse(BaseResponse baseResponse, ResultOfBank result) {
        if (!TextUtils.isEmpty(baseResponse.code)) {
            if ("0".equals(baseResponse.code) && result != null) {
                Logger.debug(TAG, "卡号 is " + result.bankcardNo);
                String bankCardNumberStr = result.bankcardNo;
                if (TextUtils.isEmpty(bankCardNumberStr) || (bankCardNumberStr.length() != 16 && bankCardNumberStr.length() != 19)
                ) {
                    if (lastBankResult == null) {
                        EXBankCardResult bankResult = new EXBankCardResult();
                        bankResult.bankcardNo = result.bankcardNo;
                        lastBankResult = bankResult;
                    } else {
                        if (lastBankResult.bankcardNo.equals(result.bankcardNo)) {
                            buildBankResult(result);
                            return;
                        }
                        lastBankResult.bankcardNo = result.bankcardNo;
                    }
                    resetDetect();
                } else {
                    buildBankResult(result);
                }
            } else {
                OcrError ocrError = new OcrError();
                ocrError.setCode(baseResponse.code);
                ocrError.setMsg(baseResponse.msg);
                if (result != null && !TextUtils.isEmpty(result.retry)) {
                    handleError(result.retry, ocrError);
                } else {
                    handleError("1", ocrError);
                }
            }
        } else {
            OcrError ocrError = new OcrError();
            ocrError.setCode("-30000");
            ocrError.setMsg("baseResponse code is null");
            handleError("1", ocrError);
        }
    }

    /**
     * On success, the server's result object is passed to the callback itself, with the local
     * image path added.
     */
    private void handleDriverLicenseResponse(BaseResponse baseResponse, ResultOfDriverLicense result) {
        if (!TextUtils.isEmpty(baseResponse.code)) {
            if ("0".equals(baseResponse.code) && result != null) {
                Logger.debug(TAG, "驾驶证 is " + result.toString());
                result.imageSrc = imageFile.getAbsolutePath();
                canDetect = false;
                if (callback != null) {
                    callback.onResult(true, null, result);
                    needInit = true;
                    canDetect = true;
                }
            } else {
                OcrError ocrError = new OcrError();
                ocrError.setCode(baseResponse.code);
                ocrError.setMsg(baseResponse.msg);
                if (result != null && !TextUtils.isEmpty(result.retry)) {
                    handleError(result.retry, ocrError);
                } else {
                    handleError("1", ocrError);
                }
            }
        } else {
            OcrError ocrError = new OcrError();
            ocrError.setCode("-30000");
            ocrError.setMsg("baseResponse code is null");
            handleError("1", ocrError);
        }
    }

    /**
     * Writes the returned orderNo into OcrConfig. vehicleLicenseSide "1" produces a
     * VehicleLicenseInfo, and any other value produces a transcript of the second side. Without a
     * callback, the method returns before needInit and canDetect are reset. In that case the front
     * branch has already closed the gate, while the back branch leaves it as it was.
     */
    private void handleVehicleLicenseResponse(BaseResponse baseResponse, VehicleLicenseResult result) {
        if (!TextUtils.isEmpty(baseResponse.code)) {
            if ("0".equals(baseResponse.code) && result != null) {
                OcrError ocrError = new OcrError();
                ocrError.setCode(baseResponse.code);
                ocrError.setMsg(baseResponse.msg);
                OcrConfig.setOrderNo(result.orderNo);
                VehicleLicenseInfo vehicleLicenseInfo = new VehicleLicenseInfo();
                VehicleLicenseResultTranscript info = new VehicleLicenseResultTranscript();

                if (result.vehicleLicenseSide.equals("1")) {
                    vehicleLicenseInfo.orderNo = result.orderNo;
                    vehicleLicenseInfo.ocrId = result.ocrId;
                    vehicleLicenseInfo.sign = result.sign;
                    vehicleLicenseInfo.imageSrc = imageFile.getAbsolutePath();
                    vehicleLicenseInfo.plateNo = result.plateNo;
                    vehicleLicenseInfo.vehicleType = result.vehicleType;
                    vehicleLicenseInfo.owner = result.owner;
                    vehicleLicenseInfo.address = result.address;
                    vehicleLicenseInfo.useCharacter = result.useCharacter;
                    vehicleLicenseInfo.model = result.model;
                    vehicleLicenseInfo.vin = result.vin;
                    vehicleLicenseInfo.engineNo = result.engineNo;
                    vehicleLicenseInfo.registeDate = result.registeDate;
                    vehicleLicenseInfo.issueDate = result.issueDate;
                    vehicleLicenseInfo.licenseStamp = result.licenseStamp;
                    canDetect = false;
                    if (callback != null) {
                        callback.onResult(true, null, vehicleLicenseInfo);
                    } else {
                        return;
                    }
                } else {
                    info.orderNo = result.orderNo;
                    info.ocrId = result.ocrId;
                    info.sign = result.sign;
                    info.imageSrc = imageFile.getAbsolutePath();
                    info.authorizedCarryCapacity = result.authorizedCarryCapacity;
                    info.authorizedLoadQuality = result.authorizedLoadQuality;
                    info.fileNumber = result.fileNumber;
                    info.total = result.total;
                    info.inspectionRecord = result.inspectionRecord;
                    info.externalDimensions = result.externalDimensions;
                    info.totalQuasiTractionMass = result.totalQuasiTractionMass;
                    info.curbWeright = result.curbWeright;
                    info.licensePlateNum = result.licensePlateNum;
                    if (callback != null) {
                        callback.onResult(true, null, info);
                    } else {
                        return;
                    }
                }
                needInit = true;
                canDetect = true;

            } else {
                OcrError ocrError = new OcrError();
                ocrError.setCode(baseResponse.code);
                ocrError.setMsg(baseResponse.msg);
                if (result != null && !TextUtils.isEmpty(result.retry)) {
                    handleError(result.retry, ocrError);
                } else {
                    handleError("1", ocrError);
                }
            }
        } else {
            OcrError ocrError = new OcrError();
            ocrError.setCode("-30000");
            ocrError.setMsg("baseResponse code is null");
            handleError("1", ocrError);
        }
    }

    /**
     * Entry points for the upload callbacks, each forwarding a response to its private handler.
     */
    public static void onIdCardResult(OcrCapture capture, BaseResponse response, Result result) {
        capture.handleIdCardResponse(response, result);
    }

    public static void onBankResult(OcrCapture capture, BaseResponse response, ResultOfBank result) {
        capture.handleBankResponse(response, result);
    }

    public static void onDriverLicenseResult(OcrCapture capture, BaseResponse response, ResultOfDriverLicense result) {
        capture.handleDriverLicenseResponse(response, result);
    }

    public static void onVehicleLicenseResult(OcrCapture capture, BaseResponse response, VehicleLicenseResult result) {
        capture.handleVehicleLicenseResponse(response, result);
    }

    public static void startLogin(OcrCapture capture, String url) {
        capture.requestLogin(url);
    }

    /**
     * Reports a parameter validation failure with code "-20000" through the login-failure
     * callback.
     */
    private void reportInitError(final String msg) {
        if (errorListener != null) {
            errorListener.onLoginFailed("-20000", msg);
        }
    }


    /**
     * Retry "1" keeps the session running by reopening the gate and reporting the error to
     * resultListener. Any other value, including "0" from a transport failure, ends the session:
     * the callback gets false and the error, the decode thread stops, and needInit is set. With no
     * callback, the gate stays closed.
     */
    private void handleError(String retry, OcrError ocrError) {
        if ("1".equals(retry)) {
            canDetect = true;
            if (resultListener != null) {
                resultListener.onError(ocrError);
            }
        } else {//break process
            canDetect = false;
            if (callback != null) {
                callback.onResult(false, ocrError, null);
                stopDecodeThread();
                needInit = true;
                canDetect = true;
            }
        }
    }

    /**
     * Must run before startRecognize, because cameraHelper and cacheDir are set only at its end.
     * The listener is stored first so that validation failures reach it. Checks run in order and
     * return at the first failure, leaving the later OcrConfig fields and all setup untouched.
     */
    public void init(Context context, String orderNo, String appId, String version, String nonce, String userId, String sign, OcrFailListener listener) {
        errorListener = listener;
        if (TextUtils.isEmpty(orderNo)) {
            Logger.error(TAG, "orderNo is null!");
            reportInitError("传入orderNo为空");
            return;
        }
        // orderNo may be at most 32 characters; 33 or more are rejected.
        if (orderNo.length() > 32) {
            Logger.error(TAG, "传入orderNo长度超过32位!");
            reportInitError("传入orderNo长度超过32位");
            return;
        }
        // Reusing the same orderNo keeps the saved ocrId, so the next ID or vehicle upload uses
        // the second-request variant. A new orderNo clears it.
        if (orderNo.equals(OcrConfig.getOrderNo())) {
            Logger.debug(TAG, "订单号相同");
        } else {
            Logger.debug(TAG, "订单号不同");
            OcrConfig.setOcrId(null);
            OcrConfig.setOrderNo(orderNo);
        }
        if (TextUtils.isEmpty(appId)) {
            Logger.error(TAG, "appId is null!");
            reportInitError("传入appId为空");
            return;
        }
        OcrConfig.setAppId(appId);
        if (TextUtils.isEmpty(version)) {
            Logger.error(TAG, "version is null!");
            reportInitError("传入version为空");
            return;
        }
        OcrConfig.setVersion(version);
        if (TextUtils.isEmpty(nonce)) {
            Logger.error(TAG, "nonce is null!");
            reportInitError("传入nonce为空");
            return;
        }
        OcrConfig.setNonce(nonce);
        if (TextUtils.isEmpty(userId)) {
            Logger.error(TAG, "userId is null!");
            reportInitError("传入userId为空");
            return;
        }
        OcrConfig.setUserId(userId);
        if (TextUtils.isEmpty(sign)) {
            Logger.error(TAG, "sign is null!");
            reportInitError("传入sign为空");
            return;
        }
        OcrConfig.setSign(sign);
        initCrashReport(context);
        initNetwork();
        initDefaults();
        initDeviceInfo(context);
        cameraHelper = CameraHelper.getInstance(context.getApplicationContext());
        cacheDir = context.getFilesDir().getAbsolutePath() + "/ocr/";
    }

    /**
     * The setters for the blur thresholds and minRatio have lasting effect only after init,
     * because initDefaults resets those values.
     */
    public void setBankBlurThreshold(float bankBlurThreshold) {
        this.bankBlurThreshold = bankBlurThreshold;
    }

    public void setFrameLimit(int frameLimit) {
        this.frameLimit = frameLimit;
    }

    public void setIdBlurThreshold(float idBlurThreshold) {
        this.idBlurThreshold = idBlurThreshold;
    }

    public void setMinRatio(float minRatio) {
        this.minRatio = minRatio;
    }

    public void setIntervalMs(int intervalMs) {
        this.intervalMs = intervalMs;
    }

    /**
     * Takes one camera frame. The listeners, preview size, rotation flag and type are read only
     * when needInit is set, that is, on the first frame after init or after a session ends, and
     * are ignored otherwise. Null data or a null rect throws before any state changes.
     */
    public void startRecognize(byte[] datas, boolean needRotate, int previewWidth, int previewHeight, WBOCRTYPEMODE ocrType, Rect rect,
                               FrameTipListener frameListener, ResultListener resultListener, CallbackListener callback) {
        if (datas == null) {
            throw new IllegalArgumentException("input camera data is null!");
        }
        if (rect == null) {
            throw new IllegalArgumentException("input rect is null!");
        }
        if (needInit) {
            Logger.debug(TAG, "First time need  init listeners：type=" + ocrType);
            needInit = false;
            startTime = System.currentTimeMillis();
            this.frameListener = frameListener;
            this.resultListener = resultListener;
            this.callback = callback;
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
            this.needRotate = needRotate;
            this.ocrType = ocrType;
            // An existing decode thread is reused. A new one is created only after
            // stopDecodeThread has run or on the first use.
            if (decodeThread == null) {
                Logger.debug(TAG, "new decode Thread!");
                decodeThread = new HandlerThread("decodeThread");
                decodeThread.start();
                decodeHandler = new Handler(decodeThread.getLooper());
            }
            blurFrames = 0;
            missingEdgeFrames = 0;
            smallRectFrames = 0;
            stableFrames = 0;
        }
        //初始化后等待300ms再开始识别
        if (System.currentTimeMillis() - startTime > 300L) {
            // Frames in the first 300 ms after the session starts are discarded, not queued.
            startDetect(datas, rect);
        } else {
            Logger.debug(TAG, "wait 300ms then can start recognize");
        }
    }
}
