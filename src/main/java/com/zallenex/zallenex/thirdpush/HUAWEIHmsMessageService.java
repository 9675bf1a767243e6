/*
 * Sets the launcher icon's unread badge on Huawei and Honor devices through the launcher's own
 * content provider. The one static method needs no setup: it checks the manufacturer, resolves the
 * app's launch activity, and sends the package, that activity's class and the count in a single
 * change_badge call.
 */
package com.zallenex.zallenex.thirdpush;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

/**
 * Huawei push side of offline push: here only the launcher badge, which the Application updates
 * with the IM unread total while the app is in the background.
 */
public class HUAWEIHmsMessageService {

    private static final Uri BADGE_URI = Uri.parse("content://com.huawei.android.launcher.settings/badge/");

    /**
     * Sets the unread count on the launcher icon; only Huawei/Honor launchers have this provider.
     */
    public static void updateBadge(Context context, int number) {
        if (context == null || !("huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER))) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch activity there is no class for the badge to attach to, so nothing is
        // sent.
        if (launch == null || launch.getComponent() == null) {
            return;
        }
        Bundle extra = new Bundle();
        extra.putString("package", context.getPackageName());
        extra.putString("class", launch.getComponent().getClassName());
        extra.putInt("badgenumber", number);
        try {
            context.getContentResolver().call(BADGE_URI, "change_badge", null, extra);
        } catch (Exception e) {
            // launcher without the badge provider
        }
    }
}
