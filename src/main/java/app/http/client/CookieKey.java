/*
 * Wraps an OkHttp Cookie so that equality and hashing use only its name, domain, path, secure flag
 * and host-only flag, ignoring value and expiry. Two cookies that differ only in value therefore
 * count as the same key, which lets a set or map replace an older cookie with a newer one.
 */
package app.http.client;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public class CookieKey {

    private Cookie cookie;

    public CookieKey(Cookie cookie) {
        this.cookie = cookie;
    }

    /**
     * One key per cookie, in iteration order.
     */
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
        return c2.name().equals(cookie.name())
                && c2.domain().equals(cookie.domain())
                && c2.path().equals(cookie.path())
                && c2.secure() == cookie.secure()
                && c2.hostOnly() == cookie.hostOnly();
    }

    @Override
    public int hashCode() {
        int hashCode = 17;
        hashCode = hashCode * 31 + cookie.name().hashCode();
        hashCode = hashCode * 31 + cookie.domain().hashCode();
        hashCode = hashCode * 31 + cookie.path().hashCode();
        // hashCode folds in exactly the fields that equals compares, keeping the two consistent.
        hashCode = hashCode * 31 + (cookie.secure() ? 0 : 1);
        hashCode = hashCode * 31 + (cookie.hostOnly() ? 0 : 1);
        return hashCode;
    }
}
