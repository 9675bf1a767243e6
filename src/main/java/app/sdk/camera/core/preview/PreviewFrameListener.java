/*
 * Callback interface that takes one PreviewFrame per call.
 */
package app.sdk.camera.core.preview;

/**
 * Gets every preview frame, on the camera's thread.
 */
public interface PreviewFrameListener {
    void onPreviewFrame(PreviewFrame frame);
}
