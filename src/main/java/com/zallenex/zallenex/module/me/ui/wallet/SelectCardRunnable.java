package com.zallenex.zallenex.module.me.ui.wallet;

public class SelectCardRunnable implements Runnable {
    public final BankCardItemClickListener listener;
    public final int position;

    public SelectCardRunnable(BankCardItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    // Runs after the picker has closed: stores the chosen card and reopens the password dialog.
    @Override
    public void run() {
        // The position is fixed when the item is tapped. Replacing the adapter's data in the 200
        // ms before this runs would pick a different row.
        listener.adapter.setSelectedPosition(position);
        listener.dialog.activity.thisSelectedBankCard = listener.adapter.getItem(position);
        listener.dialog.activity.showInputPwdDialog(listener.dialog.activity.thisSelectedBankCard);
    }
}
