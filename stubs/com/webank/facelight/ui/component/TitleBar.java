// Stand-in for the WeBank face SDK's title bar view (com.webank.facelight.ui.component.TitleBar): a plain bar.
package com.webank.facelight.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TitleBar extends LinearLayout {
    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
