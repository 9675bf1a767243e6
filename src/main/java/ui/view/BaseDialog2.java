/*
 * Wraps an Android Dialog: the constructor creates it with a style, sets the subclass layout as
 * its content, then calls initView. createView inflates a layout into a DialogViewHelper, stores
 * it in holder and hands it to a HolderHelper, and withCallback and bindView later pass that
 * holder out. show, dismiss, withCallback and bindView return this for chaining, while the sizing
 * helpers set the size and gravity of the dialog window.
 */
package ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.StyleRes;

import com.easyder.wrapper.R;

import ui.callback.HolderHelper;
import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.screen.adapt.common.utils.ScreenUtils;

public abstract class BaseDialog2 implements HolderHelper {

    public Dialog dialog;

    public Context context;

    /**
     * Null until createView runs, so withCallback and bindView pass null if they are called
     * earlier.
     */
    public DialogViewHelper holder;

    public BaseDialog2(Context context) {
        this(context, R.style.AlertTipsDialogTheme);
    }

    public BaseDialog2(Context context, @StyleRes int styleId) {
        this.context = context;
        dialog = new Dialog(context, styleId);
        LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        dialog.setContentView(getLayoutId());
        // Runs inside the superclass constructor, so a subclass's own field initializers have not
        // yet run when initView is called.
        initView(dialog);
    }

    public abstract int getLayoutId();

    public abstract void initView(Dialog dialog);

    public BaseDialog2 withCallback(DialogViewCallback callback) {
        // The callback runs at once with the current dialog and holder, not when the dialog is
        // shown.
        callback.onDialogReady(this, dialog, holder);
        return this;
    }

    /**
     * 销毁弹框
     */
    public BaseDialog2 dismiss() {
        // A second call is harmless because isShowing is then false.
        if (isShowing()) {
            dialog.dismiss();
        }
        return this;
    }

    /**
     * 初始化弹框view
     */
    public View createView(ViewGroup parent, int layoutId, HolderHelper listener) {
        // Passing the parent with attachToRoot false gives the view the parent's layout parameters
        // without adding it to the parent.
        View contentView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        holder = new DialogViewHelper(contentView);
        if (listener != null) {
            listener.help(holder);
        }

        return holder.getContentView();
    }

    /**
     * 显示弹框
     */
    public BaseDialog2 show() {
        if (dialog != null && !isShowing()) {
            dialog.show();
        }
        return this;
    }

    /**
     * 是否显示
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * 设置window属性
     */
    public void setWindowSizeDp(Dialog dialog, int wDp, int hDp, int gravity) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Sizes given in dp are converted through ScreenUtils before they are stored as the
        // window's width and height.
        params.width = ScreenUtils.scaleWidth(wDp);
        params.height = ScreenUtils.scaleHeight(hDp);
        window.setGravity(gravity);
        // setAttributes pushes the edited parameters back to the window so the new size and
        // gravity take effect.
        window.setAttributes(params);
    }

    public void setWrapContent(Dialog dialog, int gravity) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(gravity);
        window.setAttributes(params);
    }

    public void setWindowSizePx(Dialog dialog, int wPx, int hPx, int gravity) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Values are used as raw pixels, unlike in setWindowSizeDp.
        params.width = wPx;
        params.height = hPx;
        window.setGravity(gravity);
        window.setAttributes(params);
    }

    /**
     * 自定义绑定view
     */
    public BaseDialog2 bindView(DialogBindCallback callback) {
        callback.onDialogBind(dialog, holder);
        return this;
    }

    public interface DialogViewCallback {
        void onDialogReady(BaseDialog2 dialogOld, Dialog dialog, DialogViewHelper holder);
    }

    public interface DialogBindCallback {
        void onDialogBind(Dialog dialog, DialogViewHelper holder);
    }
}
