/*
 * Handles the picker's two buttons. Adding a card opens BillingBankCardActivity with request code
 * 1 and closes the picker; result code 1 later makes PayTypeActivity refetch its card list.
 * Closing just dismisses the picker.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.view.View;

import com.zallenex.zallenex.R;

public class NewCardClickListener implements View.OnClickListener {
    public final BankCardPickerDialog dialog;

    public NewCardClickListener(BankCardPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_new_card_pay:
                dialog.activity.startActivityForResult(BillingBankCardActivity.getIntent(dialog.activity.mActivity), 1);
                dialog.dismiss();
                break;
            case R.id.iv_close:
                dialog.dismiss();
                break;
        }
    }
}
