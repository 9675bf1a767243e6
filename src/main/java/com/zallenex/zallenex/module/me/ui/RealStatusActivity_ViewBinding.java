/*
 * Connects RealStatusActivity to its layout. The icon and two text views are looked up under a
 * root view and stored in the activity's fields, and the tv_save view gets a click listener that
 * calls onViewClicked. The save view is kept so that unbind can detach its listener and drop the
 * references; a second unbind throws.
 */
package com.zallenex.zallenex.module.me.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class RealStatusActivity_ViewBinding implements Unbinder {
    private RealStatusActivity target;

    /**
     * Held only so unbind can remove the listener, since the activity has no field for this view.
     */
    private View saveView;

    @UiThread
    public RealStatusActivity_ViewBinding(RealStatusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealStatusActivity_ViewBinding(final RealStatusActivity target, View source) {
        this.target = target;

        target.ivRealSatusImg = Utils.findRequiredViewAsType(source, R.id.iv_real_satus_img, "field 'ivRealSatusImg'", ImageView.class);
        target.tvRealStatusName = Utils.findRequiredViewAsType(source, R.id.tv_real_status_name, "field 'tvRealStatusName'", TextView.class);
        target.tvRealStatusDes = Utils.findRequiredViewAsType(source, R.id.tv_real_status_des, "field 'tvRealStatusDes'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        saveView = view;
        // The debouncing listener drops further clicks until the main thread has handled the first
        // one, so a double tap calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RealStatusActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRealSatusImg = null;
        target.tvRealStatusName = null;
        target.tvRealStatusDes = null;

        saveView.setOnClickListener(null);
        saveView = null;
    }
}
