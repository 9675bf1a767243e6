/*
 * Lets the user send one red envelope to a single chat partner, paid from change or from the
 * TYPE_THROUGH account chosen by the type extra. initView reads the chat and type from the intent
 * and loads the maximum and configuration from the application. It also attaches a watcher that
 * trims the amount and refreshes the total, while loadData requests the balance that matches type,
 * which showContentView stores. A send tap checks the amount against the minimum, the maximum and
 * the stored balance, then opens a six-digit password dialog that ends in sendRedEnvelop. A
 * success response closes the screen, and error state 30004 leads to a retry dialog through
 * onError.
 */
package com.zallenex.zallenex.module.im.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.im.vo.RedEnvelopeVo;
import com.zallenex.zallenex.module.me.ui.wallet.InputVerificationCodeActivity;
import com.zallenex.zallenex.module.me.vo.ChangeMoneyVo;
import com.zallenex.zallenex.module.me.vo.UserWalletVo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.view.BaseDialog;
import lib.core.base.util.MoneyFormatter;
import app.image.ResourceUtils;
import app.util.RequestParamsBuilder;
import app.util.RequestParams;
import app.net.response.ApiResult;

import me.winds.widget.autolayout.BaseTextView;
import me.winds.widget.usage.TitleView;

import ui.theme.skin.color.ThemeColors;
import ui.screen.adapt.common.utils.ScreenUtils;

/**
 * 单聊的发红包
 */
public class SingleChatRedEnvelopeActivity extends WrapperStatusActivity<CommonPresenter> {
    /**
     * Amount entry: its watcher in initView trims the text and drives calculateMoney, and a tap
     * moves the cursor to the end.
     */
    @BindView(R.id.et_input_amount)
    public EditText etInputAmount;
    @BindView(R.id.et_input_des)
    public EditText etInputDes;
    @BindView(R.id.tv_unit)
    public TextView tvUnit;
    @BindView(R.id.tv_all_amount)
    public TextView tvAllAmount;
    /**
     * Holds the formatted maximum text; it is shown only while a change amount exceeds max, and
     * the same text is reused as the toast when a send goes over the limit.
     */
    @BindView(R.id.tv_max_max)
    public TextView tvMax;
    @BindView(R.id.tv_amount_de)
    public TextView tvAmountDe;
    @BindView(R.id.tv_yuan)
    public TextView tvYuan;
    @BindView(R.id.tv_input_red_baoc)
    public BaseTextView tvInputRedBaoc;
    /**
     * Chat partner taken from the intent in initView; its id becomes target_id in sendRedEnvelop.
     */
    private ChatInfo mChatInfo;
    public static final int TYPE_CHANGE = 0;   //零钱红包
    public static final int TYPE_THROUGH = 1;   //通证红包
    /**
     * Drives the unit label, decimal limit, balance request, max check, dialog texts and send
     * endpoint. initView replaces it with the intent extra and keeps TYPE_CHANGE when the extra is
     * absent.
     */
    public int type = TYPE_CHANGE;
    /**
     * Fallback of 200, used when the application holds no red-envelope configuration; otherwise
     * initView overwrites it.
     */
    private double max = 200;
    private RedEnvelopeVo redEnvelopeVo;
    /**
     * Last value parsed by the watcher, used only for the live total; the amount actually sent is
     * etInputAmountDb, parsed again when send is tapped.
     */
    private double inputAmount;
    private double etInputAmountDb;
    /**
     * Allowed length from the decimal point to the end of the text, point included, so 3 permits
     * two decimals and 5 permits four.
     */
    private int amountDouble;
    /**
     * Stays zero until a balance response arrives, so a send tapped before then fails the balance
     * check, because any accepted amount is at least 0.01.
     */
    private double balance;
    /**
     * Copy of the password field text, refreshed on every edit and read by the delayed send.
     */
    private String mPassword;
    private EditText etPassword;

    /**
     * @param type 0:获取零钱余额   1:获取通证余额
     */
    public static Intent getIntent(Context mContext, ChatInfo chatInfo, int type) {
        // The keys "mChatInfo" and "type" are the ones initView reads back.
        return new Intent(mContext, SingleChatRedEnvelopeActivity.class)
                .putExtra("mChatInfo", chatInfo)
                .putExtra("type", type);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle(getString(R.string.s_send_red_bao));
        // Read back with getSerializableExtra; sendRedEnvelop later dereferences it for the chat
        // id.
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("mChatInfo");
        type = getIntent().getIntExtra("type", type);
        // Uses the configured limit when a configuration exists; the hint shows it cast to int, so
        // 200.5 displays as 200.
        max = WrapperApplication.getRedEnvelope() != null ? WrapperApplication.getRedEnvelope().lq_hongbao_one_max.value : max;
        tvMax.setText(String.format(getString(R.string.s_max_amount), String.valueOf((int) max)));
        // For TYPE_THROUGH this configuration is read here and again in the password dialog;
        // both skip it while it is not yet loaded.
        redEnvelopeVo = WrapperApplication.getRedEnvelope();
        // For TYPE_THROUGH the unit label takes the configured symbol when a configuration exists,
        // and the currency suffix is hidden.
        if (type == TYPE_THROUGH) {
            if (redEnvelopeVo != null) {
                tvUnit.setText(redEnvelopeVo.tz_symbol);
            }
            tvYuan.setVisibility(View.GONE);
        }
        // Trace for change: with "12.345" the point is at index 2 and the length is 6, and 6 − 2 =
        // 4 > 3, so the watcher deletes from index 5 and leaves "12.34". TYPE_THROUGH allows four
        // decimals the same way.
        amountDouble = type == TYPE_CHANGE ? 3 : 5;
        //计算金额
        tvAllAmount.setText(type == TYPE_CHANGE ? MoneyFormatter.formatChange(inputAmount) : MoneyFormatter.formatThrough(inputAmount));
        etInputAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each branch that edits s runs afterTextChanged again with the new text. After a
                // trim, the shortened value such as "12.34" fails every edit test on that second
                // pass and reaches calculateMoney.
                if (s.toString().indexOf(".") != -1 && (s.toString().length() - s.toString().indexOf(".") > amountDouble)) {
                    s.delete(s.toString().indexOf(".") + amountDouble, s.toString().length());
                } else if (s.toString().equals("00")) {
                    s.delete(0, 1);
                } else if (s.toString().equals("00.")) {
                    s.delete(0, 1);
                } else if (s.toString().equals(".")) {
                    // A lone point becomes "0." and is parsed as zero on the following pass.
                    s.insert(0, "0");
                } else if (s.toString().equals("0")) {

                } else {
                    // Empty text also reaches this call, and calculateMoney then sets the total to
                    // zero.
                    calculateMoney(s.toString());
                }
            }
        });
    }

    /**
     * 输入金额时的校验逻辑
     */
    private void calculateMoney(String inputAmount) {
        //输入框的金额
        this.inputAmount = 0.0;
        // The field is reset to zero just above, so empty text yields a zero total. Double.valueOf
        // accepts the forms the watcher passes on, such as "0." or "3.5".
        if (!TextUtils.isEmpty(inputAmount)) {
            this.inputAmount = Double.valueOf(inputAmount);
            // Only change amounts get the over-limit styling; TYPE_THROUGH amounts are never
            // compared with max here.
            if (type == TYPE_CHANGE) {   //零钱
                // Above max the hint appears and the amount texts take the theme colour; at or
                // below max they return to the normal text colours.
                if (this.inputAmount > max) {
                    tvMax.setVisibility(View.VISIBLE);
                    tvAmountDe.setTextColor(Color.parseColor(ThemeColors.getThemeColor()));
                    etInputAmount.setTextColor(Color.parseColor(ThemeColors.getThemeColor()));
                    tvYuan.setTextColor(Color.parseColor(ThemeColors.getThemeColor()));
                } else {
                    tvMax.setVisibility(View.GONE);
                    tvAmountDe.setTextColor(ResourceUtils.getColor(R.color.textMain));
                    etInputAmount.setTextColor(ResourceUtils.getColor(R.color.textSuper));
                    tvYuan.setTextColor(ResourceUtils.getColor(R.color.textMain));
                }
            }
        }
        //计算金额
        tvAllAmount.setText(type == TYPE_CHANGE ? MoneyFormatter.formatChange(this.inputAmount) : MoneyFormatter.formatThrough(this.inputAmount));
    }

    /**
     * Requests exactly one balance, chosen by type; the reply is handled in showContentView.
     */
    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        //查询余额
        if (type == TYPE_CHANGE) {
            getChangeBalance();
        } else {
            getTZBalance();
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_red_envelope;
    }

    /**
     * Dispatches on URL substrings shared with the request methods. The two balance endpoints fill
     * balance, and the two create endpoints show a success toast and close the screen. The casts
     * rely on the response class passed to postData for each URL.
     */
    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        //零钱余额
        if (url.contains("api/user_money/get_user_money_wallet_setting")) {
            balance = ((ChangeMoneyVo) dataVo).balance;
        }
        if (url.contains("api/blockchain/bc_getuser_wallet")) {
            balance = ((UserWalletVo) dataVo).sys_wallet;
        }
        //发送红包完成
        if (url.contains("api/red_envelope/create_small_change_red_envelop.html")) {
            showToast(getString(R.string.s_send_success_red));
            finish();
        }
        if (url.contains("api/blockchain_red_envelope/create_block_chain_red_envelop.html")) {
            showToast(getString(R.string.s_send_success_red));
            finish();
        }
    }

    /**
     * 获取零钱余额
     */
    private void getChangeBalance() {
        // Turns off the presenter's loading dialog before the balance request.
        presenter.setNeedDialog(false);
        presenter.postData("api/user_money/get_user_money_wallet_setting", new RequestParamsBuilder().getParams(), new RequestParams().buildParams(), ChangeMoneyVo.class);
    }

    /**
     * 获取通证余额
     */
    private void getTZBalance() {
        presenter.setNeedDialog(false);
        presenter.postData("api/blockchain/bc_getuser_wallet", new RequestParamsBuilder().getParams(), new RequestParams().buildParams(), UserWalletVo.class);
    }

    /**
     * Reached from the bound amount field, message field and send view.
     */
    @OnClick({R.id.et_input_amount, R.id.et_input_des, R.id.tv_input_red_baoc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_input_amount:    //编辑金额
                // Puts the cursor after any existing text before focusing, so "12.5" places it at
                // index 4.
                int cursorPosition = 0;
                String inputText = etInputAmount.getText().toString();
                if (!TextUtils.isEmpty(inputText)) {
                    cursorPosition = inputText.length();
                }
                etInputAmount.setSelection(cursorPosition);
                etInputAmount.setFocusable(true);
                etInputAmount.setFocusableInTouchMode(true);
                etInputAmount.requestFocus();
                break;
            case R.id.et_input_des:   //编辑留言
                etInputDes.setFocusable(true);
                etInputDes.setFocusableInTouchMode(true);
                etInputDes.requestFocus();
                break;
            case R.id.tv_input_red_baoc:   //发红包
                // Checks then run in order: amount present, at least 0.01, within max for change
                // only, within the loaded balance, and finally a payment password must be set.
                etInputAmount.clearFocus();
                etInputDes.clearFocus();
                String amount = etInputAmount.getText().toString();
                if (TextUtils.isEmpty(amount)) {
                    showToast("请输入红包金额");
                    return;
                }
                // Parsed again here rather than taken from inputAmount, and kept for the password
                // dialog and sendRedEnvelop.
                etInputAmountDb = Double.valueOf(amount);
                if (etInputAmountDb < 0.01) {
                    showToast("红包金额必须大于0.01");
                    return;
                }
                // The toast reuses the hint's formatted maximum text as its message.
                if (type == TYPE_CHANGE && etInputAmountDb > max) {
                    showToast(tvMax.getText().toString());
                    return;
                }
                // balance came from whichever endpoint loadData chose for this type.
                if (etInputAmountDb > balance) {
                    showLackBalanceDialog();
                    return;
                }
                UserInfoVo userInfo = WrapperApplication.getUserInfo();
                // Only was_set_payment_pwd equal to 0 blocks here; a null user info goes straight
                // to the password dialog.
                if (userInfo != null && userInfo.was_set_payment_pwd == 0) {  //未设置支付密码
                    showNotSetPwd();
                    return;
                }
                showRedEnvelopePwdDialog();
                break;
        }
    }

    /**
     * The binding calls this before onViewClicked(View) on each send tap; its body is empty, so
     * the checks above do all the work.
     */
    @OnClick(R.id.tv_input_red_baoc)
    public void onViewClicked() {
    }

    /**
     * 钱不足
     */
    private void showLackBalanceDialog() {
        // One-button notice: TYPE_THROUGH swaps in its own title, and either the confirm button or
        // an outside tap dismisses it.
        new BaseDialog(mActivity) {
            @Override
            public int getLayoutRes() {
                return R.layout.lack_balance_dialog;
            }

            @Override
            public void help(DialogViewHelper helper) {
                if (type == TYPE_THROUGH) {  //通证
                    helper.setText(R.id.tv_lb_title, getString(R.string.s_tz_lack_balance));
                }
                helper.setClickListener(new View.OnClickListener() {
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
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, ScreenUtils.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }
        }.show();
    }

    /**
     * 还没设置支付密码
     */
    private void showNotSetPwd() {
        // Reuses the password-error layout with replaced texts. The left button only dismisses,
        // while the right one opens InputVerificationCodeActivity with argument 0 and then
        // dismisses.
        new BaseDialog(mActivity) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_pwd_error;
            }

            @Override
            public void help(DialogViewHelper helper) {
                helper.setText(R.id.tv_payment_password_error, "请设置支付密码");
                helper.setText(R.id.tv_forget_passwords, getString(R.string.cancel));
                helper.setText(R.id.tv_retry, "前往设置");
                helper.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_retry:   //前往设置
                                startActivity(InputVerificationCodeActivity.getIntent(mActivity, 0));
                                dismiss();
                                break;
                            case R.id.tv_forget_passwords:    //取消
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
        }.show();
    }

    /**
     * 支付密码错误，可重新尝试
     */
    private void showInputPwdError() {
        // Keeps the layout's own texts. Forget opens InputVerificationCodeActivity with argument
        // 2. Retry dismisses this dialog at once and reopens the password dialog 200 ms later.
        new BaseDialog(mActivity) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_pwd_error;
            }

            @Override
            public void help(DialogViewHelper helper) {
                helper.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_forget_passwords:   //忘记密码
                                startActivity(InputVerificationCodeActivity.getIntent(mActivity, 2));
                                dismiss();
                                break;
                            case R.id.tv_retry:  //重新尝试，稍后弹出支付密码弹窗
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showRedEnvelopePwdDialog();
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
        }.show();
    }

    @Override
    public void onError(ApiResult responseInfo) {
        super.onError(responseInfo);
        if (responseInfo == null || TextUtils.isEmpty(responseInfo.getUrl())) {
            return;
        }
        if (responseInfo.getUrl().contains("api/red_envelope/create_small_change_red_envelop.html") ||
                responseInfo.getUrl().contains("api/blockchain_red_envelope/create_block_chain_red_envelop.html")) {
            // Only state 30004 on either create endpoint is handled here; every other error gets
            // only the superclass handling.
            if (responseInfo.getState() == 30004) {    //支付密码错误
                showInputPwdError();
            }
        }
    }

    /**
     * Shows the amount from etInputAmountDb and collects six digits; the sixth digit leads to
     * dismissal and sendRedEnvelop. Outside taps do not close it, only the close icon does.
     */
    private void showRedEnvelopePwdDialog() {
        new BaseDialog(mActivity) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_input_pwd_v4;
            }

            @Override
            public void help(DialogViewHelper helper) {
                helper.setText(R.id.tv_title, getString(type == TYPE_CHANGE ? R.string.s_lq_red_bao : R.string.s_through_red_envelopes));
                helper.setText(R.id.tv_pay_money, type == TYPE_CHANGE ? MoneyFormatter.formatChange(etInputAmountDb) : MoneyFormatter.formatThrough(etInputAmountDb));
                ImageView ivType = helper.getView(R.id.iv_type);
                ivType.setSelected(type == TYPE_THROUGH);
                //通证  是否开启了手续费，开启显示手续费和费率
                if (type == TYPE_THROUGH && redEnvelopeVo != null && redEnvelopeVo.tz_open_service_charge.value == 1) {
                    helper.setVisible(R.id.ll_poundage_and_rate, true);
                    double poundage = etInputAmountDb * redEnvelopeVo.tz_service_charge_rate.value;
                    helper.setText(R.id.tv_poundage_money, MoneyFormatter.formatThrough(poundage < 0.0001 ? 0.0001 : poundage));
                    helper.setText(R.id.tv_rate_money, redEnvelopeVo.tz_service_charge_rate.value * 100 + "%");
                } else {
                    helper.setVisible(R.id.ll_poundage_and_rate, false);
                }
                // Six dots mirror the password length: one is visible per typed character and the
                // rest are invisible, so the row keeps its width.
                final ImageView[] mImageViews = new ImageView[6];
                mImageViews[0] = helper.getView(R.id.img01);
                mImageViews[1] = helper.getView(R.id.img02);
                mImageViews[2] = helper.getView(R.id.img03);
                mImageViews[3] = helper.getView(R.id.img04);
                mImageViews[4] = helper.getView(R.id.img05);
                mImageViews[5] = helper.getView(R.id.img06);
                etPassword = helper.getView(R.id.etPassword);
                etPassword.setFocusable(true);
                etPassword.setFocusableInTouchMode(true);
                etPassword.requestFocus();
                etPassword.addTextChangedListener(new TextWatcher() {
                    // Each dialog's watcher owns its own handler and pending send.
                    private final Handler submitHandler = new Handler();
                    private final Runnable submitRun = new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                            sendRedEnvelop(mPassword);
                        }
                    };
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        mPassword = s.toString();
                        // The send is posted when the text reaches length 6; reaching it again
                        // before then replaces the pending send. The dialog is dismissed first,
                        // which also hides the keyboard through the dismiss listener.
                        if (s.length() == 6) {
                            submitHandler.removeCallbacks(submitRun);
                            // The send runs 200 ms later, after the loop below has already shown
                            // all six dots.
                            submitHandler.postDelayed(submitRun, 200);
                        }
                        for (int i = 0; i < mImageViews.length; i++) {
                            if (i < s.length()) {
                                mImageViews[i].setVisibility(View.VISIBLE);
                            } else {
                                mImageViews[i].setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });
                // Focus is requested again after the watcher is attached, then the keyboard is
                // requested for this field.
                etPassword.setFocusable(true);
                etPassword.setFocusableInTouchMode(true);
                etPassword.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etPassword, 0);

                // The payment-source label follows type.
                helper.setText(R.id.iv_terms_payment, type == TYPE_CHANGE ? "零钱" : "通证账户");
                helper.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.iv_close:
                                dismiss();
                                break;
                        }
                    }
                }, R.id.iv_close);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                // Centred, scaled to the screen width, with a transparent window background.
                dialog.setCanceledOnTouchOutside(false);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setLayout(ScreenUtils.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                // On show the keyboard is toggled, adding to the showSoftInput request made in
                // help. On dismiss it is hidden using the activity's window token, both for the
                // close icon and for the dismissal before sending.
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        InputMethodManager inputManager = (InputMethodManager) SingleChatRedEnvelopeActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        InputMethodManager inputManager = (InputMethodManager) SingleChatRedEnvelopeActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(SingleChatRedEnvelopeActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                    }
                });
            }
        }.show();
    }

    /**
     * 发送红包
     */
    private void sendRedEnvelop(String inputPwd) {
        // Both endpoints receive target_type 1, the chat id, the message or a default title when
        // blank, envelope_qty 1, amount_rule 1 and the password. Change sends the raw double,
        // while TYPE_THROUGH sends the formatted string. Replies return through showContentView or
        // onError.
        if (type == TYPE_CHANGE) {
            presenter.postData("api/red_envelope/create_small_change_red_envelop.html", new RequestParamsBuilder().getParams(), new RequestParams()
                    .putParam("target_type", 1).putParam("target_id", mChatInfo.getId()) //单聊的id
                    .putParam("title", (!TextUtils.isEmpty(etInputDes.getText().toString())) ? etInputDes.getText().toString() : getString(R.string.s_prosperous))
                    .putParam("amount", etInputAmountDb) //零钱红包金额
                    .putParam("envelope_qty", 1).putParam("amount_rule", 1)
                    .putParam("payment_pwd", inputPwd)
                    .buildParams(), BaseVo.class);
        } else {
            presenter.postData("api/blockchain_red_envelope/create_block_chain_red_envelop.html", new RequestParamsBuilder().getParams(), new RequestParams()
                    .putParam("target_type", 1).putParam("target_id", mChatInfo.getId()) //单聊的id
                    .putParam("title", (!TextUtils.isEmpty(etInputDes.getText().toString())) ? etInputDes.getText().toString() : getString(R.string.s_prosperous))
                    .putParam("amount", MoneyFormatter.formatThrough(etInputAmountDb)) //通证红包金额
                    .putParam("envelope_qty", 1).putParam("amount_rule", 1)
                    .putParam("payment_pwd", inputPwd)
                    .buildParams(), BaseVo.class);
        }
    }
}
