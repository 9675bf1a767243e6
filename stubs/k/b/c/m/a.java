// Stand-in for Alipay SDK's H5 pay result model (billing), under the name the app's code uses:
// a() is the result code, b() the page to return to.
package k.b.c.m;

public class a {

    private final String mResultCode;
    private final String mReturnUrl;

    public a(String resultCode, String returnUrl) {
        mResultCode = resultCode;
        mReturnUrl = returnUrl;
    }

    public String a() {
        return mResultCode;
    }

    public String b() {
        return mReturnUrl;
    }
}
