/*
 * Checks the city picker against the shared backend. Before each test, setUp clears the stored
 * city name and the city history in MMKV, so only the test's own tap can fill them. The test opens
 * the picker, waits for the list to show the row containing 北京, and taps it. It then checks that
 * the picker finishes with result code 20 and that the name, the code 110100 and a history entry
 * containing that code are stored.
 */
package com.zallenex.zallenex.module.home;

import static com.zallenex.zallenex.module.home.HomeNewsTest.await;
import static com.zallenex.zallenex.module.home.HomeNewsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.home.ui.SelectedCityActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import testsupport.Start;

/** Picking the city of the same-city videos from the backend's city list. */
@RunWith(RobolectricTestRunner.class)
public class SelectedCityActivityTest {

    /**
     * Filled once from Backend.shared() before any test in the class and reused by every setUp.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.shared();
    }

    @Before
    public void setUp() {
        Start.afterSplash(backend);
        // Emptying both keys means the later contains("110100") and the name assertion can only
        // pass on what this tap wrote.
        WrapperApplication.getMmkv().encode("history_access_city", "");
        WrapperApplication.getMmkv().encode("this_address_name", "");
    }

    @Test
    public void pickedCityIsKeptAndReported() {
        SelectedCityActivity picker = Robolectric.buildActivity(SelectedCityActivity.class,
                SelectedCityActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = picker.findViewById(R.id.mRecyclerView);
        // The list fills asynchronously, so the rows are polled until one of them carries the
        // city's text.
        await(() -> texts(list).contains("北京"));

        View beijing = null;
        // Only attached children are scanned, so the city's row must be laid out; if several rows
        // match, the last one is kept.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("北京")) {
                beijing = list.getChildAt(i);
            }
        }
        beijing.performClick();

        assertTrue(picker.isFinishing());
        // The exact code the picker sets is pinned, so a caller expecting it would notice a
        // change.
        assertEquals(20, shadowOf(picker).getResultCode());
        assertEquals("北京", WrapperApplication.getMmkv().decodeString("this_address_name"));
        assertEquals("110100", WrapperApplication.getMmkv().decodeString("this_address_code"));
        assertTrue(WrapperApplication.getMmkv().decodeString("history_access_city").contains("110100"));
    }
}
