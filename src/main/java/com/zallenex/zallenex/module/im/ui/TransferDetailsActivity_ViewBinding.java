/*
 * Connects a TransferDetailsActivity to its layout: the constructor looks up twelve views by id
 * and stores them in the activity's fields. It also wires tvTdOk, tvTuihuan and
 * llCollectionDetails to the activity's single onViewClicked handler. Those three views are kept
 * here as well, so unbind can detach their listeners. unbind is meant to run once, and after it
 * every bound field on the activity is null.
 */
package com.zallenex.zallenex.module.im.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

import me.winds.widget.autolayout.BaseTextView;

public class TransferDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here marks the bindings as
     * already released.
     */
    private TransferDetailsActivity target;

    /**
     * Clickable views held only so that unbind can remove the listeners set on them.
     */
    private View viewTdOk;
    private View viewTuihuan;
    private View viewCollectionDetails;

    @UiThread
    public TransferDetailsActivity_ViewBinding(TransferDetailsActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransferDetailsActivity_ViewBinding(final TransferDetailsActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing under source or the view has the wrong
        // class; the quoted text names the field in that error.
        target.ivTd = Utils.findRequiredViewAsType(source, R.id.iv_td, "field 'ivTd'", ImageView.class);
        target.tvTdTitle = Utils.findRequiredViewAsType(source, R.id.tv_td_title, "field 'tvTdTitle'", TextView.class);
        target.ivTdType = Utils.findRequiredViewAsType(source, R.id.iv_td_type, "field 'ivTdType'", ImageView.class);
        target.tvTdPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_td_pay_money, "field 'tvTdPayMoney'", TextView.class);
        // The view is found once, cast for the field and kept for unbind. The debouncing listener
        // drops a repeated click that arrives before the first one is handled. All three clickable
        // views go to the same onViewClicked, which tells them apart by id.
        View view = Utils.findRequiredView(source, R.id.tv_td_ok, "field 'tvTdOk' and method 'onViewClicked'");
        target.tvTdOk = Utils.castView(view, R.id.tv_td_ok, "field 'tvTdOk'", BaseTextView.class);
        viewTdOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTuiHuanDex = Utils.findRequiredViewAsType(source, R.id.tv_tuihuan_dex, "field 'tvTuiHuanDex'", TextView.class);
        View view1 = Utils.findRequiredView(source, R.id.tv_tuihuan, "field 'tvTuihuan' and method 'onViewClicked'");
        target.tvTuihuan = Utils.castView(view1, R.id.tv_tuihuan, "field 'tvTuihuan'", BaseTextView.class);
        viewTuihuan = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llTuihuan = Utils.findRequiredViewAsType(source, R.id.ll_tuihuan, "field 'llTuihuan'", LinearLayout.class);
        target.tvTransferTime = Utils.findRequiredViewAsType(source, R.id.tv_transfer_time, "field 'tvTransferTime'", TextView.class);
        target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'tvReturnTime'", TextView.class);
        target.tvViewCollectionDetails = Utils.findRequiredViewAsType(source, R.id.tv_view_collection_details, "field 'tvViewCollectionDetails'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.ll_collection_details, "field 'llCollectionDetails' and method 'onViewClicked'");
        target.llCollectionDetails = Utils.castView(view2, R.id.ll_collection_details, "field 'llCollectionDetails'", LinearLayout.class);
        viewCollectionDetails = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TransferDetailsActivity target = this.target;
        if (target == null) {
            // A second unbind fails at once instead of touching fields that are already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivTd = null;
        target.tvTdTitle = null;
        target.ivTdType = null;
        target.tvTdPayMoney = null;
        target.tvTdOk = null;
        target.tvTuiHuanDex = null;
        target.tvTuihuan = null;
        target.llTuihuan = null;
        target.tvTransferTime = null;
        target.tvReturnTime = null;
        target.tvViewCollectionDetails = null;
        target.llCollectionDetails = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        viewTdOk.setOnClickListener(null);
        viewTdOk = null;
        viewTuihuan.setOnClickListener(null);
        viewTuihuan = null;
        viewCollectionDetails.setOnClickListener(null);
        viewCollectionDetails = null;
    }
}
