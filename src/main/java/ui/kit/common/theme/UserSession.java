/*
 * setUserId turns null into the empty string, so userId is never null.
 */
package ui.kit.common.theme;

/**
 * The id of the user signed in to this process ("" when none), set by the application whenever
 * the member changes.
 */
public class UserSession {

    private static String userId = "";

    public static void setUserId(String id) {
        userId = id != null ? id : "";
    }
}
