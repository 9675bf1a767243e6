/*
 * Shows the bank cards cached on PayTypeActivityV2 so the user can pick one or add a new one. help
 * fills the list from the activity's bankCardListVo and uses the activity's empty view as a
 * fallback. Row taps go to BankCardSelectItemClickListener and button taps go to
 * BankCardDialogClickListener.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.adapter.BindAccountAdapter;

import ui.view.BaseDialog;
import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.screen.adapt.common.utils.ScreenUtils;

public   class BankCardSelectDialog extends BaseDialog {
    /**
     * Owning activity. The dialog reads its package-private card list and empty view, and both
     * click listeners reach the activity through this field.
     */
    public final PayTypeActivityV2 activity;

    public BankCardSelectDialog( PayTypeActivityV2 activity,  Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void help( DialogViewHelper helper) {
        RecyclerView recyclerView = helper.getView(R.id.mRecyclerView);
        BindAccountAdapter adapter = new BindAccountAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity.mActivity));
        recyclerView.setAdapter(adapter);
        helper.setText(R.id.tv_new_card_pay, activity.getString(R.string.s_new_pay_card));

        // A null cache or an empty list leaves the adapter without data, so only the empty view
        // appears.
        if (activity.bankCardListVo == null || activity.bankCardListVo.data.size() == 0) {
        } else {
            adapter.setNewInstance(activity.bankCardListVo.data);
        }
        adapter.setEmptyView(activity.getEmptyView(recyclerView));

        // The listener gets both this dialog and the adapter, which is what BankCardSelectRunnable
        // later reads to mark the row and reach the activity.
        adapter.setOnItemClickListener(new BankCardSelectItemClickListener(this, adapter));

        helper.setClickListener(new BankCardDialogClickListener(this),  R.id.ll_new_card_pay, R.id.iv_close);
    }

    @Override
    public void setDialogParams( Dialog dialog) {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Fixed centered size, scaled from 620 by 650 through ScreenUtils.
        window.setLayout(ScreenUtils.scaleWidth(620), ScreenUtils.scaleHeight(650));
        // 设置透明背景
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public int getLayoutRes() {
        return  R.layout.dialog_selected_bank_card;
    }
}
