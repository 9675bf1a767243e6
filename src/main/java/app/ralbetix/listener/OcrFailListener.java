/*
 * Covers both login outcomes; only a failure carries a code and a message.
 */
package app.ralbetix.listener;

/**
 * Told how the OCR login ended.
 */
public interface OcrFailListener {
    void onLoginSuccess();

    void onLoginFailed(String code, String msg);
}
