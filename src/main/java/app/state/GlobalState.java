/*
 * Process-wide static holder for a shared downloader and an initialization flag; reset restores
 * both to their defaults.
 */
package app.state;

public class GlobalState {

    public static com.baidu.mobads.g.g_2 downloader = null;
    public static Boolean initialized = Boolean.FALSE;

    public static void reset() {

        downloader = null;
        initialized = Boolean.FALSE;
    }
}
