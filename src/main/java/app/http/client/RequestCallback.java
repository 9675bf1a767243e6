/*
 * Carries a request outcome to be delivered later: dispatch passes it to a WeReq.a, and cancel
 * stops the held WeReq if there is one.
 */
package app.http.client;

import com.webank.mbank.wehttp2.WeReq;

public abstract class RequestCallback<T> {

    private WeReq request;

    public RequestCallback() {
    }

    public RequestCallback(WeReq request) {
        this.request = request;
    }

    public static <T> RequestCallback<T> localError(int code, String message) {
        // Reports a LOCAL failure with no request and no exception, using the given code and
        // message.
        return new RequestCallback<T>() {
            @Override
            public void dispatch(WeReq.a<T> callback) {
                callback.onFailed(null, WeReq.ErrType.LOCAL, code, message, null);
            }
        };
    }

    public void cancel() {
        if (request != null) {
            request.cancel();
        }
    }


    public abstract void dispatch(WeReq.a<T> callback);
}
