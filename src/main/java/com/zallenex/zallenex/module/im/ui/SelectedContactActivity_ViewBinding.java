/*
 * Connects SelectedContactActivity's annotated view fields to layout views by ID and routes clicks
 * on the select-all icon and the counter to onViewClicked. unbind undoes all of this and may run
 * only once.
 */
package com.zallenex.zallenex.module.im.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

import me.winds.widget.autolayout.BaseTextView;

public class SelectedContactActivity_ViewBinding implements Unbinder {
    private SelectedContactActivity target;

    /**
     * Kept so unbind can detach the click listeners from them.
     */
    private View allSelectedView;
    private View selectedNumberView;

    @UiThread
    public SelectedContactActivity_ViewBinding(SelectedContactActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectedContactActivity_ViewBinding(final SelectedContactActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the ID is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.ivScSearch = Utils.findRequiredViewAsType(source, R.id.iv_sc_search, "field 'ivScSearch'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.etInputScSearch = Utils.findRequiredViewAsType(source, R.id.et_input_sc_search, "field 'etInputScSearch'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_all_selected, "field 'ivAllSelected' and method 'onViewClicked'");
        target.ivAllSelected = Utils.castView(view, R.id.iv_all_selected, "field 'ivAllSelected'", ImageView.class);
        allSelectedView = view;
        // The debouncing listener drops extra clicks that arrive in quick succession, so one tap
        // triggers one create, invite or kick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvAllSe = Utils.findRequiredViewAsType(source, R.id.tv_all_se, "field 'tvAllSe'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_selected_number, "field 'tvSelectedNumber' and method 'onViewClicked'");
        target.tvSelectedNumber = Utils.castView(view, R.id.tv_selected_number, "field 'tvSelectedNumber'", BaseTextView.class);
        selectedNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectedContactActivity target = this.target;
        // Clearing target first makes a second call fail here instead of dereferencing nulls.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivScSearch = null;
        target.mRecyclerView = null;
        target.etInputScSearch = null;
        target.ivAllSelected = null;
        target.tvAllSe = null;
        target.tvSelectedNumber = null;

        // Removing the listeners means the views no longer reference the activity through these
        // anonymous classes.
        allSelectedView.setOnClickListener(null);
        allSelectedView = null;
        selectedNumberView.setOnClickListener(null);
        selectedNumberView = null;
    }
}
