/*
 * Checks that the manifest's Application is WrapperApplication and that both static accessors
 * return that same object. It then checks that the push device token held in a static field
 * matches the copy stored in MMKV under "deviceToken".
 */
package com.zallenex.zallenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest's Application starts: the app context is set and the push device token it
 * registers for ends up in the store.
 */
@RunWith(RobolectricTestRunner.class)
public class WrapperApplicationTest {

    @Test
    public void manifestApplicationStartsAndKeepsThePushToken() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof WrapperApplication);
        assertSame(app, WrapperApplication.getApp());
        assertSame(app, WrapperApplication.getInstance());

        // The token arrives through posted work, so the looper must be drained before the field
        // and the stored value can be compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(WrapperApplication.deviceToken);
        assertEquals(WrapperApplication.deviceToken, WrapperApplication.getMmkv().decodeString("deviceToken"));
    }
}
