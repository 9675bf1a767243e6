/*
 * Sends HTTP requests through one shared OkHttp client, which has a 5 second connect timeout and a
 * 10 second read timeout. Plain requests pass through buildRequest, which adds the headers from
 * buildHeaders and a JSON body. doSyncRequest then blocks and returns an RpHttpResponse or null,
 * while doAsyncRequest enqueues the call and reports to an IHttpCallback. File uploads skip
 * buildRequest, take the caller's headers and a ProgressRequestBody, and return a Future wrapped
 * around the queued call.
 */
package com.alibaba.security.realidentity.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.security.realidentity.build.TrackLog;
import com.alibaba.security.realidentity.http.model.ContentType;
import com.alibaba.security.realidentity.http.model.HttpMethod;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rp.security.common.util.log.RPLogging;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;

public class SyncOkHttpManager extends BaseHttpManager {
    
    private static final String TAG = "SyncOkHttpManager";
    private TrackLog mTrackLog;
    private OkHttpClient mOkHttpClient;

    public SyncOkHttpManager(TrackLog trackLog) {
        mTrackLog = trackLog;
        mOkHttpClient =
                new OkHttpClient.Builder().connectTimeout(5000, TimeUnit.MILLISECONDS)
                        .readTimeout(10000, TimeUnit.MILLISECONDS)
                        .build();
    }

    /**
     * Wraps the parameter string as a JSON body, where an empty or null string becomes "{}".
     */
    private static RequestBody buildJsonRequestBody(final String param) {
        return new JsonRequestBody(param);
    }

    /**
     * Returns null when buildHeaders yields null or an empty map, and callers then skip the
     * request entirely. Each header value is turned into text with String.valueOf, so a null value
     * becomes the text "null".
     */
    private Request buildRequest(Context context, String url, HttpMethod method,
                                 String param) {
        Map<String, Object> headers = buildHeaders(context, url, method.toString(), param);
        if (headers != null && !headers.isEmpty()) {
            Request.Builder builder = new Request.Builder();
            for (Map.Entry<String, Object> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), String.valueOf(entry.getValue()));
            }
            return builder
                    .url(getUrl(url))
                    .method(method.toString(), "GET".equals(method.toString()) ? null : buildJsonRequestBody(param))
                    .build();
        } else {
            return null;
        }
    }

    public void addInterceptor(Interceptor interceptor) {
        mOkHttpClient = new OkHttpClient.Builder().addInterceptor(interceptor).build();
    }

    /**
     * Enqueues the call on OkHttp's dispatcher, so the callback runs on an OkHttp worker thread,
     * not the caller's. A response with a body is read fully into a string and passed on with its
     * success flag, which is true for 2xx codes. A response without a body yields
     * onResponse(null). With a null callback the request is still sent, but its outcome is
     * dropped.
     */
    private Call doAsyncRequest(Request request, final IHttpCallback callback) {
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (callback != null) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        callback.onResponse(
                                RpHttpResponse.create(response.isSuccessful(), body.string()));
                    } else {
                        callback.onResponse(null);
                    }
                }
            }
        });
        return call;
    }

    /**
     * Blocks the calling thread until a response arrives or a timeout fires, so it cannot run on
     * the Android main thread. It returns null when no request could be built, when there is no
     * body, or on any exception, which is logged first. Non-2xx responses are still returned,
     * marked unsuccessful.
     */
    private RpHttpResponse doSyncRequest(Context context, String url, HttpMethod method,
                                         String param) {
        try {
            Request request = buildRequest(context, url, method, param);
            if (request == null) {
                Exception exception = new Exception("request is null");
                exception.printStackTrace();
                return null;
            }
            Call call = mOkHttpClient.newCall(request);
            Response response = call.execute();
            if (response == null || response.body() == null) {
                return null;
            }
            return RpHttpResponse.create(response.isSuccessful(), response.body().string());
        } catch (Exception e) {
            RPLogging.e(TAG, "syncRequest fail", e);
            return null;
        }
    }

    @Override
    public void asyncRequest(Context context, String url, String param,
                             IHttpCallback callback) {
        // When no request can be built, the method returns without calling the callback, so the
        // caller gets no signal.
        Request request = buildRequest(context, url, HttpMethod.POST, param);
        if (request == null) {
            return;
        }
        doAsyncRequest(request, callback);
    }

    @Override
    public void asyncRequest(Context context, String url, String param, HttpMethod method,
                             IHttpCallback callback) {
        Request request = buildRequest(context, url, method, param);
        if (request == null) {
            return;
        }
        doAsyncRequest(request, callback);
    }

    @Override
    public Future<?> asyncUploadFile(Context context, String url, Map<String, Object> headerMap,
                                     File file, String mediaType, ProgressCallback progressCallback,
                                     HttpMethod method) {
        // Copies headerMap with every value turned into text, because Headers.of needs string
        // values; headerMap must not be null.
        Map headers = new HashMap();
        for (Map.Entry<String, Object> entry : headerMap.entrySet()) {
            headers.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // progressCallback serves as the IHttpCallback, so the final response or failure reaches
        // it. It is also handed to the ProgressRequestBody.
        final Call call = doAsyncRequest(new Request.Builder()
                .headers(Headers.of(headers))
                .url(url)
                .method(method.toString(), new ProgressRequestBody(file, mediaType, progressCallback))
                .build(), progressCallback);
        // The result is delivered through progressCallback; get() carries no value.
        return new Future<Object>() {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                // Cancelling the Call stops the transfer, and OkHttp then reports onFailure to
                // progressCallback.
                call.cancel();
                return true;
            }

            @Override
            public boolean isCancelled() {
                return call.isCanceled();
            }

            @Override
            public boolean isDone() {
                return call.isExecuted();
            }

            @Override
            public Object get() throws ExecutionException, InterruptedException {
                return null;
            }

            @Override
            public Object get(long timeout, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
                return null;
            }
        };
    }

    @Override
    public RpHttpResponse syncRequest(
            Context context, String url, String param) {
        // This overload always uses POST.
        return doSyncRequest(context, url, HttpMethod.POST, param);
    }

    @Override
    public RpHttpResponse syncRequest(
            Context context, String url, String param, HttpMethod method) {
        return doSyncRequest(context, url, method, param);
    }

    /**
     * Delegates to an OkHttp body built once in the constructor, so contentType and writeTo always
     * describe the same content.
     */
    public static class JsonRequestBody extends RequestBody {
        public RequestBody requestBody;

        public JsonRequestBody(String jsonParam) {
            String param = jsonParam;
            if (TextUtils.isEmpty(jsonParam)) {
                param = "{}";
            }
            requestBody = RequestBody.create(MediaType.parse(ContentType.JSON.name), param);
        }

        @Override
        public MediaType contentType() {
            return requestBody.contentType();
        }

        @Override
        public void writeTo(BufferedSink bufferedSink)
                throws IOException {
            // requestBody is a public field, so it can be set to null from outside; the body then
            // writes nothing.
            if (requestBody != null) {
                requestBody.writeTo(bufferedSink);
            }
        }
    }
}
