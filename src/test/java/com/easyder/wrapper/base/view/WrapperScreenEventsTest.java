/*
 * Builds an activity that loads a subscribing fragment as its root and adds a plain fragment with
 * no @Subscribe methods. It then posts String events on the default EventBus and checks delivery
 * and unregistration through destroy. Both the activity and its tab record the events they
 * receive, so one post shows that each was registered. Adding PlainFragment shows that a screen
 * without subscriber methods is created without failing, which EventBus registration would do for
 * such a class.
 */
package com.easyder.wrapper.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import me.winds.widget.usage.TitleView;

/**
 * Screens with @Subscribe methods get the app's EventBus events while they live (as MainActivity
 * and the tabs expect); screens without any are left alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WrapperScreenEventsTest {

    public static class ListeningFragment extends WrapperFragment {
        final List<String> events = new ArrayList<>();

        @Override
        public int getViewLayout() {
            return android.R.layout.simple_list_item_1;
        }

        /**
         * MAIN thread mode delivers on the main looper, so the test idles the looper after each
         * post before reading events.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(String event) {
            events.add(event);
        }
    }

    public static class PlainFragment extends WrapperFragment {
        @Override
        public int getViewLayout() {
            return android.R.layout.simple_list_item_1;
        }
    }

    public static class ListeningActivity extends WrapperActivity {
        final List<String> events = new ArrayList<>();
        final ListeningFragment tab = new ListeningFragment();

        @Override
        public int getViewLayout() {
            return android.R.layout.activity_list_item;
        }

        @Override
        public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
            loadRootFragment(android.R.id.content, tab, false, false);
            // Added without a container under the tag "plain"; its only role is to be created
            // while having no subscriber methods.
            getSupportFragmentManager().beginTransaction().add(new PlainFragment(), "plain").commit();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(String event) {
            events.add(event);
        }
    }

    @Test
    public void screenAndTabGetEventsUntilDestroyed() {
        ActivityController<ListeningActivity> controller = Robolectric.buildActivity(ListeningActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ListeningActivity activity = controller.get();

        EventBus.getDefault().post("im connected");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[im connected]", activity.events.toString());
        assertEquals("[im connected]", activity.tab.events.toString());
        assertTrue(EventBus.getDefault().isRegistered(activity));

        // Walking the controller through pause, stop and destroy is what must unregister both the
        // activity and its tab.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(EventBus.getDefault().isRegistered(activity));
        assertFalse(EventBus.getDefault().isRegistered(activity.tab));
        EventBus.getDefault().post("later");
        shadowOf(Looper.getMainLooper()).idle();
        // The count stays at one because the later post finds no registered activity.
        assertEquals(1, activity.events.size());
    }
}
