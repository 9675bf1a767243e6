/*
 * Connects OnLineDialog's two bound fields to views in its inflated layout and clears them again.
 * Construction looks up each id in source and requires the view to exist with the expected type.
 * unbind nulls both fields and the target, and a second call throws because the bindings are
 * already cleared.
 */
package com.zallenex.zallenex.module.live.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OnLineDialog_ViewBinding implements Unbinder {
    private OnLineDialog target;

    @UiThread
    public OnLineDialog_ViewBinding(OnLineDialog target, View source) {
        this.target = target;

        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnLineDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndicator = null;
        target.mViewPager = null;
    }
}
