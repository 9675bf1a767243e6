/*
 * Lays out added tabs in a row with equal weights and tracks the selected index. A tap goes
 * through onTabClick, where the listener may veto it or treat it as a reselect. Otherwise
 * setCurrentItem marks exactly one tab selected, and the listener hears the old tab unselected and
 * then the new one selected. With no listener set, a tap simply selects.
 */
package me.winds.widget.cluster.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom bar of equal-width tabs. A tap asks the listener whether to block the change, then
 * selects the tab and reports it; setCurrentItem selects without reporting.
 */
public class TabBar extends LinearLayout {

    public final List<NormalTabItem> items = new ArrayList<>();
    /**
     * Stays -1 until a tab is selected, which is why the first selection sends no unselect
     * callback.
     */
    public int currentPosition = -1;
    public OnTabSelectListener listener;

    public TabBar(Context context) {
        this(context, null);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public TabBar addItem(final NormalTabItem item) {
        // The position is the index at the time of adding and is captured by the click listener;
        // tabs are only ever appended, so it stays valid.
        final int position = items.size();
        items.add(item);
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(position);
            }
        });
        return this;
    }

    private void onTabClick(int position) {
        int old = currentPosition;
        if (listener != null) {
            if (listener.onInterceptTabSelect(position, old)) {
                return;
            }
            // A reselect is reported only when there is a listener; without one, tapping the
            // current tab just selects it again through setCurrentItem.
            if (position == old) {
                listener.onTabReselected(position);
                return;
            }
        }
        setCurrentItem(position);
        if (listener != null) {
            if (old >= 0) {
                listener.onTabUnselected(old);
            }
            listener.onTabSelected(position, old);
        }
    }

    public void setCurrentItem(int position) {
        // Positions out of range are ignored, leaving the selection unchanged.
        if (position < 0 || position >= items.size()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == position);
        }
        currentPosition = position;
    }

    public int getCount() {
        return items.size();
    }

    public NormalTabItem getItem(int position) {
        return items.get(position);
    }

    public void setOnTabSelectedListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public interface OnTabSelectListener {
        void onTabSelected(int index, int old);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        /**
         * Return true to keep the current tab.
         */
        boolean onInterceptTabSelect(int index, int old);
    }
}
