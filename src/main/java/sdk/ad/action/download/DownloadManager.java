/*
 * Keeps one ApkDownloader per APK URL in a process-wide singleton, so ad items that point at the
 * same APK share download state. getOrCreateDownloader and cancelDownload look up or drop entries
 * by apk_url. isApkDownloaded checks whether the ad's APK file already sits inside the provider's
 * download directory. The singleton and its map are created lazily on first use.
 */
package sdk.ad.action.download;

import android.text.TextUtils;

import com.zj.zjdsp.adCore.model.ZjDspAdActionData;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.core.utils.ZjDspFileProvider;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class DownloadManager {




    private HashMap<String, ApkDownloader> downloaders;

    // 获取HashMap实例
    private HashMap<String, ApkDownloader> getDownloaders() {
        if (downloaders == null) {
            downloaders = new HashMap<>();
        }
        return downloaders;
    }

    // 通过apkUrl获取或创建ApkDownloader
    public static ApkDownloader getOrCreateDownloader(ZjDspAdItemData adItem) {
        if (adItem == null || adItem.adAction == null || TextUtils.isEmpty(adItem.adAction.apk_url)) {
            return null;
        }
        String apkUrl = adItem.adAction.apk_url;
        DownloadManager manager = getInstance();
        HashMap<String, ApkDownloader> downloaders = manager.getDownloaders();

        // For example, two ad items with the same apk_url get the same ApkDownloader, built from
        // the first item, so that item's data is what the downloader reports in its events.
        if (downloaders.containsKey(apkUrl)) {
            return downloaders.get(apkUrl);
        } else {
            ApkDownloader newDownloader = new ApkDownloader(adItem);
            downloaders.put(apkUrl, newDownloader);
            return newDownloader;
        }
    }

    /**
     * Only forgets the map entry; a running task and any listener on it are left as they are.
     */
    public static void cancelDownload(ZjDspAdItemData adItem) {
        if (adItem == null || adItem.adAction == null || TextUtils.isEmpty(adItem.adAction.apk_url)) {
            return ;
        }
        String apkUrl = adItem.adAction.apk_url;
        DownloadManager manager = getInstance();
        HashMap<String, ApkDownloader> downloaders = manager.getDownloaders();

        if (downloaders.containsKey(apkUrl)) {
            downloaders.remove(apkUrl);
        }
    }


    public static boolean isApkDownloaded(ZjDspAdItemData item) {
        String dir = String.valueOf(ZjDspFileProvider.getDownloadDir(null));
        String filePath = dir+"/"+item.adAction.apk_file_name;
        // A name such as '../a.apk' makes the canonical path leave the directory, so it is
        // rejected before existence is checked.
        if (!isInsideDir(dir, filePath)) {
            return false;
        }
        return fileExists(filePath);
    }

    private static boolean isInsideDir(String dir, String filePath) {
        try {
            String basePath = new File(dir).getCanonicalPath();
            String targetPath = new File(filePath).getCanonicalPath();
            // The separator is appended so that a sibling directory that only shares the prefix
            // does not count as inside.
            return targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean fileExists(String filePath) {
        try {
            File file = new File(filePath);
            boolean exists = file.exists();
            if (!exists) {
                return false;
            }
            return true;
        } catch (Exception e) {
            // Any exception, such as the one new File throws on a null path, is read as not
            // existing.
            return false;
        }
    }



    ////////////单例模式/////////
    private static DownloadManager instance;
    /**
     * Double-checked creation under the class lock; the instance is reached only through these
     * static methods.
     */
    private static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

}
