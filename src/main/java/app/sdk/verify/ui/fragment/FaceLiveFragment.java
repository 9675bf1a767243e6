/*
 * Runs the face-liveness screen. It opens the front camera through weCamera and sends each preview
 * frame three ways: to the face detector, to the video encoder, and to the liveness analysis
 * thread. The fragment implements the FaceVerifyStatus.f_2 step callbacks and is handed to its own
 * FaceVerifyStatus at creation; these callbacks and the listeners move the flow on by passing
 * steps such as FINDFACE, FACELIVE, UPLOAD and FINISHED to that object. A preview mask reports
 * states 0, 1 and 2, which change camera exposure and white balance and decide which frames are
 * analysed. Upload waits until the analysis thread has answered and the mask has reached state 2,
 * whichever happens last. Lifecycle methods start and stop the camera, sensors, timers and
 * threads, and background callbacks post their view work to the main thread.
 */
package app.sdk.verify.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.tencent.youtuface.DataPack;
import com.tencent.youtuface.Timeval;
import com.tencent.youtuface.YoutuFaceReflect;
import com.tencent.youtufacelive.YTPreviewHandlerThread;
import com.tencent.youtufacelive.listeners.IYTMaskStateListener;
import com.tencent.youtufacelive.listeners.TickCallback;
import com.tencent.youtufacelive.tools.YTFaceLiveLogger;
import com.tencent.youtufacelive.tools.YTUtils;
import com.webank.facelight.R;
import com.webank.facelight.Request.GetFaceCompareResultReflectMode;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyActivity;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.facelight.ui.component.DynamicWave;
import com.webank.facelight.ui.component.HeadBorderView;
import com.webank.facelight.ui.component.PreviewFrameLayout;
import com.webank.facelight.ui.component.PreviewMask;
import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.config.feature.ScaleType;
import com.webank.mbank.wecamera.error.CameraException;
import com.webank.mbank.ocr.ui.component.WeCameraView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.sdk.camera.core.CameraListener;
import app.sdk.camera.core.WeCamera;
import app.sdk.camera.core.WeCameraBuilder;
import app.sdk.camera.core.config.CameraParams;
import app.sdk.camera.core.config.selector.CameraStrategies;
import app.sdk.camera.core.config.selector.DefaultStrategies;
import app.sdk.camera.core.error.CameraErrorListener;
import app.sdk.camera.core.hardware.CameraConfigHolder;
import app.sdk.camera.core.hardware.CameraSession;
import app.sdk.camera.core.hardware.ParamsFactory;
import app.sdk.camera.core.hardware.legacy.CameraParamsHandler;
import app.sdk.camera.core.hardware.legacy.ParamsContext;
import app.sdk.camera.core.log.api.CameraLogger;
import app.sdk.camera.core.preview.PreviewFrame;
import app.sdk.camera.core.preview.PreviewFrameListener;
import app.core.thread.MainThread;
import app.core.util.Logger;
import app.sdk.record.VideoRecorder;
import app.sdk.record.util.YuvUtil;
import app.sdk.verify.config.RecordConfig;
import app.sdk.verify.global.FaceSdkConfig;
import face.detect.BlurUtil;
import face.detect.CountDownTimer2;
import face.detect.FaceVerifyController;
import face.detect.ImageUtil;
import face.detect.SessionTimer;
import face.listener.FindFaceCallback;
import face.config.VerifyError;
import face.config.VerifyResult;
import app.analytics.StatFacade;
import app.sdk.verify.ui.camera.ExposureFallbackStrategy;
import app.sdk.verify.ui.camera.ExposureStrategy;
import app.sdk.verify.ui.camera.FocusAreaStrategy;
import app.sdk.verify.ui.camera.FocusFallbackStrategy;
import app.sdk.verify.ui.camera.FocusStrategy;
import app.sdk.verify.ui.widget.CustomDialog;
import app.sdk.verify.ui.widget.HomeKeyMonitor;

/**
 * Also serves as the FaceLiveView the detector controller draws through. It supplies the border
 * rect, maps preview rects into view space, and sets tip text and frame colours, posting to the
 * main thread where shown.
 */
public class FaceLiveFragment extends FaceBaseFragment implements FaceVerifyStatus.f_2, FaceLiveView {

	final static String TAG = FaceLiveFragment.class.getSimpleName();
	private WbCloudFaceVerifySdk verifySdk;

	/**
	 * Background thread that runs the liveness analysis; mHandler is its Handler. The two are
	 * created together in initPreviewThread and mHandler is cleared when the thread quits, so a
	 * null mHandler means no analysis thread is taking frames.
	 */
	private YTPreviewHandlerThread mPreviewThread;
	private TextView tipText;
	private TextView customerTipText;
	private SoundPool soundPool;
	private int soundStreamId;
	private Handler mHandler;
	private ImageView backBtn;
	private WeCameraView cameraView;
	private View commandView;
	private PreviewFrameLayout previewFrameLayout;
	private HeadBorderView mHeadBorderView;
	private TextView lightPyrText;
	private View mLightView;
	private TextView lightPercentText;
	private PreviewMask mPreviewMask;
	private Sensor lightSensor;
	private SensorManager sensorManager;
	/**
	 * Newest light-sensor reading as whole-lux text, capped at 100000 by the sensor listener.
	 * startUpload substitutes "300" when it is empty or "0".
	 */
	private String lightDiffLux;

	private String liveRate;
	private String similarity;
	/**
	 * uploadDone is set when the analysis thread returns a record key or one of the tolerated
	 * error codes. faceLiveEnd is set when the mask reaches state 2. isUploadReady needs both
	 * before the status may move to UPLOAD.
	 */
	private boolean uploadDone;
	private boolean faceLiveEnd;
	/**
	 * Record key returned by the analysis thread and sent with the upload; for tolerated analysis
	 * errors it holds the error message instead.
	 */
	private String uploadKey;

	private String videoPath;

	/**
	 * False until onCameraError sees a code other than -10, -1 or -2 (onPreviewStarted sends 0).
	 * After that, a camera failure is reported as a restart error rather than an open failure.
	 */
	private boolean cameraError = false;

	private String faceMsgText = null;
	private String faceCodeText = null;
	private String faceShowText = null;
	/**
	 * Retry flag sent with the result. It starts as "1" and is set to "0" by the local failure
	 * paths in this class.
	 */
	private String retryText = "1";
	private String signText = null;

	private Bundle resultBundle = new Bundle();
	/**
	 * Last mask state from the PreviewMask listener; -1 means no liveness pass is running. At 2,
	 * frames stop going to the analysis thread. At 1 or 2, the no-face reset is skipped.
	 */
	private int state = -1;
	/**
	 * Set after the first frame seen in mask state 1 has been blurred, so the blurred still is
	 * built only once.
	 */
	private boolean blurred;
	private double angle = 0.0;

	private WeCamera weCamera;

	private CameraListener cameraListener;
	private boolean isTryAgain;
	private int cameraId = 0;
	private int cameraFacing;
	private int cameraOrientation;
	private FaceVerifyStatus faceVerifyStatus;
	/**
	 * True from f() starting the best-photo capture until its countdown finishes. e() reads it to
	 * stop a capture still running when the face is lost.
	 */
	private boolean bestPicPending;
	private CountDownTimer2 preCountdown;
	private CountDownTimer2 recordTimer;
	/**
	 * Used here only for its wake lock, which onResume acquires and onPause releases.
	 */
	private SessionTimer timeoutTimer = new SessionTimer(120000);
	/**
	 * Single-thread executors keep frames in arrival order. cameraExecutor feeds the video encoder
	 * and callbackExecutor hands frames to the analysis thread, so neither job holds up the camera
	 * callback. onDestroy shuts both down and nulls them.
	 */
	private ExecutorService cameraExecutor = Executors.newSingleThreadExecutor();
	private ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();
	private int previewWidth;
	private int previewHeight;

	/**
	 * Mask state as last applied by updateMaskState; processPreviewFrame reads it to decide on
	 * blurring and frame throttling.
	 */
	private int maskState;
	/**
	 * Whether the opened camera supports at least one metering area. When false,
	 * applyMeteringAreas stores the list but leaves the camera unchanged.
	 */
	private boolean meteringSupported;

	/**
	 * Mutable code and message pair handed to onCameraError. Code 0 marks a started preview, -1
	 * and -2 come from mapped camera exceptions, and -10 marks a record file of the wrong size.
	 */
	public class PreviewResult {
	    private int code = 0;
	    private String message = null;

	    public void reset() {
	    	code = 0;
	    	message = null;
        }

	    public void setCode(int code) {
	        this.code = code;
        }

        public void setMessage(String message) {
		    this.message = message;
        }

        public int getCode() {
	        return code;
        }

        public String getMessage() {
            return message;
        }

    }

    /**
     * One instance is reused for every report, so it holds only the most recent code and message;
     * setupViews resets it at start.
     */
    private PreviewResult callbackInfo = new PreviewResult();
	/**
	 * Inflates the layout, hides the title bar and registers the back row for clicks. It then
	 * builds views, detector and camera in that order: initCamera needs cameraView and
	 * previewFrameLayout from setupViews, and the detector must exist before the first frame
	 * arrives.
	 */
	@Override
	public void initView() {
		Logger.debug(TAG, "setFragmentView");
		inflateContent(R.layout.wbcf_fragment_face_live);
		hideTitleBar();
		findClickableView(R.id.wbcf_back_rl);
		initViews();
	}

	private void initViews() {
		setupViews();
		initDetector();
		initCamera();

	}

	/**
	 * Creates the analysis thread only while mHandler is null, so a repeat call reuses a running
	 * thread. stopPreviewThread quits the thread and nulls mHandler, which lets the next call
	 * (from d() on a retry) build a fresh one. The Handler is bound to the thread's looper with
	 * the thread as its callback, so messages to mHandler are handled on that thread.
	 */
	private void initPreviewThread(YTPreviewHandlerThread.IUploadListener uploadListner, YTPreviewHandlerThread.ISetCameraParameterListener cameraListener) {
		if (mHandler == null) {
			mPreviewThread = new YTPreviewHandlerThread("previewThread", uploadListner,
					cameraListener);
			mPreviewThread.start();
			mHandler = new Handler(mPreviewThread.getLooper(),
					mPreviewThread);
		}
	}

	private HomeKeyMonitor homeWatcher;

	/**
	 * Static, so it holds its own references to the SDK, activity and status rather than the
	 * fragment. onCreate attaches it to homeWatcher, which onResume starts and onPause stops.
	 */
	public static class HomeKeyListener implements HomeKeyMonitor.HomeListener {

		private WbCloudFaceVerifySdk verifySdk;
		private Activity activity;
		private FaceVerifyStatus status;

		public HomeKeyListener(WbCloudFaceVerifySdk verifySdk, Activity activity, FaceVerifyStatus status) {
			this.verifySdk = verifySdk;
			this.activity = activity;
			this.status = status;
		}

		/**
		 * Ends the session as a user cancel. The status is moved to FINISHED first. A failed
		 * VerifyResult with code 41000 in the native-process domain goes to the result listener
		 * when one is set, and the activity finishes whether or not a listener exists.
		 */
		@Override
		public void onHomePressed() {
			Logger.error(TAG, "onHomePressed");
			StatFacade.trackEvent(activity.getApplicationContext(), "light_facepage_exit_self", "\u70b9\u51fbhome\u952e\u8fd4\u56de", null);
			status.c(FaceVerifyStatus.c.FINISHED);
			verifySdk.o1(true);
			if (verifySdk.s0() != null) {
				VerifyResult result = new VerifyResult();
				result.setSuccess(false);
				result.setOrderNo(verifySdk.i0());
				result.setSign(null);
				VerifyError error = new VerifyError();
				error.setDomain("WBFaceErrorDomainNativeProcess");
				error.setCode("41000");
				error.setDesc("\u7528\u6237\u53d6\u6d88");
				error.setReason("\u624b\u673ahome\u952e\uff1a\u7528\u6237\u9a8c\u8bc1\u4e2d\u53d6\u6d88");
				result.setError(error);
				this.verifySdk.s0().a(result);
			}
			activity.finish();
		}

		@Override
		public void onHomeLongPressed() {
			Logger.error(TAG, "onHomeLongPressed");
		}

	}

	/**
	 * Static, so the frame counter and timestamp are shared by every instance of this fragment and
	 * carry over between sessions; only processPreviewFrame touches them.
	 */
	private static int frameCount = 0;
	private static long lastFrameTime = 0;

	/**
	 * Packs one frame into a Bundle of bytes, width, height and angle and sends it as message 1 to
	 * the analysis thread. Nothing is sent once mHandler is null after stopPreviewThread, or when
	 * state is 2, the end of the liveness pass. Runs on callbackExecutor.
	 */
	private void sendFrameToHandler(PreviewFrame previewFrame) {
		if (mHandler != null && state != 2) {
			Message msg = Message.obtain();
			Bundle data0 = new Bundle();
			data0.putByteArray("frame_data", previewFrame.getData());
			data0.putInt("width", previewFrame.getSize().width);
			data0.putInt("height", previewFrame.getSize().height);
			data0.putDouble("angle", angle);
			msg.setData(data0);
			msg.what = 1;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Runs on the camera callback thread for every frame. It first builds the blurred still once
	 * when the mask enters state 1, then decides from the current step whether this frame goes to
	 * the face detector.
	 */
	private void processPreviewFrame(PreviewFrame frame) {
		if (maskState == 1 && !blurred) {
			if (Build.VERSION.SDK_INT >= 17) {
				showBlurredFrame(frame.getData());
			} else {
				Logger.error(TAG, "android version is below 17! CANT BLUR!");
			}
			blurred = true;
		}
		// Frames that arrive before the status has a current step are only logged.
		if (faceVerifyStatus.i() != null) {
			// while live checking, only every third frame or a frame 100 ms after the last one is detected
			boolean detectInLive = false;
			// Throttling applies only with the frame limit enabled, in FACELIVE, at mask state 0.
			// Example at about 30 fps with the counter at 0: frame 1 only stores its time, frame 2
			// comes 33 ms later and fails both tests, and frame 3 passes because the counter
			// reaches 3, which resets the time. The 100 ms test only lets a frame through when
			// frames come further apart.
			if (RecordConfig.getInstance().isFrameLimitEnabled() && faceVerifyStatus.i().equals(FaceVerifyStatus.c.FACELIVE) && maskState == 0) {
				long currentTime = System.currentTimeMillis();
				if (lastFrameTime == 0L) {
					lastFrameTime = currentTime;
				} else if (currentTime - lastFrameTime >= 100L) {
					lastFrameTime = currentTime;
					detectInLive = true;
				}
				if (++frameCount % 3 == 0) {
					lastFrameTime = currentTime;
					detectInLive = true;
				}
			}
			// && binds tighter than ||, so frames in PREVIEW, FINDFACE and LIVEPREPARE always
			// reach the detector, while FACELIVE frames also need detectInLive and mask state 0.
			// With the frame limit off, detectInLive stays false and no FACELIVE frame is
			// detected.
			if (faceVerifyStatus.i().equals(FaceVerifyStatus.c.PREVIEW) || faceVerifyStatus.i().equals(FaceVerifyStatus.c.FINDFACE)
					|| faceVerifyStatus.i().equals(FaceVerifyStatus.c.FACELIVE) && detectInLive && maskState == 0
					|| faceVerifyStatus.i().equals(FaceVerifyStatus.c.LIVEPREPARE)) {
				faceDetector.onPreviewFrame(frame.getData(), getPreviewWidth(), getPreviewHeight());
			}
		} else {
			Logger.error(TAG, "faceVerifyStatus.getmCurrentStep()=null");
		}
	}

	/**
	 * Combines display rotation with the sensor orientation as for Camera.setDisplayOrientation.
	 * Front camera with orientation 270 at ROTATION_90 gives (270 + 90) % 360 = 0. Back camera
	 * with orientation 90 at ROTATION_0 gives 90.
	 */
	private int calcDisplayRotation() {
		int rotation = getActivity().getWindowManager().getDefaultDisplay()
				.getRotation();
		int degrees = 0;
		switch (rotation) {
			case Surface.ROTATION_0:
				degrees = 0;
				break;
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
		}
		String message = "degrees: " + degrees + ", orientation: " + cameraOrientation + ", mCameraFacing: " + cameraFacing;
		if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			degrees = (cameraOrientation + degrees) % 360;
		} else { // back-facing
			degrees = (cameraOrientation - degrees) % 360;
		}
		return degrees;
	}

	/**
	 * Builds weCamera for the front camera into cameraView with three hooks: a frame listener that
	 * fans each frame out, an error listener that maps camera exception codes, and a
	 * CameraListener registered last that reads the opened camera's details. It must run after
	 * setupViews has set cameraView and previewFrameLayout; the preview itself starts in onStart.
	 */
	private void initCamera() {
		Logger.debug(TAG, "initCamera");
		PreviewFrameListener previewFrameListener = new PreviewFrameListener() {


			@Override
			public void onPreviewFrame(final PreviewFrame frame) {
				// With the mask enabled, the preview layout receives the raw frame first, on this
				// thread, before detection.
				if (RecordConfig.getInstance().isMaskEnabled()) {
					getPreviewLayout(FaceLiveFragment.this).g().m(frame.getData(), frame.getSize().width, frame.getSize().height);
				}
				// Detection runs inline. Encoding and the analysis hand-off each go to their own
				// single-thread executor, so each keeps frame order without delaying the next
				// camera frame.
				processPreviewFrame(frame);

				getCameraExecutor(FaceLiveFragment.this).submit(new Runnable() {
					@Override
					public void run() {
						VideoRecorder.getInstance().encodeFrame(frame.getData(), frame.getSize().width, frame.getSize().height);
					}
				});

				getCallbackExecutor(FaceLiveFragment.this).submit(new Runnable() {
					@Override
					public void run() {
						submitFrame(FaceLiveFragment.this, frame);
					}
				});
			}
		};
		Logger.debug(TAG, "\u521d\u59cb\u5316\u76f8\u673a\u9519\u8bef\u56de\u8c03");
		CameraErrorListener cameraErrorListener = new CameraErrorListener() {
			@Override
			public void onError(CameraException e) {

				// Camera exception codes 1, 11 and 21 become -1, and code 3 becomes -2; both end
				// the session through reportError and onCameraError. Any other code is only
				// printed.
				int errNo;
				switch (e.code()) {
					case 1:
						errNo = -1;
						break;
					case 3:
						errNo = -2;
						break;
					case 11:
					case 21:
						errNo = -1;
						break;
					default:
						e.printStackTrace();
						return;
				}
				reportError(errNo, e.message());
			}
		};
		Logger.debug(TAG, "\u521d\u59cb\u5316\u76f8\u673a\u914d\u7f6e");
		// Exposure, focus and focus-area choices each try the custom strategy first and fall back
		// to the second one in the chain. Two parameter handlers follow. The first forces NV21
		// preview frames, which decodeYuvToBitmap assumes. The second sets a focus area over the
		// head border when the camera allows focus areas.
		weCamera = new WeCameraBuilder(getActivity().getApplicationContext())
				.facing(CameraFacing.FRONT)
				.into(cameraView)
				.cameraProvider(ParamsFactory.createDefault())
				.logger(cameraLogger)
				.errorCallback(cameraErrorListener)
				.scaleType(ScaleType.CROP_CENTER)
				.exposureSelector(CameraStrategies.chain(new ExposureStrategy(), new ExposureFallbackStrategy()))
				.focusSelector(CameraStrategies.chain(new FocusStrategy(), new FocusFallbackStrategy()))
				.focusAreaSelector(CameraStrategies.chain(new FocusAreaStrategy(getActivity()), DefaultStrategies.create()))
				.previewCallback(previewFrameListener)
				.addParamsHandler(new CameraParamsHandler() {
					@Override
					public void apply(Camera.Parameters parameters, ParamsContext context) {
						parameters.setPreviewFormat(ImageFormat.NV21);
					}
				})
				.addParamsHandler(new CameraParamsHandler() {
					@Override
					public void apply(Camera.Parameters parameters, ParamsContext context) {
						if(parameters.getMaxNumFocusAreas()>0){
							Logger.debug(TAG, "camera support set FocusAreas");
							List<Camera.Area> focusAreas = new ArrayList<>();
							// The head border rect from HeadBorderView.c is mapped into camera
							// metering coordinates for the current previewFrameLayout size and
							// given weight 900 within the Camera.Area range of 1 to 1000. The
							// layout's width and height are read when the parameters are applied,
							// so it must already be laid out.
							Rect focusRect = YTUtils.translateToMeteringAreaCoordinate(previewFrameLayout.getWidth(), previewFrameLayout.getHeight(), HeadBorderView.c(getActivity()));
							focusAreas.add(new Camera.Area(focusRect, 900));
							parameters.setFocusAreas(focusAreas);
						}
					}
				})
				.build();
		Logger.debug(TAG, "\u521d\u59cb\u5316\u5e76\u6ce8\u518c\u76f8\u673a\u9002\u914d\u5668");
		cameraListener = new CameraListener() {
			// Sends code 0, which falls to the default case of onCameraError and sets cameraError.
			// Any later -1 or -2 failure is then reported as a camera restart error.
			@Override
			public void onPreviewStarted(CameraSession session) {
				super.onPreviewStarted(session);
				callbackInfo.setCode(0);
				callbackInfo.setMessage("success");
				onCameraError(callbackInfo);
			}

			@Override
			public void onCameraClosed() {
				super.onCameraClosed();
				Logger.debug(TAG, "camera closed!");
			}

			// Reads the opened camera's details. Preview size, camera id and metering support are
			// stored, then orientation is applied. RecordConfig and the analysis thread are
			// updated, and the preview layout is sized.
			@Override
			public void onCameraOpened(CameraSession session, CameraConfigHolder cameraConfigHolder, CameraConfig config) {
				super.onCameraOpened(session, cameraConfigHolder, config);
				Logger.debug(TAG, "cameraOpened ,previewSize=" + config.l().toString());
				// The preview size stored here is reused by detection, recording, bitmap decoding
				// and metering-area mapping; before this callback both values are 0.
				previewWidth = config.l().c();
				previewHeight = config.l().b();
				getFaceDetector(FaceLiveFragment.this).setImageWidth(previewWidthOf(FaceLiveFragment.this));

				// The config holder is cast to ParamsContext to reach the camera id and the
				// underlying Camera object.
				ParamsContext paramsContext = (ParamsContext)cameraConfigHolder;

				cameraId = paramsContext.getCameraId();

				// Records metering support before any mask state or face rectangle asks for
				// metering areas.
				updateCameraParams(FaceLiveFragment.this, paramsContext.getCamera().getParameters());

				Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
				Camera.getCameraInfo(getCameraId(FaceLiveFragment.this), cameraInfo);
				cameraFacing = cameraInfo.facing;
				cameraOrientation = cameraInfo.orientation;
				Logger.debug(TAG, "cameraInfo.orientation =" + cameraInfo.orientation);
				// This only changes the display orientation on devices whose Build.MODEL is "M5";
				// see setCameraDisplayOrientation.
				applyCameraOrientation(FaceLiveFragment.this, paramsContext.getCamera(), cameraOrientation);

				// Shares mode, facing and orientation with RecordConfig; the tag read from
				// RecordConfig next selects the rotation and goes to the analysis thread.
				RecordConfig.getInstance().setMode(1);
				RecordConfig.getInstance().setCameraFacing(getCameraFacing(FaceLiveFragment.this));
				RecordConfig.getInstance().setCameraOrientation(getCameraOrientation(FaceLiveFragment.this));

				int tag = RecordConfig.getInstance().getTag();
				Logger.debug(TAG, "cameraOpened ,tag=" + tag);
				getPreviewThread(FaceLiveFragment.this).setTag(tag);

				// Tag 7, logged in showBlurredFrame as ROTATE_CLOCKWISE_270_MIRROR, sets the SDK
				// rotation to 90; every other tag sets 270.
				if (tag == 7) {
					Logger.debug(TAG, "ROTATE 90");
					FaceSdkConfig.setRotation(String.valueOf(90));
				} else {
					Logger.debug(TAG, "ROTATE 270");
					FaceSdkConfig.setRotation(String.valueOf(270));
				}
				// setPreviewSize posts its view work to the main thread, so it can be called from
				// this camera callback.
				setPreviewSize();
				// The video path is stored only when recording is enabled. checkRecordFile and the
				// no-face reset read it later; otherwise it stays null.
				if (RecordConfig.getInstance().isRecordEnabled()) {
					setVideoPath(FaceLiveFragment.this, VideoRecorder.getInstance().getVideoPath());
				}
			}
		};
		Logger.debug(TAG, " mWeCamera.registerCameraListener");
		weCamera.registerCameraListener(cameraListener);
	}

	/**
	 * Applies a display orientation only when Build.MODEL equals "M5"; any other model leaves the
	 * camera unchanged. That branch also sets cameraFacing to front. Example: orientation 270 at
	 * ROTATION_0 gives a result of 270 and a display orientation of (360 - 270) % 360 = 90.
	 */
	private void setCameraDisplayOrientation (Camera camera, int orientation) {
		if (Build.MODEL.equals("M5")) {
			int degrees = 0;
			int rotation = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
			switch (rotation) {
				case Surface.ROTATION_0:
					degrees = 0;
					break;
				case Surface.ROTATION_90:
					degrees = 90;
					break;
				case Surface.ROTATION_180:
					degrees = 180;
					break;
				case Surface.ROTATION_270:
					degrees = 270;
					break;
			}

			int result = (orientation + degrees) % 360;
			cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
			camera.setDisplayOrientation((360 - result) % 360);
		}
	}

	/**
	 * Routes camera-library logging into Logger. Each level formats the message with
	 * String.format, then logs the throwable's stack-trace text as a second entry at the same
	 * level; Log.getStackTraceString gives an empty string for a null throwable.
	 */
	public CameraLogger cameraLogger = new CameraLogger() {
		@Override
		public void debug(String tag, Throwable throwable, String messageFormat, Object... args) {
			Logger.debug(tag, String.format(messageFormat, args));
			Logger.debug(tag, Log.getStackTraceString(throwable));
		}

		@Override
		public void error(String tag, Throwable throwable, String messageFormat, Object... args) {
			Logger.error(tag, String.format(messageFormat, args));
			Logger.error(tag, Log.getStackTraceString(throwable));
		}

		@Override
		public void info(String tag, Throwable throwable, String messageFormat, Object... args) {
			Logger.info(tag, String.format(messageFormat, args));
			Logger.info(tag, Log.getStackTraceString(throwable));
		}

		@Override
		public void verbose(String tag, Throwable throwable, String messageFormat, Object... args) {
			Logger.verbose(tag, String.format(messageFormat, args));
			Logger.verbose(tag, Log.getStackTraceString(throwable));
		}

		@Override
		public void warn(String tag, Throwable throwable, String messageFormat, Object... args) {
			Logger.warn(tag, String.format(messageFormat, args));
			Logger.warn(tag, Log.getStackTraceString(throwable));
		}
	};

	private int getPreviewWidth() {
		return previewWidth;
	}

	private int getPreviewHeight() {
		return previewHeight;
	}

	/**
	 * Last list handed to applyMeteringAreas. The parameter handler reads this field when the
	 * config is applied, so it must be set before updateConfig is called.
	 */
	private List<Camera.Area> meteringAreas;

	/**
	 * Stores the list, then, when the camera supports metering areas, pushes a config update whose
	 * handler sets them. Any exception, including one from updateConfig, is printed and swallowed,
	 * so a metering failure does not end the session. setMeteringAreas calls this on the main
	 * thread.
	 */
	public void applyMeteringAreas(List<Camera.Area> list)
    {
        try
        {
            Logger.error(TAG, "WeCamera setMeteringAreas threadName=" + Thread.currentThread().getName());
			meteringAreas = list;
            if (meteringSupported) {
                weCamera.updateConfig(new CameraParams.Builder().addHandler(new CameraParamsHandler() {
                    @Override
                    public void apply(Camera.Parameters parameters, ParamsContext context) {
                        parameters.setMeteringAreas(getMeteringAreas(FaceLiveFragment.this));
                    }
                }).build());
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Creates the FaceVerifyController with a no-face callback, links it to the status and to this
	 * fragment as its view, and prepares live checking. It uses faceVerifyStatus, so it must run
	 * after onCreate.
	 */
	private void initDetector() {
		FindFaceCallback findFaceCallback = new FindFaceCallback() {

			// Runs when the face is lost and posts its reset to the main thread. The reset happens
			// only while state is neither 1 nor 2. The mask is hidden and state returns to -1,
			// which maskState and the analysis thread also receive. A partial recording is stopped
			// and its file deleted, brightness is set to 255, and the flow returns to FINDFACE.
			@Override
			public void onFinish() {
				MainThread.postToMain(new Runnable() {
					@Override
					public void run() {
						Logger.error(TAG, "FaceLiveFragment onDetectNoFaceInFaceLive mState=" + state);
						if (state != 2 && state != 1) {
							getPreviewMask(FaceLiveFragment.this).setVisibility(View.GONE);
							state = -1;
							applyMaskState(FaceLiveFragment.this, state);
							getPreviewThread(FaceLiveFragment.this).setState(state);
							getPreviewMask(FaceLiveFragment.this).f();

							if (RecordConfig.getInstance().isRecordEnabled()) {
								// The unfinished recording is stopped with stopRecord(false), then
								// its file is deleted if it exists, so the next pass does not find
								// it at the stored path.
								VideoRecorder.getInstance().stopRecord(false);
								String videoPath = getVideoPathValue();
								if (null != videoPath) {
									File file = new File(videoPath);
									if (file.exists()) {
										Logger.debug(TAG, "old video exist!");
										if(!file.delete()) {
											Logger.error(TAG, "old video  detele failed!");
										} else {
											Logger.debug(TAG, "old video detele!");
										}
									}
								}
							}
							YTUtils.setAppBrightness(getActivity(), 255);
							getFaceVerifyStatus(FaceLiveFragment.this).c(FaceVerifyStatus.c.FINDFACE);
						} else {
							Logger.debug(TAG, "mState=" + state + ",no need reset");
						}
					}
				});

			}

		};
		faceDetector = new FaceVerifyController(getActivity().getApplicationContext(), findFaceCallback);
		faceDetector.setStatus(faceVerifyStatus);
		faceDetector.setFaceLiveView(this);
		faceDetector.initLiveCheck();
	}

	/**
	 * Sends the result to the server unless the flow has already FINISHED. isVideoBROKEN is true
	 * unless checkRecordFile found a video of acceptable size. The route depends on verifySdk.R():
	 * "sourceImage" adds the user's reference image and uses facecompare, "none" uses
	 * lightdifflive/upload, and any other value uses facecompare through the second request
	 * builder.
	 */
	private void startUpload(boolean isVideoBROKEN) {

		if (faceVerifyStatus.i().equals(FaceVerifyStatus.c.FINISHED)) {
			Logger.debug(TAG, "On finish Step,No more works!");
			return;
		}

		Logger.debug(TAG, "startFaceUplaod!");
		StatFacade.trackEvent(getActivity().getApplicationContext(), "light_uploadpage_enter", null, null);

		String colorBigBase64 = verifySdk.r0();
		String bestPath = verifySdk.k0();

		Logger.debug("livili", "startFaceUplaod! upload pic path:" + bestPath);
		String livenessType = verifySdk.W();

		// A missing or zero light reading becomes "300", so the request carries a non-zero lux
		// value from here on.
		if (TextUtils.isEmpty(lightDiffLux) || lightDiffLux.equals("0")) {
			Logger.warn(TAG, "lightDiffLux is null/zero! set default value!");
			lightDiffLux = "300";
		}
		String compareType = verifySdk.R();

		boolean enableVideo = verifySdk.C0();
		String url = "api/lightdiff/facecompare";
		if (compareType.equals("sourceImage")) {
			String userImageString = verifySdk.p0();
			String userImageRefId = verifySdk.o0();
			boolean enableCompareCroppedImage = verifySdk.H0();
            GetFaceCompareResultReflectMode.b(verifySdk.t0(), url, enableVideo,
                    userImageString, userImageRefId, isVideoBROKEN, enableCompareCroppedImage,
                    bestPath, colorBigBase64,
                    uploadKey, lightDiffLux, livenessType,
                    new ReflectModeCallback(this, bestPath));
		} else {
			if (compareType.equals("none")) {
				url = "api/lightdifflive/upload";
			}
			GetFaceCompareResultReflectMode.a(verifySdk.t0(), url, compareType, enableVideo, isVideoBROKEN, bestPath, colorBigBase64,
					uploadKey, lightDiffLux, livenessType,
					new ReflectModeAltCallback(this, bestPath));
		}
	}

	/**
	 * Each side sets its own flag and then checks both. If onUpload arrives first, nothing moves
	 * until mask state 2 sets faceLiveEnd and triggers UPLOAD. If state 2 arrives first, onUpload
	 * triggers it.
	 */
	private boolean isUploadReady() {
		return uploadDone && faceLiveEnd;
	}

	/**
	 * Configures the liveness library with loose time regulation and logging routed to Logger. It
	 * then starts the analysis thread with two listeners: one for the final result or error, one
	 * for metering-area hints. It runs in onCreate after the model loads, and again from d() on a
	 * retry.
	 */
	private void initYoutuFace() {
		YoutuFaceReflect.getInstance().FRSetTimeRegulationStrength(YoutuFaceReflect.TIME_REGULATION_LOOSE);
		YTFaceLiveLogger.enableLog();

		YTFaceLiveLogger.setLog(new FaceLiveLogger());

		initPreviewThread(new YTPreviewHandlerThread.IUploadListener() {
			// Success path: stores the record key and marks uploadDone. When verifySdk.k0() is
			// empty (logged as no best photo from live prepare), the library's best image is saved
			// through the detector instead. The mask is then hidden and the analysis thread
			// stopped; the thread is quit later on the main thread.
			@Override
			public void onUpload(String recordId, DataPack baseDataPack) {
				Logger.debug(TAG, "onUpload");
				uploadKey = recordId;
                uploadDone = true;
                if (TextUtils.isEmpty(verifySdk.k0())) {
                    Logger.warn(TAG, "live prepare didnt get best photo! Now try live period.");
                    Bitmap bestBmp = null;
                    try {
                        bestBmp = YoutuFaceReflect.getInstance().FRGetBestImg();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.error(TAG, "FRGetBestImg error:" + e.getMessage());
                    }
                    if (null != bestBmp) {
                        Logger.warn(TAG, "live get best photo!");
                        faceDetector.saveBestPhoto(bestBmp);
                    }
                }
				if (isUploadReady()) {
					Logger.debug(TAG, "onUpload end go to upload");
					getFaceVerifyStatus(FaceLiveFragment.this).c(FaceVerifyStatus.c.UPLOAD);
				}
				hideMaskAsync();

				stopPreviewThread();
			}

			@Override
			public void onError(int resultCode, String message) {
				Logger.error(TAG, "on Error:" + resultCode);
				switch (resultCode) {
					case -1450:
						setUserMessage(FaceLiveFragment.this, "\u5149\u7ebf\u592a\u5f3a\uff0c\u8bf7\u5230\u5ba4\u5185\u8bc6\u522b");
						setFaceMsg(FaceLiveFragment.this, "AG_HIGH_LIGHT");
						break;
					case -1498:
						setUserMessage(FaceLiveFragment.this, "\u7591\u4f3c\u653b\u51fb\u884c\u4e3a");
						setFaceMsg(FaceLiveFragment.this, "AG_HIGH_COLORTIME");
						break;
					case -1497:
						setUserMessage(FaceLiveFragment.this, "\u7591\u4f3c\u653b\u51fb\u884c\u4e3a");
						setFaceMsg(FaceLiveFragment.this, "AG_INTENSITY_ERROR");
						break;
					case -1496:
						setUserMessage(FaceLiveFragment.this, "\u7f51\u7edc\u5f00\u5c0f\u5dee\u4e86\uff0c\u8bf7\u91cd\u8bd5");
						setFaceMsg(FaceLiveFragment.this, "AG_GROUNDTRUTH_BUG");
						break;
					case -1495:
						setUserMessage(FaceLiveFragment.this, "\u8bf7\u52ff\u79fb\u52a8\u4eba\u8138\uff0c\u4fdd\u6301\u6b63\u8138\u5bf9\u6846");
						setFaceMsg(FaceLiveFragment.this, "AG_FACE_OUTOFSCREEN_C");
						break;
					case -1494:
						setUserMessage(FaceLiveFragment.this, "\u76f8\u673a\u53c2\u6570\u8bbe\u7f6e\u5931\u8d25");
						setFaceMsg(FaceLiveFragment.this, "AG_DELAY_ERROR");
						break;
					case -1493:
					case -1492:
						setUserMessage(FaceLiveFragment.this, "\u8fd0\u884c\u8d44\u6e90\u4e0d\u8db3\uff0c\u8bf7\u6e05\u7406\u91cd\u8bd5");
						setFaceMsg(FaceLiveFragment.this, "AG_NO_FRAMES");
						break;
					case -1491:
						setUserMessage(FaceLiveFragment.this, "\u672a\u627e\u5230\u4eba\u8138");
						setFaceMsg(FaceLiveFragment.this, "AG_NO_FACE");
						break;
					case -1490:
						setUserMessage(FaceLiveFragment.this, "\u8bf7\u52ff\u79fb\u52a8\u4eba\u8138\uff0c\u4fdd\u6301\u6b63\u8138\u5bf9\u6846");
						setFaceMsg(FaceLiveFragment.this, "AG_TIME_MISMATCH");
						break;
				}

				if (TextUtils.isEmpty(verifySdk.k0())) {
                    Logger.warn(TAG, "live prepare didnt get best photo! Now try live period.");
                    Bitmap bestBmp = null;
                    try {
                        bestBmp = YoutuFaceReflect.getInstance().FRGetBestImg();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.error(TAG, "FRGetBestImg error:" + e.getMessage());
                    }
                    if (null != bestBmp) {
                        Logger.warn(TAG, "live get best photo!");
                        faceDetector.saveBestPhoto(bestBmp);
                    }
                }
				// Codes -1490, -1492, -1497, -1498 and -1450 still count as a finished analysis:
				// the message becomes the upload key, and the upload may proceed. Any other code
				// fails locally with code 41009 and the result code appended to the face message;
				// for example, -1491 gives "AG_NO_FACE,-1491". Then a wave animation runs on the
				// main thread, and its completion callback calls failAndFinish.
				switch (resultCode) {
					case -1490:
					case -1492:
					case -1497:
					case -1498:
					case -1450:
                        uploadDone = true;
                        uploadKey = message;

                        if (isUploadReady()) {
                            Logger.debug(TAG, "onUpload end go to upload");
                            getFaceVerifyStatus(FaceLiveFragment.this).c(FaceVerifyStatus.c.UPLOAD);
                        }
						break;
					default:
						setFaceCode(FaceLiveFragment.this, "41009");
						setFaceMsg(FaceLiveFragment.this, getFaceMsg(FaceLiveFragment.this) + "," + String.valueOf(resultCode));

						MainThread.postToMain(new Runnable() {
							@Override
							public void run() {
								getPreviewLayout(FaceLiveFragment.this).f().c(50, new DynamicWave.c() {
									@Override
									public void a() {
										failAndFinish(FaceLiveFragment.this, "WBFaceErrorDomainNativeProcess");
									}
								});
							}
						});
				}
				// Both outcomes end with the mask hidden and the analysis thread stopped, so a
				// retry needs initYoutuFace again.
				hideMaskAsync();

				stopPreviewThread();
			}

		}, new YTPreviewHandlerThread.ISetCameraParameterListener() {
			// The library reports a face rectangle in preview coordinates; setMeteringRect
			// converts it and applies it as a metering area.
			@Override
			public void onSetMeteringAreas(Rect newRect, float previewWidth, float previewHeight, float score) {
				Logger.error(TAG, "onDrawRect threadName=" + Thread.currentThread().getName());
				setMeteringRect(FaceLiveFragment.this, newRect);
			}

			@Override
			public void onNoFace() {
				Logger.error(TAG, "onDrawRect no face ,threadName=" + Thread.currentThread().getName());
			}
		});
	}

	/**
	 * Converts the preview-space rectangle to screen space for the current preview size, then to
	 * metering coordinates relative to previewFrameLayout, with the maximum Camera.Area weight of
	 * 1000. The camera update is posted to the main thread, where applyMeteringAreas runs.
	 */
	private void setMeteringAreas(Rect newRect) {
        Rect screenRect = YTUtils.trans2ScreenRect(getActivity().getApplicationContext(), getPreviewWidth(), getPreviewHeight(), newRect);
        Logger.error(TAG, "setMeteringAreasIfNeeded*** new screenRect left=" + screenRect.left + ", top=" + screenRect.top + ",right=" + screenRect.right + ", bottom=" + screenRect.bottom);
        Rect meteringAreaRect = YTUtils.translateToMeteringAreaCoordinate(previewFrameLayout.getWidth(), previewFrameLayout.getHeight(), screenRect);
        final List<Camera.Area> list = new ArrayList<>();
        list.add(new Camera.Area(meteringAreaRect, 1000));
        Logger.error(TAG, "setMeteringAreasIfNeeded meteringAreaRect left=" + meteringAreaRect.left + ", top=" + meteringAreaRect.top + ",right=" +meteringAreaRect.right+ ", bottom=" + meteringAreaRect.bottom);
		MainThread.postToMain(new Runnable() {
			@Override
			public void run() {
                Logger.error(TAG, "onDrawRect setMeteringRect threadName=" + Thread.currentThread().getName());
                applyMeteringAreas(list);

			}
		});

	}

	private boolean isFrontCamera() {
		return cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT;
	}

	/**
	 * Starts one liveness pass. It initialises the library, shows the mask tinted blue, and
	 * registers the mask's state listener and tick callback. The state listener does the camera
	 * and UI work for each phase; the tick callback forwards progress (index, count, rate) to the
	 * analysis thread.
	 */
	private void startFaceLive() {
		Logger.error(TAG, "startFaceLive");
		YoutuFaceReflect.getInstance().FRInit(true);

		mPreviewMask.setVisibility(View.VISIBLE);
		mPreviewMask.c().f(getColorCompat(R.color.wbcf_sdk_base_blue));
		mPreviewMask.d(new IYTMaskStateListener() {
			@Override
			public void onStateChanged(int state) {
				// States reported after the activity is gone or finishing are dropped, so no view
				// or camera work runs for a closed screen.
				if (getActivity() == null) {
					Logger.debug(TAG, "mPreviewMask onStateChanged getActivity is null");
					return;
				} else if (getActivity().isFinishing()) {
					Logger.debug(TAG, "mPreviewMask onStateChanged Activity is finishing!");
					return;
				}

				Logger.error(TAG, "onStateChanged state=" + state);
				// The camera change is applied before the field is updated. processPreviewFrame
				// reads maskState, while state gates frame sending, the no-face reset and the
				// cancel dialog's mask handling.
				applyMaskState(FaceLiveFragment.this, state);
				FaceLiveFragment.this.state = state;
				// Without an analysis thread, the state is stored but not forwarded, and the end
				// handling below is skipped.
				if (getPreviewThread(FaceLiveFragment.this) == null) {
					return;
				}

				getPreviewThread(FaceLiveFragment.this).setState(state);

				// State 2 ends the pass. Recording and its timer stop, message 2 tells the
				// analysis thread to finish, and faceLiveEnd is marked. Tip text and colours
				// reset, the wave animation starts over the preview, and the flow moves to UPLOAD
				// if the analysis result has already arrived.
				if (state == 2) {
					Logger.debug(TAG, "IYTMaskStateListener.STATE_END!");
					getPreviewMask(FaceLiveFragment.this).setVisibility(View.GONE);
					getBorderView(FaceLiveFragment.this).f(getColorFromRes(FaceLiveFragment.this, R.color.wbcf_initial_border));

					if (RecordConfig.getInstance().isRecordEnabled()) {
						VideoRecorder.getInstance().stopRecord(true);
					}

					if (getRecordTimer(FaceLiveFragment.this) != null) {
						recordTimer.cancel();
						setRecordTimer(FaceLiveFragment.this, null);
					}
					// A null mHandler means the thread was already stopped. Returning here leaves
					// faceLiveEnd unset, so this path alone never starts the upload.
					if (getHandler(FaceLiveFragment.this) == null) {
						Logger.error(TAG, "mPrviewHandler = null!");
						return;
					}

					getHandler(FaceLiveFragment.this).sendEmptyMessage(2);
					setFaceLiveEnd(FaceLiveFragment.this, true);

					getTextViewPreview(FaceLiveFragment.this).setText(R.string.wbcf_verify);
					getCustomerTipView(FaceLiveFragment.this).setText(verifySdk.U());

					getBorderView(FaceLiveFragment.this).f(getColorFromRes(FaceLiveFragment.this, R.color.wbcf_initial_border));

					if (verifySdk.P().equals("white")) {
						getTextViewPreview(FaceLiveFragment.this).setTextColor(getColorFromRes(FaceLiveFragment.this, R.color.wbcf_black_text));
						getCustomerTipView(FaceLiveFragment.this).setTextColor(getColorFromRes(FaceLiveFragment.this, R.color.wbcf_black_text));
					} else {
						getTextViewPreview(FaceLiveFragment.this).setTextColor(getColorFromRes(FaceLiveFragment.this, R.color.wbcf_white));
						getCustomerTipView(FaceLiveFragment.this).setTextColor(getColorFromRes(FaceLiveFragment.this, R.color.wbcf_white));
					}

					getPreviewLayout(FaceLiveFragment.this).f().setVisibility(View.VISIBLE);
					// The wave starts at the gap between the preview layout's bottom and the
					// border's bottom, and ends at the border height. Example: a layout bottom of
					// 1600 and a border bottom of 1100 give an initial height of 500, and a border
					// 600 tall gives an end height of 600; top is only logged.
					float top = getPreviewLayout(FaceLiveFragment.this).getTop();
					float bottom = getBorderView(FaceLiveFragment.this).getBorderRect().bottom;
					float end = getBorderView(FaceLiveFragment.this).getBorderRect().height();
					float init = getPreviewLayout(FaceLiveFragment.this).getBottom() - bottom;
					Logger.debug(TAG, "top=" + top + ";bottom=" + bottom + ";height="
							+ end + ";init=" + init + ";end =" + end);

					getPreviewLayout(FaceLiveFragment.this).f().setInitHeight(init);
					getPreviewLayout(FaceLiveFragment.this).f().setEndHeight(end);
					getPreviewLayout(FaceLiveFragment.this).f().b(1000, 0.6f);

					if (isUploadReady()) {
						Logger.debug(TAG, "face live end go to upload");
						getFaceVerifyStatus(FaceLiveFragment.this).c(FaceVerifyStatus.c.UPLOAD);
					}
				}
 			}
		}, new TickCallback() {
			@Override
			public void onTick(int index, int count, int rate) {
				getPreviewThread(FaceLiveFragment.this).setIndex(index, count, rate);
			}
		});
	}

	/**
	 * Finds and styles the views. The "white" value of verifySdk.P() switches the border, back
	 * icon and text colours. The command view is placed 62 dp above the head border's top and the
	 * light view at its bottom; for example, a border top of 400 px on a 3x screen gives 400 - 186
	 * = 214 px. It also initialises the recorder and takes cameraView from the preview layout.
	 */
	private void setupViews() {

		mHeadBorderView = (HeadBorderView) findView(R.id.wbcf_live_preview_bottom);
		if (verifySdk.P().equals("white")) {
			mHeadBorderView.n(getColorCompat(R.color.wbcf_white));
		}
		if (RecordConfig.getInstance().isShowBorder()) {
			mHeadBorderView.d(true);
		}
		mHeadBorderView.k(getColorCompat(R.color.wbcf_initial_border));
		mPreviewMask = (PreviewMask) findView(R.id.wbcf_live_preview_mask);
		previewFrameLayout = (PreviewFrameLayout) findView(R.id.wbcf_live_preview_layout);
		// Keeps the preview at a 4:3 aspect ratio.
		previewFrameLayout.setAspectRatio(1.3333333333333333);
		lightPyrText = (TextView) findView(R.id.wbcf_light_pyr_tv);
		lightPercentText = (TextView) findView(R.id.wbcf_light_percent_tv);

		commandView = (View) findView(R.id.wbcf_command_height);
		RelativeLayout.LayoutParams commandParams = (RelativeLayout.LayoutParams) commandView.getLayoutParams();
		int commandLeft = commandView.getLeft();
		int top = HeadBorderView.c(getActivity()).top;
		Logger.debug(TAG, "origin top=" + top);
		commandParams.setMargins(commandLeft, top - ImageUtil.dp2px(getActivity(), 62.0F), commandView.getRight(), commandView.getBottom());
		commandView.setLayoutParams(commandParams);

		mLightView = (View) findView(R.id.wbcf_light_height);
		RelativeLayout.LayoutParams lightParams = (RelativeLayout.LayoutParams) mLightView.getLayoutParams();
		int lightLeft = mLightView.getLeft();
		int bottom = HeadBorderView.c(getActivity()).bottom;
		Logger.debug(TAG, "light top=" + bottom);
		lightParams.setMargins(lightLeft, bottom, mLightView.getRight(), mLightView.getBottom());
		mLightView.setLayoutParams(lightParams);

		// verifySdk.q0() decides which text view is the main tip and which is the customer tip;
		// the values 1 and 0 swap the two.
		if (verifySdk.q0() == 1) {
			customerTipText = (TextView) findView(R.id.wbcf_live_tip_tv);
			tipText = (TextView) findView(R.id.wbcf_customer_tip);
		} else if (verifySdk.q0() == 0) {
			tipText = (TextView) findView(R.id.wbcf_live_tip_tv);
			customerTipText = (TextView) findView(R.id.wbcf_customer_tip);
		}
		// The main tip is 22 sp and the customer tip 18 sp, whichever view each ended up as.
		tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0F);
		customerTipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);

		backBtn = (ImageView) findView(R.id.wbcf_live_back);
		if (verifySdk.P().equals("white")) {
			Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(getActivity(), R.mipmap.wbcf_back)).mutate();
			DrawableCompat.setTint(drawable, getColorCompat(R.color.wbcf_guide_black_bg));
			backBtn.setImageDrawable(drawable);
			tipText.setTextColor(getColorCompat(R.color.wbcf_black_text));
			customerTipText.setTextColor(getColorCompat(R.color.wbcf_customer_tip_white));
		} else {
			tipText.setTextColor(getColorCompat(R.color.wbcf_white));
			customerTipText.setTextColor(getColorCompat(R.color.wbcf_customer_tip_text));
		}

		// The recorder is initialised here so it is ready before onCameraOpened asks it for the
		// video path.
		VideoRecorder.getInstance().init(getActivity().getApplicationContext());
		cameraView = previewFrameLayout.c();
		// Clears any code or message left in the shared result holder.
		callbackInfo.reset();
	}

	/**
	 * Reads the retry flag, gets the SDK singleton, creates the status bound to this fragment,
	 * sets up the home-key monitor and sets full brightness. It then loads the liveness model from
	 * verifySdk.u0(), or from assets when that is null. On success the analysis thread starts and
	 * the light sensor is probed; on failure the session ends at once with code 41012 and the
	 * activity finishes.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		Logger.debug(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			isTryAgain = getArguments().getBoolean("isTryAgain");
			Logger.debug(TAG, "isTryAgain =" + isTryAgain);
		}

		verifySdk = WbCloudFaceVerifySdk.V();
		faceVerifyStatus = new FaceVerifyStatus(this);

		StatFacade.trackEvent(getActivity().getApplicationContext(), "light_facepage_enter", null, null);
		homeWatcher = new HomeKeyMonitor(getActivity().getApplicationContext());
		homeWatcher.setHomeListener(new HomeKeyListener(verifySdk, getActivity(), faceVerifyStatus));

        String YTModelLoc = verifySdk.u0();
		RecordConfig.getInstance().setFaceLive(true);
		YTUtils.setAppBrightness(getActivity(), 255);

		YTUtils.setAppVersion("v3.3.24");

		boolean findModelSuccess;
		Logger.debug(TAG, " YTUtils.setAppVersion");
        if (YTModelLoc != null) {
            Logger.debug(TAG, "YTModelLoc=" + YTModelLoc);
            findModelSuccess = com.tencent.youtufacelive.tools.YTUtils.initModel(getActivity().getApplicationContext(), YTModelLoc);
        } else {
            Logger.debug(TAG, "use assets YTModelLoc");
            findModelSuccess = com.tencent.youtufacelive.tools.YTUtils.initModel(getActivity().getApplicationContext());
        }
		if (findModelSuccess) {
			initYoutuFace();

			sensorManager = (SensorManager) getActivity().getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
			lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
			// Whether a light sensor exists is passed to verifySdk.p1.
			if (lightSensor == null) {
				Logger.error(TAG, "this phone does not have light sensor!");
				verifySdk.p1(false);
			} else {
				Logger.debug(TAG, "this phone has light sensor!");
				verifySdk.p1(true);
			}

		} else {
			faceVerifyStatus.c(FaceVerifyStatus.c.FINISHED);
			verifySdk.o1(true);
			StatFacade.trackEvent(getActivity().getApplicationContext(), "light_returnresult", "\u521d\u59cb\u5316\u6a21\u578b\u5931\u8d25", null);
			if (verifySdk.s0() != null) {
				VerifyResult result = new VerifyResult();
				result.setSuccess(false);
				result.setOrderNo(verifySdk.i0());
				result.setSign(null);
				VerifyError error = new VerifyError();
				error.setDomain("WBFaceErrorDomainNativeProcess");
				error.setCode("41012");
				error.setDesc("\u521d\u59cb\u5316\u6a21\u578b\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
				error.setReason("\u521d\u59cb\u5316\u6a21\u578b\u5931\u8d25");
				result.setError(error);
				this.verifySdk.s0().a(result);
			}
			if (getActivity() != null) {
				getActivity().finish();
			}
		}
	}

	/**
	 * Compresses an NV21 frame to JPEG at quality 90 and decodes it back to a Bitmap, returning
	 * null if decoding fails. Width and height are swapped (width = previewHeight), matching a
	 * frame rotated by 90 or 270 degrees. For example, a 640x480 preview gives a 480x640 image
	 * built from 640 * 480 * 3 / 2 = 460800 bytes.
	 */
	private Bitmap decodeYuvToBitmap(byte[] data) {

        ByteArrayOutputStream outStream = new ByteArrayOutputStream();

        outStream.reset();
        YuvImage yuvimage;

        yuvimage = new YuvImage(
                data,
                ImageFormat.NV21,
                getPreviewHeight(),
                getPreviewWidth(),
                null);

        Rect rect = new Rect(0, 0, getPreviewHeight(), getPreviewWidth());
        yuvimage.compressToJpeg(rect, 90, outStream);

        int size = outStream.size();
        byte[] array = outStream.toByteArray();
        Bitmap bmp = BitmapFactory.decodeByteArray(array, 0, size);
        try {
            outStream.reset();

            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

	/**
	 * Builds the blurred still shown behind the mask, picking the transform from RecordConfig's
	 * tag. Tag 1 decodes the frame as it is, and tag 6 rotates it first. Tags 5 and 7 rotate and
	 * then mirror horizontally by scaling (-1, 1); tag 7 rotates with ImageUtil.rotateNv21 rather
	 * than YuvUtil.rotate. Any other tag shows nothing, and a null bitmap or blur is logged and
	 * skipped.
	 */
	private void showBlurredFrame (byte[] framedata) {
		Logger.debug(TAG, "showLastPic");
		Bitmap bmp;
		Bitmap blurBmpPreview;
		switch (RecordConfig.getInstance().getTag()) {
			case 1:
				Logger.debug(TAG, "showLastPic ROTATE_CLOCKWISE_0");
				bmp = decodeYuvToBitmap(framedata);
				if (bmp != null) {
					blurBmpPreview = BlurUtil.blurBitmap(getActivity().getApplicationContext(), bmp);
					if (null != blurBmpPreview) {
						showBlurPreview(blurBmpPreview);
					} else {
						Logger.error(TAG, "showLastPic blur is null");
					}
				} else {
					Logger.error(TAG, "onPreviewFrame bitmap is null");
				}

				break;
			case 5:
				Logger.debug(TAG, "showLastPic ROTATE_CLOCKWISE_90_MIRROR");
				bmp = decodeYuvToBitmap(YuvUtil.rotate(framedata, previewWidth, previewHeight));
				if (bmp != null) {
					Matrix m = new Matrix();
					m.postScale(-1, 1);
					Bitmap bmp1 = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
					blurBmpPreview = BlurUtil.blurBitmap(getActivity().getApplicationContext(), bmp1);

					if (null != blurBmpPreview) {
						showBlurPreview(blurBmpPreview);
					} else {
						Logger.error(TAG, "showLastPic blur is null");
					}
				} else {
					Logger.error(TAG, "onPreviewFrame bitmap is null");
				}
				break;
			case 6:
				Logger.debug(TAG, "showLastPic ROTATE_CLOCKWISE_90");
				bmp = decodeYuvToBitmap(YuvUtil.rotate(framedata, previewWidth, previewHeight));
				if (bmp != null) {
					blurBmpPreview = BlurUtil.blurBitmap(getActivity().getApplicationContext(), bmp);
					if (null != blurBmpPreview) {
						showBlurPreview(blurBmpPreview);
					} else {
						Logger.error(TAG, "showLastPic blur is null");
					}
				} else {
					Logger.error(TAG, "onPreviewFrame bitmap is null");
				}
				break;
			case 7:
				Logger.debug(TAG, "showLastPic ROTATE_CLOCKWISE_270_MIRROR");
				bmp = decodeYuvToBitmap(ImageUtil.rotateNv21(framedata, previewWidth, previewHeight));
				if (bmp != null) {
					Matrix m = new Matrix();
					m.postScale(-1, 1);
					Bitmap bmp1 = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);

					blurBmpPreview = BlurUtil.blurBitmap(getActivity().getApplicationContext(), bmp1);
					if (null != blurBmpPreview) {
						showBlurPreview(blurBmpPreview);
					} else {
						Logger.error(TAG, "showLastPic blur is null");
					}
				} else {
					Logger.error(TAG, "onPreviewFrame bitmap is null");
				}
				break;
		}
	}

	/**
	 * Plays the given raw sound only when verifySdk.M0() is true. A new single-stream SoundPool is
	 * built on each call. Playback starts from SoundLoadListener once loading completes, since a
	 * sample cannot play before it has loaded.
	 */
	public void playVoice(final int resourceId) {
		if (verifySdk.M0()) {
			Logger.debug(TAG, "PlayVoice IN");
			soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 1);
			if (getActivity() == null || soundPool == null) {
				return;
			}
			soundStreamId = soundPool.load(getActivity().getApplicationContext(), resourceId, 1);
			soundPool.setOnLoadCompleteListener(new SoundLoadListener(soundStreamId));
		} else {
			Logger.debug(TAG, "DONT PlayVoice");
		}
	}

	/**
	 * Posts to the main thread because processPreviewFrame calls it from the camera callback
	 * thread.
	 */
	public void showBlurPreview(final Bitmap bmp) {
		MainThread.postToMain(new Runnable() {
			@Override
			public void run() {
				getPreviewLayout(FaceLiveFragment.this).setBlurImageView(bmp);
				getPreviewLayout(FaceLiveFragment.this).h();
			}
		});
	}

	/**
	 * Synchronized on the fragment because several lifecycle and step callbacks call it. It only
	 * acts when a pool exists and soundStreamId is positive, and it nulls the pool so a repeat
	 * call does nothing.
	 */
	private void releaseSound() {
		synchronized (this) {
			if (soundPool != null && soundStreamId > 0) {
				soundPool.stop(soundStreamId);
				soundPool.release();
				soundPool.setOnLoadCompleteListener(null);
				soundPool = null;
			}
		}
	}

	/**
	 * Clears work left over from the previous face. It cancels the live-prepare countdown and
	 * stops a pending best-photo capture without keeping the photo. It deletes the file at
	 * verifySdk.k0() if one exists, then passes null to verifySdk.q1. Returns false.
	 */
	@Override
	public boolean e() {
		Logger.info("livili", "findFace");

		if (null != preCountdown) {
			preCountdown.cancel();
			preCountdown = null;
		}

		if (bestPicPending) {
			Logger.debug(TAG, "\u5df2\u7ecf\u5f00\u59cb\u62ff\u6700\u4f73\u7167\u7247\u4e86\uff0c\u8d76\u7d27\u7ed3\u675f");
			faceDetector.stopBestPhoto(false);
            bestPicPending = false;
		}

		Logger.info(TAG, "old best pic path\uff1a" + verifySdk.k0());
		if (null != verifySdk.k0()) {
			String filePath = verifySdk.k0();
			if (!TextUtils.isEmpty(filePath)) {
				File file = new File(filePath);
				if (file.exists()) {
					if (!file.delete()) {
						Logger.error("livili", "oldBest file detele failed!");
					} else {
						Logger.debug("livili", "oldBest file detele!");
					}
				}
			}
			verifySdk.q1(null);
		}

		return false;
	}

	/**
	 * Shows the keep-face-in tip and starts live checking and best-photo capture. A single 500 ms
	 * countdown then stops the capture keeping the photo, switches the tip and moves to FACELIVE.
	 * e() cancels this countdown if the face is lost first.
	 */
	@Override
	public boolean f() {
		Logger.info(TAG, "livePrepare");
		tipText.setText(R.string.wbcf_light_keep_face_in);
		faceDetector.startLiveCheck();
		bestPicPending = true;

		preCountdown = new CountDownTimer2(500, 500) {
			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {
				faceDetector.stopBestPhoto(true);
				setBestPicPending(FaceLiveFragment.this, false);
				getTextViewPreview(FaceLiveFragment.this).setText(R.string.wbcf_in_verify);
				Logger.debug(TAG, "countDown FINISH, goning to facelive");
				getFaceVerifyStatus(FaceLiveFragment.this).c(FaceVerifyStatus.c.FACELIVE);
			}
		}.start();

		return false;
	}

	/**
	 * Returns false without starting anything when verifySdk.G0() is true. Otherwise it turns tip
	 * and border to the active colours on the main thread, starts recording, then starts the
	 * liveness pass, and returns true.
	 */
	@Override
	public boolean g() {
		Logger.info(TAG, "facelive");
		if (verifySdk.G0()) {
			return false;
		}
		MainThread.postToMain(new Runnable() {
			@Override
			public void run() {
				getTextViewPreview(FaceLiveFragment.this).setTextColor(getColorFromRes(FaceLiveFragment.this, R.color.wbcf_white));
				getCustomerTipView(FaceLiveFragment.this).setTextColor(getColorFromRes(FaceLiveFragment.this, R.color.wbcf_white));

				getBorderView(FaceLiveFragment.this).f(getColorFromRes(FaceLiveFragment.this, R.color.wbcf_sdk_base_blue));
			}
		});

		startRecording();
		startFaceLive();
		return true;
	}

	/**
	 * Records only when enabled and attached. When the codec is created, recording starts with a
	 * one-second timer whose finish calls stopRecord(true). Mask state 2 cancels this timer if it
	 * comes first.
	 */
	private void startRecording() {
		if (RecordConfig.getInstance().isRecordEnabled() && getActivity() != null) {
			if (VideoRecorder.getInstance().createMediaCodec(getActivity().getApplicationContext(), cameraId, getPreviewWidth(), getPreviewHeight())) {
				VideoRecorder.getInstance().startRecord();
				recordTimer = new CountDownTimer2(1000L, 1000L) {
					@Override
					public void onTick(long millisUntilFinished) {
						Logger.info(TAG, "recording");
					}

					@Override
					public void onFinish() {
						Logger.info(TAG, "record finish");
						VideoRecorder.getInstance().stopRecord(true);
					}
				}.start();
			} else {
				Logger.error(TAG, "createMediaCodec failed, not record");
			}
		}
	}

	@Override
	public boolean h() {
		return false;
	}

	@Override
	public boolean i() {
		return false;
	}

	/**
	 * Upload step: frees sound, stops recording when enabled, and hides the mask while still
	 * attached. checkRecordFile then picks the upload.
	 */
	@Override
	public boolean j() {
		releaseSound();
		Logger.info(TAG, "upload");

		if (RecordConfig.getInstance().isRecordEnabled()) {
			VideoRecorder.getInstance().stopRecord(true);
		}

		MainThread.postToMain(new Runnable() {
			@Override
			public void run() {
				if (FaceLiveFragment.this.isAdded()) {
					getPreviewMask(FaceLiveFragment.this).setVisibility(View.GONE);
				}
			}
		});

		checkRecordFile();

		return false;
	}

	/**
	 * Quits the analysis thread and clears mHandler on the main thread. After this,
	 * initPreviewThread can build a new thread.
	 */
	private void stopPreviewThread() {
		MainThread.postToMain(new Runnable() {
			@Override
			public void run() {
				if (getPreviewThread(FaceLiveFragment.this) != null) {
					getPreviewThread(FaceLiveFragment.this).quit();
					setHandler(FaceLiveFragment.this, null);
				}
			}
		});

	}

	/**
	 * Timeout step: reports failure 41007 with the current signText to the result listener when
	 * one is set, dismisses any cancel dialog and finishes the activity.
	 */
	@Override
	public boolean k() {
		Logger.debug(TAG, "outOfTime");
		verifySdk.o1(true);
		if (verifySdk.s0() != null) {
			VerifyResult result = new VerifyResult();
			result.setSuccess(false);
			result.setOrderNo(verifySdk.i0());
			result.setSign(signText);
			VerifyError error = new VerifyError();
			error.setDomain("WBFaceErrorDomainNativeProcess");
			error.setCode("41007");
			error.setDesc("\u4eba\u8138\u5728\u6846\u68c0\u6d4b\u8d85\u65f6");
			error.setReason("\u9884\u68c0\u6d4b\u4eba\u8138\u8d85\u65f6");
			result.setError(error);
			this.verifySdk.s0().a(result);
		}
		if (null != cancelDialog) {
			cancelDialog.dismiss();
			cancelDialog = null;
		}

		if (getActivity() != null) {
			getActivity().finish();
		}

		return false;
	}

	/**
	 * Same pattern as the timeout step, with code 41010 and a null sign.
	 */
	@Override
	public boolean l() {
		verifySdk.o1(true);
		if (verifySdk.s0() != null) {
			VerifyResult result = new VerifyResult();
			result.setSuccess(false);
			result.setOrderNo(verifySdk.i0());
			result.setSign(null);
			VerifyError error = new VerifyError();
			error.setDomain("WBFaceErrorDomainNativeProcess");
			error.setCode("41010");
			error.setDesc("\u98ce\u9669\u63a7\u5236\u8d85\u51fa\u6b21\u6570");
			error.setReason("\u98ce\u9669\u63a7\u5236\u8d85\u51fa\u6b21\u6570");
			result.setError(error);
			this.verifySdk.s0().a(result);
		}
		if (null != cancelDialog) {
			cancelDialog.dismiss();
			cancelDialog = null;
		}
		if (getActivity() != null) {
			getActivity().finish();
		}
		return false;
	}

	/**
	 * Finished step: cancels both timers, tells the detector it is being destroyed, frees sound,
	 * and releases the recorder when recording is enabled. The camera is closed in onStop, not
	 * here.
	 */
	@Override
	public boolean m() {
		Logger.info(TAG, "finished!");
		if (null != recordTimer) {
			recordTimer.cancel();
			recordTimer = null;
		}
		if (null != preCountdown) {
			preCountdown.cancel();
			preCountdown = null;
		}

		faceDetector.setDestroying(true);
		releaseSound();

		if (RecordConfig.getInstance().isRecordEnabled()) {
			VideoRecorder.getInstance().release();
		}

		return false;
	}

	/**
	 * Decides what to upload. With no best image path it fails with 41005 and no retry. When
	 * verifySdk.R0() is true, the video is checked: a null path, or a file outside the allowed
	 * size, fails with -10 if verifySdk.B0() is true and otherwise uploads with the video marked
	 * broken, while a size in range uploads it as good. When R0() is false, the upload runs with
	 * the video marked broken.
	 */
	private void checkRecordFile() {
		Logger.debug(TAG, "checkRecordFile");
		String bestPath = verifySdk.k0();
		if (bestPath == null) {
			Logger.error(TAG, "best image is null!");

			faceCodeText = "41005";
			faceMsgText = "PIC_FILE_IO_FAILED,best image is null!";
			faceShowText = getStringCompat(R.string.wbcf_light_get_pic_failed);
			retryText = "0";

			failCamera("WBFaceErrorDomainNativeProcess");
			return;
		}
		File outFile = new File(bestPath);
		Logger.debug(TAG, "BestPicSize=" + outFile.length() / 1024);

		if (verifySdk.R0()) {
			String mCameraFile = getVideoPathValue();
			if (null != mCameraFile) {
				verifySdk.t1(mCameraFile);
				outFile = new File(mCameraFile);
				Logger.debug(TAG, "VideoSize=" + outFile.length() / 1024);
				// Sizes are in bytes. A 40000-byte file is too small; a 2048000-byte file passes
				// and is logged as 2000 KB.
				if (outFile.length() < 55000L){
					Logger.error(TAG, "REFLECTION MODE:The Record File Size is too small! outFile length=" + outFile.length());
					if (verifySdk.B0())
						reportError(-10, "MID MODE:The Record File Size is too small! outFile length=" + outFile.length());
					else
						startUpload(true);
					return;
				} else if (outFile.length() > 3000000L) {
					Logger.error(TAG, "REFLECTION MODE:The Record File Size is too big! outFile length=" + outFile.length());
					if (verifySdk.B0())
						reportError(-10, "MID MODE:The Record File Size is too big! outFile length=" + outFile.length());
					else
						startUpload(true);
					return;
				}
				startUpload(false);
				return;
			} else {
				Logger.error(TAG, "mCamera.getMediaFile is null!");
				if (verifySdk.B0()) {
					reportError(-10, "The Record File Path is null!");
				} else {
					Logger.error(TAG, "ignore mCamera.getMediaFile is null, upload a null file");
					startUpload(true);
				}
				return;
			}
		} else {
			Logger.debug(TAG, "no need to upload video");
		}
		startUpload(true);
	}

	/**
	 * Routes a local error through the shared PreviewResult, so onCameraError applies the same
	 * code, message and retry handling as camera failures.
	 */
	private void reportError(int code, String errorMsg) {
		callbackInfo.setCode(code);
		callbackInfo.setMessage(errorMsg);
		Logger.error(TAG, errorMsg);
		onCameraError(callbackInfo);
		return;
	}

	/**
	 * Static accessors let the anonymous listeners and helpers reach private state through a
	 * fragment reference; each setter returns the value it stored.
	 */
	public static String getLiveRate(FaceLiveFragment fragment) {
		return fragment.liveRate;
	}

	public static String getSimilarity(FaceLiveFragment fragment) {
		return fragment.similarity;
	}

	public static void sendSuccessResult(FaceLiveFragment fragment, String picPath) {
		fragment.successToResultPage(picPath);
	}

	public static String setLightDiffLux(FaceLiveFragment fragment, String lightDiffLux) {
		fragment.lightDiffLux = lightDiffLux;
		return lightDiffLux;
	}

	public static PreviewFrameLayout getPreviewLayout(FaceLiveFragment fragment) {
		return fragment.previewFrameLayout;
	}

	public static int getCameraOrientation(FaceLiveFragment fragment) {
		return fragment.cameraOrientation;
	}

	public static boolean setFaceLiveEnd(FaceLiveFragment fragment, boolean faceLiveEnd) {
		fragment.faceLiveEnd = faceLiveEnd;
        return faceLiveEnd;
    }

	public static String setRetry(FaceLiveFragment fragment, String message) {
		fragment.retryText = message;
        return message;
    }

	private String getVideoPathValue () {
		return videoPath;
	}

	public static ExecutorService getCameraExecutor(FaceLiveFragment fragment) {
		return fragment.cameraExecutor;
	}

	public static ExecutorService getCallbackExecutor(FaceLiveFragment fragment) {
		return fragment.callbackExecutor;
	}

	public static TextView getTextViewPreview (FaceLiveFragment fragment) {
		return fragment.tipText;
	}

	/**
	 * Returns an empty string when the fragment is detached, so callers get no text instead of an
	 * exception.
	 */
	private String getStringCompat(int id) {
		if (isAdded()) {
			return getResources().getString(id);
		} else {
			Logger.error(TAG, "the faceRecordFragment is not attached to Activity");
			return "";
		}
	}

	/**
	 * Returns 0, fully transparent, when the fragment is detached.
	 */
	private int getColorCompat(final int id) {
		if (isAdded()) {
			return getResources().getColor(id);
		} else {
			Logger.error(TAG, "the faceRecordFragment is not attached to Activity");
			return 0;
		}
	}

    public static int getColorFromRes(FaceLiveFragment fragment, int res) {
		return fragment.getColorCompat(res);
	}

	public static Handler setHandler(FaceLiveFragment fragment, Handler handler) {
		fragment.mHandler = handler;
		return handler;
	}

	public static Handler getHandler(FaceLiveFragment fragment) {
		return fragment.mHandler;
	}

	public static YTPreviewHandlerThread getPreviewThread(FaceLiveFragment fragment) {
		return fragment.mPreviewThread;
	}

	public static PreviewMask getPreviewMask(FaceLiveFragment fragment) {
		return fragment.mPreviewMask;
	}

	private FaceVerifyController faceDetector;

	public static FaceVerifyController getFaceDetector(FaceLiveFragment fragment) {
		return fragment.faceDetector;
	}

	public static String getFaceMsg(FaceLiveFragment fragment) {
		return fragment.faceMsgText;
	}

	public static String setFaceMsg(FaceLiveFragment fragment, String message) {
		fragment.faceMsgText = message;
        return message;
    }

	public static String setFaceCode(FaceLiveFragment fragment, String message) {
		fragment.faceCodeText = message;
        return message;
    }

	public static String getFaceCode(FaceLiveFragment fragment) {
		return fragment.faceCodeText;
	}

	public static boolean setBestPicPending(FaceLiveFragment fragment, boolean bestPicPending) {
        fragment.bestPicPending = bestPicPending;
        return bestPicPending;
    }

    public static HeadBorderView getBorderView(FaceLiveFragment fragment) {
        return fragment.mHeadBorderView;
    }

    public static CountDownTimer2 setRecordTimer(FaceLiveFragment fragment, CountDownTimer2 recordTimer) {
        fragment.recordTimer = recordTimer;
        return recordTimer;
    }

    public static CountDownTimer2 getRecordTimer(FaceLiveFragment fragment) {
        return fragment.recordTimer;
    }

	/**
	 * Consumes the back key on release and asks for confirmation instead of leaving. The view
	 * takes focus in touch mode so it receives key events; onResume binds this again each time.
	 */
	private void bindBackKey() {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    StatFacade.trackEvent(getActivity().getApplicationContext(), "light_facepage_user_click_cancle", "\u8fd4\u56de\u952e", null);
                    showCancelDialog("\u624b\u673a\u8fd4\u56de\u952e\uff1a\u7528\u6237\u9a8c\u8bc1\u4e2d\u53d6\u6d88");
                    return true;
                }
                return false;
            }
        });
    }


	private CustomDialog cancelDialog;
	@Override
	public void onClick(View v) {
		// R ids of this library are not constants, so an if stands where a switch would.
		if (v.getId() == R.id.wbcf_back_rl) {
				StatFacade.trackEvent(getActivity().getApplicationContext(), "light_facepage_user_click_cancle", "\u5de6\u4e0a\u89d2", null);
				showCancelDialog("\u5de6\u4e0a\u89d2\u8fd4\u56de\u952e\uff1a\u7528\u6237\u9a8c\u8bc1\u4e2d\u53d6\u6d88");
		}
	}

	/**
	 * Builds the confirm dialog once and reuses it, but replaces the listener on each call so its
	 * message matches what triggered it. Confirm ends the session as a user cancel (41000, with
	 * the trigger message as reason), calls the mask's f() when state is 0, and finishes the
	 * activity. Cancel only dismisses the dialog, which is shown only while the activity is not
	 * finishing.
	 */
	private void showCancelDialog(final String message) {
		if (getActivity() == null) {
			return;
		}

		if (null == cancelDialog) {
			cancelDialog = new CustomDialog(getActivity()).setTitleText(getString(R.string.wbcf_cancle_title))
                    .setContentText(getString(R.string.wbcf_cancle_text))
                    .setConfirmText(getString(R.string.wbcf_sure))
                    .setCancelText(getString(R.string.wbcf_cancle));
            cancelDialog.getWindow().setBackgroundDrawableResource(R.color.wbcf_translucent_background);
		}
		cancelDialog.setDialogListener(new CustomDialog.DialogButtonListener() {
			@Override
			public void onConfirm() {
				if (null != getCancelDialog(FaceLiveFragment.this)) {
					getCancelDialog(FaceLiveFragment.this).dismiss();
				}
				getFaceVerifyStatus(FaceLiveFragment.this).c(FaceVerifyStatus.c.FINISHED);
				verifySdk.o1(true);
				if (verifySdk.s0() != null) {
					StatFacade.trackEvent(getActivity().getApplicationContext(), "light_facepage_exit_self", message, null);
					VerifyResult result = new VerifyResult();
					result.setSuccess(false);
					result.setOrderNo(verifySdk.i0());
					result.setSign(null);
					VerifyError error = new VerifyError();
					error.setDomain("WBFaceErrorDomainNativeProcess");
					error.setCode("41000");
					error.setDesc("\u7528\u6237\u53d6\u6d88");
					error.setReason(message);
					result.setError(error);
					verifySdk.s0().a(result);
				}
				if (state == 0) {
					getPreviewMask(FaceLiveFragment.this).f();
				}
				if (getActivity() != null) {
					getActivity().finish();
				}
			}

			@Override
			public void onCancel() {
				StatFacade.trackEvent(getActivity().getApplicationContext(), "light_facepage_user_cancel_exit", message, null);
				if (getCancelDialog(FaceLiveFragment.this) != null) {
					getCancelDialog(FaceLiveFragment.this).dismiss();
				}
			}
		});
		if (getActivity() != null) {
			if (!getActivity().isFinishing()) {
				cancelDialog.show();
			}
		}
	}

	/**
	 * Starts the camera preview unless the flow has already FINISHED. onStop sets FINISHED, so
	 * preview does not restart after the fragment has been stopped.
	 */
	@Override
	public void onStart() {

		String TAG = FaceLiveFragment.TAG;
		Logger.debug(TAG, "onStart");
		super.onStart();
		FaceVerifyStatus.c status = faceVerifyStatus.i();
		if (status != null && status.equals(FaceVerifyStatus.c.FINISHED)) {
			Logger.error(TAG, "already finished!");
			return;
		}
		if (weCamera != null) {
			weCamera.startPreview();
		}
	}

	/**
	 * Hides the mask, stops the analysis thread, frees sound and shuts down both executors;
	 * shutdown lets queued frame tasks run but refuses new ones.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.info(TAG, "onDestroy");
		hideMaskAsync();
		stopPreviewThread();
		releaseSound();
		if (cameraExecutor != null) {
			cameraExecutor.shutdown();
			cameraExecutor = null;
		}
		if (callbackExecutor != null) {
			callbackExecutor.shutdown();
			callbackExecutor = null;
		}
	}

	private void hideMaskAsync() {
        MainThread.postToMain(new Runnable() {
            @Override
            public void run() {
                getPreviewMask(FaceLiveFragment.this).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Stops home-key watching, releases the wake lock, and unregisters the light listener when
     * verifySdk.L0() is true; onResume does the reverse.
     */
    @Override
	public void onPause() {
		String TAG = FaceLiveFragment.TAG;
		Logger.debug(TAG, "onPause");
		super.onPause();
		releaseSound();
		if (homeWatcher != null) {
			homeWatcher.stop();
		}
		timeoutTimer.releaseWakeLock();
		if (verifySdk.L0()) {
			Logger.debug(TAG, "unregister light listener");
			sensorManager.unregisterListener(lightListener);
		}
	}

	/**
	 * Stops the preview, unregisters and releases the camera, marks the flow FINISHED and detaches
	 * the detector from this view. It then cancels both timers and the dialog and frees sound.
	 */
	@Override
	public void onStop() {
		Logger.info(TAG, "onStop");
		super.onStop();
		if (weCamera != null) {
			weCamera.stopPreview();
			weCamera.unregisterCameraListener(cameraListener);
			weCamera.release();
		}
		faceVerifyStatus.c(FaceVerifyStatus.c.FINISHED);
		faceDetector.setDestroying(true);
		faceDetector.setFaceLiveView(null);
		if (null != recordTimer) {
			recordTimer.cancel();
			recordTimer = null;
		}

		if (null != preCountdown) {
			preCountdown.cancel();
			preCountdown = null;
		}

		if (null != cancelDialog) {
			cancelDialog.dismiss();
			cancelDialog = null;
		}

		releaseSound();
	}

	/**
	 * Binds the back key again, starts home watching and acquires the wake lock. It registers the
	 * light listener at UI rate when verifySdk.L0() is true, then restarts the flow at PREVIEW
	 * unless it has FINISHED.
	 */
	@Override
	public void onResume() {
		super.onResume();
		String TAG = FaceLiveFragment.TAG;
		Logger.debug(TAG, "onResume");
		bindBackKey();
		if (homeWatcher != null) {
			homeWatcher.start();
		}
		timeoutTimer.acquireWakeLock(getActivity().getApplicationContext());
		if (verifySdk.L0()) {
			Logger.debug(TAG, "register light listener");
			sensorManager.registerListener(lightListener, lightSensor, SensorManager.SENSOR_DELAY_UI);
		}
		FaceVerifyStatus.c status = faceVerifyStatus.i();
		if (status != null && status.equals(FaceVerifyStatus.c.FINISHED)) {
			Logger.error(TAG, "already finished!");
		} else {
			faceVerifyStatus.c(FaceVerifyStatus.c.PREVIEW);
		}
	}

	public static void failAndFinish(FaceLiveFragment fragment, String errorDomain) {
		fragment.failToResultPage(errorDomain);
	}

    public static void applyCameraOrientation(FaceLiveFragment fragment, Camera camera, int cameraOrientation) {
        fragment.setCameraDisplayOrientation(camera, cameraOrientation);
    }

    public static boolean isFrontFacing(FaceLiveFragment fragment) {
        return fragment.isFrontCamera();
    }

    public static int calcRotation(FaceLiveFragment fragment) {
        return fragment.calcDisplayRotation();
    }

    public static String setUserMessage(FaceLiveFragment faceLiveFragment, String message) {
        faceLiveFragment.faceShowText = message;
        return message;
    }

    public static int getCameraFacing(FaceLiveFragment fragment) {
        return fragment.cameraFacing;
    }

    public static int getCameraId(FaceLiveFragment fragment) {
        return fragment.cameraId;
    }

    public static TextView getLightPercentText(FaceLiveFragment fragment) {
        return fragment.lightPercentText;
    }

    public static TextView getCustomerTipView(FaceLiveFragment fragment) {
        return fragment.customerTipText;
    }

    public static FaceVerifyStatus getFaceVerifyStatus(FaceLiveFragment fragment) {
        return fragment.faceVerifyStatus;
    }

    public static WbCloudFaceVerifySdk getVerifySdk(FaceLiveFragment fragment) {
        return fragment.verifySdk;
    }

    public static String setSign(FaceLiveFragment fragment, String sign) {
        fragment.signText = sign;
        return sign;
    }

    public static CustomDialog setCancelDialog(FaceLiveFragment fragment, CustomDialog cancelDialog) {
        fragment.cancelDialog = cancelDialog;
        return cancelDialog;
    }

    public static CustomDialog getCancelDialog(FaceLiveFragment fragment) {
        return fragment.cancelDialog;
    }

    public static String setVideoPath(FaceLiveFragment fragment, String videoPath) {
        fragment.videoPath = videoPath;
        return videoPath;
    }

    public static String setLiveRate(FaceLiveFragment fragment, String liveRate) {
        fragment.liveRate = liveRate;
        return liveRate;
    }

    public static String setSimilarity(FaceLiveFragment fragment, String similarity) {
        fragment.similarity = similarity;
        return similarity;
    }

    public static int previewHeightOf(FaceLiveFragment fragment) {
        return fragment.getPreviewHeight();
    }

    public static int previewWidthOf(FaceLiveFragment fragment) {
	    return fragment.getPreviewWidth();
    }

    public static List getMeteringAreas(FaceLiveFragment fragment) {
        return fragment.meteringAreas;
    }

    public static void setMeteringRect(FaceLiveFragment faceLiveFragment, Rect newRect) {
        faceLiveFragment.setMeteringAreas(newRect);
    }

    public static void submitFrame(FaceLiveFragment fragment, PreviewFrame frame) {
        fragment.sendFrameToHandler(frame);
    }

    public static void updateCameraParams(FaceLiveFragment fragment, Camera.Parameters parameters) {
        fragment.updateMeteringSupport(parameters);
    }

    /**
     * Metering counts as supported when the camera reports at least one metering area.
     */
    private void updateMeteringSupport(Camera.Parameters parameters)
    {
        int i = parameters.getMaxNumMeteringAreas();
        Logger.debug(TAG, "onResume,getMaxNumMeteringAreas=" + i);
        if (i > 0)
        {
            meteringSupported = true;
            return;
        }
        meteringSupported = false;
        return;
    }

    /**
     * Applies a mask state to the camera. State 0 (STATE_START) locks auto white balance. State 1
     * (STATE_DETECT_DELAY) saves the current exposure compensation to the library, drops to the
     * minimum and stamps the change time for the library's delay calculation. State 2 (STATE_END)
     * restores the saved exposure and unlocks white balance. Other values such as -1 only update
     * maskState, and nothing reaches the camera while weCamera is null.
     */
    private void updateMaskState(int state) {
	    maskState = state;
	    if (weCamera == null) {
	        return;
        }
	    if (state == 0) {
	        Logger.debug(TAG, "IYTMaskStateListener.STATE_START\uff0cmWeCamera.updateConfig");
            weCamera.updateConfig(new CameraParams.Builder().addHandler(new CameraParamsHandler() {
                @Override
                public void apply(Camera.Parameters parameters, ParamsContext paramsContexts)
                {
                    try
                    {
                        parameters.setAutoWhiteBalanceLock(true);
                        return;
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }).build());
        } else if (state == 1) {
            Logger.debug(TAG, "IYTMaskStateListener.STATE_DETECT_DELAY\uff0cmWeCamera.updateConfig");

	        weCamera.updateConfig(new CameraParams.Builder().addHandler(new CameraParamsHandler() {
                @Override
                public void apply(Camera.Parameters parameters, ParamsContext context) {
                    int min;
                    try {
                        min = parameters.getExposureCompensation();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        min = 0;
                    }
                    YoutuFaceReflect.getInstance().FRSetISObackup(min);
                    min = parameters.getMinExposureCompensation();
                    parameters.setExposureCompensation(min);
                    Logger.debug(TAG, "CameraPreview,MinExposureCompensation=" + min);
                }
            }).build());
            // nanoTime becomes microseconds, then whole seconds plus leftover microseconds. For
            // example, 5,250,000,000 ns gives 5,250,000 us, so 5 s and 250000 us.
            long nsec = System.nanoTime();
            nsec = nsec / 1000;

            Timeval timeval = new Timeval(nsec / 1000000, (int) (nsec % 1000000));
            YoutuFaceReflect.getInstance().FRSetISOchangeTime(timeval);
            YoutuFaceReflect.getInstance().FRSetDoingDelayCalc(true);
        } else if (state == 2) {
            Logger.debug(TAG, "IYTMaskStateListener.STATE_END\uff0cmWeCamera.updateConfig");
            weCamera.updateConfig(new CameraParams.Builder().addHandler(new CameraParamsHandler() {
                @Override
                public void apply(Camera.Parameters parameters, ParamsContext paramsContexts) {
                    int min = (int)YoutuFaceReflect.getInstance().FRGetISObackup();
                    try {
                        parameters.setExposureCompensation(min);
                        parameters.setAutoWhiteBalanceLock(false);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).build());
        }
    }

    public static void applyMaskState(FaceLiveFragment fragment, int state) {
        fragment.updateMaskState(state);
    }

    /**
     * Keeps the newest light reading as whole-lux text for the upload, capped at 100000. For
     * example, 150000.0 becomes "100000" and 312.7 becomes "312".
     */
    private SensorEventListener lightListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent sensorEvent) {

			if (sensorEvent == null) {
				Logger.error(TAG, "light event is null");
			} else if (sensorEvent.sensor == null) {
				Logger.error(TAG, "light event.sensor is null");
			} else if (sensorEvent.sensor.getType() == Sensor.TYPE_LIGHT) {
				Logger.debug(TAG, "\u83b7\u53d6\u5149\u7ebf\u5f3a\u5ea6");
				float lux = sensorEvent.values[0];
				Logger.debug(TAG, "lux=" + lux);
				if (lux > 100000.0F) {
					lux = 100000.0F;
				}
				setLightDiffLux(FaceLiveFragment.this, String.valueOf((int)lux));
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}
	};

	/**
	 * Restarts a running preview after a configuration change.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Logger.info(TAG, "onConfigurationChanged");
		if (weCamera.isPreviewing()) {
			weCamera.stopPreview();
			weCamera.startPreview();
		}
	}

	/**
	 * Sets the text directly, so it must be called on the main thread, unlike showPercentInfo,
	 * which posts.
	 */
	@Override
	public void showPoseInfo(final String string) {
		lightPyrText.setText(string);
	}

	@Override
	public void showPercentInfo(final String string) {
		MainThread.postToMain(new Runnable() {
			@Override
			public void run() {
				getLightPercentText(FaceLiveFragment.this).setText(string);
			}
		});
	}

	/**
	 * Posts the preview size to the layout and, when the mask is enabled, also gives it the
	 * display rotation and the facing.
	 */
	public void setPreviewSize() {
		Logger.error(TAG, "FaceLiveFragmentNew  setPreviewSize" + Thread.currentThread().getName());

		MainThread.postToMain(new Runnable() {
			@Override
			public void run() {
				getPreviewLayout(FaceLiveFragment.this).d(previewWidthOf(FaceLiveFragment.this), previewHeightOf(FaceLiveFragment.this));
				if (RecordConfig.getInstance().isMaskEnabled()) {
					getPreviewLayout(FaceLiveFragment.this).e(calcRotation(FaceLiveFragment.this), isFrontFacing(FaceLiveFragment.this));
					getPreviewLayout(FaceLiveFragment.this).j();
				}
			}
		});
	}

	@Override
	public RectF getFaceBgRect() {
		return mHeadBorderView.getBorderRect();
	}

	@Override
	public void drawFaceRect(RectF rect) {
		mHeadBorderView.i(rect);
	}

	@Override
	public RectF toViewRect(Rect rect) {
		return previewFrameLayout.a(rect);
	}


	@Override
	public void setTipColor(final int color) {
		MainThread.postToMain(new Runnable() {
			@Override
			public void run() {
				getTextViewPreview(FaceLiveFragment.this).setTextColor(color);
			}
		});
	}

	@Override
	public void setFrameColor(final int color) {
		MainThread.postToMain(new Runnable() {
			@Override
			public void run() {
				getBorderView(FaceLiveFragment.this).f(color);
			}
		});
	}

	@Override
	public void setTip(final int value) {
		MainThread.postToMain(new Runnable() {
			@Override
			public void run() {
				getTextViewPreview(FaceLiveFragment.this).setText(value);
			}
		});
	}

	/**
	 * Preview step: dismisses any leftover cancel dialog, sets the tip texts and colours, and
	 * plays the prompt. On a retry it also hides the mask, resets state to -1, restores full
	 * brightness and restarts the analysis thread stopped by the last pass. Any recording is
	 * stopped with stopRecord(false). Returns true.
	 */
	@Override
	public boolean d() {
		Logger.info(TAG, "preview");
		if (cancelDialog != null) {
			cancelDialog.dismiss();
			cancelDialog = null;
		}
		tipText.setText(R.string.wbcf_light_keep_face_in);

		if (verifySdk.P().equals("white")) {
			tipText.setTextColor(getColorCompat(R.color.wbcf_black_text));
		} else {
			tipText.setTextColor(getColorCompat(R.color.wbcf_white));
		}

		customerTipText.setText(verifySdk.T());
		playVoice(R.raw.wbcf_keep_face_in);

		if (isTryAgain) {
			mPreviewMask.setVisibility(View.GONE);
			state = -1;
			YTUtils.setAppBrightness(getActivity(), 255);
			initYoutuFace();
		}

		if (RecordConfig.getInstance().isRecordEnabled()) {
			VideoRecorder.getInstance().stopRecord(false);
		}

		return true;
	}

	/**
	 * Returns early if the activity is gone or finishing. The image at the given path is sent as
	 * Base64; a read failure leaves it null. When verifySdk.P0() is true, the result goes to the
	 * result fragment in a bundle; otherwise a success VerifyResult goes to the listener and the
	 * activity finishes.
	 */
	private void successToResultPage(String successPicReturned) {
		String TAG = FaceLiveFragment.TAG;
		if (getActivity() == null) {
			Logger.debug(TAG, "successToResultPage Activity is null");
			return;
		} else if (getActivity().isFinishing()) {
			Logger.debug(TAG, "successToResultPage Activity is finishing!");
			return;
		}
		Logger.debug(TAG, "successToResultPage");
		StatFacade.trackEvent(getActivity().getApplicationContext(), "light_returnresult", "\u5237\u8138\u6210\u529f", null);
		String successPicBase64 = null;
		try {
			successPicBase64 = Base64.encodeToString(ImageUtil.readFileBytes(successPicReturned), Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(TAG, "\u8fd4\u56debase64 string exception\uff1a" + e.getMessage());
		}
		if (verifySdk.P0()) {
			resultBundle.putBoolean("FACE_UPLOAD_VERIFY_SUCCESS", true);
			resultBundle.putBoolean("faceLocalError", false);
			resultBundle.putString("faceCode", faceCodeText);
			resultBundle.putString("faceMsg", faceMsgText);
			resultBundle.putString("sign", signText);
			resultBundle.putString("isRetry", retryText);
			resultBundle.putString("liveRate", liveRate);
			resultBundle.putString("similiraty", similarity);
			resultBundle.putString("userImageString", successPicBase64);
			((FaceVerifyActivity) getActivity()).c(FaceVerifyActivity.a.FaceResultFragment, resultBundle);
		} else {
			verifySdk.o1(true);
			if (verifySdk.s0() != null) {
				VerifyResult result = new VerifyResult();
				result.setSuccess(true);
				result.setOrderNo(verifySdk.i0());
				result.setSign(signText);
				result.setLiveRate(liveRate);
				result.setSimilarity(similarity);
				result.setUserImageString(successPicBase64);
				result.setError(null);
				this.verifySdk.s0().a(result);
			}
			if (getActivity() != null) {
				getActivity().finish();
			}
		}
	}

	/**
	 * Marks the flow FINISHED and reports a failure. Native-process errors are flagged as local
	 * and carry faceShowText as the description; other domains use faceMsgText. When
	 * verifySdk.O0() is true it opens the result fragment; otherwise it calls the listener and
	 * finishes the activity.
	 */
	private void failToResultPage(String errorDomain) {
		if (getActivity() == null) {
			Logger.debug(TAG, "failToResultPage Activity is null");
			return;
		} else if (getActivity().isFinishing()) {
			Logger.debug(TAG, "failToResultPage Activity is finishing!");
			return;
		}
		Logger.debug(TAG, "failToResultPage goToResultPage");
		faceVerifyStatus.c(FaceVerifyStatus.c.FINISHED);

		StatFacade.trackEvent(getActivity().getApplicationContext(), "light_returnresult", faceCodeText + "," + faceMsgText, null);
		if (verifySdk.O0()) {
			resultBundle.putBoolean("FACE_UPLOAD_VERIFY_SUCCESS", false);
			if (errorDomain.equals("WBFaceErrorDomainNativeProcess")){
				resultBundle.putBoolean("faceLocalError", true);
				resultBundle.putString("faceShowMsg", faceShowText);
			} else {
				resultBundle.putBoolean("faceLocalError", false);
			}
			resultBundle.putString("faceCode", faceCodeText);
			resultBundle.putString("faceMsg", faceMsgText);
			resultBundle.putString("sign", signText);
			resultBundle.putString("liveRate", liveRate);
			resultBundle.putString("similiraty", similarity);
			resultBundle.putString("isRetry", retryText);
			((FaceVerifyActivity) getActivity()).c(FaceVerifyActivity.a.FaceResultFragment, resultBundle);
		} else {
			verifySdk.o1(true);
			if (verifySdk.s0() != null) {
				VerifyResult result = new VerifyResult();
				result.setSuccess(false);
				result.setOrderNo(verifySdk.i0());
				result.setSign(signText);
				result.setLiveRate(liveRate);
				result.setSimilarity(similarity);
				VerifyError error = new VerifyError();
				error.setDomain(errorDomain);
				error.setCode(faceCodeText);
				if (errorDomain.equals("WBFaceErrorDomainNativeProcess")) {
					error.setDesc(faceShowText);
				} else {
					error.setDesc(faceMsgText);
				}
				error.setReason(faceMsgText);
				result.setError(error);
				this.verifySdk.s0().a(result);
			}
			if (getActivity() != null) {
				getActivity().finish();
			}
		}
	}

	/**
	 * Sets FINISHED at once, so startUpload returns early from then on. failAndFinish is posted to
	 * the main thread because camera and upload errors can arrive off the main thread.
	 */
	private void failCamera(final String errorDomain) {
		faceVerifyStatus.c(FaceVerifyStatus.c.FINISHED);
		Logger.debug(TAG, "camera fail, need trans thread");
		MainThread.postToMain(new Runnable() {
			@Override
			public void run() {
				failAndFinish(FaceLiveFragment.this, errorDomain);
			}
		});
	}

	/**
	 * Ignored when detached. Code -10 is a wrong-sized record file (41006). Codes -1 and -2 are
	 * camera failures (41003), worded as a restart error once cameraError is set. Any other code,
	 * including 0 from onPreviewStarted, only sets cameraError. Each failure sets retry to "0".
	 */
	public void onCameraError(PreviewResult result) {
		if (getActivity() == null) {
			return;
		}
		switch (result.getCode()) {
			case -10:
				StatFacade.trackEvent(getActivity().getApplicationContext(), "light_file_size_error", "\u89c6\u9891\u5927\u5c0f\u4e0d\u6ee1\u8db3\u8981\u6c42\uff1a" + result.getMessage(), null);
				faceCodeText = "41006";
				faceMsgText = "FILE_SIZE_ERROR," + result.getMessage();
				faceShowText = "\u89c6\u9891\u5927\u5c0f\u4e0d\u6ee1\u8db3\u8981\u6c42";
				retryText = "0";
				Logger.error(TAG, faceShowText + ": " + result.getMessage());
				failCamera("WBFaceErrorDomainNativeProcess");
				break;
			case -2:
			case -1:
				if (!cameraError) {
					StatFacade.trackEvent(getActivity().getApplicationContext(), "light_camera_init_failed", result.getMessage(), null);
					faceCodeText = "41003";
					faceMsgText = "open/preview failed," + result.getMessage();
					faceShowText = getStringCompat(R.string.wbcf_open_camera_permission);
					retryText = "0";
					Logger.error(TAG, faceShowText + ": " + result.getMessage());
					failCamera("WBFaceErrorDomainNativeProcess");
				} else {
					Logger.warn(TAG, "restart camera error");
					StatFacade.trackEvent(getActivity().getApplicationContext(), "light_restart_camera_error", result.getMessage(), null);
					faceCodeText = "41003";
					faceMsgText = "restart camera error," + result.getMessage();
					faceShowText = getStringCompat(R.string.wbcf_open_camera_permission);
					retryText = "0";
					Logger.error(TAG, faceShowText + ": " + result.getMessage());
					failCamera("WBFaceErrorDomainNativeProcess");
				}
				break;
			default:
				cameraError = true;
				break;
		}
	}

	/**
	 * Plays the sound id given at construction once loading completes, at full volume, priority 1,
	 * no loop and normal rate.
	 */
	public static final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
		private int soundId;

		public SoundLoadListener(int soundId) {
			this.soundId = soundId;
		}

		@Override
		public void onLoadComplete(SoundPool pool, int sampleId, int status) {
			Logger.debug(TAG, "PlayVoice BEGIN");
			pool.play(soundId, 1.0F, 1.0F, 1, 0, 1.0F);
		}
	}

	/**
	 * Forwards the liveness library's log calls to Logger at the matching level.
	 */
	public static class FaceLiveLogger implements YTFaceLiveLogger.IFaceLiveLogger {
		@Override
		public void d(String tag, String message) {
			Logger.debug(tag, message);
		}

		@Override
		public void e(String tag, String message) {
			Logger.error(tag, message);
		}

		@Override
		public void i(String tag, String message) {
			Logger.info(tag, message);
		}

		@Override
		public void v(String tag, String message) {
			Logger.verbose(tag, message);
		}

		@Override
		public void w(String tag, String message) {
			Logger.warn(tag, message);
		}
	}

}
