package app.http.client;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import k.c0.c.b.Cookie;

/**
 * Wraps a Cookie so equals and hashCode compare selected fields instead of object identity, which
 * lets cookies be deduplicated in collections.
 */
public class CookieKey {

    private Cookie cookie;

    public CookieKey(Cookie cookie) {
        this.cookie = cookie;
    }

    public static List<CookieKey> wrap(Collection<Cookie> cookies) {
        List<CookieKey> rst = new ArrayList<>(cookies.size());
        for (Cookie cookie : cookies) {
            rst.add(new CookieKey(cookie));
        }
        return rst;
    }

    public Cookie getCookie() {
        return cookie;
    }

    @Override

    public boolean equals(Object obj) {
        if (!(obj instanceof CookieKey)) return false;

        CookieKey other = (CookieKey) obj;
        Cookie c2 = other.cookie;
        return c2.n().equals(cookie.n())
                && c2.i().equals(cookie.i())
                && c2.q().equals(cookie.q())
                && c2.s() == cookie.s()
                && c2.k() == cookie.k();
    }

    @Override
    public int hashCode() {
        // This uses the same five fields as equals, so equal keys always hash equally. The seed is
        // 17 and each field adds value*31.
        int hashCode = 17;
        hashCode = hashCode * 31 + cookie.n().hashCode();
        hashCode = hashCode * 31 + cookie.i().hashCode();
        hashCode = hashCode * 31 + cookie.q().hashCode();
        hashCode = hashCode * 31 + (cookie.s() ? 0 : 1);
        hashCode = hashCode * 31 + (cookie.k() ? 0 : 1);
        return hashCode;
    }
}
