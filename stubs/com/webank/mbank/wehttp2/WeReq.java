// Stand-in for WeBank's HTTP request handle (com.webank.mbank.wehttp2.WeReq), part of the vendor SDKs' network
// layer. Keeps the ProGuard-renamed callback the app implements (a: failed, b: succeeded, c: started). Plain:
// the request classes of the stand-in SDKs send JSON over HttpURLConnection through post(), and the answer is
// handed back on the main thread.
package com.webank.mbank.wehttp2;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class WeReq {

    public enum ErrType {
        LOCAL, NETWORK, SERVER
    }

    /**
     * Request callback: a failed, b succeeded, c started, then onFinish. The app calls these also
     * by their plain names (onFailed, onSuccess, onStart).
     */
    public interface a<T> {
        void a(WeReq req, ErrType errType, int code, String msg, IOException e);

        void b(WeReq req, T response);

        void c(WeReq req);

        void onFinish();

        default void onFailed(WeReq req, ErrType errType, int code, String msg, IOException e) {
            a(req, errType, code, msg, e);
        }

        default void onSuccess(WeReq req, T response) {
            b(req, response);
        }

        default void onStart(WeReq req) {
            c(req);
        }
    }

    /** Request callback by plain names. */
    public abstract static class Callback<T> implements a<T> {
        @Override
        public final void a(WeReq req, ErrType errType, int code, String msg, IOException e) {
            onFailed(req, errType, code, msg, e);
        }

        @Override
        public final void b(WeReq req, T response) {
            onSuccess(req, response);
        }

        @Override
        public final void c(WeReq req) {
            onStart(req);
        }

        @Override
        public void onStart(WeReq req) {
        }

        @Override
        public abstract void onSuccess(WeReq req, T response);

        @Override
        public abstract void onFailed(WeReq req, ErrType errType, int code, String msg, IOException e);

        @Override
        public void onFinish() {
        }
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private volatile boolean canceled;
    private Future<?> future;

    private WeReq(String url) {
        this.url = url;
    }

    public String url() {
        return url;
    }

    public void cancel() {
        canceled = true;
        if (future != null) {
            future.cancel(true);
        }
    }

    /** Posts body as JSON to url and parses the answer into type. */
    public static <T> WeReq post(String url, Object body, final Class<T> type, final a<T> callback) {
        final WeReq req = new WeReq(url);
        final String json = new Gson().toJson(body);
        callback.c(req);
        req.future = EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(req.url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(json.getBytes(StandardCharsets.UTF_8));
                    }
                    final int status = conn.getResponseCode();
                    InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                    final String text = read(in);
                    conn.disconnect();
                    if (status < 200 || status >= 300) {
                        deliver(req, callback, ErrType.SERVER, status, "HTTP " + status, null, null);
                        return;
                    }
                    T response;
                    try {
                        response = new Gson().fromJson(text, type);
                    } catch (RuntimeException e) {
                        deliver(req, callback, ErrType.LOCAL, -1, "bad response: " + e.getMessage(), null, null);
                        return;
                    }
                    deliver(req, callback, null, 0, null, null, response);
                } catch (IOException e) {
                    deliver(req, callback, ErrType.NETWORK, -1, e.getMessage(), e, null);
                }
            }
        });
        return req;
    }

    private static <T> void deliver(final WeReq req, final a<T> callback, final ErrType errType, final int code,
                                    final String msg, final IOException e, final T response) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (req.canceled) {
                    return;
                }
                if (errType != null) {
                    callback.a(req, errType, code, msg, e);
                } else {
                    callback.b(req, response);
                }
                callback.onFinish();
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1) {
            buf.write(b, 0, n);
        }
        in.close();
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }
}
