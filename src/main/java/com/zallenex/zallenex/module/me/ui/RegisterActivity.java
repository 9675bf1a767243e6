/*
 * Runs the sign-up screen, where the user enters a phone number, an SMS code and a password twice,
 * plus an inviter phone and, when the server asks, a real name and ID number that must pass a
 * verify call before registering. One shared text watcher copies every field into string fields
 * through isClick, and the checks in save, getCode and idCertification read those strings rather
 * than the views. Requests go out through the presenter's postData, and showContentView routes
 * each reply by its request path to update state, start the code countdown or finish the screen.
 * bindingMobileVo records which phone field the area-code wheel dialog is serving.
 */
package com.zallenex.zallenex.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.vo.AreaCodeVo;
import com.zallenex.zallenex.module.me.vo.AuthStatusVo;
import com.zallenex.zallenex.module.me.vo.BindingMobileVo;
import com.zallenex.zallenex.module.me.vo.IdCardVerifyVo;
import com.zallenex.zallenex.module.webview.ui.WebViewActivity;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.image.KeyBoardHelper;
import app.image.KeyBoardHelper.KeyBoardStatusListener;
import app.image.ResourceUtils;
import app.util.RequestParamsBuilder;
import app.util.RequestParams;

import me.winds.widget.usage.TitleView;

import ui.screen.adapt.common.utils.ScreenUtils;

/**
 * Implements the wheel dialog's listener so that selectedItem receives the area code the user
 * picks, for whichever phone field last opened the dialog.
 */
public class RegisterActivity extends WrapperMvpActivity<CommonPresenter> implements WheelViewDialog.OnItemSelectedListener {
    /**
     * Stored in bindingMobileVo.type so that selectedItem and showAreaCodeDialog know which phone
     * field's position and country code to read or write.
     */
    private static final int TYPE_USER_PHONE = 0; // 手机号
    private static final int TYPE_INVITER_PHONE = 1; // 邀请人手机号

    @BindView(R.id.iv_open_pwd)
    public ImageView ivOpenPwd;
    @BindView(R.id.iv_t_agreement)
    public ImageView ivTAgreement;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_forget_title)
    public TextView tvForgetTitle;
    @BindView(R.id.tv_phone_title)
    public TextView tvPhoneTitle;
    @BindView(R.id.et_input_phone)
    public EditText etInputPhone;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.et_input_code)
    public EditText etInputCode;
    @BindView(R.id.et_input_pwd)
    public EditText etInputPwd;
    @BindView(R.id.iv_title_left)
    public ImageView ivTitleLeft;
    @BindView(R.id.iv_open_reenter_pwd)
    public ImageView ivOpenReenterPwd;
    @BindView(R.id.et_reenter_password)
    public EditText etReenterPassword;
    @BindView(R.id.tv_area_code_inviter)
    public TextView tvAreaCodeInviter;
    @BindView(R.id.et_inviter_mobile)
    public EditText etInviterMobile;
    @BindView(R.id.ll_inviter_mobile)
    public LinearLayout llInviter_mobile;
    @BindView(R.id.et_enter_your_real_name)
    public EditText etEnterYourRealName;
    @BindView(R.id.et_enter_number)
    public EditText etEnterNumber;
    @BindView(R.id.ll_enter_your_real_name)
    public LinearLayout llEnterYourRealName;
    @BindView(R.id.ll_enter_id_number)
    public LinearLayout llEnterIdNumber;
    @BindView(R.id.tv_certification)
    public TextView tvCertification;

    /**
     * Read from WrapperApplication in initView and used by save for the invite rules; the configs
     * reply handler uses a local variable of the same name and does not assign this field.
     */
    private ConfigsVo configsVo;
    private View layoutContent;
    private View layoutBottom;
    /**
     * Height of the bottom layout in pixels, measured after layout and compared against the
     * keyboard height in the keyboard listener.
     */
    private int bottomHeight;
    private KeyBoardHelper boardHelper;
    /**
     * True only while the real-name, ID-number or inviter field has focus; the keyboard listener
     * moves the layout only in that case.
     */
    private boolean isOpenKeyboard;
    private AuthStatusVo authStatusVo;
    /**
     * Set only by a successful ID verify reply; save refuses to register without it when the
     * server requires identity checks, and its request_id is sent with the registration.
     */
    private IdCardVerifyVo idCardVerifyVo;
    /**
     * Holds "+code" entries built from the area-code reply; an empty list means the codes have not
     * been fetched yet.
     */
    private List<String> areaCode = new ArrayList<>();

    /**
     * Drives the get-code countdown, where msg.what is the seconds left. Each message above zero
     * shows that number, disables the button and posts what minus one a second later; zero
     * restores the label and enables the button. Example: the code reply sends 59, so the button
     * shows 59, 58 and so on down to 1, and about 59 seconds later it reads the get-code text
     * again.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what <= 0) {
                tvGetCode.setText(getString(R.string.s_get_code));
                // Clears anything still queued so no leftover countdown message can disable the
                // button again.
                handler.removeCallbacksAndMessages(null);
                tvGetCode.setEnabled(true);
            } else {
                tvGetCode.setText(String.format(getString(R.string.s_reacquire), String.valueOf(msg.what)));
                // The decrement happens before sending, so each following message carries one
                // second less.
                handler.sendEmptyMessageDelayed(--msg.what, 1000);
                tvGetCode.setEnabled(false);
            }
        }
    };

    /**
     * Callers starting this screen for a result receive result code 16 with "phone" and "pwd"
     * extras after a successful registration.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        tvForgetTitle.setText(getString(R.string.s_register_user));
        titleView.setTitle(getString(R.string.s_registers));
        layoutContent = findViewById(R.id.layout_content);
        layoutBottom = findViewById(R.id.layout_bottom);

        boardHelper = new KeyBoardHelper(this);
        boardHelper.init();
        boardHelper.setOnKeyBoardStatusChangeListener(onKeyBoardStatusChangeListener);
        // Posted so the height is read after the first layout pass; getHeight returns 0 before the
        // view has been measured.
        layoutBottom.post(() -> bottomHeight = layoutBottom.getHeight());

        ivTitleLeft.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.navigation_icon_close));
        // A single watcher is shared by all seven fields, so any edit re-reads every field through
        // isClick and keeps the cached strings in step with the views.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                isClick();
            }
        };
        etInputPhone.addTextChangedListener(textWatcher);
        etInputCode.addTextChangedListener(textWatcher);
        etInputPwd.addTextChangedListener(textWatcher);
        etReenterPassword.addTextChangedListener(textWatcher);
        etInviterMobile.addTextChangedListener(textWatcher);
        etEnterYourRealName.addTextChangedListener(textWatcher);
        etEnterNumber.addTextChangedListener(textWatcher);
        // When no configs are cached, the inviter row keeps its layout visibility until the
        // configs reply sets it.
        configsVo = WrapperApplication.getConfigs();
        if (configsVo != null) {
            if (configsVo.open_invite == 1) {
                llInviter_mobile.setVisibility(View.VISIBLE);
            } else {
                llInviter_mobile.setVisibility(View.GONE);
            }
        }

        // The focus listeners show the cursor only in the field that gained focus and hide it in
        // the other six.
        etInputPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    etInputPhone.setCursorVisible(true);
                    etInputCode.setCursorVisible(false);
                    etInputPwd.setCursorVisible(false);
                    etReenterPassword.setCursorVisible(false);
                    etInviterMobile.setCursorVisible(false);
                    etEnterYourRealName.setCursorVisible(false);
                    etEnterNumber.setCursorVisible(false);
                }
            }
        });
        etInputCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    etInputPhone.setCursorVisible(false);
                    etInputCode.setCursorVisible(true);
                    etInputPwd.setCursorVisible(false);
                    etReenterPassword.setCursorVisible(false);
                    etInviterMobile.setCursorVisible(false);
                    etEnterYourRealName.setCursorVisible(false);
                    etEnterNumber.setCursorVisible(false);
                }
            }
        });
        etInputPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    etInputPhone.setCursorVisible(false);
                    etInputCode.setCursorVisible(false);
                    etInputPwd.setCursorVisible(true);
                    etReenterPassword.setCursorVisible(false);
                    etInviterMobile.setCursorVisible(false);
                    etEnterYourRealName.setCursorVisible(false);
                    etEnterNumber.setCursorVisible(false);
                }
            }
        });
        // This listener has no hasFocus check, so it makes this field's cursor the visible one on
        // losing focus as well as on gaining it.
        etReenterPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                etInputPhone.setCursorVisible(false);
                etInputCode.setCursorVisible(false);
                etInputPwd.setCursorVisible(false);
                etReenterPassword.setCursorVisible(true);
                etInviterMobile.setCursorVisible(false);
                etEnterYourRealName.setCursorVisible(false);
                etEnterNumber.setCursorVisible(false);
            }
        });
        // Only this field, the ID field and the inviter field set isOpenKeyboard; losing focus
        // clears it, which stops the keyboard listener from moving the layout.
        etEnterYourRealName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    isOpenKeyboard = true;
                    etInputPhone.setCursorVisible(false);
                    etInputCode.setCursorVisible(false);
                    etInputPwd.setCursorVisible(false);
                    etReenterPassword.setCursorVisible(false);
                    etInviterMobile.setCursorVisible(false);
                    etEnterYourRealName.setCursorVisible(true);
                    etEnterNumber.setCursorVisible(false);
                    etInviterMobile.setCursorVisible(false);
                } else {
                    isOpenKeyboard = false;
                }
            }
        });
        etEnterNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isOpenKeyboard = true;
                    etInputPhone.setCursorVisible(false);
                    etInputCode.setCursorVisible(false);
                    etInputPwd.setCursorVisible(false);
                    etReenterPassword.setCursorVisible(false);
                    etEnterYourRealName.setCursorVisible(false);
                    etEnterNumber.setCursorVisible(true);
                    etInviterMobile.setCursorVisible(false);
                } else {
                    isOpenKeyboard = false;
                }

            }
        });
        etInviterMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isOpenKeyboard = true;
                    etInputPhone.setCursorVisible(false);
                    etInputCode.setCursorVisible(false);
                    etInputPwd.setCursorVisible(false);
                    etReenterPassword.setCursorVisible(false);
                    etEnterYourRealName.setCursorVisible(false);
                    etEnterNumber.setCursorVisible(false);
                    etInviterMobile.setCursorVisible(true);
                } else {
                    isOpenKeyboard = false;
                }
            }
        });
    }

    /**
     * Auth status is requested on every load, while configs are requested only when nothing is
     * cached.
     */
    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getRegAuthStatus();
        if (configsVo == null) {
            getConfigs();
        }

    }

    /**
     * 获取配置接口
     */
    private void getConfigs() {
        presenter.setNeedDialog(false);
        presenter.postData("api/common/get_app_configs.html", new RequestParamsBuilder().getParams(), null, ConfigsVo.class);
    }

    /**
     * 查看是否需要身份证验证
     */
    private void getRegAuthStatus() {
        // Its reply decides whether the name and ID rows are shown and whether save enforces them.
        presenter.postData("api/user/get_reg_auth_status.html", new RequestParamsBuilder().getParams(), new RequestParams().buildParams(), AuthStatusVo.class);
    }

    /**
     * Pending countdown messages are dropped and the handler released so no delayed message
     * touches views after the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @OnClick({R.id.tv_save, R.id.iv_open_pwd, R.id.tv_get_code, R.id.ll_area_code, R.id.ll_area_code_inviter, R.id.tv_start_login, R.id.ll_agreement,
            R.id.tv_user_agreemen, R.id.tv_privacy_policy, R.id.iv_open_reenter_pwd, R.id.tv_certification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code: //点击获取验证码
                getCode();
                break;
            case R.id.tv_save: //注册
                save();
                break;
            case R.id.iv_open_pwd: //是否展示密码 点击
                setIvOpenPwd();
                break;
            case R.id.ll_area_code: //点击获取之前的地区电话归属
                getCode(TYPE_USER_PHONE);
                break;
            case R.id.ll_area_code_inviter: //点击获取之前的地区电话归属
                getCode(TYPE_INVITER_PHONE);
                break;
            case R.id.tv_start_login: // 点击返回登录
                finish();
                break;
            case R.id.ll_agreement: //是否同意协议 点击
                // Only toggles the checkbox state; save refuses to register unless it is selected.
                ivTAgreement.setSelected(!ivTAgreement.isSelected());
                break;
            case R.id.tv_user_agreemen:
                startWebView(getString(R.string.s_user_agreement), "mobile/aboutus/app_user_agreement.html");
                break;
            case R.id.tv_privacy_policy:
                startWebView(getString(R.string.s_privacy_policy), "mobile/aboutus/app_privacy_agreement.html");
                break;
            case R.id.iv_open_reenter_pwd://点击重新输入密码状态
                setIvOpenReenterPwd();
                break;
            case R.id.tv_certification: //点击身份证验证
                idCertification();
                break;
        }
    }

    /**
     * 身份证验证
     */
    private void idCertification() {

        // Reads the strings cached by isClick, which stay null until a field is first edited;
        // TextUtils.isEmpty treats null as empty, so an untouched field gets the toast.
        if (TextUtils.isEmpty(etInputPhoneStr)) {
            showToast(getString(R.string.s_please_enter));
            return;
        }
        if (TextUtils.isEmpty(etInputCodeStr)) {
            showToast(getString(R.string.s_p_correct));
            return;
        }
        if (TextUtils.isEmpty(etEnterYourRealNameStr)) {
            showToast(getString(R.string.s_enter_your_real_name));
            return;
        }
        if (TextUtils.isEmpty(etEnterNumberStr)) {
            showToast(getString(R.string.s_enter_number));
            return;
        }
        // Only a minimum is enforced: 17 characters are rejected, while 18 or more pass to the
        // server.
        if (etEnterNumberStr.length() < 18) {
            showToast(getString(R.string.s_enter_number_wan));
            return;
        }
        // A successful reply is stored in idCardVerifyVo by showContentView, and save then sends
        // its request_id.
        presenter.postData("api/user/idcard_verify.html", new RequestParamsBuilder().getParams(),
                new RequestParams()
                        .putParam("phone", etInputPhoneStr)
                        .putParam("code", etInputCodeStr)
                        .putParam("idcard", etEnterNumberStr)
                        .putParam("user_name", etEnterYourRealNameStr).buildParams(), IdCardVerifyVo.class);
    }


    /**
     * The selected state of the icon means the text is visible; each click flips both the icon and
     * the field's input type.
     */
    private void setIvOpenReenterPwd() {
        if (ivOpenReenterPwd.isSelected()) {
            etReenterPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivOpenReenterPwd.setSelected(false);
        } else {
            etReenterPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivOpenReenterPwd.setSelected(true);
        }
    }

    /**
     * Joins a fixed base address with the relative path given by the caller and opens it in
     * WebViewActivity under the given title.
     */
    private void startWebView(String title, String url) {
        WebParameterVo wpVo = new WebParameterVo();
        wpVo.title = title;
        wpVo.loadUrl = String.format("%1$s%2$s", "https://portal.example/", url);
        startActivity(WebViewActivity.getIntent(mActivity, wpVo, 3));
    }

    //判断字符串中包含字母、数字、特殊字符的种类数
    private int specialCharacters(String strPassword) {
        boolean isDigit = false;// 定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        boolean isSpecial = false;  //定义一个boolean值,用来表示是否有特殊字符
        String regex = "[`~!@#$%^&*()_\\-\\+=\\}\\];:'\"\\|,\\./<>\\[\\{\\\\]"; //确定特殊字符的范围
        for (int i = 0; i < strPassword.length(); i++) {
            String s = strPassword.substring(i, i + 1);
            if (s.matches("[0-9]") && !isDigit) {
                isDigit = true;
            }
            Pattern pattern = Pattern.compile("\"[a-zA-z]\"");
            if (s.matches("[a-zA-z]") && !isLetter) {
                isLetter = true;
            }
            if (s.matches(regex) && !isSpecial) {
                isSpecial = true;
            }
        }
        int type = 0;
        if (isDigit) {
            type++;
        }
        if (isSpecial) {
            type++;
        }
        if (isLetter) {
            type++;
        }
        return type;
    }

    /**
     * Written by isClick, but save reads the inviter field straight from the view instead of using
     * this string.
     */
    private String etInviterMobileStr;

    /**
     * 是否 打开或者关闭 查看密码
     */
    private void setIvOpenPwd() {
        if (ivOpenPwd.isSelected()) {
            etInputPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivOpenPwd.setSelected(false);
        } else {
            etInputPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivOpenPwd.setSelected(true);
        }
    }

    /**
     * Sends the user's phone with the country code held in bindingMobileVo, which stays at the
     * value BindingMobileVo was built with until the user picks one in the dialog.
     */
    private void getCode() {
        if (TextUtils.isEmpty(etInputPhoneStr)) {
            showToast(getString(R.string.s_enter_phone));
            return;
        }
        presenter.postData("api/phone_code/get_register_phone_code.html", new RequestParamsBuilder().getParams(),
                new RequestParams()
                        .putParam("country_code", bindingMobileVo.userPhoneSelectedCountryCode)
                        .putParam("phone", etInputPhoneStr).buildParams(), BaseVo.class);
    }

    /**
     * Checks run in order and the first failure shows a toast and stops. The password must be 6 to
     * 20 characters long and contain at least two character classes: "abc123" passes, "abcdefg"
     * fails with one class and "a1!" fails on length.
     */
    private void save() {

        if (TextUtils.isEmpty(etInputPhoneStr)) {
            showToast(getString(R.string.s_please_enter));
            return;
        }
        if (TextUtils.isEmpty(etInputCodeStr)) {
            showToast(getString(R.string.s_p_correct));
            return;
        }
        if (TextUtils.isEmpty(etInputPwdStr)) {
            showToast(getString(R.string.s_c_pwd));
            return;
        }
        if (etInputPwdStr.length() < 6 || etInputPwdStr.length() > 20) {
            showToast(getString(R.string.s_c_pwd));
            return;
        }
        if (specialCharacters(etInputPwdStr) < 2) {
            showToast(getString(R.string.s_c_pwd));
            return;
        }
        // etInputPwdStr is non-null here because the empty check above passed, so equals cannot
        // throw; a null re-entered password simply fails the match.
        if (!etInputPwdStr.equals(etReenterPasswordStr)) {
            showToast(getString(R.string.s_i_pwd));
            return;
        }
        // Identity fields are enforced only when the server's auth status asked for them, and then
        // a successful verify call must already have happened.
        if (authStatusVo != null && authStatusVo.show_auth == 1) {
            if (TextUtils.isEmpty(etEnterYourRealNameStr)) {
                showToast(getString(R.string.s_enter_your_real_name));
                return;
            }
            if (TextUtils.isEmpty(etEnterNumberStr)) {
                showToast(getString(R.string.s_enter_number));
                return;
            }
            if (etEnterNumberStr.length() < 18) {
                showToast(getString(R.string.s_enter_number_wan));
                return;
            }
            if (idCardVerifyVo == null) {
                showToast(getString(R.string.s_your_id_card_first));
                return;
            }
        }
        String str = etInviterMobile.getText().toString();

        // The inviter phone is required only when the configs both enable invitations and make
        // them mandatory.
        if (configsVo != null && configsVo.invite_must == 1 && configsVo.open_invite == 1 && (TextUtils.isEmpty(str))) {
            showToast(getString(R.string.s_inviters_mobile));
            return;
        }
        if (!ivTAgreement.isSelected()) {
            showToast(getString(R.string.s_please_agreement));
            return;
        }

        // Optional values go through putNonEmpty; without a verify result, request_id is passed as
        // an empty string.
        presenter.postData("api/user/register.html", new RequestParamsBuilder().getParams(),
                new RequestParams()
                        .putParam("country_code", bindingMobileVo.userPhoneSelectedCountryCode)
                        .putParam("phone", etInputPhoneStr)
                        .putParam("phone_code", etInputCodeStr)
                        .putParam("pwd", etInputPwdStr)
                        .putParam("confirm_pwd", etReenterPasswordStr)
                        .putNonEmpty("invite_phone", str)
                        .putNonEmpty("user_name", etEnterYourRealNameStr)
                        .putNonEmpty("idcard", etEnterNumberStr)
                        .putNonEmpty("request_id", null != idCardVerifyVo ? idCardVerifyVo.request_id : "")
                        .buildParams(), BaseVo.class);

    }

    /**
     * Snapshots all seven fields into the cached strings; it runs after every text change in any
     * of them.
     */
    private void isClick() {

        etInputPhoneStr = etInputPhone.getText().toString();
        etInputCodeStr = etInputCode.getText().toString();
        etInputPwdStr = etInputPwd.getText().toString();
        etReenterPasswordStr = etReenterPassword.getText().toString();
        etInviterMobileStr = etInviterMobile.getText().toString();
        etEnterYourRealNameStr = etEnterYourRealName.getText().toString();
        etEnterNumberStr = etEnterNumber.getText().toString();
    }


    private String etInputPhoneStr, etInputCodeStr, etInputPwdStr, etReenterPasswordStr, etEnterYourRealNameStr, etEnterNumberStr;

    /**
     * 点击或者获取验证码  获取用户电话code归属地编号
     */
    private void getCode(int type) {
        bindingMobileVo.type = type;
        if (areaCode.size() == 0) {
            getAreaCode();
        } else { //弹框
            showAreaCodeDialog();
        }
    }

    /**
     * 软键盘弹出/收起时调整底部布局和内容位置
     */
    private KeyBoardStatusListener onKeyBoardStatusChangeListener = new KeyBoardStatusListener() {
        // Acts only while an identity or inviter field has focus. If the bottom layout is taller
        // than the keyboard it is hidden; otherwise the content gets a top margin of bottomHeight
        // minus keyboardHeight, which is zero or negative and pulls it upward. Example: bottom 200
        // and keyboard 700 give a margin of -500.
        @Override
        public void onKeyBoardShow(int keyboardHeight) {
            if (isOpenKeyboard) {
                if (bottomHeight > keyboardHeight) {
                    layoutBottom.setVisibility(View.GONE);
                } else {
                    int marginTop = bottomHeight - keyboardHeight;
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
                    layoutParams.topMargin = marginTop;
                    layoutContent.setLayoutParams(layoutParams);
                }
            }
        }

        // Runs whatever isOpenKeyboard says: it shows the bottom layout again and resets the
        // margin to 0, calling setLayoutParams only when the margin had changed.
        @Override
        public void onKeyBoardHide(int oldKeyboardHeight) {
            if (layoutBottom.getVisibility() != View.VISIBLE) {
                layoutBottom.setVisibility(View.VISIBLE);
            }
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
            if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0;
                layoutContent.setLayoutParams(layoutParams);
            }
        }
    };

    /**
     * Holds area-code state for both phone fields: which one the dialog serves, each field's last
     * wheel position and each field's chosen country code.
     */
    private BindingMobileVo bindingMobileVo = new BindingMobileVo(0);


    /**
     * 展示区域代码
     */
    private void showAreaCodeDialog() {
        // Preselects the position last chosen for the field that opened the dialog, so reopening
        // it starts on the previous pick.
        int selectedPosition = bindingMobileVo.type == TYPE_USER_PHONE ? bindingMobileVo.userPhoneWheelViewSelectedPosition : bindingMobileVo.inviterPhoneWheelViewSelectedPosition;
        DialogFragment wheelViewDialog = WheelViewDialog.newInstance(this, SelectedAreaDialog.TYPE_PERSONAL, areaCode, selectedPosition);
        wheelViewDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        wheelViewDialog.show(getSupportFragmentManager(), "PersonalInformationActivity");
    }

    /**
     * Items all start with "+" because the reply handler builds them that way, so substring(1)
     * keeps the digits only; "+1" becomes "1". The full item, with the sign, is shown in the
     * label.
     */
    @Override
    public void selectedItem(String selectedItem, int selectedIndex) {
        if (bindingMobileVo.type == TYPE_USER_PHONE) {
            bindingMobileVo.userPhoneWheelViewSelectedPosition = selectedIndex;
            bindingMobileVo.userPhoneSelectedCountryCode = selectedItem.substring(1);
            tvPhoneTitle.setText(selectedItem);
        } else {
            bindingMobileVo.inviterPhoneWheelViewSelectedPosition = selectedIndex;
            bindingMobileVo.inviterPhoneSelectedCountryCode = selectedItem.substring(1);
            tvAreaCodeInviter.setText(selectedItem);
        }
    }

    /**
     * 获取区号
     */
    private void getAreaCode() {
        presenter.postData("api/country_phone_code/get_country_phone_code.html", new RequestParamsBuilder().getParams(),
                new RequestParams().buildParams(), AreaCodeVo.class);
    }

    /**
     * Replies are told apart by checking whether the request path appears in the type string.
     */
    @Override
    public void showContentView(String type, BaseVo bVo) {
        if (type.contains("api/common/get_app_configs.html")) {
            //加载配置数据  获取邀请人配置信息
            ConfigsVo cVo = (ConfigsVo) bVo;
            if (cVo != null) {
                // Copies the four cached local location values onto the new configs before saving,
                // so replacing the stored configs keeps them.
                ConfigsVo configsVo = WrapperApplication.getConfigs();
                if (configsVo != null) {
                    cVo.local_city = configsVo.local_city;
                    cVo.local_city_code = configsVo.local_city_code;
                    cVo.local_province = configsVo.local_province;
                    cVo.local_province_code = configsVo.local_province_code;
                }
                WrapperApplication.saveConfigs(cVo);

                // This branch shows the inviter row based on open_invite, the same as initView.
                if (cVo.open_invite == 1) {
                    llInviter_mobile.setVisibility(View.VISIBLE);
                } else {
                    llInviter_mobile.setVisibility(View.GONE);
                }
            }
        } else if (type.contains("api/phone_code/get_register_phone_code.html")) {//验证码  请求结果
            showToast(getString(R.string.s_verification));
            // Starts the 59-second countdown that disables the get-code button.
            handler.sendEmptyMessage(59);
        } else if (type.contains("api/user/register.html")) {//注册  请求结果
            // Hands the phone and password back to the caller with result code 16, then closes the
            // screen.
            showToast(getString(R.string.s_registered_successfully));
            Intent intent = new Intent();
            intent.putExtra("phone", etInputPhoneStr);
            intent.putExtra("pwd", etInputPwdStr);
            setResult(16, intent);
            finish();
        } else if (type.contains("api/country_phone_code/get_country_phone_code.html")) {//获取归属地id成功
            AreaCodeVo aVo = (AreaCodeVo) bVo;
            // Appends every returned code with a "+" prefix, then opens the dialog that the user's
            // click asked for.
            for (int i = 0; i < aVo.data.size(); i++) {
                areaCode.add(String.format("+%1$s", aVo.data.get(i).phone_code));
            }
            showAreaCodeDialog();
        } else if (type.contains("api/user/idcard_verify.html")) {//身份证验证通过
            // Stores the result for save; the button text changes to invite a repeat verification.
            idCardVerifyVo = (IdCardVerifyVo) bVo;
            showToast("认证成功");
            tvCertification.setText("重新认证");
        } else if (type.contains("api/user/get_reg_auth_status.html")) {//是否要身份证验证
            // The rows are shown only when show_auth is 1; otherwise they keep their layout
            // visibility, and save skips the identity checks.
            authStatusVo = (AuthStatusVo) bVo;
            if (authStatusVo.show_auth == 1) {
                llEnterYourRealName.setVisibility(View.VISIBLE);
                llEnterIdNumber.setVisibility(View.VISIBLE);
            }
        }

    }
}
