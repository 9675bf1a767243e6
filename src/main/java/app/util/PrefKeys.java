/*
 * Holds the key names for preference entries: user info, login credentials, room, auto-login and
 * logout flags, icon URL and chat info.
 */
package app.util;

public class PrefKeys {

    public static final String USER_INFO = "userInfo";
    public static final String ACCOUNT = "account";
    public static final String PASSWORD = "password";
    public static final String ROOM = "room";
    public static final String AUTO_LOGIN = "auto_login";
    public static final String LOGOUT = "logout";
    public static final String ICON_URL = "icon_url";
    public static final String CHAT_INFO = "chatInfo";

}
