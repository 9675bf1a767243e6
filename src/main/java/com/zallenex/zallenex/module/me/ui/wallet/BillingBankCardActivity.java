/*
 * Binds a bank card in two server calls. getCode validates the cardholder name, card number, ID
 * card number and phone, then requests a signing SMS whose response carries an order number.
 * agreeVerify additionally needs that response and the typed code, and then posts everything with
 * the order number. One text watcher copies every field into string fields on each edit, and both
 * requests validate only those copies. After the SMS reply, a Handler counts down the resend
 * button. A keyboard listener shifts the layout while the phone or code field has focus. A
 * successful bind returns result code 1 and closes the screen.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.gyf.immersionbar.ImmersionBar;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.vo.BankCardSignSmsVo;

import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.view.BaseDialog;
import app.image.KeyBoardHelper;
import app.util.RequestParamsBuilder;
import app.util.RequestParams;
import app.net.response.ApiResult;
import ui.screen.adapt.common.utils.ScreenUtils;

import me.winds.widget.usage.TitleView;

public class BillingBankCardActivity extends WrapperMvpActivity<CommonPresenter> {
    @BindView(R.id.et_input_cardholder)
    public EditText etInputCardholder;
    @BindView(R.id.et_input_bank_card_number)
    public EditText etInputBankCardNumber;
    @BindView(R.id.et_car_id)
    public EditText etCarId;
    @BindView(R.id.et_input_phone_number)
    public EditText etInputPhoneNumber;
    @BindView(R.id.et_input_verification_code)
    public EditText etInputVerificationCode;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.status_bar_view)
    public View statusBarView;

    /**
     * Copies refreshed by isClick after any edit. They stay null until the first edit, which
     * TextUtils.isEmpty treats the same as empty text.
     */
    private String etInputCardholderStr;
    private String etInputBankCardNumberStr;
    private String etCarIdStr;
    private String etInputPhoneNumberStr;
    private String etInputVerificationCodeStr;

    /**
     * Looked up directly rather than bound, and moved or hidden by the keyboard listener.
     */
    private View layoutContent;
    private View layoutBottom;
    private KeyBoardHelper boardHelper;
    /**
     * True only while the phone or verification code field has focus. The keyboard listener
     * changes the layout only then.
     */
    private boolean isOpenKeyboard;
    /**
     * Measured once after the first layout pass and zero before it. It decides whether the bottom
     * area is hidden or the content is shifted.
     */
    private int bottomHeight;
    /**
     * Reply to the SMS request. Its order_no links the bind request to that SMS, and agreeVerify
     * refuses to bind while it is null.
     */
    private BankCardSignSmsVo bankCardSignSmsVo;

    /**
     * Field and typed text of the payment password dialog built in showPassword.
     */
    private EditText etPassword;
    private String mPassword;


    @Override
    public int getViewLayout() {
        return R.layout.activity_billing_bank_card;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView title, Intent intent) {
        // Pads the status bar area through statusBarView and sets light status bar icons.
        ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(false).init();
        layoutContent=findViewById(R.id.layout_content);
        layoutBottom=findViewById(R.id.layout_bottom);
        boardHelper=new KeyBoardHelper(this);
        boardHelper.init();
        boardHelper.setOnKeyBoardStatusChangeListener(onKeyBoardStatusChangeListener);
        // Posting defers the read until after layout, because getHeight returns 0 before the view
        // has been measured.
        layoutBottom.post(new Runnable() {
            @Override
            public void run() {
                bottomHeight=layoutBottom.getHeight();

            }
        });

        // One watcher serves all five fields, so an edit in any of them refreshes all five cached
        // strings through isClick.
        TextWatcher textWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isClick();
            }
        };
        etInputCardholder.addTextChangedListener(textWatcher);
        etInputBankCardNumber.addTextChangedListener(textWatcher);
        etCarId.addTextChangedListener(textWatcher);
        etInputPhoneNumber.addTextChangedListener(textWatcher);
        etInputVerificationCode.addTextChangedListener(textWatcher);
        // Each focus listener shows the cursor only in the field that gained focus and hides it in
        // the other four. Losing focus changes nothing here.
        etInputCardholder.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String suc = "phone" + hasFocus;
                if (hasFocus){
                    etInputCardholder.setCursorVisible(true);
                    etInputBankCardNumber.setCursorVisible(false);
                    etCarId.setCursorVisible(false);
                    etInputPhoneNumber.setCursorVisible(false);
                    etInputVerificationCode.setCursorVisible(false);
                }
            }
        });
        etInputBankCardNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String suc = "phone" + hasFocus;
                if (hasFocus){
                    etInputCardholder.setCursorVisible(false);
                    etInputBankCardNumber.setCursorVisible(true);
                    etCarId.setCursorVisible(false);
                    etInputPhoneNumber.setCursorVisible(false);
                    etInputVerificationCode.setCursorVisible(false);
                }

            }
        });
        etCarId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String suc = "phone" + hasFocus;
                if (hasFocus){
                    etInputCardholder.setCursorVisible(false);
                    etInputBankCardNumber.setCursorVisible(false);
                    etCarId.setCursorVisible(true);
                    etInputPhoneNumber.setCursorVisible(false);
                    etInputVerificationCode.setCursorVisible(false);
                }
            }
        });
        // Unlike the first three fields, the phone and code fields also toggle isOpenKeyboard.
        // Only these two trigger the layout shift when the keyboard appears.
        etInputPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    isOpenKeyboard=true;
                    etInputCardholder.setCursorVisible(false);
                    etInputBankCardNumber.setCursorVisible(false);
                    etCarId.setCursorVisible(false);
                    etInputPhoneNumber.setCursorVisible(true);
                    etInputVerificationCode.setCursorVisible(false);
                }else {
                    isOpenKeyboard=false;
                }
            }
        });
        etInputVerificationCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    isOpenKeyboard=true;
                    etInputCardholder.setCursorVisible(false);
                    etInputBankCardNumber.setCursorVisible(false);
                    etCarId.setCursorVisible(false);
                    etInputPhoneNumber.setCursorVisible(false);
                    etInputVerificationCode.setCursorVisible(true);
                }else {
                    isOpenKeyboard=false;
                }
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Replies are told apart by a substring of the URL. A bind success shows a toast, sets
        // result 1 and closes. The SMS reply is stored, and the 59-second resend countdown starts.
        if (url.contains("api/user_bankcard/user_bind_bankcard")) {
            showToast("绑定成功");
            setResult(1);
            finish();
        } else if (url.contains("api/user_bankcard/get_bankcard_sign_sms")) {
            bankCardSignSmsVo = (BankCardSignSmsVo) dataVo;
            handler.sendEmptyMessage(59);
        }
    }

    /**
     * Runs the resend countdown, where msg.what is the number of seconds left. A positive value is
     * shown on the button, which is disabled, and the next tick is queued one second later with
     * one less. Zero or less restores the label, drops pending ticks and re-enables the button.
     * Starting at 59, the button shows 59, 58 and so on down to 1, then resets about 59 seconds
     * later.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what <= 0) {
                tvGetCode.setText(getString(R.string.s_get_code));
                handler.removeCallbacksAndMessages(null);
                tvGetCode.setEnabled(true);
            } else {
                tvGetCode.setText(String.format(getString(R.string.s_reacquire), String.valueOf(msg.what)));
                // The pre-decrement changes msg.what before sending, so the queued message carries
                // the next lower count.
                handler.sendEmptyMessageDelayed(--msg.what, 1000);
                tvGetCode.setEnabled(false);
            }
        }
    };

    /*键盘显示监听*/
    private KeyBoardHelper.KeyBoardStatusListener onKeyBoardStatusChangeListener=new KeyBoardHelper.KeyBoardStatusListener() {
        @Override
        public void onKeyBoardShow(int keyBoardheight) {
            // Does nothing unless the phone or code field has focus. If the bottom area is taller
            // than the keyboard, the bottom area is hidden. Otherwise the content gets a top
            // margin of bottomHeight minus the keyboard height, which is zero or negative and
            // moves it up. For example, a bottom of 200 and a keyboard of 700 give a margin of
            // -500.
            if (isOpenKeyboard){
                if (bottomHeight>keyBoardheight){
                    layoutBottom.setVisibility(View.GONE);
                }else {
                    int margin = bottomHeight - keyBoardheight;
                    ViewGroup.MarginLayoutParams layoutParams= (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
                    layoutParams.topMargin=margin;
                    layoutContent.setLayoutParams(layoutParams);
                }

            }
        }

        @Override
        public void onKeyBoardHide(int oldKeyBoardheight) {
            // Undoes either change made by onKeyBoardShow, regardless of which field had focus.
            // The bottom area is shown again, and the margin is reset to 0 only when it differs,
            // to avoid a needless relayout.
            if (layoutBottom.getVisibility()!=View.VISIBLE){
                layoutBottom.setVisibility(View.VISIBLE);
            }
            ViewGroup.MarginLayoutParams layoutParams= (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
            if (layoutParams.topMargin!=0){
                layoutParams.topMargin=0;
                layoutContent.setLayoutParams(layoutParams);
            }
        }
    };

    /**
     * The screen reads no extras. It finishes with result code 1 after a successful bind.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, BillingBankCardActivity.class);
    }

    @OnClick({R.id.tv_get_code, R.id.tv_agree_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.tv_agree_verify:
                agreeVerify();
                break;
        }
    }

    @Override
    public void onError(ApiResult responseInfo) {
        super.onError(responseInfo);
        // After the base handling, only a failed bind adds a toast with the server message. A
        // failed SMS request gets nothing more from this method, and the countdown does not start.
        if (responseInfo != null && !TextUtils.isEmpty(responseInfo.getUrl())) {
            String url = responseInfo.getUrl();
            if (url.contains("api/user_bankcard/user_bind_bankcard")) {
                showToast(responseInfo.getMessage());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing queued ticks and dropping the handler keeps the countdown from touching views
        // after the screen is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private void getCode() {
        // Checks the cached copies in the order name, card number, ID card, phone, and stops at
        // the first empty one with its toast. The verification code is not needed yet.
        if (TextUtils.isEmpty(etInputCardholderStr)) {
            showToast(getString(R.string.s_please_enter_cardholder_name));
            return;
        }
        if (TextUtils.isEmpty(etInputBankCardNumberStr)) {
            showToast(getString(R.string.s_please_enter_bank_card_number));
            return;
        }
        if (TextUtils.isEmpty(etCarIdStr)) {
            showToast(getString(R.string.s_please_enter_id_card));
            return;
        }
        if (TextUtils.isEmpty(etInputPhoneNumberStr)) {
            showToast(getString(R.string.s_enter_phone));
            return;
        }

        // The form values go in the second map, next to the common parameters from
        // RequestParamsBuilder. payment_mch is fixed at "1" here. The reply is parsed as
        // BankCardSignSmsVo and arrives in showContentView, which stores it and starts the
        // countdown.
        presenter.postData("api/user_bankcard/get_bankcard_sign_sms", new RequestParamsBuilder().getParams(),
                new RequestParams()
                        .putParam("bank_card_username", etInputCardholderStr)
                        .putParam("bank_card_no", etInputBankCardNumberStr)
                        .putParam("bank_card_userphone", etInputPhoneNumberStr)
                        .putParam("id_card_no", etCarIdStr)
                        .putParam("payment_mch", "1")
                        .buildParams(), BankCardSignSmsVo.class);
    }

    private void agreeVerify() {
        // Repeats getCode's four checks in the same order. It then requires a stored SMS reply
        // before the typed code, so a user who skipped getCode is asked for the code request
        // first.
        if (TextUtils.isEmpty(etInputCardholderStr)) {
            showToast(getString(R.string.s_please_enter_cardholder_name));
            return;
        }
        if (TextUtils.isEmpty(etInputBankCardNumberStr)) {
            showToast(getString(R.string.s_please_enter_bank_card_number));
            return;
        }
        if (TextUtils.isEmpty(etCarIdStr)) {
            showToast(getString(R.string.s_please_enter_id_card));
            return;
        }
        if (TextUtils.isEmpty(etInputPhoneNumberStr)) {
            showToast(getString(R.string.s_enter_phone));
            return;
        }
        if (bankCardSignSmsVo == null) {
            showToast("请获取验证码");
            return;
        }
        if (TextUtils.isEmpty(etInputVerificationCodeStr)) {
            showToast(getString(R.string.s_please_enter_SMS_verification_code));
            return;
        }

        bindBankcard();
    }

    private void bindBankcard(){
        // Sends the same card details plus the typed code and the stored reply's order_no. It
        // relies on bankCardSignSmsVo being set, which agreeVerify checks first. The outcome
        // reaches showContentView on success or onError on failure.
        presenter.postData("api/user_bankcard/user_bind_bankcard", new RequestParamsBuilder().getParams(),
                new RequestParams()
                        .putParam("bank_card_username", etInputCardholderStr)
                        .putParam("bank_card_no", etInputBankCardNumberStr)
                        .putParam("bank_card_userphone", etInputPhoneNumberStr)
                        .putParam("verify_code", etInputVerificationCodeStr)
                        .putParam("id_card_no", etCarIdStr)
                        .putParam("order_no", bankCardSignSmsVo.order_no)
                        .buildParams(), BaseVo.class);
    }

    private void isClick() {
        // Only copies the current text of all five fields into the string fields. Nothing is
        // enabled or disabled here.
        etInputCardholderStr = etInputCardholder.getText().toString();
        etInputBankCardNumberStr = etInputBankCardNumber.getText().toString();
        etCarIdStr = etCarId.getText().toString();
        etInputPhoneNumberStr = etInputPhoneNumber.getText().toString();
        etInputVerificationCodeStr = etInputVerificationCode.getText().toString();
    }

    /**
     * 支付密码弹窗
     */
    private void showPassword() {
        // Builds a dialog for a six-digit payment password. Its dots mirror how many digits are
        // typed, and a complete entry closes the dialog and calls bindBankcard.
        new BaseDialog(mActivity) {

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_pay_password;
            }

            @Override
            public void help(DialogViewHelper helper) {

                ImageView[] dots = new ImageView[]{
                        (ImageView) helper.getView(R.id.img01),
                        (ImageView) helper.getView(R.id.img02),
                        (ImageView) helper.getView(R.id.img03),
                        (ImageView) helper.getView(R.id.img04),
                        (ImageView) helper.getView(R.id.img05),
                        (ImageView) helper.getView(R.id.img06)
                };

                etPassword = (EditText) helper.getView(R.id.etPassword);
                etPassword.setFocusable(true);
                etPassword.setFocusableInTouchMode(true);
                etPassword.requestFocus();

                etPassword.addTextChangedListener(new TextWatcher() {
                    // The handler and runnable are created once per watcher, so every edit refers
                    // to the same runnable, and removeCallbacks can find the pending submit.
                    private final Handler submitHandler = new Handler();
                    private final Runnable submitRun = new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                            bindBankcard();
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
                        // When the sixth digit is entered, the dialog closes and binding starts
                        // after a 200 ms delay. A pending bind is replaced if six digits are
                        // entered again before then, so only one is sent.
                        if (s.length() == 6) {
                            submitHandler.removeCallbacks(submitRun);
                            submitHandler.postDelayed(submitRun, 200);

                        }
                        // Shows dot i for each typed character and keeps the rest INVISIBLE so the
                        // row spacing holds. With 3 digits, dots 0 to 2 are visible and 3 to 5 are
                        // hidden.
                        for (int i = 0; i < dots.length; i++) {
                            if (i < s.length()) {
                                dots[i].setVisibility(View.VISIBLE);
                            } else {
                                dots[i].setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });
                // Only the close icon is wired. Closing dismisses the dialog without binding.
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.iv_shut_down:
                                dismiss();
                                break;
                        }
                    }
                }, R.id.iv_shut_down);

            }

            @Override
            public void setDialogParams(Dialog dialog) {
                // Centres the dialog at a width ScreenUtils scales from 700, with height fitted to
                // content, over a transparent window background.
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setLayout(ScreenUtils.scaleSize(700), ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                // The keyboard is forced open when the dialog shows. It is hidden with the
                // activity's window token on any dismissal, whether from the close icon or a
                // completed entry.
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        InputMethodManager imm = ((InputMethodManager) BillingBankCardActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE));
                        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        InputMethodManager imm = ((InputMethodManager) BillingBankCardActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE));
                        imm.hideSoftInputFromWindow(BillingBankCardActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                    }
                });
            }

        }.show();
    }
}
