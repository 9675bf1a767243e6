/*
 * Unwraps a Result2 envelope. A result whose code equals the expected code hands its data to
 * handleSuccess. A null result, any other code, and transport failures all end in handleError.
 */
package app.http.client;

import com.webank.mbank.wehttp2.WeReq;

import java.io.IOException;

public  abstract class ResultCallback<T> extends WeReq.Callback<Result2<T>> {

    /**
     * Copied from the static default when the callback is constructed, so setDefaultErrorCode
     * affects only callbacks created afterwards; both start at 0.
     */
    private int expectedCode = defaultErrorCode;
    private static int defaultErrorCode;

    public abstract void handleSuccess(WeReq request, T object);

    @Override
    public void onFailed(WeReq request,
                         WeReq.ErrType type,
                         int errCode,
                         String errMsg,
                         IOException e) {

        handleError(request, type, errCode, errMsg, e);
    }

    public abstract void handleError(WeReq request,
                                     WeReq.ErrType type,
                                     int errCode,
                                     String errMsg,
                                     IOException e);

    @Override
    public void onSuccess(WeReq request, Result2<T> result) {

        // With the default of 0, code 0 delivers the data, while code 1001 calls handleError with
        // SERVER, 1001, the message and no exception. A null result gives code 0 and no message.
        if (result == null
                || result.getCode() != expectedCode) {
            handleError(request, WeReq.ErrType.SERVER,
                    result == null ? 0 : result.getCode(),
                    result == null ? null : result.getMessage(), null);
            return;
        }

        handleSuccess(request,result.getData());
    }

    public ResultCallback<T> setExpectedCode(int expectedCode) {
        this.expectedCode = expectedCode;
        return this;
    }

    public static void setDefaultErrorCode(int defaultErrorCode) {
        ResultCallback.defaultErrorCode = defaultErrorCode;
    }
}
