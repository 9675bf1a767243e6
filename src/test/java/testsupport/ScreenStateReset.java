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
 * picture selector's double-tap guard is cleared too.
 */
public class ScreenStateReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            // the picture selector's double-tap guard measures from its last tap on the test clock,
            // which starts near 0 in each test
            Field lastTap = Class.forName("com.luck.picture.lib.utils.DoubleUtils").getDeclaredField("lastClickTime");
            lastTap.setAccessible(true);
            lastTap.set(null, Long.MIN_VALUE / 2);
            if (Looper.getMainLooper() == null) {
                return; // the first test of the run: nothing ran before it
            }
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);

            EventBus bus = EventBus.getDefault();
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(bus)).keySet())) {
                if (subscriber instanceof Activity || subscriber instanceof Fragment) {
                    bus.unregister(subscriber);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
