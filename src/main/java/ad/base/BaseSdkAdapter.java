/*
 * Each platform has one initializer, given a context and its JSON settings. config is public and
 * can be replaced before init, while the context is fixed at construction.
 */
package ad.base;

import android.content.Context;

import org.json.JSONObject;

/**
 * Base of the platform SDK initializers: each reads its settings from config and starts its SDK.
 */
public abstract class BaseSdkAdapter {

    public JSONObject config;
    private final Context context;

    public BaseSdkAdapter(Context context, JSONObject config) {
        this.context = context;
        this.config = config;
    }

    public Context getContext() {
        return context;
    }

    /** Starts the platform SDK; false when the settings are missing or it fails. */
    public abstract boolean init();
}
