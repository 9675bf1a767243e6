/*
 * Builds and sends a red envelope to a group chat, paid either from the change balance (type 0) or
 * from the token wallet (type 1). Two text watchers parse the amount and the count into fields,
 * and calculateMoney turns them into totalAmount for display. The total equals the amount in luck
 * mode and amount times count in ordinary mode. loadData requests the matching balance, which
 * showContentView stores. The send button runs sendRedEnvelope's checks, then the six-digit
 * password dialog, which submits through sendRedEnvelop. A successful create closes the screen,
 * and an error with state 30004 on a create call opens a retry dialog.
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
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.view.BaseDialog;
import app.base.common.util.AmountFormatter;
import app.net.response.ApiResult;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import ui.screen.adapt.common.utils.ScreenUtils;

import me.winds.widget.usage.TitleView;

/**
 * 发红包 -- 群聊
 */

public class GroupRedEnvelopeActivity extends WrapperStatusActivity<CommonPresenter> {

    /**
     * ButterKnife binds these views. tvRedEnvelope, tvRedTitle, tvOrdinaryHongbao and ivPing are
     * relabelled or hidden each time onViewClicked toggles the envelope mode.
     */
    @BindView(R.id.tv_red_envelope)
    public TextView tvRedEnvelope;
    @BindView(R.id.et_input_red_amount)
    public EditText etInputRedAmount;
    /**
     * Holds the cap text built in initView. calculateMoney shows it only while a change-type
     * amount exceeds max, and sendRedEnvelope reuses its text as the rejection toast.
     */
    @BindView(R.id.tv_max_max)
    public TextView tvMax;
    /**
     * Shows the member count of the group read from mChatInfo.
     */
    @BindView(R.id.tv_group_all)
    public TextView tvGroupAll;
    @BindView(R.id.iv_ping)
    public ImageView ivPing;
    @BindView(R.id.tv_red_title)
    public TextView tvRedTitle;
    @BindView(R.id.et_input_red_number)
    public EditText etInputRedNumber;
    @BindView(R.id.et_input_red_des)
    public EditText etInputRedDes;
    @BindView(R.id.tv_ordinary_hongbao)
    public TextView tvOrdinaryHongbao;
    /**
     * Shows totalAmount, formatted for the currency chosen by type. initView first sets it to zero
     * and calculateMoney refreshes it.
     */
    @BindView(R.id.tv_pay_money)
    public TextView tvPayMoney;
    /**
     * Selected only for the token type, so the layout can draw the currency icon from the selected
     * state.
     */
    @BindView(R.id.iv_type)
    public ImageView ivType;

    /**
     * 输入的金额
     */
    private double inputNumber;
    /**
     * 输入的钱数小数点位数
     */
    private int amountDouble;
    /**
     * 输入的数量
     */
    private int etInputRedNumberDb;
    /**
     * 用户余额
     */
    private double balance;
    /**
     * 金额上线
     */
    private double max = 200.00;


    /**
     * Puts the chat and the currency type under the extra keys "mChatInfo" and "type", which
     * initView reads back. A missing "type" falls back to 0, the change type.
     */
    public static Intent getIntent(Context context, ChatInfo chatInfo,int type) {

        return new Intent(context, GroupRedEnvelopeActivity.class).putExtra("mChatInfo", chatInfo).putExtra("type",type);
    }

    /**
     * 当前红包类型
     */
    private int type;
    /**
     * Values of type, compared in calculateMoney, loadData, sendRedEnvelope and both dialogs;
     * initView compares against the literal 1 for the icon.
     */
    public static final int TYPE_CHANGE = 0;
    public static final int TYPE_THROUGH = 1;

    /**
     * Read from the launching intent and used for the member count and as target_id of the send
     * request. initView dereferences it, so the extra must be present.
     */
    private ChatInfo mChatInfo;

    /**
     * Service-charge settings for the token type, taken from the application in initView and read
     * only inside the password dialog.
     */
    private RedEnvelopeVo redEnvelopeVo;
    /**
     * Amount charged to the user: the balance check, the pay text and the password dialog all use
     * this value, not inputNumber.
     */
    private double totalAmount;

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle(getString(R.string.s_send_red_bao));
        titleView.setVisible(R.id.iv_title_left, false);
        titleView.setText(R.id.tv_title_left, getString(R.string.s_cancel));
        // Calls the instance Activity.getIntent(), not the static factory above with the same
        // name.
        type = getIntent().getIntExtra("type",0);
        // The server-provided single-envelope maximum replaces the 200.00 default only when the
        // application holds red-envelope settings.
        max = WrapperApplication.getRedEnvelope() != null ? WrapperApplication.getRedEnvelope().lq_hongbao_one_max.value : max;
        // The cap is cut to an integer for display, so a max of 200.5 reads as 200.
        tvMax.setText(String.format(getString(R.string.s_max_amount), String.valueOf((int) max)));
        // This may stay null; the password dialog then shows no service charge row.
        redEnvelopeVo = WrapperApplication.getRedEnvelope();
        ivType.setSelected(type == 1);
        // amountDouble is how many characters, counting the dot, the amount watcher allows from
        // the dot onward. 3 keeps two decimals for change and 5 keeps four for tokens.
        amountDouble = type == TYPE_CHANGE ? 3 : 5;
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("mChatInfo");
        // getGroupFriendNumber supplies the number of members inserted into the all-members label.
        tvGroupAll.setText(String.format(getString(R.string.s_group_all),String.valueOf(mChatInfo.getGroupFriendNumber())));
        tvPayMoney.setText(type == TYPE_CHANGE ?
                AmountFormatter.formatMoney(inputNumber)
                :AmountFormatter.formatTongzhengMoney(inputNumber));


        // Edits made inside afterTextChanged fire the watcher again, so each correcting branch
        // returns early and the re-entered call parses the corrected text.
        etInputRedAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Extra decimals are cut. For change, "1.234" has length 5 with the dot at index
                // 1; 5 − 1 = 4 > 3, so characters from index 4 are deleted, leaving "1.23".
                if (s.toString().indexOf(".") != -1 && s.toString().length() - s.toString().indexOf(".") > amountDouble) {
                    s.delete(s.toString().indexOf(".") + amountDouble, s.toString().length());
                    return;
                }
                // A leading duplicate zero is removed: "00" becomes "0" and "00." becomes "0.", so
                // the parse below never sees these forms.
                if (s.toString().equals("00")) {
                    s.delete(0, 1);
                    return;
                }
                if (s.toString().equals("00.")) {
                    s.delete(0, 1);
                    return;
                }
                // A bare dot becomes "0." so that Double.valueOf gets a number on the re-entered
                // call.
                if (s.toString().equals(".")) {
                    s.insert(0, "0");
                    return;
                }
                // A single "0" sets inputNumber to 0 without further parsing.
                if (s.toString().equals("0")) {
                    inputNumber = 0;
                    calculateMoney();
                    return;
                }
                // Any other non-empty text is parsed as a double, and "0." parses to 0.0. Cleared
                // text resets the amount to zero.
                if (!TextUtils.isEmpty(s)) {
                    inputNumber = Double.valueOf(s.toString());
                } else {
                    inputNumber = 0;
                }
                calculateMoney();
            }
        });

        // Keeps etInputRedNumberDb in step with the count field, with 0 for empty text, and
        // recalculates because ordinary mode multiplies by the count.
        etInputRedNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String b = s.toString();
                if (!TextUtils.isEmpty(b)) {
                    etInputRedNumberDb = Integer.valueOf(b);
                } else {
                    etInputRedNumberDb = 0;
                }
                calculateMoney();
            }
        });

    }

    /**
     * Mode of the envelope, sent as amount_rule. It starts in luck mode and onViewClicked toggles
     * it between 1 and 2.
     */
    private int redEnvelopeType = TYPE_SPELL_LUCK;
    /**
     * 拼运气
     */
    private static final int TYPE_SPELL_LUCK = 1;
    /**
     * 普通红包
     */
    private static final int TYPE_ORDINARY = 2;

    /**
     * Recomputes totalAmount from the current amount, count and mode and refreshes the pay text.
     * Both watchers and the mode toggle call it.
     */
    private void calculateMoney() {
        if (type == TYPE_CHANGE) {
            // The cap applies only to change envelopes; in token mode the visibility of tvMax is
            // never changed here.
            if (inputNumber > max) {
                tvMax.setVisibility(View.VISIBLE);
            } else {
                tvMax.setVisibility(View.GONE);
            }
        }
        // In ordinary mode the amount is per envelope: 1.5 with a count of 4 gives 6.0. In luck
        // mode the same input gives a total of 1.5 whatever the count is.
        if (redEnvelopeType == TYPE_ORDINARY){
            totalAmount = inputNumber*etInputRedNumberDb;
        }else {
            totalAmount = inputNumber;
        }
        tvPayMoney.setText(type == TYPE_CHANGE ?
                AmountFormatter.formatMoney(totalAmount)
                :AmountFormatter.formatTongzhengMoney(totalAmount));
    }


    /**
     * Requests the balance of the wallet that matches type. Until it arrives, balance stays at 0.
     */
    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        if (type == TYPE_CHANGE){
            getChangeBalance();
        }else {
            getTZBalance();
        }
    }

    /**
     * The base handling runs first. The retry dialog opens only when the failing URL is one of the
     * two create calls and the state is 30004; balance failures get the base handling only.
     */
    @Override
    public void onError(ApiResult responseInfo) {
        super.onError(responseInfo);
        if (responseInfo != null && !TextUtils.isEmpty(responseInfo.getUrl())) {
            if (responseInfo.getUrl().contains("api/red_envelope/create_small_change_red_envelop.html") || responseInfo.getUrl().contains("api/blockchain_red_envelope/create_block_chain_red_envelop.html")) {
                if (responseInfo.getState() == 30004){
                    showInputPwdError();
                }
            }
        }
    }



    /**
     * 获取用户余额
     */
    private void getChangeBalance() {
        presenter.setNeedDialog(false);
        presenter.postData("api/user_money/get_user_money_wallet_setting", new RequestParamsBuilder().getParams(),
                new RequestParams().buildParams(), ChangeMoneyVo.class);
    }

    /**
     * 获取用户余额
     */
    private void getTZBalance() {
        presenter.setNeedDialog(false);
        presenter.postData("api/blockchain/bc_getuser_wallet", new RequestParamsBuilder().getParams(),
                new RequestParams().buildParams(), UserWalletVo.class);
    }

    /**
     * URLs are matched by substring, in order. Balance responses are cast to the value object
     * requested in getChangeBalance or getTZBalance, and a create response shows a toast and
     * closes the activity.
     */
    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        if (url.contains("api/user_money/get_user_money_wallet_setting")){
            ChangeMoneyVo changeMoneyVo = (ChangeMoneyVo) dataVo;
            // For change the balance field is used; for tokens, sys_wallet.
            balance = changeMoneyVo.balance;
        }else if (url.contains("api/blockchain/bc_getuser_wallet")){
            UserWalletVo userWalletVo = (UserWalletVo) dataVo;
            balance = userWalletVo.sys_wallet;
        }else if (url.contains("api/red_envelope/create_small_change_red_envelop.html")){
            showToast(getString(R.string.s_send_success_red));
            finish();
        }else if (url.contains("api/blockchain_red_envelope/create_block_chain_red_envelop.html")){
            showToast(getString(R.string.s_send_success_red));
            finish();
        }
    }


    /**
     * Handles the cancel text in the title bar, the send button and the mode toggle.
     */
    @OnClick({R.id.tv_ordinary_hongbao,R.id.tv_title_left, R.id.tv_input_red_baoc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_input_red_baoc:
                sendRedEnvelope();
                break;
            case R.id.tv_ordinary_hongbao:
                // Ordinary mode relabels the amount field as a single amount and hides ivPing;
                // switching back restores the total-amount labels.
                if (redEnvelopeType == TYPE_ORDINARY){
                    redEnvelopeType = TYPE_SPELL_LUCK;
                    tvRedTitle.setText(getString(R.string.s_total_amount));
                    tvRedEnvelope.setText(getString(R.string.s_red_envelope_));
                    tvOrdinaryHongbao.setText(getString(R.string.s_ordinary_hongbao));
                    ivPing.setVisibility(View.VISIBLE);
                }else {
                    redEnvelopeType = TYPE_ORDINARY;
                    tvRedTitle.setText(getString(R.string.s_single_amount));
                    tvRedEnvelope.setText(getString(R.string.s_this_ordinary));
                    tvOrdinaryHongbao.setText(getString(R.string.s_updata_spell_luck));
                    ivPing.setVisibility(View.GONE);
                }
                // Recalculating here makes the pay text follow the new mode without the inputs
                // being edited.
                calculateMoney();
                break;
        }
    }

    /**
     * 发红包
     */
    private void sendRedEnvelope(){
        // Focus is cleared from all three fields before validation. The checks then run in order
        // and the first failure shows a toast and returns.
        etInputRedAmount.clearFocus();
        etInputRedNumber.clearFocus();
        etInputRedDes.clearFocus();
        if (TextUtils.isEmpty(etInputRedAmount.getText().toString())) {
            showToast("请输入红包金额");
            return;
        }
        // Rejects zero and any amount below 0.01 for both currencies, so a token amount such as
        // 0.005 is refused even with four decimals allowed.
        if (inputNumber < 0.01){
            showToast("红包金额必须大于0.01");
            return;
        }
        // The cap is compared with inputNumber, which is the per-envelope amount in ordinary mode
        // and the total in luck mode.
        if (type == TYPE_CHANGE && inputNumber > max){
            showToast(tvMax.getText().toString());
            return;
        }
        if (etInputRedNumberDb <= 0){
            showToast("请输入红包数量");
            return;
        }
        if (etInputRedNumberDb < 1){
            showToast("红包数量必须大于1");
            return;
        }
        // The balance is compared with totalAmount, so in ordinary mode amount times count is
        // checked. If the balance request has not returned yet, balance is still 0.
        if (totalAmount > balance){
            showToast(type == TYPE_CHANGE ? "零钱余额不足,请及时充值" : "通证余额不足,请及时充值");
            return;
        }
        // When no user info is cached, the password-set check is skipped and the password dialog
        // opens directly.
        UserInfoVo userInfo = WrapperApplication.getUserInfo();
        if (userInfo != null && userInfo.was_set_payment_pwd == 0) {
            showNotSetPwd();
            return;
        }
        showTransferPwdDialog();
    }

    /**
     * 请设置支付密码提示框
     */
    private void showNotSetPwd() {
        // Reuses the password-error layout with new texts. Cancel only dismisses, and the other
        // button opens InputVerificationCodeActivity with argument 0.
        new BaseDialog(mActivity) {

            @Override
            public void help(DialogViewHelper viewHelper) {
                viewHelper.setText(R.id.tv_payment_password_error, "请设置支付密码");
                viewHelper.setText(R.id.tv_forget_passwords, getString(R.string.cancel));
                viewHelper.setText(R.id.tv_retry, "前往设置");//重试
                viewHelper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        switch (v.getId()) {
                            case R.id.tv_forget_passwords:
                                dismiss();
                                break;
                            case R.id.tv_retry://重试
                                //前往设置 跳转 短信验证码界面
                                startActivity(InputVerificationCodeActivity.getIntent(mActivity, 0));
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_forget_passwords, R.id.tv_retry);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                // Unlike the password dialog, this one can be dismissed by touching outside.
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
     *密码错误 重试界面
     */
    private void showInputPwdError() {
        // Dialog shown on state 30004 from a create call. One button opens
        // InputVerificationCodeActivity with argument 2, and the other reopens the password
        // dialog.
        new BaseDialog(mActivity) {

            @Override
            public void help(DialogViewHelper viewHelper) {

                viewHelper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_forget_passwords:
                                // 忘记密码
                                startActivity(InputVerificationCodeActivity.getIntent(mActivity, 2));
                                dismiss();
                                break;
                            case R.id.tv_retry://重试
                                // The password dialog is posted 200 ms ahead, and this dialog is
                                // dismissed right away, so the new one opens after this one has
                                // closed.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showTransferPwdDialog();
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
     * mPassword holds the latest text of the password field and is read when the delayed submit
     * runs. etPassword is reassigned each time a password dialog is built.
     */
    private String mPassword;
    private EditText etPassword;

    /**
     * 显示输入密码弹框
     */
    private void showTransferPwdDialog() {
        // Shows the amount, the paying account and, for tokens, an optional service charge, then
        // collects six digits and submits them automatically.
        new BaseDialog(mActivity) {

            @Override
            public void help(DialogViewHelper viewHelper) {
                viewHelper.setText(R.id.tv_title, getString(type == TYPE_CHANGE ? R.string.s_lq_red_bao : R.string.s_through_red_envelopes));
                // The change type is formatted with formatRawMoney here, while the activity's pay
                // text uses formatMoney.
                viewHelper.setText(R.id.tv_pay_money,type == TYPE_CHANGE ?
                        AmountFormatter.formatRawMoney(totalAmount)
                        : AmountFormatter.formatTongzhengMoney(totalAmount));
                ((ImageView)viewHelper.getView(R.id.iv_type)).setSelected(type == TYPE_THROUGH);
                // The charge row appears only for tokens when settings exist and
                // tz_open_service_charge is 1. The charge is totalAmount times the rate with a
                // floor of 0.0001: 10 at a rate of 0.005 gives 0.05, and 0.01 gives 0.00005, which
                // is raised to 0.0001.
                if (type == TYPE_THROUGH && redEnvelopeVo != null && redEnvelopeVo.tz_open_service_charge.value == 1){
                    viewHelper.setVisible(R.id.ll_poundage_and_rate,true);
                    double poundageMoney = totalAmount*redEnvelopeVo.tz_service_charge_rate.value;
                    if (poundageMoney < 0.0001){
                        poundageMoney = 0.0001;
                    }
                    viewHelper.setText(R.id.tv_poundage_money, AmountFormatter.formatTongzhengMoney(poundageMoney));
                    // The rate is shown as a percentage by multiplying by 100, so 0.005 becomes
                    // "0.5%".
                    viewHelper.setText(R.id.tv_rate_money,redEnvelopeVo.tz_service_charge_rate.value*100 + "%");
                }else {
                    viewHelper.setVisible(R.id.ll_poundage_and_rate,false);
                }
                final ImageView img01 = (ImageView) viewHelper.getView(R.id.img01);
                final ImageView img02 = (ImageView) viewHelper.getView(R.id.img02);
                final ImageView img03 = (ImageView) viewHelper.getView(R.id.img03);
                final ImageView img04 = (ImageView) viewHelper.getView(R.id.img04);
                final ImageView img05 = (ImageView) viewHelper.getView(R.id.img05);
                final ImageView img06 = (ImageView) viewHelper.getView(R.id.img06);
                final ImageView[] imgs = new ImageView[]{img01, img02, img03, img04, img05, img06};
                etPassword = (EditText) viewHelper.getView(R.id.etPassword);
                etPassword.setFocusable(true);
                etPassword.setFocusableInTouchMode(true);
                etPassword.requestFocus();
                etPassword.addTextChangedListener(new TextWatcher() {
                    // Each watcher owns its handler and runnable, so the removeCallbacks below
                    // cancels only this dialog's pending submit.
                    private final Handler submitHandler = new Handler();
                    private final Runnable submitRun = new Runnable() {
                        @Override
                        public void run() {
                            // The dialog is closed before the request so the entry cannot be
                            // submitted twice from the same view.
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
                        // Six digits submit automatically after 200 ms. Because mPassword is read
                        // when the delay runs, a later edit within those 200 ms is what gets sent.
                        // Reaching six digits again replaces the pending send, so only one is sent.
                        if (s.length() == 6) {
                            submitHandler.removeCallbacks(submitRun);
                            submitHandler.postDelayed(submitRun, 200);
                        }

                        // The dot images mirror the length of the entry: with three characters
                        // typed, the first three dots are visible and the rest are invisible.
                        for (int j = 0; j < imgs.length; j++) {
                            if (j < s.length()) {
                                imgs[j].setVisibility(View.VISIBLE);
                            } else {
                                imgs[j].setVisibility(View.INVISIBLE);
                            }
                        }

                    }
                });

                // Focus is requested again after the watcher is attached, then the soft keyboard
                // is asked to show for the password field.
                etPassword.setFocusable(true);
                etPassword.setFocusableInTouchMode(true);
                etPassword.requestFocus();
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etPassword, 0);
                viewHelper.setText(R.id.iv_terms_payment,type == TYPE_CHANGE ? "零钱" : "通证账户");
                viewHelper.setOnClickListener(new View.OnClickListener() {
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
                // Touching outside does not close this dialog; only iv_close or a submit dismisses
                // it. The window is 620 scaled units wide, wraps its height and has a transparent
                // background.
                dialog.setCanceledOnTouchOutside(false);
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setLayout(ScreenUtils.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);

                // When the dialog appears, the soft keyboard is toggled once more.
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        //调用显示软键盘
                        InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                });
                // When the dialog closes, the keyboard is hidden using the activity's window
                // token.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        InputMethodManager imm = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(GroupRedEnvelopeActivity.this.getWindow().getDecorView().getWindowToken(),
                                0);
                    }

                });
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_input_pwd_v4;
            }
        }.show();

    }

    /**
     * 发红包
     * @param pwd
     */
    private  void sendRedEnvelop(String pwd) {
        // Both create calls send the same fields and differ only in URL and amount format. The
        // amount is inputNumber, so in ordinary mode the server gets the per-envelope amount with
        // envelope_qty and amount_rule. An empty description falls back to the s_prosperous
        // string.
        if (type == TYPE_CHANGE){
            presenter.postData("api/red_envelope/create_small_change_red_envelop.html", new RequestParamsBuilder().getParams(),
                    new RequestParams().putParam("target_type", 2)
                            .putParam("target_id", mChatInfo.getId())
                            .putParam("title", !TextUtils.isEmpty(etInputRedDes.getText().toString()) ? etInputRedDes.getText().toString() : getString(R.string.s_prosperous))
                            .putParam("amount", AmountFormatter.formatRawMoney(inputNumber))
                            .putParam("envelope_qty", etInputRedNumberDb)
                            .putParam("amount_rule", redEnvelopeType)
                            .putParam("payment_pwd", pwd)
                            .buildParams(), BaseVo.class);
        }else {
            presenter.postData("api/blockchain_red_envelope/create_block_chain_red_envelop.html", new RequestParamsBuilder().getParams(),
                    new RequestParams().putParam("target_type", 2)
                            .putParam("target_id", mChatInfo.getId())
                            .putParam("title", !TextUtils.isEmpty(etInputRedDes.getText().toString()) ? etInputRedDes.getText().toString() : getString(R.string.s_prosperous))
                            .putParam("amount", AmountFormatter.formatTongzhengMoney(inputNumber))
                            .putParam("envelope_qty", etInputRedNumberDb)
                            .putParam("amount_rule", redEnvelopeType)
                            .putParam("payment_pwd", pwd)
                            .buildParams(), BaseVo.class);
        }
    }

    /**
     * Layout inflated for this activity; the ButterKnife IDs above must exist in it.
     */
    @Override
    public int getViewLayout() {
        return R.layout.activity_grout_red_envelope;
    }
}
