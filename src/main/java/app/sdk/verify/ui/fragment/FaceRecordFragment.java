/*
 * Runs an on-screen face liveness check with a camera preview, optional video recording and a
 * server request. Each preview frame goes to a FaceVerifyController for detection and then,
 * through a single-thread executor, to the shared VideoRecorder encoder. The fragment implements
 * the FaceVerifyStatus interfaces, and its one-letter overrides b() to n() do the work for each
 * step their logs name (preview, find face, preparation, action detection, upload, time-out,
 * finish) by starting and cancelling CountDownTimer2 instances. After the upload delay,
 * checkRecordFile checks the video size and sends the request through GetFaceCompareResultMidMode.
 * Results travel in the shared fields faceCode, faceMsg, faceShowMsg, isRetry, sign, liveRate and
 * similarity, and end either in a bundle for FaceVerifyActivity or in a VerifyResult followed by
 * finishing the activity.
 */
package app.sdk.verify.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.tencent.youtufacelive.tools.YTUtils;
import com.webank.facelight.R;
import com.webank.facelight.Request.GetFaceActiveCompareType;
import com.webank.facelight.Request.GetFaceCompareResultMidMode;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyActivity;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.facelight.ui.component.HeadBorderView;
import com.webank.facelight.ui.component.PreviewFrameLayout;
import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.config.feature.ScaleType;
import com.webank.mbank.wecamera.error.CameraException;
import com.webank.mbank.ocr.ui.component.WeCameraView;
import com.webank.mbank.wehttp2.WeReq;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.util.Logger;
import app.core.thread.MainThread;
import app.sdk.camera.core.CameraController;
import app.sdk.camera.core.CameraListener;
import app.sdk.camera.core.WeCamera;
import app.sdk.camera.core.WeCameraBuilder;
import app.sdk.camera.core.config.selector.DefaultStrategies;
import app.sdk.camera.core.config.selector.CameraStrategies;
import app.sdk.camera.core.hardware.CameraConfigHolder;
import app.sdk.camera.core.hardware.CameraSession;
import app.sdk.camera.core.hardware.ParamsFactory;
import app.sdk.camera.core.hardware.legacy.CameraParamsHandler;
import app.sdk.camera.core.hardware.legacy.ParamsContext;
import app.sdk.camera.core.error.CameraErrorListener;
import app.sdk.camera.core.log.api.CameraLogger;
import app.sdk.camera.core.preview.PreviewFrame;
import app.sdk.camera.core.preview.PreviewFrameListener;
import app.sdk.record.VideoRecorder;
import app.sdk.record.util.YuvUtil;
import face.listener.FindFaceCallback;
import app.sdk.verify.config.RecordConfig;
import app.sdk.verify.global.FaceSdkConfig;
import face.config.VerifyError;
import face.config.VerifyResult;
import app.analytics.StatFacade;
import face.detect.BlurUtil;
import face.detect.CountDownTimer2;
import face.detect.FaceDetectState;
import face.detect.FaceVerifyController;
import face.detect.ImageUtil;
import face.detect.SessionTimer;
import app.sdk.verify.ui.camera.ActivityOrientationSelector;
import app.sdk.verify.ui.camera.PictureSizeFallbackSelector;
import app.sdk.verify.ui.camera.PictureSizeSelector;
import app.sdk.verify.ui.camera.PreviewSizeFallbackSelector;
import app.sdk.verify.ui.camera.PreviewSizeSelector;
import app.sdk.verify.ui.widget.CustomDialog;
import app.sdk.verify.ui.widget.HomeKeyMonitor;

public class FaceRecordFragment extends FaceBaseFragment implements FaceVerifyStatus.e, FaceVerifyStatus.f_2, FaceLiveView {

    /**
     * Face frame view. Its getBorderRect() serves getFaceBgRect(), and startUpload reads it to
     * size the upload animation.
     */
    private HeadBorderView headBorderView;
    /**
     * Written only by showPercentInfo, and always through a main-thread post.
     */
    private TextView actPercentText;
    /**
     * Built lazily by showFinalDialog. An instance that is dismissed but not nulled, as after
     * onConfirm, is shown again by the next showFinalDialog with its first title and content,
     * because showFinalDialog only builds when the field is null.
     */
    private CustomDialog tryAgainDialog;
    /**
     * Built once by showCancelDialog. Every path that finishes the activity dismisses and nulls
     * it, and showFinalDialog drops it before building the retry dialog, so the two dialogs are
     * not both kept.
     */
    private CustomDialog cancelDialog;
    private WeCameraView cameraView;
    /**
     * Starts from the isTryAgain argument in onCreate and becomes true when the user confirms the
     * retry dialog. While it is true, d() hides the system UI and fetches action types with retry
     * flag "0", without first checking whether they are already known.
     */
    private boolean isTryAgain;
    private HomeKeyMonitor homeKeyMonitor;
    private PreviewFrameLayout previewFrameLayout;
    private View tipHeightView;
    private ImageView backIcon;
    private TextView faceCommandText;
    private TextView customerTipText;
    private View customerHeightView;
    private ImageView switchCameraButton;
    /**
     * Built with 120000. In this class it is only used to take a wake lock in onResume and release
     * it in onPause.
     */
    private SessionTimer sessionTimer = new SessionTimer(120000);
    private FaceVerifyController faceVerifyController;
    /**
     * True from h() until the 500 ms preparation timer finishes or e() interrupts it. While it is
     * true, e() must call stopBestPhoto(false) to abandon the capture in progress.
     */
    private boolean isGettingBestPic;
    /**
     * Sends every camera log level to the matching Logger level as two entries: the message built
     * with String.format, then the throwable's stack trace. Log.getStackTraceString returns an
     * empty string for a null throwable, so a call without one logs an empty second entry.
     */
    public CameraLogger cameraLogger = new CameraLogger() {
        @Override
        public void debug(String tag, Throwable throwable, String format, Object... args) {
            Logger.d(tag, String.format(format, args));
            Logger.d(tag, Log.getStackTraceString(throwable));
        }

        @Override
        public void error(String tag, Throwable throwable, String format, Object... args) {
            Logger.e(tag, String.format(format, args));
            Logger.e(tag, Log.getStackTraceString(throwable));
        }

        @Override
        public void info(String tag, Throwable throwable, String format, Object... args) {
            Logger.i(tag, String.format(format, args));
            Logger.i(tag, Log.getStackTraceString(throwable));
        }

        @Override
        public void verbose(String tag, Throwable throwable, String format, Object... args) {
            Logger.v(tag, String.format(format, args));
            Logger.v(tag, Log.getStackTraceString(throwable));
        }

        @Override
        public void warn(String tag, Throwable throwable, String format, Object... args) {
            Logger.w(tag, String.format(format, args));
            Logger.w(tag, Log.getStackTraceString(throwable));
        }
    };

    private FaceVerifyStatus faceVerifyStatus;
    private WbCloudFaceVerifySdk faceVerifySdk;
    /**
     * Lets handlePreviewFrame blur and show only one frame during UPLOAD. It is set even when the
     * platform is too old to blur, so older devices do not retry on every frame.
     */
    private boolean hasShownLastPic;
    /**
     * Starts as "1". Every local failure path in this class sets it to "0" before reporting, and
     * both result paths copy it into resultBundle under isRetry.
     */
    private String isRetry = "1";
    /**
     * Written only through setSign. failToResultPage, successToResultPage and the time-out paths
     * in k() copy it into their results.
     */
    private String sign = null;
    /**
     * Technical reason sent as faceMsg and used as the VerifyError reason. faceShowMsg is the
     * user-facing text, used only for the WBFaceErrorDomainNativeProcess domain.
     */
    private String faceMsg;
    private String faceShowMsg = null;
    /**
     * Set in onCameraOpened and zero until then. decodeFrame, startRecord, the detector call in
     * handlePreviewFrame and updatePreviewSize all read these two values.
     */
    private int previewWidth;
    private int previewHeight;
    /**
     * Becomes true in the default branch of handleCameraState, which onPreviewStarted reaches with
     * code 0. Later -1 or -2 errors are then reported as restart camera error instead of
     * open/preview failed; both keep code 41003.
     */
    private boolean cameraStarted = false;
    private String similarity;
    private String liveRate;
    private TextView unusedPlaceholder;
    /**
     * One bundle for the fragment's lifetime. Each result path adds keys to it, so a key put
     * earlier stays unless it is written again.
     */
    private Bundle resultBundle = new Bundle();
    /**
     * Single holder that onPreviewStarted and reportCameraState overwrite before passing it to
     * handleCameraState. A new report replaces the previous code and message.
     */
    private FaceRecordFragment.CameraState cameraState = new FaceRecordFragment.CameraState();
    /**
     * Taken from ParamsContext in onCameraOpened. Used to look up Camera.CameraInfo and passed to
     * createMediaCodec when recording starts.
     */
    private int cameraId = 0;
    /**
     * Facing value read from Camera.CameraInfo. isFrontCamera compares it with 1, and
     * adjustDisplayOrientation forces it to 1 on the M5 model.
     */
    private int cameraFacingType;
    private int cameraOrientation;
    /**
     * Result code string. In this class it is set to 41005 (no best picture), 41006 (video size)
     * or 41003 (camera failure) before a failure is reported.
     */
    private String faceCode;
    private CameraController cameraController;
    /**
     * One timer per action prompt. Each prompt method cancels the other two before starting its
     * own, so only one voice loop runs, and cancelCountDowns clears all three.
     */
    private CountDownTimer2 blinkCdt;
    private CountDownTimer2 openMouthCdt;
    private CountDownTimer2 shakeHeadCdt;
    /**
     * Delays checkRecordFile by 500 ms after j(). onStop cancels it, so a stop during that window
     * sends no request.
     */
    private CountDownTimer2 uploadCdt;
    /**
     * Ends recording 1000 ms after startRecord begins it. stopAndCleanup, m() and onStop cancel
     * it.
     */
    private CountDownTimer2 recordCdt;
    private CountDownTimer2 actPrepareCdt;
    /**
     * Pool and sample id from the latest playVoice call. cancelCountDowns stops and releases them
     * only when the id is positive.
     */
    private int soundId;
    private SoundPool soundPool;
    /**
     * One worker thread keeps encoded frames in arrival order and moves encoding off the preview
     * callback thread.
     */
    private ExecutorService recordExecutor = Executors.newSingleThreadExecutor();
    private WeCamera weCamera;
    private CameraListener cameraListener;
    /**
     * Read from VideoRecorder when the camera opens with recording enabled. checkRecordFile sends
     * this file, and stopAndCleanup deletes it.
     */
    private String videoPath;

    /**
     * Inflates the layout, hides the title bar, registers the back row so onClick receives its
     * clicks, then builds the views, detector and camera.
     */
    @Override
    public void initView() {
        Logger.d("FaceRecordFragment", "setFragmentView");
        this.inflateContent(R.layout.wbcf_face_record_layout);
        this.hideTitleBar();
        this.findClickableView(R.id.wbcf_back_rl);
        this.startCamera();
    }

    private void startCamera() {
        // initViews must run first because it assigns cameraView, which initCamera renders into.
        // The controller is built last because it needs the weCamera that initCamera creates.
        this.initViews();
        this.initFaceVerifyController();
        CameraFacing cameraFacing = CameraFacing.FRONT;
        this.initCamera(cameraFacing);
        this.cameraController = new CameraController(cameraFacing, this.weCamera);
    }

    private void initFaceVerifyController() {
        // The controller calls onFinish, and the work is posted to the main thread. There, timers
        // and recording are dropped and FINDFACE is passed to faceVerifyStatus.c(), restarting the
        // search for a face.
        FindFaceCallback findFaceCallback = new FindFaceCallback() {
            @Override
            public void onFinish() {
                MainThread.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("FaceRecordFragment", "back to find face");
                        stopAndCleanup();
                        faceVerifyStatus.c(FaceVerifyStatus.c.FINDFACE);
                    }
                });
            }
        };
        // The controller gets the application context, the shared status and this fragment as its
        // FaceLiveView before initLiveCheck. onStop later detaches the view by passing null.
        this.faceVerifyController = new FaceVerifyController(this.getActivity().getApplicationContext(), findFaceCallback);
        this.faceVerifyController.setStatus(this.faceVerifyStatus);
        this.faceVerifyController.setFaceLiveView(this);
        this.faceVerifyController.initLiveCheck();
    }

    private void initCamera(CameraFacing cameraFacing) {
        Logger.d("FaceRecordFragment", "initCamera：" + cameraFacing);
        // Called for every preview frame. In debug mode the raw frame is also drawn into the
        // preview layout before detection.
        PreviewFrameListener previewFrameListener = new PreviewFrameListener() {
            @Override
            public void onPreviewFrame(final PreviewFrame frame) {
                if (RecordConfig.getInstance().isDebugMode()) {
                    previewFrameLayout.g().m(frame.getData(), frame.getSize().width, frame.getSize().height);
                }
                // Detection runs on the callback thread with the frame's own bytes. Encoding is
                // queued afterwards, so the encoder never delays detection. Each queued task reads
                // the frame's data and size when the worker runs it.
                handlePreviewFrame(frame);
                recordExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        VideoRecorder.getInstance().encodeFrame(frame.getData(), frame.getSize().width, frame.getSize().height);
                    }
                });
            }
        };
        Logger.d("FaceRecordFragment", "初始化相机错误回调");
        // Maps camera error codes to the two negative codes handleCameraState knows: 1, 11 and 21
        // become -1, and 3 becomes -2. Any other code is only printed. For example, an exception
        // with code 11 before the first preview becomes 41003 with the message open/preview
        // failed.
        CameraErrorListener cameraErrorListener = new CameraErrorListener() {
            @Override
            public void onError(CameraException exception) {
                int code;
                switch (exception.code()) {
                    case 1:
                    case 11:
                    case 21:
                        code = -1;
                        break;
                    case 3:
                        code = -2;
                        break;
                    default:
                        exception.printStackTrace();
                        return;
                }
                FaceRecordFragment.this.reportCameraState(code, exception.message());
            }
        };
        Logger.d("FaceRecordFragment", "初始化相机配置");
        // Builds the camera for the given facing, centre-cropped into cameraView. Preview and
        // picture sizes each come from a primary selector with a fallback, and display orientation
        // from the activity with a default strategy as fallback. The extra handler sets preview
        // format 17, the same format code decodeFrame passes to YuvImage.
        this.weCamera = (new WeCameraBuilder(this.getActivity().getApplicationContext())).facing(cameraFacing).into(this.cameraView).cameraProvider(ParamsFactory.createDefault()).logger(this.cameraLogger).errorCallback(cameraErrorListener).scaleType(ScaleType.CROP_CENTER).previewSize(CameraStrategies.chain(new PreviewSizeSelector(), new PreviewSizeFallbackSelector())).pictureSize(CameraStrategies.chain(new PictureSizeSelector(), new PictureSizeFallbackSelector())).displayOrientation(CameraStrategies.chain(new ActivityOrientationSelector(this.getActivity()), DefaultStrategies.create())).previewCallback(previewFrameListener).addParamsHandler(new CameraParamsHandler() {
            @Override
            public void apply(Camera.Parameters parameters, ParamsContext cameraV1) {
                parameters.setPreviewFormat(17);
            }
        }).build();
        Logger.d("FaceRecordFragment", "初始化并注册相机适配器");
        this.cameraListener = new CameraListener() {
            @Override
            public void onCameraClosed() {
                super.onCameraClosed();
                Logger.d("FaceRecordFragment", "camera closed!");
            }

            @Override
            public void onPreviewStarted(CameraSession cameraDevice) {
                super.onPreviewStarted(cameraDevice);
                // Code 0 reaches the default branch of handleCameraState, which sets
                // cameraStarted. Later camera errors then take the restart branch.
                FaceRecordFragment.this.cameraState.setCode(0);
                FaceRecordFragment.this.cameraState.setMsg("success");
                FaceRecordFragment.this.handleCameraState(FaceRecordFragment.this.cameraState);
            }

            @Override
            public void onCameraOpened(CameraSession cameraDevice, CameraConfigHolder configHolder, CameraConfig config) {
                super.onCameraOpened(cameraDevice, configHolder, config);
                Logger.d("FaceRecordFragment", "cameraOpened ,previewSize=" + config.l().toString());
                // Preview width and height come from config.l(). The controller also receives the
                // width for detection.
                FaceRecordFragment.this.previewWidth = config.l().c();
                FaceRecordFragment.this.previewHeight = config.l().b();
                FaceRecordFragment.this.faceVerifyController.setImageWidth(FaceRecordFragment.this.previewWidth);
                // The holder is cast to ParamsContext, so this listener depends on the legacy
                // camera API. The camera id picks the CameraInfo whose facing and orientation are
                // stored before adjustDisplayOrientation runs.
                ParamsContext cameraV1 = (ParamsContext) configHolder;
                FaceRecordFragment.this.cameraId = cameraV1.getCameraId();
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(FaceRecordFragment.this.cameraId, cameraInfo);
                FaceRecordFragment.this.cameraFacingType = cameraInfo.facing;
                FaceRecordFragment.this.cameraOrientation = cameraInfo.orientation;
                Logger.d("FaceRecordFragment", "cameraInfo.orientation =" + cameraInfo.orientation);
                FaceRecordFragment.this.adjustDisplayOrientation(cameraV1.getCamera(), FaceRecordFragment.this.cameraOrientation);
                // Mode 1, the facing and the orientation are all given to RecordConfig before
                // getTag() is read. The tag chooses the rotation here and the frame handling in
                // showLastPicture.
                RecordConfig.getInstance().setMode(1);
                RecordConfig.getInstance().setCameraFacing(FaceRecordFragment.this.cameraFacingType);
                RecordConfig.getInstance().setCameraOrientation(FaceRecordFragment.this.cameraOrientation);
                int rotateTag = RecordConfig.getInstance().getTag();
                Logger.d("FaceRecordFragment", "cameraOpened ,tag=" + rotateTag);
                int rotateDegree;
                // Tag 7 gives 90 degrees and any other tag 270. For example, tag 6 stores "270" in
                // FaceSdkConfig.
                if (rotateTag == 7) {
                    Logger.d("FaceRecordFragment", "ROTATE 90");
                    rotateDegree = 90;
                } else {
                    Logger.d("FaceRecordFragment", "ROTATE 270");
                    rotateDegree = 270;
                }

                FaceSdkConfig.setRotation(String.valueOf(rotateDegree));
                // Posted only now, because previewWidth and previewHeight are unknown until the
                // camera has opened.
                FaceRecordFragment.this.updatePreviewSize();
                if (RecordConfig.getInstance().isRecordEnabled()) {
                    FaceRecordFragment.this.videoPath = VideoRecorder.getInstance().getVideoPath();
                }
            }
        };
        Logger.d("FaceRecordFragment", " mWeCamera.registerCameraListener");
        this.weCamera.registerCameraListener(this.cameraListener);
    }

    /**
     * Fills the shared cameraState and sends it through the same switch as onPreviewStarted.
     * checkRecordFile uses -10 here to end the flow with 41006.
     */
    private void reportCameraState(int code, String msg) {
        this.cameraState.setCode(code);
        this.cameraState.setMsg(msg);
        Logger.e("FaceRecordFragment", msg);
        this.handleCameraState(this.cameraState);
    }

    // On M5 devices the display orientation is set by hand and the camera is treated as front facing
    private void adjustDisplayOrientation(Camera camera, int orientation) {
        // Only the exact Build.MODEL string M5 takes this branch. Display rotation 1, 2 or 3 adds
        // 90, 180 or 270 degrees. The camera gets (360 - (orientation + degrees) % 360) % 360:
        // with orientation 270 and rotation 0 that is 90, and with rotation 1 it is (360 - 0) %
        // 360 = 0.
        if (Build.MODEL.equals("M5")) {
            int rotation = ((WindowManager) this.getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
            int degrees = 0;
            switch (rotation) {
                case 1:
                    degrees = 90;
                    break;
                case 2:
                    degrees = 180;
                    break;
                case 3:
                    degrees = 270;
                    break;
                default:
                    break;
            }
            // Replaces the facing just read from CameraInfo, which changes isFrontCamera and the
            // sum chosen in getPreviewRotation.
            this.cameraFacingType = 1;
            camera.setDisplayOrientation((360 - (orientation + degrees) % 360) % 360);
        }
    }

    /**
     * Routes each frame by the step read from faceVerifyStatus.i(). During FINDFACE, ACTPREPARE
     * and ACTIVEDETECT the raw bytes go to the controller. During UPLOAD the first frame is
     * blurred once into the preview. In any other step the frame is only encoded by the caller.
     */
    private void handlePreviewFrame(PreviewFrame frame) {
        if (this.faceVerifyStatus.i() != null) {
            if (this.faceVerifyStatus.i().equals(FaceVerifyStatus.c.FINDFACE) || this.faceVerifyStatus.i().equals(FaceVerifyStatus.c.ACTPREPARE) || this.faceVerifyStatus.i().equals(FaceVerifyStatus.c.ACTIVEDETECT)) {
                this.faceVerifyController.onPreviewFrame(frame.getData(), this.previewWidth, this.previewHeight);
            }

            if (this.faceVerifyStatus.i().equals(FaceVerifyStatus.c.UPLOAD) && !this.hasShownLastPic) {
                // Blurring needs API 17 or higher. Below that only an error is logged.
                if (Build.VERSION.SDK_INT >= 17) {
                    this.showLastPicture(frame.getData());
                } else {
                    Logger.e("FaceRecordFragment", "android version is below 17! CANT BLUR!");
                }

                this.hasShownLastPic = true;
            }
        } else {
            Logger.e("FaceRecordFragment", "faceVerifyStatus.getmCurrentStep()=null");
        }

    }

    /**
     * Builds a bitmap in the orientation given by RecordConfig's tag, blurs it and hands it to
     * showBlurredPreview. Tag 1 uses the bytes as they are. Tags 5 and 6 rotate with
     * YuvUtil.rotate, and tag 7 with ImageUtil.rotateNv21. Tags 5 and 7 also flip horizontally.
     * Any other tag returns without showing anything.
     */
    private void showLastPicture(byte[] frameData) {
        Bitmap frameBitmap = null;
        Logger.d("FaceRecordFragment", "showLastPic");
        switch (RecordConfig.getInstance().getTag()) {
            case 1:
                Logger.d("FaceRecordFragment", "showLastPic ROTATE_CLOCKWISE_0");
                frameBitmap = this.decodeFrame(frameData);
                if (frameBitmap != null) {
                    Bitmap blurred = BlurUtil.blurBitmap(this.getActivity().getApplicationContext(), frameBitmap);
                    if (blurred != null) {
                        this.showBlurredPreview(blurred);

                    } else {
                        Logger.e("FaceRecordFragment", "showLastPic blur is null");
                    }

                    return;
                }
                // A failed decode leaves the switch and reaches the shared null-bitmap log below.
                // A null blur result only logs inside its case and returns.
                break;
            case 5:
                Logger.d("FaceRecordFragment", "showLastPic ROTATE_CLOCKWISE_90_MIRROR");
                frameBitmap = this.decodeFrame(YuvUtil.rotate(frameData, this.previewWidth, this.previewHeight));
                if (frameBitmap != null) {
                    Matrix matrix = new Matrix();
                    // A scale of (-1, 1) mirrors left to right. For example, a 480-wide bitmap
                    // keeps its size with columns reversed, because createBitmap filters through
                    // this matrix.
                    matrix.postScale(-1.0F, 1.0F);
                    Bitmap mirrored = Bitmap.createBitmap(frameBitmap, 0, 0, frameBitmap.getWidth(), frameBitmap.getHeight(), matrix, true);
                    Bitmap blurred = BlurUtil.blurBitmap(this.getActivity().getApplicationContext(), mirrored);
                    if (blurred != null) {
                        this.showBlurredPreview(blurred);

                    } else {
                        Logger.e("FaceRecordFragment", "showLastPic blur is null");
                    }

                    return;
                }
                break;
            case 6:
                Logger.d("FaceRecordFragment", "showLastPic ROTATE_CLOCKWISE_90");
                frameBitmap = this.decodeFrame(YuvUtil.rotate(frameData, this.previewWidth, this.previewHeight));
                if (frameBitmap != null) {
                    Bitmap blurred = BlurUtil.blurBitmap(this.getActivity().getApplicationContext(), frameBitmap);
                    if (blurred != null) {
                        this.showBlurredPreview(blurred);
                    } else {
                        Logger.e("FaceRecordFragment", "showLastPic blur is null");
                    }

                    return;
                }
                break;
            case 7:
                Logger.d("FaceRecordFragment", "showLastPic ROTATE_CLOCKWISE_270_MIRROR");
                frameBitmap = this.decodeFrame(ImageUtil.rotateNv21(frameData, this.previewWidth, this.previewHeight));
                if (frameBitmap != null) {
                    Matrix matrix = new Matrix();
                    matrix.postScale(-1.0F, 1.0F);
                    Bitmap mirrored = Bitmap.createBitmap(frameBitmap, 0, 0, frameBitmap.getWidth(), frameBitmap.getHeight(), matrix, true);
                    Bitmap blurred = BlurUtil.blurBitmap(this.getActivity().getApplicationContext(), mirrored);
                    if (blurred != null) {
                        this.showBlurredPreview(blurred);
                    } else {
                        Logger.e("FaceRecordFragment", "showLastPic blur is null");
                    }

                    return;
                }
                break;
            default:
                return;
        }

        Logger.e("FaceRecordFragment", "onPreviewFrame bitmap is null");
    }

    /**
     * Posts to the main thread because showLastPicture runs on the preview callback thread. The
     * bitmap is set before previewFrameLayout.h() is called.
     */
    public void showBlurredPreview(final Bitmap bitmap) {
        MainThread.postToMain(new Runnable() {
            @Override
            public void run() {
                FaceRecordFragment.this.previewFrameLayout.setBlurImageView(bitmap);
                FaceRecordFragment.this.previewFrameLayout.h();
            }
        });
    }

    /**
     * Used when the flow goes back to FINDFACE, from the controller's onFinish or a camera switch.
     * It cancels the action and record timers, stops prompts and sound through cancelCountDowns,
     * then stops any recording with false and deletes the file at videoPath.
     */
    private void stopAndCleanup() {
        if (this.blinkCdt != null) {
            this.blinkCdt.cancel();
            this.blinkCdt = null;
        }

        if (this.shakeHeadCdt != null) {
            this.shakeHeadCdt.cancel();
            this.shakeHeadCdt = null;
        }

        if (this.openMouthCdt != null) {
            this.openMouthCdt.cancel();
            this.openMouthCdt = null;
        }

        if (this.recordCdt != null) {
            this.recordCdt.cancel();
            this.recordCdt = null;
        }

        this.cancelCountDowns();
        if (RecordConfig.getInstance().isRecordEnabled()) {
            VideoRecorder.getInstance().stopRecord(false);
            Logger.i("FaceRecordFragment", "=================no face end record======================");
            String oldVideoPath = this.getVideoPath();
            // videoPath stays null when recording was never enabled at camera open. A missing file
            // is skipped, and a failed delete is only logged.
            if (oldVideoPath != null) {
                File oldVideo = new File(oldVideoPath);
                if (oldVideo.exists()) {
                    Logger.d("FaceRecordFragment", "old video exist!");
                    boolean deleted = oldVideo.delete();
                    if (!deleted) {
                        Logger.e("FaceRecordFragment", "old video  detele failed!");
                    } else {
                        Logger.d("FaceRecordFragment", "old video detele!");
                    }
                }
            }
        }

    }

    /**
     * Decides whether to send the request with or without video. Without a value in bestPicPath it
     * fails with 41005. When R0() is false the request goes out with isVideoEmpty true. Otherwise
     * the video must be within 55000 to 3500000 bytes; when it is outside that range or has no
     * path, B0() picks between failing with -10 and sending without video.
     */
    private void checkRecordFile() {
        Logger.d("FaceRecordFragment", "checkRecordFile");
        String bestPicPath = this.faceVerifySdk.k0();
        if (bestPicPath != null) {
            // Sizes are logged in KiB with integer division. For example, 2,600,000 bytes logs as
            // 2539.
            Logger.d("FaceRecordFragment", "BestPicSize=" + (new File(bestPicPath)).length() / 1024L);
            if (!this.faceVerifySdk.R0()) {
                Logger.e("FaceRecordFragment", "no need record, upload a null file");
                this.startUpload(true);
            } else {
                String recordPath = this.getVideoPath();
                Logger.d("FaceRecordFragment", "videoPath=" + recordPath);
                if (recordPath != null) {
                    this.faceVerifySdk.t1(recordPath);
                    File recordFile = new File(recordPath);
                    Logger.d("FaceRecordFragment", "checkRecordFile VideoSize=" + recordFile.length() / 1024L);
                    // Example: a 40,000-byte file fails the lower bound. With B0() true the screen
                    // ends with code 41006. With B0() false the request is sent with isVideoEmpty
                    // true.
                    if (recordFile.length() > 3500000L) {
                        Logger.e("FaceRecordFragment", "The Record File Size is too Big! outFile length=" + recordFile.length());
                        if (this.faceVerifySdk.B0()) {
                            this.reportCameraState(-10, "The Record File Size is too Big! outFile length=" + recordFile.length());
                            return;
                        } else {
                            this.startUpload(true);
                            return;
                        }
                    } else if (recordFile.length() < 55000L) {
                        Logger.e("FaceRecordFragment", "MID MODE:The Record File Size is too small! outFile length=" + recordFile.length());
                        if (this.faceVerifySdk.B0()) {
                            this.reportCameraState(-10, "MID MODE:The Record File Size is too small! outFile length=" + recordFile.length());
                            return;
                        } else {
                            this.startUpload(true);
                            return;
                        }
                    } else {
                        // Only a file from 55000 to 3500000 bytes, both ends included, is sent as
                        // video.
                        this.startUpload(false);
                        return;
                    }
                } else {
                    Logger.e("FaceRecordFragment", "mCamera.getMediaFile is null!");
                    if (this.faceVerifySdk.B0()) {
                        this.reportCameraState(-10, "The Record File Path is null!");
                    } else {
                        Logger.e("FaceRecordFragment", "ignore mCamera.getMediaFile is null, upload a null file");
                        this.startUpload(true);
                    }
                }
            }
        } else {
            Logger.e("FaceRecordFragment", "best image is null!");
            // The native-process domain makes failToResultPage use faceShowMsg, here the picture
            // failure string, as the user-facing description.
            this.faceCode = "41005";
            this.faceMsg = "PIC_FILE_IO_FAILED,best image is null!";
            this.faceShowMsg = this.getStringRes(R.string.wbcf_light_get_pic_failed);
            this.isRetry = "0";
            this.onCameraFail("WBFaceErrorDomainNativeProcess");
        }

    }

    /**
     * Starts the upload animation and sends the request, with isVideoEmpty telling whether the
     * video is left out. It returns at once when faceVerifyStatus.i() is FINISHED, so a timer that
     * fires after a failure or stop sends nothing.
     */
    private void startUpload(boolean isVideoEmpty) {
        if (this.faceVerifyStatus.i().equals(FaceVerifyStatus.c.FINISHED)) {
            Logger.d("FaceRecordFragment", "On finish Step,No more works!");

        } else {
            Logger.d("FaceRecordFragment", "startFaceUplaod!");
            StatFacade.trackEvent(this.getActivity().getApplicationContext(), "active_uploadpage_enter", null, null);
            this.previewFrameLayout.f().setVisibility(View.VISIBLE);
            // Animation height example: with the preview layout bottom at 1800 and the border
            // rectangle's bottom at 1300 and height 700, the bar starts at 500 and ends at 700.
            float top = (float) this.previewFrameLayout.getTop();
            float borderBottom = this.headBorderView.getBorderRect().bottom;
            float borderHeight = this.headBorderView.getBorderRect().height();
            float initHeight = (float) this.previewFrameLayout.getBottom() - borderBottom;
            Logger.d("FaceRecordFragment", "top=" + top + ";bottom=" + borderBottom + ";height=" + borderHeight + ";init=" + initHeight + ";end =" + borderHeight);
            this.previewFrameLayout.f().setInitHeight(initHeight);
            this.previewFrameLayout.f().setEndHeight(borderHeight);
            this.previewFrameLayout.f().b(1000, 0.6F);
            String bestPicPath = this.faceVerifySdk.k0();
            String userData = this.faceVerifySdk.r0();
            String compareType = this.faceVerifySdk.R();
            String activityTypes = this.faceVerifySdk.M();
            boolean compareOption = this.faceVerifySdk.C0();
            String liveImage;
            // The marker depends on whether the picture path contains LIVE. For example, a path
            // ending in LIVE_1.jpg sends ";liveImage=1;", and any other path sends
            // ";liveImage=0;".
            if (this.faceVerifySdk.k0().contains("LIVE")) {
                liveImage = ";liveImage=1;";
            } else {
                liveImage = ";liveImage=0;";
            }

            String url = "api/middle/facecompare";
            // Compare type sourceImage calls b() with the source photo, its type and its option on
            // api/middle/facecompare. Type none switches the URL for a() to api/actionlive/upload.
            // Any other type calls a() on api/middle/facecompare.
            if (compareType.equals("sourceImage")) {
                String sourcePhotoString = this.faceVerifySdk.p0();
                String sourcePhotoType = this.faceVerifySdk.o0();
                boolean sourceImageOption = this.faceVerifySdk.H0();
                GetFaceCompareResultMidMode.b(this.faceVerifySdk.t0(), "api/middle/facecompare", compareOption, sourcePhotoString, sourcePhotoType, isVideoEmpty, sourceImageOption, userData, bestPicPath, activityTypes, liveImage, new MidModeCallback(this, bestPicPath));
            } else {
                if (compareType.equals("none")) {
                    url = "api/actionlive/upload";
                }

                GetFaceCompareResultMidMode.a(this.faceVerifySdk.t0(), url, compareType, compareOption, isVideoEmpty, userData, bestPicPath, activityTypes, liveImage, new MidModeAltCallback(this, bestPicPath));
            }

        }
    }

    /**
     * Passes FINISHED to faceVerifyStatus.c() at once on the calling thread, then shows a retry
     * dialog on the main thread. Confirm sets isTryAgain and passes PREVIEW. Cancel sends a failed
     * VerifyResult with the given domain, code and reason, with content as the description, then
     * finishes the activity.
     */
    private void showFinalDialog(final String title, final String content, final String domain, final String code, final String reason) {
        this.faceVerifyStatus.c(FaceVerifyStatus.c.FINISHED);
        MainThread.postToMain(new Runnable() {
            @Override
            public void run() {
                if (FaceRecordFragment.this.tryAgainDialog == null) {
                    // A detached fragment builds no dialog. The retry dialog then replaces any
                    // open cancel dialog.
                    if (FaceRecordFragment.this.getActivity() == null) {
                        return;
                    }

                    if (FaceRecordFragment.this.cancelDialog != null) {
                        FaceRecordFragment.this.cancelDialog.dismiss();
                        FaceRecordFragment.this.cancelDialog = null;
                    }

                    FaceRecordFragment.this.tryAgainDialog = (new CustomDialog(FaceRecordFragment.this.getActivity())).setTitleText(title).setContentText(content).setConfirmText(FaceRecordFragment.this.getStringRes(R.string.wbcf_try_again)).setCancelText(FaceRecordFragment.this.getStringRes(R.string.wbcf_no_try));
                    FaceRecordFragment.this.tryAgainDialog.getWindow().setBackgroundDrawableResource(R.color.wbcf_translucent_background);
                    FaceRecordFragment.this.tryAgainDialog.setDialogListener(new CustomDialog.DialogButtonListener() {
                        @Override
                        public void onConfirm() {
                            if (FaceRecordFragment.this.tryAgainDialog != null) {
                                FaceRecordFragment.this.tryAgainDialog.dismiss();
                            }

                            FaceRecordFragment.this.isTryAgain = true;
                            FaceRecordFragment.this.faceVerifyStatus.c(FaceVerifyStatus.c.PREVIEW);
                        }

                        @Override
                        public void onCancel() {
                            if (FaceRecordFragment.this.tryAgainDialog != null) {
                                FaceRecordFragment.this.tryAgainDialog.dismiss();
                            }

                            StatFacade.trackEvent(FaceRecordFragment.this.getActivity().getApplicationContext(), "active_returnresult", code + "," + reason, null);
                            FaceRecordFragment.this.faceVerifySdk.o1(true);
                            if (FaceRecordFragment.this.faceVerifySdk.s0() != null) {
                                VerifyResult verifyResult = new VerifyResult();
                                verifyResult.setSuccess(false);
                                verifyResult.setOrderNo(FaceRecordFragment.this.faceVerifySdk.i0());
                                verifyResult.setSign((String) null);
                                VerifyError verifyError = new VerifyError();
                                verifyError.setDomain(domain);
                                verifyError.setCode(code);
                                verifyError.setDesc(content);
                                verifyError.setReason(reason);
                                verifyResult.setError(verifyError);
                                FaceRecordFragment.this.faceVerifySdk.s0().a(verifyResult);
                            }

                            if (null != FaceRecordFragment.this.getActivity()) {
                                FaceRecordFragment.this.getActivity().finish();
                            }

                        }
                    });
                }

                // show() is skipped while the activity is finishing, which prevents showing a
                // dialog over a closing window.
                if (FaceRecordFragment.this.getActivity() != null && !FaceRecordFragment.this.getActivity().isFinishing()) {
                    FaceRecordFragment.this.tryAgainDialog.show();
                }

            }
        });
    }

    /**
     * Requests the action types. isLoginRetry is sent as "1" or "0", and the URL carries the SDK
     * version and csrf token, with compare type none using the actionlive path. Only a response
     * with code "0" and a non-null result stores result.activeType through m1(). A network failure
     * shows the retry dialog as 31100, a null body or null result as 31200, and any other code
     * with the server's own code and message.
     */
    private void fetchActiveType(final boolean isLoginRetry) {
        final String retryFlag = isLoginRetry ? "1" : "0";
        String compareType = this.faceVerifySdk.R();
        String url = "api/middle/getactivetype?version=" + FaceSdkConfig.getVersion() + "&csrfToken=" + FaceSdkConfig.getCsrfToken();
        if (compareType.equals("none")) {
            url = "api/actionlive/getactivetype?version=" + FaceSdkConfig.getVersion() + "&csrfToken=" + FaceSdkConfig.getCsrfToken();
        }

        GetFaceActiveCompareType.a(this.faceVerifySdk.t0(), url, compareType, this.faceVerifySdk.C0(), this.faceVerifySdk.H0(), retryFlag, new WeReq.Callback<GetFaceActiveCompareType.GetFaceCompareTypeResponse>() {
            @Override
            public void onFailed(WeReq req, WeReq.ErrType errType, int code, String msg, IOException exception) {
                Logger.w("FaceRecordFragment", "fail：" + msg);
                FaceRecordFragment.this.showFinalDialog(FaceRecordFragment.this.getStringRes(R.string.wbcf_network_fail), FaceRecordFragment.this.getStringRes(R.string.wbcf_request_fail), "WBFaceErrorDomainGetInfoNetwork", "31100", "code=" + code + "msg=" + msg);

            }

            @Override
            public void onSuccess(WeReq req, GetFaceActiveCompareType.GetFaceCompareTypeResponse response) {
                if (response != null) {
                    if (response.code.equals("0")) {
                        GetFaceActiveCompareType.Result result = response.result;
                        if (result != null) {
                            FaceRecordFragment.this.faceVerifySdk.m1(result.activeType);
                        } else {
                            Logger.w("FaceRecordFragment", "result is null!");
                            FaceRecordFragment.this.showFinalDialog(FaceRecordFragment.this.getStringRes(R.string.wbcf_network_fail), FaceRecordFragment.this.getStringRes(R.string.wbcf_network_error), "WBFaceErrorDomainGetInfoServer", "31200", "result为空");
                        }
                    } else {
                        Logger.w("FaceRecordFragment", "baseResponse code:" + response.code + "; Msg: " + response.msg);
                        FaceRecordFragment.this.showFinalDialog(FaceRecordFragment.this.getStringRes(R.string.wbcf_network_fail), FaceRecordFragment.this.getStringRes(R.string.wbcf_network_error), "WBFaceErrorDomainGetInfoServer", response.code, response.msg);

                    }
                } else {
                    Logger.w("FaceRecordFragment", "baseResponse is null!");
                    FaceRecordFragment.this.showFinalDialog(FaceRecordFragment.this.getStringRes(R.string.wbcf_network_fail), FaceRecordFragment.this.getStringRes(R.string.wbcf_network_error), "WBFaceErrorDomainGetInfoServer", "31200", "baseResponse is null!");

                }

            }
        });
    }

    /**
     * Ends the screen after a failure, and does nothing when the activity is gone or finishing.
     * When O0() is true, the fields go into resultBundle and FaceVerifyActivity switches to
     * FaceResultFragment. Otherwise a failed VerifyResult is passed to s0().a() when s0() is
     * non-null, both dialogs are dismissed and the activity finishes.
     */
    private void failToResultPage(String errorDomain) {
        if (this.getActivity() == null) {
            Logger.d("FaceRecordFragment", "Activity is null");
        } else if (this.getActivity().isFinishing()) {
            Logger.d("FaceRecordFragment", "Activity is finishing!");
        } else {
            Logger.d("FaceRecordFragment", "failToResultPage");
            this.faceVerifyStatus.c(FaceVerifyStatus.c.FINISHED);
            StatFacade.trackEvent(this.getActivity().getApplicationContext(), "active_returnresult", this.faceCode + "," + this.faceMsg, null);
            if (this.faceVerifySdk.O0()) {
                this.resultBundle.putBoolean("FACE_UPLOAD_VERIFY_SUCCESS", false);
                // Only the native-process domain counts as a local error and carries faceShowMsg.
                // For example, the 41005 picture failure sets faceLocalError true, while a
                // server-side domain sets false.
                if (errorDomain.equals("WBFaceErrorDomainNativeProcess")) {
                    this.resultBundle.putBoolean("faceLocalError", true);
                    this.resultBundle.putString("faceShowMsg", this.faceShowMsg);
                } else {
                    this.resultBundle.putBoolean("faceLocalError", false);
                }

                this.resultBundle.putString("faceCode", this.faceCode);
                this.resultBundle.putString("faceMsg", this.faceMsg);
                this.resultBundle.putString("sign", this.sign);
                this.resultBundle.putString("liveRate", this.liveRate);
                this.resultBundle.putString("similiraty", this.similarity);
                this.resultBundle.putString("isRetry", this.isRetry);
                ((FaceVerifyActivity) this.getActivity()).c(FaceVerifyActivity.a.FaceResultFragment, this.resultBundle);
            } else {
                this.faceVerifySdk.o1(true);
                if (this.faceVerifySdk.s0() != null) {
                    VerifyResult verifyResult = new VerifyResult();
                    verifyResult.setSuccess(false);
                    verifyResult.setOrderNo(this.faceVerifySdk.i0());
                    verifyResult.setSign(this.sign);
                    verifyResult.setLiveRate(this.liveRate);
                    verifyResult.setSimilarity(this.similarity);
                    VerifyError verifyError = new VerifyError();
                    verifyError.setDomain(errorDomain);
                    verifyError.setCode(this.faceCode);
                    // The description is faceShowMsg for the native-process domain and faceMsg
                    // otherwise. The reason is always faceMsg.
                    verifyError.setDesc(errorDomain.equals("WBFaceErrorDomainNativeProcess") ? this.faceShowMsg : this.faceMsg);
                    verifyError.setReason(this.faceMsg);
                    verifyResult.setError(verifyError);
                    this.faceVerifySdk.s0().a(verifyResult);
                }

                if (this.tryAgainDialog != null) {
                    this.tryAgainDialog.dismiss();
                    this.tryAgainDialog = null;
                }

                if (this.cancelDialog != null) {
                    this.cancelDialog.dismiss();
                    this.cancelDialog = null;
                }

                if (null != this.getActivity()) {
                    this.getActivity().finish();
                }
            }

        }
    }

    /**
     * Passes FINISHED at once, so frames and timers that arrive before the posted work runs no
     * longer drive detection or send a request. It then runs failToResultPage on the main thread,
     * because it is reached from camera and timer callbacks.
     */
    private void onCameraFail(final String errorDomain) {
        this.faceVerifyStatus.c(FaceVerifyStatus.c.FINISHED);
        Logger.d("FaceRecordFragment", "camera fail, need trans thread");
        MainThread.postToMain(new Runnable() {
            @Override
            public void run() {
                FaceRecordFragment.this.failToResultPage(errorDomain);
            }
        });
    }

    /**
     * Stops the three prompt timers and the current prompt sound. Every step checks for null
     * first, so repeated calls, as in onStop followed by onDestroy, do nothing the second time.
     */
    private void cancelCountDowns() {
        if (this.blinkCdt != null) {
            Logger.d("FaceRecordFragment", "cancel blinkCdt");
            this.blinkCdt.cancel();
            this.blinkCdt = null;
        }

        if (this.shakeHeadCdt != null) {
            Logger.d("FaceRecordFragment", "cancel shakeHeadCdt");
            this.shakeHeadCdt.cancel();
            this.shakeHeadCdt = null;
        }

        if (this.openMouthCdt != null) {
            Logger.d("FaceRecordFragment", "cancel openMouthCdt");
            this.openMouthCdt.cancel();
            this.openMouthCdt = null;
        }

        // A load that returned id 0 or less leaves the pool in place. The listener is cleared
        // after release, then the field is nulled.
        if (this.soundPool != null && this.soundId > 0) {
            Logger.d("FaceRecordFragment", "release voice unloop");
            this.soundPool.stop(this.soundId);
            this.soundPool.release();
            this.soundPool.setOnLoadCompleteListener(null);
            this.soundPool = null;
        }

    }

    /**
     * Reports success after the server reply. The picture at bestPicPath is read and
     * Base64-encoded with flags 0; if reading fails the string stays null but success is still
     * reported. P0() picks between passing resultBundle to FaceResultFragment and sending a
     * VerifyResult with no error and then finishing.
     */
    private void successToResultPage(String bestPicPath) {
        if (this.getActivity() == null) {
            Logger.d("FaceRecordFragment", "successToResultPage Activity is null");
        } else if (this.getActivity().isFinishing()) {
            Logger.d("FaceRecordFragment", "successToResultPage Activity is finishing!");
        } else {
            Logger.d("FaceRecordFragment", "successToResultPage");
            StatFacade.trackEvent(this.getActivity().getApplicationContext(), "active_returnresult", "刷脸成功", null);
            String userImageString = null;

            try {
                byte[] imageBytes = ImageUtil.readFileBytes(bestPicPath);
                userImageString = Base64.encodeToString(imageBytes, 0);
            } catch (Exception exception) {
                exception.printStackTrace();
                Logger.e("FaceRecordFragment", "返回base64 string exception：" + exception.getMessage());
            }

            if (this.faceVerifySdk.P0()) {
                this.resultBundle.putBoolean("FACE_UPLOAD_VERIFY_SUCCESS", true);
                this.resultBundle.putBoolean("faceLocalError", false);
                this.resultBundle.putString("faceCode", this.faceCode);
                this.resultBundle.putString("faceMsg", this.faceMsg);
                this.resultBundle.putString("sign", this.sign);
                this.resultBundle.putString("isRetry", this.isRetry);
                this.resultBundle.putString("liveRate", this.liveRate);
                this.resultBundle.putString("similiraty", this.similarity);
                this.resultBundle.putString("userImageString", userImageString);
                ((FaceVerifyActivity) this.getActivity()).c(FaceVerifyActivity.a.FaceResultFragment, this.resultBundle);
            } else {
                this.faceVerifySdk.o1(true);
                if (this.faceVerifySdk.s0() != null) {
                    VerifyResult verifyResult = new VerifyResult();
                    verifyResult.setSuccess(true);
                    verifyResult.setOrderNo(this.faceVerifySdk.i0());
                    verifyResult.setSign(this.sign);
                    verifyResult.setLiveRate(this.liveRate);
                    verifyResult.setSimilarity(this.similarity);
                    verifyResult.setUserImageString(userImageString);
                    verifyResult.setError(null);
                    this.faceVerifySdk.s0().a(verifyResult);
                }

                if (this.tryAgainDialog != null) {
                    this.tryAgainDialog.dismiss();
                    this.tryAgainDialog = null;
                }

                if (this.cancelDialog != null) {
                    this.cancelDialog.dismiss();
                    this.cancelDialog = null;
                }

                if (null != this.getActivity()) {
                    this.getActivity().finish();
                }
            }

        }
    }

    /**
     * Plays the id given at construction, not sampleId, at full volume on both channels with
     * priority 1, no loop and normal rate. The load status is not checked.
     */
    public static final class PlaySoundListener implements SoundPool.OnLoadCompleteListener {
        private int soundId;

        public PlaySoundListener(int soundId) {
            this.soundId = soundId;
        }

        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            Logger.d("FaceRecordFragment", "PlayVoice BEGIN");
            soundPool.play(this.soundId, 1.0F, 1.0F, 1, 0, 1.0F);
        }
    }

    /**
     * Converts a YUV frame to a Bitmap through an in-memory JPEG at quality 90. YuvImage and the
     * crop rectangle are both given previewHeight as width and previewWidth as height, the size of
     * a frame turned a quarter turn. For a 640x480 preview that gives a 480-wide, 640-tall image.
     * The result is null when BitmapFactory cannot decode.
     */
    private Bitmap decodeFrame(byte[] frameData) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        outputStream.reset();
        byte quality = 90;
        YuvImage yuvImage = new YuvImage(frameData, 17, this.getPreviewHeight(), this.getPreviewWidth(), (int[]) null);
        Rect rect = new Rect(0, 0, this.getPreviewHeight(), this.getPreviewWidth());
        yuvImage.compressToJpeg(rect, quality, outputStream);
        Bitmap bitmap = BitmapFactory.decodeByteArray(outputStream.toByteArray(), 0, outputStream.size());

        try {
            outputStream.reset();
            outputStream.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Asks the user to confirm leaving, after dropping any retry dialog. The dialog is built once,
     * but the listener is set on every call so that reason comes from the latest trigger: the back
     * icon or the back key.
     */
    private void showCancelDialog(final String reason) {
        if (this.getActivity() != null) {
            if (this.tryAgainDialog != null) {
                this.tryAgainDialog.dismiss();
                this.tryAgainDialog = null;
            }

            if (this.cancelDialog == null) {
                this.cancelDialog = (new CustomDialog(this.getActivity())).setTitleText(this.getString(R.string.wbcf_cancle_title)).setContentText(this.getString(R.string.wbcf_cancle_text)).setConfirmText(this.getString(R.string.wbcf_sure)).setCancelText(this.getString(R.string.wbcf_cancle));
                this.cancelDialog.getWindow().setBackgroundDrawableResource(R.color.wbcf_translucent_background);
            }

            this.cancelDialog.setDialogListener(new CustomDialog.DialogButtonListener() {
                @Override
                public void onConfirm() {
                    if (FaceRecordFragment.this.cancelDialog != null) {
                        FaceRecordFragment.this.cancelDialog.dismiss();
                    }

                    // Confirming passes FINISHED and sends code 41000 with the caller's reason,
                    // then finishes. The stat event is tracked only when s0() is non-null.
                    FaceRecordFragment.this.faceVerifyStatus.c(FaceVerifyStatus.c.FINISHED);
                    FaceRecordFragment.this.faceVerifySdk.o1(true);
                    if (FaceRecordFragment.this.faceVerifySdk.s0() != null) {
                        StatFacade.trackEvent(FaceRecordFragment.this.getActivity().getApplicationContext(), "active_facepage_exit_self", reason, null);
                        VerifyResult verifyResult = new VerifyResult();
                        verifyResult.setSuccess(false);
                        verifyResult.setOrderNo(FaceRecordFragment.this.faceVerifySdk.i0());
                        verifyResult.setSign((String) null);
                        VerifyError verifyError = new VerifyError();
                        verifyError.setDomain("WBFaceErrorDomainNativeProcess");
                        verifyError.setCode("41000");
                        verifyError.setDesc("用户取消");
                        verifyError.setReason(reason);
                        verifyResult.setError(verifyError);
                        FaceRecordFragment.this.faceVerifySdk.s0().a(verifyResult);
                    }

                    if (FaceRecordFragment.this.getActivity() != null) {
                        FaceRecordFragment.this.getActivity().finish();
                    }

                }

                @Override
                public void onCancel() {
                    // Declining only tracks the event and dismisses. The flow continues in
                    // whatever step it was in.
                    StatFacade.trackEvent(FaceRecordFragment.this.getActivity().getApplicationContext(), "active_facepage_user_cancel_exit", reason, null);
                    if (FaceRecordFragment.this.cancelDialog != null) {
                        FaceRecordFragment.this.cancelDialog.dismiss();
                    }

                }
            });
            if (this.getActivity() != null && !this.getActivity().isFinishing()) {
                this.cancelDialog.show();
            }
        }

    }

    /**
     * Compares with 1, which adjustDisplayOrientation also forces on the M5 model.
     * getPreviewRotation tests the same value for its sum.
     */
    private boolean isFrontCamera() {
        return this.cameraFacingType == 1;
    }

    /**
     * Restarts the preview each time the fragment starts, unless faceVerifyStatus.i() already
     * reports FINISHED. onStop passes FINISHED, so the preview is not restarted once the fragment
     * has stopped.
     */
    @Override
    public void onStart() {
        Logger.d("FaceRecordFragment", "onStart");
        super.onStart();
        FaceVerifyStatus.c currentStep = this.faceVerifyStatus.i();
        if (currentStep != null && currentStep.equals(FaceVerifyStatus.c.FINISHED)) {
            Logger.e("FaceRecordFragment", "already finished!");
        } else if (this.weCamera != null) {
            this.weCamera.startPreview();
        }

    }

    /**
     * Prepares what the view code needs: faceVerifySdk and faceVerifyStatus must exist before
     * initView runs initViews and initFaceVerifyController. When the detection model cannot be
     * loaded, it passes FINISHED, sends 41012 to s0() when set, and finishes the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.d("FaceRecordFragment", "onCreate");
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            this.isTryAgain = this.getArguments().getBoolean("isTryAgain");
            Logger.d("FaceRecordFragment", "isTryAgain =" + this.isTryAgain);
        }

        this.faceVerifySdk = WbCloudFaceVerifySdk.V();
        this.faceVerifyStatus = new FaceVerifyStatus(this, this);
        StatFacade.trackEvent(this.getActivity().getApplicationContext(), "active_facepage_enter", null, null);
        this.homeKeyMonitor = new HomeKeyMonitor(this.getActivity().getApplicationContext());
        // The listener receives tryAgainDialog as it is at this moment. A dialog built later is
        // not seen by HomePressListener.
        this.homeKeyMonitor.setHomeListener(new FaceRecordFragment.HomePressListener(this.faceVerifySdk, this.tryAgainDialog, this.getActivity(), this.faceVerifyStatus));
        // A model location from u0() is loaded from that path. A null location falls back to the
        // model in the app assets.
        String modelLocation = this.faceVerifySdk.u0();
        boolean initModel = false;
        if (modelLocation != null) {
            Logger.d("FaceRecordFragment", "YTModelLoc=" + modelLocation);
            initModel = YTUtils.initModel(this.getActivity().getApplicationContext(), modelLocation);
        } else {
            Logger.d("FaceRecordFragment", "use assets YTModelLoc");
            initModel = YTUtils.initModel(this.getActivity().getApplicationContext());
        }

        if (!initModel) {
            this.faceVerifyStatus.c(FaceVerifyStatus.c.FINISHED);
            this.faceVerifySdk.o1(true);
            StatFacade.trackEvent(this.getActivity().getApplicationContext(), "active_returnresult", "初始化模型失败", null);
            if (this.faceVerifySdk.s0() != null) {
                VerifyResult verifyResult = new VerifyResult();
                verifyResult.setSuccess(false);
                verifyResult.setOrderNo(this.faceVerifySdk.i0());
                verifyResult.setSign((String) null);
                VerifyError verifyError = new VerifyError();
                verifyError.setDomain("WBFaceErrorDomainNativeProcess");
                verifyError.setCode("41012");
                verifyError.setDesc("初始化模型失败，请重试");
                verifyError.setReason("初始化模型失败");
                verifyResult.setError(verifyError);
                this.faceVerifySdk.s0().a(verifyResult);
            }

            if (this.tryAgainDialog != null) {
                this.tryAgainDialog.dismiss();
                this.tryAgainDialog = null;
            }

            if (this.cancelDialog != null) {
                this.cancelDialog.dismiss();
                this.cancelDialog = null;
            }

            if (null != this.getActivity()) {
                this.getActivity().finish();
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Only the back row registered in initView reaches this. Other clicks are ignored.
        if (view.getId() == R.id.wbcf_back_rl) {
            Logger.d("FaceRecordFragment", "onLeftClick() ");
            StatFacade.trackEvent(this.getActivity().getApplicationContext(), "active_facepage_user_click_cancle", "左上角", null);
            this.showCancelDialog("左上角返回键：用户验证中取消");
        }

    }

    @Override
    public RectF getFaceBgRect() {
        return this.headBorderView.getBorderRect();
    }

    @Override
    public void drawFaceRect(RectF faceRect) {
        // Unlike the colour and tip setters, this passes the rectangle straight to
        // headBorderView.i() without a main-thread post.
        this.headBorderView.i(faceRect);
    }

    @Override
    public RectF toViewRect(Rect rect) {
        // Conversion from frame to view coordinates is left to previewFrameLayout.a().
        return this.previewFrameLayout.a(rect);
    }

    @Override
    public void showPoseInfo(String tip) {
    }

    /**
     * Shake-head prompt. The blink and open-mouth timers are cancelled first. The new timer gets
     * 15000 and 3000 ms, and each onTick replays the voice through playVoice. onFinish does
     * nothing, so the step ends only through other calls.
     */
    @Override
    public boolean b() {
        if (this.blinkCdt != null) {
            this.blinkCdt.cancel();
            this.blinkCdt = null;
        }

        if (this.openMouthCdt != null) {
            this.openMouthCdt.cancel();
            this.openMouthCdt = null;
        }

        Logger.i("FaceRecordFragment", "shakeHead");
        this.faceCommandText.setText(R.string.wbcf_shake_head);
        this.shakeHeadCdt = (new CountDownTimer2(15000L, 3000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                FaceRecordFragment.this.playVoice(R.raw.wbcf_shake_head);
            }

            @Override
            public void onFinish() {
            }
        }).start();
        return false;
    }

    /**
     * Blink prompt, built like b(): the shake-head and open-mouth timers are cancelled, then a
     * 15000/3000 ms timer replays the blink voice on each tick.
     */
    @Override
    public boolean c() {
        if (this.shakeHeadCdt != null) {
            this.shakeHeadCdt.cancel();
            this.shakeHeadCdt = null;
        }

        if (this.openMouthCdt != null) {
            this.openMouthCdt.cancel();
            this.openMouthCdt = null;
        }

        Logger.i("FaceRecordFragment", "wbcf_blinking");
        this.faceCommandText.setText(R.string.wbcf_blink);
        this.blinkCdt = (new CountDownTimer2(15000L, 3000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                FaceRecordFragment.this.playVoice(R.raw.wbcf_blinking);
            }

            @Override
            public void onFinish() {
            }
        }).start();
        return false;
    }

    /**
     * Posted to the main thread so detection callbacks on other threads can recolour the frame.
     */
    @Override
    public void setFrameColor(final int color) {
        MainThread.postToMain(new Runnable() {
            @Override
            public void run() {
                FaceRecordFragment.this.headBorderView.f(color);
            }
        });
    }

    @Override
    public void setTipColor(final int color) {
        MainThread.postToMain(new Runnable() {
            @Override
            public void run() {
                FaceRecordFragment.this.faceCommandText.setTextColor(color);
            }
        });
    }

    /**
     * Takes a string resource id. The text is set on the main thread.
     */
    @Override
    public void setTip(final int textRes) {
        MainThread.postToMain(new Runnable() {
            @Override
            public void run() {
                FaceRecordFragment.this.faceCommandText.setText(textRes);
            }
        });
    }

    @Override
    public void showPercentInfo(final String percent) {
        MainThread.postToMain(new Runnable() {
            @Override
            public void run() {
                FaceRecordFragment.this.actPercentText.setText(percent);
            }
        });
    }

    /**
     * Preview step. It drops both dialogs, resets the command text and its colour for the white or
     * dark theme, plays the keep-face-in voice, fetches action types when needed, and stops any
     * leftover recording with false. It is the only step override here that returns true.
     */
    @Override
    public boolean d() {
        Logger.i("FaceRecordFragment", "=================start preview======================");
        if (this.isTryAgain) {
            this.hideSystemUi();
            this.previewFrameLayout.i();
        }

        if (this.tryAgainDialog != null) {
            this.tryAgainDialog.dismiss();
            this.tryAgainDialog = null;
        }

        if (this.cancelDialog != null) {
            this.cancelDialog.dismiss();
            this.cancelDialog = null;
        }

        this.faceCommandText.setText(R.string.wbcf_light_keep_face_in);
        if (this.faceVerifySdk.P().equals("white")) {
            this.faceCommandText.setTextColor(this.getColorCompat(R.color.wbcf_black_text));
        } else {
            this.faceCommandText.setTextColor(this.getColorCompat(R.color.wbcf_white));
        }

        this.customerTipText.setText(this.faceVerifySdk.T());
        this.playVoice(R.raw.wbcf_keep_face_in);
        // When the compare type is not none and this is not a retry, types are fetched (retry flag
        // "1") only if M() is null. Compare type none, or any retry, always fetches with flag "0".
        // For example, a first attempt whose login already returned types sends no request.
        if (!this.faceVerifySdk.R().equals("none") && !this.isTryAgain) {
            if (this.faceVerifySdk.M() == null) {
                Logger.d("FaceRecordFragment", "Oops! Login didnt get activeTypes!Try again!");
                this.fetchActiveType(true);
            }

            Logger.d("FaceRecordFragment", "Already Has activeTypes!mWbCloudFaceVerifySdk.getActivityTypes() =" + this.faceVerifySdk.M());
        } else {
            this.fetchActiveType(false);
        }

        if (RecordConfig.getInstance().isRecordEnabled()) {
            VideoRecorder.getInstance().stopRecord(false);
            Logger.i("FaceRecordFragment", "=================PREVIEW end record======================");
        }

        return true;
    }

    /**
     * Find-face step. It cancels the preparation timer, abandons an unfinished best-photo capture,
     * deletes any earlier best picture file, clears the stored path with q1(null) and calls
     * r1(false).
     */
    @Override
    public boolean e() {
        Logger.i("FaceRecordFragment", "=================start findFace======================");
        if (this.actPrepareCdt != null) {
            this.actPrepareCdt.cancel();
            this.actPrepareCdt = null;
        }

        if (this.isGettingBestPic) {
            Logger.d("FaceRecordFragment", "已经开始拿最佳照片了，赶紧结束");
            this.faceVerifyController.stopBestPhoto(false);
            this.isGettingBestPic = false;
        }

        Logger.i("FaceRecordFragment", "old best pic path：" + this.faceVerifySdk.k0());
        // A stored path that is empty skips the delete but is still cleared. A failed delete is
        // only logged.
        if (this.faceVerifySdk.k0() != null) {
            String oldBestPicPath = this.faceVerifySdk.k0();
            if (!TextUtils.isEmpty(oldBestPicPath)) {
                File oldBestPic = new File(oldBestPicPath);
                if (oldBestPic.exists()) {
                    boolean deleted = oldBestPic.delete();
                    if (!deleted) {
                        Logger.e("FaceRecordFragment", "oldBest file detele failed!");
                    } else {
                        Logger.d("FaceRecordFragment", "oldBest file detele!");
                    }
                }
            }

            this.faceVerifySdk.q1((String) null);
        }

        this.faceVerifySdk.r1(false);
        return false;
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public boolean g() {
        return false;
    }

    /**
     * Preparation step. Live checking and best-photo capture start now. After 500 ms the timer
     * keeps the photo with stopBestPhoto(true) and passes ACTIVEDETECT. If e() runs first, it
     * cancels this timer and discards the photo instead.
     */
    @Override
    public boolean h() {
        Logger.i("FaceRecordFragment", "actPrepare");
        this.faceVerifyController.startLiveCheck();
        this.isGettingBestPic = true;
        this.faceCommandText.setText(R.string.wbcf_keep_face_in);
        this.actPrepareCdt = (new CountDownTimer2(500L, 500L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                FaceRecordFragment.this.faceVerifyController.stopBestPhoto(true);
                FaceRecordFragment.this.isGettingBestPic = false;
                Logger.d("FaceRecordFragment", "countDown FINISH, goning to ACTIVEDETECT");
                FaceRecordFragment.this.faceVerifyStatus.c(FaceVerifyStatus.c.ACTIVEDETECT);
            }
        }).start();
        return false;
    }

    /**
     * Action step. Recording starts before the prompts are cleared and the border turns blue. The
     * action types from M() are then handed to faceVerifyStatus.d(), followed by k().
     */
    @Override
    public boolean i() {
        Logger.i("FaceRecordFragment", "=================start activeDetect======================");
        this.faceVerifyStatus.e(true);
        this.startRecord();
        this.cancelCountDowns();
        this.headBorderView.f(this.getColorCompat(R.color.wbcf_sdk_base_blue));
        this.faceVerifyStatus.d(this.faceVerifySdk.M());
        this.faceVerifyStatus.k();
        return false;
    }

    /**
     * Upload step. Prompts stop, recording ends with true, and after 500 ms the status UI is
     * updated on the main thread while checkRecordFile runs directly in the timer's onFinish.
     */
    @Override
    public boolean j() {
        this.cancelCountDowns();
        Logger.i("FaceRecordFragment", "upload");
        if (RecordConfig.getInstance().isRecordEnabled()) {
            VideoRecorder.getInstance().stopRecord(true);
            Logger.i("FaceRecordFragment", "=================upload end record======================");
        }

        this.uploadCdt = (new CountDownTimer2(500L, 500L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Logger.i("youtu", "=================start upload======================");
                MainThread.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        FaceRecordFragment.this.faceCommandText.setText(R.string.wbcf_verify);
                        FaceRecordFragment.this.headBorderView.f(FaceRecordFragment.this.getColorCompat(R.color.wbcf_initial_border));
                        FaceRecordFragment.this.customerTipText.setText(FaceRecordFragment.this.faceVerifySdk.U());
                        if (FaceRecordFragment.this.faceVerifySdk.P().equals("white")) {
                            FaceRecordFragment.this.faceCommandText.setTextColor(FaceRecordFragment.this.getColorCompat(R.color.wbcf_black_text));
                        } else {
                            FaceRecordFragment.this.faceCommandText.setTextColor(FaceRecordFragment.this.getColorCompat(R.color.wbcf_white));
                        }

                    }
                });
                FaceRecordFragment.this.checkRecordFile();
            }
        }).start();
        return false;
    }

    /**
     * Time-out step. faceVerifyStatus.g() picks code 41008 (action detection) or 41007
     * (face-in-frame detection). The result goes to s0() when set, and both dialogs close before
     * the activity finishes.
     */
    @Override
    public boolean k() {
        Logger.d("FaceRecordFragment", "outOfTime");
        this.faceVerifySdk.o1(true);
        VerifyResult verifyResult;
        VerifyError verifyError;
        if (this.faceVerifyStatus.g()) {
            Logger.d("FaceRecordFragment", "ActiveDetect outOfTime");
            if (this.faceVerifySdk.s0() != null) {
                verifyResult = new VerifyResult();
                verifyResult.setSuccess(false);
                verifyResult.setOrderNo(this.faceVerifySdk.i0());
                verifyResult.setSign(this.sign);
                verifyError = new VerifyError();
                verifyError.setDomain("WBFaceErrorDomainNativeProcess");
                verifyError.setCode("41008");
                verifyError.setDesc("动作检测检测超时");
                verifyError.setReason("动作检测超时");
                verifyResult.setError(verifyError);
                this.faceVerifySdk.s0().a(verifyResult);
            }
        } else {
            Logger.d("FaceRecordFragment", "FindFace outOfTime");
            if (this.faceVerifySdk.s0() != null) {
                verifyResult = new VerifyResult();
                verifyResult.setSuccess(false);
                verifyResult.setOrderNo(this.faceVerifySdk.i0());
                verifyResult.setSign(this.sign);
                verifyError = new VerifyError();
                verifyError.setDomain("WBFaceErrorDomainNativeProcess");
                verifyError.setCode("41007");
                verifyError.setDesc("人脸在框检测超时");
                verifyError.setReason("预检测人脸超时");
                verifyResult.setError(verifyError);
                this.faceVerifySdk.s0().a(verifyResult);
            }
        }

        if (this.tryAgainDialog != null) {
            this.tryAgainDialog.dismiss();
            this.tryAgainDialog = null;
        }

        if (this.cancelDialog != null) {
            this.cancelDialog.dismiss();
            this.cancelDialog = null;
        }

        if (null != this.getActivity()) {
            this.getActivity().finish();
        }

        return false;
    }

    /**
     * Sends code 41010 with a null sign to s0() when set, then closes both dialogs and finishes
     * the activity.
     */
    @Override
    public boolean l() {
        this.faceVerifySdk.o1(true);
        if (this.faceVerifySdk.s0() != null) {
            VerifyResult verifyResult = new VerifyResult();
            verifyResult.setSuccess(false);
            verifyResult.setOrderNo(this.faceVerifySdk.i0());
            verifyResult.setSign((String) null);
            VerifyError verifyError = new VerifyError();
            verifyError.setDomain("WBFaceErrorDomainNativeProcess");
            verifyError.setCode("41010");
            verifyError.setDesc("风险控制超出次数");
            verifyError.setReason("风险控制超出次数");
            verifyResult.setError(verifyError);
            this.faceVerifySdk.s0().a(verifyResult);
        }

        if (this.tryAgainDialog != null) {
            this.tryAgainDialog.dismiss();
            this.tryAgainDialog = null;
        }

        if (this.cancelDialog != null) {
            this.cancelDialog.dismiss();
            this.cancelDialog = null;
        }

        if (null != this.getActivity()) {
            this.getActivity().finish();
        }

        return false;
    }

    /**
     * Finish step. It stops the record and preparation timers and the prompts, releases the
     * recorder when recording is enabled, and marks the controller as destroying.
     */
    @Override
    public boolean m() {
        Logger.i("FaceRecordFragment", "finished!");
        if (this.recordCdt != null) {
            this.recordCdt.cancel();
            this.recordCdt = null;
        }

        if (this.actPrepareCdt != null) {
            this.actPrepareCdt.cancel();
            this.actPrepareCdt = null;
        }

        this.cancelCountDowns();
        if (RecordConfig.getInstance().isRecordEnabled()) {
            VideoRecorder.getInstance().release();
        }

        this.faceVerifyController.setDestroying(true);
        return false;
    }

    /**
     * Open-mouth prompt, built like b(): the blink and shake-head timers are cancelled, then a
     * 15000/3000 ms timer replays the open-mouth voice on each tick.
     */
    @Override
    public boolean n() {
        if (this.blinkCdt != null) {
            this.blinkCdt.cancel();
            this.blinkCdt = null;
        }

        if (this.shakeHeadCdt != null) {
            this.shakeHeadCdt.cancel();
            this.shakeHeadCdt = null;
        }

        Logger.i("FaceRecordFragment", "openMouth");
        this.faceCommandText.setText(R.string.wbcf_open_mouth);
        this.openMouthCdt = (new CountDownTimer2(15000L, 3000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                FaceRecordFragment.this.playVoice(R.raw.wbcf_open_mouth);
            }

            @Override
            public void onFinish() {
            }
        }).start();
        return false;
    }

    /**
     * Finds and styles the views, assigns cameraView for initCamera and resets cameraState. It
     * also sets up the camera switch button when O() is true and initialises VideoRecorder before
     * any frame can arrive.
     */
    private void initViews() {
        this.headBorderView = (HeadBorderView) this.findView(R.id.wbcf_mid_preview_bottom);
        if (this.faceVerifySdk.P().equals("white")) {
            this.headBorderView.n(this.getColorCompat(R.color.wbcf_white));
        }

        if (RecordConfig.getInstance().isShowBorder()) {
            this.headBorderView.d(true);
        }

        this.headBorderView.k(this.getColorCompat(R.color.wbcf_initial_border));
        this.previewFrameLayout = (PreviewFrameLayout) this.findView(R.id.wbcf_mid_preview_layout);

        // 1.3333333333333333 is 4/3.
        this.previewFrameLayout.setAspectRatio(1.3333333333333333);
        this.actPercentText = (TextView) this.findView(R.id.wbcf_act_percent_tv);
        this.tipHeightView = (View) this.findView(R.id.mid_tipHeight);
        RelativeLayout.LayoutParams tipLayoutParams = (RelativeLayout.LayoutParams) this.tipHeightView.getLayoutParams();
        int tipLeft = this.tipHeightView.getLeft();
        int originTop = HeadBorderView.c(this.getActivity()).top;
        Logger.d("FaceRecordFragment", "origin top=" + originTop);
        // The tip view's top margin is the border top minus ImageUtil.dp2px(62). For example, if
        // dp2px gives 186, a border top of 500 yields 314.
        int finalTop = originTop - ImageUtil.dp2px(this.getActivity(), 62.0F);
        Logger.d("FaceRecordFragment", "final top=" + finalTop);
        tipLayoutParams.setMargins(tipLeft, finalTop, this.tipHeightView.getRight(), this.tipHeightView.getBottom());
        this.tipHeightView.setLayoutParams(tipLayoutParams);
        this.customerHeightView = (View) this.findView(R.id.wbcf_mid_customer_height);
        RelativeLayout.LayoutParams customerLayoutParams = (RelativeLayout.LayoutParams) this.customerHeightView.getLayoutParams();
        int customerLeft = this.customerHeightView.getLeft();
        int borderBottom = HeadBorderView.c(this.getActivity()).bottom;
        Logger.d("FaceRecordFragment", "light top=" + borderBottom);
        // The customer tip area starts at the border's bottom edge, as HeadBorderView.c() computes
        // it for this activity.
        customerLayoutParams.setMargins(customerLeft, borderBottom, this.customerHeightView.getRight(), this.customerHeightView.getBottom());
        this.customerHeightView.setLayoutParams(customerLayoutParams);
        // q0() of 1 swaps the two text views, so the command text appears where the customer tip
        // normally sits. 0 keeps the usual placement.
        if (this.faceVerifySdk.q0() == 1) {
            this.customerTipText = (TextView) this.findView(R.id.mid_face_command);
            this.faceCommandText = (TextView) this.findView(R.id.wbcf_mid_customer_tip);
        } else if (this.faceVerifySdk.q0() == 0) {
            this.faceCommandText = (TextView) this.findView(R.id.mid_face_command);
            this.customerTipText = (TextView) this.findView(R.id.wbcf_mid_customer_tip);
        }

        this.faceCommandText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0F);
        this.customerTipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
        this.backIcon = (ImageView) this.findView(R.id.wbcf_back_iv);
        this.switchCameraButton = (ImageView) this.findView(R.id.wbcf_change_cam_facing);
        if (this.faceVerifySdk.O()) {
            this.switchCameraButton.setVisibility(View.VISIBLE);
            this.switchCameraButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Disabled until switchCamera reports onFinish, so a second tap cannot start
                    // another switch during the first. Detection state and timers are reset and
                    // FINDFACE is passed first.
                    FaceRecordFragment.this.switchCameraButton.setEnabled(false);
                    FaceDetectState.reset();
                    FaceRecordFragment.this.stopAndCleanup();
                    FaceRecordFragment.this.faceVerifyStatus.c(FaceVerifyStatus.c.FINDFACE);
                    CameraFacing nextFacing = FaceRecordFragment.this.cameraController.nextFacing();

                    // initCamera builds a new WeCamera, registers a new listener and assigns both
                    // fields before switchCamera receives weCamera.
                    FaceRecordFragment.this.initCamera(nextFacing);

                    FaceRecordFragment.this.cameraController.switchCamera(FaceRecordFragment.this.weCamera, new CameraController.SwitchCallback() {
                        @Override
                        public void onFinish() {
                            FaceRecordFragment.this.switchCameraButton.setEnabled(true);
                        }

                    });
                }


            });
        } else {
            this.switchCameraButton.setVisibility(View.GONE);
        }

        if (this.faceVerifySdk.P().equals("white")) {
            this.headBorderView.n(this.getColorCompat(R.color.wbcf_white));
            Drawable backDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(this.getActivity(), R.mipmap.wbcf_back)).mutate();
            DrawableCompat.setTint(backDrawable, this.getColorCompat(R.color.wbcf_guide_black_bg));
            this.backIcon.setImageDrawable(backDrawable);
            this.faceCommandText.setTextColor(this.getColorCompat(R.color.wbcf_black_text));
            this.customerTipText.setTextColor(this.getColorCompat(R.color.wbcf_customer_tip_white));
        } else {
            this.faceCommandText.setTextColor(this.getColorCompat(R.color.wbcf_white));
            this.customerTipText.setTextColor(this.getColorCompat(R.color.wbcf_customer_tip_text));
        }

        VideoRecorder.getInstance().init(this.getActivity().getApplicationContext());
        this.cameraView = this.previewFrameLayout.c();
        this.cameraState.reset();
    }

    /**
     * Called from every onResume, because the view must be focusable and hold focus to get key
     * events.
     */
    private void registerBackKey() {
        this.getView().setFocusableInTouchMode(true);
        this.getView().requestFocus();
        this.getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only action 1 with key code 4, which the log labels KEYCODE_BACK, is consumed.
                // Every other key event is passed on by returning false.
                if (event.getAction() == 1 && keyCode == 4) {
                    Logger.d("FaceRecordFragment", "KEYCODE_BACK");
                    StatFacade.trackEvent(FaceRecordFragment.this.getActivity().getApplicationContext(), "active_facepage_user_click_cancle", "手机返回键", null);
                    FaceRecordFragment.this.showCancelDialog("手机返回键：用户验证中取消");
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Prompts stop, the home-key monitor stops and the wake lock is released; onResume starts the
     * monitor and takes the lock again.
     */
    @Override
    public void onPause() {
        Logger.d("FaceRecordFragment", "onPause");
        super.onPause();
        this.cancelCountDowns();
        if (this.homeKeyMonitor != null) {
            this.homeKeyMonitor.stop();
        }

        this.sessionTimer.releaseWakeLock();
    }

    /**
     * The camera is stopped, unregistered and released in that order, then FINISHED is passed and
     * the controller is detached. The record, preparation and upload timers are cancelled so none
     * fires after the stop, and both dialogs close.
     */
    @Override
    public void onStop() {
        Logger.i("FaceRecordFragment", "onStop");
        super.onStop();
        if (this.weCamera != null) {
            this.weCamera.stopPreview();
            this.weCamera.unregisterCameraListener(this.cameraListener);
            this.weCamera.release();
        }

        this.faceVerifyStatus.c(FaceVerifyStatus.c.FINISHED);
        this.faceVerifyController.setDestroying(true);
        this.faceVerifyController.setFaceLiveView(null);
        if (this.recordCdt != null) {
            this.recordCdt.cancel();
            this.recordCdt = null;
            Logger.i("FaceRecordFragment", "recordCdt.cancel() and null");
        }

        if (this.actPrepareCdt != null) {
            this.actPrepareCdt.cancel();
            this.actPrepareCdt = null;
        }

        if (this.uploadCdt != null) {
            this.uploadCdt.cancel();
            this.uploadCdt = null;
        }

        if (this.tryAgainDialog != null) {
            this.tryAgainDialog.dismiss();
            this.tryAgainDialog = null;
        }

        if (this.cancelDialog != null) {
            this.cancelDialog.dismiss();
            this.cancelDialog = null;
        }

        this.cancelCountDowns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i("FaceRecordFragment", "onDestroy");
        this.cancelCountDowns();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Logger.i("FaceRecordFragment", "onConfigurationChanged");
        // Restarts the preview only when one is running, so the camera picks up the new display
        // configuration.
        if (this.weCamera.isPreviewing()) {
            this.weCamera.stopPreview();
            this.weCamera.startPreview();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("FaceRecordFragment", "onResume");
        this.registerBackKey();
        if (this.homeKeyMonitor != null) {
            this.homeKeyMonitor.start();
        }

        // The wake lock is taken each time the fragment resumes. PREVIEW is passed unless the step
        // read from faceVerifyStatus.i() is already FINISHED.
        this.sessionTimer.acquireWakeLock(this.getActivity().getApplicationContext());
        FaceVerifyStatus.c currentStep = this.faceVerifyStatus.i();
        if (currentStep != null && currentStep.equals(FaceVerifyStatus.c.FINISHED)) {
            Logger.e("FaceRecordFragment", "already finished!");
        } else {
            this.faceVerifyStatus.c(FaceVerifyStatus.c.PREVIEW);
        }

    }

    /**
     * Plays a raw voice resource when M0() allows it. Each call builds a new single-stream
     * SoundPool, loads the resource and plays it from PlaySoundListener once loading completes.
     * Any exception is logged, and nothing plays when the fragment is detached.
     */
    public void playVoice(final int voiceRes) {
        if (this.getActivity() != null) {
            if (this.faceVerifySdk.M0()) {
                Logger.d("FaceRecordFragment", "PlayVoice IN");

                try {
                    this.soundPool = new SoundPool(1, 1, 1);
                    this.soundId = this.soundPool.load(this.getActivity().getApplicationContext(), voiceRes, 1);
                    this.soundPool.setOnLoadCompleteListener(new PlaySoundListener(this.soundId));
                } catch (Exception exception) {
                    exception.printStackTrace();
                    Logger.e("FaceRecordFragment", "playVoice exception:" + exception.getLocalizedMessage());
                }
            } else {
                Logger.d("FaceRecordFragment", "Dont PlayVoice");
            }

        }
    }

    /**
     * Turns a camera state into an outcome. -10 becomes 41006 with the file-size message. -1 and
     * -2 become 41003, with open/preview failed before the first preview and restart camera error
     * after it. Every other code, including 0 from onPreviewStarted, only sets cameraStarted.
     */
    public void handleCameraState(final FaceRecordFragment.CameraState state) {
        if (null == this.getActivity()) {
            return;
        }

        switch (state.getCode()) {
            case -10:
                StatFacade.trackEvent(this.getActivity().getApplicationContext(), "active_file_size_error", "视频大小不满足要求：" + state.getMsg(), null);
                this.faceCode = "41006";
                this.faceMsg = "FILE_SIZE_ERROR," + state.getMsg();
                this.faceShowMsg = "视频大小不满足要求";
                this.isRetry = "0";
                Logger.e("FaceRecordFragment", this.faceShowMsg + ": " + state.getMsg());
                this.onCameraFail("WBFaceErrorDomainNativeProcess");
                break;
            case -2:
            case -1:
                if (!this.cameraStarted) {
                    StatFacade.trackEvent(this.getActivity().getApplicationContext(), "active_camera_init_failed", state.getMsg(), null);
                    this.faceCode = "41003";
                    this.faceMsg = "open/preview failed," + state.getMsg();
                    this.faceShowMsg = this.getStringRes(R.string.wbcf_open_camera_permission);
                    this.isRetry = "0";
                    Logger.e("FaceRecordFragment", this.faceShowMsg + ": " + state.getMsg());
                    this.onCameraFail("WBFaceErrorDomainNativeProcess");
                } else {
                    Logger.w("FaceRecordFragment", "restart camera error");
                    StatFacade.trackEvent(this.getActivity().getApplicationContext(), "active_restart_camera_error", state.getMsg(), null);
                    this.faceCode = "41003";
                    this.faceMsg = "restart camera error," + state.getMsg();
                    this.faceShowMsg = this.getStringRes(R.string.wbcf_open_camera_permission);
                    this.isRetry = "0";
                    Logger.e("FaceRecordFragment", this.faceShowMsg + ": " + state.getMsg());
                    this.onCameraFail("WBFaceErrorDomainNativeProcess");
                }
                break;
            default:
                this.cameraStarted = true;

        }

    }

    /**
     * Home-key handler built in onCreate. It keeps its own references to the SDK object, dialog,
     * activity and status.
     */
    public static class HomePressListener implements HomeKeyMonitor.HomeListener {
        private WbCloudFaceVerifySdk faceVerifySdk;
        private CustomDialog dialog;
        private Activity activity;
        private FaceVerifyStatus faceVerifyStatus;

        public HomePressListener(WbCloudFaceVerifySdk faceVerifySdk, CustomDialog dialog, Activity activity, FaceVerifyStatus faceVerifyStatus) {
            this.faceVerifySdk = faceVerifySdk;
            this.dialog = dialog;
            this.activity = activity;
            this.faceVerifyStatus = faceVerifyStatus;
        }

        @Override
        public void onHomePressed() {
            // A home press always ends the session: FINISHED is passed, code 41000 is sent to s0()
            // when set, the stored dialog is dismissed and the activity finishes.
            Logger.d("FaceRecordFragment", "onHomePressed");
            StatFacade.trackEvent(this.activity.getApplicationContext(), "active_facepage_exit_self", "点击home键", null);
            this.faceVerifyStatus.c(FaceVerifyStatus.c.FINISHED);
            this.faceVerifySdk.o1(true);
            if (this.faceVerifySdk.s0() != null) {
                VerifyResult verifyResult = new VerifyResult();
                verifyResult.setSuccess(false);
                verifyResult.setOrderNo(this.faceVerifySdk.i0());
                verifyResult.setSign((String) null);
                VerifyError verifyError = new VerifyError();
                verifyError.setDomain("WBFaceErrorDomainNativeProcess");
                verifyError.setCode("41000");
                verifyError.setDesc("用户取消");
                verifyError.setReason("手机home键：用户验证中取消");
                verifyResult.setError(verifyError);
                this.faceVerifySdk.s0().a(verifyResult);
            }

            Dialog homeDialog = this.dialog;
            if (homeDialog != null) {
                homeDialog.dismiss();
                this.dialog = null;
            }

            this.activity.finish();
        }

        @Override
        public void onHomeLongPressed() {
            Logger.e("FaceRecordFragment", "onHomeLongPressed");
        }
    }

    /**
     * API 12 to 18 set the decor view's visibility flags to 8, and API 19 and above to 4102. API
     * 11 and below, or a detached fragment, change nothing.
     */
    public void hideSystemUi() {
        int visibility;
        View decorView;
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            if (this.getActivity() == null) {
                return;
            }

            decorView = this.getActivity().getWindow().getDecorView();
            visibility = 8;
        } else {
            if (Build.VERSION.SDK_INT < 19) {
                return;
            }

            if (this.getActivity() == null) {
                return;
            }

            visibility = 4102;
            decorView = this.getActivity().getWindow().getDecorView();
        }

        decorView.setSystemUiVisibility(visibility);
    }

    /**
     * Posted to the main thread because onCameraOpened calls it from the camera callback. The
     * layout gets the preview size. In debug mode it also gets the rotation from
     * getPreviewRotation and the facing from isFrontCamera.
     */
    public void updatePreviewSize() {
        Logger.e("FaceRecordFragment", "FaceLiveFragmentNew  setPreviewSize" + Thread.currentThread().getName());
        MainThread.postToMain(new Runnable() {
            @Override
            public void run() {
                FaceRecordFragment.this.previewFrameLayout.d(FaceRecordFragment.this.previewWidth, FaceRecordFragment.this.previewHeight);
                if (RecordConfig.getInstance().isDebugMode()) {
                    FaceRecordFragment.this.previewFrameLayout.e(FaceRecordFragment.this.getPreviewRotation(), FaceRecordFragment.this.isFrontCamera());
                    FaceRecordFragment.this.previewFrameLayout.j();
                }
            }
        });
    }

    public int getPreviewWidth() {
        return this.previewWidth;
    }

    public int getPreviewHeight() {
        return this.previewHeight;
    }

    /**
     * Records only when RecordConfig allows it and the fragment is attached. createMediaCodec must
     * succeed for the camera id and preview size before startRecord. The 1000 ms timer then ends
     * recording with true, unless stopAndCleanup, m() or onStop cancel it first.
     */
    private void startRecord() {
        if (RecordConfig.getInstance().isRecordEnabled() && this.getActivity() != null) {
            if (VideoRecorder.getInstance().createMediaCodec(this.getActivity().getApplicationContext(), this.cameraId, this.getPreviewWidth(), this.getPreviewHeight())) {
                VideoRecorder.getInstance().startRecord();
                this.recordCdt = (new CountDownTimer2(1000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        Logger.i("FaceRecordFragment", "record finish");
                        VideoRecorder.getInstance().stopRecord(true);
                        Logger.i("FaceRecordFragment", "=================recordCtd end record======================");
                    }
                }).start();
                Logger.i("youtu", "=================start record======================");
            } else {
                Logger.e("FaceRecordFragment", "createMediaCodec failed, not record");
            }
        }
    }

    private String getVideoPath() {
        return this.videoPath;
    }

    /**
     * Returns 0 when the fragment is not attached, so late callbacks get a colour value instead of
     * an exception from getResources().
     */
    private int getColorCompat(int colorRes) {
        if (this.isAdded()) {
            return this.getResources().getColor(colorRes);
        }
        Logger.e("FaceRecordFragment", "the faceRecordFragment is not attached to Activity");
        return 0;
    }

    /**
     * Returns an empty string when the fragment is not attached, so late network callbacks can
     * still build their dialog text.
     */
    private String getStringRes(int stringRes) {
        if (this.isAdded()) {
            return this.getResources().getString(stringRes);
        }
        Logger.e("FaceRecordFragment", "the faceRecordFragment is not attached to Activity");
        return "";
    }

    // Rotation of the preview relative to the display, depending on the camera facing
    private int getPreviewRotation() {
        // Display rotation 1, 2 or 3 maps to 90, 180 or 270 degrees. For example, with orientation
        // 270 and rotation 1, a facing of 1 gives (270 + 90) % 360 = 0. Another facing with
        // orientation 90 and rotation 0 gives 90.
        int rotation = this.getActivity().getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case 1:
                degrees = 90;
                break;
            case 2:
                degrees = 180;
                break;
            case 3:
                degrees = 270;
                break;
            default:
                break;
        }
        String rotationInfo = "degrees: " + degrees + ", orientation: " + this.cameraOrientation + ", mCameraFacing: " + this.cameraFacingType;
        return (this.cameraFacingType == 1 ? this.cameraOrientation + degrees : this.cameraOrientation - degrees) % 360;
    }

    /**
     * Mutable code and message pair. Code 0 means the preview started, and -1, -2 and -10 select
     * the failure branches in handleCameraState.
     */
    public class CameraState {
        private int code = 0;
        private String msg = null;

        public void reset() {
            this.code = 0;
            this.msg = null;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getCode() {
            return this.code;
        }

        public String getMsg() {
            return this.msg;
        }
    }

    // Accessors for the mid-mode upload callbacks and tasks of this package.
    public static CustomDialog getCancelDialog(FaceRecordFragment fragment) {
        return fragment.cancelDialog;
    }

    /**
     * Setting null makes the next showCancelDialog build a fresh dialog.
     */
    public static void setCancelDialog(FaceRecordFragment fragment, CustomDialog dialog) {
        fragment.cancelDialog = dialog;
    }

    public static PreviewFrameLayout getPreviewLayout(FaceRecordFragment fragment) {
        return fragment.previewFrameLayout;
    }

    /**
     * Returns the live bundle, not a copy, so keys a caller puts here are included when
     * failToResultPage or successToResultPage passes the bundle on.
     */
    public static Bundle getResultBundle(FaceRecordFragment fragment) {
        return fragment.resultBundle;
    }

    public static String getErrorCode(FaceRecordFragment fragment) {
        return fragment.faceCode;
    }

    public static void setErrorCode(FaceRecordFragment fragment, String code) {
        fragment.faceCode = code;
    }

    public static String getErrorMsg(FaceRecordFragment fragment) {
        return fragment.faceMsg;
    }

    public static void setErrorMsg(FaceRecordFragment fragment, String msg) {
        fragment.faceMsg = msg;
    }

    public static String getIsRetry(FaceRecordFragment fragment) {
        return fragment.isRetry;
    }

    /**
     * The value set here is what both result paths place under isRetry.
     */
    public static void setIsRetry(FaceRecordFragment fragment, String isRetry) {
        fragment.isRetry = isRetry;
    }

    public static void setSign(FaceRecordFragment fragment, String sign) {
        fragment.sign = sign;
    }

    public static String getLiveRate(FaceRecordFragment fragment) {
        return fragment.liveRate;
    }

    public static void setLiveRate(FaceRecordFragment fragment, String liveRate) {
        fragment.liveRate = liveRate;
    }

    public static String getSimilarity(FaceRecordFragment fragment) {
        return fragment.similarity;
    }

    public static void setSimilarity(FaceRecordFragment fragment, String similarity) {
        fragment.similarity = similarity;
    }

    /**
     * Runs failToResultPage on the caller's thread, without the main-thread post and the early
     * FINISHED that onCameraFail adds.
     */
    public static void failToResultPageFor(FaceRecordFragment fragment, String errorDomain) {
        fragment.failToResultPage(errorDomain);
    }

    /**
     * successToResultPage passes no FINISHED step itself.
     */
    public static void successToResultPageFor(FaceRecordFragment fragment, String bestPicPath) {
        fragment.successToResultPage(bestPicPath);
    }
}
