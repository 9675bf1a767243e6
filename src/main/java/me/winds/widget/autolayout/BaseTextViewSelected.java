/*
 * AppCompatTextView with a selecteds flag that setSelecteds copies into the view's selected state,
 * so state_selected colours and backgrounds follow it.
 */
package me.winds.widget.autolayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view of a choice chip; setSelecteds marks it chosen, so selector colours apply.
 */
public class BaseTextViewSelected extends AppCompatTextView {

    public BaseTextViewSelected(Context context) {
        super(context);
    }

    public BaseTextViewSelected(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTextViewSelected(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This field is public, so setting it directly skips setSelecteds and leaves the selected
     * state unchanged.
     */
    public boolean selecteds;

    public void setSelecteds(boolean selecteds) {
        this.selecteds = selecteds;
        setSelected(selecteds);
    }
}
