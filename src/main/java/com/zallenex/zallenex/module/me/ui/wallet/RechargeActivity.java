/*
 * Lets the user type a top-up amount and hands it to PayTypeActivityV2. initView restricts the
 * text through a watcher and, after 250 ms, clicks the field so onViewClicked focuses it and
 * raises the keyboard. Saving checks for empty input, parses the amount and starts the payment
 * screen for a result; a result code of 1 from it is passed back to this screen's caller before it
 * finishes.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;

import me.winds.widget.autolayout.BaseTextView;
import me.winds.widget.usage.TitleView;

public class RechargeActivity extends WrapperMvpActivity<CommonPresenter> {

    @BindView(R.id.et_inpu_recharge_money)
    public EditText etInpuRechargeMoney;

    @BindView(R.id.tv_save)
    public BaseTextView tvSave;

    public static Intent getIntent(Context context) {
        return new Intent(context, RechargeActivity.class);
    }

    @Override
    public void initView(Bundle mSavedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_top_up));
        //限制小数位数并禁止输入0开头
        etInpuRechargeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps at most two digits after the point: "12.345" has its point at 2 and length
                // 6, 6 - 2 = 4 > 3, so text from index 5 on is cut, leaving "12.34". Each edit
                // here fires the watcher again, which then finds the text already within the
                // rules.
                if (s.toString().indexOf(".") != -1 && s.toString().length() - s.toString().indexOf(".") > 3) {
                    s.delete(s.toString().indexOf(".") + 3, s.toString().length());
                } else if (s.toString().equals("00")) {
                    s.delete(0, 1);
                } else if (s.toString().equals("00.")) {
                    s.delete(0, 1);
                } else if (s.toString().equals(".")) {
                    s.insert(0, "0");
                } else if (s.toString().equals("0")) {
                    //只输入0的时候保持0
                }
            }
        });

        //延迟250毫秒 自动弹出键盘
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The click goes through the listener the binding sets, landing in the
                // et_inpu_recharge_money case of onViewClicked.
                etInpuRechargeMoney.performClick();
            }
        }, 250);
    }

    @Override
    public void loadData(Bundle mSavedInstanceState, Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; a result of 1 from the payment screen closes this one
        // with result 1.
        if (resultCode == 1) {
            setResult(1);
            finish();
        }

    }

    @Override
    public void showContentView(String requestUrl, BaseVo dataVo) {

    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_recharge;
    }

    @OnClick({R.id.et_inpu_recharge_money, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_inpu_recharge_money:
                etInpuRechargeMoney.setFocusable(true);
                etInpuRechargeMoney.setFocusableInTouchMode(true);
                etInpuRechargeMoney.requestFocus();
                //获取InputMethodManager,并显示键盘
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(etInpuRechargeMoney, 0);
                break;
            case R.id.tv_save:
                String input = etInpuRechargeMoney.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    showToast(getString(R.string.s_enter_recharge_amount));
                    return;
                }
                // The watcher turns a bare "." into "0.", so that input parses as 0.0.
                double rechargeMoney = Double.valueOf(input);
                startActivityForResult(PayTypeActivityV2.getIntent(mActivity, rechargeMoney, 0), 1);
                break;

        }
    }
}
