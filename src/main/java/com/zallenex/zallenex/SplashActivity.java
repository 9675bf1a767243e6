/*
 * Runs the app's launch screen: it checks stored build and host data, reports daily activity,
 * fetches app configuration, and then decides which screen opens next. initView wipes local data
 * when the stored version code or host no longer match, then shows the splash fragment. A
 * permission result leads to enterHome, which requests configs; showContentView caches them and
 * calls startActivity. startActivity gates on the agreement dialog, an IM login and the ad rules
 * before opening the next activity. State is shared through MMKV keys and the position field, and
 * onSelHost offers a second entry path through TestingFragment.
 */
package com.zallenex.zallenex;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.basic.DataCleanManager;
import com.zallenex.zallenex.module.webview.ui.WebViewActivity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.zj.eltaro.EltaRo;

import java.io.File;

import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.view.BaseDialog;
import app.image.SpUtils;
import com.gyf.immersionbar.ImmersionBar;
import app.util.RequestParamsBuilder;
import app.util.RequestParams;
import app.util.DateUtils;
import app.image.PhoneUtils;
import app.net.response.ApiResult;
import ui.theme.skin.color.ThemeColors;
import ui.screen.adapt.common.utils.ScreenUtils;

import me.winds.widget.usage.TitleView;

/**
 * Implements TestingFragment's listener so the host-selection fragment loaded by loadSelHost can
 * hand control back through onSelHost.
 */
public class SplashActivity extends WrapperMvpActivity<CommonPresenter> implements TestingFragment.SelHostListener {

    public ImmersionBar immersionBar;
    /**
     * Shared key-value store holding the activity-day and ad counters read and written below.
     */
    private MMKV mmkv = WrapperApplication.getMmkv();
    /**
     * Starts at 0 and is set to 1 after a failed IM login, so the next startActivity call skips
     * the login branch instead of retrying it.
     */
    public int position;

    /**
     * Deletes only the direct entries of the directory, without recursing; File.delete does not
     * remove a subdirectory that still has content.
     */
    private static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                item.delete();
            }
        }
    }

    /**
     * Sends the activity report with empty builder params; its success and failure are handled in
     * showContentView and onError by matching this URL.
     */
    private void getActive() {
        RequestParamsBuilder builder = new RequestParamsBuilder();
        presenter.postData("api/common/submit_user_active.html", builder.getParams(), new RequestParams().buildParams(), BaseVo.class);
    }

    /**
     * Parses the HTML and swaps every URLSpan for a ClickableSpan via setLinkClickable, so taps
     * open in-app web pages instead of a browser intent.
     */
    private CharSequence getClickableHtml(String html) {
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    /**
     * The flag is handed to the presenter before the request; enterHome always passes false. A
     * null presenter means no request and no callback.
     */
    private void getConfigs(boolean dialog) {
        if (presenter != null) {
            presenter.setNeedDialog(dialog);
            presenter.getData("api/common/get_app_configs.html", ConfigsVo.class);
        }
    }

    private void imLogin() {
        // Falls back to an empty user id when no member info is saved; the signature comes from
        // the "im_user_sig" MMKV key.
        String userId = WrapperApplication.getMemberInfo() != null ? WrapperApplication.getMemberInfo().user_id : "";
        String token = WrapperApplication.getMmkv().decodeString("im_user_sig");
        WrapperApplication.getImManager().login(userId, token, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                String errorMessage = "登录失败, errCode = " + code + ", errInfo = " + desc;
                // Setting position to 1 before re-entering startActivity makes it route to ads or
                // the main screen instead of calling imLogin again.
                position = 1;
                startActivity();
                onBackPressedSupport();
                String status = "登录失败, errCode = " + code + ", errInfo = " + desc;

            }

            @Override
            public void onSuccess() {
                // startActivity runs again with position still 0, then the self-profile update
                // closes this screen once it finishes.
                startActivity();
                setAddFriendConfirm();
            }
        });

    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_splash;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        // When the activity is not the root of its task, the app is already running underneath, so
        // this extra splash closes without touching stored data.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        int versionCode = WrapperApplication.getMmkv().decodeInt("version_code", 0);
        String host = WrapperApplication.getMmkv().decodeString("app_host", "");
        // First install (code 0, no host) just records the current code 17002 and the fixed host.
        // Any other stored code, or a different host, wipes preferences, user and member info and
        // MMKV before writing them back. For example, a stored 16000 triggers the wipe, while a
        // stored 17002 with the same host falls through to the last branch unchanged.
        if (versionCode == 0 && TextUtils.isEmpty(host)) {
            WrapperApplication.getMmkv().encode("version_code", 17002);
            WrapperApplication.getMmkv().encode("app_host", "https://api.example/");
        } else if (!(versionCode == 0 || versionCode == 17002) || host.equals("https://api.example/")==false) {
            DataCleanManager.cleanApplicationData(WrapperApplication.getAppContext());
            SpUtils.clear(mActivity);
            WrapperApplication.saveUserInfo(null);
            WrapperApplication.saveMemberInfo(null);
            WrapperApplication.getMmkv().clearAll();
            WrapperApplication.getMmkv().encode("version_code", 17002);
            WrapperApplication.getMmkv().encode("app_host", "https://api.example/");
        } else {
            String updateStatus = "2 version_name=" + versionCode + " VERSION_CODE=17002";
        }
        // Runs after the check so the splash fragment never sees data that is about to be cleared.
        loadView();
        setScheme();
    }

    private void loadView() {
        loadSplashPage();
    }

    @Override
    public void loadData(Bundle savedInstance, Intent intent) {
        // Tracks whether today's activity report succeeded. A new day, or a missing timestamp (0),
        // resets the success flag to false; a launch on the same day only refreshes the timestamp.
        long time = mmkv.decodeLong("this_active_time");
        if (time == 0 || !DateUtils.isSameDay(time)) {
            mmkv.encode("this_active_time", System.currentTimeMillis());
            mmkv.encode("this_active_time_ok", false);
        } else {
            mmkv.encode("this_active_time", System.currentTimeMillis());
        }
        // Reports only for logged-in users and only while today's flag is false. A failed report
        // leaves the flag false, so the next launch retries, and the success handler sets it true.
        if (WrapperApplication.isLoggedIn() && !mmkv.decodeBool("this_active_time_ok", false)) {
            getActive();
        }
    }

    public void loadSelHost() {
        // Passing this as the listener lets the fragment call onSelHost once a host is chosen.
        loadRootFragment(R.id.container, TestingFragment.newInstance(this), false, false);
    }

    public void loadSplashPage() {
        loadRootFragment(R.id.container, SplashFragment.newInstance(), false, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(ApiResult responseInfo) {
        super.onError(responseInfo);
        // super.onError runs first; an error with no URL is treated like a config failure because
        // the source request cannot be identified.
        if (responseInfo == null || TextUtils.isEmpty(responseInfo.getUrl())) {
            showServerException();
            return;
        }

        // Only a config failure shows the blocking dialog, since the app cannot route without
        // configs; a failed activity report is ignored on purpose.
        if (responseInfo.getUrl().contains("api/common/get_app_configs.html")) {
            showServerException();
        } else if (responseInfo.getUrl().contains("api/common/submit_user_active.html")) {
            // 活跃上报失败不提示
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues the launch whatever the grant results are; the permissions are not inspected
        // here.
        onPermissionGain();
    }

    private void onPermissionGain() {
        // Posts enterHome 10 ms later on a Handler bound to the current thread's looper instead of
        // calling it inside the permission callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                enterHome();
            }
        }, 10);
    }

    public void enterHome() {
        // Online, configs are always refetched; offline, the cached configs are used if present,
        // otherwise a toast asks the user to enable the network and nothing else happens.
        if (PhoneUtils.isNetworkConnected()) {
            getConfigs(false);
        } else {
            if (WrapperApplication.getConfigs() != null) {
                startActivity();
            } else {
                showToast(getString(R.string.s_open_network));
            }
        }
    }

    /**
     * 读取启动链接中的 id 参数
     */
    public void setScheme() {
        // Returns early when the activity was not launched with a data URI.
        Uri schemeUri = getIntent().getData();
        if (schemeUri == null) {
            return;
        }
        String id = "id" + schemeUri.getQueryParameter("id");
    }

    @Override
    public void showContentView(String url, BaseVo data) {
        // Responses are dispatched by URL substring, matching the two requests this activity
        // makes; a null config payload leaves the user on the splash screen.
        if (url.contains("api/common/get_app_configs.html")) {
            if (data != null) {
                WrapperApplication.saveConfigs((ConfigsVo) data);

                startActivity();
            }
        } else if (url.contains("api/common/submit_user_active.html")) {
            // Marks today's report as done, which stops loadData from sending it again until the
            // date changes.
            mmkv.encode("this_active_time", System.currentTimeMillis());
            mmkv.encode("this_active_time_ok", true);
        }
    }

    private void setAddFriendConfirm() {
        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        // Writes only the allow-type field of the user's own IM profile; both outcomes then close
        // this activity.
        v2TIMUserFullInfo.setAllowType(1);
        WrapperApplication.getImManager();
        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                onBackPressedSupport();
            }

            @Override
            public void onError(int code, String desc) {
                String errorMessage = "modifySelfProfile err code = " + code + ", desc = " + desc;
                onBackPressedSupport();
            }
        });

    }

    @Override
    public void onSelHost() {
        // Reads the host typed in TestingFragment (null if none) and the selected index (-1 if
        // none).
        String h = SpUtils.getString(mActivity, TestingFragment.PRE_INPUT, null);
        int pos = SpUtils.getInt(mActivity, TestingFragment.PRE_SELECTED, -1);
        int versionCode = WrapperApplication.getMmkv().decodeInt("version_code", 0);
        String host = WrapperApplication.getMmkv().decodeString("app_host", "");

        if (versionCode == 0 && TextUtils.isEmpty(host)) {
            WrapperApplication.getMmkv().encode("version_code", 17002);
            WrapperApplication.getMmkv().encode("app_host", h);
        } else if (!(versionCode == 0 || versionCode == 17002) || host.equals(h)==false) {
            SpUtils.clear(mActivity);
            WrapperApplication.saveUserInfo(null);
            WrapperApplication.saveMemberInfo(null);
            WrapperApplication.getMmkv().clearAll();
            WrapperApplication.getMmkv().encode("version_code", 17002);
            WrapperApplication.getMmkv().encode("app_host", h);

            DataCleanManager.cleanApplicationData(WrapperApplication.getAppContext());
            SpUtils.put(mActivity, TestingFragment.PRE_INPUT, h);
            SpUtils.put(mActivity, TestingFragment.PRE_SELECTED, pos);
        } else {
            String updateStatus = "2 version_name=" + versionCode + " VERSION_CODE=17002";
        }
        loadView();
        setScheme();
    }

    private void showAgreement() {
        // Skips showing the dialog while the activity is finishing, because a dialog needs a live
        // window.
        if (!isFinishing()) {
            new BaseDialog(mActivity) {
                @Override
                public void help(DialogViewHelper viewHolder) {
                    viewHolder.setColor(R.id.iv_disagree_exit, Color.parseColor(ThemeColors.getThemeColor()));
                    TextView textView = (TextView) viewHolder.findView(R.id.iv_agreement);
                    textView.setText(getClickableHtml("\u6211\u4eec\u5c06\u901a\u8fc7<a href=\"http://www.baidu.com.2\">\u300a\u7528\u6237\u534f\u8bae\u300b</a>\u548c<a href=\"http://www.baidu.com.1\">\u300a\u9690\u79c1\u653f\u7b56\u300b</a>\u5e2e\u52a9\u4f60\u4e86\u89e3\u6211\u4eec\u6536\u96c6\u3001\u4f7f\u7528\u3001\u5b58\u50a8\u548c\u5171\u4eab\u4e2a\u4eba\u4fe1\u606f\u7684\u60c5\u51b5\uff0c\u7279\u522b\u662f\u6211\u4eec\u6240\u91c7\u96c6\u7684\u4e2a\u4eba\u4fe1\u606f\u7c7b\u578b\u4e0e\u7528\u9014\u7684\u5bf9\u5e94\u5173\u7cfb\u3002\u6b64\u5916\uff0c\u4f60\u8fd8\u80fd\u4e86\u89e3\u5230\u4f60\u6240\u4eab\u6709\u7684\u6743\u5229\u53ca\u5b9e\u73b0\u9014\u5f84\uff0c\u4ee5\u53ca\u6211\u4eec\u4e3a\u4fdd\u62a4\u4f60\u7684\u4e2a\u4eba\u4fe1\u606f\u6240\u91c7\u7528\u7684\u5b89\u5168\u6280\u672f\u3002\u4f60\u9700\u5145\u5206\u9605\u8bfb\u5e76\u7406\u89e3\u672c\u653f\u7b56\u7684\u5185\u5bb9\uff0c\u82e5\u4f60\u540c\u610f\uff0c\u8bf7\u70b9\u51fb\u4e0b\u65b9\u6309\u94ae\u5f00\u59cb\u63a5\u53d7\u6211\u4eec\u7684\u670d\u52a1\u3002"));
                    // Without LinkMovementMethod the TextView would not pass taps to the
                    // ClickableSpans built by getClickableHtml.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());

                    // The selected state of this image serves as the consent checkbox; the
                    // ll_agreements row toggles it.
                    ImageView agreements = (ImageView) viewHolder.findView(R.id.iv_t_agreements);
                    viewHolder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.iv_disagree_exit:
                                    finish();
                                    break;
                                case R.id.ll_agreements:
                                    agreements.setSelected(!agreements.isSelected());
                                    break;
                                case R.id.tv_agree:
                                    // Agreeing is refused until the checkbox is selected. Once
                                    // agreed, the stored flag makes the next startActivity skip
                                    // this dialog for good.
                                    if (!agreements.isSelected()) {
                                        showToast(getString(R.string.s_please_agreement));
                                        return;
                                    }
                                    WrapperApplication.getMmkv().encode("agreement", true);
                                    startActivity();
                                    dismiss();
                                    break;
                                case R.id.tv_privacy_policys:
                                    startWebView(getString(R.string.s_privacy_policy), "mobile/aboutus/app_privacy_agreement.html");
                                    break;
                                case R.id.tv_user_agreemens:
                                    startWebView(getString(R.string.s_user_agreement), "mobile/aboutus/app_user_agreement.html");
                                    break;
                            }
                        }
                    }, R.id.ll_agreements, R.id.iv_disagree_exit, R.id.tv_agree, R.id.tv_privacy_policys, R.id.tv_user_agreemens);
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    // Neither an outside touch nor the back key can close this dialog, so the user
                    // must agree or exit.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    // Width is 580 dp converted to pixels; the height argument is -2, the value of
                    // Android's WRAP_CONTENT.
                    setDialogParams(dialog, ScreenUtils.dpToPx(580), -2, Gravity.CENTER);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_agreement;
                }
            }.show();
        }
    }

    private void showServerException() {
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHelper viewHolder) {
                // The only button finishes the activity, so the user must restart the app; an
                // outside touch cannot dismiss the dialog.
                viewHolder.setText(R.id.dialog_prompt, "网络异常 请稍后重新启动");
                viewHolder.setText(R.id.tv_determine, getString(R.string.s_i_know));
                viewHolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getId() == R.id.tv_determine) {
                            finish();
                            dismiss();
                        }
                    }
                }, R.id.tv_determine);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(false);
                setDialogParams(dialog, ScreenUtils.dpToPx(620), -2, Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_prompt_v2;
            }
        }.show();
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                // The link is chosen by URL content: any href containing "1" opens the privacy
                // policy, and every other href opens the user agreement.
                if (urlSpan.getURL().contains("1")) {
                    startWebView(getString(R.string.s_privacy_policy), "mobile/aboutus/app_privacy_agreement.html");
                } else {
                    startWebView(getString(R.string.s_user_agreement), "mobile/aboutus/app_user_agreement.html");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {// 覆盖Span默认处理
                // Colors link text with the current theme color.
                ds.setColor(Color.parseColor(ThemeColors.getThemeColor()));
                ds.setUnderlineText(false); // 去除超链接默认的下划线
            }
        };
        // The clickable span reuses the URLSpan's range and flags so it covers exactly the same
        // text. The URLSpan is then removed.
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
        clickableHtmlBuilder.removeSpan(urlSpan);
    }

    /**
     * Each call re-runs IM SDK init and theme setup, then routes. Without stored agreement it
     * shows the dialog. With position 0 and the IM manager reporting login status 3, it logs in
     * first. Otherwise it routes by the cached configs.
     */
    private void startActivity() {
        WrapperApplication.getInstance().initIMSdk();
        WrapperApplication.applyAppTheme();
        boolean b = WrapperApplication.getMmkv().decodeBool("agreement", false);
        ConfigsVo configVo;
        int numberOfOpenings;
        if (b == false) {
            showAgreement();
        } else if (true && position == 0
                && WrapperApplication.getImManager().getLoginStatus() == 3) {
            imLogin();
        } else {
            // Assumes configs are cached; every caller reaches this point after configs are saved
            // or found present.
            configVo = WrapperApplication.getConfigs();
            //是否显示
            boolean showVo = true;
            // 初始化SDK
            EltaRo.init(WrapperApplication.getAppContext(), configVo.ad_media_id);
            // A daily cap of 0 means unlimited. Otherwise, on the same day as "this_ad_time", the
            // ad shows only while "this_ad_opening" is below the cap: for a cap of 3, counts 0 to
            // 2 show it and 3 hides it. On a new day the date and count reset and the ad shows.
            // This method only reads and resets the counter.
            if (configVo.ad_app_start_one_day_times != 0) {
                if (DateUtils.isSameDay(WrapperApplication.getMmkv().decodeLong("this_ad_time"))) {
                    numberOfOpenings = WrapperApplication.getMmkv().decodeInt("this_ad_opening");
                    if (numberOfOpenings < configVo.ad_app_start_one_day_times) {
                        showVo = true;
                    } else {
                        showVo = false;
                    }
                } else {
                    WrapperApplication.getMmkv().encode("this_ad_time", System.currentTimeMillis());
                    WrapperApplication.getMmkv().encode("this_ad_opening", 0);
                    showVo = true;
                }
            }

            // Order of checks: the start ad wins if enabled and allowed; with no links the main
            // screen opens, optionally with the default platform's web page on top; otherwise the
            // advertising screen opens.
            if (configVo.ad_app_start_status == 1 && showVo) {
                startActivity(SplashAdvertisingActivity.getIntent(mActivity));
                finish();
            } else if (configVo.links == null || configVo.links.size() == 0) {
                startActivity(MainActivity.getIntent(mActivity));
                if (WrapperApplication.getConfigs().open_default_platform == 1) {
                    ConfigsVo.PlatformDataBean content = WrapperApplication.getConfigs().default_platform_info;
                    WebParameterVo webParameterVo = new WebParameterVo();
                    // The platform number serves as both the id and platform_num of the web page
                    // parameters.
                    webParameterVo.id = webParameterVo.platform_num = content.platform_num;
                    webParameterVo.title = content.platform_name;
                    webParameterVo.loadUrl = content.platform_web_url;
                    webParameterVo.imgUrl = content.platform_picture;
                    startActivity(WebViewActivity.getIntent(mActivity, webParameterVo, 2));
                }
                onBackPressedSupport();
            } else {
                startActivity(AdvertisingActivity.getIntent(mActivity));
                onBackPressedSupport();
            }
        }
    }

    private void startWebView(String title, String url) {
        WebParameterVo webParameterVo = new WebParameterVo();
        webParameterVo.title = title;
        // Builds an absolute URL by joining the fixed host with the relative path, e.g. the host
        // followed by "mobile/aboutus/app_user_agreement.html".
        webParameterVo.loadUrl = String.format("%1$s%2$s", "https://api.example/", url);
        startActivity(WebViewActivity.getIntent(mActivity, webParameterVo, 3));
    }

}
