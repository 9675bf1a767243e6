/*
 * Runs camera preview frames through the live-check engine and, when sdk.D0() is true, an
 * eye-closure pose check, then judges the face found against configured size, position, pose and
 * landmark-visibility limits. Failing checks show red tips with hysteresis, and passing frames
 * turn the view blue and advance the verification step. In the active-detection step the requested
 * action (blink, open mouth or shake head) is checked, and on success the best image is saved and
 * a sound may play. setStatus must come before the first frame, since every frame reads the
 * status, and setImageWidth picks the coordinate scale.
 */
package face.detect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.TextUtils;

import com.tencent.youtuface.YoutuFaceReflect;
import com.tencent.youtulivecheck.YoutuLiveCheck;
import com.webank.facelight.R;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;

import app.analytics.StatFacade;
import app.core.thread.MainThread;
import app.core.util.Logger;
import app.sdk.verify.ui.fragment.FaceLiveView;
import app.sdk.verify.config.RecordConfig;
import face.listener.FindFaceCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;
import java.util.concurrent.Callable;

public class FaceVerifyController {
    /**
     * Live-check engine created in the constructor, used for per-frame detection and for the start
     * and end calls that capture a best image.
     */
    private YoutuLiveCheck liveCheck = null;
    /**
     * Frame most recently given to runDetection, so the pose check reads the same buffer the
     * engine has just processed.
     */
    private byte[] frameData = null;
    /**
     * Latest engine result, which runDetection hands back to the frame callback.
     */
    private YoutuLiveCheck.FaceStatus lastFaceStatus = null;
    private WbCloudFaceVerifySdk sdk;
    private Context context;
    private FaceVerifyStatus verifyStatus;
    private FindFaceCallback callback;
    /**
     * Set while runDetection works on a frame, and frames that arrive meanwhile are dropped. It is
     * volatile so a write on one thread is seen on others.
     */
    private volatile boolean detecting;

    // 是否正在取最优照片
    private boolean bestPhotoStarted;

    /**
     * Becomes true once any tip is shown, and a run of passing frames counted by blueCount is
     * needed before the view turns blue again.
     */
    private boolean isRed;
    /**
     * Counts consecutive passing frames while red; showTip resets it to 0.
     */
    private int blueCount;

    /**
     * Maps the fixed key 0 to the SoundPool id of the success sound, and only initSound fills it.
     */
    private HashMap<Integer, Integer> soundIds;
    private SoundPool soundPool;

    public FaceLiveView faceLiveView;

    /**
     * Preview width; widths above 640 double the face coordinates in toScreenRect. It stays 0,
     * which means scale 1, until setImageWidth is called.
     */
    private int imageWidth;
    /**
     * Time allowed per step in milliseconds, measured in checkTimeout from verifyStatus.j().
     */
    private int outOfTimeMs;
    /**
     * Face-box area limits, as a fraction of the guide frame area, followed by yaw, pitch and roll
     * ranges, all parsed from strings in loadThresholds.
     */
    private float lightFaceAreaMin;
    private float lightFaceAreaMax;
    private float lightFaceYawMin;
    private float lightFaceYawMax;
    private float lightFacePitchMin;
    private float lightFacePitchMax;
    private float lightFaceRollMin;
    private float lightFaceRollMax;
    /**
     * Fraction of a region's landmarks that may be hidden, and the visibility score below which a
     * landmark counts as hidden.
     */
    private float lightPointsPercent;
    private float lightPointsVis;

    /**
     * Last return code of the eye-closure pose check; closeEyeFrames counts consecutive frames
     * where it returned 1.
     */
    private int eyeCloseResult;
    private int closeEyeFrames;
    /**
     * sameRedCount and lastTipId give red tips their hysteresis in showTip, and a lastTipId of 0
     * means no tip has been shown yet.
     */
    private int sameRedCount;
    private int lastTipId;
    /**
     * Counts how often each tip text was shown, keyed by that text, and is sent with the timeout
     * event.
     */
    private Properties reportData;
    /**
     * Guide frame rectangle and its area, captured during the find-face and prepare steps; the
     * FACELIVE and ACTIVEDETECT checks reuse this stored rectangle.
     */
    private RectF faceBgRect;
    private float faceBgArea;
    private FaceVerifyStatus.Mode mode;

    /**
     * Set by onLivenessPassed and cleared 500 ms later; while it is set processFaceStatus ignores
     * frames, so one action cannot pass twice.
     */
    private boolean livenessPassed;
    /**
     * Set through setDestroying; it stops frame handling and all tip and color updates.
     */
    private boolean destroying;


    /**
     * The mode read here is kept in a field and drives the step transitions, while checkTimeout
     * and the no-face path call sdk.Q() again instead.
     */
    public FaceVerifyController(Context context, FindFaceCallback callback) {
        soundIds = new HashMap<>();
        lastTipId = 0;
        this.sdk = WbCloudFaceVerifySdk.V();
        this.context = context;
        this.callback = callback;
        mode = sdk.Q();
        if (liveCheck == null) {
            //初始化活体检测SDK
            liveCheck = new YoutuLiveCheck();

            if (mode.equals(FaceVerifyStatus.Mode.ACT)) {

                // Only action mode sets the blink safety level, through a static method, before
                // any detection runs.
                YoutuLiveCheck.setSafetyLevel(sdk.N());
                Logger.debug("FaceDetect", "blink safelevel=" + YoutuLiveCheck.getSafetyLevel());
            }

        }

        // The success sound is loaded only in action mode with sdk.M0() true, and onLivenessPassed
        // plays it under the same sdk.M0() test.
        if (mode.equals(FaceVerifyStatus.Mode.ACT) && sdk.M0()) {
            initSound();
        }
        // Thresholds are read once here, so sdk values changed after construction are not picked
        // up.
        loadThresholds();
    }

    /**
     * Each value comes from sdk as a string and is parsed at once, so a string that is not a
     * number throws NumberFormatException out of the constructor. A fresh reportData also starts
     * here, so tip counts begin at zero for each controller.
     */
    private void loadThresholds() {
        reportData = new Properties();
        outOfTimeMs = Integer.valueOf(sdk.j0());
        lightFaceAreaMin = Float.parseFloat(sdk.Z());
        lightFaceAreaMax = Float.parseFloat(sdk.Y());
        lightFaceYawMin = Float.parseFloat(sdk.f0());
        lightFaceYawMax = Float.parseFloat(sdk.e0());
        lightFacePitchMin = Float.parseFloat(sdk.b0());
        lightFacePitchMax = Float.parseFloat(sdk.a0());
        lightFaceRollMin = Float.parseFloat(sdk.d0());
        lightFaceRollMax = Float.parseFloat(sdk.c0());
        lightPointsPercent = Float.parseFloat(sdk.g0());
        lightPointsVis = Float.parseFloat(sdk.h0());
        Logger.debug("FaceDetect", "outOfTime=" + outOfTimeMs + "; lightFaceAreaMin="
                + lightFaceAreaMin + "; lightFaceAreaMax=" + lightFaceAreaMax
                + "; lightFaceYawMin=" + lightFaceYawMin + "; lightFaceYawMax=" + lightFaceYawMax
                + "; lightFacePitchMin=" + lightFacePitchMin + "; lightFacePitchMax=" + lightFacePitchMax
                + "; lightFaceRollMin=" + lightFaceRollMin + "; lightFaceRollMax=" + lightFaceRollMax
                + "; lightPointsPercent=" + lightPointsPercent + "; lightPointsVis=" + lightPointsVis);

    }

    /**
     * Resets the engine's detection state without starting best-image capture; startLiveCheck does
     * both.
     */
    public void initLiveCheck() {
        liveCheck.DoDetectionInit();
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    /**
     * Writes the bitmap as a JPEG at quality 99 into a subfolder of the app's private files
     * directory, under a name made from the current time in milliseconds, then passes the full
     * path to sdk.q1. A null bitmap is only logged.
     */
    public void saveBestPhoto(Bitmap bitmap) {
        Logger.debug("FaceDetect", "save best photo");

        if (bitmap == null) {
            Logger.error("FaceDetect", "Image is null!");
        } else {
            String storagePath = context.getFilesDir().getPath()
                    + File.separator + "WebankImage";
            File media = new File(storagePath);
            // A failed mkdirs is only logged; the file open below then fails and the method
            // returns without passing a path.
            if (!media.exists()) {
                if (!media.mkdirs()) {
                    Logger.info("FaceDetect", "failed to createAdapter media dir!");
                }
            }

            String fileName = "BEST_IMG_" + System.currentTimeMillis() + ".jpg";
            File imgFile = new File(media, fileName);
            FileOutputStream outItem = null;
            try {
                outItem = new FileOutputStream(imgFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }

            // Flush and close errors are only logged, and the path is still passed on afterwards.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 99, outItem);
            try {
                outItem.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                outItem.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Logger.debug("FaceDetect", "saved best photo：" + fileName);
            sdk.q1(media.getPath() + File.separator + fileName);
        }
    }

    public void setStatus(FaceVerifyStatus status) {
        verifyStatus = status;
    }


    public void setFaceLiveView(FaceLiveView view) {
        this.faceLiveView = view;
    }

    public void setDestroying(boolean isFinishing) {
        this.destroying = isFinishing;
    }

    /**
     * Drops the frame at once while destroying or in the PREVIEW, UPLOAD, ERROR, OUTOFTIME and
     * FINISHED steps; otherwise it hands the detection and a result callback to
     * ThreadUtils.execute.
     */
    public void onPreviewFrame(final byte[] data, final int width, final int height) {
        if (destroying
                || verifyStatus.i().equals(FaceVerifyStatus.c.PREVIEW)
                || verifyStatus.i().equals(FaceVerifyStatus.c.UPLOAD)
                || verifyStatus.i().equals(FaceVerifyStatus.c.ERROR)
                || verifyStatus.i().equals(FaceVerifyStatus.c.OUTOFTIME)
                || verifyStatus.i().equals(FaceVerifyStatus.c.FINISHED)) {
            return;
        }
        // A one-element array lets both anonymous classes share a flag they can change, because a
        // captured local must be effectively final. It marks frames dropped while another
        // detection was running, so their null result is not treated as no face in
        // processFaceStatus.
        final boolean[] skipped = new boolean[1];
        ThreadUtils.execute(new Callable<YoutuLiveCheck.FaceStatus>() {
            public YoutuLiveCheck.FaceStatus detect() {
                if (detecting) {
                    skipped[0] = true;
                    return null;
                }
                return runDetection(data, width, height);
            }

            @Override
            public YoutuLiveCheck.FaceStatus call() throws Exception {
                return detect();
            }
        }, new ThreadUtils.Callback<YoutuLiveCheck.FaceStatus>() {
            @Override
            public void onResult(YoutuLiveCheck.FaceStatus faceStatus) {
                if (skipped[0]) {
                    return;
                }
                processFaceStatus(faceStatus);

            }
        });


    }

    /**
     * Primes the engine and starts best-image capture in one call; stopBestPhoto is the matching
     * end.
     */
    public void startLiveCheck() {
        Logger.debug("FaceDetect", "do detect init");
        liveCheck.DoDetectionInit();

        // 开始取最优照片
        Logger.debug("FaceDetect", "开始拿最佳照片");
        liveCheck.StartLiveCheck();
    }

    /**
     * Ends capture and fetches the image in every case, but saves it only when result is true; on
     * false the image is discarded.
     */
    public void stopBestPhoto(boolean result) {
        Logger.debug("FaceDetect", "结束拿最佳照片：" + result);

        // 结束取最优照片
        liveCheck.EndLiveCheck();
        Bitmap bitmap = liveCheck.GetResultLiveCheckImage();

        if (result) {
            Logger.debug("FaceDetect", "prepare GetResultLiveCheckImage success!");
            saveBestPhoto(bitmap);
        }
    }

    /**
     * Runs the engine on one frame and, when sdk.D0() is true and a status exists, the eye-closure
     * pose check as well. It returns null when already busy, when data is null, or when the step
     * has ended in the meantime.
     */
    private YoutuLiveCheck.FaceStatus runDetection(byte[] data, int width, int height) {
        // Second guard on the busy flag, and every exit below clears the flag again.
        if (detecting)
            return null;
        detecting = true;

        frameData = data;
        if (frameData == null) {
            Logger.log("FrameData is null!");
            detecting = false;
            return null;
        }

        // The status is checked again because it may have changed between the frame arriving and
        // this run.
        if (destroying
                || verifyStatus.i().equals(FaceVerifyStatus.c.PREVIEW)
                || verifyStatus.i().equals(FaceVerifyStatus.c.UPLOAD)
                || verifyStatus.i().equals(FaceVerifyStatus.c.ERROR)
                || verifyStatus.i().equals(FaceVerifyStatus.c.OUTOFTIME)
                || verifyStatus.i().equals(FaceVerifyStatus.c.FINISHED)) {
            Logger.debug("FaceDetect", "isFinishing true");
            detecting = false;
            return null;
        }
        // One-element array the engine uses as an output parameter for a quality value.
        float[] quality = new float[1];

        if (liveCheck != null) {
            lastFaceStatus = liveCheck.DoDetectionProcessWithRotation(
                    frameData, width, height, true,
                    RecordConfig.getInstance().getRotation(), quality);
        }
        // A return of 1 lengthens the run of closed-eye frames, and any other value resets it,
        // with values other than 0 also logged. processFaceStatus shows the closed-eye tip once
        // the run exceeds 2, that is from the third consecutive frame.
        if (sdk.D0() && lastFaceStatus != null) {
            int ret = YoutuFaceReflect.getInstance().FRPoseCheck(frameData,
                    width, height, RecordConfig.getInstance().getRotation());
            eyeCloseResult = ret;
            if (ret == 1) {
                closeEyeFrames++;
                Logger.debug("FaceDetect", "闭眼帧增加，现在为：" + closeEyeFrames);
            } else {
                closeEyeFrames = 0;
                if (ret != 0) {
                    Logger.error("FaceDetect", "检测闭眼异常：" + eyeCloseResult);
                }
            }
        }
        detecting = false;
        return lastFaceStatus;
    }

    /**
     * Returns true once the current step has lasted longer than outOfTimeMs since
     * verifyStatus.j(), with FACELIVE exempt. On timeout it tracks one event, chosen first by
     * verifyStatus.g() and then by mode, carrying the tip counts. Example: outOfTimeMs 20000 and a
     * step start 20001 ms ago gives a timeout.
     */
    private boolean checkTimeout() {
        if (verifyStatus.i().equals(FaceVerifyStatus.c.FACELIVE)) {
            return false;
        }
        if ((System.currentTimeMillis() - verifyStatus.j()) > outOfTimeMs) {
            FaceVerifyStatus.c errStep = verifyStatus.i();
            Logger.error("FaceDetect", "the current step:" + errStep
                    + " out of time, curThread=" + Thread.currentThread().getName());

            //超时上报
            Logger.debug("FaceDetect", "prepare report out of time:" + reportData.toString());
            if (verifyStatus.g()) {
                StatFacade.trackEvent(context, "active_facepage_exit_timeout",
                        errStep + "," + verifyStatus.h(), reportData);
            } else if (sdk.Q().equals(FaceVerifyStatus.Mode.REFLECTION)) {
                StatFacade.trackEvent(context, "light_facepage_exit_timeout",
                        null, reportData);
            } else if (sdk.Q().equals(FaceVerifyStatus.Mode.ACT)) {
                StatFacade.trackEvent(context, "active_facepage_exit_timeout",
                        null, reportData);
            }

            // OUTOFTIME is handed to verifyStatus.c through a post, so that call runs on the main
            // thread.
            MainThread.postToMain(new Runnable() {
                @Override
                public void run() {
                    Logger.debug("FaceDetect", "finish report out of time, set current Status OUTOFTIME");
                    verifyStatus.c(FaceVerifyStatus.c.OUTOFTIME);
                }
            });

            return true;
        }
        return false;
    }

    /**
     * Judges one engine result against the current step. A null result means no face: risk
     * counting, a reset in ACTIVEDETECT, onFinish in FACELIVE, or the no-face tip otherwise. In
     * FINDFACE, ACTPREPARE or LIVEPREPARE a face goes through size, position, pose, landmark and
     * eye checks, each showing a tip and returning on failure. FACELIVE and ACTIVEDETECT only test
     * containment in the stored guide frame, and ACTIVEDETECT then checks the requested action.
     */
    private void processFaceStatus(YoutuLiveCheck.FaceStatus faceStatus) {
        FaceVerifyStatus.c step = verifyStatus.i();
        // livenessPassed also blocks frames during the 500 ms after a passed action.
        if (destroying
                || step.equals(FaceVerifyStatus.c.PREVIEW)
                || step.equals(FaceVerifyStatus.c.UPLOAD)
                || step.equals(FaceVerifyStatus.c.ERROR)
                || step.equals(FaceVerifyStatus.c.OUTOFTIME)
                || step.equals(FaceVerifyStatus.c.FINISHED)
                || livenessPassed) {
            return;
        }


        // The timeout check runs before the face checks, so an expired step stops here whatever
        // the result.
        if (checkTimeout()) {
            return;
        }

        if (faceStatus == null) {
            Logger.info("FaceDetect", "faceStatus null");
            // When sdk.F0() is true, sdk.n1(false) and sdk.i() are called and sdk.S() is checked;
            // once it exceeds 9, a risk-control result event is tracked for the mode and ERROR is
            // passed to verifyStatus.c. The step handling below still runs on that same frame.
            if (sdk.F0()) {
                sdk.n1(false);
                sdk.i();
                Logger.debug("FaceDetect", "noface after control count=" + sdk.S());
                if (sdk.S() > 9) {
                    Logger.error("FaceDetect", "风险控制超过次数，错误退出！");
                    if (sdk.Q().equals(FaceVerifyStatus.Mode.REFLECTION)) {
                        StatFacade.trackEvent(context, "light_returnresult",
                                "风险控制超过次数", null);
                    } else if (sdk.Q().equals(FaceVerifyStatus.Mode.ACT)) {
                        StatFacade.trackEvent(context, "active_returnresult",
                                "风险控制超过次数", null);
                    }
                    verifyStatus.c(FaceVerifyStatus.c.ERROR);
                }
            }

            // A lost face during an action restarts detection unless sdk.N0() is already true. In
            // FACELIVE the callback ends the flow, and other steps show the no-face tip, which in
            // a prepare step also sends the flow back to FINDFACE.
            if (step.equals(FaceVerifyStatus.c.ACTIVEDETECT)) {
                // 活体检测过程中如果画面没有人脸,重置检测
                Logger.error("FaceDetect", "active detect red!");
                if (sdk.N0()) {
                    Logger.debug("FaceDetect", "already in reset");
                } else {
                    resetDetection();
                }
            } else if (step.equals(FaceVerifyStatus.c.FACELIVE)) {
                Logger.error("FaceDetect", "人脸去哪儿了？");
                callback.onFinish();
            } else {
                showTip(R.string.wbcf_light_no_face);
            }
        } else {
            Logger.debug("FaceDetect", "is Ever Face!");
            // Counterpart of the n1(false) call made on a null result.
            sdk.n1(true);
            if (step.equals(FaceVerifyStatus.c.FINDFACE)
                    || step.equals(FaceVerifyStatus.c.ACTPREPARE)
                    || step.equals(FaceVerifyStatus.c.LIVEPREPARE)) {

                if (RecordConfig.getInstance().isDebugMode() && faceLiveView != null) {
                    faceLiveView.showPoseInfo("p|y|r=" + faceStatus.pitch + "|" + faceStatus.yaw + "|" + faceStatus.roll);
                }


                // The engine's face box is scaled to preview size, then mapped to view coordinates
                // by faceLiveView so it can be compared with the guide frame.
                Rect YTRect = toScreenRect(faceStatus);
                Logger.debug("FaceDetect", "YTRect=" + YTRect.toString());

                if (faceLiveView == null) {
                    Logger.error("FaceDetect", "mFaceLiveView null");
                    return;
                }
                RectF YTScreenRectF = faceLiveView.toViewRect(YTRect);
                // 在屏幕上画人脸框
                faceLiveView.drawFaceRect(YTScreenRectF);
                // Stored for the FACELIVE and ACTIVEDETECT branches, which compare against this
                // rectangle without fetching it again.
                faceBgRect = faceLiveView.getFaceBgRect();
                faceBgArea = faceBgRect.width() * faceBgRect.height();
                float faceArea = YTScreenRectF.width() * YTScreenRectF.height();
                Logger.debug("FaceDetect", "faceArea=" + faceArea);
                // Size, position and pose are judged only when the face box lies fully inside the
                // guide frame; otherwise the else branch chooses between a too-large tip and an
                // out-of-frame tip.
                if (faceBgRect.contains(YTScreenRectF)) {


                    Logger.debug("FaceDetect", "faceArea=" + faceArea + "; faceBgArea=" + faceBgArea);
                    // Example: a 600x600 guide (area 360000) and a 300x300 face (area 90000) give
                    // percent 0.25. A value below lightFaceAreaMin asks the user to come closer,
                    // and one above lightFaceAreaMax to move away.
                    float percent = faceArea / faceBgArea;
                    Logger.debug("FaceDetect", "人脸占人脸框的percent=" + percent);
                    if (RecordConfig.getInstance().isDebugMode()) {
                        Logger.debug("FaceDetect", "displayInfoInUI");
                        if (faceLiveView != null) {
                            faceLiveView.showPercentInfo("percent=" + percent);
                        }
                    }
                    if (percent < lightFaceAreaMin) {
                        Logger.error("FaceDetect", "人脸太小！");


                        showTip(R.string.wbcf_light_near);
                        return;
                    }

                    if (percent > lightFaceAreaMax) {
                        Logger.error("FaceDetect", "人脸太大！");
                        showTip(R.string.wbcf_light_faraway);
                        return;
                    }
                    // The face top must lie at least one eighth of the guide height below the
                    // guide top. Example: guide top 100 and height 600 give 175, so a face top of
                    // 150 shows the out-of-frame tip.
                    Logger.info("FaceDetect", "人脸大小合适！");

                    // 判断是否人脸需要下移一点
                    if (YTScreenRectF.top < (faceBgRect.top + (faceBgRect.height() / 8))) {
                        Logger.error("FaceDetect", "人脸下移一点！");

                        showTip(R.string.wbcf_out_box);
                        return;
                    }

                    // Pose checks run in a fixed order and only the first failure shows a tip:
                    // yaw, then pitch too low, then pitch too high, then roll. Yaw and roll
                    // failures share one tip.
                    if (faceStatus.yaw < lightFaceYawMin || faceStatus.yaw > lightFaceYawMax) {
                        Logger.warn("FaceDetect", "侧脸了 yaw=" + faceStatus.yaw);
                        showTip(R.string.wbcf_no_head_side);
                        return;
                    } else if (faceStatus.pitch < lightFacePitchMin) {
                        Logger.warn("FaceDetect", "仰头了 pitch=" + faceStatus.pitch);
                        showTip(R.string.wbcf_no_head_up);
                        return;
                    } else if (faceStatus.pitch > lightFacePitchMax) {
                        Logger.warn("FaceDetect", "低头了 pitch=" + faceStatus.pitch);
                        showTip(R.string.wbcf_no_head_down);
                        return;
                    } else if (faceStatus.roll < lightFaceRollMin || faceStatus.roll > lightFaceRollMax) {
                        Logger.warn("FaceDetect", "歪头了 roll=" + faceStatus.roll);
                        showTip(R.string.wbcf_no_head_side);
                        return;
                    }


                    Logger.info("FaceDetect", "人脸端正！");

                    // Each region's threshold is lightPointsPercent times that region's point
                    // count, truncated: 17 for each eye (two runs of 8 plus one extra point), 13
                    // for the nose and 22 for the mouth. Example: 0.5 gives (int) 8.5 = 8, so 9
                    // hidden eye points mark that eye as covered.
                    int config_point = (int) (lightPointsPercent * 17);

                    Logger.debug("FaceDetect", "左眼部配准点阈值=" + config_point);

                    boolean leftCaught = false;
                    int count = 0;
                    // The left eye uses indices 0 to 7, 16 to 23 and 88, and a point counts as
                    // hidden when its visibility is below lightPointsVis.
                    for (int i = 0; i < 8; i++) {
                        if (faceStatus.pointsVis[i] < lightPointsVis) {
                            count++;
                        }
                    }
                    for (int i = 16; i < 24; i++) {
                        if (faceStatus.pointsVis[i] < lightPointsVis) {
                            count++;
                        }
                    }
                    if (faceStatus.pointsVis[88] < lightPointsVis) {
                        count++;
                    }


                    if (count > config_point) {
                        Logger.debug("FaceDetect","左眼部被挡住，count=" + count);
                        leftCaught = true;
                    }

                    boolean rightCaught = false;
                    count = 0;
                    config_point = (int) (lightPointsPercent * 17);
                    Logger.debug("FaceDetect", "右眼部配准点阈值=" + config_point);
                    // The right eye mirrors this with 8 to 15, 24 to 31 and 89, and both eyes are
                    // tested before one shared tip is shown.
                    for (int i = 8; i < 16; i++) {
                        if (faceStatus.pointsVis[i] < lightPointsVis) {
                            count++;
                        }
                    }
                    for (int i = 24; i < 32; i++) {
                        if (faceStatus.pointsVis[i] < lightPointsVis) {
                            count++;
                        }
                    }
                    if (faceStatus.pointsVis[89] < lightPointsVis) {
                        count++;
                    }

                    if (count > config_point) {
                        Logger.debug("FaceDetect","右眼部被挡住，count=" + count);
                        rightCaught = true;
                    }

                    if (leftCaught || rightCaught) {
                        showTip(R.string.wbcf_no_eyes);
                        return;
                    }
                    config_point = (int) (lightPointsPercent * 13);
                    Logger.debug("FaceDetect", "鼻子配准点阈值=" + config_point);
                    count = 0;
                    // Nose points are indices 32 to 44.
                    for (int i = 32; i < 45; i++) {
                        if (faceStatus.pointsVis[i] < lightPointsVis) {
                            count++;
                        }
                    }
                    if (count > config_point) {
                        Logger.debug("FaceDetect","鼻子被挡住，count=" + count);
                        showTip(R.string.wbcf_no_nose);
                        return;
                    }


                    config_point = (int) (lightPointsPercent * 22);
                    Logger.debug("FaceDetect", "嘴巴配准点阈值=" + config_point);
                    count = 0;
                    // Mouth points are indices 45 to 66.
                    for (int i = 45; i < 67; i++) {
                        if (faceStatus.pointsVis[i] < lightPointsVis) {
                            count++;
                        }
                    }
                    if (count > config_point) {
                        Logger.debug("FaceDetect","嘴巴被挡住，count=" + count);
                        showTip(R.string.wbcf_no_mouth);
                        return;
                    }

                    // Needs more than 2 consecutive closed-eye frames as counted in runDetection,
                    // and applies only when sdk.D0() is true.
                    if (sdk.D0() && closeEyeFrames > 2) {
                        Logger.error("FaceDetect", "需要提示闭眼了");
                        showTip(R.string.wbcf_no_close_eyes);
                        return;
                    }

                    Logger.info("FaceDetect", String.valueOf(faceStatus.illumination_score) + " 角度p|y|r=" + String.valueOf(faceStatus.pitch) +
                            "|" + String.valueOf(faceStatus.yaw) + "|" + String.valueOf(faceStatus.roll) + " 模糊度=" + String.valueOf(faceStatus.blur_score));

                    // After a red tip the view turns blue only on the fourth consecutive passing
                    // frame: blueCount runs 0, 1 and 2 with returns, and at 3 isRed clears and
                    // FINDFACE advances. Any tip in between resets blueCount to 0. This frame
                    // still returns, so the next passing frame takes the non-red path.
                    if (isRed) {
                        Logger.debug("FaceDetect", "红想变蓝，blueCount=" + blueCount);
                        if (blueCount > 2) {
                            Logger.debug("FaceDetect", "红变蓝成功！"
                            );
                            isRed = false;

                            if (step.equals(FaceVerifyStatus.c.FINDFACE)) {
                                updateFaceColors();
                                if (mode.equals(FaceVerifyStatus.Mode.REFLECTION)) {
                                    verifyStatus.c(FaceVerifyStatus.c.LIVEPREPARE);
                                } else if (mode.equals(FaceVerifyStatus.Mode.ACT)) {
                                    Logger.info("youtu", "=================END FindFace======================");
                                    verifyStatus.c(FaceVerifyStatus.c.ACTPREPARE);
                                }
                            }
                        }
                        ++blueCount;
                        return;
                    }


                    // With no pending red state a passing frame advances FINDFACE at once, to
                    // LIVEPREPARE in reflection mode and ACTPREPARE in action mode. In the prepare
                    // steps a passing frame changes nothing.
                    if (step.equals(FaceVerifyStatus.c.FINDFACE)) {
                        updateFaceColors();
                        if (mode.equals(FaceVerifyStatus.Mode.REFLECTION)) {
                            verifyStatus.c(FaceVerifyStatus.c.LIVEPREPARE);
                        } else if (mode.equals(FaceVerifyStatus.Mode.ACT)) {
                            Logger.info("youtu", "=================END FindFace======================");
                            verifyStatus.c(FaceVerifyStatus.c.ACTPREPARE);
                        } else {
                            return;
                        }
                    }

                } else {
                    // Outside the guide frame, a box at least as large as the frame gets the
                    // move-away tip and a smaller one gets the out-of-frame tip.
                    if (faceArea >= faceBgArea) {
                        Logger.error("FaceDetect", "人脸大于框框！");
                        showTip(R.string.wbcf_light_faraway);
                    } else {
                        Logger.debug("FaceDetect", "框框不包含人脸。");
                        showTip(R.string.wbcf_out_box);
                    }
                }
            } else if (step.equals(FaceVerifyStatus.c.FACELIVE)) {
                // During FACELIVE only containment is checked, against the guide rectangle stored
                // earlier, and leaving it ends the flow through callback.onFinish.
                Logger.error("FaceDetect", "人脸在屏幕内！");
                Rect YTRect = toScreenRect(faceStatus);
                Logger.debug("FaceDetect", "YTRect=" + YTRect.toString());

                if (faceLiveView == null) {
                    Logger.error("FaceDetect", "mFaceLiveView null");
                    return;
                }
                RectF YTScreenRectF = faceLiveView.toViewRect(YTRect);

                if (!faceBgRect.contains(YTScreenRectF)) {
                    Logger.error("FaceDetect", "变光过程中人脸偏移出框");
                    callback.onFinish();
                }

            } else if (step.equals(FaceVerifyStatus.c.ACTIVEDETECT)) {

                Logger.error("FaceDetect", "人脸在屏幕内！");
                Rect YTRect = toScreenRect(faceStatus);
                Logger.debug("FaceDetect", "YTRect=" + YTRect.toString());

                if (faceLiveView == null) {
                    Logger.error("FaceDetect", "mFaceLiveView null");
                    return;
                }
                RectF YTScreenRectF = faceLiveView.toViewRect(YTRect);
                Logger.debug("FaceDetect", "YTScreenRect=" + YTRect.toString());
                Logger.debug("FaceDetect", "mFaceBgRect=" + faceBgRect.toString());
                // Leaving the guide frame during an action restarts detection unless sdk.N0() is
                // already true.
                if (!faceBgRect.contains(YTScreenRectF)) {
                    Logger.error("FaceDetect", "活体检测过程中人脸偏移出框或者遮挡");

                    // 活体检测过程中人脸偏移出框,重置检测
                    if (sdk.N0()) {
                        Logger.debug("livili", "already in reset");
                    } else {
                        resetDetection();
                    }
                } else {
                    // Best-image capture starts on the first in-frame frame when verifyStatus.f()
                    // is true, and bestPhotoStarted keeps that to once until resetDetection clears
                    // it.
                    if (verifyStatus.f() && !bestPhotoStarted) {
                        Logger.debug("FaceDetect", "开始拿最佳照片");
                        liveCheck.StartLiveCheck();
                        bestPhotoStarted = true;
                    }

                    Logger.info("FaceDetect", String.valueOf(faceStatus.illumination_score) + " 角度p|y|r=" + String.valueOf(faceStatus.pitch) +
                            "|" + String.valueOf(faceStatus.yaw) + "|" + String.valueOf(faceStatus.roll));
                    updateFaceColors();

                    // The requested action comes from verifyStatus.h(). Each one is judged only
                    // after more than 300 ms since verifyStatus.j(), and only the engine flag for
                    // that action counts; a flag other than 1 just logs and waits for later
                    // frames.
                    FaceVerifyStatus.b eye = verifyStatus.h();
                    // 根据当前动作判断活体结果
                    if (eye.equals(FaceVerifyStatus.b.BLINKING)) {
                        Logger.debug("FaceDetect", "blink nowTime=" + System.currentTimeMillis());
                        if ((System.currentTimeMillis() - verifyStatus.j()) > 300) {
                            if (faceStatus.liveness_eye == 1) {
                                Logger.info("FaceDetect", "liveness_eye " + "wbcf_blinking" + " pass");
                                onLivenessPassed();
                            } else {
                                Logger.info("FaceDetect", "liveness_eye " + "wbcf_blinking" + " fail");
                            }
                        }
                        return;
                    } else if (eye.equals(FaceVerifyStatus.b.OPENMOUTH)) {
                        if ((System.currentTimeMillis() - verifyStatus.j()) > 300) {
                            if (faceStatus.liveness_mouth == 1) {
                                Logger.info("FaceDetect", "liveness_mouth open pass");
                                onLivenessPassed();
                            } else {
                                Logger.info("FaceDetect", "liveness_mouth open fail");
                            }
                        }
                        return;
                    } else if (eye.equals(FaceVerifyStatus.b.SHAKEHEAD)) {
                        if ((System.currentTimeMillis() - verifyStatus.j()) > 300) {
                            if (faceStatus.liveness_head == 1) {
                                Logger.info("FaceDetect", "liveness_head shaking pass");
                                onLivenessPassed();
                            } else {
                                Logger.info("FaceDetect", "liveness_head shaking fail");
                            }
                        }
                        return;
                    }

                }
            }
        }
    }

    /**
     * Marks the pass so frames are ignored, and plays the success sound when sdk.M0() is true.
     * When verifyStatus.f() is true it ends capture and saves the best image unless sdk.k0()
     * already holds a value. After 500 ms verifyStatus.k() is called and the flag is cleared.
     */
    private void onLivenessPassed() {
        livenessPassed = true;
        // 播放成功声音
        if (sdk.M0()) {
            soundPool.play(soundIds.get(0), 1, 1, 1, 0, 1);
        }
        if (verifyStatus.f()) {
            // 停止拿最佳照片
            liveCheck.EndLiveCheck();

            // 保存最佳照片
            if (TextUtils.isEmpty(sdk.k0())) {
                Logger.error("FaceDetect", "act prepare didnt Get best image!");
                Bitmap userImage = liveCheck.GetResultLiveCheckImage();
                if (userImage == null) {
                    Logger.error("FaceDetect", "act detect didnt Get best image!");
                }
                Logger.debug("FaceDetect", "act detect Get best image!");
                saveBestPhoto(userImage);
            }
        }

        // 延时500毫秒后回调状态并清除通过标记
        CountDownTimer2 countDownTimer = new CountDownTimer2(500, 500) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                verifyStatus.k();
                livenessPassed = false;
            }
        };
        countDownTimer.start();
    }

    /**
     * Shows a red tip with hysteresis. If nothing is red yet, or no tip was shown before, the tip
     * appears at once. While red, a new id only records itself and each repeat of it raises
     * sameRedCount; the call made when sameRedCount is above 2 shows the id it was given and
     * resets the count. Example: after a new id X, three more X calls bring the count to 3, and
     * the next call shows its tip.
     */
    private void showTip(final int id) {
        int redSameCountStandard = 2;
        if (destroying) {
            Logger.debug("FaceDetect", "isDestroying");
            return;
        }
        // Any tip breaks a run of passing frames, so turning blue has to start over.
        blueCount = 0;

        String text = context.getResources().getString(id);
        // 上报Text为屏显内容
        if (isRed && lastTipId != 0) {
            if (sameRedCount > redSameCountStandard) {
                Logger.debug("FaceDetect", "已切换成提示语=" + context.getResources().getText(id));
                MainThread.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (faceLiveView != null) {
                            faceLiveView.setTipColor(context.getResources().getColor(R.color.wbcf_red));
                            faceLiveView.setFrameColor(context.getResources().getColor(R.color.wbcf_red));
                            faceLiveView.setTip(id);
                        }
                    }
                });
                sameRedCount = 0;
                lastTipId = id;
                // Each shown tip text is counted in reportData, stored as an Integer and read back
                // with a cast.
                if (!reportData.containsKey(text)) {
                    reportData.put(text, 1);
                } else {
                    int count = (int) reportData.get(text);
                    reportData.put(text, ++count);
                }
            } else {
                Logger.debug("FaceDetect", "红色想要切换提示语，上一次=" + lastTipId + ";new=" + id);
                if (lastTipId == id) {
                    ++sameRedCount;
                    Logger.debug("FaceDetect", "sameCount+1, now samCount=" + sameRedCount);
                } else {
                    Logger.debug("FaceDetect", "不足三次，切换提示语失败");
                    sameRedCount = 0;
                    lastTipId = id;
                }
            }
        } else {
            Logger.debug("FaceDetect", "直接切换 蓝变红或者第一次变红 lastRedStatus=" + lastTipId + ";new=" + id);
            sameRedCount = 0;
            lastTipId = id;
            MainThread.postToMain(new Runnable() {
                @Override
                public void run() {
                    if (faceLiveView != null) {
                        faceLiveView.setTipColor(context.getResources().getColor(R.color.wbcf_red));
                        faceLiveView.setFrameColor(context.getResources().getColor(R.color.wbcf_red));
                        faceLiveView.setTip(id);
                    }
                }
            });

            if (!reportData.containsKey(text)) {
                reportData.put(text, 1);
            } else {
                int count = (int) reportData.get(text);
                reportData.put(text, ++count);
            }
        }
        // Set after the branches, so the red state takes effect from the next call.
        isRed = true;

        // A tip during a prepare step sends the flow back to FINDFACE through verifyStatus.c.
        if (verifyStatus.i().equals(FaceVerifyStatus.c.LIVEPREPARE)
                || verifyStatus.i().equals(FaceVerifyStatus.c.ACTPREPARE)) {
            Logger.error("FaceDetect", "准备时无脸！重新开始！");
            verifyStatus.c(FaceVerifyStatus.c.FINDFACE);
        }
    }

    /**
     * Posts a blue frame color and a tip color chosen by sdk.P(): black text when it equals
     * "white", white text otherwise.
     */
    private void updateFaceColors() {
        if (destroying) {
            Logger.debug("FaceDetect", "isDestroying");
            return;
        }
        MainThread.postToMain(new Runnable() {
            @Override
            public void run() {
                if (faceLiveView != null) {
                    if (sdk.P().equals("white")) {
                        faceLiveView.setTipColor(context.getResources().getColor(R.color.wbcf_black_text));
                    } else {
                        faceLiveView.setTipColor(context.getResources().getColor(R.color.wbcf_white));
                    }
                    faceLiveView.setFrameColor(context.getResources().getColor(R.color.wbcf_sdk_base_blue));
                }
            }
        });
    }

    /**
     * A pool for one stream on the system audio stream; the sound id is stored under key 0, which
     * onLivenessPassed plays.
     */
    private void initSound() {
        soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 0);
        soundIds.put(0, soundPool.load(context, R.raw.wbcf_good, 1));
    }

    /**
     * Calls sdk.r1(true), ends best-image capture and clears bestPhotoStarted, so capture restarts
     * on the next in-frame action frame. The callback ends the flow only if the step is still
     * ACTIVEDETECT.
     */
    private void resetDetection() {
        Logger.debug("FaceDetect", "reset");
        sdk.r1(true);
        liveCheck.EndLiveCheck();
        bestPhotoStarted = false;
        if (verifyStatus.i().equals(FaceVerifyStatus.c.ACTIVEDETECT)) {
            callback.onFinish();
        }
    }

    /**
     * Scales engine coordinates by 2 when the preview is wider than 640 and by 1 otherwise, then
     * shifts left by +20 and top, right and bottom by -20. Example: x=100, y=80, w=200, h=200 at
     * width 1280 gives (220, 140, 580, 540), a box 360 wide and 400 high.
     */
    private Rect toScreenRect(YoutuLiveCheck.FaceStatus faceStatus) {
        Rect YTRect;
        int times = 1;
        if (imageWidth > 640) {
            times = 2;
        }
        // 按预览尺寸缩放并偏移
        YTRect = new Rect(faceStatus.x * times + 20, faceStatus.y * times - 20,
                faceStatus.x * times - 20 + faceStatus.w * times,
                faceStatus.y * times - 20 + faceStatus.h * times);
        return YTRect;
    }
}
