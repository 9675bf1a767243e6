/*
 * A listener with one method, onFinish, which takes no result or reason.
 */
package face.listener;

/**
 * Told when face detection ends without a face (lost during liveness or after a reset).
 */
public interface FindFaceCallback {
    void onFinish();
}
