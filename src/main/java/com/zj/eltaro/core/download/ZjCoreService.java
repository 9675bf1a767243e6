/*
 * Runs as an unbound service that takes an APK URL and file name from its start intent and
 * downloads the file into the app's download directory through UpdateTask. Names that would
 * resolve outside that directory are rejected before any task starts. UpdateTask reports back
 * through the Callback methods, and on success the service stops itself and opens an install
 * screen for the saved file.
 */
package com.zj.eltaro.core.download;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Debug;
import android.os.IBinder;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;

import com.zj.zjdsp.core.utils.ZjDspFileProvider;
import sdk.ad.action.download.ApkInstaller;
import lib.sdk.core.download.task.UpdateTask;

public class ZjCoreService extends Service implements UpdateTask.Callback
{
    private final int notificationId = 0x0001_0000;
    private NotificationManager notificationManager = null;
    private String downloadPath = "";

    @Override
    public void onCreate()
    {
        // It waits for the debugger only when the app is debuggable and a debugger is already
        // attached.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 && Debug.isDebuggerConnected())
        {
            Debug.waitForDebugger();
        }
        super.onCreate();
        // downloadPath is set here, before any start command uses it for the check and the task.
        downloadPath = ZjDspFileProvider.getDownloadDir(getApplicationContext());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        System.out.println("ZjCoreService:onStartCommand");
        // The system can restart a killed service with a null intent, and then there is nothing to
        // download.
        if (intent == null)
        {
            return super.onStartCommand(intent, flags, startId);
        }
        String apk_url = intent.getStringExtra("apk_url");
        String apk_name = intent.getStringExtra("apk_name");

        // A null apk_name skips the check and goes to UpdateTask unchanged.
        if (apk_name != null && !isInsideDownloadPath(apk_name))
        {
            return super.onStartCommand(intent, flags, startId);
        }

        UpdateTask updateTask = new UpdateTask(ZjCoreService.this, apk_url, apk_name, downloadPath);
        updateTask.execute();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * With downloadPath "/d", the name "a.apk" resolves to parent "/d" and passes, while
     * "../x.apk" resolves to "/x.apk", whose parents "/" and then null never equal "/d", so it
     * fails.
     */
    private boolean isInsideDownloadPath(String name)
    {
        try
        {
            File base = new File(downloadPath).getCanonicalFile();
            File parent = new File(base, name).getCanonicalFile().getParentFile();
            while (parent != null)
            {
                if (parent.equals(base))
                {
                    return true;
                }
                parent = parent.getParentFile();
            }
            return false;
        }
        catch (IOException e)
        {
            // If canonicalizing the path fails, the name counts as outside the directory.
            return false;
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        stopSelf();
    }

    @Override
    public void downloadFailure(String strMsg)
    {
        if (notificationManager != null)
        {
            notificationManager.cancel(notificationId);
        }
    }

    @Override
    public void downloadSucceed(String apkLocalPath)
    {
        System.out.println("文件下载完成");
        // A Service context has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        Intent intent = ApkInstaller.buildInstallIntentFromPath(apkLocalPath).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        stopSelf();
        startActivity(intent);
    }
}
