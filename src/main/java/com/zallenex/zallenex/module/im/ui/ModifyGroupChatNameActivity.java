/*
 * Lets the user edit a group chat name with a live character counter and returns the new name to
 * the caller. getIntent passes the current name in, and initView fills the field and counter from
 * it. save checks the input before handing it back with result code 2 and closing.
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
import com.zallenex.zallenex.basic.CommonPresenter;
import com.joooonho.SelectableRoundedImageView;

import me.winds.widget.usage.TitleView;

public class ModifyGroupChatNameActivity extends WrapperMvpActivity<CommonPresenter> {
    @BindView(R.id.iv_mgc_img)
    public SelectableRoundedImageView ivMgcImg;
    @BindView(R.id.et_input_mgc_name)
    public EditText etInputMgcName;
    @BindView(R.id.tv_input_mgc_name)
    public TextView tvInputMgcName;
    /**
     * Current name from the intent; save compares against it and initView calls length() on it, so
     * the extra must be present.
     */
    private String groupName;

    public static Intent getIntent(Context mContext, String groupName) {
        return new Intent(mContext, ModifyGroupChatNameActivity.class)
                .putExtra("groupName", groupName);
    }


    @Override
    public int getViewLayout() {
        return R.layout.activity_modify_group_chat_name;
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        groupName = getIntent().getStringExtra("groupName");
        etInputMgcName.setText(groupName);
        // The counter shows length over 10, e.g. a 4-character name shows 4/10.
        tvInputMgcName.setText(String.format("%1$s/10", groupName.length()));
        etInputMgcName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (!TextUtils.isEmpty(str)) {
                    tvInputMgcName.setText(String.format("%1$s/10", str.length()));
                } else {
                    // Empty text shows 0/10.
                    tvInputMgcName.setText(String.format("%1$s/10", 0));
                }
            }
        });
    }

    @Override
    public void showContentView(String cmdType, BaseVo vo) {

    }

    @OnClick(R.id.tv_determine)
    public void onViewClicked() {
        save();
    }

    private void save() {
        String name = etInputMgcName.getText().toString();
        // Empty input and an unchanged name each show a toast and keep the screen open, so only a
        // new, non-empty name is returned.
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.s_please_input_group_name));
            return;
        }
        if (groupName.equals(name)) {
            showToast(getString(R.string.s_no_group_name));
            return;
        }
        // The caller gets the new name in the groupName extra, with result code 2.
        Intent intent = new Intent();
        intent.putExtra("groupName", name);
        setResult(2, intent);
        finish();
    }
}
