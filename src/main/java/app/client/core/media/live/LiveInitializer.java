/*
 * The static flag makes every call after the first return at once.
 */
package app.client.core.media.live;

/**
 * Start hook of the live module, called once from the Application after the live licence is set.
 */
public class LiveInitializer {

    private static boolean initialized;

    public static void init() {
        if (initialized) {
            return;
        }
        initialized = true;
    }
}
