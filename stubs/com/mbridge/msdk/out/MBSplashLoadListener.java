// Stand-in for the Mintegral SDK's splash load listener (com.mbridge.msdk.out.MBSplashLoadListener).
package com.mbridge.msdk.out;

public interface MBSplashLoadListener {
    void onLoadSuccessed(int reqType);

    void onLoadFailed(String msg, int reqType);
}
