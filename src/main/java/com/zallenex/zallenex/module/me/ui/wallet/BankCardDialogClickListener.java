/*
 * Handles the two buttons of BankCardSelectDialog. Add-card opens BillingBankCardActivity with
 * request code 1, and close only dismisses the dialog.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.view.View;

import com.zallenex.zallenex.R;

public class BankCardDialogClickListener implements View.OnClickListener {
    public final BankCardSelectDialog dialog;

    public BankCardDialogClickListener( BankCardSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick( View v) {
        switch (v.getId()) {

            case R.id.ll_new_card_pay:
                // Launched through the activity rather than the dialog, so the result reaches
                // PayTypeActivityV2.onActivityResult, which reloads the card list on result code
                // 1.
                dialog.activity.startActivityForResult(BillingBankCardActivity.getIntent(dialog.activity.mActivity), 1);
                dialog.dismiss();
                break;
            case R.id.iv_close:
                dialog.dismiss();
                break;
        }
    }
}
