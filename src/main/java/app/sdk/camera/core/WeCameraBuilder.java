/*
 * Gathers the options of a camera session through chained setters, each of which stores one value
 * and returns the same builder, and then hands itself to WeCamera in build. Facing, the params
 * factory and the scale type start with defaults. The logger, the view, the error and preview
 * listeners and every selection strategy stay null until set. Handlers from addParamsHandler pile
 * up in call order, and WeCamera, being in this package, reads the package-private fields
 * directly.
 */
package app.sdk.camera.core;

import android.content.Context;
import android.graphics.Rect;

import com.webank.mbank.ocr.ui.component.WeCameraView;
import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.config.feature.ScaleType;

import java.util.ArrayList;
import java.util.List;

import app.sdk.camera.core.config.selector.CameraStrategy;
import app.sdk.camera.core.error.CameraErrorListener;
import app.sdk.camera.core.hardware.ParamsFactory;
import app.sdk.camera.core.hardware.legacy.CameraParamsHandler;
import app.sdk.camera.core.log.api.CameraLogger;
import app.sdk.camera.core.preview.PreviewFrameListener;
import lib.camera.core.common.geometry.util.Size;

/**
 * Collects the settings of a WeCamera.
 */
public class WeCameraBuilder {
    final Context context;
    /**
     * Front camera unless facing is called; ParamsFactory.open maps any value other than BACK to
     * the front camera.
     */
    CameraFacing facing = CameraFacing.FRONT;
    WeCameraView view;
    /**
     * Decides which camera is opened and how, so replacing it changes every session built from
     * this builder.
     */
    ParamsFactory provider = ParamsFactory.createDefault();
    CameraLogger logger;
    CameraErrorListener errorListener;
    ScaleType scaleType = ScaleType.CROP_CENTER;
    /**
     * Each strategy below stays null until its setter is called.
     */
    CameraStrategy<Integer> exposureStrategy;
    CameraStrategy<String> focusStrategy;
    CameraStrategy<Rect> focusAreaStrategy;
    CameraStrategy<Size> previewSizeStrategy;
    CameraStrategy<Size> pictureSizeStrategy;
    CameraStrategy<Integer> displayOrientationStrategy;
    PreviewFrameListener previewListener;
    /**
     * Final, so the same list serves the builder's whole life; duplicates and nulls are kept as
     * given, in the order added.
     */
    final List<CameraParamsHandler> paramsHandlers = new ArrayList<>();

    public WeCameraBuilder(Context context) {
        this.context = context;
    }

    public WeCameraBuilder facing(CameraFacing facing) {
        this.facing = facing;
        return this;
    }

    public WeCameraBuilder into(WeCameraView view) {
        this.view = view;
        return this;
    }

    public WeCameraBuilder cameraProvider(ParamsFactory provider) {
        this.provider = provider;
        return this;
    }

    public WeCameraBuilder logger(CameraLogger logger) {
        this.logger = logger;
        return this;
    }

    public WeCameraBuilder errorCallback(CameraErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    public WeCameraBuilder scaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /** Picks the exposure compensation among the supported steps. */
    public WeCameraBuilder exposureSelector(CameraStrategy<Integer> strategy) {
        this.exposureStrategy = strategy;
        return this;
    }

    public WeCameraBuilder focusSelector(CameraStrategy<String> strategy) {
        this.focusStrategy = strategy;
        return this;
    }

    /** Picks the focus area, in camera coordinates (-1000..1000). */
    public WeCameraBuilder focusAreaSelector(CameraStrategy<Rect> strategy) {
        this.focusAreaStrategy = strategy;
        return this;
    }

    public WeCameraBuilder previewSize(CameraStrategy<Size> strategy) {
        this.previewSizeStrategy = strategy;
        return this;
    }

    public WeCameraBuilder pictureSize(CameraStrategy<Size> strategy) {
        this.pictureSizeStrategy = strategy;
        return this;
    }

    /** Picks the display orientation among 0, 90, 180 and 270. */
    public WeCameraBuilder displayOrientation(CameraStrategy<Integer> strategy) {
        this.displayOrientationStrategy = strategy;
        return this;
    }

    public WeCameraBuilder previewCallback(PreviewFrameListener listener) {
        this.previewListener = listener;
        return this;
    }

    public WeCameraBuilder addParamsHandler(CameraParamsHandler handler) {
        paramsHandlers.add(handler);
        return this;
    }

    /**
     * Passes this builder to the WeCamera constructor, where the stored settings are read; each
     * call creates a new WeCamera.
     */
    public WeCamera build() {
        return new WeCamera(this);
    }
}
