// Stand-in for WeBank's HTTP logging interceptor (com.webank.mbank.wehttp2.WeLog), part of the vendor SDKs'
// network layer. Keeps the ProGuard-renamed members the app calls: e_5 level, c_3 printer, b log tags,
// m(level), n(printer), j(log response), k(log tags); b tag provider, c printer, g default printer.
package com.webank.mbank.wehttp2;

import android.util.Log;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class WeLog implements Interceptor {

    public enum Level {
        NONE, HEADERS, BODY
    }

    /** Names the log lines of a request. */
    public interface b {
        String a(HttpUrl url, Object tag);
    }

    /** Prints one log line. */
    public interface c {
        void log(String message);
    }

    public interface Logger extends c {
    }

    public static final c g = new c() {
        @Override
        public void log(String message) {
            Log.i("WeHttp", message);
        }
    };

    public volatile Level e_5 = Level.NONE;
    public volatile c c_3 = g;
    public volatile boolean b;
    private volatile boolean logResponse;

    public void m(Level level) {
        e_5 = level;
    }

    public void n(c printer) {
        c_3 = printer;
    }

    public void j(boolean logResponse) {
        this.logResponse = logResponse;
    }

    public void k(boolean logTags) {
        b = logTags;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (e_5 == Level.NONE) {
            return chain.proceed(request);
        }
        c_3.log("--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            c_3.log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long ms = (System.nanoTime() - start) / 1000000L;
        c_3.log("<-- " + response.code() + " " + response.request().url() + " (" + ms + "ms)");
        if (e_5 == Level.BODY || logResponse) {
            c_3.log(response.peekBody(64 * 1024).string());
        }
        return response;
    }
}
