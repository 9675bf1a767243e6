package com.zallenex.zallenex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.image.AppStateChecks;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String text = "点击了通知栏2"+intent.getStringExtra("aa");

        // The launch intent is started only when the app is installed, not in the foreground and the screen is not locked.
        if(AppStateChecks.isInstalled(context	, context.getPackageName())
                && !AppStateChecks.isForeground(context)
                && !AppStateChecks.isScreenLocked(context)){
            
            // getLaunchIntentForPackage returns null if the package has no launcher activity,
            // which would make the next line throw.
            Intent intent1 = context.getPackageManager().getLaunchIntentForPackage("com.zallenex.zallenex");
            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver context is not an Activity.
            intent1.setFlags( Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);

        }
    }
}
