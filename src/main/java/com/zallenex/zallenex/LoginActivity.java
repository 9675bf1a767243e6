/*
 * Runs the whole sign-in chain from one screen. Login or phone_code_login returns a MemberVo,
 * which triggers the IM user sig request; its answer triggers the user info request, whose answer
 * starts the IM login. Each step starts in showContentView from the previous response, and every
 * way out of the IM login ends in loginSuccess. The area code list, the countdown and the login
 * mode are fields shared by the click handler and the response handlers. onError rolls back the
 * stored member when the chain breaks after the login itself succeeded.
 */
package com.zallenex.zallenex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.gyf.immersionbar.ImmersionBar;
import com.joooonho.SelectableRoundedImageView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.ui.RegisterActivity;
import com.zallenex.zallenex.module.me.ui.SelectedAreaDialog;
import com.zallenex.zallenex.module.me.ui.SelectedLanguageActivity;
import com.zallenex.zallenex.module.me.ui.WheelViewDialog;
import com.zallenex.zallenex.module.me.ui.wallet.LoginPwdActivity;
import com.zallenex.zallenex.module.me.vo.AreaCodeVo;
import com.zallenex.zallenex.module.me.vo.BindingMobileVo;
import com.zallenex.zallenex.module.me.vo.MemberVo;
import com.zallenex.zallenex.module.me.vo.UserSigVo;
import com.zallenex.zallenex.module.webview.ui.WebViewActivity;
import com.zallenex.zallenex.videoplayer.event.LoginSuccessEvent;

import java.util.ArrayList;
import java.util.List;

import app.net.response.ApiResult;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import me.winds.widget.usage.TitleView;
import org.greenrobot.eventbus.EventBus;

/**
 * Login: phone + password or phone + SMS code, with the area code, register, forgotten password,
 * language, WeChat login and the agreement tick. On success the member, the IM user sig and the
 * user info are stored, the login event is posted and the screen finishes with RESULT_OK.
 */
public class LoginActivity extends WrapperMvpActivity<CommonPresenter> implements WheelViewDialog.OnItemSelectedListener {

    /**
     * The mode picks the endpoint, the name of the secret parameter (pwd or phone_code) and the
     * input type of the second field.
     */
    private static final int TYPE_ACCOUNT_LOGIN = 0; // 账号密码登录
    private static final int TYPE_CODE_LOGIN = 1; // 验证码登录
    private static final int TYPE_USER_PHONE = 0;
    /**
     * Request code for the register screen, matched in onActivityResult.
     */
    private static final int REQUEST_REGISTER = 16;
    /** RegisterActivity answers with this result code and the new account's phone and pwd. */
    private static final int RESULT_REGISTERED = 16;
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /** Same order as the list in SelectedLanguageActivity, which stores the chosen position. */
    private static final String[] LANGUAGES = {"简体中文", "\u7e41\u8ec6\u4e2d\u6587", "English"};

    /**
     * Responses are routed by url.contains on these paths, so a new path that contains one of them
     * as a substring would be handled by that path's branch.
     */
    private static final String URL_LOGIN = "api/user/login.html";
    private static final String URL_CODE_LOGIN = "api/user/phone_code_login.html";
    private static final String URL_LOGIN_CODE = "api/phone_code/get_login_phone_code.html";
    private static final String URL_USER_SIG = "api/im/get_user_sig.html";
    private static final String URL_USER_INFO = "api/user/get_user_info.html";
    private static final String URL_AREA_CODE = "api/country_phone_code/get_country_phone_code.html";

    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.iv_shut_down)
    public ImageView ivShutDown;
    @BindView(R.id.tv_language_type)
    public TextView tvLanguageType;
    @BindView(R.id.iv_head)
    public SelectableRoundedImageView ivHead;
    @BindView(R.id.tv_phone_title)
    public TextView tvPhoneTitle;
    @BindView(R.id.et_input_phone)
    public EditText etInputPhone;
    @BindView(R.id.et_input_pwd)
    public EditText etInputPwd;
    @BindView(R.id.tv_account_login)
    public TextView tvAccountLogin;
    @BindView(R.id.view_line)
    public View viewLine;
    @BindView(R.id.tv_code_login)
    public TextView tvCodeLogin;
    @BindView(R.id.tv_register)
    public TextView tvRegister;
    @BindView(R.id.tv_account_login_title)
    public TextView tvAccountLoginTitle;
    @BindView(R.id.ll_area_code)
    public LinearLayout llAreaCode;
    @BindView(R.id.ll_language_type)
    public LinearLayout llLanguageType;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.iv_open_pwd)
    public ImageView ivOpenPwd;
    @BindView(R.id.ll_other_login)
    public LinearLayout llOtherLogin;
    @BindView(R.id.iv_we_chat_login)
    public ImageView ivWeChatLogin;
    @BindView(R.id.iv_t_agreement)
    public ImageView ivTAgreement;

    private int loginType = TYPE_ACCOUNT_LOGIN;
    /**
     * Display strings such as +86, fetched once and reused every later time the wheel dialog
     * opens.
     */
    private List<String> areaCode = new ArrayList<>();
    /**
     * Keeps the chosen country code and wheel position between dialog openings; both login and
     * getCode read the code from here.
     */
    private BindingMobileVo bindingMobileVo = new BindingMobileVo(TYPE_USER_PHONE);
    /**
     * Kept from the login response so imLogin can pass its user_id to the IM SDK.
     */
    private MemberVo memberVo;
    /**
     * Created on the first WeChat tap and reused afterwards.
     */
    private IWXAPI wxApi;

    /**
     * Countdown of the get-code button, as in RegisterActivity: msg.what is the seconds left.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Zero or less ends the countdown: the text returns to its normal label and the button
            // accepts taps again.
            if (msg.what <= 0) {
                tvGetCode.setText(getString(R.string.s_get_code));
                handler.removeCallbacksAndMessages(null);
                tvGetCode.setEnabled(true);
            } else {
                tvGetCode.setText(String.format(getString(R.string.s_reacquire), String.valueOf(msg.what)));
                // The pre-decrement sends one less each second. Starting from 59 the button reads
                // 59, 58 and so on; the message after 1 carries 0, so about 59 seconds pass before
                // the button is enabled again.
                handler.sendEmptyMessageDelayed(--msg.what, 1000);
                tvGetCode.setEnabled(false);
            }
        }
    };

    public static Intent getIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /**
     * Opened again after the language was changed: with clearTop the old login screen (and the
     * language screen above it) is dropped, so the new one shows the new language.
     */
    public static Intent getIntentV2(Context context, boolean clearTop) {
        Intent intent = getIntent(context);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return intent;
    }

    public static void startIntent(Context context) {
        Intent intent = getIntent(context);
        // Starting an activity from a non-activity context such as the application needs a new
        // task, which Android otherwise rejects.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_login;
    }

    @Override
    public boolean isUseTitle() {
        // The wrapper adds no title bar; the layout carries its own close button and status bar
        // spacer.
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(true).init();
        // The language screen stores a list position; a value outside the array, say 5, falls back
        // to the first entry.
        int language = WrapperApplication.getMmkv().decodeInt("IS_SELECTED_POSITION", 0);
        tvLanguageType.setText(LANGUAGES[language >= 0 && language < LANGUAGES.length ? language : 0]);
        // The last account used on this device is offered again.
        UserInfoVo userInfo = WrapperApplication.getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.phone)) {
            etInputPhone.setText(userInfo.phone);
        }
        // Sets every mode-dependent view once, so the layout's defaults never show a
        // half-configured form.
        setLoginType(TYPE_ACCOUNT_LOGIN);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
    }

    @OnClick({R.id.iv_shut_down, R.id.iv_head, R.id.tv_account_login, R.id.tv_code_login, R.id.tv_register, R.id.ll_area_code,
            R.id.ll_language_type, R.id.tv_save, R.id.tv_get_code, R.id.iv_open_pwd, R.id.iv_we_chat_login, R.id.tv_user_agreemen,
            R.id.tv_privacy_policy, R.id.tv_forget_password, R.id.ll_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shut_down: //关闭
                finish();
                break;
            case R.id.iv_head:
                break;
            case R.id.tv_account_login: //账号密码登录
                setLoginType(TYPE_ACCOUNT_LOGIN);
                break;
            case R.id.tv_code_login: //验证码登录
                setLoginType(TYPE_CODE_LOGIN);
                break;
            case R.id.tv_register: //注册
                // Started for a result so that a newly registered account can fill the form; see
                // onActivityResult.
                startActivityForResult(RegisterActivity.getIntent(mActivity), REQUEST_REGISTER);
                break;
            case R.id.ll_area_code: //区号
                bindingMobileVo.type = TYPE_USER_PHONE;
                // On the first tap the list is fetched, and the dialog opens from showContentView
                // once it arrives; later taps open it at once.
                if (areaCode.size() == 0) {
                    presenter.postData(URL_AREA_CODE, new RequestParamsBuilder().getParams(), new RequestParams().buildParams(), AreaCodeVo.class);
                } else {
                    showAreaCodeDialog();
                }
                break;
            case R.id.ll_language_type: //语言
                startActivity(SelectedLanguageActivity.getIntent(mActivity, SelectedLanguageActivity.TYPE_LOGIN));
                break;
            case R.id.tv_save: //登录
                login();
                break;
            case R.id.tv_get_code: //获取验证码
                getCode();
                break;
            case R.id.iv_open_pwd: //显示/隐藏密码
                setIvOpenPwd();
                break;
            case R.id.iv_we_chat_login: //微信登录
                weChatLogin();
                break;
            case R.id.tv_user_agreemen:
                startWebView(getString(R.string.s_user_agreement), "mobile/aboutus/app_user_agreement.html");
                break;
            case R.id.tv_privacy_policy:
                startWebView(getString(R.string.s_privacy_policy), "mobile/aboutus/app_privacy_agreement.html");
                break;
            case R.id.tv_forget_password: //忘记密码: resets the password of the account last used here
                // The reset screen needs a stored user, so without one the user is asked for a
                // phone instead.
                if (WrapperApplication.getUserInfo() == null) {
                    showToast(getString(R.string.s_enter_phone));
                } else {
                    startActivity(LoginPwdActivity.getIntent(mActivity, LoginPwdActivity.TYPE_UPDATE_PWD));
                }
                break;
            case R.id.ll_agreement: //是否同意协议
                // The icon's selected state is the only record of consent; login and weChatLogin
                // both refuse to go on while it is off.
                ivTAgreement.setSelected(!ivTAgreement.isSelected());
                break;
        }
    }

    private void setLoginType(int type) {
        loginType = type;
        boolean account = type == TYPE_ACCOUNT_LOGIN;
        tvAccountLogin.setSelected(account);
        tvCodeLogin.setSelected(!account);
        tvAccountLoginTitle.setText(getString(account ? R.string.s_account_login : R.string.s_code_login));
        // Clearing the field on every switch keeps a typed password from being sent as a code, or
        // the reverse.
        etInputPwd.setText("");
        etInputPwd.setHint(getString(account ? R.string.s_enter_pwd : R.string.s_please_enter_verification_code));
        etInputPwd.setInputType(account ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_NUMBER);
        // Switching back always starts with the password hidden, matching the input type set just
        // above.
        ivOpenPwd.setSelected(false);
        ivOpenPwd.setVisibility(account ? View.VISIBLE : View.GONE);
        tvGetCode.setVisibility(account ? View.GONE : View.VISIBLE);
    }

    private void setIvOpenPwd() {
        // The icon's selected state mirrors whether the password is shown, and each tap flips both
        // together.
        if (ivOpenPwd.isSelected()) {
            etInputPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivOpenPwd.setSelected(false);
        } else {
            etInputPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivOpenPwd.setSelected(true);
        }
    }

    private String phone() {
        // Trimmed so that stray spaces neither pass the empty check nor reach the server.
        return etInputPhone.getText().toString().trim();
    }

    private void getCode() {
        if (TextUtils.isEmpty(phone())) {
            showToast(getString(R.string.s_enter_phone));
            return;
        }
        // The countdown starts only when this request succeeds (see showContentView), so a failed
        // send leaves the button usable.
        presenter.postData(URL_LOGIN_CODE, new RequestParamsBuilder().getParams(),
                new RequestParams()
                        .putParam("country_code", bindingMobileVo.userPhoneSelectedCountryCode)
                        .putParam("phone", phone()).buildParams(), BaseVo.class);
    }

    private void login() {
        String phone = phone();
        // Not trimmed: spaces typed in a password are sent as they are.
        String input = etInputPwd.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.s_enter_phone));
            return;
        }
        if (TextUtils.isEmpty(input)) {
            showToast(getString(loginType == TYPE_ACCOUNT_LOGIN ? R.string.s_enter_pwd : R.string.s_please_enter_verification_code));
            return;
        }
        // The agreement is checked last, after the field checks, so missing input is reported
        // first.
        if (!ivTAgreement.isSelected()) {
            showToast(getString(R.string.s_please_agreement));
            return;
        }
        // Both endpoints take country_code and phone; only the name of the second value differs,
        // pwd or phone_code.
        RequestParams params = new RequestParams()
                .putParam("country_code", bindingMobileVo.userPhoneSelectedCountryCode)
                .putParam("phone", phone);
        if (loginType == TYPE_ACCOUNT_LOGIN) {
            presenter.postData(URL_LOGIN, new RequestParamsBuilder().getParams(), params.putParam("pwd", input).buildParams(), MemberVo.class);
        } else {
            presenter.postData(URL_CODE_LOGIN, new RequestParamsBuilder().getParams(), params.putParam("phone_code", input).buildParams(), MemberVo.class);
        }
    }

    /**
     * WeChat login asks the WeChat app for an authorisation code; without the app there is
     * nothing to ask, and the user is told so.
     */
    private void weChatLogin() {
        if (!ivTAgreement.isSelected()) {
            showToast(getString(R.string.s_please_agreement));
            return;
        }
        if (wxApi == null) {
            // The third argument turns on the SDK's signature check.
            wxApi = WXAPIFactory.createWXAPI(mActivity, WECHAT_APP_ID, true);
        }
        if (!wxApi.isWXAppInstalled()) {
            showToast(getString(R.string.s_wechat_not_installed));
            return;
        }
        // The app id must be registered before sendReq for WeChat to accept the request.
        wxApi.registerApp(WECHAT_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for profile access; the state string comes back unchanged with the
        // answer, so the answer can be matched to this login.
        req.scope = "snsapi_userinfo";
        req.state = "login";
        wxApi.sendReq(req);
    }

    private void showAreaCodeDialog() {
        // Passing the last position opens the wheel on the previous choice; this activity receives
        // the pick through selectedItem.
        DialogFragment dialog = WheelViewDialog.newInstance(this, SelectedAreaDialog.TYPE_PERSONAL, areaCode, bindingMobileVo.userPhoneWheelViewSelectedPosition);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        dialog.show(getSupportFragmentManager(), "LoginActivity");
    }

    @Override
    public void selectedItem(String name, int position) {
        bindingMobileVo.userPhoneWheelViewSelectedPosition = position;
        // Entries read "+<code>"; the code alone is sent as country_code.
        bindingMobileVo.userPhoneSelectedCountryCode = name.substring(1);
        tvPhoneTitle.setText(name);
    }

    private void startWebView(String title, String url) {
        WebParameterVo wpVo = new WebParameterVo();
        wpVo.title = title;
        // The page path is appended to a fixed base address.
        wpVo.loadUrl = String.format("%1$s%2$s", "https://portal.example/", url);
        startActivity(WebViewActivity.getIntent(mActivity, wpVo, 3));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new account comes back with its phone and password, ready to log in.
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_REGISTERED && data != null) {
            // The mode is set before the fields because setLoginType clears the password field;
            // the other order would erase the returned password.
            setLoginType(TYPE_ACCOUNT_LOGIN);
            etInputPhone.setText(data.getStringExtra("phone"));
            etInputPwd.setText(data.getStringExtra("pwd"));
        }
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Both login endpoints return the same MemberVo and continue the same chain.
        if (url.contains(URL_LOGIN) || url.contains(URL_CODE_LOGIN)) {
            // The member carries the user id and sign every later request sends.
            memberVo = (MemberVo) dataVo;
            // Stored before the sig request goes out, since that request and the next one add the
            // user id through putUserId.
            WrapperApplication.saveMemberInfo(memberVo);
            WrapperApplication.getMmkv().encode("user_id", memberVo.user_id);
            presenter.postData(URL_USER_SIG, new RequestParamsBuilder().getParams(), new RequestParams().putUserId().buildParams(), UserSigVo.class);
        } else if (url.contains(URL_USER_SIG)) {
            // Saved under im_user_sig, where imLogin reads it back.
            WrapperApplication.getMmkv().encode("im_user_sig", ((UserSigVo) dataVo).usersig);
            presenter.postData(URL_USER_INFO, new RequestParamsBuilder().getParams(), new RequestParams().putUserId().buildParams(), UserInfoVo.class);
        } else if (url.contains(URL_USER_INFO)) {
            // The last step before the IM login; after it the profile is available through
            // WrapperApplication.getUserInfo.
            WrapperApplication.saveUserInfo((UserInfoVo) dataVo);
            imLogin();
        } else if (url.contains(URL_LOGIN_CODE)) {
            showToast(getString(R.string.s_verification));
            // Starts the countdown at 59 seconds.
            handler.sendEmptyMessage(59);
        } else if (url.contains(URL_AREA_CODE)) {
            AreaCodeVo aVo = (AreaCodeVo) dataVo;
            // Cleared first so that a repeated response never doubles the entries.
            areaCode.clear();
            // Each code gets a leading plus, which selectedItem strips again.
            for (int i = 0; i < aVo.data.size(); i++) {
                areaCode.add(String.format("+%1$s", aVo.data.get(i).phone_code));
            }
            showAreaCodeDialog();
        }
    }

    /**
     * Logs the IM in with the new sig when the IM SDK is running; the login is done either way.
     */
    private void imLogin() {
        // Without an IM manager there is nothing to log in to, so the screen succeeds at once.
        if (WrapperApplication.getImManager() == null) {
            loginSuccess();
            return;
        }
        WrapperApplication.getImManager().login(memberVo.user_id, WrapperApplication.getMmkv().decodeString("im_user_sig"), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The SDK may call back off the main thread, so both outcomes switch to it before
                // touching views; an IM failure does not stop the login.
                runOnUiThread(LoginActivity.this::loginSuccess);
            }

            @Override
            public void onError(int code, String desc) {
                runOnUiThread(LoginActivity.this::loginSuccess);
            }
        });
    }

    private void loginSuccess() {
        // Returns early once the screen is finishing, whether the user closed it or an earlier
        // call did, so the toast, the event and the result happen once.
        if (isFinishing()) {
            return;
        }
        showToast(getString(R.string.s_login_successful));
        // Other screens listening on EventBus learn of the login, and the caller of
        // startActivityForResult gets RESULT_OK.
        EventBus.getDefault().post(new LoginSuccessEvent(true));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError(ApiResult responseInfo) {
        super.onError(responseInfo);
        // A null result carries nothing to show or undo.
        if (responseInfo == null) {
            return;
        }
        String url = responseInfo.getUrl();
        // A login that fails after the member was stored is undone, so the user stays logged out.
        if (url != null && (url.contains(URL_USER_SIG) || url.contains(URL_USER_INFO))) {
            // A failure at the login step itself stores nothing, so only the two later steps need
            // undoing.
            WrapperApplication.saveMemberInfo(null);
            WrapperApplication.getMmkv().encode("im_user_sig", "");
        }
        if (!TextUtils.isEmpty(responseInfo.getMessage())) {
            showToast(responseInfo.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Pending countdown messages are dropped so that handleMessage never touches the views
            // of a destroyed screen.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
