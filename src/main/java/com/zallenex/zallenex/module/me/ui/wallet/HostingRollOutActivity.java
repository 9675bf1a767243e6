/*
 * Runs the screen for moving a wallet balance out. The caller passes the available amount and its
 * unit through the intent from getIntent, and loadData asks the server for the fee rate. Once
 * setData stores that rate, a text watcher cleans each edit of the amount, and calculateMoney
 * prices it against the balance left after the fee, except for a lone zero or text the watcher has
 * just corrected. The confirm button first asks whether a payment password exists, then opens
 * either a six-digit password dialog or a prompt to set one. A full password sends the withdrawal;
 * on success the success screen opens, result code 1 is returned and this screen closes.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.vo.PoundageVo;
import com.zallenex.zallenex.module.me.vo.UserWalletVo;
import com.zallenex.zallenex.module.me.vo.WallVo;

import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.view.BaseDialog;
import app.net.response.ApiResult;
import app.base.common.util.NumberUtils;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import ui.screen.adapt.common.utils.ScreenUtils;

import me.winds.widget.autolayout.BaseTextView;
import me.winds.widget.usage.TitleView;

/**
 * description: 托管转出
 */
public class HostingRollOutActivity extends WrapperStatusActivity<CommonPresenter> {
    /**
     * HostingRollOutActivity_ViewBinding writes these fields directly from these ids, so they must
     * not be private.
     */
    @BindView(R.id.et_input_number)
    public EditText etInputNumber;
    @BindView(R.id.tv_most_convertible)
    public BaseTextView tvMostConvertible;
    @BindView(R.id.tv_service_rate)
    public TextView tvServiceRate;
    @BindView(R.id.tv_actual_transfer)
    public BaseTextView tvActualTransfer;
    @BindView(R.id.tv_pass_fee_text)
    public TextView tvPassFeeText;
    @BindView(R.id.tv_pass_fee)
    public BaseTextView tvPassFee;

    /**
     * wallet_unit 货币单位
     */
    private String wallet_unit;
    /**
     * 可用（最多可转）余额
     */
    private double sys_wallet = 0D;
    /**
     * 实际云币
     */
    private double actual_sys_wallet = 0D;
    /**
     * Fee rate as a fraction, taken from withdraw_rate in setData; it stays 0 until the fee config
     * reply arrives.
     */
    private double serviceRate = 0D;
    /**
     * 手续费
     */
    private double poundage = 0D;
    /**
     * 合计
     */
    private double account = 0D;
    /**
     * 输入的云币
     */
    private double inputNumber;
    // 支付密码
    private String mPassword;
    private String money;
    private UserInfoVo userInfoVo;
    /**
     * Points at the password field of the most recently built input dialog.
     */
    private EditText etPassword;

    /**
     * 跳转参数
     */
    public static Intent getIntent(Context context, double sys_wallet, String wallet_unit) {
        // initView reads these extras back under the same keys; a missing sys_wallet reads as 0.
        return new Intent(context, HostingRollOutActivity.class)
                .putExtra("sys_wallet", sys_wallet)
                .putExtra("wallet_unit", wallet_unit);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_hosting_roll_out;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleLayout, Intent intent) {
        super.initView(savedInstanceState, titleLayout, intent);
        titleLayout.setTitle(getString(R.string.s_roll_out));
        userInfoVo = WrapperApplication.getUserInfo();
        wallet_unit = getIntent().getStringExtra("wallet_unit");

        etInputNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With two decimal points only the final character is dropped, which undoes a
                // second point typed at the end; Editable.delete fires this watcher again with the
                // shortened text, and that pass does the pricing, so returning here avoids pricing
                // stale text.
                if (s.toString().indexOf(".") != s.toString().lastIndexOf(".")){
                    s.delete(s.toString().length() - 1, s.toString().length());
                    return;
                }
                if(s.toString().indexOf(".") != -1){
                    // Caps the fraction at five digits: for "1.234567" the point is at index 1 and
                    // the length is 8, and 8 - 1 = 7 > 6, so everything from index 7 is cut,
                    // leaving "1.23456".
                    if(s.toString().length() - s.toString().indexOf(".") > 6){
                        s.delete(s.toString().indexOf(".") + 6, s.toString().length());
                        return;
                    }
                }
                if(s.toString().equals("00")){//阻止只输入零的操作
                    s.delete(0, 1);
                    return;
                }else if(s.toString().equals("00.")){//阻止只输入零.的操作
                    s.delete(0, 1);
                    return;
                }else if(s.toString().equals(".")){//输入点的操作
                    // The insert turns a lone point into "0.", re-runs the watcher, and
                    // Double.valueOf then prices "0." as zero.
                    s.insert(0,"0");
                    return;
                }else if (s.toString().equals("0")){//只输入0时不计算
                // Only inputNumber is reset; the labels keep the text set for the previous amount.
                inputNumber = 0D;
                return;
                }
                // When the field is cleared, an empty string reaches calculateMoney, which prices
                // it as 0.
                calculateMoney(s.toString());

            }
        });
        sys_wallet = getIntent().getDoubleExtra("sys_wallet", 0D);
        // The labels start from the passed balance and a zero total, and the rate shows 0% until
        // setData replaces it with the server's rate.
        tvMostConvertible.setText(String.format(getString(R.string.s_most_convertible), NumberUtils.format(sys_wallet), wallet_unit));
        tvActualTransfer.setText(String.format(getString(R.string.s_cloud_currency), "0.0000", wallet_unit));
        tvServiceRate.setText(String.format(getString(R.string.s_service_rate), NumberUtils.format(serviceRate * 100) + "%"));


    }


    /**
     * 计算合计
     */
    private void calculateMoney(String paramString) {
        // The limit is actual_sys_wallet, the balance minus its fee, not sys_wallet. Example:
        // sys_wallet 100 and rate 0.01 give a limit of 99; entering 99 gives poundage 0.99 and
        // account 99.99, which is shown as the actual transfer.
        account = 0D;
        if (!TextUtils.isEmpty(paramString)) {
            inputNumber = Double.valueOf(paramString);
        } else {
            inputNumber = 0D;
        }
        if (inputNumber > actual_sys_wallet) {
            // Over the limit, the hint switches to the insufficient-balance text, account stays 0,
            // and tvActualTransfer keeps the total of the last amount within the limit.
            tvMostConvertible.setText(String.format(getString(R.string.s_available_cloud), wallet_unit));
            return;
        } else {
            tvMostConvertible.setText(String.format(getString(R.string.s_most_convertible), NumberUtils.format(sys_wallet), wallet_unit));
            poundage = serviceRate * inputNumber;
            account = inputNumber + poundage;
            tvActualTransfer.setText(String.format(getString(R.string.s_cloud_currency), NumberUtils.format(account), wallet_unit));

        }
    }

    private Handler handler = new Handler();
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            getWall();
        }
    };

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getData();
    }

    /**
     * The reply comes back through showContentView, which hands the PoundageVo to setData.
     */
    private void getData() {
        presenter.postData("api/blockchain/bc_get_fee_config", new RequestParamsBuilder().getParams(),
                new RequestParams().buildParams(), PoundageVo.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from a screen started here reloads the cached user info from the
        // application.
        if (resultCode == 1) {
            userInfoVo = WrapperApplication.getUserInfo();
        }
    }

    // 获取手续费以及汇率
    private void getWall() {
        presenter.setNeedDialog(false);
        presenter.postData("api/user_money/count_user_money_wallet_fee", new RequestParamsBuilder().getParams(),
                new RequestParams().putParam("money", money).buildParams(), WallVo.class);
    }


    @Override
    public void showContentView(String action, BaseVo vo) {
        super.showContentView(action, vo);
        // Each reply is matched by the request path contained in action, so every branch has to
        // use the same path string passed to postData.
        if (action.contains("api/blockchain/bc_get_fee_config")) {
            setData((PoundageVo) vo);
        } else if (action.contains("api/blockchain/bc_sys_wallet_withdraw")){
            startActivity(HostingRollOutSuccessActivity.getIntent(mActivity));
            // The result is set before finish so the caller receives code 1.
            setResult(1);
            finish();
        } else if (action.contains("api/blockchain/bc_getuser_wallet")){
            UserWalletVo userWalletVo = (UserWalletVo) vo;
            // The pay_password flag is cached in MMKV under is_pws; 1 opens the password input
            // dialog, and any other value opens the prompt to set a password.
            WrapperApplication.getMmkv().encode("is_pws", userWalletVo.pay_password);
            if (userWalletVo.pay_password == 1) {
                showInputPwdDialog();
            } else {
                showNoPayPwdDialog();
            }
        }
          else if (action.contains("api/user_money/count_user_money_wallet_fee")){
            WallVo wallVo = (WallVo) vo;
        }
    }

    /**
     * 设置网络数据
     */
    private void setData(PoundageVo vo) {
        serviceRate = vo.withdraw_rate;// 手续费比率
        tvServiceRate.setText(String.format(getString(R.string.s_service_rate), serviceRate * 100 + "%"));// 手续费
        // Example: a rate of 0.01 on a balance of 100 gives 100 - 1 = 99. Until this runs
        // actual_sys_wallet is 0, so calculateMoney reports any positive amount as over the limit.
        actual_sys_wallet = sys_wallet - serviceRate * sys_wallet;
    }

    //支付密码
    private void getPayPws() {
        // The loading dialog is turned on for this request, and the reply decides in
        // showContentView which dialog follows.
        presenter.setNeedDialog(true);
        presenter.postData("api/blockchain/bc_getuser_wallet", new RequestParamsBuilder().getParams(),
                new RequestParams().buildParams(), UserWalletVo.class);
    }

    //输入支付密码弹窗
    private void showInputPwdDialog() {
        BaseDialog mDialog = new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHelper dialogViewHelper) {
                dialogViewHelper.setUnderline(R.id.tv_forgot_password);
                // Six dot images mirror the typed length, so the dot count and the six-character
                // trigger below must match.
                final ImageView[] dots = {(ImageView) dialogViewHelper.getView(R.id.img01), (ImageView) dialogViewHelper.getView(R.id.img02), (ImageView) dialogViewHelper.getView(R.id.img03),
                        (ImageView) dialogViewHelper.getView(R.id.img04), (ImageView) dialogViewHelper.getView(R.id.img05), (ImageView) dialogViewHelper.getView(R.id.img06),};
                etPassword = (EditText) dialogViewHelper.getView(R.id.etPassword);
                etPassword.setFocusable(true);
                etPassword.setFocusableInTouchMode(true);
                // Focus goes to this field so that the keyboard opened in onShow types into it.
                etPassword.requestFocus();
                etPassword.addTextChangedListener(new TextWatcher() {
                    // Each dialog gets its own handler and runnable, so a pending submit belongs
                    // only to that dialog.
                    private final Handler submitHandler = new Handler();
                    private final Runnable submitRun = new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                            //执行提现
                            withdraw();
                        }
                    };
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // withdraw reads mPassword when the delayed run fires, so it sends the
                        // text as it stands at that moment.
                        mPassword = editable.toString();
                        // At six characters, the dialog closes and the withdrawal is sent 200 ms
                        // later. If the text reaches six characters again before then, the
                        // pending post is replaced, so only one withdrawal is sent.
                        if (editable.length() == 6) {
                            submitHandler.removeCallbacks(submitRun);
                            submitHandler.postDelayed(submitRun, 200);
                        }
                        // The first editable.length() dots are shown and the rest hidden; text
                        // longer than six leaves all six shown.
                        for (int i = 0; i < dots.length; i++) {
                            if (i < editable.length()) {
                                dots[i].setVisibility(View.VISIBLE);
                            } else {
                                dots[i].setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });
                // Close only dismisses; the forgot link opens the verification code screen and
                // leaves the dialog open.
                dialogViewHelper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.iv_close:
                                dismiss();
                                break;
                            case R.id.tv_forgot_password:
                                // 忘记支付密码
                                startActivity(InputVerificationCodeActivity.getIntent(mActivity));
                                break;
                        }
                    }
                }, R.id.iv_close, R.id.tv_forgot_password);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                Window window = dialog.getWindow();
                // A centred window of 620 scaled units wide, on a transparent background so only
                // the layout's own shape shows.
                window.setGravity(Gravity.CENTER);
                window.setLayout(ScreenUtils.scaleWidth(620), WindowManager.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        InputMethodManager imm = (InputMethodManager) HostingRollOutActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                        // Opens the soft keyboard as the dialog appears; the dismiss listener
                        // hides it again through the activity window's token.
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ((InputMethodManager) HostingRollOutActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(HostingRollOutActivity.this.getWindow().getDecorView()
                                        .getWindowToken(), 0);
                    }
                });
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_input_pwd_v3;
            }
        };
        mDialog.show();
    }

    //未设置支付密码弹窗
    private void showNoPayPwdDialog() {
        BaseDialog mDialog = new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHelper dialogViewHelper) {
                dialogViewHelper.setText(R.id.tv_dialog_title, getString(R.string.s_set_payment_password_));
                // Both buttons only dismiss the prompt.
                dialogViewHelper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.tv_clear:
                                dismiss();
                                break;
                            case R.id.tv_commit:
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_clear, R.id.tv_commit);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, ScreenUtils.scaleWidth(620), WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_prompt;
            }
        };
        mDialog.show();
    }

    //提现
    private void withdraw(){
        // Sends inputNumber, the last amount parsed by the watcher, not the field text, together
        // with the password; the loading-dialog setting left by getPayPws still applies, and the
        // outcome returns through showContentView or onError under this path.
        presenter.postData("api/blockchain/bc_sys_wallet_withdraw", new RequestParamsBuilder().getParams(),
                new RequestParams().putParam("money", inputNumber)
                        .putParam("pay_pass", mPassword)
                        .buildParams(), BaseVo.class);
    }

    @OnClick({R.id.tv_all, R.id.tv_confirm_transfer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                // Fills the field with actual_sys_wallet as plain double text, which the watcher
                // then trims to five decimals and prices.
                etInputNumber.setText(String.valueOf(actual_sys_wallet));
                break;
            case R.id.tv_confirm_transfer:
                //支付密码
                getPayPws();
                break;
        }
    }

    @Override
    public void onError(ApiResult responseInfo) {
        super.onError(responseInfo);
        // A toast is shown only for a failed withdrawal; other failures get only the base class
        // handling.
        if (responseInfo == null || TextUtils.isEmpty(responseInfo.getUrl())) {
            return;
        }
        if (responseInfo.getUrl().contains("api/blockchain/bc_sys_wallet_withdraw")) {
            showToast(responseInfo.getMessage());
        }
    }
}
