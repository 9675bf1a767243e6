/*
 * Adds nothing to BaseViewHolder beyond the constructor, giving the app's adapters one shared
 * holder type.
 */
package com.easyder.wrapper.base;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * View holder of the app's list adapters.
 */
public class BaseRecyclerHolder extends BaseViewHolder {

    public BaseRecyclerHolder(View view) {
        super(view);
    }
}
