/*
 * Holds one process-wide colour string. apply replaces it, and every getter returns that same
 * value, so readers see a change on their next read.
 */
package ui.theme.skin.color;

import android.text.TextUtils;

/**
 * The app's theme colour (a "#RRGGBB" string from the configs), set by
 * WrapperApplication.applyAppTheme and read by the screens. The getters are the names the
 * callers use; they all give the theme colour.
 */
public class ThemeColors {

    /**
     * Used until a theme colour has been applied.
     */
    private static final String DEFAULT_COLOR = "#000000";

    private static String themeColor = DEFAULT_COLOR;

    /**
     * Takes the configs' theme colour and tab-bar colours; only the theme colour is read back
     * through this class (the tab bar reads its colours from the configs).
     */
    public static void apply(String appThemeColor, String menuUnSelected, String menuSelected, String menuBg) {
        // A null or empty colour falls back to the default instead of keeping the previous one.
        // Any other string is stored as given, without checking its format.
        themeColor = TextUtils.isEmpty(appThemeColor) ? DEFAULT_COLOR : appThemeColor;
    }

    public static String getThemeColor() {
        return themeColor;
    }

    public static String getPrimaryColor() {
        return themeColor;
    }

    public static String getMainColor() {
        return themeColor;
    }

    public static String getColorHex() {
        return themeColor;
    }

    public static String getColor() {
        return themeColor;
    }
}
