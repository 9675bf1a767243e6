/*
 * Stand-in for the obfuscated OkGo-like HTTP library (k.w.a.*), which is not served on Maven
 * Central: a small working replacement over okhttp3. k.w.a.b is the library's entry point;
 * p() returns the shared instance and n() its cookie jar, as the app's code calls them.
 */
package k.w.a;

import java.io.IOException;

import k.w.a.j.a;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class b {

    private static volatile b instance;

    private final a cookieJar = new a();
    private OkHttpClient client;

    public static b p() {
        if (instance == null) {
            synchronized (b.class) {
                if (instance == null) {
                    instance = new b();
                }
            }
        }
        return instance;
    }

    /** The cookie jar every client of this library shares. */
    public a n() {
        return cookieJar;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().cookieJar(cookieJar).build();
        }
        return client;
    }

    /** Uses the given client, with this library's cookie jar. */
    public synchronized b setOkHttpClient(OkHttpClient okHttpClient) {
        client = okHttpClient.newBuilder().cookieJar(cookieJar).build();
        return this;
    }

    /**
     * Runs the request on OkHttp's threads and hands the outcome to the callback on the main
     * thread: c() with the body text for any HTTP answer, b() when no answer came.
     */
    public void execute(Request request, final k.w.a.f.e callback) {
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final k.w.a.k.b<String> response = k.w.a.k.b.error(call, null, e);
                k.w.a.m.b.j(new Runnable() {
                    @Override
                    public void run() {
                        callback.b(response);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response rawResponse) {
                final k.w.a.k.b<String> response;
                try {
                    ResponseBody body = rawResponse.body();
                    MediaType type = body == null ? null : body.contentType();
                    String text = body == null ? "" : body.string();
                    // The body is read once here; the raw response keeps a copy so it can be read again.
                    Response kept = rawResponse.newBuilder().body(ResponseBody.create(type, text)).build();
                    response = k.w.a.k.b.success(text, call, kept);
                } catch (IOException e) {
                    final k.w.a.k.b<String> error = k.w.a.k.b.error(call, rawResponse, e);
                    k.w.a.m.b.j(new Runnable() {
                        @Override
                        public void run() {
                            callback.b(error);
                        }
                    });
                    return;
                }
                k.w.a.m.b.j(new Runnable() {
                    @Override
                    public void run() {
                        callback.c(response);
                    }
                });
            }
        });
    }

    /** Cancels the queued and running requests built with this tag. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        OkHttpClient c = getOkHttpClient();
        for (Call call : c.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : c.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void cancelAll() {
        getOkHttpClient().dispatcher().cancelAll();
    }
}
