/*
 * A CircleCornerButton whose constructors each assign defaultColor after super returns. The value
 * set here therefore replaces whatever the parent constructor stored in that field.
 */
package com.zj.zjdsp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zj.zjdsp.widget.CircleCornerButton;

public class StateButton extends CircleCornerButton {

    public StateButton(@NonNull Context context) {
        super(context);
        defaultColor = "#99FAA810";
    }

    public StateButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        defaultColor = "#99FAA810";
    }

    public StateButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultColor = "#99FAA810";
    }
}
