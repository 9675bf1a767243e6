package app.sdk.camera.core.hardware;

/**
 * The opened camera as the listeners receive it.
 */
public interface CameraConfigHolder {
}
