/*
 * Stand-in for the obfuscated OkGo-like HTTP library (k.w.a.*): the cookie jar. a() returns its
 * cookie store.
 */
package k.w.a.j;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class a implements CookieJar {

    private final b store = new b();

    public b a() {
        return store;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        store.save(cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return store.b(url);
    }
}
