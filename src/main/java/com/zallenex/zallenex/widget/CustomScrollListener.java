/*
 * Maps RecyclerView scroll states to a boolean: dragging and settling both report true, and idle
 * reports false. A fling therefore reports true twice, once for dragging and once for settling,
 * before the false at rest.
 */
package com.zallenex.zallenex.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells its listener when a list starts moving (true) and when it comes to rest (false).
 */
public class CustomScrollListener extends RecyclerView.OnScrollListener {

    public interface ScrollBackListener {
        void onBack(boolean isShow);
    }

    private final ScrollBackListener listener;

    public CustomScrollListener(ScrollBackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (listener != null) {
            listener.onBack(newState != RecyclerView.SCROLL_STATE_IDLE);
        }
    }
}
