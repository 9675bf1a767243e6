/*
 * Edits the remark the user keeps for one IM friend. The caller passes the friend's id and current
 * remark through getIntent(Context, ...). initView prefills the text box and keeps a character
 * counter in step with it. On save, the text is checked and sent to the Tencent IM friendship
 * manager. On success the activity finishes with result code 24 and the new remark in the "remark"
 * extra.
 */
package com.zallenex.zallenex.module.im.ui;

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
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;

import me.winds.widget.usage.TitleView;

public class SettingRemarkActivity extends WrapperMvpActivity<CommonPresenter> {

    @BindView(R.id.et_input_signature)
    public EditText etInputSignature;
    @BindView(R.id.tv_signature_number)
    public TextView tvSignatureNumber;

    /**
     * The last counted input length, shown as "n/10".
     */
    private int inputSignatureNumber;
    private String user_id;
    private String user_remark;

    /**
     * initView reads both extras back by the same keys. A null remark leaves the box empty.
     */
    public static Intent getIntent(Context context, String user_id,String user_remark) {
        return new Intent(context, SettingRemarkActivity.class)
                .putExtra("user_id", user_id)
                .putExtra("user_remark", user_remark)
                ;
    }


    @Override
    public void showContentView(String url, BaseVo data) {
        // Reacts only to a response whose URL contains the autograph-edit path, finishing with
        // result code 2. Any other response is ignored.
        if (url.contains("api/user/edit_autograph.html")) {
            showToast(getString(R.string.s_save_success));
            setResult(2);
            finish();
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_setting_remark;
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_setting_remark));

        user_id=getIntent().getStringExtra("user_id");
        user_remark=getIntent().getStringExtra("user_remark");
        etInputSignature.setText(user_remark);

        // The watcher is attached after the prefill, so the setText above does not trigger it. The
        // block at the end of the method sets the first count instead.
        etInputSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input_signature = s.toString();
                // For example, typing "Tom" gives 3 and shows "3/10", and clearing the box shows
                // "0/10".
                if (!TextUtils.isEmpty(input_signature)) {
                    inputSignatureNumber = input_signature.length();
                } else {
                    inputSignatureNumber = 0;
                }
                tvSignatureNumber.setText(String.format("%1$s/10", inputSignatureNumber));
            }
        });

        // With an empty or null remark, the counter keeps the layout's text until the first edit.
        if (!TextUtils.isEmpty(user_remark)) {
            inputSignatureNumber = user_remark.length();
            tvSignatureNumber.setText(String.format("%1$s/10", inputSignatureNumber));
        }
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {

        saveSignature();
    }

    private void saveSignature() {
        String signature = etInputSignature.getText().toString();
        // Two checks run before any network call. Empty input, or input equal to the current
        // remark, shows a toast and returns.
        if (TextUtils.isEmpty(signature)) {
            showToast(getString(R.string.s_setting_remark_input));
            return;
        }
        if (signature.equals(user_remark) ){
            showToast(getString(R.string.s_no_please_enter_remarks));
            return;
        }

        V2TIMFriendInfo info = new V2TIMFriendInfo();
        info.setUserID(user_id);
        info.setFriendRemark(signature);
        WrapperApplication.getImManager();
        // The request carries only the user id and the new remark. On failure, the callback only
        // builds a local string, so no toast appears and the screen stays open.
        V2TIMManager.getFriendshipManager().setFriendInfo(info, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                String error = "修改备注失败 错误" + desc;
            }

            @Override
            public void onSuccess() {
                showToast("设置成功");
                // The caller receives the new remark under result code 24, which is distinct from
                // the code 2 used in showContentView.
                setResult(24,new Intent().putExtra("remark", signature));
                finish();
            }
        });

    }

}
