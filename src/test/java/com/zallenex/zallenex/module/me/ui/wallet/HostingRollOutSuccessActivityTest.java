/*
 * Opens HostingRollOutSuccessActivity through its own getIntent with a plain Application. It
 * checks the title text and the Back entry in the title bar, that a presenter is attached, and
 * that tapping the return-to-wallet control finishes the screen.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.home.HomeNewsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A screen on the Wrapper base classes, opened the way the roll-out screen opens it: its layout
 * sits under the title bar with its title, its presenter is attached, and "return to wallet"
 * closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HostingRollOutSuccessActivityTest {

    @Test
    public void opensUnderItsTitleAndReturnCloses() {
        Intent intent = HostingRollOutSuccessActivity.getIntent(RuntimeEnvironment.getApplication());
        // setup() runs the activity through create, start and resume, so the title and presenter
        // are in place before the checks.
        HostingRollOutSuccessActivity activity = Robolectric.buildActivity(HostingRollOutSuccessActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.s_roll_out), activity.titleView.titleText.getText().toString());
        // HomeNewsTest.texts collects the title bar's texts, and one of them must be "Back".
        assertTrue(HomeNewsTest.texts(activity.titleView).contains("Back"));
        assertNotNull(activity.presenter);
        assertTrue(activity.presenter.isViewAttached());
        assertFalse(activity.isFinishing());

        // The screen is not finishing before the tap, so the finish below comes from the tap
        // itself.
        activity.findViewById(R.id.tv_return_wallet).performClick();
        assertTrue(activity.isFinishing());
    }
}
