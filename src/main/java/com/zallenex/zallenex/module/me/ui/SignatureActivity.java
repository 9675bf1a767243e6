/*
 * Edits the user's signature. The screen opens pre-filled from the "autograph" extra, shows a live
 * character count out of 15, and saves with a single post. A successful save sets result code 2
 * and closes the screen.
 */
package com.zallenex.zallenex.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;

import app.util.RequestParamsBuilder;
import app.util.RequestParams;

import me.winds.widget.usage.TitleView;

public class SignatureActivity extends WrapperMvpActivity<CommonPresenter> {
    @BindView(R.id.et_input_signature)
    public EditText etInputSignature;

    @BindView(R.id.tv_signature_number)
    public TextView tvSignatureNumber;
    /**
     * The length shown in the counter, or 0 when the text is empty.
     */
    private int inputSignatureNumber;
    private String autograph;

    public static Intent getIntent(Context context, String autograph) {
        return new Intent(context, SignatureActivity.class).putExtra("autograph",autograph);
    }

    /**
     * Empty text is rejected with a toast and no request is sent. Otherwise the current text is
     * posted, and showContentView closes the screen on success.
     */
    private void saveSignature() {
        String charSequence = etInputSignature.getText().toString();
        if (TextUtils.isEmpty(charSequence)) {
            showToast(getString(R.string.s_enter_signature));
            return;
        }

        presenter.postData("api/user/edit_autograph.html",
                new RequestParamsBuilder().getParams(),
                new RequestParams().putUserId().putParam("autograph",charSequence)
                        .buildParams(),
                BaseVo.class);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {

        titleView.setTitle(getString(R.string.s_signature));

        // The text is set before the watcher is attached, so the watcher does not fire for it; the
        // initial count is set further down instead.
        autograph = getIntent().getStringExtra("autograph");
        etInputSignature.setText(autograph);

        etInputSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String charSequence = s.toString();

                if (!TextUtils.isEmpty(charSequence)) {
                    inputSignatureNumber = charSequence.length();
                } else {
                    inputSignatureNumber =0;
                }

                // Shows count/15; for example, typing "hello" gives "5/15".
                tvSignatureNumber.setText(String.format("%1$s/15", inputSignatureNumber));
            }
        });
        // The counter is set at start only for a non-empty incoming signature. Without one, it
        // keeps its layout text until the first edit.
        if (!TextUtils.isEmpty(autograph)) {
            inputSignatureNumber = autograph.length();
            tvSignatureNumber.setText(String.format("%1$s/15", inputSignatureNumber));
        }

    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_signature;
    }

    @OnClick(R.id.tv_save_signature)
    public void onViewClicked() {
        saveSignature();
    }

    /**
     * Only the save reply is handled: it shows a toast, sets result code 2 and closes the screen.
     */
    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if(url.contains("api/user/edit_autograph.html")){
            showToast(getString(R.string.s_save_success));
            setResult(2);
            finish();
        }
    }
}
