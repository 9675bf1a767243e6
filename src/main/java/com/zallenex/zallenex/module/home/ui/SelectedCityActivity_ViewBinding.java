/*
 * Binds SelectedCityActivity's annotated fields to views found under a root view. Taps on the
 * search field, the clear icon and the cancel text are routed to onViewClicked through debouncing
 * listeners. Each lookup is required and fails with the field description when a view id is
 * missing. unbind nulls every bound field, detaches the three click listeners and clears the
 * activity reference, so a second call throws IllegalStateException.
 */
package com.zallenex.zallenex.module.home.ui;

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

public class SelectedCityActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can null the activity's fields and detect a repeat call.
     */
    private SelectedCityActivity activity;
    /**
     * The three clickable views are kept separately so unbind can remove their listeners.
     */
    private View etInputSearchView;
    private View ivDelInputSearchView;
    private View tvCancelView;

    @UiThread
    public SelectedCityActivity_ViewBinding(SelectedCityActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SelectedCityActivity_ViewBinding(final SelectedCityActivity activity, View view) {
        this.activity = activity;
        activity.statusBarView = Utils.findRequiredView(view, R.id.status_bar_view, "field 'statusBarView'");
        activity.ivTitleLefts = Utils.findRequiredViewAsType(view, R.id.iv_title_lefts, "field 'ivTitleLefts'", ImageView.class);
        // The description names both the field and the method, so a missing view reports both.
        View view2 = Utils.findRequiredView(view, R.id.et_input_search, "field 'etInputSearch' and method 'onViewClicked'");
        activity.etInputSearch = Utils.castView(view2, R.id.et_input_search, "field 'etInputSearch'", EditText.class);
        etInputSearchView = view2;
        // The debouncing listener drops taps that arrive before it resets, so rapid repeats do not
        // run onViewClicked several times.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                activity.onViewClicked(arg0);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.iv_del_input_search, "field 'ivDelInputSearch' and method 'onViewClicked'");
        activity.ivDelInputSearch = Utils.castView(view3, R.id.iv_del_input_search, "field 'ivDelInputSearch'", ImageView.class);
        ivDelInputSearchView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                activity.onViewClicked(arg0);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        activity.tvCancel = Utils.castView(view4, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                activity.onViewClicked(arg0);
            }
        });
        // Views without click handlers are looked up and cast in one step.
        activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        activity.hintSideBar = Utils.findRequiredViewAsType(view, R.id.hintSideBar, "field 'hintSideBar'", HintSideBar.class);
        activity.llCityList = Utils.findRequiredViewAsType(view, R.id.ll_city_list, "field 'llCityList'", LinearLayout.class);
        activity.mRecyclerViewSearch = Utils.findRequiredViewAsType(view, R.id.mRecyclerView_search, "field 'mRecyclerViewSearch'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the reference into a local and clears the field first, so any later call reaches
        // the exception.
        SelectedCityActivity activity2 = this.activity;
        if (activity2 != null) {
            this.activity = null;
            activity2.statusBarView = null;
            activity2.ivTitleLefts = null;
            activity2.etInputSearch = null;
            activity2.ivDelInputSearch = null;
            activity2.tvCancel = null;
            activity2.mRecyclerView = null;
            activity2.hintSideBar = null;
            activity2.llCityList = null;
            activity2.mRecyclerViewSearch = null;
            // Detaches the listeners so the views no longer call into the activity.
            this.etInputSearchView.setOnClickListener(null);
            this.etInputSearchView = null;
            this.ivDelInputSearchView.setOnClickListener(null);
            this.ivDelInputSearchView = null;
            this.tvCancelView.setOnClickListener(null);
            this.tvCancelView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
