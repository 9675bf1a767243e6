/*
 * Runs a six-digit payment-password screen in three modes taken from the "type" extra: setting,
 * changing and forgotten. The watcher on etPassword fills the dots and, once six digits are in,
 * either stores an entry into mPassword or, in change mode, posts the digits for checking against
 * the old password. A passed check switches type to setting so the next two entries are collected,
 * while types keeps the mode from the intent and picks which endpoint editPaymentPwd posts to.
 * Each successful save marks the stored user info as having a payment password, returns result 1
 * and finishes.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.vo.CheckOldPaymentPwdVo;

import app.net.response.ApiResult;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;

import me.winds.widget.usage.TitleView;

public class SettingPayPwdActivity extends WrapperMvpActivity<CommonPresenter> {

    public static final int START_SOURCE_DEFAULT = 0;//默认来源
    public static final int START_SOURCE_ACCOUNT_SECURITY = 1;//账号安全来源
    public static final int TYPE_SETTING = 0;//设置支付密码
    public static final int TYPE_UPDATE = 1;//修改支付密码
    public static final int TYPE_FORGET = 2;//忘记密码


    /**
     * Slot 0 holds the first entry and slot 1 the confirmation; any later entry overwrites slot 1.
     */
    private String[] mPassword = new String[2];//存放设置的密码

    @BindView(R.id.tv_spp_title)
    public TextView tvSppTitle;
    @BindView(R.id.etPassword)
    public EditText etPassword;
    @BindView(R.id.tv_det)
    public TextView tvDet;
    @BindView(R.id.tv_forgot_password)
    public TextView tvForgotPassword;
    @BindView(R.id.img01)
    public ImageView img01;
    @BindView(R.id.img02)
    public ImageView img02;
    @BindView(R.id.img03)
    public ImageView img03;
    @BindView(R.id.img04)
    public ImageView img04;
    @BindView(R.id.img05)
    public ImageView img05;
    @BindView(R.id.img06)
    public ImageView img06;
    @BindView(R.id.tv_completes)
    public TextView tvCompletes;

    private ImageView[]         imgTv;
    /**
     * Slot last written in mPassword; -1 means no entry yet, so the first increment lands on 0.
     */
    private int                 index = -1;
    /**
     * Current step of the screen; starts as the intent's type but becomes TYPE_SETTING after the
     * old password is verified.
     */
    private int                 type;
    /**
     * Mode from the intent, assigned only once, so a change or reset still reaches its own
     * endpoint after type has switched.
     */
    private int                 types;
    private int                 startSource;
    /**
     * Source of check_secret: given by the caller through the intent, or filled in by the
     * old-password reply in change mode.
     */
    private CheckOldPaymentPwdVo checkOldPaymentPwdVo;

    public static Intent getIntent(Context context, int types, int startSource) {
        return new Intent(context, SettingPayPwdActivity.class)
                .putExtra("type", types)
                .putExtra("startSource", startSource);
    }

    /**
     * The vo passed here supplies check_secret when types is 2, since that mode never posts the
     * old-password check.
     */
    public static Intent getIntent(Context context, int types, int startSource, CheckOldPaymentPwdVo checkOldPaymentPwdVo) {
        return new Intent(context, SettingPayPwdActivity.class)
                .putExtra("type", types)
                .putExtra("startSource", startSource)
                .putExtra("checkOldPaymentPwdVo", checkOldPaymentPwdVo);
    }

    @Override
    public void initView(Bundle mSavedInstanceState, TitleView titleView, Intent intent) {
        type = getIntent().getIntExtra("type", 0);
        types = getIntent().getIntExtra("type", 0);
        startSource = getIntent().getIntExtra("startSource", START_SOURCE_DEFAULT);
        checkOldPaymentPwdVo = (CheckOldPaymentPwdVo) getIntent().getSerializableExtra("checkOldPaymentPwdVo");
        if (type == TYPE_UPDATE) {
            tvDet.setText(getString(R.string.s_verify_identity));
            tvSppTitle.setText(getString(R.string.s_change_payment_password));
        }
        // The forgotten-password link shows only when opened from account security, and is hidden
        // again once the old password passes.
        if (startSource == START_SOURCE_ACCOUNT_SECURITY) {
            tvForgotPassword.setVisibility(View.VISIBLE);
        }
        imgTv = new ImageView[]{img01, img02, img03, img04, img05, img06};//存放显示数组
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trace in setting mode: typing 123456 stores it in slot 0, clears the field and
                // shows the complete button; typing 123456 again stores slot 1 and leaves the
                // digits in place until the complete button is tapped.
                if (editable.length() == 6) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (type == TYPE_SETTING || type == TYPE_FORGET) {//设置或修改
                                index++;
                                // Caps index at 1 so every entry after the first goes to the
                                // confirmation slot.
                                index = index < 1 ? index : 1;
                                mPassword[index] = editable.toString();//添加到数组上 用来判断两次密码是否一致
                                //第一次清空显示

                                if (index == 0) {
                                    tvDet.setText(getString(R.string.s_please_fill_again_confirm));
                                    tvCompletes.setVisibility(View.VISIBLE);
                                    editable.delete(0, 6);
                                }
                            } else {//验证
                                // Clearing right after the post lets the user retype at once if
                                // the check fails; onError then shows the server's message.
                                checkOldPaymentPwd(editable.toString());
                                editable.delete(0, 6);
                            }
                        }
                    }, 100);
                }
                // Runs on every change, deletes included, so the dots match the typed length; the
                // deletes above come back through here and hide all six.
                for (int i = 0; i < imgTv.length; i++) {//显示已输入的位数
                    if (i < editable.length()) {
                        imgTv[i].setVisibility(View.VISIBLE);
                    } else {
                        imgTv[i].setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        showSoftInput();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result of 1 closes this screen; the only screen started for a result here is the
        // verification-code one.
        if (resultCode == 1) {
            finish();
        }
    }

    @Override
    public void onError(ApiResult mApiResult) {
        super.onError(mApiResult);
        // Only the old-password check gets the server message as a toast here, after the base
        // handling.
        if (mApiResult != null && !TextUtils.isEmpty(mApiResult.getUrl()) && mApiResult.getUrl()
                .contains("api/user/check_old_payment_pwd.html")) {
            showToast(mApiResult.getMessage());
        }
    }

    @Override
    public void loadData(Bundle mSavedInstanceState, Intent intent) {

    }

    /**
     * 处理请求结果
     */

    @Override
    public void showContentView(String requestUrl, BaseVo dataVo) {
        if (requestUrl.contains("api/user/check_old_payment_pwd.html")) {
            tvForgotPassword.setVisibility(View.GONE);
            // Keeps the reply so its check_secret can be sent with the later change request.
            checkOldPaymentPwdVo = (CheckOldPaymentPwdVo) dataVo;
            setCheckOldPaymentPwd();
        } else if (requestUrl.contains("api/user/set_payment_password.html")) {
            showToast(getString(R.string.s_set_success));
            UserInfoVo userInfoVo = WrapperApplication.getUserInfo();
            // The flag is written to the stored user info on the client as well, then result 1
            // goes back to the caller; the edit and reset replies below do the same.
            userInfoVo.was_set_payment_pwd = 1;//设置支付密码
            WrapperApplication.saveUserInfo(userInfoVo);
            setResult(1);
            finish();
        } else if (requestUrl.contains("api/user/edit_payment_password.html")) {
            showToast(getString(R.string.s_modify_success));
            UserInfoVo userInfoVo = WrapperApplication.getUserInfo();
            userInfoVo.was_set_payment_pwd = 1;//设置支付密码
            WrapperApplication.saveUserInfo(userInfoVo);
            setResult(1);
            finish();
        } else if (requestUrl.contains("api/user/reset_payment_password.html")) {
            showToast(getString(R.string.s_modify_success));
            UserInfoVo userInfoVo = WrapperApplication.getUserInfo();
            userInfoVo.was_set_payment_pwd = 1;//设置支付密码
            WrapperApplication.saveUserInfo(userInfoVo);
            setResult(1);
            finish();
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_setting_pay_pwd;
    }

    @OnClick({R.id.ll_aaaa, R.id.tv_completes, R.id.tv_forgot_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_aaaa:
                showSoftInput();
                break;
            case R.id.tv_completes:
                // Index 0 means only the first entry exists, so the tap does nothing; index 1
                // submits both.
                switch (index) {
                    case 0:

                        break;
                    case 1:
                        editPaymentPwd();
                        break;
                }
                break;
            case R.id.tv_forgot_password:
                startActivityForResult(InputVerificationCodeActivity.getIntent(mActivity, 2), 1);
                break;
        }
    }

    /**
     * 设置或修改支付密码
     */

    private void editPaymentPwd() {
        // Checks run in order: a first entry, a six-character confirmation, then equality, each
        // failing with a toast and no request.
        if (TextUtils.isEmpty(mPassword[0])) {
            showToast(getString(R.string.s_payment_password));
            return;
        }
        if (mPassword[1].length() < 6) {
            showToast(getString(R.string.s_input_sex_s));
            return;
        }
        if (!mPassword[0].equals(mPassword[1])) {
            showToast(getString(R.string.s_two_passwords_not_match));
            return;
        }

        // Uses types, not type, since a verified change has already switched type to TYPE_SETTING;
        // mode 0 sends only the pair, while 1 and 2 send check_secret with it.
        if (types == 0) {
            presenter.postData("api/user/set_payment_password.html", new RequestParamsBuilder().getParams(), new RequestParams().putParam("pwd", mPassword[0]).putParam("confirm_pwd", mPassword[1]).buildParams(), BaseVo.class);
        } else if (types == 1) {
            presenter.postData("api/user/edit_payment_password.html", new RequestParamsBuilder().getParams(), new RequestParams().putParam("check_secret", checkOldPaymentPwdVo.check_secret).putParam("payment_pwd", mPassword[0]).putParam("confirm_payment_pwd", mPassword[1]).buildParams(), BaseVo.class);
        } else if (types == 2) {
            presenter.postData("api/user/reset_payment_password.html", new RequestParamsBuilder().getParams(), new RequestParams().putParam("check_secret", checkOldPaymentPwdVo.check_secret).putParam("payment_pwd", mPassword[0]).putParam("confirm_payment_pwd", mPassword[1]).buildParams(), BaseVo.class);
        }

    }

    /**
     * 验证旧密码
     */
    private void checkOldPaymentPwd(String payment_pwd) {
        presenter.postData("api/user/check_old_payment_pwd.html", new RequestParamsBuilder().getParams(), new RequestParams().putParam("old_payment_pwd", payment_pwd).buildParams(), CheckOldPaymentPwdVo.class);
    }

    /**
     * 设置修改提示语
     */
    private void setCheckOldPaymentPwd() {
        // An empty check_secret leaves the screen in change mode, so the next six digits are
        // checked again.
        if (!TextUtils.isEmpty(checkOldPaymentPwdVo.check_secret)) {
            tvDet.setText(getString(R.string.s_setting_payment_password));
            tvSppTitle.setText(getString(R.string.s_set_payment_password));
            type = TYPE_SETTING;//旧密码验证通过后进入设置流程
            showSoftInput();
        }
    }

    /**
     * 自动打开软键盘
     */
    private void showSoftInput() {
        //延迟200毫秒 自动弹出键盘
        new Handler().postDelayed(new Runnable() {
            // Called at start, from a tap on ll_aaaa and after the old password passes; focusable
            // flags are set again before asking InputMethodManager for the keyboard.
            public void run() {
                etPassword.setFocusable(true);
                etPassword.setFocusableInTouchMode(true);
                etPassword.requestFocus();
                //获取InputMethodManager,并显示键盘
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(etPassword, 0);
            }
        }, 200);
    }
}
