/*
 * Supplies file URIs and storage folders for the SDK's files. getFileUri returns a content URI
 * from this FileProvider on API 24 and above and a plain file URI below. The folder helpers build
 * paths under the root from getSDPath and create any folder that is missing.
 */
package com.zj.zjdsp.core.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

import app.config.AppConfig;
import app.device.AppInfo;

public class ZjDspFileProvider extends FileProvider {
    public static final String StoragePath = "";

    /**
     *  文件的Uri
     */
    public static Uri getFileUri(String filePath){
        return getFileUri(new File(filePath));
    }


    /**
     *  文件的Uri
     */
    public static Uri getFileUri(File file){
        int version_code = Build.VERSION.SDK_INT;
        Uri pathUri = null;
        Context c = AppConfig.context;
        if(version_code >= 24){
            // The authority is the package name plus .ZjDspFileProvider and has to match the
            // provider declared in the manifest, or getUriForFile fails.
            String authority = AppInfo.getPackageName(c)+".ZjDspFileProvider";
            pathUri = FileProvider.getUriForFile(c,authority,file);
        }else{
            pathUri = Uri.fromFile(file);
        }
        return pathUri;
    }

    public static String getDownloadDir(Context c) {
        if(c==null) c=AppConfig.context;
        String relPath = getSDPath(c) + "/Download";
        File fileRel = new File(relPath);
        if (!fileRel.exists()) {
            // mkdir creates only the last folder; this works because getSDPath has already made
            // the root with mkdirs.
            fileRel.mkdir();
        }
        return relPath;
    }

    public static String getSaveDir(Context c,String dirName) {
        String relPath = getSDPath(c)+"/"+dirName;
        File fileRel = new File(relPath);
        if (!fileRel.exists()) {
            fileRel.mkdir();
        }
        return relPath;
    }

    /**
     * 获取sd卡的完整路径
     */
    public static String getSDPath(Context context) {
        String url;
        // isHasSdcard returns false, so the root is always the app's internal files folder and
        // context must be non-null.
        if (isHasSdcard()) {
            url = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            url = context.getFilesDir().getAbsolutePath();
        }
        File file = new File(url);
        if (!file.exists()) {
            file.mkdirs();
        }
        return url;
    }

    private static boolean isHasSdcard() {
        return false;
    }
}
