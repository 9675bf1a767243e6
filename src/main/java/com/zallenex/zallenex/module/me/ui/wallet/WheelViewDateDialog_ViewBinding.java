/*
 * Connects WheelViewDateDialog's wheel fields and its cancel and confirm buttons to views in the
 * inflated layout. The constructor looks up each required view by id and assigns both wheels to
 * the dialog. It routes clicks on both buttons through debouncing listeners to onViewClicked.
 * unbind reverses all of this and may be called only once.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.itheima.wheelpicker.WheelPicker;
import com.zallenex.zallenex.R;

public class WheelViewDateDialog_ViewBinding implements Unbinder {
    private WheelViewDateDialog target;

    /**
     * Kept so that unbind can detach the click listeners later.
     */
    private View cancelView;
    private View determineView;

    @UiThread
    public WheelViewDateDialog_ViewBinding(final WheelViewDateDialog target, View source) {
        this.target = target;

        View view;
        target.WheelPickerYears = Utils.findRequiredViewAsType(source, R.id.wheelPicker_years, "field 'WheelPickerYears'", WheelPicker.class);
        target.WheelPickerMonth = Utils.findRequiredViewAsType(source, R.id.wheelPicker_month, "field 'WheelPickerMonth'", WheelPicker.class);
        view = Utils.findRequiredView(source, R.id.tv_w_cancel, "method 'onViewClicked'");
        cancelView = view;
        // DebouncingOnClickListener filters rapid repeat taps before onViewClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_w_determine, "method 'onViewClicked'");
        determineView = view;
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
        WheelViewDateDialog target = this.target;
        // A null target marks an earlier unbind, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.WheelPickerYears = null;
        target.WheelPickerMonth = null;

        // Removing the listeners stops the buttons from keeping a reference to the dialog after
        // unbinding.
        cancelView.setOnClickListener(null);
        cancelView = null;
        determineView.setOnClickListener(null);
        determineView = null;
    }
}
