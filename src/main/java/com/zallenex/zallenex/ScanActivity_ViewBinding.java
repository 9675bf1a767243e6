/*
 * Wires ScanActivity's annotated view fields and its click handler to views found under a given
 * root, and undoes that wiring in unbind. The constructor looks up each view by id and fails if a
 * view is absent or has the wrong type. It routes debounced clicks from both the photo button and
 * the title view to onViewClicked, and keeps those two views so unbind can detach their listeners.
 */
package com.zallenex.zallenex;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class ScanActivity_ViewBinding implements Unbinder {
    private ScanActivity target;

    /**
     * Kept only so unbind can clear its click listener.
     */
    private View viewChooseQr;

    private View viewTitle;

    @UiThread
    public ScanActivity_ViewBinding(ScanActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanActivity_ViewBinding(final ScanActivity target, View source) {
        this.target = target;

        View view;
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.dbv = Utils.findRequiredViewAsType(source, R.id.dbv, "field 'dbv'", DecoratedBarcodeView.class);
        target.buttonLed = Utils.findRequiredViewAsType(source, R.id.button_led, "field 'buttonLed'", ImageButton.class);
        target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'titleName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_choose_qr, "field 'ivChooseQr' and method 'onViewClicked'");
        target.ivChooseQr = Utils.castView(view, R.id.iv_choose_qr, "field 'ivChooseQr'", ImageView.class);
        viewChooseQr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTitleView, "method 'onViewClicked'");
        viewTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanActivity target = this.target;
        // A second unbind is rejected, because the first one clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarView = null;
        target.dbv = null;
        target.buttonLed = null;
        target.ivTitleLeft = null;
        target.titleName = null;
        target.ivChooseQr = null;

        // Removing the listeners means the views no longer reach the activity through the
        // anonymous click handlers.
        viewChooseQr.setOnClickListener(null);
        viewChooseQr = null;
        viewTitle.setOnClickListener(null);
        viewTitle = null;
    }
}
