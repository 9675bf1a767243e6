/*
 * Builds MainActivity and its two other variants with Robolectric after Start.afterSplash has set
 * up state from the backend, with no member logged in. The tests cover the tabs, the home layout,
 * the update dialog, the redirect to login, the kicked-offline flow and the red-envelope badge.
 * They also check that the network receiver is removed on destroy. Tests that change backend
 * configs restore them in finally, because the same Backend instance serves every test in the
 * class.
 */
package com.zallenex.zallenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.await;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.easyder.wrapper.vo.ConfigsVo;
import com.zallenex.zallenex.module.home.HomeFragment;
import com.zallenex.zallenex.module.home.HomeFragmentV1;
import com.zallenex.zallenex.module.home.ui.HeadlinesFragment;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import lib.app.core.event.im.ImEvent;
import testsupport.Start;

/**
 * The main screen after the splash: five tabs over the pager, home first; the tabs that need a
 * login send a logged-out user to the login screen; a newer app version is offered for download.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.shared();
    }

    @Before
    public void configsAsTheSplashLeftThem() {
        // Runs before each test, so every screen starts from the configs the splash would have
        // stored and from a logged-out state.
        Start.afterSplash(backend);
        WrapperApplication.saveMemberInfo(null);
    }

    @Test
    public void opensOnHomeWithFiveTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(5, main.mTabBar.getCount());
        // The pager starts on item 0, the home tab.
        assertEquals(0, main.mViewPager.getCurrentItem());
        // the home tab is the home screen of the configured mode (HomeFragment.newInstance)
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getClass().getSimpleName().startsWith("HomeFragment") && f.isVisible()));
        // the home's pager gets the screen: the map fragment, there only for the location, takes none, the bars one row
        HomeFragmentV1 home = find(main, HomeFragmentV1.class);
        // A zero-height map fragment and a pager taller than half the home view together show that
        // the pager took the screen's room.
        assertEquals(0, home.getView().findViewById(R.id.map_frag).getHeight());
        assertTrue(home.mViewPager.getHeight() * 2 > home.getView().getHeight());
    }

    @Test
    public void anOptionalUpdateIsOfferedWithItsTexts() {
        // This configs object is backend state, so the changes below affect every later configs
        // request until finally restores them.
        JSONObject configs = backend.stateObject("configs");
        Object version = configs.get("android_app_version");
        // A version number of 17100 is expected to count as newer than the app, so the optional
        // update dialog appears.
        configs.put("android_app_version", 17100);
        configs.put("android_app_download_url", "https://app.example/app.apk");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The dialog appears only after the configs request returns, so the test waits for its
            // title view.
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_up_title) != null);
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals("New version available", ((TextView) update.findViewById(R.id.tv_up_title)).getText().toString());
            assertTrue(((TextView) update.findViewById(R.id.tv_up_text)).getText().length() > 0);
            assertEquals("Update", ((TextView) update.findViewById(R.id.tv_confirm)).getText().toString());

            // Confirming must start an ACTION_VIEW intent on the download url.
            update.findViewById(R.id.tv_confirm).performClick();
            Intent download = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals("https://app.example/app.apk", download.getDataString());
        } finally {
            configs.put("android_app_version", version);
            configs.put("android_app_download_url", "");
        }
    }

    @Test
    public void imTabAsksALoggedOutUserToLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared so that the next started activity can only come from the tab tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // Item 1 is the IM tab. For a logged-out user, tapping it starts LoginActivity and leaves
        // the pager on item 0.
        main.mTabBar.getItem(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, main.mViewPager.getCurrentItem());
    }

    /** Logged in elsewhere (the IM SDK's kicked-offline event): the push token is cleared and the main screen reopens asking to log in again. */
    @Test
    public void loggedInElsewhereAsksToLogInAgain() {
        Start.logIn(backend, "36001", "13960000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // ImEvent(3) is posted as the kicked-offline event. The screen must then start a new
        // MainActivity intent whose type extra is 3.
        EventBus.getDefault().post(new ImEvent(3));
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(3, again.getIntExtra("type", 0));
        // That intent is used to build a fresh MainActivity, which is expected to show the
        // log-in-again prompt.
        Robolectric.buildActivity(MainActivity.class, again).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // Picks the showing dialog that has a prompt view, since other dialogs may already be on
        // Robolectric's shown list.
        Dialog kicked = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.dialog_prompt) != null).findFirst().get();
        assertEquals("Your account was logged in on another device. Log in again?",
                ((TextView) kicked.findViewById(R.id.dialog_prompt)).getText().toString());
        kicked.findViewById(R.id.tv_determine).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The user's push token in backend state must now be blank.
        assertEquals("", backend.stateObject("um_tokens").getString("36001"));
    }

    /** With video ads on, the headlines home (mode 1) and the plain home (mode 4) run the red-envelope badge. */
    @Test
    public void homeScreensRunTheRedEnvelopeBadgeWithVideoAdsOn() {
        // Precondition from the splash configs: video ads are on (value 1).
        assertEquals(1, WrapperApplication.getConfigs().ad_app_video_status);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HeadlinesFragment headlines = find(main, HeadlinesFragment.class);
        assertEquals(View.VISIBLE, headlines.rlRed.getVisibility());
        assertTrue(((AnimationDrawable) headlines.ivRedImg.getBackground()).isRunning());

        ConfigsVo plainHome = WrapperApplication.getConfigs();
        // Mode 4 selects the plain HomeFragment. Saving it before building a new MainActivity
        // makes that build use it.
        plainHome.app_home_mode = 4;
        WrapperApplication.saveConfigs(plainHome);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = find(main, HomeFragment.class);
        assertEquals(View.VISIBLE, home.rlRed.getVisibility());
        assertTrue(((AnimationDrawable) home.ivRedImg.getBackground()).isRunning());
    }

    private static <T extends androidx.fragment.app.Fragment> T find(MainActivity main, Class<T> type) {
        // Delegates to HomeNewsTest.find, which searches the fragment manager and each added
        // fragment's child managers for an added fragment of the type, returning null if none
        // matches.
        return com.zallenex.zallenex.module.home.HomeNewsTest.find(main.getSupportFragmentManager(), type);
    }

    @Test
    public void theThirdMainScreenStopsListeningForTheNetworkOnceClosed() {
        assertStopsListeningForTheNetworkOnceClosed(MainActivityV3.class);
    }

    @Test
    public void theMainScreenStopsListeningForTheNetworkOnceClosed() {
        assertStopsListeningForTheNetworkOnceClosed(MainActivity.class);
    }

    @Test
    public void theSecondMainScreenStopsListeningForTheNetworkOnceClosed() {
        assertStopsListeningForTheNetworkOnceClosed(MainActivityV2.class);
    }

    /** Opens the main screen, closes it, and sees no receiver left for network changes. */
    private static void assertStopsListeningForTheNetworkOnceClosed(Class<? extends android.app.Activity> screen) {
        // setup runs create, start and resume, so any receiver the screen registers is in place
        // before the lifecycle is walked down to destroy.
        ActivityController<? extends android.app.Activity> main = Robolectric.buildActivity(screen).setup();
        shadowOf(Looper.getMainLooper()).idle();

        main.pause().stop().destroy();
        // An empty receiver list for CONNECTIVITY_ACTION after destroy means the screen left no
        // network receiver registered.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
    }
}
