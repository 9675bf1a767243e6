// Stand-in for the GDT SDK's unified native load listener (com.qq.e.ads.nativ.NativeADUnifiedListener).
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
