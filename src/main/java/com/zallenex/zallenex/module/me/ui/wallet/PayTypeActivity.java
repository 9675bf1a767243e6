/*
 * Lets the user choose a payment method for a fixed amount and then runs the matching payment
 * flow. The method list is fetched for a scene derived from the launch type, and every server
 * reply comes back through showContentView, which dispatches on the request URL to start the next
 * step. Small change and bank card payments need a six-digit payment password typed into a dialog;
 * bank card payments also need a card chosen in BankCardPickerDialog. Alipay order data goes to
 * the Alipay SDK on a worker thread, and the result returns through mHandler. Completion is
 * reported to the caller with result 1 or, after a status check, 21.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.annotation.SuppressLint;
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
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.adapter.PayTypeAdapter;
import com.zallenex.zallenex.module.me.vo.AuthResult;
import com.zallenex.zallenex.module.me.vo.BankCardListVo;
import com.zallenex.zallenex.module.me.vo.CreateOrderVo;
import com.zallenex.zallenex.module.me.vo.PayMentListVo;
import com.zallenex.zallenex.module.me.vo.PayResult;
import com.zallenex.zallenex.module.me.vo.PaySubmitV2;
import com.zallenex.zallenex.module.me.vo.PaySubmitVo;
import com.zallenex.zallenex.module.me.vo.UserAuthOrderVo;

import java.io.Serializable;
import java.util.Map;

import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.callback.HolderHelper;
import ui.view.BaseDialog;
import app.cache.ImageLoader;
import lib.wrapper.base.util.MoneyUtils;
import app.net.response.ApiResult;
import app.util.RequestParamsBuilder;
import app.util.RequestParams;
import ui.screen.adapt.common.utils.ScreenUtils;

import me.winds.widget.usage.TitleView;

public class PayTypeActivity extends WrapperStatusActivity<CommonPresenter> {

    /**
     * Launch types read from the type extra; they decide the scene sent with requests, whether
     * Alipay and WeChat use payV2 or createOrderNo, and which completion path runs.
     */
    public static final int TYPE_OTHER = 1;
    public static final int TYPE_REAL = 2;
    public static final int TYPE_LIVE_RECHARGE = 3;
    /**
     * Values compared with adapter.payType() to choose a payment flow.
     */
    public static final String SMALL_CHANGE = "smallchange";
    public static final String ALI_PAY = "alipay";
    public static final String WEI_PAY = "weipay";
    public static final String JOIN_PAY = "joinpay";
    /**
     * Message codes for mHandler; both Alipay flows post SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private int type;
    /**
     * Sent only with the live recharge create_order request; null when the three-argument
     * getIntent was used.
     */
    private String smid;

    public static Intent getIntent(Context context, double rechargeMoney, String smid, int type) {
        return new Intent(context, PayTypeActivity.class)
                .putExtra("rechargeMoney", rechargeMoney)
                .putExtra("type", type)
                .putExtra("smid", smid);
    }

    /**
     * Amount to pay, 0 when the extra is absent; it is displayed and sent as money with the order
     * requests.
     */
    private double rechargeMoney;

    public static Intent getIntent(Context context, double rechargeMoney, int type) {
        return new Intent(context, PayTypeActivity.class)
                .putExtra("rechargeMoney", rechargeMoney)
                .putExtra("type", type);
    }

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_pay_money)
    public TextView tvPayMoney;
    @BindView(R.id.tv_save)
    public TextView tvSave;

    private PayTypeAdapter adapter;

    @Override
    public int getViewLayout() {
        return R.layout.activity_pay_type;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle(getString(R.string.s_method_payment));
        rechargeMoney = getIntent().getDoubleExtra("rechargeMoney", 0);
        type = getIntent().getIntExtra("type", TYPE_OTHER);
        smid = getIntent().getStringExtra("smid");
        tvPayMoney.setText(MoneyUtils.format(rechargeMoney));
        adapter = new PayTypeAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        // Tapping a row marks it selected in the adapter and puts its name on tvSave, the button
        // that starts the payment.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            adapter.setSelected(position);
            tvSave.setText(adapter.getItem(position).name);
        });
    }

    /**
     * Requests the method list with scene 0, 1 or 2 for TYPE_OTHER, TYPE_REAL and
     * TYPE_LIVE_RECHARGE; any other type keeps 0. show_small_change is 1 only for live recharge,
     * so TYPE_REAL, for example, sends scene 1 with show_small_change 0.
     */
    private void getData() {
        int scene = 0;
        switch (type) {
            case TYPE_OTHER:
                scene = 0;
                break;
            case TYPE_REAL:
                scene = 1;
                break;
            case TYPE_LIVE_RECHARGE:
                scene = 2;
                break;
        }
        presenter.postData("api/payment/get_payment_list.html", new RequestParamsBuilder().getParams(), new RequestParams()
                        .putParam("show_small_change", type == TYPE_LIVE_RECHARGE ? 1 :0)
                        .putParam("scene", scene)
                        .buildParams(), PayMentListVo.class);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getData();
    }

    /**
     * Only the result code is checked. Code 1 drops the cached card list and refetches it, so the
     * picker reopens with fresh data once the reply arrives. Code 21 is passed on to the caller as
     * 1 before this screen closes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 1) {
            bankCardListVo = null;
            getBankCardList();
        }else if(resultCode == 21) {
            setResult(1);
            finish();
        }
    }

    /**
     * When the server sends no methods, a prompt says so; otherwise the button shows the name of
     * the adapter's selected method.
     */
    private void setData(PayMentListVo payMentListVo) {
        adapter.setNewInstance(adapter.setLists(payMentListVo.data));
        if(payMentListVo.data.size() != 0) {
            tvSave.setText(adapter.getItem(adapter.getSelectedPosition()).name);
        }else {
            showNoPayTypeDialog();
        }
    }

    /**
     * An empty pay type shows the no-method prompt. Small change and bank card payments first
     * check the stored user info; when it reports no payment password set, they offer to set one,
     * and with no user info the check is skipped. A bank card payment with no card chosen yet
     * fetches the card list, whose reply opens the picker and then the password dialog. Alipay and
     * WeChat skip the password: TYPE_REAL uses payV2 and other types use createOrderNo.
     */
    @OnClick({R.id.tv_save})
    public void onViewClicked() {
        final String payType = adapter.payType();
        if(TextUtils.isEmpty(payType)) {
            showNoPayTypeDialog();
            return;
        }
        switch (payType) {
            case SMALL_CHANGE:
                UserInfoVo userInfoVo = WrapperApplication.getUserInfo();
                if(userInfoVo != null && userInfoVo.was_set_payment_pwd == 0) {
                    showNotSetPwd();
                    return;
                }
                showInputPwdDialog(null);
                break;
            case JOIN_PAY:
                UserInfoVo userInfoVo1 = WrapperApplication.getUserInfo();
                if(userInfoVo1 != null && userInfoVo1.was_set_payment_pwd == 0) {
                    showNotSetPwd();
                    return;
                }
                if(thisSelectedBankCard == null) {
                    getBankCardList();
                }else {
                    showInputPwdDialog(thisSelectedBankCard);
                }
                break;
            case ALI_PAY:
            case WEI_PAY:
                if(type == TYPE_REAL) {
                    payV2();
                }else {
                    createOrderNo();
                }
                break;
        }
    }

    /**
     * Prompt that offers to open InputVerificationCodeActivity with argument 0 so a payment
     * password can be set, or to cancel; tapping outside also closes it.
     */
    private void showNotSetPwd() {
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
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_forget_passwords:dismiss();break;
                            case R.id.tv_retry:
                                startActivity(InputVerificationCodeActivity.getIntent(mActivity, 0));
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_forget_passwords, R.id.tv_retry);
            }

            @Override
            public void setDialogParams(android.app.Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, ScreenUtils.scaleWidth(620), ScreenUtils.scaleHeight(320), Gravity.CENTER);
            }
        }.show();
    }

    /**
     * Creates an authorisation order with scene 2; its reply is handed to the Alipay SDK in
     * showContentView. pay_account is the card number for bank card payments, which requires
     * thisSelectedBankCard to be set, and is otherwise the pay type string itself.
     */
    private void payV2() {
        presenter.postData("api/payment/create_user_auth_order.html", new RequestParamsBuilder()
                .getParams(), new RequestParams().putParam("money", rechargeMoney)
                .putParam("scene", 2)
                .putParam("pay_type", adapter.payType())
                .putParam("pay_account", adapter.payType().equals(PayTypeActivity.JOIN_PAY) ? thisSelectedBankCard.bank_card_no : adapter.payType())
                .putNonEmpty("pay_pass", mPassword)
                .buildParams(), UserAuthOrderVo.class);
    }

    /**
     * Live recharge first creates an order for smid, and that reply leads on to pay(). Other types
     * submit straight to pay_submit with scene set to the raw type value, so TYPE_OTHER sends 1.
     * Only a bank card payment is actually submitted, with the chosen card and the typed password;
     * other methods only show a toast.
     */
    private void createOrderNo() {
        if (type == TYPE_LIVE_RECHARGE) {
            presenter.setNeedDialog(true);
            presenter.postData("api/virtual_currency/create_order.html", new RequestParamsBuilder().getParams(), new RequestParams()
                    .putParam("smid", smid)
                    .buildParams(), CreateOrderVo.class);
        } else {
            ArrayMap<String, Serializable> map = new ArrayMap<>();
            map.put("pay_type", adapter.payType());
            map.put("scene", type);
            map.put("money", rechargeMoney);
            if (adapter.payType().equals(PayTypeActivity.JOIN_PAY)) {
                if (thisSelectedBankCard == null) {
                    showToast("请选择银行卡");
                    return;
                }
                map.put("pay_account", thisSelectedBankCard.bank_card_no);
                map.put("pay_pass", mPassword);
                presenter.postData("api/payment/pay_submit", new RequestParamsBuilder().getParams(), map, PaySubmitVo.class);
            } else {
                showToast("支付宝 微信 支付");
            }
        }
    }


    /**
     * Single-button prompt saying no payment method is available; its width is fixed and its
     * height follows the content.
     */
    private void showNoPayTypeDialog() {
        new BaseDialog(mActivity) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_prompt_v2;
            }

            @Override
            public void help(DialogViewHelper helper) {
                helper.setText(R.id.dialog_prompt, getString(R.string.s_no_method_payment));
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_determine: dismiss();break;
                        }
                    }
                }, R.id.tv_determine);
            }

            @Override
            public void setDialogParams(android.app.Dialog dialog) {
                setDialogParams(dialog, ScreenUtils.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }
        }.show();
    }

    /**
     * Each reply is routed by substring match on its URL, so the order of the checks matters
     * wherever one path contains another.
     */
    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        if (url.contains("api/payment/get_payment_list.html")) {
            setData((PayMentListVo) dataVo);
        } else if (url.contains("api/user_bankcard/get_user_bankcard_list")) {
            bankCardListVo = (BankCardListVo) dataVo;
            showSelectedBankCard();
        } else if(url.contains("api/payment/pay_submit") && dataVo instanceof PaySubmitVo){
            PaySubmitVo paySubmitVo = (PaySubmitVo) dataVo;
            if(type == TYPE_REAL) {
                presenter.setNeedDialog(true);
                presenter.postData("api/payment/get_pay_status", new RequestParamsBuilder().getParams(), new RequestParams()
                            .putParam("batchcode", paySubmitVo.batchcode)
                            .buildParams(), BaseVo.class);
            }else {
                setResult(1);
                finish();
            }
        }else if(url.contains("api/payment/get_pay_status")){
            setResult(21);
            WrapperApplication.getMmkv().encode("rotation", true);
            finish();
        } else if (url.contains("api/virtual_currency/create_order.html")) {
            CreateOrderVo createOrderVo = (CreateOrderVo) dataVo;
            pay(createOrderVo);
        } else if(url.contains("api/payment/pay_submit_v2.html")) {
            PaySubmitV2 payVo = (PaySubmitV2) dataVo;
            // payV2 waits on the Alipay flow, so it runs on a new thread, and the result map
            // reaches mHandler on the main thread as SDK_PAY_FLAG.
            if(adapter.payType().equals(ALI_PAY)) {
                final String pre_pay_data = payVo.pre_pay_data;
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(mActivity);
                        Map<String, String> map = alipay.payV2(payVo.pre_pay_data, true);
                        String pre_pay_data = payVo.pre_pay_data;
                        Message message = new Message();
                        message.what = SDK_PAY_FLAG;
                        message.obj = map;
                        mHandler.sendMessage(message);
                    }
                };
                new Thread(payRunnable).start();
            }else if(url.contains("api/payment/pay_submit")){
                if(type == TYPE_REAL) startActivityForResult(RealPaySuccessActivity.getIntent(mActivity), 21);
                else {
                    setResult(1);
                    finish();
                }
            }
        }else if(url.contains("api/payment/create_user_auth_order.html")){
            UserAuthOrderVo userAuthOrderVo = (UserAuthOrderVo) dataVo;
            final String pre_pay_data = userAuthOrderVo.pre_pay_data;
            Runnable authRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(mActivity);
                    Map<String, String> map = alipay.payV2(userAuthOrderVo.pre_pay_data, true);
                    String pre_pay_data = userAuthOrderVo.pre_pay_data;
                    Message message = new Message();
                    message.what = SDK_PAY_FLAG;
                    message.obj = map;
                    mHandler.sendMessage(message);
                }
            };
            new Thread(authRunnable).start();
        }
    }

    /**
     * Created on the main thread during construction, so handleMessage runs there and can update
     * views and finish the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int mWhat = msg.what;
            switch (mWhat) {
                // Only resultStatus 9000 takes the success path: TYPE_REAL stores the rotation
                // flag, other types show a toast, and then the caller gets result 1 and the screen
                // closes. Any other status only shows a failure toast.
                case SDK_PAY_FLAG:
                    Map<String, String> rawResultData = (Map<String, String>) msg.obj;
                    PayResult result = new PayResult(rawResultData);
                    String resultInfo = result.getResult();
                    String resultStatus = result.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if(type == TYPE_REAL) WrapperApplication.getMmkv().encode("rotation", true);
                        else showToast("支付成功");
                        setResult(1);
                        finish();
                    } else {
                        showToast("支付失败");
                    }
                    break;
                case SDK_AUTH_FLAG:
                    Map<String, String> authResultData = (Map<String, String>) msg.obj;
                    AuthResult authResult = new AuthResult(authResultData, true);
                    String resultStatus1 = authResult.getResultStatus();
                    if (TextUtils.equals(resultStatus1, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {

                    }
                    break;
            }
        }

    };

    /**
     * Last text typed into the password dialog; null until the field is first edited. It is sent
     * as pay_pass with the order requests.
     */
    private String mPassword;

    /**
     * Submits the live recharge order with scene 3 and the batch code from create_order; the reply
     * is handled in showContentView under pay_submit_v2.html.
     */
    private void pay(CreateOrderVo createOrderVo) {
        presenter.postData("api/payment/pay_submit_v2.html", new RequestParamsBuilder()
                .getParams(), new RequestParams().putParam("batchcode", createOrderVo.batchcode)
                .putParam("money", rechargeMoney)
                .putParam("scene", 3)
                .putParam("pay_type", adapter.payType())
                .putParam("pay_account", adapter.payType().equals(PayTypeActivity.JOIN_PAY) ? thisSelectedBankCard.bank_card_no : adapter.payType())
                .putNonEmpty("pay_pass", mPassword)
                .buildParams(), PaySubmitV2.class);
    }

    /**
     * Card list cached for the picker; null means it has to be fetched before the picker can show
     * any cards.
     */
    BankCardListVo bankCardListVo;
    /**
     * Card chosen in the picker, set by SelectCardRunnable; pay_account for bank card payments is
     * read from it.
     */
    BankCardListVo.DataBean thisSelectedBankCard;

    /**
     * Password dialog showing the amount and either the given card or the selected method's icon
     * and name. Typing the sixth character starts the order and closes the dialog.
     */
    final void showInputPwdDialog(final BankCardListVo.DataBean bankCard) {
        new BaseDialog(mActivity) {

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_input_pwd_v2;
            }

            @Override
            public void help(DialogViewHelper helper) {
                helper.setText(R.id.tv_recharge_amount, MoneyUtils.format(rechargeMoney));
                TextView tv_account = helper.getView(R.id.tv_account);
                tv_account.setText("");
                if (bankCard != null) {
                    helper.setVisible(R.id.iv_account);
                    ImageLoader.showImage(mActivity, (ImageView) helper.getView(R.id.iv_account), bankCard.icon);
                    // Bank name with the last four characters of the card number; a number ending
                    // 6789, for example, shows as Name(6789).
                    tv_account.setText(String.format("%1$s(%2$s)", bankCard.bank_name, bankCard.bank_card_no.substring(bankCard.bank_card_no.length() - 4)));
                } else {
                    ImageLoader.showImage(mActivity, (ImageView) helper.getView(R.id.iv_account), adapter.getIcon());
                    helper.setVisible(R.id.iv_account);
                    tv_account.setText(adapter.getPayName());
                }
                // Six dot images, one for each password character.
                final ImageView[] views = {(ImageView) helper.getView(R.id.img01), (ImageView) helper.getView(R.id.img02), (ImageView) helper.getView(R.id.img03), (ImageView) helper.getView(R.id.img04), (ImageView) helper.getView(R.id.img05), (ImageView) helper.getView(R.id.img06)};
                etPassword = helper.getView(R.id.etPassword);
                // Returning false from onCreateActionMode keeps the copy and paste menu from
                // opening on the password field.
                etPassword.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                    @Override
                    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                        return false;
                    }

                    @Override
                    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                        return false;
                    }

                    @Override
                    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                        return false;
                    }

                    @Override
                    public void onDestroyActionMode(ActionMode mode) {

                    }
                });
                // Focus is requested so that the keyboard toggled in onShow types into this field.
                etPassword.setFocusable(true);
                etPassword.setFocusableInTouchMode(true);
                etPassword.requestFocus();
                etPassword.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        mPassword = s.toString();
                        // At six characters, a bank card payment with no card chosen is refused.
                        // The text is cleared, which runs this watcher again with length 0, so
                        // every dot is hidden and mPassword becomes empty. Otherwise the order is
                        // started and the dialog is dismissed.
                        if (s.length() == 6) {
                            if(adapter.payType().equals(PayTypeActivity.JOIN_PAY) && thisSelectedBankCard == null) {
                                showToast("请选择银行卡");
                                s.delete(0, 6);
                                return;
                            }
                            createOrderNo();
                            dismiss();
                        }
                        // Dots follow the text length; three characters, for example, show img01
                        // to img03 and hide the other three.
                        for (int i = 0; i < views.length; i++) {
                            if (i < s.length()) {
                                views[i].setVisibility(View.VISIBLE);
                            } else {
                                views[i].setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.iv_close:dismiss();break;
                            // Choosing another account opens the picker, fetching the list first
                            // when none is cached, and closes this dialog; picking a card reopens
                            // it.
                            case R.id.ll_sel_account:
                                if (bankCardListVo == null) getBankCardList();
                                else showSelectedBankCard();
                                dismiss();
                                break;
                        }
                    }
                }, R.id.ll_sel_account, R.id.iv_close);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setLayout(ScreenUtils.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                // The keyboard is toggled on when the dialog appears and hidden from the activity
                // window when it closes.
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(PayTypeActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                    }
                });
            }
        }.show();
    }

    private EditText etPassword;

    /**
     * Offers recharge after a small change payment fails for lack of balance; recharging opens
     * RechargeActivity with request code 1.
     */
    private void showSmllChangeDialog() {
        new BaseDialog(mActivity) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_pwd_error;
            }

            @Override
            public void help(DialogViewHelper helper) {
                helper.setText(R.id.tv_payment_password_error, "零钱余额不足，是否前往充值");
                helper.setText(R.id.tv_forget_passwords, "取消");
                helper.setText(R.id.tv_retry, "去充值");
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_forget_passwords:dismiss();break;
                            case R.id.tv_retry:
                                startActivityForResult(RechargeActivity.getIntent(mActivity), 1);
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_forget_passwords, R.id.tv_retry);
            }

            @Override
            public void setDialogParams(android.app.Dialog dialog) {
                setDialogParams(dialog, ScreenUtils.scaleWidth(620), ScreenUtils.scaleHeight(290), Gravity.CENTER);
            }
        }.show();
    }

    /**
     * The reply is always routed to showContentView, which caches the list and opens the picker.
     */
    private void getBankCardList() {
        presenter.postData("api/user_bankcard/get_user_bankcard_list", new RequestParamsBuilder().getParams(), new RequestParams()
                        .buildParams(), BankCardListVo.class);
    }

    /**
     * Blank view from view_null, used as the picker's empty state.
     */
    final View getEmptyView(RecyclerView mRecyclerView) {
        return getHelperView(mRecyclerView, R.layout.view_null, new HolderHelper() {
            @Override
            public void help(DialogViewHelper helper) {
            }
        });
    }

    /**
     * A new picker is built on each call and reads bankCardListVo when it builds its view, so the
     * cache has to be set first.
     */
    private void showSelectedBankCard() {
        new BankCardPickerDialog(this, mActivity).show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler = null;
        }
    }

    /**
     * Errors from pay_submit URLs, which also match pay_submit_v2.html, show the server message as
     * a toast, except for TYPE_REAL. A small change payment whose message says the balance is
     * insufficient opens the recharge prompt instead. A pay_submit_v2.html error with state 30005
     * also shows the delayed-processing prompt.
     */
    @Override
    public void onError(ApiResult responseInfo) {
        super.onError(responseInfo);
        // Replies with no URL cannot be routed and get only the base handling.
        if(responseInfo == null || TextUtils.isEmpty(responseInfo.getUrl())) return;
        if(responseInfo.getUrl().contains("api/payment/pay_submit") && !TextUtils.isEmpty(responseInfo.getMessage())) {
            if(adapter.payType().equals(SMALL_CHANGE) && responseInfo.getMessage().equals("账户零钱不足")) {
                showSmllChangeDialog();
            }else {
                if(type != TYPE_REAL) showToast(responseInfo.getMessage());
            }
        }
        if(responseInfo.getUrl().contains("api/payment/pay_submit_v2.html") && responseInfo.state == 30005) {
            showDelayedAccountDialog();
        }
    }

    /**
     * Tells the user that the payment succeeded but the server is still processing it and a manual
     * refresh is needed.
     */
    private void showDelayedAccountDialog() {
        new BaseDialog(mActivity) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_prompt_v3;
            }

            @Override
            public void help(DialogViewHelper helper) {
                helper.setText(R.id.tv_prompt_title, "支付成功");
                helper.setText(R.id.tv_prompt_content, "服务器处理中！请稍后手动刷新");
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_determine:dismiss();break;
                        }
                    }
                }, R.id.tv_determine);
            }

            @Override
            public void setDialogParams(android.app.Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, ScreenUtils.scaleWidth(620), ScreenUtils.scaleHeight(320), Gravity.CENTER);
            }
        }.show();
    }
}
