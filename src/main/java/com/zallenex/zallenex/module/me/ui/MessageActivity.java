/*
 * initView wires the settings row and fixes the result code up front. onResume reads the
 * notification state each time the screen comes back to the front, so the label reflects any
 * change made in the system settings.
 */
package com.zallenex.zallenex.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;

import app.image.PhoneUtils;
import me.winds.widget.usage.TitleView;

/**
 * New-message notifications (Me -> messages): shows whether the app's notifications are on and
 * opens the system settings to change that. Result code 4 makes Me refresh its label.
 */
public class MessageActivity extends WrapperMvpActivity<CommonPresenter> {

    private TextView tvMsgStatus;

    public static Intent getIntent(Context context) {
        return new Intent(context, MessageActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_message;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_new_message_notification));
        tvMsgStatus = findViewById(R.id.tv_msg_status);
        // EXTRA_APP_PACKAGE names this app's package, so the settings page opens on this app's own
        // entry.
        findViewById(R.id.ll_msg_setting).setOnClickListener(v -> startActivity(
                new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName())));
        // The result is set once up front, so the caller gets 4 however the screen closes,
        // including through the back button, because nothing else changes it.
        setResult(4);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is done here and not in initView so that the text updates after the user comes back
        // from the settings page.
        tvMsgStatus.setText(getString(PhoneUtils.isMessageOpen() ? R.string.s_been_open : R.string.s_did_not_open));
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
    }
}
