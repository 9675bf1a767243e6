/*
 * A LinearLayout row that reveals a menu by scrolling its own content left by up to menuWidth, the
 * measured width of the child named by a layout attribute. Horizontal drags scroll the row with
 * the finger, clamped to [0, menuWidth]. On release, an OverScroller animates the row fully open
 * or closed, and computeScroll applies each frame. The public state field tracks the gesture and
 * is reset to open or closed whenever a redraw finds the row at either end. Drags that are mostly
 * vertical are declined and scroll nothing.
 */
package com.zallenex.zallenex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

import com.zallenex.zallenex.R;

public class SwipeMenuLayout extends LinearLayout {

    /**
     * Position of the last ACTION_DOWN in view coordinates; drags are measured from it to tell
     * horizontal movement from vertical.
     */
    private int downX;
    private int downY;
    /**
     * X of the previous move event; each accepted move scrolls by the difference from it.
     */
    private int lastX;
    /**
     * Down position in screen coordinates, compared with the release position to decide whether
     * the row opens.
     */
    private int rawDownX;
    private int pendingOffset;

    /**
     * 菜单宽度（contentView 的测量宽度）
     */
    private int menuWidth;

    /**
     * Starts closed; it is set during moves and by computeScroll at either end, and read on
     * release to choose between opening and closing.
     */
    public int state = STATE_CLOSE;
    public static final int STATE_CLOSE = 0x0;
    public static final int STATE_OPEN = 0x1;
    public static final int STATE_SWIPING_LEFT = 0x2;
    public static final int STATE_SWIPING_RIGHT = 0x3;

    private View contentView;
    private int contentViewId;
    private OverScroller scroller;
    /**
     * A release with less horizontal movement than this system distance, on a closed row, is
     * passed to LinearLayout's own handling.
     */
    private int touchSlop;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        configuration.getScaledMaximumFlingVelocity();
        configuration.getScaledMinimumFlingVelocity();

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.SwipeMenuLayout);
        // Reads the first attribute of the SwipeMenuLayout styleable, or 0 when it is absent, in
        // which case no contentView is looked up.
        contentViewId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
    }

    public boolean isFullyClosed() {
        return getScrollX() <= 0;
    }

    /**
     * True once the content has scrolled at least the menu width, including past it.
     */
    public boolean isFullyOpen() {
        return getScrollX() >= menuWidth;
    }

    public void smoothClose() {
        // Scrolls from the current offset back to 0 over 300 ms; invalidate triggers a redraw,
        // which calls computeScroll for each step.
        scroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the animation has finished, which ends the chain
        // of postInvalidate calls.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }

        // Runs on every redraw, animated or not, so a row resting at either end reports OPEN or
        // CLOSE; between the ends the last swipe state is kept.
        if (isFullyOpen()) {
            state=STATE_OPEN;
        }else if(isFullyClosed()){
            state=STATE_CLOSE;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        //在onFinishInflate方法中，获取指定对应的contentView的id
        if (contentViewId != 0) {
            contentView = findViewById(contentViewId);
        }

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // contentView must be found by onFinishInflate before the first layout, because its
        // measured width becomes the limit for opening.
        menuWidth = contentView.getMeasuredWidth();
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec,heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                lastX = (int) event.getX();
                rawDownX = (int) event.getRawX();
                String s = "x=" + getScaleX() + "  y=" + getScaleY() + "mDownX=" + downX + "mDownY=" + downY+"event.getRawX()"+event.getRawX();
                //可添加内容除侧滑事件
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                int distanceX = (int) (downX - event.getX());
                int distanceY = (int) (downY - event.getY());
                // A move with more vertical than horizontal travel since the down is declined and
                // scrolls nothing.
                if (Math.abs(distanceY) > Math.abs(distanceX)) {
                    return false ;
                }

                // Positive when the finger moved left since the last move, which scrolls the
                // content left to open the row. Example with menuWidth 300: scrollX 250 plus
                // offset 80 would pass 300, so the row is set to 300 and marked OPEN.
                int offset = (int) (lastX - event.getX());
                if (offset > 0) { // 向左拖动,之前是关闭状态,现在是正打开状态  [0,menuWidth]
                    this.state = SwipeMenuLayout.STATE_SWIPING_LEFT;
                    if (offset >= menuWidth) {
                        scrollTo(menuWidth, 0);
                        this.state = SwipeMenuLayout.STATE_OPEN;
                        return super.onTouchEvent(event);
                    }else if (getScrollX() + offset >= menuWidth) { // 超出菜单宽度,直接完全打开
                        scrollTo(menuWidth, 0);
                        this.state = SwipeMenuLayout.STATE_OPEN;
                        return super.onTouchEvent(event);
                    }
                } else if (offset < 0) { //向右拖动
                    this.state = SwipeMenuLayout.STATE_SWIPING_RIGHT;
                    // Example: scrollX 30 plus offset -50 would go below 0, so the row snaps to 0
                    // and is marked CLOSE.
                    if (getScrollX() + offset <= 0) { //关闭
                        scrollTo(0, 0);
                        this.state = SwipeMenuLayout.STATE_CLOSE;
                        return super.onTouchEvent(event);
                    }
                }
                // Within bounds the row follows the finger; an offset of 0 leaves both the scroll
                // and the state unchanged.
                scrollBy(offset, 0);
                lastX = (int) event.getX();
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                String s1 = "11111x=" + getScaleX() + "  y=" + getScaleY() + "mDownX=" + downX + "mDownY=" + downY+"event.getRawX()"+event.getRawX();
                // A menu is opened only if the last move was leftwards or the menu is fully open,
                // and the finger travelled more than 50 px leftwards overall in screen coordinates;
                // otherwise the menu closes.
                if ((this.state == STATE_SWIPING_LEFT || isFullyOpen()) && (rawDownX-event.getRawX())>50) {
                    // Animates from the current offset to menuWidth over 1000 ms; computeScroll
                    // advances it frame by frame.
                    scroller.startScroll(getScrollX(), 0, menuWidth - getScrollX(), 0, 1000);
                    invalidate();
                } else if (this.state == STATE_SWIPING_RIGHT || this.state == STATE_OPEN) {
                    smoothClose();
                } else {
                    smoothClose();
                }
                // startScroll has not moved the row yet, so a release with less than touchSlop
                // horizontal movement on a row that was closed goes to LinearLayout; any other
                // release is consumed here.
                return Math.abs((downX - event.getX())) < touchSlop && isFullyClosed() ? super.onTouchEvent(event) : true;
            default:
                // Other actions, such as extra pointers, are left to LinearLayout.
                return super.onTouchEvent(event);
        }
    }

}
