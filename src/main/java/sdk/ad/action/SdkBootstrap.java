/*
 * Registers one activity lifecycle listener per process, which hands each resumed activity to
 * ActivityTracker. The tracker therefore holds the activity most recently brought to the front
 * until another one resumes.
 */
package sdk.ad.action;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Starts the ad actions: keeps ActivityTracker on the activity in front, so click actions can
 * open pages and dialogs from it.
 */
public class SdkBootstrap {

    /**
     * Set once under the class lock, so later init calls return without registering a second
     * listener.
     */
    private static boolean started;

    public static synchronized void init(Application application) {
        // A null application returns before started is set, so a later call with a real
        // application still registers.
        if (started || application == null) {
            return;
        }
        started = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityTracker.getInstance().setActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
