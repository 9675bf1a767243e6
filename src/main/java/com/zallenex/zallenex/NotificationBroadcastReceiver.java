package com.zallenex.zallenex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.image.k_2;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String text = "点击了通知栏2"+intent.getStringExtra("aa");

        // The launch intent is started only when all three k_2 checks on the context agree.
        if(k_2.a(context	, context.getPackageName())
                && !k_2.O(context)
                && !k_2.Q(context)){
            
            // getLaunchIntentForPackage returns null if the package has no launcher activity,
            // which would make the next line throw.
            Intent intent1 = context.getPackageManager().getLaunchIntentForPackage("com.zallenex.zallenex");
            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver context is not an Activity.
            intent1.setFlags( Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);

        }
    }
}
