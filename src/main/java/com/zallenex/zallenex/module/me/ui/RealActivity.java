/*
 * Runs the real-name authentication entry screen from an auth_status code (0 not open, 1 done, 2
 * unpaid, 3 not submitted, 4 under review). getData asks for pay info when the status is 2 and for
 * user info otherwise, and showContentView then changes the button or leaves the screen. The
 * button opens payment (request 1) or data entry (request 21), and onActivityResult reloads or
 * finishes. While the persisted "rotation" flag is true, a blocking spinner shows, user info is
 * polled every 3 seconds up to five times, and the back key does nothing.
 */
package com.zallenex.zallenex.module.me.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.ui.wallet.PayTypeActivityV2;
import com.zallenex.zallenex.module.me.vo.AuthPayInfoVo;
import com.zallenex.zallenex.module.me.vo.UserInfoIdVo;

import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.view.BaseDialog;
import lib.wrapper.base.loading.ActivityIndicator;
import lib.wrapper.base.util.MoneyUtils;
import app.image.ResourceUtils;

import me.winds.widget.autolayout.BaseTextView;
import me.winds.widget.usage.TitleView;

/**
 * 实名认证
 */

public class RealActivity extends WrapperStatusActivity<CommonPresenter> {
    @BindView(R.id.tv_start_pay)
    public BaseTextView tvStartPay;
    @BindView(R.id.tv_did_not_open)
    public TextView tvDidNotOpen;
    /**
     * Built on first use and reused, so repeated polls show the same spinner dialog.
     */
    private BaseDialog promoteDialog;//提示dialog
    /**
     * Starts from the intent extra, is then overwritten by each user-info reply, and is set
     * locally to 3 when the payment amount is zero or less.
     */
    private int auth_status;// 0 未认证  1已完成   2未支付（支付页面） 3 未提交(信息录入页面)  4 审核中(错误友好提示)

    /**
     * Read from the "type" extra; a value of 1 marks the cached user as verified when a child
     * screen reports success.
     */
    private int type;

    public static final int TYPE_REAL_NAME_AUTHENTICATION_DIALOG = 1;
    private AuthPayInfoVo authPayInfoVo;
    /**
     * Counts polls: five requests go out (index 1 to 5), and the next check at index 5 clears the
     * flag and finishes, about 15 seconds in all.
     */
    public int index;//轮询

    private void getData() {
        if (auth_status == 2) {//2未支付（支付页面
            // The flag is cleared in initView, so on first load this branch asks for pay info; it
            // polls only when a later reload finds the flag set.
            if (WrapperApplication.getMmkv().decodeBool("rotation")) {//轮询
                promoteDialog();
                getWhetherRealName();
            } else {
                presenter.setNeedDialog(true);
                presenter.postData("api/user_auth/get_auth_pay_info", new RequestParamsBuilder().getParams(), new RequestParams()
                                .buildParams(),
                        AuthPayInfoVo.class);
            }
        } else {
            presenter.setNeedDialog(false);
            presenter.postData("api/user/get_user_info", new RequestParamsBuilder().getParams(), new RequestParams()
                            .buildParams(),
                    UserInfoIdVo.class);
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_real;
    }

    private void getWhetherRealName() {
        if (index >= 5) {
            WrapperApplication.getMmkv().encode("rotation", false);
            finish();
            return;
        }
        // Skips the request if presenter is null when the delay ends. Each user-info reply with
        // status 2 calls this method again, which keeps the loop going.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                index++;
                if (null != presenter) {
                    presenter.setNeedDialog(false);
                    presenter.postData("api/user/get_user_info", new RequestParamsBuilder().getParams(), new RequestParams()
                                    .buildParams(),
                            UserInfoIdVo.class);
                }
            }
        }, 3000);
    }

    private void promoteDialog() {

        if (promoteDialog == null) {
            promoteDialog = new BaseDialog(mActivity) {
                @Override
                public void help(DialogViewHelper helper) {
                    // A white loading indicator 5dp in size; the dialog cannot be dismissed by
                    // back or an outside touch.
                    helper.setDrawable(R.id.loading_view, new ActivityIndicator(Color.parseColor("#FFFFFF")).withSize(ResourceUtils.dpToPx(5), ResourceUtils.dpToPx(5)));
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    setDialogParams(dialog, -2, -2, Gravity.CENTER);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_loading_v2;//提示
                }
            };
        }
        promoteDialog.show();
    }


    public static void startIntent(Context context, int auth_status) {
        Intent intent = new Intent();
        intent.setClass(context, RealActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("auth_status", auth_status);
        context.startActivity(intent);
    }


    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // Reset before loadData runs, so a true value left in storage neither starts polling nor
        // blocks the back key.
        WrapperApplication.getMmkv().encode("rotation", false);
        titleView.setTitle(getString(R.string.s_real_name_authentication));
        auth_status = getIntent().getIntExtra("auth_status", 0);
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getData();
    }


    /**
     * 支付界面
     *
     * @param authStatus 0 未认证  1已完成   2未支付（支付页面） 3 未提交(信息录入页面)  4 审核中(错误友好提示)
     */
    public static Intent getIntent(Context context, int authStatus) {
        return new Intent(context, RealActivity.class).putExtra("auth_status", authStatus);
    }

    /**
     * 支付界面
     *
     * @param authStatus 0 未认证  1已完成   2未支付（支付页面） 3 未提交(信息录入页面)  4 审核中(错误友好提示)
     * @param userType   0-普通商家   1非认证前往认证
     */
    public static Intent getIntent(Context context, int authStatus, int userType) {
        return new Intent(context, RealActivity.class).putExtra("auth_status", authStatus).putExtra("type", userType);
    }


    /**
     * Result codes 1 and 21 mean a child screen finished. With status 2, getData reloads so the
     * user can see the payment. Otherwise the screen returns 21 to its own caller and finishes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1||resultCode == 21) {
            if (auth_status == 2) {//2未支付（支付页面 返回有数据回来
                getData();
            } else {
                setResult(21);//针对自己跳转过来的 直接返回
                if (type==1){//未实名  修改登录状态
                    UserInfoVo userInfo = WrapperApplication.getUserInfo();
                    userInfo.auth_status=1;
                    WrapperApplication.saveUserInfo(userInfo);
                }
                finish();
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        // While polling, back presses are swallowed so the spinner cannot be bypassed.
        if (!WrapperApplication.getMmkv().decodeBool("rotation")) {
            super.onBackPressedSupport();
        }
    }

    /**
     * Status 2 reads pay_money from authPayInfoVo, so the pay-info reply must have arrived first.
     * Any status other than 0, 2 or 3, including 1, shows the under-review toast.
     */
    @OnClick(R.id.tv_start_pay)
    public void onViewClicked() {
        if (auth_status == 0) {
            showToast("系统未开启实名认证");
        } else if (auth_status == 2) {
            Intent intent = PayTypeActivityV2.getIntent(mActivity, authPayInfoVo.pay_money, TYPE_REAL_NAME_AUTHENTICATION_DIALOG);
            startActivityForResult(intent, 1);
        } else if (auth_status == 3) {
            Intent intent = RealInputDataActivity.getIntent(mActivity);
            startActivityForResult(intent, 21);
        } else {
            showToast("实名审核中,请耐心等待");
        }
        // Turns off the transition animation; this runs on every branch, including those that only
        // show a toast.
        mActivity.overridePendingTransition(0, 0);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if (url.contains("api/user_auth/get_auth_pay_info")) {
            authPayInfoVo = (AuthPayInfoVo) dataVo;
            tvStartPay.setText("支付￥" + MoneyUtils.format(authPayInfoVo.pay_money));
            tvStartPay.setVisibility(View.VISIBLE);
            // Zero or negative amounts switch to status 3, so the next click opens data entry
            // instead of payment.
            if (authPayInfoVo.pay_money <= 0){//无需支付时直接前往认证
                auth_status = 3;
                tvStartPay.setText("前往认证");
            }
        } else if (url.contains("api/user/get_user_info")) {
            UserInfoIdVo userInfoVo = (UserInfoIdVo) dataVo;
            auth_status = userInfoVo.auth_status;
            switch (auth_status) {
                case 0:// 0 未认证  1已完成   2未支付（支付页面） 3 未提交(信息录入页面)  4 审核中(错误友好提示)
                    tvStartPay.setVisibility(View.GONE);
                    tvDidNotOpen.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    // Verified: clears the persisted flag, opens the detail screen and closes the
                    // spinner before finishing.
                    WrapperApplication.getMmkv().encode("rotation", false);
                    startActivity(RealShowDataActivity.getIntent(mActivity));
                    if (promoteDialog != null)
                        promoteDialog.dismiss();
                    finish();
                    break;
                case 2:
                    getWhetherRealName();
                    break;
                case 3:
                    WrapperApplication.getMmkv().encode("rotation", false);
                    if (promoteDialog != null)
                        promoteDialog.dismiss();
                    tvStartPay.setText("前往认证");
                    tvStartPay.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    showToast("实名审核中,请耐心等待");
                    finish();
                    break;
            }
        }
    }
}
