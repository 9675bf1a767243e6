// Stand-in for TUIKit's chat title bar (com.tencent.qcloud.tim.uikit.component.TitleBarLayout): a plain row with the title.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarLayout extends LinearLayout {
    private final TextView title;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        addView(title);
    }

    /**
     * TUIKit's setTitle also takes a left/middle/right position; this stub sets its only title.
     */
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public TextView getMiddleTitle() {
        return title;
    }
}
