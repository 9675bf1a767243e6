/*
 * Binds the fragment's RecyclerView and NestedRefreshLayout fields to the views with those ids in
 * the inflated layout, failing if either is missing, and clears both fields on unbind.
 */
package com.zallenex.zallenex.module.me.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class MeWorksFragment_ViewBinding implements Unbinder {
	private MeWorksFragment target;
	
	@UiThread
	public MeWorksFragment_ViewBinding(MeWorksFragment target, View source) {
		this.target = target;
		
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
		target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		MeWorksFragment target = this.target;
		// A second unbind throws, because the first call sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.mRecyclerView = null;
		target.mNestedRefreshLayout = null;
	}
}
