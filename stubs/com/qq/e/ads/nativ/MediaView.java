// Stand-in for the GDT SDK's video holder (com.qq.e.ads.nativ.MediaView): a plain layout; the stand-in's ads
// are image ads, so nothing is ever played in it.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
