/*
 * Keeps a process-wide handle to the Activity that install and app-launch code uses to start
 * intents. setActivity stores it weakly and getActivity returns it. Only when setActivity was
 * never called does it read the framework's private activity table by reflection.
 */
package sdk.ad.action;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class ActivityTracker {

    private static ActivityTracker INSTANCE = new ActivityTracker();

    private ActivityTracker() {}


    /**
     * 获取 ActivityTracker 实例
     */
    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    private WeakReference<Activity> activityRef;

    /**
     * The reflective fallback runs only while the reference field is null. After setActivity, a
     * collected Activity makes this return null instead.
     */
    public Activity getActivity() {
        return activityRef != null
            ? activityRef.get()
            : findResumedActivity();
    }

    public void setActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }


    /**
     * 通过反射获取当前应用中未暂停的 Activity
     */
    private Activity findResumedActivity() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            // Walks the activity records held by the current ActivityThread and returns the first
            // one whose paused flag is false. If several are resumed, map iteration order decides
            // which one is returned.
            for (Object activityRecord : ((Map) activitiesField.get(activityThread)).values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Reached when no record is unpaused or when a reflection step failed and was printed;
        // callers get null in both cases.
        return null;
    }
}
