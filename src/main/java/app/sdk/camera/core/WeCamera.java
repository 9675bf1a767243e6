/*
 * Wraps one Android camera and queues every public operation on one worker thread, so operations
 * run in call order and never overlap. context and session are touched only on that thread;
 * previewing is volatile because isPreviewing is read from other threads. startPreview opens the
 * camera on first use: open picks the sizes, focus, exposure, focus area and orientation through
 * the builder's strategies, runs the builder's parameter handlers, then tells listeners. preview
 * then sets the surface and frame callback and starts the preview. Camera faults become
 * CameraException and go to fail, which notifies the builder's error listener. release clears the
 * state, so a later startPreview opens the camera again with the same builder settings.
 */
package app.sdk.camera.core;

import android.graphics.Rect;
import android.hardware.Camera;

import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.error.CameraException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.sdk.camera.core.config.CameraParams;
import app.sdk.camera.core.config.selector.CameraStrategy;
import app.sdk.camera.core.hardware.CameraSession;
import app.sdk.camera.core.hardware.legacy.CameraParamsHandler;
import app.sdk.camera.core.hardware.legacy.ParamsContext;
import app.sdk.camera.core.preview.PreviewFrame;
import lib.camera.core.common.geometry.util.Size;

/**
 * One camera of a screen: opens it, applies the builder's choices, shows the preview in the view and
 * hands out the frames. All camera work runs on one background thread; listeners are called there.
 */
public class WeCamera {
    private static final String TAG = "WeCamera";

    /**
     * The builder's strategies and handlers are read again on every open, so a reopen after
     * release uses the same choices.
     */
    private final WeCameraBuilder config;
    /**
     * A copy-on-write list lets listeners be added or removed from any thread while the worker is
     * looping over them.
     */
    private final List<CameraListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * One thread per camera, so tasks run one at a time in the order they were submitted.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private ParamsContext context;
    private CameraSession session;
    private volatile boolean previewing;

    WeCamera(WeCameraBuilder config) {
        this.config = config;
    }

    public void registerCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void unregisterCameraListener(CameraListener listener) {
        listeners.remove(listener);
    }

    public boolean isPreviewing() {
        return previewing;
    }

    /** Opens the camera when needed and starts the preview. */
    public void startPreview() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null context means the camera was never opened or was released, so it is
                    // opened before the preview starts.
                    if (context == null) {
                        open();
                    }
                    preview();
                } catch (CameraException e) {
                    fail(e);
                }
            }
        });
    }

    public void stopPreview() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // The frame callback is removed first so no frame reaches the listener after the
                // stop. previewing is cleared even when there was no camera, so the next
                // startPreview starts the preview again.
                if (context != null && previewing) {
                    context.getCamera().setPreviewCallback(null);
                    context.getCamera().stopPreview();
                }
                previewing = false;
            }
        });
    }

    /** Closes the camera; the listeners hear onCameraClosed. */
    public void release() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                // The callback is removed before the release so no frame is delivered from a
                // released camera.
                context.getCamera().setPreviewCallback(null);
                if (previewing) {
                    context.getCamera().stopPreview();
                }
                context.getCamera().release();
                // Clearing context makes a later startPreview reopen the camera and makes
                // updateConfig a no-op until then.
                context = null;
                session = null;
                previewing = false;
                for (CameraListener listener : listeners) {
                    listener.onCameraClosed();
                }
            }
        });
    }

    /** Applies more parameter changes to the open camera. */
    public void updateConfig(final CameraParams params) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // Changes sent before the camera opens are dropped, not kept for later.
                if (context == null) {
                    return;
                }
                try {
                    // Read, modify, write: handlers change a copy of the current parameters. If
                    // the camera rejects them with a RuntimeException, the failure is only logged
                    // and the camera keeps its previous settings.
                    Camera.Parameters parameters = context.getCamera().getParameters();
                    for (CameraParamsHandler handler : params.getHandlers()) {
                        handler.apply(parameters, context);
                    }
                    context.getCamera().setParameters(parameters);
                } catch (RuntimeException e) {
                    log(e, "updateConfig failed");
                }
            }
        });
    }

    private void open() throws CameraException {
        // A CameraException from the provider leaves context null and goes to fail through
        // startPreview.
        context = config.provider.open(config.facing);
        Camera camera = context.getCamera();
        Camera.Parameters parameters = camera.getParameters();
        // When there is no strategy, or it picks nothing, the camera's current preview size is
        // kept and written back.
        Size preview = pick(config.previewSizeStrategy, sizes(parameters.getSupportedPreviewSizes()));
        if (preview == null) {
            Camera.Size s = parameters.getPreviewSize();
            preview = new Size(s.width, s.height);
        }
        parameters.setPreviewSize(preview.width, preview.height);
        Size picture = pick(config.pictureSizeStrategy, sizes(parameters.getSupportedPictureSizes()));
        if (picture != null) {
            parameters.setPictureSize(picture.width, picture.height);
        }
        // A null strategy or a null pick leaves the camera's default focus mode.
        String focus = pick(config.focusStrategy, parameters.getSupportedFocusModes());
        if (focus != null) {
            parameters.setFocusMode(focus);
        }
        // One candidate for every whole step from min to max. For example, min -12 and max 12 give
        // 25 candidates, and a camera whose min and max are both 0 gives only [0].
        List<Integer> steps = new ArrayList<>();
        for (int i = parameters.getMinExposureCompensation(); i <= parameters.getMaxExposureCompensation(); i++) {
            steps.add(i);
        }
        Integer exposure = pick(config.exposureStrategy, steps);
        if (exposure != null) {
            parameters.setExposureCompensation(exposure);
        }
        // A focus area is offered only when the device supports at least one. The single candidate
        // covers the whole sensor range of -1000 to 1000, with the highest weight the API allows.
        if (parameters.getMaxNumFocusAreas() > 0) {
            Rect area = pick(config.focusAreaStrategy, Collections.singletonList(new Rect(-1000, -1000, 1000, 1000)));
            if (area != null) {
                parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
            }
        }
        // Handlers run after the strategies, so their changes override what the strategies chose.
        for (CameraParamsHandler handler : config.paramsHandlers) {
            handler.apply(parameters, context);
        }
        try {
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            // A rejected parameter set becomes code 11, which fail treats as a failure that
            // releases the camera.
            throw new CameraException(11, "set parameters failed: " + e.getMessage());
        }
        // The candidates are the four right-angle rotations; with no strategy or no pick, the
        // display orientation is left as it is.
        Integer orientation = pick(config.displayOrientationStrategy, Arrays.asList(0, 90, 180, 270));
        if (orientation != null) {
            camera.setDisplayOrientation(orientation);
        }
        // Sizes are read back from the camera so listeners see what it accepted, not what was
        // asked for.
        Camera.Size p = camera.getParameters().getPreviewSize();
        Camera.Size q = camera.getParameters().getPictureSize();
        CameraConfig cameraConfig = new CameraConfig(new com.webank.mbank.wecamera.config.feature.Size(p.width, p.height),
                q == null ? null : new com.webank.mbank.wecamera.config.feature.Size(q.width, q.height));
        // The session is made before the listeners run, so each gets the same session object here
        // and later in onPreviewStarted.
        session = new CameraSession(context);
        for (CameraListener listener : listeners) {
            listener.onCameraOpened(session, context, cameraConfig);
        }
    }

    private void preview() throws CameraException {
        // A repeated startPreview while previewing does nothing.
        if (previewing) {
            return;
        }
        Camera camera = context.getCamera();
        // Read once when the preview starts, so every frame is labelled with this size until the
        // next start.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            // Without a view or surface, no display is set, but the frame callback and the preview
            // start are still attempted.
            if (config.view != null && config.view.getmSurfaceView() != null) {
                camera.setPreviewDisplay(config.view.getmSurfaceView().getHolder());
            }
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    // Frames are dropped when no preview listener is set or the camera passes null
                    // data.
                    if (config.previewListener != null && data != null) {
                        config.previewListener.onPreviewFrame(new PreviewFrame(data, new Size(size.width, size.height)));
                    }
                }
            });
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // A preview failure becomes code 3; fail keeps the camera open for that code, so a
            // later startPreview retries the preview without reopening.
            throw new CameraException(3, "start preview failed: " + e.getMessage());
        }
        // Set only after startPreview succeeds, so a failed start can be retried.
        previewing = true;
        for (CameraListener listener : listeners) {
            listener.onPreviewStarted(session);
        }
    }

    private <T> T pick(CameraStrategy<T> strategy, List<T> candidates) {
        // A null strategy or candidate list yields null, which every caller takes as "keep the
        // camera's current value".
        if (strategy == null || candidates == null) {
            return null;
        }
        return strategy.select(candidates, context);
    }

    /**
     * A null list becomes an empty list, so a strategy is never handed null.
     */
    private static List<Size> sizes(List<Camera.Size> list) {
        List<Size> out = new ArrayList<>();
        if (list != null) {
            for (Camera.Size s : list) {
                out.add(new Size(s.width, s.height));
            }
        }
        return out;
    }

    private void fail(CameraException e) {
        log(e, "camera error " + e.code());
        // For any code other than 3, the camera is released and context cleared, so the next
        // startPreview opens it again from the start.
        if (context != null && e.code() != 3) {
            context.getCamera().release();
            context = null;
        }
        // The error listener is called on the worker thread, not the main thread.
        if (config.errorListener != null) {
            config.errorListener.onError(e);
        }
    }

    private void log(Throwable e, String message) {
        // With no logger set, errors are not recorded at all.
        if (config.logger != null) {
            config.logger.error(TAG, e, "%s", message);
        }
    }
}
