/*
 * Runs a balance-withdrawal screen. On load it fetches the withdrawal config, which sets the ratio
 * and the maximum amount. The user types an amount, picks a payout account from a bottom-sheet
 * list, and enters a six-digit payment password, which sends the submit request. Every response
 * comes back through showContentView, which routes it by URL substring, and errors come back
 * through onError. The screen's state lives in shared fields: calculateMoney sets inputNumber and
 * actualAccountAmount, and the account dialog sets accountScene and account_id. withdrawal() needs
 * a non-zero amount and a chosen account before it asks for the password.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.adapter.BindAccountAdapterV2;
import com.zallenex.zallenex.module.me.vo.SubmitWithdrawalVo;
import com.zallenex.zallenex.module.me.vo.WithdrawalAccountVo;
import com.zallenex.zallenex.module.me.vo.WithdrawalConfigVo;

import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import ui.view.BaseDialog;
import ui.callback.HolderHelper;
import lib.wrapper.core.ui.helper.DialogViewHelper;
import app.cache.ImageLoader;
import app.net.response.ApiResult;
import lib.wrapper.core.util.AmountUtils;

import ui.screen.adapt.common.utils.ScreenUtils;

import me.winds.widget.usage.TitleView;

/**
 * 余额提现
 */
public class WithdrawalActivityV2 extends WrapperStatusActivity<CommonPresenter> {
    @BindView(R.id.iv_account)
    public ImageView ivAccount;
    @BindView(R.id.tv_account)
    public TextView tvAccount;
    @BindView(R.id.et_withdrawal_money)
    public EditText etWithdrawalMoney;
    @BindView(R.id.tv_remaining_balance)
    public TextView tvRemainingBalance;
    @BindView(R.id.tv_poundage)
    public TextView tvPoundage;

    /*****
     * 銀行賬戶列表
     */
    private WithdrawalAccountVo bankCardListVo;
    /**
     * Amount shown as "actually received": inputNumber divided by ratio, rounded down to two
     * decimals by calculateMoney. It is also displayed in the password dialog.
     */
    private double actualAccountAmount = 0;  //实际账户金额
    private BindAccountAdapterV2 adapter;
    /**
     * Set to 1 when the withdraw button starts the flow. The account dialog uses it to resume
     * withdrawal() after a pick, then resets it to 0.
     */
    private int onclickPosition;
    private String mPassword;
    private WithdrawalConfigVo withdrawalConfigVo;
    /**
     * Upper bound from the config's gift_count. calculateMoney clamps any typed amount above this
     * value back down to it.
     */
    private double withdrawalGift = 0;  //可提现金额
    /**
     * Empty until an account is picked in showSelectedAccount. withdrawal() checks this to decide
     * between opening the account picker and asking for the password.
     */
    private String accountScene;
    private String account_id;
    /**
     * Parsed value of the amount field. It is sent unchanged as withdrawal_qty; only the displayed
     * arrival amount is divided by ratio.
     */
    private double inputNumber = 0;//输入的数量
    private EditText etPassword;
    /**
     * Divisor taken from the config response in setWithdrawalSetting. It converts the typed
     * quantity into the amount shown as received.
     */
    private double ratio;

    @Override
    public int getViewLayout() {
        return R.layout.activity_withdrawal_v2;
    }


    @Override
    public void initView(Bundle savedInstanceState, TitleView mTitleView, Intent mIntent) {
        super.initView(savedInstanceState, mTitleView, mIntent);
        mTitleView.setTitle(getString(R.string.s_withdrawal));

        // Normalises the typed amount, then recalculates. Editing the Editable inside
        // afterTextChanged fires the watcher again, so each fix-up branch returns and leaves the
        // recalculation to that second pass.
        etWithdrawalMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps at most two decimals. For example, "12.345" has its dot at index 2 and
                // length 6; 6 − 2 = 4 > 3, so everything from index 5 is deleted, leaving "12.34".
                if (s.toString().indexOf(".") != -1 && s.toString().length() - s.toString().indexOf(".") > 3) {
                    //控制輸入小數點后兩位
                    s.delete(s.toString().indexOf(".") + 3, s.toString().length());
                    return;
                }
                // "00" becomes "0", so an amount cannot start with two zeros.
                if (s.toString().equals("00")) {
                    //前兩位均為0，刪除第一位
                    s.delete(0, 1);
                    return;
                }
                // "00." becomes "0.", keeping the single leading zero before the decimal point.
                if (s.toString().equals("00.")) {
                    s.delete(0, 1);
                    return;
                }
                // A lone "." becomes "0.", which Double.valueOf in calculateMoney can parse as 0.
                if (s.toString().equals(".")) {
                    //第一位為小數點，首位添加0
                    s.insert(0, "0");
                    return;
                }
                // A lone "0" resets inputNumber and hides the poundage line, then returns early.
                if (s.toString().equals("0")) {
                    calculateMoney(s.toString());
                    return;
                }
                calculateMoney(s.toString());
            }
        });
        // Simulates a tap on the amount field after a short delay. The tap goes through
        // onViewClicked, which focuses the field and opens the soft keyboard.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                etWithdrawalMoney.performClick();
            }
        }, 250);
    }


    /**
     * Parses the text into inputNumber, with empty text meaning 0. If the value exceeds
     * withdrawalGift, setText re-fires the watcher, and the nested call overwrites inputNumber
     * with the clamped value before this call continues. Example: with a limit of 100, typing 150
     * makes the field read "100.0" and inputNumber 100.
     */
    private void calculateMoney(String money) {
        if (!TextUtils.isEmpty(money)) {
            inputNumber = Double.valueOf(money);
        } else {
            inputNumber = 0;
        }
        if (inputNumber > withdrawalGift) {
            etWithdrawalMoney.setText(String.valueOf(withdrawalGift));
            etWithdrawalMoney.setSelection(etWithdrawalMoney.getText().toString().length());
        }

        // Worked example: with ratio 2 and input 15, this gives 7.5, displayed as "7.50". With
        // ratio 3 and input 10, 3.333… is rounded down to 3.33.
        double amount = inputNumber == 0 ? 0 : AmountUtils.roundDown(inputNumber / ratio, 2);
        actualAccountAmount = amount;
        String poundage = "实际到账金额：¥";

        tvPoundage.setText(String.format("%1$s%2$s", poundage, AmountUtils.formatFixed(amount, 2)));
        // The line is hidden whenever the computed amount is 0, so an empty field or "0" shows
        // nothing.
        tvPoundage.setVisibility(actualAccountAmount > 0 ? View.VISIBLE : View.GONE);

    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent mIntent) {
        getWithdrawalSetting();
    }

    /**
     * Any RESULT_FIRST_USER result, such as returning from the account-binding screen opened with
     * request code 1, reloads the account list. The reloaded list then reopens the picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_FIRST_USER) {
            getBankCardList();
        }
    }

    /**
     * Only failures of the submit request get extra handling here. State 611 opens the
     * wrong-password dialog, and any other state shows the server message as a toast.
     */
    @Override
    public void onError(ApiResult info) {
        super.onError(info);
        if (info != null && !TextUtils.isEmpty(info.getUrl())) {
            if (info.getUrl().contains("api/withdrawal/submit_withdrawal.html")) {
                if (info.getState() == 611) {
                    showInputPwdError();
                } else {
                    showToast(info.getMessage());
                }
            }
        }
    }

    /**
     * Clearing the field fires the watcher, which runs calculateMoney("") and resets inputNumber
     * to 0. Each return to this screen, for example back from the success page, therefore starts
     * with an empty amount and then refocuses the field.
     */
    @Override
    public void onResume() {
        super.onResume();
        etWithdrawalMoney.setText("");
        tvPoundage.setVisibility(View.GONE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                etWithdrawalMoney.performClick();
            }
        }, 400);

    }

    /***
     * 提现设置信息
     */
    private void getWithdrawalSetting() {
        // Unlike the account-list request, this fetch passes false to setNeedDialog. It runs on
        // load and again after each successful submit.
        presenter.setNeedDialog(false);
        presenter.postData("api/withdrawal/get_withdrawal_config.html", new RequestParamsBuilder().getParams(),
                new RequestParams()
                        .putParam("scene", 1)
                        .buildParams(), WithdrawalConfigVo.class);
    }


    /****
     * 获取银行钱包列表数据
     ***/
    private void getBankCardList() {
        presenter.setNeedDialog(true);
        // The account list is requested with show_small_change set to 1. The response lands in
        // showContentView, which opens the picker.
        presenter.postData("api/withdrawal/get_withdrawal_account.html", new RequestParamsBuilder().getParams(),
                new RequestParams()
                        .putParam("show_small_change", 1)
                        .buildParams(), WithdrawalAccountVo.class);
    }


    /**
     * Dispatches each response by URL. A successful submit opens the success screen with the
     * server's tip and refetches the config, so the available amount is refreshed. It also sets
     * RESULT_FIRST_USER as this activity's result for whichever screen started it.
     */
    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        if (url.contains("api/withdrawal/get_withdrawal_config.html")) {
            this.withdrawalConfigVo = (WithdrawalConfigVo) dataVo;
            setWithdrawalSetting();
        } else if (url.contains("api/withdrawal/get_withdrawal_account.html")) {
            this.bankCardListVo = (WithdrawalAccountVo) dataVo;
            setBankCardList();
        } else if (url.contains("api/withdrawal/submit_withdrawal.html")) {
            SubmitWithdrawalVo bean = (SubmitWithdrawalVo) dataVo;
            startActivity(WithdrawalSuccessActivityV2.getIntent(mActivity, bean.tip));
            getWithdrawalSetting();
            setResult(RESULT_FIRST_USER);
        }
    }

    /**
     * A newly loaded list goes straight into the picker dialog. A list fetch started from a click,
     * or after binding an account, therefore ends with the dialog open.
     */
    private void setBankCardList() {
        showSelectedAccount();
    }


    /**
     * Reads ratio and gift_count from the config and shows the available amount with two decimals.
     * calculateMoney relies on both values.
     */
    private void setWithdrawalSetting() {
        WithdrawalConfigVo.ConfigDTO config = withdrawalConfigVo.config;
        this.ratio = config.ratio;
        this.withdrawalGift = config.gift_count;
        tvRemainingBalance.setText(String.format("%1$s%2$s", "可提现数量：", AmountUtils.formatFixed(withdrawalGift, 2)));
    }

    /**
     * Handles taps on the amount field, the account row, the withdraw button and the withdraw-all
     * link.
     */
    @OnClick({R.id.et_withdrawal_money, R.id.ll_selected_account, R.id.tv_withdrawal, R.id.tv_all_withdrawal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_withdrawal_money:
                //获取焦点
                etWithdrawalMoney.setFocusable(true);
                etWithdrawalMoney.setFocusableInTouchMode(true);
                etWithdrawalMoney.requestFocus();
                //打开软键盘
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etWithdrawalMoney, 0);
                break;
            case R.id.tv_withdrawal:
                // Marks that the flow began at the withdraw button. If the account picker opens,
                // picking an account then continues into withdrawal().
                onclickPosition = 1;
                withdrawal();
                break;
            case R.id.ll_selected_account:
                // The account list is fetched lazily on first use. Later taps reuse the cached
                // list.
                if (bankCardListVo == null) {
                    getBankCardList();
                } else {
                    showSelectedAccount();
                }
                break;
            case R.id.tv_all_withdrawal:
                // Fills the field with the full available amount. Grouping commas are stripped so
                // Double.valueOf in calculateMoney can parse it, and the resulting watcher pass
                // computes the arrival amount.
                etWithdrawalMoney.setText(AmountUtils.formatGrouped(withdrawalGift).replace(",", ""));
                etWithdrawalMoney.setSelection(etWithdrawalMoney.getText().toString().length());
                break;
        }
    }

    /**
     * Checks run in order: a non-zero amount, then a chosen account, then whether a payment
     * password has been set. If no user info is cached, the password-set check is skipped and the
     * password dialog opens directly.
     */
    private void withdrawal() {
        if (inputNumber == 0) {
            showToast("提现数量不能为0元");
            return;
        }
        // Without an account, the picker is shown instead. Because onclickPosition is 1, choosing
        // an account re-enters this method.
        if (TextUtils.isEmpty(accountScene)) {
            if (bankCardListVo == null) {
                getBankCardList();
            } else {
                showSelectedAccount();
            }
        } else {
            UserInfoVo userInfoVo = WrapperApplication.getUserInfo();
            if (userInfoVo != null) {
                if (userInfoVo.was_set_payment_pwd == 0) {
                    //未设置支付密码
                    showNotSetPwd();
                    return;
                }
            }
            //展示输入密码
            showInputPwdDialog();
        }
    }

    /**
     * 弹出输入支付密码提示框
     */
    private void showInputPwdDialog() {
        // Builds the centred password dialog. It shows actualAccountAmount, hides the poundage and
        // rate rows, and mirrors the typed length in six dot images.
        new BaseDialog(mActivity){
            @Override
            public void help(DialogViewHelper helper) {
                helper.setText(R.id.tv_pay_money, AmountUtils.formatFixed(actualAccountAmount, 2));
                helper.setVisible(R.id.ll_poundage, false);
                helper.setVisible(R.id.ll_rate, false);
                ImageView img01 = helper.getView(R.id.img01);
                ImageView img02 = helper.getView(R.id.img02);
                ImageView img03 = helper.getView(R.id.img03);
                ImageView img04 = helper.getView(R.id.img04);
                ImageView img05 = helper.getView(R.id.img05);
                ImageView img06 = helper.getView(R.id.img06);
                ImageView[] imageViews = {img01, img02, img03, img04, img05, img06};

                etPassword = helper.getView(R.id.etPassword);
                // 获取焦点
                etPassword.setFocusable(true);
                etPassword.setFocusableInTouchMode(true);
                etPassword.requestFocus();

                etPassword.addTextChangedListener(new TextWatcher(){
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Example: after three characters, img01–img03 are visible and the other
                        // three invisible. Reaching six characters schedules the submit.
                        mPassword = s.toString();
                        int length=s.length();
                        if(length==6){
                            //提交
                            new Handler().postDelayed(new Runnable(){
                                @Override
                                public void run() {
                                    withdraw(mPassword);
                                    dismiss();
                                }
                            }, 200);
                        }

                        for(int i=0;i<imageViews.length;i++){
                            if(i<length){
                                imageViews[i].setVisibility(View.VISIBLE);
                            }else {
                                imageViews[i].setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });

                helper.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()){
                            case R.id.iv_close:
                                dismiss();
                                break;
                        }
                    }
                },R.id.iv_close);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                // Sets a centred window of scaled width 620 with a transparent background. The
                // keyboard is toggled on when the dialog shows, for etPassword, and hidden with
                // the activity's window token when it closes.
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setLayout(ScreenUtils.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setOnShowListener(new DialogInterface.OnShowListener(){
                    @Override
                    public void onShow(DialogInterface dialog) {
                        InputMethodManager inputManager = (InputMethodManager) WithdrawalActivityV2.this.getSystemService(INPUT_METHOD_SERVICE);
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                });

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ((InputMethodManager) WithdrawalActivityV2.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WithdrawalActivityV2.this.getWindow().getDecorView().getWindowToken(), 0);
                    }
                });
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_input_pwd;
            }
        }.show();
    }


    /**
     * Sends the submit request with scene 1, the chosen account's scene and id, the raw
     * inputNumber, and the password. Success is handled in showContentView and failure in onError.
     */
    private void withdraw(String input) {
        presenter.postData("api/withdrawal/submit_withdrawal.html", new RequestParamsBuilder().getParams(),
                new RequestParams()
                        .putParam("withdrawal_scene", 1)
                        .putParam("account_scene", accountScene)
                        .putParam("withdrawal_qty", inputNumber)
                        .putParam("account_id", account_id)
                        .putParam("payment_pwd", input)
                        .buildParams(), SubmitWithdrawalVo.class);
    }

    /**
     * 支付密码错误
     */
    private void showInputPwdError() {
        // Shown when the submit fails with state 611. "Forget" opens the verification-code screen
        // with argument 2. "Retry" dismisses the dialog and, after 200 ms, re-runs withdrawal(),
        // which repeats its checks and reopens the password dialog.
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHelper helper) {
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_forget_passwords:
                                startActivity(InputVerificationCodeActivity.getIntent(mActivity, 2));
                                dismiss();
                                break;
                            case R.id.tv_retry:
                                //重新提现
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        withdrawal();
                                    }
                                }, 200);
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_forget_passwords, R.id.tv_retry);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, ScreenUtils.scaleWidth(620), ScreenUtils.scaleHeight(320), Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_pwd_error;
            }
        }.show();
    }

    /**
     * A simple prompt whose only button, tv_determine, dismisses it.
     */
    private void showNoPayPwdDialog() {
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHelper helper) {
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_determine:
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_determine);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, ScreenUtils.scaleWidth(620), ScreenUtils.scaleHeight(340), Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_prompt;
            }
        }.show();
    }

    /**
     * Reuses the wrong-password layout with new labels: a "set payment password" message, cancel
     * on the left button, and "go to settings" on the right. The right button opens the
     * verification-code screen with argument 0.
     */
    private void showNotSetPwd() {
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHelper helper) {
                helper.setText(R.id.tv_payment_password_error, "请设置支付密码");
                helper.setText(R.id.tv_forget_passwords, getString(R.string.cancel));
                helper.setText(R.id.tv_retry, "前往设置");

                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_forget_passwords:
                                dismiss();
                                break;
                            case R.id.tv_retry:
                                startActivity(InputVerificationCodeActivity.getIntent(
                                        mActivity,
                                        0));
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_forget_passwords, R.id.tv_retry);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, ScreenUtils.scaleWidth(620), ScreenUtils.scaleHeight(320), Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_pwd_error;
            }
        }.show();
    }


    /**
     * Builds a bottom-sheet picker with a new adapter on each call. With no accounts, the bottom
     * button reads as the edit-account label; otherwise the list is filled and the button reads as
     * adding a new card.
     */
    private void showSelectedAccount() {
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHelper helper) {
                RecyclerView mRecyclerView = (RecyclerView) helper.getView(R.id.mRecyclerView);
                adapter = new BindAccountAdapterV2();
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                mRecyclerView.setAdapter(adapter);
                if (bankCardListVo == null || bankCardListVo.list.size() == 0) {
                    helper.setText(R.id.tv_selected_account, getString(R.string.s_editor_account));
                } else {
                    adapter.setNewInstance(bankCardListVo.list);
                    helper.setText(R.id.tv_selected_account, getString(R.string.s_new_pay_card));
                }

                adapter.setEmptyView(getEmptyView(mRecyclerView));
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapters, @NonNull View view, int position) {
                        // The label is the bank name plus the card number's last four digits. For
                        // example, card "6222000011112222" shows as "name(2222)"; without a card
                        // number, only the bank name is shown.
                        String bankName = !TextUtils.isEmpty(adapter.getItem(position).bank_card_no)
                                ? String.format("%1$s(%2$s)", adapter.getItem(position).bank_name, adapter.getItem(position)
                                    .bank_card_no
                                    .substring(adapter.getItem(position).bank_card_no.length() - 4))
                                : adapter.getItem(position).bank_name;
                        // These two fields are what withdraw() sends as account_scene and
                        // account_id.
                        accountScene = adapter.getItem(position).scene;
                        account_id = adapter.getItem(position).id;
                        tvAccount.setText(bankName);
                        ImageLoader.loadTargetSimple(mActivity, adapter.getItem(position).icon, ivAccount);
                        dismiss();
                        // Resumes the withdraw flow when the picker was opened from the withdraw
                        // button, then clears the flag. A plain account change does not trigger a
                        // withdrawal.
                        if (onclickPosition == 1) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    withdrawal();
                                }
                            }, 200);
                            onclickPosition = 0;
                        }
                    }
                });

                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.iv_dis:
                                //取消
                                dismiss();
                                break;
                            case R.id.tv_selected_account:
                                // Opens account binding with request code 1. Its RESULT_FIRST_USER
                                // result is handled in onActivityResult.
                                startActivityForResult(BillingBankCardActivity.getIntent(mActivity), 1);
                                dismiss();
                                break;
                        }
                    }
                }, R.id.iv_dis, R.id.tv_selected_account);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                // Full-width sheet anchored to the bottom with a scaled height of 580, dismissible
                // by touching outside.
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.scaleHeight(580), Gravity.BOTTOM);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_selected_account;
            }
        }.show();
    }

    /**
     * Empty view
     */
    private View getEmptyView(RecyclerView parent) {
        return getHelperView(parent, R.layout.view_null, new HolderHelper() {
            @Override
            public void help(DialogViewHelper helper) {
            }
        });

    }


    /**
     * Builds the Intent that opens this screen, which needs no extras.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, WithdrawalActivityV2.class);
    }
}
