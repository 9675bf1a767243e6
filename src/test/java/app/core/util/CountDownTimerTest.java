/*
 * Drives a CountDownTimer of 3000 ms with 1000 ms steps on Robolectric's main looper. A full run
 * ticks at 3000, 2000 and 1000 and then finishes. A second start, cancelled after 1.5 s, keeps
 * only the ticks delivered so far and never finishes. The second part also shows that the same
 * instance can be started again after it has finished.
 */
package app.core.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountDownTimerTest {

    @Test
    public void ticksEachIntervalThenFinishesAndStopsWhenCancelled() {
        // frames that earlier tests' views left scheduled would move the clock between start and the first tick
        ShadowChoreographer.setPaused(true);
        final List<String> events = new ArrayList<>();
        CountDownTimer timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onFinish() {
                events.add("finish");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                events.add(String.valueOf(millisUntilFinished));
            }
        };
        timer.start();
        // Idling 5 s of looper time runs past the 3 s duration, so every tick and the finish are
        // delivered.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("[3000, 2000, 1000, finish]", events.toString());

        events.clear();
        timer.start();
        // By 1500 ms the ticks due at 0 and 1000 ms have run, reporting 3000 and 2000. cancel then
        // stops the tick due at 2000 ms and the finish.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        timer.cancel();
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("[3000, 2000]", events.toString());
    }
}
