/*
 * Asks the server for the payment status of one batch code, then after a successful reply counts
 * down on screen and closes itself. loadData posts the request, showContentView starts the
 * countdown by sending message 5 to handler, and handler re-posts itself once a second with the
 * count lowered by one. When the count reaches zero the activity stores true under "rotation" in
 * MMKV, returns result code 21 and finishes; countdownStarted ties this countdown to the back key.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;

import app.util.RequestParams;
import app.util.RequestParamsBuilder;

import me.winds.widget.usage.TitleView;

public class RealPaySuccessActivity extends WrapperMvpActivity<CommonPresenter> {

    @BindView(R.id.tv_djs)
    public TextView tvDjs;
    private String  batchcode;
    private boolean countdownStarted;

    /**
     * Each message carries the remaining count in what. Trace: message 5 arrives at once,
     * schedules 4 a second later and shows "4"; messages 4 to 1 do the same, so the text reads 4,
     * 3, 2, 1, 0, and message 0 arrives about five seconds after the start and ends the screen.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (msg.what > 0) {
                RealPaySuccessActivity.this.handler.sendEmptyMessageDelayed(--msg.what, 1000);
                tvDjs.setText(String.valueOf(msg.what));
            } else {
                // Drops any queued messages so no further tick reaches the finishing activity.
                RealPaySuccessActivity.this.handler.removeCallbacksAndMessages(null);
                setResult(21);
                WrapperApplication.getMmkv().encode("rotation", true);
                finish();
            }
        }

    };

    public static Intent getIntent(Context context) {
        return new Intent(context, RealPaySuccessActivity.class);
    }

    /**
     * The plain overload leaves this extra absent, so initView then reads a null batchcode.
     */
    public static Intent getIntent(Context context, String batchcode) {
        return new Intent(context,RealPaySuccessActivity.class).putExtra("batchcode",batchcode);
    }

    @Override
    public void initView(Bundle mSavedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle("正在支付");
        batchcode=getIntent().getStringExtra("batchcode");
    }

    @Override
    public void loadData(Bundle mSavedInstanceState, Intent intent) {
        presenter.setNeedDialog(true);
        presenter.postData("api/payment/get_pay_status", new RequestParamsBuilder().getParams(), new RequestParams().putParam("batchcode",batchcode).buildParams(), BaseVo.class);
    }

    @Override
    public void showContentView(String requestUrl, BaseVo dataVo) {
        if (requestUrl.contains("api/payment/get_pay_status")) {
            // Starts a five-second countdown only after the status request succeeds; on error no
            // countdown runs and the back key leaves the screen.
            countdownStarted = true;
            handler.sendEmptyMessage(5);
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_real_pay_successs;
    }

    /**
     * Ignores the back key so it cannot leave the screen while the countdown runs.
     */
    @Override
    public void onBackPressedSupport() {
        if (!countdownStarted) {
            super.onBackPressedSupport();
        }
    }
}
