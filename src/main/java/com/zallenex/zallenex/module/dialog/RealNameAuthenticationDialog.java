/*
 * Shows a message in a centred dialog and opens RealActivity from the certification button.
 * newInstance keeps the message in the fragment arguments, which survive recreation, and initView
 * reads it back, leaving the layout's own text in place when the message is empty. onViewClicked
 * dismisses after every tap, so cancel and certification both close the dialog.
 */
package com.zallenex.zallenex.module.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.ui.RealActivity;

import ui.screen.adapt.common.utils.ScreenUtils;

/**
 * Tells the user that an action needs real-name authentication: cancel closes it, the other
 * button opens RealActivity with the user's current auth status.
 */
public class RealNameAuthenticationDialog extends WrapperDialogFragment<CommonPresenter> {

    public TextView tv_complete_real_name;

    public static RealNameAuthenticationDialog newInstance(String message) {
        RealNameAuthenticationDialog f = new RealNameAuthenticationDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        f.setArguments(args);
        return f;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_real_name_authentication;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String message = getArguments() == null ? null : getArguments().getString("message");
        if (!TextUtils.isEmpty(message)) {
            tv_complete_real_name.setText(message);
        }
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_go_to_certification) {
            // The current auth_status is read at tap time from the stored user info and handed to
            // RealActivity.
            startActivity(RealActivity.getIntent(getContext(), WrapperApplication.getUserInfo().auth_status));
        }
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window exists only once the dialog has been created, so it is sized here: the
        // width comes from ScreenUtils.scaleWidth(620) and the height wraps the content.
        Window window = getDialog().getWindow();
        window.setLayout(ScreenUtils.scaleWidth(620), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }
}
