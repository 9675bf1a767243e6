/*
 * ConstraintLayout with an open flag that setOpen copies into the selected state, so
 * state_selected drawables and colours on the layout and its children follow it.
 */
package me.winds.widget.autolayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ConstraintLayout used as the track of an on/off switch: setOpen marks it selected, so a
 * selector background shows the open state.
 */
public class AutoConstraintLayout extends ConstraintLayout {

    public AutoConstraintLayout(Context context) {
        super(context);
    }

    public AutoConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This field is public, so setting it directly skips setOpen and leaves the selected state
     * unchanged.
     */
    public boolean open;

    public void setOpen(boolean open) {
        this.open = open;
        setSelected(open);
    }

    public boolean isOpen() {
        return open;
    }
}
