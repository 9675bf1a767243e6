// Stand-in for LiteAV's TXCloudVideoView (native video renderer): a plain FrameLayout.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * This only removes child views; no native renderer is released here.
     */
    public void onDestroy() {
        removeAllViews();
    }
}
