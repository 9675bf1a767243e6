// Stand-in for the GDT SDK's express2 video listener (com.qq.e.ads.nativ.express2.MediaEventListener).
package com.qq.e.ads.nativ.express2;

public interface MediaEventListener {
    void onVideoCache();

    void onVideoStart();

    void onVideoResume();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError();
}
