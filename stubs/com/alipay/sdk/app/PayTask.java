// Stand-in for Alipay SDK's PayTask (billing service): every payment answers "not paid" (the user-cancel
// status 6001) unless a test has set another answer with answerForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Status of a payment the user did not complete. */
    public static final String STATUS_NOT_PAID = "6001";

    private static String sTestStatus;
    private static String sTestResult;

    public PayTask(Activity activity) {
    }

    /** For tests only: the next payments answer this status and result; (null, null) restores "not paid". */
    public static synchronized void answerForTest(String resultStatus, String result) {
        sTestStatus = resultStatus;
        sTestResult = result;
    }

    private static synchronized String[] answer() {
        if (sTestStatus == null) {
            return new String[]{STATUS_NOT_PAID, ""};
        }
        return new String[]{sTestStatus, sTestResult == null ? "" : sTestResult};
    }

    /** Pays an app order; the map holds resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String[] answer = answer();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answer[0]);
        result.put("result", answer[1]);
        result.put("memo", "");
        return result;
    }

    /** Takes over an Alipay H5 payment page; other URLs are left to the WebView (false). */
    public boolean payInterceptorWithUrl(String url, boolean showLoading, final H5PayCallback callback) {
        if (url == null || !url.contains("alipay.com")) {
            return false;
        }
        final String[] answer = answer();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPayResult(new k.b.c.m.a(answer[0], answer[1]));
                }
            }
        }, "PayTask").start();
        return true;
    }
}
