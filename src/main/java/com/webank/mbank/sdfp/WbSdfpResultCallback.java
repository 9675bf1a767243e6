/*
 * Result of a device check: a token on success, otherwise an error code.
 */
package com.webank.mbank.sdfp;

public interface WbSdfpResultCallback {
    void onSuccess(String token);

    void onFail(int errorCode);
}
