/*
 * Edits the user's nickname. The current name arrives in the intent and fills the input. On save,
 * the text is posted as user_name with the user id to api/user/edit_user_name.html through the
 * presenter. When showContentView gets a tag containing that path, it puts the name on the member
 * info, passes that object to saveMemberInfo, sets result code 2 and finishes. The clear icon only
 * empties the field.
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
import com.zallenex.zallenex.module.me.vo.MemberVo;

import app.util.RequestParams;
import app.util.RequestParamsBuilder;

import me.winds.widget.usage.TitleView;

/**
 * @desc : 修改昵称
 */
public class EditorNicknameActivity extends WrapperMvpActivity<CommonPresenter> {

    @BindView(R.id.et_input_nickname)
    public EditText etInputNickname;


    private String nick_name;
    private String etInputNicknameStr;


    /**
     * initView reads this extra back under the "nick_name" key to prefill the input.
     */
    public static Intent getIntent(Context context, String nick_name) {
        return new Intent(context, EditorNicknameActivity.class)
                .putExtra("nick_name", nick_name);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_editor_nickname;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_nickname));
        nick_name = getIntent().getStringExtra("nick_name");
        etInputNickname.setText(nick_name);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
    }

    @OnClick({R.id.iv_delete_nickname, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_nickname:
                // Only clears the text on screen; nothing is saved until the save view is tapped.
                etInputNickname.setText("");
                break;
            case R.id.tv_save:
                saveNickname();
                break;
        }
    }

    /**
     * 保存昵称
     */
    private void saveNickname() {
        // Stored in a field because showContentView needs the submitted name after the request
        // completes.
        etInputNicknameStr = etInputNickname.getText().toString();
        // An empty field shows a prompt and no request is sent; text made only of spaces still
        // passes.
        if (TextUtils.isEmpty(etInputNicknameStr)) {
            showToast(getString(R.string.s_please_enter_nickname));
            return;
        }
        presenter.postData("api/user/edit_user_name.html", new RequestParamsBuilder().getParams(),
                new RequestParams().putUserId().putParam("user_name", etInputNicknameStr).buildParams(), BaseVo.class);
    }

    @Override
    public void showContentView(String tag, BaseVo data) {
        // Any tag that contains this path is treated as a successful nickname update.
        if (tag.contains("api/user/edit_user_name.html")) {
            showToast(getString(R.string.s_save_success));
            // The member object is changed and then given to saveMemberInfo, so the new nickname
            // goes through the application's save path as well as the in-memory object.
            MemberVo memberInfo = WrapperApplication.getMemberInfo();
            memberInfo.nick_name = etInputNicknameStr;
            WrapperApplication.saveMemberInfo(memberInfo);
            // Code 2 lets the screen that started this one for a result know that the name
            // changed.
            setResult(2);
            finish();
        }
    }

}
