/*
 * Builds and launches the system package-installer intent for a downloaded APK. install reports an
 * install-start event and asks InstallHelper whether this app may install packages. It then either
 * launches the installer from the tracked Activity or opens the settings screen that allows
 * unknown-source installs. The path-based variants start from the given Context and do nothing
 * when permission is missing.
 */
package sdk.ad.action.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.core.utils.ZjDspFileProvider;

import java.io.File;

import sdk.ad.action.ActivityTracker;
import app.event.report.EventReporter;
import app.device.InstallHelper;
import app.device.ToastUtils;

public class ApkInstaller {
    /**
     * Request code passed to startActivityForResult, so the tracked Activity can recognise the
     * result from the settings screen.
     */
    public static int REQUEST_INSTALL = 15679; // 安装请求码



    public static void startInstall(Context context, String filePath) {
        launchInstallPath(context, filePath);
    }

    public static Intent buildInstallIntent(Uri data) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24 the installer is granted read access to the URI it receives. Below that,
        // only FLAG_ACTIVITY_NEW_TASK is set, and setFlags replaces any other flags.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The APK MIME type makes the system route the intent to the package installer.
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        return intent;
    }

    public static Intent buildInstallIntentFromFile(File file) {
        Uri apkUri = ZjDspFileProvider.getFileUri(file);
        return buildInstallIntent(apkUri);
    }

    public static Intent buildInstallIntentFromPath(String filePath) {
        Uri apkUri = ZjDspFileProvider.getFileUri(filePath);
        return buildInstallIntent(apkUri);
    }

    /**
     * 安装APK
     */
    public static void install(final Context context, ZjDspAdItemData adItem, File file) {
        EventReporter.sendEvent(adItem, "EVENT_INSTALL_START","onStart");

        InstallHelper.checkInstallPermission(context, new InstallHelper.InstallCallback() {
            @Override
            public void onResult(boolean canInstall) {
                if (canInstall) {
                    launchInstall(context, file);
                    // The success event is sent once the installer is launched, not when
                    // installation finishes.
                    EventReporter.sendEvent(adItem, "EVENT_INSTALL_SUCCESS","HasPermission");
                } else {
                    // The settings screen is opened for this app's own package so the user can
                    // allow installs from it; its result returns to the tracked Activity under
                    // REQUEST_INSTALL.
                    Activity activity = ActivityTracker.getInstance().getActivity();
                    Uri packageURI = Uri.parse("package:" + context.getPackageName());
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,packageURI);
                    activity.startActivityForResult(intent, REQUEST_INSTALL); // 请求安装权限
                    EventReporter.sendEvent(adItem, "EVENT_INSTALL_FAIL","onFailure:NoInstallPermission");
                }
            }
        });
    }

    /**
     * 安装APK
     */
    public static void installFromPath(final Context context, ZjDspAdItemData adItem, String filePath) {
        InstallHelper.checkInstallPermission(context, new InstallHelper.InstallCallback() {
            @Override
            public void onResult(boolean canInstall) {
                // Without permission this variant does nothing and sends no event.
                if (canInstall) {
                    startInstall(context, filePath);
                }
            }
        });
    }

    ///////////常用工具//////////////
    public static void launchInstall(Context context, File file) {
        ToastUtils.showToast("开始安装");
        // The installer is started from the tracked Activity, so the intent built for API 24 and
        // above needs no new-task flag.
        Activity activity = ActivityTracker.getInstance().getActivity();
        activity.startActivity(buildInstallIntentFromFile(file));
        ToastUtils.showToast("开始安装End");
    }

    private static void launchInstallPath(Context context, String filePath) {
        context.startActivity(buildInstallIntentFromPath(filePath));
    }



}
