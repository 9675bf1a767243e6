// Stand-in for the GDT SDK's express2 ad (com.qq.e.ads.nativ.express2.NativeExpressADData2); the stand-in's ads
// are built by NativeExpressAD2.
package com.qq.e.ads.nativ.express2;

import android.view.View;

public interface NativeExpressADData2 {
    void setAdEventListener(AdEventListener listener);

    void setMediaListener(MediaEventListener listener);

    void render();

    View getAdView();

    void destroy();
}
