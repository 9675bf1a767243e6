/*
 * Binds BookActivity's views for ButterKnife: the constructor finds each required view in the
 * given root, stores it in the activity's public fields, and sends clicks from five views to
 * onViewClicked through debouncing listeners. unbind undoes this by clearing the fields and
 * detaching the listeners, and calling it a second time throws.
 */
package com.zallenex.zallenex.module.im.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;
import com.zallenex.zallenex.widget.HintSideBar;

public class BookActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private BookActivity target;
    /**
     * Each clickable view is kept here so unbind can remove its listener; ll_pick_group and
     * tv_selected_number have no field on the activity, so these are the only references to them.
     */
    private View titleRightView;
    private View searchView;
    private View allSelectedView;
    private View pickGroupView;
    private View selectedNumberView;

    @UiThread
    public BookActivity_ViewBinding(BookActivity target) {
        // This form binds against the window's decor view, so the activity's layout must already
        // be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookActivity_ViewBinding(final BookActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        titleRightView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are found and cast in one step.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.hintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'hintSideBar'", HintSideBar.class);
        target.llMultiSelect = Utils.findRequiredViewAsType(source, R.id.ll_multi_select, "field 'llMultiSelect'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_all_selected, "field 'ivAllSelected' and method 'onViewClicked'");
        target.ivAllSelected = Utils.castView(view, R.id.iv_all_selected, "field 'ivAllSelected'", ImageView.class);
        allSelectedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view and tv_selected_number only get click listeners; the activity keeps no field
        // for them.
        view = Utils.findRequiredView(source, R.id.ll_pick_group, "method 'onViewClicked'");
        pickGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_selected_number, "method 'onViewClicked'");
        selectedNumberView = view;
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
        BookActivity target = this.target;
        // A second unbind throws here, because target was set to null by the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitleRight = null;
        target.etSearch = null;
        target.mRecyclerView = null;
        target.hintSideBar = null;
        target.llMultiSelect = null;
        target.ivAllSelected = null;
        // Removing the listeners means the views no longer reference the activity through target.
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        allSelectedView.setOnClickListener(null);
        allSelectedView = null;
        pickGroupView.setOnClickListener(null);
        pickGroupView = null;
        selectedNumberView.setOnClickListener(null);
        selectedNumberView = null;
    }
}
