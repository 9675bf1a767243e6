// Stand-in for WeBank's camera library error (com.webank.mbank.wecamera.error.CameraException): a code
// (1 open failed, 3 preview failed, 11 parameters rejected) and its message.
package com.webank.mbank.wecamera.error;

public class CameraException extends Exception {
    private final int code;

    public CameraException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int code() {
        return code;
    }

    public String message() {
        return getMessage();
    }
}
