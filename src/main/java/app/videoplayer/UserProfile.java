/*
 * A plain holder of two public string fields, with no checks of its own.
 */
package app.videoplayer;

/**
 * The logged-in user's avatar and nick name, as the video layer reads them through
 * ActivityLauncher.getUserProfile().
 */
public class UserProfile {

    public String avatar;
    public String nickName;
}
