/*
 * Adds an application context, taken from the given context, to the inherited call counters, so
 * holding it keeps no activity alive.
 */
package app.http.client;

import android.content.Context;

/**
 * The call counter bound to the application context it was created with.
 */
public class AndroidEventListener extends DefaultEventListener {

    private final Context context;

    public AndroidEventListener(Context context) {
        this.context = context.getApplicationContext();
    }
}
