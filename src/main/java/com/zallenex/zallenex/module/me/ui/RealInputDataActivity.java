/*
 * Collects a real name and an ID number, checks them locally, and posts them with the user id to
 * the authentication endpoint through the presenter. submit runs only from the save button. The
 * presenter later calls showContentView with the request's url, which is matched by substring to
 * recognise the response to this submission.
 */
package com.zallenex.zallenex.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;

import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import me.winds.widget.usage.TitleView;

/**
 * 实名信息录入: the real name and the 18-digit ID number go to the server; on success the status
 * page shows and the caller gets result 21.
 */
public class RealInputDataActivity extends WrapperMvpActivity<CommonPresenter> {
    private EditText etRealName;
    private EditText etRealIdNumber;

    public static Intent getIntent(Context context) {
        return new Intent(context, RealInputDataActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_real_input_data;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_real_name_authentication));
        etRealName = findViewById(R.id.et_real_name);
        etRealIdNumber = findViewById(R.id.et_real_id_number);
        findViewById(R.id.tv_save).setOnClickListener(v -> submit());
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
    }

    private void submit() {
        // Both values are trimmed, so input of only spaces counts as empty and surrounding spaces
        // are not sent.
        String name = etRealName.getText().toString().trim();
        String idcard = etRealIdNumber.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.s_enter_your_real_name));
            return;
        }
        if (TextUtils.isEmpty(idcard)) {
            showToast(getString(R.string.s_enter_number));
            return;
        }
        // Only the length is checked here. For example, a 15-character number is rejected, while
        // any value of 18 or more characters goes on to the server.
        if (idcard.length() < 18) {
            showToast(getString(R.string.s_enter_number_wan));
            return;
        }
        // The flag is set just before postData so that it applies to this submission.
        presenter.setNeedDialog(true);
        presenter.postData("api/user_auth/submit_auth_info", new RequestParamsBuilder().getParams(), new RequestParams()
                .putUserId()
                .putParam("user_name", name)
                .putParam("idcard", idcard)
                .buildParams(), BaseVo.class);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if (url.contains("api/user_auth/submit_auth_info")) {
            // The status page starts before finish so it appears in place of this form. setResult
            // must come before finish for the caller to receive 21.
            startActivity(RealStatusActivity.getIntent(mActivity, RealStatusActivity.TYPE_SUCCESS));
            setResult(21);
            finish();
        }
    }
}
