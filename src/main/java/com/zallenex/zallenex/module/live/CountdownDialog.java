/*
 * Shows a centered dialog that counts down before the live broadcast is revealed; it cannot be
 * cancelled by touching outside or by Back. When its view is built, it creates a CountdownHandler
 * over the countdown text, stores that handler in the activity's handler field and starts it at 3.
 * The handler dismisses the dialog once the count reaches zero.
 */
package com.zallenex.zallenex.module.live;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.live.vo.PlayInfoListVo;

import ui.view.BaseDialog;
import lib.wrapper.core.ui.helper.DialogViewHelper;

//开播倒计时弹窗
public class CountdownDialog extends BaseDialog {
    public final PlayInfoListVo.ListDTO startLiveVo;
    public final LiveActivity activity;

    public CountdownDialog(LiveActivity baseActivity, Context context, PlayInfoListVo.ListDTO listDTO) {
        super(context);
        this.startLiveVo = listDTO;
        this.activity = baseActivity;
    }

    @Override
    public void help(DialogViewHelper helper) {
        TextView countdownView = helper.getView(R.id.tv_countdown);
        countdownView.getBackground().setAlpha(100);

        // The handler is kept on the activity because CountdownHandler posts every later tick
        // through activity.handler and clears it from there.
        activity.handler = new CountdownHandler(this, countdownView);
        activity.handler.sendEmptyMessage(3);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_countdown;
    }


    @Override
    public void setDialogParams(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        setDialogParams(dialog, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

}
