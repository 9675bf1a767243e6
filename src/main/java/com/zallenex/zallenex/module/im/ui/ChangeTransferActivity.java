/*
 * Lets the user send money to a chat partner, either from the change balance or from the token
 * wallet, as chosen by the "type" extra. initView fills the partner header and installs an amount
 * watcher that trims decimals and toggles the single-transfer limit hint. loadData then fetches
 * the balance for the chosen type, and showContentView caches it. Tapping transfer checks the
 * amount, the payment-password setup and the cached balance, then opens the six-digit password
 * dialog, which submits through transfer. Replies come back to showContentView or onError, which
 * tell the requests apart by URL.
 */
package com.zallenex.zallenex.module.im.ui;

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
import com.joooonho.SelectableRoundedImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import ui.view.BaseDialog;
import lib.wrapper.core.ui.helper.DialogViewHelper;
import app.cache.ImageLoader;
import app.net.response.ApiResult;
import lib.core.base.util.MoneyFormatter;
import app.image.ResourceUtils;
import ui.screen.adapt.common.utils.ScreenUtils;

import me.winds.widget.usage.TitleView;

public class ChangeTransferActivity extends WrapperStatusActivity<CommonPresenter> {

    /**
     * Values of the "type" extra. TYPE_CHANGE works on the change balance (ChangeMoneyVo) with two
     * decimals; TYPE_THROUGH works on the token wallet (UserWalletVo) with four decimals and an
     * optional fee.
     */
    public static final int TYPE_CHANGE = 0;
    public static final int TYPE_THROUGH = 1;

    @BindView(R.id.iv_ct_img)
    public SelectableRoundedImageView ivCtImg;//头像
    @BindView(R.id.tv_ct_text)
    public TextView tvCtText;//名称
    @BindView(R.id.et_input_transfer_amount)
    public EditText etInputTransferAmount;//输入转账金额
    @BindView(R.id.tv_max_max)
    public TextView tvMax;//已达单笔最高额度
    @BindView(R.id.tv_instructions)
    public TextView tvInstructions;//转账说明
    @BindView(R.id.add_transfer_instructions)
    public TextView addTransferInstructions;//添加转账说明

    @BindView(R.id.iv_typs)
    public ImageView ivType;




    /**
     * Password field of the currently open password dialog, reassigned each time that dialog is
     * built.
     */
    private EditText etPassword;
    /**
     * Latest password text, set on every edit and read by the delayed submit.
     */
    private String mPassword;
    /**
     * Parsed only when transfer is tapped and reused unchanged by the password dialog and
     * transfer, so later edits reach the request only after another tap.
     */
    private double amount;//转入金额
    /**
     * Note confirmed in the instructions dialog; null until one is confirmed, and sent as the
     * request "title".
     */
    private String etInputReceiverVisibleStr;//转账说明
    /**
     * Per-transfer limit for change transfers; the initial 5000 is replaced in initView by the
     * configured lq_transfer_one_max before any input is checked.
     */
    private double max = 5000;
    /**
     * Largest allowed distance from the decimal point to the end of the text: 3 keeps two decimals
     * for change transfers, and 5 keeps four for token transfers.
     */
    private int amountDouble;
    private int type;//0零钱 1通证
    private ChatInfo mChatInfo;
    /**
     * Both balance holders are filled by showContentView when the request for the current type
     * returns; while null, a transfer tap refetches instead of proceeding.
     */
    private ChangeMoneyVo changeMoneyVo;//零钱信息
    private UserWalletVo userWalletVo;//钱包信息
    /**
     * Configuration taken from WrapperApplication in initView; read for the token fee switch and
     * fee rate.
     */
    private RedEnvelopeVo redEnvelopeVo;
    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        // mChatInfo must be present, because its image URL and name are read just below. A missing
        // "type" defaults to TYPE_CHANGE.
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("mChatInfo");
        type = getIntent().getIntExtra("type", 0);
        max = WrapperApplication.getRedEnvelope().lq_transfer_one_max.value;
        // The hint shows the limit cast to int, so a configured 5000.5 reads as 5000.
        tvMax.setText(String.format(getString(R.string.s_max_amounts),String.valueOf((int) max)));
        redEnvelopeVo = WrapperApplication.getRedEnvelope();
        ImageLoader.showImage(mActivity, ivCtImg,mChatInfo.getImgUrl());
        tvCtText.setText(mChatInfo.getChatName());
        ivType.setImageDrawable(ResourceUtils.getDrawable(type == TYPE_CHANGE ? R.mipmap.renmingbi : R.mipmap.bi));
        amountDouble = type == TYPE_CHANGE ? 3 : 5;
        etInputTransferAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Editing s here re-enters afterTextChanged with the corrected text, so each
                // correction returns early and the re-entry runs the limit check. Example for
                // change: "1.234" has its dot at index 1 and length 5; 5 - 1 = 4 > 3, so
                // everything from index 4 on is cut, leaving "1.23".
                if (!(s.toString().indexOf(".") == -1)) {
                    //判断输入的长度是否大于要保留的长度
                    if (s.toString().length() - s.toString().indexOf(".") > amountDouble) {
                        s.delete(s.toString().indexOf(".") + amountDouble, s.toString().length());
                        return;
                    }
                }
                // Leading-zero cases: "00" becomes "0", "00." becomes "0.", and a bare "." becomes
                // "0.". A lone "0" skips the limit check and leaves the hint as it was.
                if (s.toString().equals("00")) {
                    s.delete(0, 1);
                    return;
                }
                if (s.toString().equals("00.")) {
                    s.delete(0, 1);
                    return;
                }
                if (s.toString().equals(".")) {
                    s.insert(0, "0");
                    return;
                }
                if (s.toString().equals("0")) {
                    return;
                }

                calculateMoney(s.toString());
            }
        });


    }

    /**
     * Only change transfers have a limit hint. It shows when the amount is strictly above max, so
     * with max 5000 the text "5000" hides it and "5000.01" shows it. Empty text hides it for both
     * types.
     */
    private void calculateMoney(String amountText) {
        if (!TextUtils.isEmpty(amountText)) {
            double money = Double.valueOf(amountText);

            if (type == TYPE_CHANGE) {
                if (money > max) {
                    tvMax.setVisibility(View.VISIBLE);
                } else {
                    tvMax.setVisibility(View.GONE);
                }
            }
        } else {
            tvMax.setVisibility(View.GONE);
        }

    }


    @Override
    public int getViewLayout() {
        return R.layout.activity_change_transfer;
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // Fetches only the balance that the chosen type will check on tap; the reply is cached in
        // showContentView.
        if (type == TYPE_CHANGE) {
            getChangeBalance();
        } else {
            getWallet();
        }
    }

    @Override
    public void onError(ApiResult responseInfo) {
        super.onError(responseInfo);
        // The password error dialog opens only for a response that has a non-empty URL and state
        // 30004; any other error is left to the superclass.
        if (responseInfo != null && !TextUtils.isEmpty(responseInfo.getUrl()))
            if (responseInfo.getState() == 30004) {
                showInputPwdError();
            }
    }
    @OnClick({R.id.add_transfer_instructions, R.id.tv_transfer})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.add_transfer_instructions://添加转账说明弹窗
                showAddTransferInstructionsDialog();
                break;

            case R.id.tv_transfer:
                // Checks run in this order, and each failure ends the tap: empty or non-positive
                // amount, payment password never set, balance not yet loaded, balance below
                // amount. When no user info is cached, the password-set check is skipped.
                String inputTransferMoneyStr = etInputTransferAmount.getText().toString();
                if (TextUtils.isEmpty(inputTransferMoneyStr)) {
                    showToast("请输入转账金额");
                    return;
                }
                amount = Double.valueOf(inputTransferMoneyStr);
                if(amount <=0){
                    showToast("请输入转账金额");
                    return;
                }
                //判断是否设置过支付密码
                UserInfoVo userInfoVo = WrapperApplication.getUserInfo();
                if(userInfoVo!=null && userInfoVo.was_set_payment_pwd == 0){
                    //未设置支付密码提示设置
                    showNotSetPwd();
                    return;
                }

                //判断余额是否足够
                if(type ==0){
                    // With no cached balance, the request is sent again and this tap ends; the
                    // user must tap again after the reply has been cached.
                    if(changeMoneyVo == null){
                        getChangeBalance();
                        return;
                    }
                    // An amount equal to the balance passes; only a strictly smaller balance
                    // blocks the transfer.
                    if(changeMoneyVo.balance < amount){
                        showLackBalanceDialog();
                        return;
                    }
                }else{
                    if(userWalletVo == null){
                        getWallet();
                        return;
                    }
                    if(userWalletVo.sys_wallet < amount){
                        showLackBalanceDialog();
                        return;
                    }
                }
                showTransferPwdDialog();
                break;
        }
    }

    private void getWallet() {
        // Turns off the presenter's dialog flag before posting. The UserWalletVo reply lands in
        // showContentView, and its sys_wallet field is compared on tap.
        presenter.setNeedDialog(false);
        presenter.postData("api/blockchain/bc_getuser_wallet", new RequestParamsBuilder().getParams(),
                new RequestParams().buildParams(), UserWalletVo.class);
    }

    private void getChangeBalance() {
        // Same as getWallet but for the change balance; the ChangeMoneyVo reply supplies the
        // balance field compared on tap.
        presenter.setNeedDialog(false);
        presenter.postData("api/user_money/get_user_money_wallet_setting", new RequestParamsBuilder().getParams(),
                new RequestParams().buildParams(), ChangeMoneyVo.class);
    }

    /**
     * 添加转账说明
     */
    private void showAddTransferInstructionsDialog() {
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHelper helper) {
                // Prefills the input with the last confirmed note.
                helper.setText(R.id.et_input_receiver_visible,etInputReceiverVisibleStr);
                EditText etReceiverVisible = (EditText) helper.getView(R.id.et_input_receiver_visible);
                helper.setOnClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int i = v.getId();
                        if (i == R.id.tv_cancel) {
                            dismiss();
                        } else if (i == R.id.tv_determine) {
                            // Confirming with empty text shows a toast and keeps the dialog open.
                            // A non-empty note is shown in tvInstructions, and the add button is
                            // relabelled with s_modify.
                            etInputReceiverVisibleStr = etReceiverVisible.getText().toString();
                            if(TextUtils.isEmpty(etInputReceiverVisibleStr)){
                                showToast("请输入转账说明");
                                return;
                            }
                            tvInstructions.setVisibility(View.VISIBLE);
                            tvInstructions.setText(etInputReceiverVisibleStr);
                            addTransferInstructions.setText(getString(R.string.s_modify));
                            dismiss();
                        }

                    }
                }, R.id.tv_cancel, R.id.tv_determine);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, ScreenUtils.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_add_transfer_instructions;
            }
        }.show();
    }

    private void showInputPwdError() {
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHelper helper) {
                helper.setOnClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int i = v.getId();
                        if (i == R.id.tv_forget_passwords) {
                            // Forgetting the password opens InputVerificationCodeActivity with
                            // argument 2 and closes this dialog.
                            startActivity(InputVerificationCodeActivity.getIntent(mActivity,2));
                            dismiss();
                        } else if (i == R.id.tv_retry) {
                            // The reopen is posted before dismiss and runs 200 ms later, so the
                            // new password dialog is built after this one has been dismissed.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showTransferPwdDialog();
                                }
                            },200);

                            dismiss();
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
     * 输入支付密码
     */
    private void showTransferPwdDialog() {
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHelper helper) {
                // Change amounts go through formatMoney and token amounts through
                // formatMoneyPlain; the selected state of the icon marks a token transfer.
                helper.setText(R.id.tv_title, type == TYPE_CHANGE ? getString(R.string.s_change_transfer_) : getString(R.string.s_through_transfer));
                helper.setText(R.id.tv_pay_money,
                        type == TYPE_CHANGE ? MoneyFormatter.formatMoney(amount) :
                            MoneyFormatter.formatMoneyPlain(amount));
                ImageView ivType = (ImageView) helper.getView(R.id.iv_type);
                ivType.setSelected(type == TYPE_THROUGH);
                // The fee row appears only for token transfers when tz_open_service_charge is 1.
                // The fee is amount × rate, raised to at least 0.0001: at rate 0.01, amount 100
                // gives 1.0, while amount 0.001 gives 0.00001 and is shown as 0.0001. The rate
                // displays as value × 100 plus "%", so 0.01 reads "1.0%". The fee is only
                // displayed; transfer does not send it.
                if(type == TYPE_THROUGH && redEnvelopeVo.tz_open_service_charge.value == 1){
                    helper.setViewVisible(R.id.ll_poundage_and_rate,true);
                    double shouxufei = amount*redEnvelopeVo.tz_service_charge_rate.value < 0.0001?0.0001: amount*redEnvelopeVo.tz_service_charge_rate.value;
                    helper.setText(R.id.tv_poundage_money,MoneyFormatter.formatMoneyPlain(shouxufei));
                    helper.setText(R.id.tv_rate_money,redEnvelopeVo.tz_service_charge_rate.value*100 + "%");
                }else{
                    helper.setViewVisible(R.id.ll_poundage_and_rate,false);
                }
                // The six images are dots that mirror how many password digits have been typed;
                // positions past the text length become invisible.
                ImageView[] imageViews = new ImageView[6];
                imageViews[0] = (ImageView) helper.getView(R.id.img01);
                imageViews[1] = (ImageView) helper.getView(R.id.img02);
                imageViews[2] = (ImageView) helper.getView(R.id.img03);
                imageViews[3] = (ImageView) helper.getView(R.id.img04);
                imageViews[4] = (ImageView) helper.getView(R.id.img05);
                imageViews[5] = (ImageView) helper.getView(R.id.img06);
                //自动获取焦点弹出键盘
                etPassword = (EditText) helper.getView(R.id.etPassword);
                etPassword.setFocusable(true);
                etPassword.setFocusableInTouchMode(true);
                etPassword.requestFocus();

                etPassword.addTextChangedListener(new TextWatcher() {
                    private final Handler submitHandler = new Handler();
                    // Closes the dialog and sends the request; the dismiss listener set below
                    // hides the keyboard.
                    private final Runnable submitRun = new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                            transfer(mPassword);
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
                        mPassword = editable.toString();
                        // Six digits submit automatically after 200 ms. The runnable reads the
                        // mPassword field when it runs, not the text captured at this point. If six
                        // digits are entered again before then, the pending submit is replaced.
                        if(editable.length() == 6){

                            submitHandler.removeCallbacks(submitRun);
                            submitHandler.postDelayed(submitRun,200);

                        }
                        for (int j = 0; j < imageViews.length; j++) {
                            if (j < editable.length()) {
                                imageViews[j].setVisibility(View.VISIBLE);
                            } else {
                                imageViews[j].setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });

                etPassword.setFocusable(true);
                etPassword.setFocusableInTouchMode(true);
                etPassword.requestFocus();

                InputMethodManager inputManager = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etPassword, 0);

                // Labels the payment source by type, next to the icon state set above.
                helper.setText(R.id.iv_terms_payment, type == TYPE_CHANGE ? "零钱" : "通证账户");
                helper.setOnClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int i = v.getId();
                        if (i == R.id.iv_close) {
                            dismiss();
                        }

                    }
                }, R.id.iv_close);


            }

            @Override
            public void setDialogParams(Dialog dialog) {
                // Touching outside does not close this dialog; it closes through the close icon or
                // the six-digit submit.
                dialog.setCanceledOnTouchOutside(false);
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setLayout(ScreenUtils.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                // toggleSoftInput flips the keyboard state when the dialog appears; the dismiss
                // listener hides it again using the activity window's token.
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        //弹出键盘
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                });

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
                    }
                });
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_input_pwd_v4;
            }
        }.show();
    }

    private void showLackBalanceDialog() {
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHelper helper) {
                // Token transfers swap in their own shortage title; change transfers keep the
                // layout's text.
                if(type ==TYPE_THROUGH){
                    helper.setText(R.id.tv_lb_title,getString(R.string.s_tz_lack_balance));
                }
                helper.setOnClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int i = v.getId();
                        if (i == R.id.tv_determine) {
                            dismiss();
                        }

                    }
                }, R.id.tv_determine);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, ScreenUtils.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.lack_balance_dialog;
            }
        }.show();
    }
    /**
     * 未设置支付密码提示
     */
    private void showNotSetPwd() {
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHelper helper) {
                // Reuses the password-error layout and relabels its two buttons: the left one
                // cancels, and the right one opens InputVerificationCodeActivity with argument 0.
                helper.setText(R.id.tv_payment_password_error,"请设置支付密码");
                helper.setText(R.id.tv_forget_passwords,getString(R.string.cancel));
                helper.setText(R.id.tv_retry,"前往设置");
                helper.setOnClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int i = v.getId();
                        if (i == R.id.tv_forget_passwords) {
                            dismiss();
                        } else if (i == R.id.tv_retry) {
                            startActivity(InputVerificationCodeActivity.getIntent(mActivity,0));
                            dismiss();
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

    @Override
    public void showContentView(String url, BaseVo vo) {
        super.showContentView(url, vo);
        // Requests are told apart by URL substring. Either transfer endpoint ends the screen with
        // a success toast, and the two balance endpoints cache their reply for the checks in
        // onViewClicked.
        if(url.contains("api/transfer_accounts/create_small_change.html")){
            showToast("转账成功");
            finish();
        }else if(url.contains("api/blockchain_transfer_accounts/create_transfer_accounts.html")){
            showToast("转账成功");
            finish();
        }else if(url.contains("api/user_money/get_user_money_wallet_setting")){
            changeMoneyVo = (ChangeMoneyVo) vo;
        }else if(url.contains("api/blockchain/bc_getuser_wallet")){
            userWalletVo = (UserWalletVo) vo;
        }
    }

    /**
     * 转账
     */
    private void transfer(String pwdStr){
        // Both branches post the same fields and differ only in endpoint. amount is the value
        // parsed on the last transfer tap, and the note goes in through putNonEmpty under "title".
        // Any other type posts nothing.
        if(type == TYPE_CHANGE){

            // 普通转账
            presenter.postData("api/transfer_accounts/create_small_change.html", new RequestParamsBuilder().getParams(),
                    new RequestParams()
                            .putParam("to_user_id", mChatInfo.getId())
                            .putNonEmpty("title",etInputReceiverVisibleStr)
                            .putParam("amount",amount)
                            .putParam("payment_pwd",pwdStr)
                            .buildParams(), BaseVo.class);
        }else if(type == TYPE_THROUGH){
            //通证转账
            presenter.postData("api/blockchain_transfer_accounts/create_transfer_accounts.html", new RequestParamsBuilder().getParams(),
                    new RequestParams()
                            .putParam("to_user_id", mChatInfo.getId())
                            .putNonEmpty("title",etInputReceiverVisibleStr)
                            .putParam("amount",amount)
                            .putParam("payment_pwd",pwdStr)
                            .buildParams(), BaseVo.class);
        }

    }
    /**
     * The extra keys must match the ones initView reads: "mChatInfo" and "type".
     */
    public static Intent getIntent(Context context, ChatInfo mChatInfo, int type) {
        return new Intent(context, ChangeTransferActivity.class)
                .putExtra("mChatInfo", mChatInfo)
                .putExtra("type", type);
    }

    public static Intent getIntent(Context context, String userId, String imgUrl, int type) {
        // initView reads the partner only from "mChatInfo", so the id and avatar go there too.
        ChatInfo mChatInfo = new ChatInfo();
        mChatInfo.setId(userId);
        mChatInfo.setImgUrl(imgUrl);
        return new Intent(context, ChangeTransferActivity.class)
                .putExtra("mChatInfo", mChatInfo)
                .putExtra("toUserId", userId)
                .putExtra("imgUrl", imgUrl)
                .putExtra("type", type);
    }
}
