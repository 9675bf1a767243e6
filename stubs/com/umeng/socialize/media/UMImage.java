// Stand-in for Umeng share's UMImage (share service): a thumbnail given by URL or drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String mUrl;
    private final int mResId;

    /**
     * The context is ignored here; the real UMImage uses it to load the image.
     */
    public UMImage(Context context, String url) {
        mUrl = url;
        mResId = 0;
    }

    public UMImage(Context context, int resId) {
        mUrl = null;
        mResId = resId;
    }
}
