/*
 * Asks the server to cancel the account and, once it answers, logs the user out on the device. The
 * confirm button posts the user id to the cancel endpoint. showContentView then clears the saved
 * member, posts the logged-out event, blanks the stored device token and IM signature, logs out of
 * the IM session, returns result 35 and closes.
 */
package com.zallenex.zallenex.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.videoplayer.event.LoginSuccessEvent;

import org.greenrobot.eventbus.EventBus;

import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import me.winds.widget.usage.TitleView;

/**
 * Cancels the user's account (from account security): once the server confirms, the user is
 * logged out here as the settings screen does it, and result code 35 closes the settings screens.
 */
public class CancellationAccountActivity extends WrapperMvpActivity<CommonPresenter> {

    public static Intent getIntent(Context context) {
        return new Intent(context, CancellationAccountActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_cancellation_account;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_cancellation_account));
        findViewById(R.id.tv_confirm_cancellation).setOnClickListener(v -> {
            presenter.setNeedDialog(true);
            presenter.postData("api/user/cancel_account.html", new RequestParamsBuilder().getParams(),
                    new RequestParams().putUserId().buildParams(), BaseVo.class);
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if (url.contains("api/user/cancel_account.html")) {
            // All local state is cleared before the IM logout, and its outcome is not awaited.
            // Both callbacks are empty and finish runs at once, so a failed IM logout still ends
            // the screen.
            WrapperApplication.saveMemberInfo(null);
            // LoginSuccessEvent is posted with false, which serves as the logged-out signal for
            // subscribers.
            EventBus.getDefault().post(new LoginSuccessEvent(false));
            // Empty strings overwrite the stored values; the keys themselves stay in place.
            WrapperApplication.getMmkv().encode("deviceToken", "");
            WrapperApplication.getMmkv().encode("im_user_sig", "");
            WrapperApplication.getImManager().logout(new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
            // The result is set before finish so that the caller receives it.
            setResult(35);
            finish();
        }
    }
}
