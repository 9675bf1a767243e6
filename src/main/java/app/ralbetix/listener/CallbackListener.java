/*
 * result is typed Object, so the receiver casts it to the card result it expects.
 */
package app.ralbetix.listener;

import app.ralbetix.model.OcrError;

/**
 * Told once a capture session ends: success with the card result, or failure with its error.
 */
public interface CallbackListener {
    void onResult(boolean success, OcrError error, Object result);
}
