/*
 * A plain mutable holder with no checks. type is 0, the first platform code, when never set.
 */
package app.base.core;

import android.app.Activity;

/**
 * What to share and where: type is the platform code (0 WeChat chat, 1 WeChat moments, 2 QQ,
 * 3 QZone) read by ActivityLauncher.shareToPlatform.
 */
public class ShareParams {
    public Activity activity;
    public String shareUrl;
    public String title;
    public String imageUrl;
    public String description;
    public int type;
}
