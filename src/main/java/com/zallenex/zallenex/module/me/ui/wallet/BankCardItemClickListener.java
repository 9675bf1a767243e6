/*
 * Handles a tap on a row of the bank card picker. The picker is dismissed at once, and a
 * SelectCardRunnable posted on a Handler 200 ms later marks the row selected, stores the tapped
 * card on the activity and reopens the password dialog for that card.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zallenex.zallenex.module.me.adapter.BindAccountAdapter;

public class BankCardItemClickListener implements OnItemClickListener {
    public final BankCardPickerDialog dialog;
    public final BindAccountAdapter adapter;

    public BankCardItemClickListener(BankCardPickerDialog dialog, BindAccountAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapters, @NonNull View view, int position) {
        new Handler().postDelayed(new SelectCardRunnable(this, position), 200);
        dialog.dismiss();
    }
}
