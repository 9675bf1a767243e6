/*
 * Binds the fragment's RecyclerView and HintSideBar fields from the inflated view, failing if an
 * id is missing or has the wrong type, and clears them again on unbind.
 */
package com.zallenex.zallenex.module.im.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;
import com.zallenex.zallenex.widget.HintSideBar;

public class HintSideBarFragment_ViewBinding implements Unbinder {
    private HintSideBarFragment target;

    @UiThread
    public HintSideBarFragment_ViewBinding(HintSideBarFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.hintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'hintSideBar'", HintSideBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HintSideBarFragment target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to views that are gone.
        target.mRecyclerView = null;
        target.hintSideBar = null;
    }
}
