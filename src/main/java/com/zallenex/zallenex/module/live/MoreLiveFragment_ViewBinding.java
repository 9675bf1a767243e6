/*
 * Connects MoreLiveFragment's three view fields to their views after inflation and clears them
 * again on unbind. The constructor looks up each id in the inflated view and assigns it to the
 * fragment field. unbind nulls the same fields and the back reference, so it can run only once.
 */
package com.zallenex.zallenex.module.live;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class MoreLiveFragment_ViewBinding implements Unbinder {
    private MoreLiveFragment boundFragment;

    @UiThread
    public MoreLiveFragment_ViewBinding(MoreLiveFragment target, View source) {
        boundFragment = target;
        // findRequiredViewAsType throws if the id is absent from the layout or the view has a
        // different type, so both fragment layouts must contain all three ids.
        target.llMoreLive = Utils.findRequiredViewAsType(source, R.id.ll_more_live, "field 'llMoreLive'", LinearLayout.class);
        target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefresh, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreLiveFragment boundFragment = this.boundFragment;
        // A second unbind finds the back reference already cleared and throws.
        if (boundFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.boundFragment = null;
        boundFragment.llMoreLive = null;
        boundFragment.mNestedRefreshLayout = null;
        boundFragment.mRecyclerView = null;
    }
}
