/*
 * Lets the user drag the first non-header child down when that child cannot scroll further up,
 * bringing a header in from above by the same amount, then either holds the header at full height
 * for a refresh or animates back. onInterceptTouchEvent decides when a drag begins and
 * onTouchEvent follows it at half the finger's speed. moveTo and animateTo move both views by
 * translation, and state records the phase so each header callback fires once. The caller must end
 * each refresh with refreshFinish, since nothing else springs back from MOVE_REFRESH.
 */
package me.winds.widget.cluster.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh container for one scrolling child. Pulling down while the child is at its top
 * drags it down under a DeafultRefreshView header (made on the first pull); releasing past the
 * header height starts a refresh (OnRefreshListener.onRefresh) and refreshFinish() springs the child back.
 */
public class NestedRefreshLayout extends FrameLayout {

    private static final float DRAG_RATE = 0.5f;

    public IPullRefreshView refreshView;
    public View header;
    public OnRefreshListener listener;
    /**
     * Phase of the pull: GONE at rest, MOVE_PULL below the threshold, MOVE_WAIT_REFRESH past it,
     * MOVE_REFRESH while refreshing and MOVE_SRPINGBACK while returning.
     */
    public IPullRefreshView.State state = IPullRefreshView.State.GONE;

    private final int touchSlop;
    /**
     * Both the pull distance that starts a refresh and the header's height: 56 dp, which is 168 px
     * at density 3.
     */
    private final int headerHeight;
    private float downX;
    private float downY;
    /**
     * Current translation of the content, kept so the release decision and the next animation
     * start from where the content really is.
     */
    private float lastOffset;
    private boolean dragging;
    private int lastDownX;

    public NestedRefreshLayout(Context context) {
        this(context, null);
    }

    public NestedRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (56 * getResources().getDisplayMetrics().density);
    }

    /**
     * The header is made on the first pull.
     */
    private void ensureHeader() {
        // The header starts one header height above the top, so it is hidden, and goes in at index
        // 0 so it draws beneath the content; getTarget skips it.
        if (header == null) {
            DeafultRefreshView defaultView = new DeafultRefreshView(getContext());
            refreshView = defaultView;
            header = defaultView;
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
            header.setTranslationY(-headerHeight);
            addView(header, 0, params);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * X of the last touch down, in this layout's coordinates.
     */
    public int getLastDownX() {
        return lastDownX;
    }

    private View getTarget() {
        // Returns the first child that is not the header, so the layout finds the same content
        // whether or not the header has been added yet.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = getTarget();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastDownX = (int) ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A drag starts only when no refresh is running, the finger has moved down past
                // the touch slop and more vertically than sideways, and the child cannot scroll
                // up; otherwise the events stay with the child.
                if (state != IPullRefreshView.State.MOVE_REFRESH && target != null && dy > touchSlop
                        && Math.abs(dy) > Math.abs(ev.getX() - downX) && !target.canScrollVertically(-1)) {
                    dragging = true;
                    // Moves the origin to this point so the pull starts from zero instead of
                    // jumping by the slop.
                    downY = ev.getY();
                    ensureHeader();
                }
                break;
            default:
                break;
        }
        // Once this is true, the event is taken from the child and later events go to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for a down event keeps the rest of the gesture coming here when
                // no child consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging && header != null) {
                    // Moves the content half the finger distance and never below zero: a 300 px
                    // drag moves it 150 px, and dragging back above the start holds it at 0.
                    moveTo(Math.max(0, (ev.getY() - downY) * DRAG_RATE));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A release at or past the header height starts a refresh; anything less
                    // springs back, and CANCEL is handled the same way as UP.
                    if (lastOffset >= headerHeight) {
                        startRefresh();
                    } else {
                        springBack();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void moveTo(float offset) {
        lastOffset = offset;
        View target = getTarget();
        if (target != null) {
            target.setTranslationY(offset);
        }
        // The header's bottom edge stays on the content's top edge: offset 0 puts it at
        // -headerHeight, fully hidden.
        header.setTranslationY(offset - headerHeight);
        // The second argument is the pull fraction: offset 84 with a 168 px header gives 0.5, and
        // it passes 1 beyond the threshold.
        refreshView.onPull(offset, offset / headerHeight);
        // The state checks make showReadyToRelease and showPulling fire once each time the
        // threshold is crossed, not on every move.
        if (offset >= headerHeight) {
            if (state != IPullRefreshView.State.MOVE_WAIT_REFRESH) {
                state = IPullRefreshView.State.MOVE_WAIT_REFRESH;
                refreshView.showReadyToRelease();
            }
        } else if (state != IPullRefreshView.State.MOVE_PULL) {
            state = IPullRefreshView.State.MOVE_PULL;
            refreshView.showPulling();
        }
    }

    private void startRefresh() {
        // MOVE_REFRESH is set first so onInterceptTouchEvent refuses new drags while the refresh
        // runs.
        state = IPullRefreshView.State.MOVE_REFRESH;
        // Animates to exactly the header height, so the whole header stays in view during the
        // refresh.
        animateTo(headerHeight, null);
        refreshView.showRefreshing();
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void springBack() {
        state = IPullRefreshView.State.MOVE_SRPINGBACK;
        // The end action returns to GONE and resets the header only after the 200 ms animation, so
        // the finished state stays visible while the header slides away.
        animateTo(0, new Runnable() {
            @Override
            public void run() {
                state = IPullRefreshView.State.GONE;
                refreshView.reset();
            }
        });
    }

    /**
     * Ends a refresh: the header shows it is done and the content moves back up.
     */
    public void refreshFinish() {
        // Does nothing before the first pull or when already at rest, so extra calls have no
        // effect.
        if (state == IPullRefreshView.State.GONE || header == null) {
            return;
        }
        refreshView.showRefreshFinished();
        springBack();
    }

    private void animateTo(float offset, final Runnable end) {
        // Starts from lastOffset, so an animation picks up where the finger or an earlier
        // animation left the content.
        ValueAnimator animator = ValueAnimator.ofFloat(lastOffset, offset);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Updates lastOffset on each frame, keeping it equal to the content's real offset
                // for the next drag or animation.
                lastOffset = value;
                View target = getTarget();
                if (target != null) {
                    target.setTranslationY(value);
                }
                header.setTranslationY(value - headerHeight);
            }
        });
        if (end != null) {
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    end.run();
                }
            });
        }
        animator.start();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
