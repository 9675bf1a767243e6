/*
 * Shows the result of real-name authentication, chosen by an int extra, and closes when the save
 * button is tapped. A failure value swaps in a warning icon and a failure title and hides the
 * description. Any other value marks the cached user info as authenticated (auth_status 1) and
 * saves it back through WrapperApplication. The static getIntent builds the launching intent, so
 * the extra key matches what initView reads.
 */
package com.zallenex.zallenex.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;

import me.winds.widget.usage.TitleView;

/**
 * 类描述：实名认证结果
 */
public class RealStatusActivity extends WrapperMvpActivity<CommonPresenter> {

    public static final int TYPE_ERROR = -1;
    public static final int TYPE_SUCCESS = 0;
    @BindView(R.id.iv_real_satus_img)
    public ImageView ivRealSatusImg;
    @BindView(R.id.tv_real_status_name)
    public TextView tvRealStatusName;
    @BindView(R.id.tv_real_status_des)
    public TextView tvRealStatusDes;
    private int type;

    public static Intent getIntent(Context context, int type) {
        return new Intent(context, RealStatusActivity.class).putExtra("type", type);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {

        titleView.setTitle(getString(R.string.s_real_name_authentication));
        // A missing extra counts as success, and only exactly -1 (TYPE_ERROR) takes the failure
        // branch, so a value such as 5 would also update the stored status.
        type = getIntent().getIntExtra("type", TYPE_SUCCESS);
        if (type == -1) {
            ivRealSatusImg.setImageResource(R.mipmap.icon_warn_msg);
            tvRealStatusName.setText("认证失败");
            tvRealStatusDes.setVisibility(View.GONE);
        } else {
            //更改实名认证状态
            UserInfoVo userInfo = WrapperApplication.getUserInfo();
            userInfo.auth_status = 1;
            WrapperApplication.saveUserInfo(userInfo);
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_real_status;
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }

    /**
     * Closes the screen on either outcome; no result is set for the caller.
     */
    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        finish();
    }
}
