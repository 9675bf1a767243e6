/*
 * Shows the user's phone number and, when the upload button is tapped, stores "is_upload_book" as
 * true in MMKV, opens BookFriendActivity and closes this screen.
 */
package com.zallenex.zallenex.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;

import app.kit.base.util.AccountUtils;

import me.winds.widget.usage.TitleView;

public class BookAddFriendActivity extends WrapperMvpActivity<CommonPresenter> {

    @BindView(R.id.tv_this_phone)
    public TextView tvThisPhone;

    public static Intent getIntent(Context context) {
        return new Intent(context, BookAddFriendActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_book_add_friend;
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_bind_phone));
        // The s_your_phone format string receives the phone number from AccountUtils.
        tvThisPhone.setText(String.format(getString(R.string.s_your_phone), AccountUtils.getPhone()));
    }

    @OnClick(R.id.tv_upload_friend)
    public void onViewClicked() {
        // The flag is written before navigating, and finish removes this screen from the back
        // stack, so going back from BookFriendActivity does not return here.
        WrapperApplication.getMmkv().encode("is_upload_book", true);
        startActivity(BookFriendActivity.getIntent(mActivity));
        finish();
    }
}
