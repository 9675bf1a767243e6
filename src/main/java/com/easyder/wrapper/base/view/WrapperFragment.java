/*
 * Fragment lifecycle: onCreate registers with EventBus and onDestroy unregisters. onCreateView
 * inflates and binds the layout and may wrap it, and onViewCreated runs initView. isLazyLoad()
 * decides whether loadData runs right after initView or from Fragmentation's onLazyInitView, so it
 * runs in only one of those two places.
 */
package com.easyder.wrapper.base.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of every fragment: inflates getViewLayout(), binds the ButterKnife views, calls initView,
 * then loadData (at once, or the first time the fragment is visible when isLazyLoad()).
 */
public abstract class WrapperFragment extends SupportFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Subscribers.register(this);
    }

    @Override
    public void onDestroy() {
        Subscribers.unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getViewLayout(), container, false);
        // Binding happens before wrapping, so the bindings point into the inflated layout while
        // the returned root may be a frame around it.
        ButterKnife.bind(this, view);
        return wrapContent(view);
    }

    /**
     * Lets a subclass put the content in a frame of its own (the status pages).
     */
    View wrapContent(View content) {
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        if (!isLazyLoad()) {
            loadData(savedInstanceState);
        }
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // onLazyInitView comes from SupportFragment; this check keeps eager fragments from loading
        // twice.
        if (isLazyLoad()) {
            loadData(savedInstanceState);
        }
    }

    public abstract int getViewLayout();

    public void initView(Bundle savedInstanceState) {
    }

    public void loadData(Bundle savedInstanceState) {
    }

    /**
     * True to wait with loadData until the fragment is first visible.
     */
    public boolean isLazyLoad() {
        return false;
    }

    public void showToast(String message) {
        // No toast is shown once the fragment has no context.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
