// Stand-in for LiteAV's TXLiveBase (native SDK entry): keeps the licence settings; nothing is checked against a server.
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {

    private static final TXLiveBase INSTANCE = new TXLiveBase();

    private String mLicenceUrl;
    private String mLicenceKey;

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key) {
        mLicenceUrl = url;
        mLicenceKey = key;
    }
}
