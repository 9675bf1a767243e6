/*
 * When a row is tapped, closes the bank card selection dialog and passes the row's position to
 * BankCardSelectRunnable. The runnable receives this listener, which exposes the dialog and the
 * BindAccountAdapter as public fields.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zallenex.zallenex.module.me.adapter.BindAccountAdapter;

public  class BankCardSelectItemClickListener implements OnItemClickListener {
    public final BankCardSelectDialog dialog;
    public final BindAccountAdapter adapter;

    public BankCardSelectItemClickListener( BankCardSelectDialog dialog,  BindAccountAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        //延时200毫秒执行
        new Handler().postDelayed(new BankCardSelectRunnable(this,position),200);
        // The dialog is dismissed at once, so the runnable runs after it is gone.
        dialog.dismiss();
    }
}
