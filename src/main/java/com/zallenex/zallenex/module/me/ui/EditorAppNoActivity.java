/*
 * Edits the user's app number. The screen starts with the current value in an input field, and on
 * save it posts the new value with the user id to api/user/edit_app_number.html through the
 * presenter. When showContentView gets a tag containing that path, it copies the saved value onto
 * the member info, sets result code 2 and closes. The clear icon only empties the field and sends
 * nothing.
 */
package com.zallenex.zallenex.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;

import app.util.RequestParams;
import app.util.RequestParamsBuilder;

import me.winds.widget.usage.TitleView;

/**
 * @desc : 应用编号 输入框
 */
public class EditorAppNoActivity extends WrapperMvpActivity<CommonPresenter> {

    @BindView(R.id.et_input_app_no)
    public EditText etInputAppNo;


    private String app_number;
    private String etInputAppNoStr;


    /**
     * initView reads the value back under the same "app_number" key and shows it in the input.
     */
    public static Intent getIntent(Context context, String app_number) {
        return new Intent(context, EditorAppNoActivity.class)
                .putExtra("app_number", app_number);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_editor_app;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_app_num));
        app_number = getIntent().getStringExtra("app_number");
        etInputAppNo.setText(app_number);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
    }

    @OnClick({R.id.iv_delete_app_id, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_app_id:
                etInputAppNo.setText("");
                break;
            case R.id.tv_save:
                saveAppNo();
                break;
        }
    }

    /**
     * 保存应用编号
     */
    private void saveAppNo() {
        // Kept in a field so showContentView can copy the exact submitted text into member info
        // after the request returns.
        etInputAppNoStr = etInputAppNo.getText().toString();
        // Empty input shows a prompt and sends no request; text made only of spaces is not empty
        // and passes this check.
        if (TextUtils.isEmpty(etInputAppNoStr)) {
            showToast(getString(R.string.s_enter_app_number));
            return;
        }
        presenter.postData("api/user/edit_app_number.html", new RequestParamsBuilder().getParams(),
                new RequestParams().putUserId().putParam("app_number", etInputAppNoStr).buildParams(), BaseVo.class);
    }

    @Override
    public void showContentView(String tag, BaseVo data) {
        // The match uses contains on the tag, so any tag that includes this path counts as a
        // successful save.
        if (tag.contains("api/user/edit_app_number.html")) {
            showToast(getString(R.string.s_save_success));
            // Changes the member object returned by getMemberInfo so later reads through it see
            // the new number.
            WrapperApplication.getMemberInfo().app_number = etInputAppNoStr;
            // Result code 2 is handed back to the screen that started this one for a result.
            setResult(2);
            finish();
        }
    }

}
