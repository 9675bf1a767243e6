/*
 * Lets a signed-in user reset the login password: the phone comes from the stored user info, an
 * area code is picked from a wheel dialog, an SMS code is requested, and two password entries are
 * checked before submission. Clicks enter through onViewClicked, which opens the area code dialog,
 * requests a code, toggles password visibility or submits. Every network call goes through
 * presenter.postData, and each reply returns to showContentView, which tells them apart by URL. A
 * shared TextWatcher copies the inputs into String fields that validation reads, and
 * bindingMobileVo carries the chosen country code from the dialog into both requests.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.ui.SelectedAreaDialog;
import com.zallenex.zallenex.module.me.ui.WheelViewDialog;
import com.zallenex.zallenex.module.me.vo.AreaCodeVo;
import com.zallenex.zallenex.module.me.vo.BindingMobileVo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.util.RequestParamsBuilder;
import app.util.RequestParams;

import me.winds.widget.autolayout.BaseTextView;
import me.winds.widget.usage.TitleView;

/**
 * 修改登录密码
 */
public class LoginPwdActivity extends WrapperMvpActivity<CommonPresenter> implements WheelViewDialog.OnItemSelectedListener {

    /**
     * Values for the "type" extra built by getIntent and read in initView.
     */
    public static final int TYPE_SETTING_PWD = 0; //设置密码
    public static final int TYPE_UPDATE_PWD = 1;  //更新密码
    /**
     * Selects the user-phone slots of bindingMobileVo, both for the dialog's start position and in
     * selectedItem.
     */
    private static final int TYPE_USER_PHONE = 0;
    @BindView(R.id.tv_phone_number)
    public TextView tvPhoneNumber;
    @BindView(R.id.tv_phone_title)
    public TextView tvPhoneTitle;
    @BindView(R.id.ll_area_code)
    public LinearLayout llAreaCode;
    @BindView(R.id.et_input_phone)
    public TextView etInputPhone;
    @BindView(R.id.et_input_code)
    public EditText etInputCode;
    @BindView(R.id.tv_get_code)
    public BaseTextView tvGetCode;
    @BindView(R.id.et_input_pwd)
    public EditText etInputPwd;
    @BindView(R.id.iv_open_pwd)
    public ImageView ivOpenPwd;
    @BindView(R.id.et_reenter_password)
    public EditText etReenterPassword;
    @BindView(R.id.iv_open_reenter_pwd)
    public ImageView ivOpenReenterPwd;
    //手机号
    private String etInputPhoneStr;
    //验证码
    private String etInputCodeStr;
    //密码
    private String etInputPwdStr;
    //确认密码
    private String etReenterPasswordStr;

    /*定义Handler对象*/
    private Handler handler = new Handler() {
        /*重写消息处理方法*/
        @Override
        public void handleMessage(Message msg) {
            // Counts down once a second: showContentView posts what=59, each pass shows the
            // number, disables the button and reposts what-1 after 1000 ms, and at 0 the default
            // text returns and the button is enabled. Example: 59 shows 59 and queues 58; 1 shows
            // 1 and queues 0; 0 resets.
            if (msg.what <= 0) {
                tvGetCode.setText(getString(R.string.s_get_code));
                // Drops every pending message on this handler, ending any second countdown chain
                // that may be running.
                handler.removeCallbacksAndMessages(null);
                tvGetCode.setEnabled(true);
            } else {
                tvGetCode.setText(String.format(getString(R.string.s_reacquire), String.valueOf(msg.what)));
                // The pre-decrement changes msg.what before it is sent, so the next message
                // carries one less.
                handler.sendEmptyMessageDelayed(--msg.what, 1000);
                tvGetCode.setEnabled(false);
            }
        }
    };
    /**
     * Display strings such as "+44", filled from the area code reply; empty means not yet loaded.
     */
    private List<String> areaCode = new ArrayList<>();
    private int type;
    /**
     * Holds the dialog slot, the wheel position last picked and the country code sent with both
     * requests.
     */
    private BindingMobileVo bindingMobileVo = new BindingMobileVo(TYPE_USER_PHONE);

    private void getAreaCode() {
        String url = "api/country_phone_code/get_country_phone_code.html";
        presenter.postData(url, new RequestParamsBuilder().getParams(), new RequestParams().buildParams(), AreaCodeVo.class);
    }

    /**
     * Records the slot first so that showAreaCodeDialog and selectedItem read the matching
     * position and code.
     */
    private void getCode(int type) {
        bindingMobileVo.type = type;
        // The area code list loads lazily on first use; when it is still empty the fetch is
        // started and the dialog opens once the list arrives.
        if (areaCode.size() == 0) {
            getAreaCode();
        } else {
            showAreaCodeDialog();
        }
    }

    /**
     * The type lands in the "type" extra, which initView reads with a default of 0 when absent.
     */
    public static Intent getIntent(Context context, int type) {
        return new Intent(context, LoginPwdActivity.class).putExtra("type", type);
    }

    /**
     * Refreshes the cached code and password strings; the phone string is left alone because
     * initView sets it once.
     */
    private void isClick() {
        etInputCodeStr = etInputCode.getText().toString();
        etInputPwdStr = etInputPwd.getText().toString();
        etReenterPasswordStr = etReenterPassword.getText().toString();
    }

    /**
     * A selected eye icon means the text is shown; each tap flips between the visible and masked
     * password input types.
     */
    private void setIvOpenPwd() {
        if (ivOpenPwd.isSelected()) {
            etInputPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivOpenPwd.setSelected(false);
        } else {
            etInputPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivOpenPwd.setSelected(true);
        }
    }

    private void setIvOpenReenterPwd() {
        if (ivOpenReenterPwd.isSelected()) {
            etReenterPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivOpenReenterPwd.setSelected(false);
        } else {
            etReenterPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivOpenReenterPwd.setSelected(true);
        }
    }

    /**
     * Reopens the wheel at the position stored for the current slot, so a second opening starts on
     * the last pick.
     */
    private void showAreaCodeDialog() {
        int position = 0;
        if (bindingMobileVo.type == TYPE_USER_PHONE) {
            position = bindingMobileVo.userPhoneWheelViewSelectedPosition;
        } else {
            position = bindingMobileVo.inviterPhoneWheelViewSelectedPosition;
        }
        DialogFragment dialog = WheelViewDialog.newInstance(this::selectedItem, SelectedAreaDialog.TYPE_PERSONAL, areaCode, position);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        dialog.show(getSupportFragmentManager(), "PersonalInformationActivity");
    }

    /*
     * 统计密码中包含的字符种类数
     * 字母：A-Z、a-z + 数字：0-9 + 特殊字符：键盘上的标点符号
     * */
    private int specialCharacters(String str) {
        // Returns how many of three character kinds appear, from 0 to 3. Example: "abc123" gives
        // letter 1 + digit 1 = 2; "abcdef" gives 1. A character outside all three sets, such as a
        // space, adds nothing.
        int judge;
        int hasDigit = 0;
        int hasLetter = 0;
        int hasSpecial = 0;
        for (int i = 0; i < str.length(); i++) {
            String char1 = str.substring(i, i + 1);
            if (char1.matches("[0-9]")) {
                if (hasDigit == 0) {
                    hasDigit = 1;
                }
            }
            Pattern.compile("\"[a-zA-z]\"");
            if (char1.matches("[a-zA-Z]")) {
                if (hasLetter == 0) {
                    hasLetter = 1;
                }
            }
            // Punctuation counted as special; a character not listed, such as '?', does not count.
            String str1 = "[`~!@#$%^&*()_\\-\\+=\\}\\];:'\"\\|,\\./<>\\[\\{\\\\]";
            if (char1.matches(str1)) {
                if (hasSpecial == 0) {
                    hasSpecial = 1;
                }
            }
        }
        judge = hasDigit + hasSpecial + hasLetter;
        return judge;
    }

    /**
     * Checks the cached strings in a fixed order and stops at the first failure with a toast;
     * fields never edited are still null, which TextUtils.isEmpty treats as empty. Both entries
     * must mix at least two character kinds and be equal before the reset request is sent.
     */
    private void subMit() {
        if (TextUtils.isEmpty(etInputPhoneStr)) {
            showToast(getString(R.string.s_enter_phone));
            return;
        }
        if (TextUtils.isEmpty(etInputCodeStr)) {
            showToast(getString(R.string.s_please_enter_verification_code));
            return;
        }
        if (TextUtils.isEmpty(etInputPwdStr)) {
            showToast(getString(R.string.s_set_pwd));
            return;
        }
        if (specialCharacters(etInputPwdStr) < 2) {
            showToast(getString(R.string.s_no_format));
            return;
        }
        if (TextUtils.isEmpty(etReenterPasswordStr)) {
            showToast(getString(R.string.s_ges_input_new_pwd));
            return;
        }
        if (specialCharacters(etReenterPasswordStr) < 2) {
            showToast(getString(R.string.s_no_format));
            return;
        }
        if (!etInputPwdStr.equals(etReenterPasswordStr)) {
            showToast(getString(R.string.s_i_pwd));
            return;
        }
        String url = "api/user/reset_password.html";
        presenter.postData(url, new RequestParamsBuilder().getParams(),
                new RequestParams()
                        .putParam("country_code", bindingMobileVo.userPhoneSelectedCountryCode)
                        .putParam("phone", etInputPhoneStr)
                        .putParam("phone_code", etInputCodeStr)
                        .putParam("pwd", etInputPwdStr)
                        .putParam("confirm_pwd", etReenterPasswordStr)
                        .buildParams(),
                BaseVo.class);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_up_login_pwd));
        type = getIntent().getIntExtra("type", 0);
        // The phone comes from the stored user info and is shown in a TextView; subMit and getCode
        // reject it when empty.
        etInputPhoneStr = WrapperApplication.getUserInfo().phone;
        etInputPhone.setText(etInputPhoneStr);
        //设置输入框监听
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
        // One watcher serves all three inputs, refreshing every cached string on any edit.
        etInputCode.addTextChangedListener(textWatcher);
        etInputPwd.addTextChangedListener(textWatcher);
        etReenterPassword.addTextChangedListener(textWatcher);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_login_pwd;
    }

    /**
     * The get-code button calls the no-argument getCode, which requests an SMS code, while the
     * area code row calls getCode(int), which opens the picker.
     */
    @OnClick({R.id.ll_area_code, R.id.tv_get_code, R.id.iv_open_pwd, R.id.iv_open_reenter_pwd, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_area_code:
                getCode(TYPE_USER_PHONE);
                break;
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.iv_open_pwd:
                setIvOpenPwd();
                break;
            case R.id.iv_open_reenter_pwd:
                setIvOpenReenterPwd();
                break;
            case R.id.tv_submit:
                subMit();
                break;
        }
    }

    @Override
    public void selectedItem(String name, int position) {
        // Only the user-phone slot is stored. Names come from areaCode, e.g. "+44", so
        // substring(1) keeps "44" as the country code sent with requests.
        if (bindingMobileVo.type == TYPE_USER_PHONE) {
            bindingMobileVo.userPhoneWheelViewSelectedPosition = position;
            bindingMobileVo.userPhoneSelectedCountryCode = name.substring(1);
            tvPhoneTitle.setText(name);
        }
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Replies are matched by URL substring: each area code gets a "+" prefix before the picker
        // opens, a code reply starts the countdown at 59, and a successful reset closes the
        // screen.
        if (url.contains("api/country_phone_code/get_country_phone_code.html")) {
            AreaCodeVo vo = (AreaCodeVo) dataVo;
            for (int i = 0; i < vo.data.size(); i++) {
                areaCode.add(String.format("+%1$s", vo.data.get(i).phone_code));
            }
            showAreaCodeDialog();
        } else if (url.contains("api/phone_code/get_reset_pwd_phone_code.html")) {//重置登录密码-验证码
            showToast(getString(R.string.s_verification));
            handler.sendEmptyMessage(59);
        } else if (url.contains("api/user/reset_password.html")) {//重置登录密码
            showToast(getString(R.string.s_modify_success), R.mipmap.successful);
            finish();
        }
    }

    /**
     * Sends the stored phone and selected country code; the countdown starts only when the server
     * reply reaches showContentView.
     */
    private void getCode() {
        if (TextUtils.isEmpty(etInputPhoneStr)) {
            showToast(getString(R.string.s_enter_phone));
            return;
        }
        String url = "api/phone_code/get_reset_pwd_phone_code.html";
        presenter.postData(url, new RequestParamsBuilder().getParams(),
                new RequestParams()
                        .putParam("country_code", bindingMobileVo.userPhoneSelectedCountryCode)
                        .putParam("phone", etInputPhoneStr)
                        .buildParams(),
                BaseVo.class);
    }
}
