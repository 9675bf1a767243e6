/*
 * Receives camera preview frames, checks each admitted frame locally for sharpness, a card outline
 * and enough card area, and once two consecutive frames pass, saves the frame as a JPEG and
 * uploads it for recognition in ID card, bank card, driver license or vehicle license mode.
 * onPreviewFrame drops frames from the first 300 ms and lets one frame at a time through the
 * frameReady gate, posting detectCardInFrame to the handler given to attachHandler.
 * detectCardInFrame keeps streak counters that decide when to show a tip, and either reopens the
 * gate or hands the frame to a process method that saves and uploads it. Upload callbacks route
 * each response to a handle method, which copies accepted fields into the result objects fetched
 * from the SDK in init or calls applyRetry. attachHandler must run before frames arrive, because
 * both the handler and previewSize come from it.
 */
package ocr.capture.detect;

import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.fujikoli.recdetectdemo.Jni.ScanRecNative;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.net.EXBankCardResult;
import com.webank.mbank.ocr.net.EXIDCardResult;
import com.webank.mbank.ocr.net.GetBankCardResult;
import com.webank.mbank.ocr.net.GetDriverLicenseResult;
import com.webank.mbank.ocr.net.GetIDCardResultFirst;
import com.webank.mbank.ocr.net.GetIDCardResultSecond;
import com.webank.mbank.ocr.net.GetVehicleLicenseResultFirst;
import com.webank.mbank.ocr.net.GetVehicleLicenseResultSecond;
import com.webank.mbank.ocr.net.Result;
import com.webank.mbank.ocr.net.ResultOfBank;
import com.webank.mbank.ocr.net.ResultOfDriverLicense;
import com.webank.mbank.ocr.net.VehicleLicenseResult;
import com.webank.mbank.ocr.net.VehicleLicenseResultTranscript;
import com.webank.mbank.ocr.ui.CaptureActivity;
import com.webank.mbank.ocr.ui.component.PreviewMaskView;
import com.webank.mbank.wehttp2.WeReq;
import com.webank.normal.net.BaseResponse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import app.ralbetix.data.OcrConfig;
import app.ralbetix.data.VehicleLicenseInfo;
import app.ralbetix.util.CameraHelper;
import app.ralbetix.util.ImageUtils;
import app.core.thread.MainThread;
import app.core.util.Logger;

/**
 * @des 卡片检测类，目前支持检测银行卡、身份证
 */

public class PreviewCardDetector implements Camera.PreviewCallback {
    private static final String TAG = PreviewCardDetector.class.getSimpleName();
    /**
     * Taken once from the WeakReference in the constructor and held in this plain field for the
     * detector's lifetime; init reads the mask view and the files directory through it.
     */
    private CaptureActivity activity;

    /**
     * Set from the constructor argument, separately from ocrMode; it selects the bank card capture
     * rect, blur threshold, frame rotation in saveFrameAsJpeg, and whether a second image file is
     * created.
     */
    private boolean isBankCard = false;

    /**
     * Derived once in the constructor from the SDK's B() mode; detectCardInFrame dispatches to the
     * matching process method on these four values.
     */
    private int ocrMode; // 0 身份证   1 银行卡 2 驾驶证 3 行驶证

    /**
     * Incremented for every frame that reaches detectCardInFrame and read only by log lines.
     */
    private int frameCount;  // 帧数
    /**
     * Assigned only in attachHandler, so detectCardInFrame and saveFrameAsJpeg depend on that
     * call; x is paired with the screen height and y with the screen width in the scale factors.
     */
    private Point previewSize;   //预览尺寸(竖着的是正常的，横着的感觉像是旋转了90度)
    private Point screenSize;   //显示尺寸

    /**
     * Set on the first callback only; later frames are discarded until 300 ms after it.
     */
    private long previewStartTime; //相机预览回调开始时间
    private long detectStartTime;  //检测回调开始时间
    /**
     * Counts frames that passed the area check, whether or not they were uploaded; reset in init
     * and read through getDetectCount and log lines.
     */
    private long detectCount = 0;

    /**
     * Set in every upload callback and used only for timing logs.
     */
    private long responseTime; // 接口响应的时间


    /**
     * Runs detectCardInFrame away from the camera callback and schedules tipEnableTask; it must be
     * attached before frames arrive.
     */
    private Handler handler;


    private PreviewMaskView maskView;

    private double blurScore;     //清晰度 数值越大越清晰
    /**
     * Overwritten with the four detected corners on each frame where a border is found; only the
     * area estimate reads them.
     */
    private Point[] corners;      //卡片边框的四个顶点
    /**
     * Public; holds width times height of the preview capture rect from the last frame with a
     * border, computed as an int product and then stored as a double.
     */
    public double captureArea = 0; //最终实际用来截图的区域的面积



    private CameraHelper cameraHelper;
    private Rect captureRect;         // 最终要截图的区域rect,不是预览界面区域的rect

    private float scaleX; //屏幕宽度与预览高度的比例
    private float scaleY; //屏幕高度与预览宽度的比例
    private WbCloudOcrSDK sdk;

    /**
     * Lets one frame at a time into detection: onPreviewFrame clears it before posting work, and
     * only allowNextFrame and applyRetry("1") set it again, so a frame under upload blocks all
     * later frames.
     */
    private boolean frameReady = true;
    private boolean firstFrame = true;
    private int[] coordinates = new int[8];
    /**
     * Recomputed on each frame from the screen-scaled card rect; the native conversion crop and
     * the area ratio both use it.
     */
    private Rect previewCaptureRect = null;


    // 长时间没有卡片时，提示对准边框
    private int noBorderCount;
    // 长时间清晰度低时，提示对准边框
    private int blurCount;
    // 长时间面积比过小时，提示太小
    private int tooSmallCount;
    // 长时间面积比合格时，提交识别
    private int okCount;

    // 长时间不识别的提醒帧数限制
    private int tipFrameLimit;

    /**
     * Set to "0" or "1" in processIdCard from activity.u() before each upload.
     */
    private String idCardSideCode;
    /**
     * Set to "1" or "2" in processVehicleLicense; handleVehicleLicenseResult tests the response's
     * own side value, not this field, when choosing which object to fill.
     */
    private String vehicleSideCode;
    // 面积比限制
    private float minAreaRatio;
    // 清晰度限制
    private float blurThreshold;

    // 存储第一个面的结果
    private EXIDCardResult idCardResult;
    /**
     * Holds the card number from the previous bank response whose number was not 16 or 19
     * characters, so the next such response can be compared with it; created lazily and not
     * cleared in this class.
     */
    private EXBankCardResult bankResult;

    /**
     * Result object from sdk.t() in init, filled in place by fillBankCardResult.
     */
    private EXBankCardResult bankCardResult;

    /**
     * Created under filesDir/ocr/ as No_1.jpg; every mode writes its first or only capture here,
     * and each save overwrites the previous one.
     */
    private File firstImageFile;
    /**
     * Created only when isBankCard is false, as No_2.jpg; used for captures taken while
     * activity.u() returns false.
     */
    private File secondImageFile;

    // 提示间隔时间
    private int tipDelay;

    private VehicleLicenseInfo vehicleFrontResult;        //行驶证正页
    private VehicleLicenseResultTranscript vehicleBackResult;      // 行驶证副页
    /**
     * 将 NV21 数据顺时针旋转 90 度，
     * 旋转后width=old height,
     * height=old width
     */
    private byte[] rotateYuv420(byte[] yuv, int width, int height) {
        int old_width = width, old_height = height;
        // The Y plane holds one byte per pixel, so a 640x480 frame has y_size 307200 and its
        // chroma bytes start at that offset.
        int y_size = width * height;
        // uv_size is the full NV21 length, Y plus the half-size interleaved chroma plane: 640x480
        // gives 460800 bytes, the length of the returned array.
        int uv_size = width * height * 3 / 2;
        byte[] des = new byte[uv_size];
        //旋转Y
        int k = 0;
        // Each source column i becomes output row i, read from the bottom row up, which is a
        // clockwise quarter turn; for a 4x2 frame the first output row is yuv[4], yuv[0].
        for (int i = 0; i < old_width; i += 1) {
            for (int j = old_height - 1; j >= 0; j -= 1) {
                des[k++] = yuv[j * old_width + i];
            }
        }
        //旋转uv
        int maxpos = uv_size - 1;
        // Chroma is written from the end of the buffer backwards, walking source columns right to
        // left in steps of two; with an even width i stays on the second byte of each pair and
        // ends at 1, and the pair's byte order is kept because the byte at i lands at the higher
        // index.
        for (int i = old_width - 1; i > 0; i -= 2) {
            for (int j = 0; j < old_height / 2; j += 1) {
                des[maxpos--] = yuv[y_size + j * old_width + i];
                des[maxpos--] = yuv[y_size + j * old_width + i - 1];
            }
        }
        return des;
    }

    /**
     * Maps the SDK's B() mode to ocrMode: the Normal, FrontSide and BackSide modes give 0,
     * BankSide gives 1, DriverLicenseSide gives 2 and any other mode gives 3. isBankCard is passed
     * in separately and is not derived from the mode. The weak reference must still hold the
     * activity, since init dereferences it at once.
     */
    public PreviewCardDetector(WeakReference<CaptureActivity> activity, boolean isBankCard) {
        this.activity = activity.get();
        this.isBankCard = isBankCard;
        if (WbCloudOcrSDK.A().B().equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeNormal)
                || WbCloudOcrSDK.A().B().equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide)
                || WbCloudOcrSDK.A().B().equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBackSide)) {
            ocrMode = 0;
        } else if (WbCloudOcrSDK.A().B().equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBankSide)) {
            ocrMode = 1;
        } else if (WbCloudOcrSDK.A().B().equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeDriverLicenseSide)) {
            ocrMode = 2;
        } else {
            ocrMode = 3;
        }
        // init runs after ocrMode is set because it reads ocrMode to decide which result objects
        // to fetch.
        init();
    }


    /**
     * Prepares the capture files and reads the blur threshold, area ratio, tip limit and tip delay
     * from the SDK once; none of them change later.
     */
    private void init() {
        detectCount = 0;
        maskView = activity.v();
        sdk = WbCloudOcrSDK.A();
        // Capture files live in an ocr subfolder of the app's private files directory, created on
        // first use.
        String caChePath = activity.getFilesDir().getAbsolutePath() + "/ocr/";
        File dir = new File(caChePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        firstImageFile = new File(caChePath + "No_1" + ".jpg");
        // A createNewFile failure is only logged; saveFrameAsJpeg opens the file itself later, and
        // a failure there causes the frame to be skipped.
        if (!firstImageFile.exists()) {
            try {
                firstImageFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cameraHelper = CameraHelper.getInstance(activity.getApplicationContext());
        // screenSize must be read before the capture rects, which are computed from it.
        screenSize = cameraHelper.getScreenSize();
        if (!isBankCard) {
            secondImageFile = new File(caChePath + "No_2" + ".jpg");
            if (!secondImageFile.exists()) {
                try {
                    secondImageFile.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Non-bank detectors read the blur threshold from z(); for ocrMode 0 and 3 the result
            // objects are fetched here so the response handlers can fill them in place.
            captureRect = cameraHelper.getIdCardRect(screenSize);
            blurThreshold = sdk.z();
            if (ocrMode == 0) {
                idCardResult = sdk.I();
            } else if (ocrMode == 3) {
                vehicleFrontResult = sdk.O();
                vehicleBackResult = sdk.P();
            }
        } else {
            // Bank mode fills only bankCardResult, so that is the only result object fetched on
            // this path.
            captureRect = cameraHelper.getBankCardRect(screenSize);
            blurThreshold = sdk.s();
            blurThreshold = 0.55f; // 强制阈值
            bankCardResult = sdk.t();
        }
        //得出一个比例来
        minAreaRatio = sdk.K();

        // A streak that reaches exactly this many identical outcomes triggers its tip, so a limit
        // of 0 or less never shows one.
        tipFrameLimit = sdk.x();

        // Milliseconds during which further tips are blocked after one is shown; showTip posts
        // tipEnableTask with this delay.
        tipDelay = sdk.L();
    }


    /**
     * Sends the saved driver license JPEG and routes the outcome: a transport failure calls
     * applyRetry("0"), a null response calls applyRetry("1"), and any other response goes to
     * handleDriverLicenseResult.
     */
    private void uploadDriverLicense(File image) {
        uploadStartTime = System.currentTimeMillis();
        // The value from getOrderNo() is appended straight after getAppId() in every upload path.
        // handleVehicleLicenseResult changes it with setOrderNo(result.orderNo), which alters the path
        // of later uploads.
        GetDriverLicenseResult.a("api/driverlicenseocrapp/upload?Tag_orderNo=" + OcrConfig.getAppId() + OcrConfig.getOrderNo(), image, new WeReq.a<GetDriverLicenseResult.GetDriverLicenseResultResponse>() {
            @Override
            public void a(WeReq weRequest, WeReq.ErrType errType, int errCode, String errMsg, IOException exception) {
                // The failure callback, which receives an error type, code, message and
                // IOException, passes the fixed code "100101" and a message to the SDK, then takes
                // the "0" branch of applyRetry.
                responseTime = System.currentTimeMillis();
                sdk.a0("100101");
                sdk.b0("网络出小差啦");
                Logger.info(TAG, "user no net！" + errMsg);
                // 提示可以重试的时候，重试。显示框可以点
                applyRetry("0");
            }

            @Override
            public void c(WeReq weRequest) {

            }


            @Override
            public void b(WeReq weRequest, GetDriverLicenseResult.GetDriverLicenseResultResponse resultResponse) {
                // A null response is handled like a server error with the fixed code "-30000", and
                // detection resumes.
                responseTime = System.currentTimeMillis();
                if (resultResponse != null) {
                    handleDriverLicenseResult(resultResponse, resultResponse.result);
                } else {
                    sdk.a0("-30000");
                    sdk.b0("内部服务异常");
                    Logger.info(TAG, "内部服务异常");
                    applyRetry("1");
                }
            }

            @Override
            public void onFinish() {
            }
        });

    }

    /**
     * 驾驶证检测
     */
    private void processDriverLicense(byte[] data) {
        // Driver license mode always uses the first file, whatever activity.u() returns.
        boolean succed = saveFrameAsJpeg(data, firstImageFile);
        if (succed) { //图片保存成功
            uploadDriverLicense(firstImageFile);
        } else {
            // A failed save reopens the gate so the next frame can be tried; okCount is still at
            // least 2 then, so the next passing frame is uploaded straight away.
            allowNextFrame();
        }
    }

    // 开启下一帧
    private void allowNextFrame() {
        // Only reopens the gate; the next frame that onPreviewFrame admits then runs detection.
        frameReady = true;
        return;
    }

    /**
     * Set when each upload starts; only timing logs read it.
     */
    private long uploadStartTime;

    /**
     * Uses the same callback handling as the driver license upload, routing non-null responses to
     * handleBankCardResult.
     */
    private void uploadBankCard(File image) {
        uploadStartTime = System.currentTimeMillis();
        GetBankCardResult.a("api/bankcardocrapp/upload?Tag_orderNo=" + OcrConfig.getAppId() + OcrConfig.getOrderNo(), image, new WeReq.a<GetBankCardResult.GetBankCardResultResponse>() {
            @Override
            public void a(WeReq requset, WeReq.ErrType errType, int eCode, String eMessage, IOException exception) {
                responseTime = System.currentTimeMillis();
                sdk.a0("100101");
                sdk.b0("网络出小差啦");
                Logger.info(TAG, "user no net！" + eMessage);
                // 提示可以重试的时候，重试。显示框可以点
                applyRetry("0");
            }

            @Override
            public void c(WeReq weRequest) {

            }


            @Override
            public void b(WeReq requset, GetBankCardResult.GetBankCardResultResponse baseResponse) {
                responseTime = System.currentTimeMillis();
                if (baseResponse != null) {
                    handleBankCardResult(baseResponse, baseResponse.result);
                } else {
                    sdk.a0("-30000");
                    sdk.b0("内部服务异常");
                    Logger.info(TAG, "内部服务异常");
                    applyRetry("1");
                }
            }

            @Override
            public void onFinish() {
            }

        });
    }

    /**
     * 行驶证检测
     */
    private void processVehicleLicense(byte[] data) {
        // With activity.u() true the page code is "1" and the first file is used; otherwise the
        // code is "2" and the second file is used, which exists only when isBankCard is false.
        vehicleSideCode = activity.u() ? "1" : "2";
        boolean succed = false;

        if (activity.u()) {
            succed = saveFrameAsJpeg(data, firstImageFile);
            if (succed) {
                uploadVehicleLicense(firstImageFile);
            } else {
                allowNextFrame();
            }
        } else {
            succed = saveFrameAsJpeg(data, secondImageFile);
            if (succed) {
                uploadVehicleLicense(secondImageFile);
            } else {
                allowNextFrame();
            }
        }
    }

    /**
     * 根据 retry 决定继续检测还是弹窗重新拍摄
     */
    private void applyRetry(String retry) {
        // Any value other than "1", including the "0" sent on network failure, leaves frameReady
        // false, and this class does not reopen the gate on that path; the text from w() goes to
        // activity.h instead of being shown as a tip.
        if ("1".equals(retry)) {
            // 1 继续检测
            frameReady = true;
            // showTip may drop this text if it is already displayed or if tips are still within
            // their delay.
            showTip(sdk.w());
        } else {
            // 弹窗 重新拍摄
            activity.h(sdk.w());
        }
    }

    /**
     * 身份证检测
     */
    private void processIdCard(byte[] data) {
        // The ID front side is "0" and the back side "1". uploadIdCard stores the code with
        // setIdCardSide before sending.
        idCardSideCode = activity.u() ? "0" : "1";

        boolean succed = false;
        if (activity.u() == true) {
            // The two sides go to separate files, so both images stay on disk for the paths
            // recorded in the result object.
            succed = saveFrameAsJpeg(data, firstImageFile);
            if (succed) {
                uploadIdCard(firstImageFile);
            } else {
                allowNextFrame();
            }
        } else {
            succed = saveFrameAsJpeg(data, secondImageFile);
            if (succed) {
                uploadIdCard(secondImageFile);
            } else {
                allowNextFrame();
            }
        }
    }

    /**
     * Outcomes: an empty code gives "-30000" and resumes detection; code "0" with a result fills
     * idCardResult and calls activity.n(); code "0" without a result, or any other code, passes
     * the code and message on and uses the server's retry value when one is present, else "1".
     */
    private void handleIdCardResult(BaseResponse baseResponse, Result result) {
        if (!TextUtils.isEmpty(baseResponse.code)) {
            if ("0".equals(baseResponse.code)) {
                // 第二步提交的结果
                if (result != null) {
                    sdk.a0(baseResponse.code);
                    sdk.b0(baseResponse.msg);
                    // In Normal mode the ocrId of the first accepted side is saved with
                    // setOcrId. Once that value is non-empty, uploadIdCard sends the next side
                    // through GetIDCardResultSecond.
                    if (WbCloudOcrSDK.A().B().equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeNormal)) {
                        // a is set from the mode: 0 for Normal, 1 for FrontSide and 2 for any
                        // other mode that reaches here.
                        idCardResult.a = 0;
                        OcrConfig.setOcrId(result.ocrId);
                    } else if (WbCloudOcrSDK.A().B().equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide)) {
                        idCardResult.a = 1;
                    } else {
                        idCardResult.a = 2;
                    }
                    // Which group of fields is filled depends on activity.u() when the response
                    // arrives, and the image path recorded is the file that branch writes to.
                    if (activity.u() == true) {
                        //身份证正面
                        idCardResult.j = firstImageFile.getAbsolutePath();
                        idCardResult.c = result.name;
                        idCardResult.d = result.sex;
                        idCardResult.f = result.nation;
                        idCardResult.g = result.birth;
                        idCardResult.e = result.address;
                        idCardResult.b = result.idcard;
                        idCardResult.l = result.warning;
                        idCardResult.q = result.multiWarning;
                        idCardResult.s = result.clarity;
                    } else {
                        idCardResult.k = secondImageFile.getAbsolutePath();
                        //身份证反面
                        idCardResult.h = result.authority;
                        idCardResult.i = result.validDate;
                        idCardResult.m = result.warning;
                        idCardResult.r = result.multiWarning;
                        idCardResult.t = result.clarity;
                    }
                    // sign, orderNo and ocrId are overwritten on every accepted side, so after two
                    // sides they hold the later response's values.
                    idCardResult.n = result.sign;
                    idCardResult.o = result.orderNo;
                    idCardResult.p = result.ocrId;

                    activity.n();
                    Logger.debug(TAG, "总共耗时:" + (System.currentTimeMillis() - activity.y));
                } else {
                    Logger.debug(TAG, Build.MODEL + "_NO1_" + "第 " + detectCount + "帧后台返回的结果是" + baseResponse.msg);
                    sdk.a0(baseResponse.code);
                    sdk.b0(baseResponse.msg);
                    if (result != null && !TextUtils.isEmpty(result.retry)) {
                        applyRetry(result.retry);
                        return;
                    }
                    applyRetry("1");
                }
            } else {
                // Non-zero codes follow the server's retry value: "1" resumes detection, anything
                // else goes to activity.h.
                Logger.debug(TAG, Build.MODEL + "_NO1_" + "第 " + detectCount + "帧后台返回的结果是" + baseResponse.msg);
                sdk.a0(baseResponse.code);
                sdk.b0(baseResponse.msg);
                if (result != null && !TextUtils.isEmpty(result.retry)) {
                    applyRetry(result.retry);
                    return;
                }
                applyRetry("1");
            }

        } else {
            sdk.a0("-30000");
            sdk.b0("baseResponse code is null");
            applyRetry("1");
        }
    }


    /**
     * A card number of exactly 16 or 19 characters is accepted at once; any other length,
     * including an empty one, must come back identical from two consecutive responses of that kind
     * before it is accepted.
     */
    private void handleBankCardResult(BaseResponse baseResponse, ResultOfBank result) {
        if (!TextUtils.isEmpty(baseResponse.code)) {
            if ("0".equals(baseResponse.code) && result != null) {
                Logger.debug(TAG, "卡号 is " + result.bankcardNo);
                String bankcardNo = result.bankcardNo;
                if (!TextUtils.isEmpty(bankcardNo) && (bankcardNo.length() == 16 || bankcardNo.length() == 19)) {
                    fillBankCardResult(baseResponse, result);
                } else {
                    // 比较前后两次是否一致
                    if (bankResult == null) {
                        bankResult = new EXBankCardResult();
                        bankResult.b = result.bankcardNo;
                        allowNextFrame();
                    } else {
                        //比较
                        if (bankResult.b.equals(result.bankcardNo)) {
                            fillBankCardResult(baseResponse, result);
                            //两次一致
                        } else {
                            //两次不一致
                            bankResult.b = result.bankcardNo;
                            allowNextFrame();
                        }
                    }
                }
            } else {
                String onFinishCode = "onFinish onSuccess code=" + baseResponse.code;
                String retry = "onFinish result.retry=" + (result != null ? result.retry : null);
                sdk.a0(baseResponse.code);
                sdk.b0(baseResponse.msg);
                if (result != null && !TextUtils.isEmpty(result.retry)) {
                    applyRetry(result.retry);
                    return;
                }
                applyRetry("1");
            }
        } else {
            sdk.a0("-30000");
            sdk.b0("baseResponse code is null");
            applyRetry("1");
        }
    }

    /**
     * 驾驶证
     */
    private void handleDriverLicenseResult(BaseResponse baseResponse, ResultOfDriverLicense result) {
        // Only code "0" with a non-null result is accepted; the saved image path is written into
        // the response object before it is passed to the SDK's Z().
        if (!TextUtils.isEmpty(baseResponse.code)) {
            if ("0".equals(baseResponse.code) && result != null) {
                Logger.debug(TAG, "驾驶证 is " + result.toString());
                result.imageSrc = firstImageFile.getAbsolutePath();
                WbCloudOcrSDK.A().Z(result);
                WbCloudOcrSDK.A().a0(baseResponse.code);
                WbCloudOcrSDK.A().b0(baseResponse.msg);
                activity.n();
            } else {
                sdk.a0(baseResponse.code);
                sdk.b0(baseResponse.msg);
                if (result != null && !TextUtils.isEmpty(result.retry)) {
                    applyRetry(result.retry);
                    return;
                }
                applyRetry("1");
            }
        } else {
            sdk.a0("-30000");
            sdk.b0("baseResponse code is null");
            applyRetry("1");
        }
    }

    /**
     * Copies the accepted response into bankCardResult and calls activity.n(). g receives a Bitmap
     * decoded from the Base64 string bankcardNoPhoto, and decodeByteArray yields null if those
     * bytes are not a decodable image. h receives the path of the saved frame.
     */
    private void fillBankCardResult(BaseResponse baseResponse, ResultOfBank result) {
        sdk.a0(baseResponse.code);
        sdk.b0(baseResponse.msg);
        bankCardResult.a = result.ocrId;
        bankCardResult.b = result.bankcardNo;
        bankCardResult.d = result.orderNo;
        bankCardResult.c = result.bankcardValidDate;
        bankCardResult.f = result.warningCode;
        bankCardResult.e = result.warningMsg;
        byte[] logoByte = Base64.decode(result.bankcardNoPhoto, Base64.DEFAULT);
        bankCardResult.g = BitmapFactory.decodeByteArray(logoByte, 0, logoByte.length);
        bankCardResult.h = firstImageFile.getAbsolutePath();
        bankCardResult.i = result.multiWarningCode;
        bankCardResult.j = result.multiWarningMsg;
        bankCardResult.k = result.clarity;
        activity.n();
    }

    /**
     * Sends an ID card image; both request branches handle callbacks the same way, routing
     * non-null responses to handleIdCardResult and null ones to applyRetry("1").
     */
    private void uploadIdCard(File image) {
        uploadStartTime = System.currentTimeMillis();
        OcrConfig.setIdCardSide(idCardSideCode);
        // A non-empty ocrId selects the second-side request class. It is set after the first
        // side in Normal mode. Otherwise the first-side class is used.
        if (!TextUtils.isEmpty(OcrConfig.getOcrId()) ) {
            GetIDCardResultSecond.a("api/ocrapp/upload?Tag_orderNo=" + OcrConfig.getAppId() + OcrConfig.getOrderNo(), image, new WeReq.a<GetIDCardResultSecond.GetIDCardResultSecondResponse>() {
                @Override
                public void a(WeReq weRequest, WeReq.ErrType errType, int eCode, String eMessage, IOException exception) {
                    responseTime = System.currentTimeMillis();
                    Logger.debug(TAG, "网络返回数据时刻耗时：" + (responseTime - uploadStartTime));
                    sdk.a0("100101");
                    sdk.b0("网络出小差啦");
                    applyRetry("0");
                }

                @Override
                public void c(WeReq weRequest) {
                }

                @Override
                public void b(WeReq weRequest, GetIDCardResultSecond.GetIDCardResultSecondResponse resultResponse) {
                    responseTime = System.currentTimeMillis();
                    Logger.debug(TAG, "网络返回数据时刻耗时：" + (responseTime - uploadStartTime));
                    if (resultResponse != null) {
                        handleIdCardResult(resultResponse, resultResponse.result);
                    } else {
                        sdk.a0("-30000");
                        sdk.b0("内部服务异常");
                        Logger.info(TAG, "baseResponse is null！");
                        applyRetry("1");
                    }
                }


                @Override
                public void onFinish() {
                }
            });
        } else {
            GetIDCardResultFirst.a("api/ocrapp/upload?Tag_orderNo=" + OcrConfig.getAppId() + OcrConfig.getOrderNo(), image, new WeReq.a<GetIDCardResultFirst.GetIDCardResultFirstResponse>() {
                @Override
                public void a(WeReq weRequest, WeReq.ErrType eCode, int eCode2, String eMessage, IOException exception) {
                    responseTime = System.currentTimeMillis();
                    sdk.a0("100101");
                    sdk.b0("网络出小差啦");
                    applyRetry("0");
                }


                @Override
                public void c(WeReq weRequest) {
                }

                @Override
                public void b(WeReq weRequest, GetIDCardResultFirst.GetIDCardResultFirstResponse resultResponse) {
                    responseTime = System.currentTimeMillis();
                    if (resultResponse != null) {
                        handleIdCardResult(resultResponse, resultResponse.result);
                        Logger.debug(TAG, "网络返回数据处理：" + (System.currentTimeMillis() - responseTime));
                    } else {
                        sdk.a0("-30000");
                        sdk.b0("内部服务异常");
                        Logger.info(TAG, "baseResponse is null！");
                        applyRetry("1");
                    }
                }

                @Override
                public void onFinish() {
                }
            });
        }

    }

    /**
     * Vehicle license counterpart of uploadIdCard, routing non-null responses to
     * handleVehicleLicenseResult.
     */
    private void uploadVehicleLicense(File image) {
        uploadStartTime = System.currentTimeMillis();
        // This follows the same pattern as uploadIdCard. The side code is stored first, and the
        // ocrId decides between the first-page and second-page request classes.
        OcrConfig.setVehicleLicenseSide(vehicleSideCode);

        if (!TextUtils.isEmpty(OcrConfig.getOcrId())) {
            GetVehicleLicenseResultSecond.a("api/vehiclelicenseocrapp/upload?Tag_orderNo=" + OcrConfig.getAppId() + OcrConfig.getOrderNo(), image, new WeReq.a<GetVehicleLicenseResultSecond.GetVehicleLicenseResultResponse>() {
                @Override
                public void a(WeReq weRequest, WeReq.ErrType eCode, int eCode1, String eMessage, IOException exception) {
                    responseTime = System.currentTimeMillis();
                    Logger.debug(TAG, "网络返回数据时刻耗时：" + (responseTime - uploadStartTime));
                    sdk.a0("100101");
                    sdk.b0("网络出小差啦");
                    applyRetry("0");
                }

                @Override
                public void c(WeReq weRequest) {

                }

                @Override
                public void b(WeReq weRequest, GetVehicleLicenseResultSecond.GetVehicleLicenseResultResponse resultResponse) {
                    responseTime = System.currentTimeMillis();
                    Logger.debug(TAG, "网络返回数据时刻耗时：" + (responseTime - uploadStartTime));
                    if (resultResponse != null) {
                        handleVehicleLicenseResult(resultResponse, resultResponse.result);
                    } else {
                        sdk.a0("-30000");
                        sdk.b0("内部服务异常");
                        Logger.info(TAG, "baseResponse is null！");
                        applyRetry("1");
                    }
                }

                @Override
                public void onFinish() {
                }
            });
        } else {
            GetVehicleLicenseResultFirst.a("api/vehiclelicenseocrapp/upload?Tag_orderNo=" + OcrConfig.getAppId() + OcrConfig.getOrderNo(), image, new WeReq.a<GetVehicleLicenseResultFirst.GetVehicleLicenseResultResponse>() {
                @Override
                public void a(WeReq weRequest, WeReq.ErrType eCode, int eCode1, String eMessage, IOException exception) {
                    responseTime = System.currentTimeMillis();
                    sdk.a0("100101");
                    sdk.b0("网络出小差啦");
                    applyRetry("0");
                }


                @Override
                public void c(WeReq weRequest) {
                }

                @Override
                public void b(WeReq weRequest, GetVehicleLicenseResultFirst.GetVehicleLicenseResultResponse resultResponse) {
                    responseTime = System.currentTimeMillis();
                    if (resultResponse != null) {

                        handleVehicleLicenseResult(resultResponse, resultResponse.result);
                        Logger.debug(TAG, "网络返回数据处理：" + (System.currentTimeMillis() - responseTime));
                    } else {
                        sdk.a0("-30000");
                        sdk.b0("内部服务异常");
                        Logger.info(TAG, "baseResponse is null！");
                        applyRetry("1");
                    }
                }

                @Override
                public void onFinish() {
                }
            });
        }

    }

    /**
     * Follows the same outcome rules as handleIdCardResult; on acceptance the response's own
     * vehicleLicenseSide decides whether the front object gets the first image path or the back
     * object gets the second.
     */
    private void handleVehicleLicenseResult(BaseResponse baseResponse, VehicleLicenseResult result) {
        if (!TextUtils.isEmpty(baseResponse.code)) {
            if ("0".equals(baseResponse.code)) {
                // 第二步提交的结果
                if (result != null) {
                    sdk.a0(baseResponse.code);
                    sdk.b0(baseResponse.msg);
                    // Only VehicleLicenseNormal stores ocrId, which switches the
                    // next page to GetVehicleLicenseResultSecond.
                    if (WbCloudOcrSDK.A().B().equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeVehicleLicenseNormal)) {
                        OcrConfig.setOcrId(result.ocrId);
                    }
                    // The order number is replaced on every accepted page in any mode, while ocrId
                    // is stored only in the Normal vehicle mode.
                    OcrConfig.setOrderNo(result.orderNo);
                    // Any side value other than "1" fills the back page object.
                    if (result.vehicleLicenseSide.equals("1")) {//行驶证正页
                        String vehicleMain = "驾驶证结果正页:" + result.toString();
                        vehicleFrontResult.orderNo = result.orderNo;
                        vehicleFrontResult.ocrId = result.ocrId;
                        vehicleFrontResult.sign = result.sign;
                        vehicleFrontResult.imageSrc = firstImageFile.getAbsolutePath();
                        vehicleFrontResult.plateNo = result.plateNo;
                        vehicleFrontResult.vehicleType = result.vehicleType;
                        vehicleFrontResult.owner = result.owner;
                        vehicleFrontResult.address = result.address;
                        vehicleFrontResult.useCharacter = result.useCharacter;
                        vehicleFrontResult.model = result.model;
                        vehicleFrontResult.vin = result.vin;
                        vehicleFrontResult.engineNo = result.engineNo;
                        vehicleFrontResult.registeDate = result.registeDate;
                        vehicleFrontResult.issueDate = result.issueDate;
                        vehicleFrontResult.licenseStamp = result.licenseStamp;

                    } else {
                        String backResult = "驾驶证结果副页:" + result.toString();
                        vehicleBackResult.orderNo = result.orderNo;
                        vehicleBackResult.ocrId = result.ocrId;
                        vehicleBackResult.sign = result.sign;
                        vehicleBackResult.imageSrc = secondImageFile.getAbsolutePath();
                        vehicleBackResult.authorizedCarryCapacity = result.authorizedCarryCapacity;
                        vehicleBackResult.authorizedLoadQuality = result.authorizedLoadQuality;
                        vehicleBackResult.fileNumber = result.fileNumber;
                        vehicleBackResult.total = result.total;
                        vehicleBackResult.inspectionRecord = result.inspectionRecord;
                        vehicleBackResult.externalDimensions = result.externalDimensions;
                        vehicleBackResult.totalQuasiTractionMass = result.totalQuasiTractionMass;
                        vehicleBackResult.curbWeright = result.curbWeright;
                        vehicleBackResult.licensePlateNum = result.licensePlateNum;
                    }
                    activity.n();
                    Logger.debug(TAG, "总共耗时:" + (System.currentTimeMillis() - activity.y));
                } else {
                    Logger.debug(TAG, Build.MODEL + "_NO1_" + "第 " + detectCount + "帧后台返回的结果是" + baseResponse.msg);
                    sdk.a0(baseResponse.code);
                    sdk.b0(baseResponse.msg);
                    if (result != null && !TextUtils.isEmpty(result.retry)) {
                        applyRetry(result.retry);
                        return;
                    }
                    applyRetry("1");
                }
            } else {
                Logger.debug(TAG, Build.MODEL + "_NO1_" + "第 " + detectCount + "帧后台返回的结果是" + baseResponse.msg);
                sdk.a0(baseResponse.code);
                sdk.b0(baseResponse.msg);
                if (result != null && !TextUtils.isEmpty(result.retry)) {
                    applyRetry(result.retry);
                    return;

                }
                applyRetry("1");
            }
        } else {
            sdk.a0("-30000");
            sdk.b0("baseResponse code is null");
            applyRetry("1");
        }
    }


    /**
     * 识别卡片
     */
    private void detectCardInFrame(byte[] data, int width, int height) {
        frameCount++;
        //和预览界面一样大
        scaleX = (float) screenSize.x / previewSize.y;
        scaleY = (float) screenSize.y / previewSize.x;

        // The rect is recomputed on each frame from the current scale factors, then used as the
        // crop passed to the native conversion and as the denominator of the area ratio.
        previewCaptureRect = isBankCard ? cameraHelper.getBankCardScreenRect(scaleX, scaleY) : cameraHelper.getIdCardScreenRect(scaleX, scaleY);
        /**
         * YUV转RGB和清晰度检测用预览截取的区域
         */
        Logger.debug(TAG, "sushineguo nativeDetect screenSize:" + screenSize.toString() + "  预览width:" + width + " height:" + height);
        Logger.debug(TAG, "sushineguo nativeDetect previewCaptureRect:" + previewCaptureRect.toString());

        detectStartTime = System.currentTimeMillis();
        // The native calls run in a fixed order: conversion of the cropped frame, then the blur
        // score, then, only for sharp frames, the corner detection that fills coordinate.
        ScanRecNative.nativeYUV2RGB(data, width, height, previewCaptureRect.left, previewCaptureRect.top, previewCaptureRect.right, previewCaptureRect.bottom);
        long yuv2RgbTime = System.currentTimeMillis();
        Logger.debug(TAG, "【第" + frameCount + "帧】nativeYUV2RGB: " + (yuv2RgbTime - detectStartTime));


        // A fresh array on each frame, so if detection writes nothing, coordinate[0] stays 0 and
        // the frame is treated as having no border.
        int[] coordinate = new int[8];

        long blurDetectStartTime = System.currentTimeMillis();
        blurScore = ScanRecNative.nativeBlurDetect();
        long blurDetectEndTime = System.currentTimeMillis();
        Logger.debug(TAG, "【第" + frameCount + "帧】nativeBlurDetect[" + blurScore + "]:" + (blurDetectEndTime - blurDetectStartTime));

        // Three failure outcomes (blurred, no border, too small) and passing frames each have a
        // streak counter; every branch resets the other counters, so a counter grows only across
        // consecutive frames with the same outcome.
        if (blurScore >= blurThreshold) {

            long nativeIDCardDetectStartTime = System.currentTimeMillis();
            if (isBankCard) {
                ScanRecNative.nativeBankCardDetect(coordinate, 1.5, 2.0);
            } else {
                ScanRecNative.nativeIDCardDetect(coordinate, 1.5, 2.0);
            }
            long nativeIDCardDetectEndTime = System.currentTimeMillis();
            Logger.debug(TAG, "nativeIDCardDetect:" + (nativeIDCardDetectEndTime - nativeIDCardDetectStartTime));

            // Only coordinate[0] is tested, so a border counts as found whenever the first
            // corner's x is nonzero; the eight ints are then read as four x,y pairs.
            if (coordinate[0] != 0) {   //这里相当于，有框的情况才会去识别，如果没检测成功，应该提示用户
                //没有问题的情况下，去识别。

                Point[] result = new Point[]{
                        new Point(coordinate[0], coordinate[1]),
                        new Point(coordinate[2], coordinate[3]),
                        new Point(coordinate[4], coordinate[5]),
                        new Point(coordinate[6], coordinate[7])};

                corners = result;

                //卡片的四个顶点
                Point pa = corners[0];
                Point pb = corners[1];
                Point pc = corners[2];
                Point pd = corners[3];
                // Side lengths run between consecutive corners in the order returned, so the
                // corners must go around the card for the area formula to hold.
                double a = ImageUtils.distance(pa, pb);
                double b = ImageUtils.distance(pb, pc);
                double c = ImageUtils.distance(pc, pd);
                double d = ImageUtils.distance(pd, pa);
                // p is half the perimeter, and s below applies Brahmagupta's formula, which is
                // exact for a rectangle: a card of 400 by 250 gives p = 650 and s =
                // sqrt(250*400*250*400) = 100000.
                double p = (a + b + c + d) / 2;

                //由四条边长估算的卡片面积
                double s = Math.sqrt((p - a) * (p - b) * (p - c) * (p - d));

                //预览截取区域的面积
                captureArea = previewCaptureRect.width() * previewCaptureRect.height();
                // Ratio of card area to capture rect area: 100000 over a 500x320 rect (160000)
                // gives 0.625, which counts as too small when minAreaRatio is 0.7.
                double realPercent = s / captureArea;
                Logger.debug(TAG, "   realPercent is " + realPercent + "  耗时 " + (System.currentTimeMillis() - nativeIDCardDetectEndTime));
                if (realPercent < minAreaRatio) {
                    Logger.debug(TAG, frameCount + ",当前宽占比太小:" + realPercent);
                    blurCount = 0;
                    noBorderCount = 0;
                    okCount = 0;
                    tooSmallCount++;
                    // The tip fires only when the streak equals tipFrameLimit and activity.k() is
                    // true on that frame, so it is shown at most once per streak.
                    if (activity.k()) {
                        if (tooSmallCount == tipFrameLimit) {
                            showTip("请靠近一点");
                        }
                    }
                    allowNextFrame();
                    return;
                } else {
                    // detectCount grows on every frame that passes all local checks, including
                    // frames that do not reach upload.
                    detectCount++;
                    if (activity.k()) {
                        Logger.debug(TAG, "2秒后可以改变了");
                        activity.j(true);
                    }
                    blurCount = 0;
                    noBorderCount = 0;
                    tooSmallCount = 0;
                    okCount++;
                    // Upload starts on the second consecutive passing frame and on every later
                    // one, using the current frame's bytes. okCount is not reset when an upload
                    // starts, so after applyRetry("1") the next passing frame uploads at once.
                    // frameReady stays false while the upload is pending.
                    if (okCount == 2 || okCount > 2) {
                        Logger.debug(TAG, "okCount>=2才能上传");
                        WbCloudOcrSDK.A().d0(true);
                        Logger.debug(TAG, "idcard离线检测成功耗时：" + (System.currentTimeMillis() - activity.y));
                        if (ocrMode == 0) {
                            processIdCard(data);
                        } else if (ocrMode == 1) {
                            processBankCard(data);
                        } else if (ocrMode == 2) {
                            processDriverLicense(data);
                        } else if (ocrMode == 3) {
                            processVehicleLicense(data);
                        }
                    } else {
                        allowNextFrame();
                    }
                    return;
                }
            } else {
                //这里说明，获取区域失败了，提示下用户，识别区域不靠谱啊，让用户重新对准呗
                Logger.debug(TAG, "找不到边框");
                blurCount = 0;
                noBorderCount++;

                tooSmallCount = 0;
                okCount = 0;
                if (activity.k()) {
                    // The tip text depends on activity.u(), then on the SDK's T() and V(); the
                    // bank card text is used whenever isBankCard is true.
                    if (noBorderCount == tipFrameLimit) {
                        if (!isBankCard) {
                            if (activity.u()) {
                                //正面
                                if (WbCloudOcrSDK.A().T()) {
                                    showTip("请将人像面对齐边框，避免反光");
                                } else if (WbCloudOcrSDK.A().V()) {
                                    showTip("请将行驶证正页对齐边框，避免反光");
                                } else {
                                    showTip("请将驾驶证对齐边框，避免反光");
                                }
                            } else {
                                //反面
                                if (WbCloudOcrSDK.A().T()) {
                                    showTip("请将国徽面对齐边框，避免反光");
                                } else if (WbCloudOcrSDK.A().V()) {
                                    showTip("请将行驶证副页对齐边框，避免反光");
                                } else {
                                    showTip("请将驾驶证对齐边框，避免反光");
                                }
                            }

                        } else {
                            //银行卡
                            showTip("请将银行卡对齐边框，避免反光");
                        }

                    }
                }
            }

            // The no-border path reopens the gate at once, so detection continues on the next
            // admitted frame.
            allowNextFrame();
            return;
        } else {
            // A score below the threshold skips corner detection entirely for this frame.
            Logger.debug(TAG, frameCount + "图片模糊   " + blurScore);
            blurCount++;
            noBorderCount = 0;
            tooSmallCount = 0;
            okCount = 0;
            if (activity.k()) {
                if (blurCount == tipFrameLimit) {
                    showTip("请重新对准，避免模糊及反光");
                }
            }
            allowNextFrame();
            return;
        }
    }




    /**
     * Writes the full preview frame, not the capture rect, as a JPEG at quality 40, sized from
     * previewSize rather than from the width and height that detection received. Returns false
     * when the file cannot be opened or cannot be flushed and closed, and callers then reopen the
     * gate.
     */
    private boolean saveFrameAsJpeg(byte[] data, File path) {
        long frameStartTime = System.currentTimeMillis();
        int imageWidth = previewSize.x;
        int imageHeight = previewSize.y;
        // Only bank card frames are rotated: a 1280x720 frame becomes 720 wide and 1280 tall, and
        // the width and height are swapped to match.
        if (isBankCard) {
            long rotateStartTime = System.currentTimeMillis();
            data = rotateYuv420(data, imageWidth, imageHeight);
            Logger.debug("vvi", "rotate YUV" + (System.currentTimeMillis() - rotateStartTime));
            imageWidth = previewSize.y;
            imageHeight = previewSize.x;
        }
        // The rect covers the whole image, so nothing is cropped from the saved JPEG.
        Rect rect = new Rect(0, 0, imageWidth, imageHeight);
        YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, imageWidth, imageHeight,
                null);

        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        yuvImage.compressToJpeg(rect, 40, fileOutputStream);
        try {
            fileOutputStream.flush();
            fileOutputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        Logger.debug(TAG, " getBitMapFile[" + path.length() / 1024 + "KB]:" + (System.currentTimeMillis() - frameStartTime));
        return true;
    }


    /**
     * 银行卡检测
     */
    private void processBankCard(byte[] data) {
        // Bank card mode writes only to the first file.
        boolean succed = saveFrameAsJpeg(data, firstImageFile);
        if (succed) { //图片保存成功
            uploadBankCard(firstImageFile);
        } else {
            allowNextFrame();
        }

    }


    /**
     * Number of frames that passed the local checks since init.
     */
    public long getDetectCount() {
        return detectCount;
    }

    /**
     * Must be called before preview frames arrive: onPreviewFrame posts to this handler, and
     * detection reads previewSize, which is set only here.
     */
    public void attachHandler(Handler handler) {
        this.handler = handler;
        previewSize = cameraHelper.getPreviewSize();
    }

    /**
     * Posted by showTip with a delay of tipDelay ms; running it only re-enables tips.
     */
    public Runnable tipEnableTask = new Runnable() {
        @Override
        public void run() {
            tipEnabled = true;
        }
    };
    private boolean tipEnabled = true;

    /**
     * A tip is dropped when the mask already shows the same text or when tipEnabled is false;
     * otherwise the text is set on the main thread, tips are disabled, and tipEnableTask
     * re-enables them after tipDelay. Without a handler the re-enable is never scheduled.
     */
    private void showTip(final String tip) {
        if (maskView.getTipInfo().equals(tip)) {
            return;
        }
        if (!tipEnabled) {
            //还没到间隔时间,拜拜
            return;
        }

        MainThread.postToMain(new Runnable() {
            @Override
            public void run() {
                maskView.setTipInfo(tip);
                maskView.invalidate();
                // tipEnabled is cleared only when this runnable executes on the main thread, after
                // the text has been set.
                tipEnabled = false;
                if (handler != null) {
                    handler.postDelayed(tipEnableTask, tipDelay);
                }
            }
        });

    }

    /**
     * Runs for each camera preview frame; a frame is admitted to detection only after the 300 ms
     * warm-up and only while frameReady is set, and is then handed to the handler thread.
     */
    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        if (firstFrame) {//第一帧预览帧不要
            firstFrame = false;
            previewStartTime = System.currentTimeMillis();
            Logger.debug(TAG, "start preview time:" + previewStartTime);
        }
        // Example: with the first callback at time T, a frame at T+250 ms is dropped and one at
        // T+310 ms may proceed.
        if (System.currentTimeMillis() - previewStartTime < 300) {
            //丢弃开始预览后 300ms 内的帧
            Logger.debug(TAG, "preview throw away first second data!");
            return;
        }

        try {
            if (frameReady) {
                // The gate is cleared here, before posting, so frames that arrive while detection
                // or an upload is in progress are dropped rather than queued.
                frameReady = false;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (camera == null) {
                            return;
                        }
                        detectCardInFrame(data, WbCloudOcrSDK.A().G(), WbCloudOcrSDK.A().E());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
