/*
 * scrollEnabled is combined with the superclass answer in both canScroll checks, so with it false
 * the list reports that it cannot scroll in either direction. Orientation still comes from the
 * superclass.
 */
package com.zallenex.zallenex.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose scrolling can be switched off, for lists nested in a scrolling page.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}
