/*
 * Single shared instance whose context is read from AppConfig on each call and never cached, so it
 * returns whatever the SDK last stored.
 */
package app.dsp.plugin;

import android.content.Context;

import app.config.AppConfig;

/**
 * Gives the ad plugin the app context set at SDK start (AppConfig.context).
 */
public final class AppProvider {

    private static final AppProvider INSTANCE = new AppProvider();

    private AppProvider() {
    }

    public static AppProvider getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppConfig.context;
    }
}
