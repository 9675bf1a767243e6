/*
 * Stand-in for the obfuscated OkGo-like HTTP library (k.w.a.*): one request's outcome. a() is the
 * body, d() the failure, e() the OkHttp call and f() the raw OkHttp response (null if none came).
 */
package k.w.a.k;

import okhttp3.Call;
import okhttp3.Response;

public final class b<T> {

    private T body;
    private Throwable throwable;
    private Call rawCall;
    private Response rawResponse;

    public static <T> b<T> success(T body, Call call, Response rawResponse) {
        b<T> response = new b<>();
        response.body = body;
        response.rawCall = call;
        response.rawResponse = rawResponse;
        return response;
    }

    public static <T> b<T> error(Call call, Response rawResponse, Throwable throwable) {
        b<T> response = new b<>();
        response.rawCall = call;
        response.rawResponse = rawResponse;
        response.throwable = throwable;
        return response;
    }

    public T a() {
        return body;
    }

    public Throwable d() {
        return throwable;
    }

    public Call e() {
        return rawCall;
    }

    public Response f() {
        return rawResponse;
    }
}
