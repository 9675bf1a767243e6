/*
 * Shows the app's label and installed version name under the about-app title. Everything is read
 * from the package manager in initView. loadData and showContentView are empty because the screen
 * makes no request.
 */
package com.zallenex.zallenex.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;

import me.winds.widget.usage.TitleView;

/**
 * About the app (from Settings): the app's name and installed version.
 */
public class AboutAppActivity extends WrapperMvpActivity<CommonPresenter> {

    /**
     * Builds the launching intent; the screen needs no extras.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, AboutAppActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_about_app;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_about_app));
        ((TextView) findViewById(R.id.tv_app_name)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        // Starts as empty, so a null versionName, or a failed lookup, fills the format with an
        // empty version rather than "null".
        String version = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The running app always finds itself.
        }
        ((TextView) findViewById(R.id.tv_version)).setText(String.format(getString(R.string.s_version_name), version));
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
    }
}
