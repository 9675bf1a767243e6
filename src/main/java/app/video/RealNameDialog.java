/*
 * Modal real-name prompt built on BaseDialog. It inflates its layout and shows the supplied
 * message when there is one. Both buttons go to one RealNameDialogListener, which reads the
 * context back through getDialogContext.
 */
package app.video;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.zallenex.zallenex.R;

import lib.wrapper.core.ui.helper.DialogViewHelper;

import ui.screen.adapt.common.utils.ScreenUtils;

import ui.view.BaseDialog;

public class RealNameDialog extends BaseDialog {

    private final RealNameAuth realNameAuth;
    private final String message;

    public RealNameDialog(RealNameAuth realNameAuth, Context context, String message) {
        super(context);
        this.realNameAuth = realNameAuth;
        this.message = message;
    }

    // 供同包的点击监听读取对话框所在的 Context
    Context getDialogContext() {
        return context;
    }

    /**
     * 如果 View 中存在一些 TextView 则可以直接通过 ViewHolder 内部的方法设置对应的文本
     */
    @Override
    public void help(DialogViewHelper helper) {
        // A null or empty message leaves the layout's own text in place.
        TextView textView = helper.getView(R.id.tv_complete_real_name);
        if (!TextUtils.isEmpty(message)) {
            textView.setText(message);
        }
        // One listener instance serves both the cancel and go-to-certification views and tells
        // them apart by view id.
        helper.setOnClickListener(new RealNameDialogListener(RealNameDialog.this), R.id.tv_cancel, R.id.tv_go_to_certification);
    }

    /**
     * 设置 DialogParams
     */
    @Override
    public void setDialogParams(Dialog dialog) {
        // Outside touches and the back key are both disabled, so the two buttons are the only way
        // to close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // ScreenUtils scales 620 and 290 into the width and height, and the base overload then
        // centres the dialog with them.
        int w = ScreenUtils.scaleWidth(620);
        int h = ScreenUtils.scaleHeight(290);
        int gravity = Gravity.CENTER;

        setDialogParams(dialog, w, h, gravity);
    }

    /**
     * 返回 Dialog 的布局 Id
     */
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_real_name_authentication;
    }
}
