/*
 * Draws 27 labels in equal slices of its height, and onTouchEvent turns the touch's y into a slice
 * index. The chosen index is shared with onDraw, which paints that label black and the rest grey.
 * The listener gets onChooseLetter only when the index changes, and onNoChooseLetter on lift or
 * cancel.
 */
package com.zallenex.zallenex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical index of the letters A-Z and #: touching or dragging over it reports the letter under
 * the finger, and lifting the finger reports that no letter is chosen.
 */
public class SideBar extends View {

    public interface OnChooseLetterChangedListener {
        void onChooseLetter(String s);

        void onNoChooseLetter();
    }

    /**
     * The name the list screens implement; the same callbacks.
     */
    public interface SideBarListener extends OnChooseLetterChangedListener {
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnChooseLetterChangedListener listener;
    /**
     * -1 means no letter is chosen, so every label is drawn grey.
     */
    private int chosen = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnChooseLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 14 dp per label, 27 × 14 = 378 dp in all. resolveSize lets the parent's spec
        // cap that height.
        int minHeight = (int) (LETTERS.length * 14 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(minHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getHeight() / LETTERS.length;
        paint.setTextSize(cell * 0.7f);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.BLACK : Color.GRAY);
            // Text is 70% of a cell's height, and its baseline sits 20% of a cell above the cell's
            // bottom.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            invalidate();
            if (listener != null) {
                listener.onNoChooseLetter();
            }
            return true;
        }
        int height = getHeight();
        // Example: on a bar 540 px tall, each cell is 20 px, so y = 45 gives 45/540×27 = 2.25,
        // which is index 2, "C". Touches above or below the bar are clamped to "A" or "#".
        int index = height <= 0 ? 0 : (int) (event.getY() / height * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        // A drag that stays within one cell sends no repeated callbacks.
        if (index != chosen) {
            chosen = index;
            invalidate();
            if (listener != null) {
                listener.onChooseLetter(LETTERS[index]);
            }
        }
        return true;
    }
}
