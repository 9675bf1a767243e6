/*
 * Resets static fields of libraries and ad classes through reflection, looking each one up by
 * name. A class or field that is not found throws, and the run fails with an AssertionError
 * instead of skipping the reset. The double-tap guard is reset on every setup; everything after it
 * is reset only once a main looper exists.
 */
package testsupport;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

/**
 * Runs before each test (Robolectric plugin, see META-INF/services): clears what screens of an
 * earlier test leave in process-wide state. ButterKnife's click debounce re-enables clicks through a
 * main-looper message that the looper reset drops, and screens left open stay on the EventBus; the
 * picture selector's double-tap guard is cleared too. The ad layers keep their start in singletons
 * (the mediation's slot list, the own ad platform's init, which holds the application of the test
 * that started it) and the own platform's app downloads by URL: each test starts them afresh, as an
 * app start does.
 */
public class ScreenStateReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            // the picture selector's double-tap guard measures from its last tap on the test clock,
            // which starts near 0 in each test
            Field lastTap = Class.forName("com.luck.picture.lib.utils.DoubleUtils").getDeclaredField("lastClickTime");
            lastTap.setAccessible(true);
            // Half of Long.MIN_VALUE lies far in the past, yet a small current time minus it still
            // fits in a long, whereas subtracting MIN_VALUE itself would wrap.
            lastTap.set(null, Long.MIN_VALUE / 2);
            if (Looper.getMainLooper() == null) {
                return; // the first test of the run: nothing ran before it
            }
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            // Forces the debounce flag back on, because the message that would have re-enabled it
            // was dropped.
            enabled.set(null, true);

            EventBus bus = EventBus.getDefault();
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            // The keys are copied first because unregister changes the map being iterated. Only
            // activities and fragments are removed; other subscribers stay registered.
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(bus)).keySet())) {
                if (subscriber instanceof Activity || subscriber instanceof Fragment) {
                    bus.unregister(subscriber);
                }
            }

            // Each class named here must have a static field called instance. Setting it to null
            // drops the object the last test built.
            for (String singleton : new String[]{"com.zj.eltaro.core.config.EltaRoConfig", "app.init.SdkInitManager",
                    "sdk.ad.action.download.DownloadManager"}) {
                Field instance = Class.forName(singleton).getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            Field platforms = Class.forName("lib.ads.sdk.init.SdkInit").getDeclaredField("started");
            platforms.setAccessible(true);
            ((java.util.Set<?>) platforms.get(null)).clear();
            Field tracker = Class.forName("sdk.ad.action.SdkBootstrap").getDeclaredField("started");
            tracker.setAccessible(true);
            // Set back to false, its value before any start.
            tracker.set(null, false);
        } catch (ReflectiveOperationException e) {
            // Any missing class or field stops the run here instead of leaving state from the
            // earlier test behind.
            throw new AssertionError(e);
        }
    }
}
