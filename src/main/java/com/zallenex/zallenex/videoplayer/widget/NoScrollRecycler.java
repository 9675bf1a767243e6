/*
 * Replaces the height spec in onMeasure with a very large AT_MOST bound, so RecyclerView lays out
 * every row and takes their full height.
 */
package com.zallenex.zallenex.videoplayer.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView nested in a scrolling list: it is as tall as all its rows, so it never scrolls
 * itself and the outer list does the scrolling.
 */
public class NoScrollRecycler extends RecyclerView {

    public NoScrollRecycler(@NonNull Context context) {
        super(context);
    }

    public NoScrollRecycler(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollRecycler(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 fits within a MeasureSpec's size bits, which share the int with
        // the two mode bits. The width spec passes through unchanged.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
