/*
 * Handles the click action for an ad that promotes an app. Depending on whether the target package
 * is installed and whether a downloaded APK is ready, it opens the app or a deep link, opens a
 * store link, installs the APK, or starts a download. The button text acts as shared state:
 * initState sets it at construction, the downloader callbacks update it, and perform reads it to
 * ignore clicks while a download runs. The downloader is fetched lazily from DownloadManager,
 * keyed by the ad item.
 */
package sdk.ad.action.download;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

import java.io.File;

import sdk.ad.action.ActivityTracker;
import sdk.ad.action.AdAction;

public class AppAction extends AdAction implements ApkDownloader.DownloadListener {


    /**
     * Cached instance; read it through getDownloader so that it is created on first use.
     */
    private ApkDownloader downloader;


    public AppAction(ZjDspAdItemData adItem) {
        super(adItem);
        initState();
    }



    public AppAction(ZjDspAdItemData adItem, AdAction.ActionListener listener) {
        super(adItem, listener);
        initState();
    }

    /**
     * The label is chosen in priority order. "打开" is used only when a package name and a schema
     * are both set and the app is installed. Otherwise "安装" is used when an APK is ready, then
     * "下载" when apk_url is set. If none of these apply, the text is left unchanged.
     */
    private void initState() {

        // 初始化按钮文本
        if (!TextUtils.isEmpty(adItem.adAction.package_name)) {
            // Passing null makes isAppInstalled use the activity from ActivityTracker, so
            // construction relies on a tracked activity.
            boolean isInstalled = isAppInstalled(null,adItem.adAction.package_name);
            if (!TextUtils.isEmpty(adItem.adAction.schema) && isInstalled) {
                setButtonText("打开");
                return;
            }
        }
        if (!TextUtils.isEmpty(adItem.adAction.apk_url) && getDownloader().isApkReady()) {
            setButtonText("安装");
            return;
        }


        // 有下载地址时显示“下载”
        if (!TextUtils.isEmpty(adItem.adAction.apk_url)) {
            setButtonText("下载");
        }
    }

    private ApkDownloader getDownloader() {
        if (downloader == null) {
            downloader = DownloadManager.getOrCreateDownloader(adItem);
        }
        return downloader;
    }

    @Override
    public void prepare() {
    }

    @Override
    public void perform(Activity outside) {
        if (outside == null) {
            return;
        }
        String packageName = adItem.adAction.package_name;
        boolean isInstalled = false;
        if (!TextUtils.isEmpty(packageName)) {
            isInstalled = isAppInstalled(outside,packageName);
        }

        // An installed app is launched directly when no schema is set; otherwise the schema URI is
        // opened.
        if (isInstalled) {
            if (TextUtils.isEmpty(adItem.adAction.schema)) {
                launchApp(outside, packageName);
                return;
            } else {
                openUri(outside, adItem.adAction.schema);
                return;
            }
        }
        // 有应用商店链接时跳转应用商店
        if (!TextUtils.isEmpty(adItem.adAction.app_store)) {
            // There is no return after opening the store, so when apk_url is also set the flow
            // goes on to install or download.
            openUri(outside, adItem.adAction.app_store);
        }
        if (TextUtils.isEmpty(adItem.adAction.apk_url)) {
            return;
        }

        // This compares the label text. onStart sets it, and onFailure or onDownloadSuccess
        // replace it, so repeated clicks during a download do nothing.
        if (buttonText.equals("下载中...")) {
            return;
        }

        // A finished APK is installed rather than downloaded again.
        if (getDownloader().isApkReady()) {
            getDownloader().installApk(null);
            return;
        }

        if (!getDownloader().isDownloading()) {
            getDownloader().download(outside);
        }
    }


    /**
     * 根据包名启动应用
     * @param activity Activity 上下文
     * @param packageName 目标应用的包名
     */
    private static void launchApp(Activity activity, String packageName) {
        if (packageName == null || packageName.length() <= 0) {
            return;
        }
        // 获取包管理器
        PackageManager packageManager = activity.getPackageManager();

        // 根据包名获取 Intent 启动项
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);

        activity.startActivity(intent);
    }

    /////////通过链接直接跳转网页/////////////
    public static void openUri(Activity activity,String  uri){
        if(uri!=null&&!uri.equals("")){
            Intent intent = new Intent();
            intent.setData(Uri.parse(uri));
            // NEW_TASK opens the target activity in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    // 下载成功回调
    @Override
    public void onDownloadSuccess(File file) {
        setButtonText("安装");
        DownloadManager.cancelDownload(adItem);
    }

    // 安装开始回调
    @Override
    public void onInstallStart() {
        setButtonText("安装中...");
    }

    // 获取按钮标签
    @Override
    public String getLabel() {
        // Falls back to "下载" when no label has been set, for example when initState matched no
        // case.
        return (buttonText != null) ? buttonText : "下载";
    }

    public boolean isAppInstalled(Activity activity,String packageName) {
        PackageManager packageManager;
        // When no activity is passed, the one from ActivityTracker supplies the PackageManager.
        Activity resumedActivity = activity == null ? ActivityTracker.getInstance().getActivity() : activity;
        packageManager = resumedActivity.getPackageManager();
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages that were uninstalled but kept their
            // data. NameNotFoundException means the package is not installed, so the method
            // returns false.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return applicationInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    ///////下载失败回调//////////
    @Override
    public void onFailure(String errorMessage) {
        setButtonText("下载");
    }
    ///////下载开始回调/////////
    @Override
    public void onStart() {
        setButtonText("下载中...");
    }

}
