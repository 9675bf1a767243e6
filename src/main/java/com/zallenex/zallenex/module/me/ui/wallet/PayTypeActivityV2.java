/*
 * Lets the user choose a payment method and pay a given amount through wallet (small change), bank
 * card (join pay), WeChat or Alipay. loadData requests the method list for the scene. The save
 * button then either creates a virtual recharge order first or goes straight to setPayType. For
 * wallet and card, setPayType asks for a six-digit password before initiatePayment posts
 * pay_order. Every network reply arrives in showContentView or onError, routed by URL or response
 * type, and SDK results come back through mHandler or a PayEvent.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.zallenex.zallenex.module.me.adapter.PayTypeAdapterV2;
import com.zallenex.zallenex.module.me.vo.AliPayVo;
import com.zallenex.zallenex.module.me.vo.AuthResult;
import com.zallenex.zallenex.module.me.vo.BankCardListVo;
import com.zallenex.zallenex.module.me.vo.PayResult;
import com.zallenex.zallenex.module.me.vo.PayTypeVoV2;
import com.zallenex.zallenex.module.me.vo.VirtualRechargeOrderVo;
import com.zallenex.zallenex.module.me.vo.WeiChatPayVo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import base.app.common.event.pay.PayEvent;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import app.cache.ImageLoader;
import app.net.response.ApiResult;
import ui.callback.HolderHelper;
import ui.view.BaseDialog;
import lib.wrapper.core.ui.helper.DialogViewHelper;
import lib.wrapper.base.util.MoneyUtils;
import ui.screen.adapt.common.utils.ScreenUtils;

import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 支付方式页面
 */
public class PayTypeActivityV2 extends WrapperStatusActivity<CommonPresenter>{

    /**
     * Pay type codes compared with adapter.payType(); the same strings are sent as pay_type in
     * initiatePayment.
     */
    public static final String WEI_PAY = "weipay";

    public static final String ALI_PAY = "alipay";

    public static final String SMALL_CHANGE = "smallchange";

    public static final String JOIN_PAY = "joinpay";

    /**
     * Message.what values that let mHandler tell an Alipay pay result apart from an auth result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Scene ids passed in the launch intent. scenarioType is one higher, so
     * PAY_SCENARIO_VIRTUAL_CURRENCY (2) becomes scenarioType 3.
     */
    public static final int PAY_SCENARIO_SMALL_CHANGE = 0;

    public static final int PAY_SCENARIO_AUTH = 1;
    public static final int PAY_SCENARIO_VIRTUAL_CURRENCY = 2;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_pay_money)
    public TextView tvPayMoney;
    @BindView(R.id.tv_save)
    public TextView tvSave;

    private PayTypeAdapterV2 adapter;
    private double rechargeMoney;
    private int scenarioId;
    /**
     * Pay type captured by setPayType. initiatePayment and the state 30005 branch of onError read
     * this copy rather than asking the adapter again.
     */
    private String payType;
    /**
     * Set only through the four-argument getIntent and sent as smid when creating the virtual
     * recharge order.
     */
    private String smid;
    /**
     * Card chosen for join pay, kept package-private so BankCardSelectRunnable can set it. While
     * it is null, setPayType fetches the card list before asking for a password.
     */
    BankCardListVo.DataBean thisSelectedBankCard;

    /**
     * Card list shared with BankCardSelectDialog. Null means not loaded yet, and onActivityResult
     * clears it so that a newly added card appears.
     */
    BankCardListVo bankCardListVo;
    /**
     * Equals scenarioId + 1. It is sent as scene when paying, while the payment list request sends
     * scenarioId itself.
     */
    private int scenarioType;
    /**
     * Order code from create_virtual_recharge_order, so it is filled only in the virtual currency
     * flow.
     */
    private String batchcode;

    /**
     * Launch intent without smid, so smid reads back as null in initView.
     */
    public static Intent getIntent(Context context, double money, int scenarioId){

        return new Intent(context,PayTypeActivityV2.class)
                .putExtra("rechargeMoney",money)
                .putExtra("scenario",scenarioId);

    }

    /**
     * Variant carrying smid, which createVirtualRechargeOrder needs in the virtual currency scene.
     */
    public static Intent getIntent(Context context, double money,String smid, int scenarioId){

        return new Intent(context,PayTypeActivityV2.class)
                .putExtra("rechargeMoney",money)
                .putExtra("smid",smid)
                .putExtra("scenario",scenarioId);

    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_pay_type;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {

        super.initView(savedInstanceState,titleView, intent);

        titleView.setTitle(getString(R.string.s_method_payment));

        // Missing extras fall back to 0 for money and -1 for scenario, which gives scenarioType 0.
        rechargeMoney=getIntent().getDoubleExtra("rechargeMoney",0);
        scenarioId=getIntent().getIntExtra("scenario",-1);
        smid=getIntent().getStringExtra("smid");
        // Example: scenarioId 2 gives scenarioType 3, which onViewClicked treats as the virtual
        // currency flow.
        scenarioType=scenarioId+1;
        tvPayMoney.setText(MoneyUtils.format(rechargeMoney));
        adapter=new PayTypeAdapterV2();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        // Tapping a row selects it and mirrors its name on the save button, so the button names
        // the method setPayType will read.
        adapter.setOnItemClickListener((adapters, view, position) -> {
            this.adapter.setSelected(position);
            tvSave.setText( this.adapter.getItem(position).name);
        });
    }

    /**
     * Builds an empty-state view from view_null with no bindings; BankCardSelectDialog attaches it
     * to its card list.
     */
    final View getEmptyView(RecyclerView mRecyclerView) {

        return getHelperView(mRecyclerView,R.layout.view_null, new HolderHelper() {
            @Override
            public void help(DialogViewHelper helper) {
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

        getData();
    }

    /**
     * Fetches the payment methods for this scene without a loading dialog; the reply lands in the
     * get_payment_list branch of showContentView.
     */
    private void getData() {
        presenter.setNeedDialog(false);
        presenter.postData("api/paymentv2/get_payment_list.html",
                new RequestParamsBuilder().getParams(),
                new RequestParams().putParam("scene", scenarioId).buildParams(),
                PayTypeVoV2.class);
    }

    /**
     * Checks result codes, not request codes. Result code 1 drops the cached card list and
     * refetches it, and the reply reopens the card picker. Result code 21 closes this screen with
     * result 1.
     */
    @Override
    public void onActivityResult( int requestCode,  int resultCode,  @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==1){
             bankCardListVo =null;
            getBankCardList();
        }else if (resultCode == 21) {
            setResult(1);
            finish();
        }
    }

    /**
     * Only pay_order failures get handling beyond the base class; replies without a URL stop right
     * after super.onError.
     */
    @Override
    public void onError(ApiResult responseInfo) {
        super.onError(responseInfo);
        if (responseInfo==null||TextUtils.isEmpty(responseInfo.getUrl())){
            return;
        }
        // For any state other than 30005, a wallet payment whose message exactly matches the
        // insufficient-balance text offers a recharge. Any other message is toasted, except in the
        // auth scene, where nothing is shown here.
        if (responseInfo.getUrl().contains("api/paymentv2/pay_order.html") && responseInfo.state != 30005) {
            if (!TextUtils.isEmpty(responseInfo.getMessage())) {

                if (adapter.payType().equals(SMALL_CHANGE) && responseInfo.getMessage().equals("账户零钱不足")) {
                    showSmllChangeDialog();
                } else if (scenarioId != PAY_SCENARIO_AUTH) {
                    showToast(responseInfo.getMessage());
                }
            }
        } else if (responseInfo.getUrl().contains("api/paymentv2/pay_order.html")) {
            // State 30005 shows a dialog only for join pay, telling the user the payment went
            // through while the server is still processing. Other pay types see nothing.
            if (responseInfo.state == 30005) {
                if(payType.equals(JOIN_PAY)){
                    showDelayedAccountDialog();
                }
            }
        }
    }

    /**
     * One-button notice that can be dismissed by touching outside; it changes no state.
     */
    private void showDelayedAccountDialog() {
        new BaseDialog(mActivity) {

            @Override
            public void help(DialogViewHelper helper) {

                helper.setText(R.id.tv_prompt_title, "支付成功");
                helper.setText(R.id.tv_prompt_content, "服务器处理中！请稍后手动刷新");
                helper.setClickListener(v -> {
                    switch (v.getId()) {

                        case R.id.tv_determine:
                            dismiss();
                            break;
                    }
                }, R.id.tv_determine);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, ScreenUtils.scaleWidth(620), ScreenUtils.scaleHeight(320), Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_prompt_v3;
            }
        }.show();
    }

    /**
     * Live password text, updated on every keystroke in the password dialog and sent as pay_pass
     * by initiatePayment.
     */
    private EditText etPassword;
    private String mPassword ;

    /**
     * Routes each successful reply. The AliPayVo and WeiChatPayVo checks come before the pay_order
     * URL check because those replies also come from pay_order. Wallet and card payments are
     * requested as BaseVo and fall through to the last branch.
     */
    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        if (url.contains("api/paymentv2/get_payment_list.html")) {
            PayTypeVoV2 payTypeVo = (PayTypeVoV2) dataVo;
            adapter.setNewInstance(payTypeVo.data);
            // 默认选择第一项
            if (adapter.getData().size() != 0) {
                // Preselects the first method so the save button works without a tap; an empty
                // list leaves nothing selected.
                adapter.setSelected(0);
                tvSave.setText(adapter.getItem(0).name);
            }
        } else if (url.contains("api/orders_v2/create_virtual_recharge_order.html")) {
            VirtualRechargeOrderVo rechargeOrderVo = (VirtualRechargeOrderVo) dataVo;
            // Keeps the order code for initiatePayment, then continues straight on to pay with the
            // selected method.
            batchcode = rechargeOrderVo.batchcode;
            setPayType();

        } else if (url.contains("api/user_bankcard/get_user_bankcard_list")) {
            bankCardListVo = (BankCardListVo) dataVo;
            // Opens the card picker as soon as the list arrives; setPayType and the password
            // dialog's account row reach the picker this way.
            showSelectedBankCard();

        } else if (dataVo instanceof AliPayVo) {
            AliPayVo aliPayVo = (AliPayVo) dataVo;
            String pre_pay_data = aliPayVo.pre_pay_data;
            // PayTask.payV2 blocks, so it runs on a new thread and passes its result map back to
            // the main thread through mHandler as SDK_PAY_FLAG.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(mActivity);
                    Map<String, String> result = alipay.payV2(aliPayVo.pre_pay_data, true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();

        } else if (dataVo instanceof WeiChatPayVo) {
            WeiChatPayVo.PrePayDataDTO pre_pay_data = ((WeiChatPayVo) dataVo).pre_pay_data;
            // Registers the app id received from the server, then sends a pay request built field
            // by field from the prepay data. The outcome is not handled in this method.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, pre_pay_data.appid, false);
            msgApi.registerApp(pre_pay_data.appid);
            PayReq request = new PayReq();
            request.appId = pre_pay_data.appid;
            request.partnerId = pre_pay_data.partnerid;
            request.prepayId = pre_pay_data.prepayid;
            request.packageValue = pre_pay_data.packagex;
            request.nonceStr = pre_pay_data.noncestr;
            request.timeStamp = pre_pay_data.timestamp;
            request.sign = pre_pay_data.sign;
            msgApi.sendReq(request);
        } else if (url.contains("api/paymentv2/pay_order.html")) {
            // Wallet or card paid. In the auth scene a success screen opens with request code 21,
            // and onActivityResult finishes this screen if that returns result code 21. Other
            // scenes close with result 1 at once.
            if (scenarioId == PAY_SCENARIO_AUTH) {
                startActivityForResult(RealPaySuccessActivity.getIntent(mActivity), 21);
            } else {
                setResult(1);
                finish();
            }
        }
    }

    /**
     * 调用支付宝SDK的处理类
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings({"unused"})
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // In the auth scene, success is recorded as rotation=true in MMKV instead
                        // of a toast; both paths then finish with result 1.
                        if (scenarioId  == PAY_SCENARIO_AUTH) {
                            WrapperApplication.getMmkv().encode("rotation",true);
                        } else {
                            showToast("支付成功");
                        }
                        setResult(1);
                        finish();
                    } else {
                        // Any other status only shows a toast and leaves the screen open for
                        // another try.
                        showToast("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    } else {
                        // 其他状态值则为授权失败
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * scenarioType 3 (virtual currency) needs an order first, and that reply calls setPayType.
     * Every other scene calls setPayType directly.
     */
    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        if (scenarioType == 3) {

            createVirtualRechargeOrder();
        } else {
            setPayType();


        }
    }

    /**
     * 创建虚拟充值订单
     */
    private void createVirtualRechargeOrder() {
        // Shows the loading dialog and posts smid; the reply sets batchcode in showContentView.
        presenter.setNeedDialog(true);
        RequestParams params = new RequestParams();
        params.putParam("smid", smid);
        presenter.postData("api/orders_v2/create_virtual_recharge_order.html", new RequestParamsBuilder().getParams(), params.buildParams(), VirtualRechargeOrderVo.class);
    }

    /**
     * Reads the selected method from the adapter and picks the step before payment. Wallet and
     * card need a payment password, and card also needs a chosen card. WeChat and Alipay pay at
     * once, and unknown types do nothing.
     */
    public void setPayType() {
        payType = adapter.payType();
        switch (payType) {
            case SMALL_CHANGE:
                // With no user info the check is skipped and the password dialog opens anyway;
                // was_set_payment_pwd equal to 0 shows the set-password prompt instead.
                UserInfoVo userInfo = WrapperApplication.getUserInfo();
                if(userInfo!=null&&userInfo.was_set_payment_pwd==0){
                    showNotSetPwd();
                    break;
                }
                // A null card makes the password dialog show the adapter's icon and name for the
                // wallet.
                showInputPwdDialog(null);
                break;
            case JOIN_PAY:
                UserInfoVo userInfo1 = WrapperApplication.getUserInfo();
                if(userInfo1!=null&&userInfo1.was_set_payment_pwd==0){
                    showNotSetPwd();
                    break;
                }
                // With no card picked yet, the list is fetched and its reply opens the card
                // picker. Picking a card then reopens the password dialog through
                // BankCardSelectRunnable.
                if(thisSelectedBankCard==null){
                    getBankCardList();
                }else {
                    showInputPwdDialog(thisSelectedBankCard);
                }
                break;
            case WEI_PAY:
            case ALI_PAY:
                initiatePayment();
                break;
            default:
                break;
        }
    }

    /**
     * Prompt for a missing payment password. Cancel dismisses it, and the other button opens
     * InputVerificationCodeActivity with argument 0.
     */
    private void showNotSetPwd() {

        new BaseDialog(mActivity) {

            @Override
            public void help(DialogViewHelper helper) {

                helper.setText(R.id.tv_payment_password_error, "请设置支付密码");
                helper.setText(R.id.tv_forget_passwords, getString(R.string.cancel));
                helper.setText(R.id.tv_retry, "前往设置");
                helper.setClickListener(v -> {
                    switch (v.getId()) {

                        case R.id.tv_forget_passwords:
                            dismiss();
                            break;
                        case R.id.tv_retry:
                            startActivity(InputVerificationCodeActivity.getIntent(mActivity,0));
                            dismiss();
                            break;
                    }
                }, R.id.tv_forget_passwords,R.id.tv_retry);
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
     * Builds and posts pay_order with batchcode, money, scenarioType as scene and pay_type. Wallet
     * and card also add pay_account and the typed password, so mPassword must already be complete;
     * for card, thisSelectedBankCard must also be non-null.
     */
    private void initiatePayment() {
        RequestParams params = new RequestParams();
        // batchcode is set only by the virtual recharge order reply, so in other scenes it is
        // still null here.
        params.putNonEmpty("batchcode", batchcode);
        params.putParam("money", rechargeMoney);
        params.putParam("scene", scenarioType);
        params.putParam("pay_type", payType);
        if(payType.equals(SMALL_CHANGE)){
            params.putParam("pay_account", "smallchange");
            params.putParam("pay_pass", mPassword);
        }else if (payType.equals(JOIN_PAY)){
            // The full card number is sent as pay_account, not the last four digits shown in the
            // dialog.
            params.putParam("pay_account", thisSelectedBankCard.bank_card_no);
            params.putParam("pay_pass", mPassword);
        }
        presenter.setNeedDialog(true);
        // Each type asks for its own response class, so showContentView can tell WeChat and Alipay
        // prepay replies apart from the plain BaseVo of wallet and card.
        switch (payType) {
            case SMALL_CHANGE:
                presenter.postData("api/paymentv2/pay_order.html", new RequestParamsBuilder().getParams(), params.buildParams(), BaseVo.class);
                break;
            case JOIN_PAY:
                presenter.postData("api/paymentv2/pay_order.html", new RequestParamsBuilder().getParams(), params.buildParams(), BaseVo.class);
                break;
            case WEI_PAY:
                presenter.postData("api/paymentv2/pay_order.html", new RequestParamsBuilder().getParams(), params.buildParams(), WeiChatPayVo.class);
                break;
            case ALI_PAY:
                presenter.postData("api/paymentv2/pay_order.html", new RequestParamsBuilder().getParams(), params.buildParams(), AliPayVo.class);
                break;
        }
    }

    /**
     * Password dialog for wallet or card payment. bankCard is the card to display, or null to
     * display the adapter's selected method. Typing the sixth digit starts the payment and closes
     * the dialog.
     */
    final void showInputPwdDialog(BankCardListVo.DataBean bankCard) {
        new BaseDialog(mActivity) {

            @Override
            public void help(DialogViewHelper helper) {
                helper.setText(R.id.tv_recharge_amount, MoneyUtils.format(rechargeMoney));
                TextView tvAccount = helper.getView(R.id.tv_account);
                // 默认设置为空，防止切换的时候，还是上一次的内容
                tvAccount.setText("");
                if (bankCard != null) {
                    helper.setVisible(R.id.iv_account);
                    ImageLoader.showImage(mActivity, (ImageView) helper.getView(R.id.iv_account), bankCard.icon);
                    // Needs bank_card_no to be at least four characters long; a number ending in
                    // 7890 shows as BankName(7890).
                    tvAccount.setText(String.format("%1$s(%2$s)", bankCard.bank_name, bankCard.bank_card_no.substring(bankCard.bank_card_no.length() - 4)));
                } else {

                    ImageLoader.showImage(mActivity, (ImageView) helper.getView(R.id.iv_account), adapter.getIcon());
                    helper.setVisible(R.id.iv_account);
                    tvAccount.setText(adapter.getPayName());
                }
                // Six dot images that mirror how many password digits have been typed.
                ImageView[] views = new ImageView[]{
                        helper.getView(R.id.img01),
                        helper.getView(R.id.img02),
                        helper.getView(R.id.img03),
                        helper.getView(R.id.img04),
                        helper.getView(R.id.img05),
                        helper.getView(R.id.img06)
                };
                etPassword = helper.getView(R.id.etPassword);
                // 取消剪切粘贴
                etPassword.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                    @Override
                    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                        // Returning false stops the selection action mode from starting, so no
                        // copy, cut or paste menu opens on the field.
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

                // 设置可获得焦点
                etPassword.setFocusable(true);
                etPassword.setFocusableInTouchMode(true);
                // 请求获得焦点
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
                        // 判断密码输入位数，满6位就请求接口
                        mPassword = s.toString();
                        // mPassword is assigned before this check, so initiatePayment sends all
                        // six digits.
                        if (s.length() == 6) {

                            // The card check uses the activity's thisSelectedBankCard, not the
                            // bankCard parameter of this dialog.
                            if (adapter.payType().equals(JOIN_PAY)) {
                                // 如果当前选中银行卡为null，提示
                                if (thisSelectedBankCard == null) {
                                    // Deleting the text inside afterTextChanged re-enters this
                                    // watcher with empty text, which clears mPassword and hides
                                    // all dots before the return.
                                    showToast("请选择银行卡");
                                    // 并且清除所有数据
                                    s.delete(0, 6);
                                    return;
                                } else {
                                    initiatePayment();
                                }
                            } else {
                                initiatePayment();
                            }

                            // 输入密码完毕，关闭弹窗
                            dismiss();

                        }

                        // Dot i shows while i is below the text length; with 3 digits, img01 to
                        // img03 show and img04 to img06 hide.
                        for (int i = 0; i < views.length; i++) {
                            if (i < s.length()) {

                                views[i].setVisibility(View.VISIBLE);
                            } else {
                                views[i].setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });
                helper.setClickListener(v -> {
                    switch (v.getId()) {

                        // Loads the card list when it is not cached, otherwise opens the picker
                        // directly. Either way this dialog closes, and picking a card reopens it.
                        case R.id.ll_sel_account:
                            if (bankCardListVo == null) {

                                getBankCardList();
                            } else {
                                showSelectedBankCard();
                            }
                            dismiss();
                            break;
                        case R.id.iv_close:
                            dismiss();
                            break;
                    }
                }, R.id.ll_sel_account, R.id.iv_close);
            }

            @Override
            public void setDialogParams(Dialog dialog) {


                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setLayout(ScreenUtils.scaleWidth(620), WindowManager.LayoutParams.WRAP_CONTENT);
                // 设置透明背景
                window.setBackgroundDrawableResource(android.R.color.transparent);
                // Toggling the keyboard on show and hiding it on dismiss keeps it from staying
                // open after the dialog closes.
                dialog.setOnShowListener(dialog1 -> {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // 弹出软键盘
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                });
                dialog.setOnDismissListener(dialog1 -> {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // 隐藏软键盘
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                });

            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_input_pwd_v2;
            }
        }.show();

    }

    /**
     * Opens the card picker, which reads bankCardListVo from this activity.
     */
    private void showSelectedBankCard() {
        new BankCardSelectDialog(this, mActivity).show();
    }

    /**
     * Posts for the user's cards; showContentView caches the reply and opens the picker.
     */
    private void getBankCardList() {
        presenter.postData("api/user_bankcard/get_user_bankcard_list", new RequestParamsBuilder().getParams(), new RequestParams().buildParams(), BankCardListVo.class);
    }

    /**
     * Shown when a wallet payment fails for low balance. Recharge opens RechargeActivity with
     * request code 1, and a result code of 1 makes onActivityResult reload the card list.
     */
    private void showSmllChangeDialog() {
        new BaseDialog(mActivity) {

            @Override
            public void help(DialogViewHelper helper) {

                helper.setText(R.id.tv_payment_password_error, "零钱余额不足，是否前往充值");
                helper.setText(R.id.tv_forget_passwords, "取消");
                helper.setText(R.id.tv_retry, "去充值");
                helper.setClickListener(v -> {
                    switch (v.getId()) {

                        case R.id.tv_forget_passwords:
                            dismiss();
                            break;
                        case R.id.tv_retry:
                            startActivityForResult(RechargeActivity.getIntent(mActivity),1);
                            dismiss();
                            break;
                    }
                }, R.id.tv_forget_passwords,R.id.tv_retry);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                // Unlike the other prompts, this one sets no cancel-on-touch-outside before
                // sizing.
                setDialogParams(dialog, ScreenUtils.scaleWidth(620), ScreenUtils.scaleHeight(290), Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_pwd_error;
            }
        }.show();
    }

    /**
     * A PayEvent with code 0 closes the screen with result 1; any other code leaves it open.
     */
    @Subscribe
    public void onPayEvent(PayEvent payEvent) {
        if (payEvent.code == 0) {
            setResult(1);
            finish();
        }
    }
}
