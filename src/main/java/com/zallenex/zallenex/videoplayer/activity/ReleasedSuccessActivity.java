/*
 * Started through getIntent with the submit reply as a string extra. initView sets the title,
 * makes the complete button finish the screen, and parses the extra with Gson into VpRewardVo. It
 * opens the reward dialog only when show_tip is 1. loadData and showContentView are empty, so this
 * screen makes no requests of its own.
 */
package com.zallenex.zallenex.videoplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.VpRewardVo;
import com.google.gson.Gson;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;

import app.bridge.ActivityLauncher;
import me.winds.widget.usage.TitleView;

/**
 * Shown after a video was submitted: it is under review. The submit reply ("data", raw JSON) may
 * carry a reward, which is shown with the reward dialog.
 */
public class ReleasedSuccessActivity extends WrapperMvpActivity<CommonPresenter> {

    public static Intent getIntent(Context context, String data) {
        return new Intent(context, ReleasedSuccessActivity.class).putExtra("data", data);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_released_success;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_released_success));
        findViewById(R.id.tv_complete).setOnClickListener(v -> finish());
        String data = intent.getStringExtra("data");
        // A missing or empty extra skips parsing, so no reward dialog can appear.
        if (!TextUtils.isEmpty(data)) {
            // Gson reports malformed JSON with a RuntimeException subclass, which the catch below
            // absorbs.
            try {
                VpRewardVo reward = new Gson().fromJson(data, VpRewardVo.class);
                if (reward != null && reward.show_tip == 1) {
                    ActivityLauncher.showRewardDialog(getSupportFragmentManager(), reward);
                }
            } catch (RuntimeException e) {
                // Not a reward reply: nothing more to show.
            }
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
    }
}
