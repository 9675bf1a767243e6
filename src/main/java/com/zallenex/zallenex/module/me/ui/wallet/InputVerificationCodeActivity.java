/*
 * Collects a phone number and an SMS code, asks the server to send that code and then checks it,
 * opening SettingPayPwdActivity when the check succeeds. A shared TextWatcher copies both fields
 * into cached strings on every edit, and the click handlers read only those strings. The country
 * code list is fetched from the server the first time it is needed, and the choice made in the
 * wheel dialog is stored in bindingMobileVo. Server replies arrive in showContentView, which
 * routes them by URL. A Handler drives the resend countdown by posting itself a message each
 * second.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.ui.SelectedAreaDialog;
import com.zallenex.zallenex.module.me.ui.WheelViewDialog;
import com.zallenex.zallenex.module.me.vo.AreaCodeVo;
import com.zallenex.zallenex.module.me.vo.BindingMobileVo;
import com.zallenex.zallenex.module.me.vo.CheckOldPaymentPwdVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.RequestParams;
import app.util.RequestParamsBuilder;

import me.winds.widget.usage.TitleView;

public class InputVerificationCodeActivity extends WrapperMvpActivity<CommonPresenter> implements WheelViewDialog.OnItemSelectedListener{
    private static final int TYPE_USER_PHONE = 0;
    @BindView(R.id.tv_phone_number)
    public TextView tvPhoneNumber;
    @BindView(R.id.tv_phone_title)
    public TextView tvPhoneTitle;
    @BindView(R.id.et_input_phone)
    public EditText etInputPhone;
    @BindView(R.id.et_input_code)
    public EditText etInputCode;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    /**
     * Read from the "type" extra (default 0) and only passed on to SettingPayPwdActivity; it is
     * separate from bindingMobileVo.type.
     */
    private int type;

    /**
     * Null until the first edit, which TextUtils.isEmpty treats the same as empty text, so submit
     * and getResetPaymentCode reject it.
     */
    private String etInputPhoneStr;
    private String etInputCodeStr;
    /**
     * Entries have the form "+<phone_code>"; an empty list means the codes have not been fetched
     * yet.
     */
    private List<String> areaCode = new ArrayList<>();
    /**
     * Holds the chosen country code and the wheel positions; the constructor argument matches the
     * slot that selectedItem updates.
     */
    private BindingMobileVo bindingMobileVo = new BindingMobileVo(TYPE_USER_PHONE);
    private CheckOldPaymentPwdVo checkOldPaymentPwdVo;

    @Override
    public int getViewLayout() {
        return R.layout.activity_input_code;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_fill_verification_code));
        // Reads the extra through getIntent() rather than the intent parameter.
        type= getIntent().getIntExtra("type",0);
        TextWatcher textWatcher = new TextWatcher() {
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
        // Attached to both fields, so a change in either one refreshes both cached strings.
        etInputPhone.addTextChangedListener(textWatcher);
        etInputCode.addTextChangedListener(textWatcher);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the SettingPayPwdActivity launch, whatever its result code; this
        // replaces the earlier setResult(3) with 1 and closes the screen.
        if (requestCode==1){
            setResult(1);
            finish();
        }
    }

    /**
     * Despite its name, it only snapshots the current field text for the click handlers.
     */
    private void isClick() {
        etInputPhoneStr=etInputPhone.getText().toString();
        etInputCodeStr=etInputCode.getText().toString();
    }
    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
    }

    /**
     * 获取验证码倒计时，msg.what 为剩余秒数
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // msg.what is the number of seconds left. A reply of 59 shows 59, reposts 58 a second
            // later, and so on; once 0 arrives, the label is reset and the button is enabled
            // again.
            if (msg.what<=0){
                tvGetCode.setText(getString(R.string.s_get_code));
                handler.removeCallbacksAndMessages(null);
                tvGetCode.setEnabled(true);
            }else {
                tvGetCode.setText(String.format(getString(R.string.s_reacquire),String.valueOf(msg.what)));
                // The pre-decrement lowers the value before it is sent, so each tick carries one
                // second less.
                handler.sendEmptyMessageDelayed(--msg.what,1000);
                tvGetCode.setEnabled(false);
            }
        }
    };

    @OnClick({R.id.ll_area_code, R.id.tv_get_code, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_area_code:
                // Passing 0 selects the user-phone slot, which is the only slot that selectedItem
                // writes to.
                getCode(0);
                break;
            case R.id.tv_get_code:
                getResetPaymentCode();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit(){
        // The phone is validated before the code, so only one toast appears.
        if (TextUtils.isEmpty(etInputPhoneStr)){
            showToast(getString(R.string.s_enter_phone));
        }else if (TextUtils.isEmpty(etInputCodeStr)) {
            showToast(getString(R.string.s_please_enter_verification_code));
        } else {
            Map<String, String> params = new RequestParamsBuilder().getParams();
            Map<String, ?> strParams = new RequestParams().putParam("country_code",bindingMobileVo.userPhoneSelectedCountryCode)
                    .putParam("phone",etInputPhoneStr)
                    .putParam("phone_code",etInputCodeStr)
                    .buildParams();
            presenter.postData("api/user/check_forget_payment_pwd_phone_code.html",params,strParams, CheckOldPaymentPwdVo.class);
        }
    }

    /**
     * The parameter hides the activity field of the same name. The first call only starts the
     * fetch, and showContentView opens the dialog once the list arrives.
     */
    private void getCode(int type){
        bindingMobileVo.type = type;
        if (areaCode.size() == 0) {
            getAreaCode();
        } else {
            showAreaCodeDialog();
        }
    }

    /**
     * 获取区号
     */
    private void getAreaCode() {
        Map<String, String> params = new RequestParamsBuilder().getParams();
        Map<String, ?> strParams = new RequestParams().buildParams();
        presenter.postData("api/country_phone_code/get_country_phone_code.html", params, strParams, AreaCodeVo.class);
    }

    /**
     * 重置支付密码get_code
     */
    private void getResetPaymentCode(){
        if (TextUtils.isEmpty(etInputPhoneStr)){
            showToast(getString(R.string.s_enter_phone));
        }else {
            Map<String, String> params = new RequestParamsBuilder().getParams();
            Map<String, ?> strParams = new RequestParams().putParam("phone",etInputPhoneStr)
                    .putParam("country_code",bindingMobileVo.userPhoneSelectedCountryCode)
                    .buildParams();
            presenter.postData("api/phone_code/get_reset_payment_pwd_phone_code.html",params,strParams, CheckOldPaymentPwdVo.class);
        }
    }


    /**
     * 显示区号
     */
    private void showAreaCodeDialog() {
        int position = 0;
        // Any other type reuses the inviter position, keeping each slot's last wheel position
        // separate.
        if (bindingMobileVo.type == TYPE_USER_PHONE) {
            position = bindingMobileVo.userPhoneWheelViewSelectedPosition;
        } else {
            position = bindingMobileVo.inviterPhoneWheelViewSelectedPosition;
        }
        DialogFragment selectedAreaDialog = WheelViewDialog.newInstance(this::selectedItem,
                SelectedAreaDialog.TYPE_PERSONAL, areaCode, position);
        selectedAreaDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        selectedAreaDialog.show(getSupportFragmentManager(), "PersonalInformationActivity");
    }

    /**
     * WheelViewDialog 区号选择
     *
     * @param itemStr  区号
     * @param position item
     */
    @Override
    public void selectedItem(String itemStr, int position) {
        // Selections made for any other type are ignored.
        if (bindingMobileVo.type == TYPE_USER_PHONE) {
            bindingMobileVo.userPhoneWheelViewSelectedPosition = position;
            // Drops the leading "+" added in showContentView, so "+86" is stored as "86" and sent
            // as country_code.
            bindingMobileVo.userPhoneSelectedCountryCode = itemStr.substring(1);
            tvPhoneTitle.setText(itemStr);
        }
    }


    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if (url.contains("api/country_phone_code/get_country_phone_code.html")) {
            AreaCodeVo vo = (AreaCodeVo) dataVo;
            // Appends to the list, which is fetched only while it is empty.
            for (int i = 0; i < vo.data.size(); i++) {
                areaCode.add(String.format("+%1$s", vo.data.get(i).phone_code));
            }
            showAreaCodeDialog();
        }else if (url.contains("api/phone_code/get_reset_payment_pwd_phone_code.html")){
            // Starts the resend countdown at 59 seconds.
            handler.sendEmptyMessage(59);
        }else if (url.contains("api/user/check_forget_payment_pwd_phone_code.html")){
            // Set before the launch so that 3 is the result if this screen is closed before
            // SettingPayPwdActivity reports back.
            setResult(3);
            checkOldPaymentPwdVo = (CheckOldPaymentPwdVo) dataVo;
            startActivityForResult(SettingPayPwdActivity.getIntent(mActivity,type,0,checkOldPaymentPwdVo),1);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed so that no countdown message touches the views after the
        // screen is destroyed.
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
    }

    /**
     * Leaves the "type" extra unset, so initView reads 0.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, InputVerificationCodeActivity.class);
    }

    public static Intent getIntent(Context context,int type) {
        return new Intent(context, InputVerificationCodeActivity.class)
            .putExtra("type",type);
    }
}
