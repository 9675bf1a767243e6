// Stand-in for the Mintegral SDK's splash show listener (com.mbridge.msdk.out.MBSplashShowListener).
package com.mbridge.msdk.out;

public interface MBSplashShowListener {
    void onShowSuccessed();

    void onShowFailed(String msg);

    void onAdClicked();

    void onDismiss(int type);

    void onAdTick(long millisUntilFinished);
}
