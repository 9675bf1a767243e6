/*
 * Downloads an ad's APK into the provider's download directory and starts installing it when done.
 * download sets the busy flag and asks InstallHelper for storage permission. When permission is
 * granted, startTask creates or reuses a FileDownloader with this object as its listener. That
 * downloader's onStart, onSuccess and onError callbacks forward to the optional DownloadListener
 * and report events. onSuccess marks the APK ready and calls installApk, which hands the file to
 * ApkInstaller. DownloadManager shares one instance per APK URL, so this state is seen by every ad
 * with that URL.
 */
package sdk.ad.action.download;

import android.app.Activity;

import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.core.utils.ZjDspFileProvider;

import java.io.File;
import java.io.IOException;

import app.event.report.EventReporter;
import app.config.AppConfig;
import app.device.InstallHelper;
import app.device.ToastUtils;
import k.i0.c.h.download.FileDownloader;

import org.xutils.ex.HttpException;

public class ApkDownloader implements FileDownloader.DownloadListener {

    // 回调接口
    public interface DownloadListener {
        void onStart(); // 开始下载
        void onDownloadSuccess(File file); // 下载成功
        void onFailure(String errorMessage); // 下载失败
        void onInstallStart(); // 安装开始
    }
    public FileDownloader downloadTask; // 下载任务
    public ZjDspAdItemData adItem; // 广告数据
    /**
     * Set by download() and cleared through setDownloading when storage permission is refused;
     * AppAction reads it before starting a download.
     */
    private boolean isDownloading = false; // 是否正在下载
    /**
     * Cached once true; while it is false, isApkReady looks on disk again.
     */
    private boolean apkReady = false; // APK 是否已准备好
    public DownloadListener listener;

    public ApkDownloader(ZjDspAdItemData adItem) {
        this.adItem = adItem;
    }


    // 按下载目录和文件名创建下载任务并开始下载
    private void startTask() {
        // The task is built once and reused, so later calls run download() again with the same URL
        // and path.
        if (downloadTask == null) {
            String filePath = resolveApkPath();
            if (filePath == null) {
                // A file name that resolves outside the download directory goes through the normal
                // failure path with a null exception, so the listener receives 'invalid apk file
                // name'.
                onError(null, "invalid apk file name");
                return;
            }
            downloadTask = new FileDownloader(adItem.adAction.apk_url, filePath, this);
        }
        downloadTask.download();
    }

    // 下载目录下的 APK 文件路径，文件名不在下载目录内时返回 null
    private String resolveApkPath() {
        String dir = String.valueOf(ZjDspFileProvider.getDownloadDir(null));
        String filePath = dir + "/" + adItem.adAction.apk_file_name;
        try {
            String basePath = new File(dir).getCanonicalPath();
            String targetPath = new File(filePath).getCanonicalPath();
            // Canonical paths resolve '..' and links, and the trailing separator keeps a sibling
            // such as /d/dl2 from matching /d/dl. For example, '../x.apk' under /d/dl resolves to
            // /d/x.apk and is rejected, while 'a.apk' gives /d/dl/a.apk and passes.
            if (targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
                return filePath;
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    // 下载回调
    @Override
    public void onStart() {
        if (listener != null){
            listener.onStart();
        }
        EventReporter.sendEvent(adItem, "EVENT_DOWNLOAD_START","onStart");
        ToastUtils.showToast("开始下载");
    }
    @Override
    public void onProgress(long current, long total, boolean isDownloading) {
    }
    // 下载成功
    @Override
    public void onSuccess(File file) {
        if (listener !=null){
            listener.onDownloadSuccess(file);
        }
        EventReporter.sendEvent(adItem, "EVENT_DOWNLOAD_SUCCESS","onSuccess");

        // A null file still reports success to the listener and the event log, but it leaves
        // apkReady unchanged and installs nothing.
        if(file!=null){
            apkReady = true;
            installApk(file);
        }
    }

    public boolean isFileExists(String filePath) {
        try {
            File file = new File(filePath);
            boolean exists = file.exists();
            if (!exists) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // 下载失败
    @Override
    public void onError(HttpException ex, String errorMessage) {
        if (listener != null){
            listener.onFailure(errorMessage);
        }
        EventReporter.sendEvent(adItem, "EVENT_PAGE_OPEN_FAIL","onFailure:"+ errorMessage);
    }

    // 判断 APK 是否已准备好
    public boolean isApkReady() {
        if (!apkReady) {
            String filePath = resolveApkPath();
            // An APK left in the directory by an earlier download counts as ready when its file
            // still exists.
            apkReady = filePath != null && isFileExists(filePath);
        }
        return apkReady;
    }

    // 安装 APK
    public void installApk(File file) {
        // Passing null rebuilds the file from the ad's file name; AppAction uses this to install
        // an APK found on disk.
        if (file == null) {
            String filePath = resolveApkPath();
            if (filePath != null) {
                file = new File(filePath);
            }
        }
        if (file != null && file.exists()) {
            ApkInstaller.install(AppConfig.context, adItem, file);
            if (listener != null){
                listener.onInstallStart();
            }
        } else {
            // A missing file drops the cached flag so that the next isApkReady checks the disk
            // again.
            apkReady = false;
        }
    }

    // 是否正在下载
    public boolean isDownloading() {
        return isDownloading;
    }

    // 启动下载
    public void download(Activity activity) {
        isDownloading = true;
        // Permission is checked against the application context. On refusal, the busy flag is
        // cleared and a failure event is sent, with no listener callback.
        InstallHelper.checkStoragePermission(AppConfig.context, new InstallHelper.InstallCallback() {
            @Override
            public void onResult(boolean canInstall) {
                if (canInstall) {
                    startDownload(ApkDownloader.this);
                } else {
                    setDownloading(ApkDownloader.this,false);
                    EventReporter.sendEvent(adItem, "EVENT_DOWNLOAD_FAIL","onFailure:NoStoragePermission");
                }
            }
        });
    }

    ///////////常用工具//////////////
    public static void startDownload(ApkDownloader dc) {
        // These helpers are static so the anonymous permission callback can reach the private
        // startTask and isDownloading; setDownloading returns the value it stored.
        dc.startTask();
    }

    public static boolean setDownloading(ApkDownloader dc,boolean downloading) {
        dc.isDownloading = downloading;
        return downloading;
    }

}
