/*
 * Settings screen that shows the member's formatted phone, a fixed version string, the configured
 * customer-service number and the current language, with rows that open other screens or dialogs.
 * Every tap on a bound row arrives in onViewClicked, which either starts an activity or opens one
 * of two dialogs. Logging out takes a round trip: confirming the prompt posts a token update, and
 * only when showContentView receives that reply does it clear stored member data and the IM
 * session and close the screen. The configs read in initView are kept so that dialling uses the
 * same number that was displayed.
 */
package com.zallenex.zallenex.module.me.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.ui.wallet.AccountSecurityActivity;
import com.zallenex.zallenex.videoplayer.event.LoginSuccessEvent;
import com.tencent.imsdk.v2.V2TIMCallback;

import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.view.BaseDialog;
import app.util.RequestParamsBuilder;
import app.util.RequestParams;
import lib.common.app.widget.PromptDialog;
import app.image.PhoneUtils;
import org.greenrobot.eventbus.EventBus;

import me.winds.widget.usage.TitleView;

public class SettingActivity extends WrapperMvpActivity<CommonPresenter> {

    @BindView(R.id.tv_user_phone)
    public TextView tvUserPhone;

    @BindView(R.id.tv_app_code)
    public TextView tvAppCode;

    @BindView(R.id.ll_phone_call)
    public LinearLayout llPhoneCall;

    @BindView(R.id.tv_phone)
    public TextView tvPhone;

    @BindView(R.id.tv_language)
    public TextView tvLanguage;
    /**
     * Set in initView. onViewClicked reads customer_service from it, so it must be assigned before
     * any click is handled.
     */
    private ConfigsVo configsVo;
    /**
     * Points at the latest logout prompt. showContentView dismisses whatever this refers to once
     * the token update succeeds.
     */
    private PromptDialog promptDialog;

    /**
     * Builds a new prompt on each logout tap and replaces the field. Only its commit button is
     * wired, and pressing it sends the token update without closing the dialog; the dialog stays
     * open until the reply is handled.
     */
    private void buildAlertDialog() {
        promptDialog = (PromptDialog) new PromptDialog(mActivity).setHelperCallback(new BaseDialog.HelperCallback() {
            @Override
            public void help(Dialog dialog, DialogViewHelper helper) {

                helper.setClickListener(R.id.tv_commit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDeviceToken();
                    }
                });
            }
        });
        promptDialog.show();
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    /**
     * Posts the user id, system "android" and an empty um_token value. The local logout happens
     * only in showContentView when this reply arrives.
     */
    private void setDeviceToken() {
        presenter.postData("api/common/update_um_token.html",
                new RequestParamsBuilder().getParams(), new RequestParams().putUserId()
                        .putParam("system", "android").putParam("um_token", "").buildParams(),
                BaseVo.class);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {

        titleView.setTitle(getString(R.string.s_settings));

        tvUserPhone.setText(PhoneUtils.formatPhone(WrapperApplication.getMemberInfo().phone));
        String version = "1.7.5";
        tvAppCode.setText(version);
        configsVo = WrapperApplication.getConfigs();
        // The call row is made visible only when a customer-service number is configured;
        // otherwise its visibility is left as the layout sets it.
        if(!TextUtils.isEmpty(configsVo.customer_service)) {
            llPhoneCall.setVisibility(View.VISIBLE);
            tvPhone.setText(configsVo.customer_service);
        }
        tvLanguage.setText(PhoneUtils.getLanguage());
    }

    private BaseDialog wrapperDialog;
    /**
     * Built on first use and reused afterwards. It sits full width at the bottom and cannot be
     * dismissed by touching outside. Its clear button shows a success toast and dismisses, and
     * cancel only dismisses.
     */
    private void showClearCacheDialog() {
        if (wrapperDialog == null) {
            wrapperDialog = new BaseDialog(mActivity) {
                @Override
                public void help(DialogViewHelper helper) {
                    helper.setClickListeners(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_clear_information:
                                    showToast(getString(R.string.s_clear_success));
                                    dismiss();
                                    break;
                                case R.id.tv_cancel:
                                    dismiss();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }, R.id.tv_clear_information, R.id.tv_cancel);
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    dialog.setCanceledOnTouchOutside(false);
                    setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_clear_cache;
                }
            };
        }
        wrapperDialog.show();
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

        getUserInfo();
    }

    private void getUserInfo() {
    }

    /**
     * Request 1 comes from the personal-information screen and sets this screen's result to 1,
     * whatever that screen returned. For any other request, result code 35 closes this screen; for
     * example, account security is started with request 35 and finishing there with 35 ends this
     * screen too.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            setResult(1);
        } else if (resultCode == 35) {
            finish();
        }
    }

    /**
     * One handler for all seven bound rows, switched on view id. Personal information and account
     * security are started for a result that onActivityResult reacts to.
     */
    @OnClick({R.id.ll_personal_information, R.id.ll_about_app,
            R.id.ll_account_security, R.id.tv_log_out, R.id.ll_clear_cache, R.id.ll_language,
            R.id.ll_phone_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_phone_call:
                // Opens the system dialer pre-filled with the configured number; ACTION_DIAL does
                // not place the call itself.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + configsVo.customer_service)));
                break;
            case R.id.ll_personal_information:
                startActivityForResult(PersonalInformationActivity.getIntent(mActivity), 1);
                break;
            case R.id.ll_about_app:
                startActivity(AboutAppActivity.getIntent(mActivity));
                break;
            case R.id.ll_account_security:
                startActivityForResult(AccountSecurityActivity.getIntent(mActivity), 35);
                break;
            case R.id.tv_log_out:
                buildAlertDialog();
                break;
            case R.id.ll_clear_cache://清除缓存
                showClearCacheDialog();
                break;
            case R.id.ll_language://语言切换
                startActivity(SelectedLanguageActivity.getIntent(mActivity,1));

                break;
            default:
                break;
        }
    }

    /**
     * Only the token-update reply is handled, in this order: member info is cleared,
     * LoginSuccessEvent(false) is broadcast so listeners see a logged-out state, the stored device
     * token and IM signature are blanked, and the IM logout is started. The prompt is dismissed
     * before finish so it does not outlive the activity.
     */
    @Override
    public void showContentView(String url, BaseVo dataVo) {

        if(url.contains("api/common/update_um_token.html")){
            WrapperApplication.saveMemberInfo(null);
            EventBus.getDefault().post(new LoginSuccessEvent(false));
            WrapperApplication.getMmkv().encode("deviceToken","");
            WrapperApplication.getMmkv().encode("im_user_sig","");
            // The IM logout runs asynchronously and its callbacks do not affect the flow; the
            // screen finishes without waiting for them.
            WrapperApplication.getImManager().logout(new V2TIMCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int code, String desc) {
                    String errorInfo = "退出失败, " + code + desc;
                }
            });
            promptDialog.dismiss();
            finish();
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_setting;
    }
}
