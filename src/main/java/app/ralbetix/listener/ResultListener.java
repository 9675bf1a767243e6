/*
 * Carries only the error; no card result is passed to it.
 */
package app.ralbetix.listener;

import app.ralbetix.model.OcrError;

/**
 * Told about an upload error after which scanning goes on.
 */
public interface ResultListener {
    void onError(OcrError error);
}
