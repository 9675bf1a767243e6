/*
 * A CircleCornerButton subclass that adds no behaviour; each of its constructors only forwards its
 * arguments to the parent.
 */
package com.zj.zjdsp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zj.zjdsp.widget.CircleCornerButton;

public class SkipButton extends CircleCornerButton {

    public SkipButton(@NonNull Context context) {
        super(context);
    }

    public SkipButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SkipButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
