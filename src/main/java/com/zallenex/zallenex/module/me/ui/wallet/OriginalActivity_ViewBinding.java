/*
 * Wires OriginalActivity's views and click handlers to its layout and clears them again. The
 * constructor looks up the four bound views and assigns them to the activity's fields, then puts
 * debouncing click listeners on the type and time rows that forward to onViewClicked. unbind nulls
 * those fields, detaches both listeners and can run only once.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;
import com.zallenex.zallenex.util.MyRecyclerView;

public class OriginalActivity_ViewBinding implements Unbinder {
    /**
     * Kept only to be cleared in unbind; a null value marks the bindings as already released.
     */
    private OriginalActivity activity;
    private View screeningTypeView;
    private View screeningTimeView;

    @UiThread
    public OriginalActivity_ViewBinding(OriginalActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OriginalActivity_ViewBinding(final OriginalActivity target, View source) {
        activity = target;

        // findRequiredViewAsType fails when an id is missing or has another view type, so the
        // layout must contain all four views.
        target.tvOriginalAmount = Utils.findRequiredViewAsType(source, R.id.tv_original_amount, "field 'tvOriginalAmount'", TextView.class);
        target.tvScreeningType = Utils.findRequiredViewAsType(source, R.id.tv_screening_type, "field 'tvScreeningType'", TextView.class);
        target.tvScreeningTime = Utils.findRequiredViewAsType(source, R.id.tv_screening_time, "field 'tvScreeningTime'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", MyRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_screening_type, "method 'onViewClicked'");
        screeningTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_screening_time, "method 'onViewClicked'");
        screeningTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OriginalActivity target = activity;
        // A second unbind throws because the first one set activity to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.tvOriginalAmount = null;
        target.tvScreeningType = null;
        target.tvScreeningTime = null;
        target.mRecyclerView = null;

        screeningTypeView.setOnClickListener(null);
        screeningTypeView = null;
        screeningTimeView.setOnClickListener(null);
        screeningTimeView = null;
    }
}
