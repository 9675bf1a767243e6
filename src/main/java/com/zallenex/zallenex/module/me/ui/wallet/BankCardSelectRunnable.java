/*
 * Applies a card pick from the selection dialog. It marks the row selected, stores that card as
 * the activity's current card and reopens the payment password dialog for it.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

public class BankCardSelectRunnable implements Runnable{
    public final BankCardSelectItemClickListener listener;
    public final int position;

    public BankCardSelectRunnable( BankCardSelectItemClickListener listener,  int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        listener.adapter.setSelectedPosition(position);
        listener.dialog.activity.thisSelectedBankCard = listener.adapter.getItem(position);
        listener.dialog.activity.showInputPwdDialog(listener.dialog.activity.thisSelectedBankCard);
    }
}
