/*
 * Wraps Android's version-dependent install flow. It reports through InstallCallback whether this
 * app may request package installs, and it launches the system installer on an APK file. From API
 * 24 the file is shared through a FileProvider whose authority is the package name plus
 * ".fileProvider", with a read-URI grant; below that a plain file Uri is used. Callbacks run
 * synchronously on the calling thread and are skipped when null.
 */
package app.device;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 校验应用安装权限并安装应用
 */
public class InstallHelper {

    /**
     * 校验安装权限
     */
    public static void checkInstallPermission(Context context, InstallCallback callback){

        // canRequestPackageInstalls exists only from API 26. Earlier levels have no per-app
        // install permission, so those levels report true.
        if(Build.VERSION.SDK_INT >= 26){
            boolean b = context.getPackageManager().canRequestPackageInstalls();
            if(b){
                if(callback != null){
                    callback.onResult(true);
                }
            }else{
                if(callback != null){
                    callback.onResult(false);
                }
            }
        }else {
            if(callback != null){
                callback.onResult(true);
            }
        }

    }

    /**
     * 校验是否有存储权限
     */
    public static void checkStoragePermission(Context context, InstallCallback callback) {

        if(Build.VERSION.SDK_INT >= 23) {
            if(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                if (callback != null) {
                    callback.onResult(true);
                }

            } else {

                if (callback != null) {
                    callback.onResult(true);
                }

            }
        } else {
            if (callback != null) {
                callback.onResult(true);
            }
        }

    }

    /**
     * 安装应用
     */
    public static void installApk(Context context,File file){
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        // On API 26 and above, nothing happens when installs are not allowed: no intent is started
        // and nothing is reported. Callers learn the status only through checkInstallPermission.
        if(Build.VERSION.SDK_INT >= 26) {
            boolean installAllowed = context.getPackageManager().canRequestPackageInstalls();
            if(installAllowed) {
                // setFlags replaces every existing flag on the intent with just the read grant.
                installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority must match a provider declared in the manifest. getUriForFile
                // throws IllegalArgumentException when the file lies outside that provider's
                // configured paths.
                Uri contentUri = FileProvider.getUriForFile(context.getApplicationContext(), AppInfo.getPackageName(context) + ".fileProvider", file);
                installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                context.startActivity(installIntent);
            }
        } else {
            Uri apkUri;
            if(Build.VERSION.SDK_INT >= 24) {
                installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                apkUri = FileProvider.getUriForFile(context.getApplicationContext(), AppInfo.getPackageName(context) + ".fileProvider", file);
            } else {
                apkUri = Uri.fromFile(file);
            }
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            context.startActivity(installIntent);
        }

    }

    /**
     * Receives the permission outcome. checkInstallPermission passes false only on API 26 and
     * above when installs are not allowed.
     */
    public static abstract class InstallCallback{
        public abstract void onResult(boolean b);
    }

}
