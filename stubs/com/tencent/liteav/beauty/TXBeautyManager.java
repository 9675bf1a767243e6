// Stand-in for LiteAV's TXBeautyManager (native beauty filters): keeps the levels set; no image is processed.
package com.tencent.liteav.beauty;

import android.graphics.Bitmap;

public class TXBeautyManager {

    private int mBeautyStyle;
    private float mBeautyLevel;
    private float mWhitenessLevel;
    private float mRuddyLevel;
    private Bitmap mFilter;
    private float mFilterStrength;

    public void setBeautyStyle(int style) {
        mBeautyStyle = style;
    }

    public void setBeautyLevel(float level) {
        mBeautyLevel = level;
    }

    public void setWhitenessLevel(float level) {
        mWhitenessLevel = level;
    }

    public void setRuddyLevel(float level) {
        mRuddyLevel = level;
    }

    public void setFilter(Bitmap image) {
        mFilter = image;
    }

    public void setFilterStrength(float strength) {
        mFilterStrength = strength;
    }
}
