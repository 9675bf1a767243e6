/*
 * Yes/no dialog on the shared prompt layout. help fills the fixed log-out question and both button
 * labels and makes cancel dismiss. setDialogParams makes it a centred window whose width is 620
 * passed through ScreenUtils.scaleWidth.
 */
package lib.common.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.zallenex.zallenex.R;

import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.screen.adapt.common.utils.ScreenUtils;
import ui.view.BaseDialog;

/**
 * A centred yes / no prompt (the settings screen asks with it before logging out): a title,
 * cancel, which closes it, and commit, whose action the caller sets through the helper callback.
 */
public class PromptDialog extends BaseDialog {

    public PromptDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_prompt_commit;
    }

    @Override
    public void help(DialogViewHelper helper) {
        helper.setText(R.id.tv_dialog_title, context.getString(R.string.s_sure_to_log_out));
        helper.setText(R.id.tv_cancel, context.getString(R.string.s_cancel));
        helper.setText(R.id.tv_commit, context.getString(R.string.s_determine));
        // Only cancel gets a click listener in help; commit has none here.
        helper.setOnClickListener(R.id.tv_cancel, v -> dismiss());
    }

    @Override
    public void setDialogParams(Dialog dialog) {
        // Touching outside the window dismisses it as well, just like cancel.
        dialog.setCanceledOnTouchOutside(true);
        setDialogParams(dialog, ScreenUtils.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
