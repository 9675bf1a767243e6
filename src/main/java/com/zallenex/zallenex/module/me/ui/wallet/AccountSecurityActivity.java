/*
 * Shows the account security screen. It reads the cached user info and configs from
 * WrapperApplication to label the login and payment password rows as modify or set, and to show or
 * hide the payment password and account cancellation rows. Row clicks open the matching screen.
 * When a child screen finishes, onActivityResult either refreshes the labels on result code 1 or
 * passes result code 35 back to this screen's caller and closes.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.ui.CancellationAccountActivity;

import me.winds.widget.usage.TitleView;

public class AccountSecurityActivity extends WrapperMvpActivity<CommonPresenter>{
    @BindView(R.id.tv_login_password_type)
    public TextView tvLoginPasswordType;
    @BindView(R.id.tv_pay_password_type)
    public TextView tvPayPasswordType;
    @BindView(R.id.ll_pay_password)
    public LinearLayout llPayPassword;
    @BindView(R.id.ll_cancellation_account)
    public LinearLayout llCancellationAccount;

    /**
     * Snapshot taken by setUserInfoVo. While it is null, the login and payment password rows
     * ignore clicks.
     */
    private UserInfoVo userInfoVo;

    public static Intent getIntent(Context context) {
        return new Intent(context, AccountSecurityActivity.class);
    }

    /**
     * Re-reads the cached user info on every call, so the labels follow changes made by child
     * screens. A flag value of 1 shows the modify text and any other value shows the settings
     * text. A view is left unchanged when the cached object it depends on is null.
     */
    private void setUserInfoVo() {
        userInfoVo = WrapperApplication.getUserInfo();
        if (userInfoVo != null) {
            tvLoginPasswordType.setText(this.getString(userInfoVo.was_set_login_pwd == 1 ? R.string.s_modify : R.string.s_settings));
            tvPayPasswordType.setText(this.getString(userInfoVo.was_set_payment_pwd == 1 ? R.string.s_modify : R.string.s_settings));
        }
        ConfigsVo configsVo = WrapperApplication.getConfigs();
        if (configsVo != null) {
            llPayPassword.setVisibility(configsVo.open_qianbao == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_account_security;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView title, Intent intent) {
        title.setTitle(getString(R.string.s_account_security));
        // The cancellation row's visibility is set only here. The payment row's visibility is set
        // in setUserInfoVo, so it is also refreshed after result code 1.
        ConfigsVo configs = WrapperApplication.getConfigs();
        if (configs != null) {
            llCancellationAccount.setVisibility(configs.destroy_account == 1? View.VISIBLE : View.GONE);
        }
        setUserInfoVo();
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }

    @OnClick({R.id.ll_login_password, R.id.ll_pay_password, R.id.ll_cancellation_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_login_password: {
                if (userInfoVo == null) break;
                // Passes 0 when no login password is set and 1 for any other flag value, for
                // example 2 also gives 1.
                startActivity(LoginPwdActivity.getIntent(mActivity, userInfoVo.was_set_login_pwd == 0 ? 0 : 1));
            }
            break;
            case R.id.ll_pay_password: {
                if (userInfoVo == null) break;
                if (userInfoVo.was_set_payment_pwd == 0) {//未设置支付密码
                    startActivityForResult(InputVerificationCodeActivity.getIntent(mActivity), 1);
                } else {//修改支付密码
                    startActivityForResult(SettingPayPwdActivity.getIntent(mActivity, 1, 1), 1);
                }
            }
            break;
            case R.id.ll_cancellation_account:
                // A result code of 35 from this child makes onActivityResult finish this screen
                // with 35 as well.
                startActivityForResult(CancellationAccountActivity.getIntent(mActivity), 35);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code only and ignores requestCode. Any child that returns 1
        // causes a refresh, and any child that returns 35 closes this screen.
        if (resultCode == 1) {
            setUserInfoVo();
        } else if (resultCode == 35) {
            setResult(35);
            finish();
        }
    }
}
