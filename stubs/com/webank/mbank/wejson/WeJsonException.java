// Stand-in for WeBank's JSON error (com.webank.mbank.wejson.WeJsonException).
package com.webank.mbank.wejson;

public class WeJsonException extends Exception {
    public WeJsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
