/*
 * Builds an HTTP request from a RequestInfo and hands it on with a ResponseHandler made from the
 * caller's callback and that RequestInfo. Each path is resolved through HttpManager.resolveUrl
 * when the request is sent, so the base URL last set by start applies. Parameters are written in
 * the map's iteration order, and each value is turned into a String with String.valueOf. send tags
 * every request with requestInfo.tag, and that tag is what detach cancels by.
 */
package app.net.response;

import android.util.Log;

import java.io.File;
import java.util.Map;

import app.net.http.HttpManager;
import mvp.presenter.ResultCallback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import ui.view.LoadView;

/**
 * Sends requests through the HTTP library; ResponseHandler turns each answer into an ApiResult.
 * GET puts the parameters in the query, POST/PUT/DELETE in a form body, and upload in a
 * multipart body where each File value becomes a file part.
 */
public class NetworkDispatcher {

    /**
     * Every uploaded file is sent with this one generic type, whatever its real content is.
     */
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    /**
     * volatile is needed for the double-checked lock in getInstance.
     */
    private static volatile NetworkDispatcher instance;

    public static NetworkDispatcher getInstance() {
        if (instance == null) {
            synchronized (NetworkDispatcher.class) {
                if (instance == null) {
                    instance = new NetworkDispatcher();
                }
            }
        }
        return instance;
    }

    public void requestGet(RequestInfo requestInfo, ResultCallback callback) {
        // The resolved URL must parse, or HttpUrl.get throws IllegalArgumentException before
        // anything is sent; for example, params {page=1, size=20} add "?page=1&size=20" in the
        // order they were put.
        HttpUrl.Builder url = HttpUrl.get(HttpManager.getInstance().resolveUrl(requestInfo.getUrl())).newBuilder();
        for (Map.Entry<String, Object> entry : requestInfo.getParams().entrySet()) {
            // A null value that reached params directly, not through putParams, is sent as the
            // text "null".
            url.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        send(new Request.Builder().url(url.build()).get(), requestInfo, callback);
    }

    public void requestPost(RequestInfo requestInfo, ResultCallback callback) {
        send(newBuilder(requestInfo).post(formBody(requestInfo)), requestInfo, callback);
    }

    public void requestUpload(RequestInfo requestInfo, ResultCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : requestInfo.getParams().entrySet()) {
            Object value = entry.getValue();
            // Only File values become file parts, named after the file's own name; every other
            // value, numbers included, becomes a plain text field.
            if (value instanceof File) {
                File file = (File) value;
                body.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(OCTET_STREAM, file));
            } else {
                body.addFormDataPart(entry.getKey(), String.valueOf(value));
            }
        }
        send(newBuilder(requestInfo).post(body.build()), requestInfo, callback);
    }

    public void requestOther(RequestInfo requestInfo, ResultCallback callback) {
        // Any type other than TYPE_PUT (48) is sent as DELETE, and both carry the same form body
        // that POST uses.
        String method = requestInfo.getRequestType() == RequestInfo.TYPE_PUT ? "PUT" : "DELETE";
        send(newBuilder(requestInfo).method(method, formBody(requestInfo)), requestInfo, callback);
    }

    /** Cancels every request the view started; their callbacks then report the cancel. */
    public void detach(LoadView view) {
        k.w.a.b.p().cancelTag(view);
    }

    public void shutdown() {
        k.w.a.b.p().cancelAll();
    }

    private Request.Builder newBuilder(RequestInfo requestInfo) {
        return new Request.Builder().url(HttpManager.getInstance().resolveUrl(requestInfo.getUrl()));
    }

    /**
     * With no parameters, this gives an empty form body rather than no body.
     */
    private static RequestBody formBody(RequestInfo requestInfo) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : requestInfo.getParams().entrySet()) {
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return body.build();
    }

    private void send(Request.Builder builder, RequestInfo requestInfo, ResultCallback callback) {
        // The tag must be set here, before build, because a built Request cannot be changed.
        Request request = builder.tag(requestInfo.tag).build();
        // Only the method and full URL are logged, never the body or the parameters.
        if (HttpManager.getInstance().isDebug()) {
            Log.d("NetworkDispatcher", "--> " + request.method() + " " + request.url());
        }
        k.w.a.b.p().execute(request, new ResponseHandler(callback, requestInfo));
    }
}
