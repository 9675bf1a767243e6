/*
 * Finds the indicator and the view pager (id s_view_pager) in the host fragment's inflated view
 * and assigns them to its fields, then clears both fields on unbind.
 */
package com.zallenex.zallenex.module.home.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchVideoFragment_ViewBinding implements Unbinder {
    private SearchVideoFragment fragment;

    @UiThread
    public SearchVideoFragment_ViewBinding(SearchVideoFragment target, View source) {
        this.fragment = target;
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchVideoFragment fragment = this.fragment;
        // A second unbind throws instead of doing nothing.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        fragment.mIndicator = null;
        fragment.mViewPager = null;
    }
}
