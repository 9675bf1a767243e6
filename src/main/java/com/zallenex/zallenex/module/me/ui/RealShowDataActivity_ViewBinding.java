/*
 * Looks up four text views of RealShowDataActivity by id under a root view and stores them in the
 * activity's fields. unbind later nulls those fields so the activity no longer holds them. Binding
 * must happen before the fields are read, and unbind may run only once.
 */
package com.zallenex.zallenex.module.me.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class RealShowDataActivity_ViewBinding implements Unbinder {
    private RealShowDataActivity target;

    @UiThread
    public RealShowDataActivity_ViewBinding(RealShowDataActivity target) {
        // With no explicit root, lookups start from the window's decor view, so the content view
        // must already be in place or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealShowDataActivity_ViewBinding(RealShowDataActivity target, View source) {
        this.target = target;

        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
        target.tvRealType = Utils.findRequiredViewAsType(source, R.id.tv_real_type, "field 'tvRealType'", TextView.class);
        target.tvRealCarId = Utils.findRequiredViewAsType(source, R.id.tv_real_car_id, "field 'tvRealCarId'", TextView.class);
        target.tvRealZp = Utils.findRequiredViewAsType(source, R.id.tv_real_zp, "field 'tvRealZp'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RealShowDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRealName = null;
        target.tvRealType = null;
        target.tvRealCarId = null;
        target.tvRealZp = null;
    }
}
