/*
 * Shows a splash ad at launch and then hands off to the next screen. initView sets up the status
 * bar, records the ad container and the configured slot id, then calls show(). show() builds a
 * ZjSplashAd with this activity as its listener and fetches into the container, after a runtime
 * permission check on API 23 and up. If permissions are denied, a dialog offers the app settings
 * page or closing the splash. An ad error, timeout, dismissal or countdown end all go through
 * startWebView to startHome, which picks MainActivity (optionally with a default-platform web
 * page) or AdvertisingActivity from the remote configs.
 */
package com.zallenex.zallenex;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.gyf.immersionbar.ImmersionBar;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.webview.ui.WebViewActivity;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjSplashAd;
import com.zj.eltaro.ad.ZjSplashAdListener;

import java.util.List;

import me.winds.widget.usage.TitleView;

public class SplashAdvertisingActivity extends WrapperMvpActivity<CommonPresenter> implements
    ZjSplashAdListener {
    /**
     * Static, so the dialog's button listeners reach the dialog most recently built by
     * showPermissionDialog, whichever instance built it.
     */
    private static AlertDialog mPermissionDialog;
    /**
     * Chooses in fetchSplashAD between only fetching and fetching into the container; initView
     * resets it to false, so the shown code always fetches and displays.
     */
    private boolean loadAdOnly = false;
    /**
     * Ad slot id, read from the configs in initView and given a fixed fallback in show() when it
     * is empty.
     */
    private String zj_adId;

    @Override
    public int getViewLayout() {
        return R.layout.activity_splash;
    }

    /**
     * Created in show(); fetchSplashAD and onRequestPermissionsResult both read it, so they work
     * only after show() has run.
     */
    private ZjSplashAd splashAd;

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intents) {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .statusBarView(status_bar_view)
            .init();
        // The container and slot id must be set before show(), which reads both.
        container = this.findViewById(R.id.splash_container);
        loadAdOnly = false;
        zj_adId = WrapperApplication.getConfigs().ad_app_start_key;
        show();
    }
    /**
     * Filled by SplashAdvertisingActivity_ViewBinding from R.id.status_bar_view; initView hands it
     * to ImmersionBar.
     */
    @BindView(R.id.status_bar_view)
    public View status_bar_view;

    @Override
    public void loadData(Bundle savedInstanceState, Intent intents) {

    }

    @Override
    public void showContentView(String pageUrl, BaseVo dataVo) {

    }

    /**
     * Host view for the splash ad, found in initView and passed to fetchAndShowIn.
     */
    private ViewGroup container;

    private void fetchSplashAD() {
        if (loadAdOnly) {
            splashAd.fetchAdOnly();
        } else {
            splashAd.fetchAndShowIn(container);
        }
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, SplashAdvertisingActivity.class);
    }

    private void show() {
        // fall back to a fixed ad slot when the config has none
        if (TextUtils.isEmpty(zj_adId)) {
            zj_adId = "YOUR_ZJ_AD_ID";
        }
        // The same instance is kept in splashAd for later fetches and for the permission callback.
        ZjSplashAd zjSplashAd = splashAd = new ZjSplashAd(this, this, zj_adId, 3);
        // Below API 23, permissions are granted at install, so the fetch goes ahead directly. From
        // 23 on, the fetch runs now only when checkAndRequestPermission returns true; otherwise it
        // waits for onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            if (zjSplashAd.checkAndRequestPermission()) {
                fetchSplashAD();
            }
        } else {
            fetchSplashAD();
        }
    }

    @Override
    public void onZjAdShow() {
        showStatus("");
        // count how many times the splash ad has been shown
        int key = WrapperApplication.getMmkv().decodeInt("this_ad_opening");
        WrapperApplication.getMmkv().encode("this_ad_opening", ++key);
    }

    @Override
    public void onZjAdLoaded() {
        showStatus("");
    }

    @Override
    public void onZjAdError(ZjAdError errorMsg) {
        // Each failure callback still moves on to the next screen, so the user is not left on an
        // empty splash.
        showStatus("" + errorMsg.getErrorMsg());
        startWebView();
    }

    @Override
    public void onZjAdLoadTimeOut() {
        showStatus("onZjAdLoadTimeOut:");
        startWebView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When granted, the fetch runs as it would have at first. Otherwise a "/"-terminated entry
        // is appended for each denied permission check and the result is shown in the dialog.
        if (splashAd.hasAllPermissionsGranted(requestCode, grantResults)) {
            fetchSplashAD();
        } else {
            StringBuffer sb = new StringBuffer();
            PackageManager pm = getPackageManager();
            if (pm.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, "") != PackageManager.PERMISSION_GRANTED
                || pm.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, "") != PackageManager.PERMISSION_GRANTED) {
                sb.append("");
                sb.append("/");
            }
            if (pm.checkPermission(Manifest.permission.READ_PHONE_STATE, "") != PackageManager.PERMISSION_GRANTED) {
                sb.append("");
                sb.append("/");
            }

            if (pm.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, "") != PackageManager.PERMISSION_GRANTED) {
                sb.append("");
                sb.append("/");
            }

            showPermissionDialog(sb.toString());
        }
    }

    private void showPermissionDialog(String permissions) {
        // Null or empty input becomes "", so the substring below never runs on null or on an empty
        // string.
        if (TextUtils.isEmpty(permissions)) {
            permissions = "";
        }
        // The message drops the last character, the trailing "/" left by
        // onRequestPermissionsResult: for example, "a/b/" becomes "a/b", while an empty list stays
        // empty.
        mPermissionDialog = new AlertDialog.Builder(mActivity)
            .setMessage("" + (permissions.isEmpty() ? "" : permissions.substring(0, permissions.length() - 1)) + " 权限,需要使用该功能，请手动设置开启权限")
            .setPositiveButton(getString(R.string.s_settings), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mPermissionDialog.cancel();
                    // Opens this app's system details page through a package: URI so the user can
                    // grant permissions by hand, then finishes the splash.
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    startActivity(intent);
                    finish();
                }
            })
            .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mPermissionDialog.cancel();
                    finish();
                }
            })
            .create();
        mPermissionDialog.show();

    }

    @Override
    public void onZjAdDismissed() {
        showStatus("onZjAdDismissed:");
        showStatus("onZjAdDismissed:");
        startWebView();
    }

    @Override
    public void onZjAdClicked() {
        showStatus("");
    }

    @Override
    public void onZjAdTickOver() {
        showStatus("");
        startWebView();
    }

    private void showStatus(String log) {
        String msg = "msg==" + log + "" + getPackageName();
    }


    private void startWebView() {
        // Several ad callbacks lead here; when the activity is already finishing, nothing is
        // started.
        if (!isFinishing()) {
            startHome();
        }
    }

    private void startHome() {
        // With no configured links the user goes to MainActivity; with any link,
        // AdvertisingActivity is started instead.
        final List<ConfigsVo.LinkBean> data = WrapperApplication.getConfigs().links;
        if (data == null || data.size() == 0) {
            startActivity(MainActivity.getIntent(mActivity));
            // When open_default_platform equals 1, a WebViewActivity for default_platform_info is
            // started right after MainActivity, so it opens on top of it. default_platform_info is
            // dereferenced without a check here.
            if (WrapperApplication.getConfigs().open_default_platform == 1) {
                ConfigsVo.PlatformDataBean platform_info = WrapperApplication.getConfigs().default_platform_info;
                WebParameterVo webParameterVo = new WebParameterVo();
                // The platform number serves as both the id and the platform_num.
                webParameterVo.id = webParameterVo.platform_num = platform_info.platform_num;
                webParameterVo.title = platform_info.platform_name;
                webParameterVo.loadUrl = platform_info.platform_web_url;
                webParameterVo.imgUrl = platform_info.platform_picture;
                startActivity(WebViewActivity.getIntent(mActivity, webParameterVo, 2));
            }
        } else {
            startActivity(AdvertisingActivity.getIntent(mActivity));
        }

        // Leaves the splash through back handling once the next screen has been started.
        onBackPressedSupport();
    }
}
