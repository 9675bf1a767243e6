/*
 * Adds a PagerSnapHelper and a scroll listener to a RecyclerView. While it scrolls, each card's
 * height is scaled by its distance from the centre, and once scrolling settles the snapped card
 * becomes currentPosition and is reported if it changed. Set the initial position and listener
 * before attaching, because attaching scrolls to currentPosition at once.
 */
package app.main.common.widget;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a horizontal RecyclerView of cards (sized by CardAdapterHelper) into a pager: one card
 * snaps to the centre, the cards beside it are shown smaller, and the listener hears of each new
 * centred card.
 */
public class CardScaleHelper {

    /** Height scale of a card one card width away from the centre. */
    private static final float SIDE_SCALE = 0.9f;

    public interface PageListener {
        void onPageSelected(int position);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private RecyclerView recyclerView;
    private PageListener pageListener;
    private int currentPosition;

    /**
     * Takes effect only if called before attachToRecyclerView, which scrolls to this position.
     */
    public void setInitialPosition(int position) {
        currentPosition = position;
    }

    public void setOnPageChangeListener(PageListener listener) {
        pageListener = listener;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Scaling runs on every scroll step; the page is only decided when scrolling stops.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateCurrentPosition();
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                scaleCards();
            }
        });
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.scrollToPosition(currentPosition);
        // Posted because the children have no size until the first layout; cards with zero width
        // are skipped anyway.
        recyclerView.post(this::scaleCards);
    }

    private void updateCurrentPosition() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // No layout manager or no snapped view leaves the position unchanged.
        View snapView = layoutManager == null ? null : snapHelper.findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        int position = layoutManager.getPosition(snapView);
        // The listener hears only real changes, not every settle on the same card.
        if (position != currentPosition) {
            currentPosition = position;
            if (pageListener != null) {
                pageListener.onPageSelected(position);
            }
        }
    }

    /** Scales each card by its distance from the list's centre. */
    private void scaleCards() {
        float center = recyclerView.getWidth() / 2f;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            // Unmeasured children would divide by zero below.
            if (child.getWidth() == 0) {
                continue;
            }
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            // A card 300 wide whose centre is 150 from the list centre gives fraction 0.5 and
            // scale 1 - 0.1 x 0.5 = 0.95; at 300 or more away the scale stays at 0.9.
            float fraction = Math.min(1f, Math.abs(childCenter - center) / child.getWidth());
            float scale = 1f - (1f - SIDE_SCALE) * fraction;
            // Only the height is scaled; the width and spacing stay the same.
            child.setScaleY(scale);
        }
    }
}
