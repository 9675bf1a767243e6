/*
 * Reads the plugin version from AppConfig on each call, uncached.
 */
package app.dsp.plugin;

import app.config.AppConfig;

/**
 * Version of the ad plugin, sent as sdk_ver.
 */
public class SdkVersion {
    public static String getVersion() {
        return AppConfig.pluginVersion;
    }
}
