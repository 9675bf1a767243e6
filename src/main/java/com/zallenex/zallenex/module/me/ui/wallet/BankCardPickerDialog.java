/*
 * Shows the user's bank cards in a centred dialog so that one can be picked for a bank card
 * payment. It reads the list cached on the owning PayTypeActivity, so that list has to be fetched
 * before the dialog is shown. With no cached cards, the activity's empty view is shown instead.
 * Row taps go to BankCardItemClickListener, and the add-card and close controls share one
 * NewCardClickListener.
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

import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.view.BaseDialog;

import ui.screen.adapt.common.utils.ScreenUtils;

public class BankCardPickerDialog extends BaseDialog {

    public final PayTypeActivity activity;
    public BankCardPickerDialog(PayTypeActivity activity, Context context) {
        super(context);this.activity = activity;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_selected_bank_card;
    }

    @Override
    public void help(DialogViewHelper helper) {
        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        final BindAccountAdapter adapter = new BindAccountAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity.mActivity));
        mRecyclerView.setAdapter(adapter);
        helper.setText(R.id.tv_new_card_pay, activity.getString(R.string.s_new_pay_card));
        // Cards are loaded only when the cached list exists and holds at least one entry; a null
        // or empty list leaves the adapter empty, so the empty view set below appears.
        if(activity.bankCardListVo !=null && activity.bankCardListVo.data.size() != 0){
            adapter.setNewInstance(activity.bankCardListVo.data);
        }
        adapter.setEmptyView(activity.getEmptyView(mRecyclerView));
        adapter.setOnItemClickListener(new BankCardItemClickListener(this, adapter));
        helper.setOnClickListener(new NewCardClickListener(this), R.id.ll_new_card_pay, R.id.iv_close);
    }

    @Override
    public void setDialogParams(Dialog dialog) {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Fixed size of 620 by 650 in screen-scaled units, with a transparent window background so
        // that only the layout's own drawing shows.
        window.setLayout(ScreenUtils.scaleWidth(620), ScreenUtils.scaleHeight(650));
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }
}
