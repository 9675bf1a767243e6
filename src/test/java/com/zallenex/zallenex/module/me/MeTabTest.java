/*
 * Checks the me tab of the main screen for a signed-in user: its header, each row's label and the
 * screen it starts, reaching the last row by scrolling, the real-name fee that Alipay leaves
 * unpaid, logging out, and switching language. openMeTab runs before each test and sets backend,
 * main and me. Tests read started intents through shadowOf on the application and build them with
 * next(). The language test restores the locale, the resources' configuration and the saved choice
 * in finally, because these outlive the test.
 */
package com.zallenex.zallenex.module.me;

import static com.zallenex.zallenex.module.me.MeTestSupport.await;
import static com.zallenex.zallenex.module.me.MeTestSupport.click;
import static com.zallenex.zallenex.module.me.MeTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;

import com.zallenex.zallenex.MainActivity;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.home.HomeNewsTest;
import com.zallenex.zallenex.module.me.ui.CollectActivity;
import com.zallenex.zallenex.module.me.ui.MessageActivity;
import com.zallenex.zallenex.module.me.ui.PersonalInformationActivity;
import com.zallenex.zallenex.module.me.ui.QrMeActivity;
import com.zallenex.zallenex.module.me.ui.RealActivity;
import com.zallenex.zallenex.module.me.ui.SelectedLanguageActivity;
import com.zallenex.zallenex.module.me.ui.SettingActivity;
import com.zallenex.zallenex.module.me.ui.ShippingAddressActivity;
import com.zallenex.zallenex.module.me.ui.UserHomeActivity;
import com.zallenex.zallenex.module.me.ui.wallet.InvitationActivity;
import com.zallenex.zallenex.module.me.ui.wallet.PayTypeActivityV2;
import com.zallenex.zallenex.module.me.ui.wallet.WalletActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import app.image.ResourceUtils;
import backend.Backend;
import testsupport.Finger;

/**
 * The me tab of the main screen: the logged-in user, the paid real-name check, and logging out
 * from the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    private Backend backend;
    private MainActivity main;
    private MeFragment me;

    @Before
    public void openMeTab() {
        backend = MeTestSupport.backend();
        MeTestSupport.signIn(backend, "13900000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the work posted during setup before the tab is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // Item 4 of the tab bar is the me tab, and showsTheLoggedInUser checks that the pager
        // moved to page 4.
        main.mTabBar.getItem(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found by type only after the pager has created it. get() throws if it is
        // not there.
        me = (MeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get();
    }

    @Test
    public void showsTheLoggedInUser() {
        assertEquals(4, main.mViewPager.getCurrentItem());
        assertEquals(View.VISIBLE, me.rlLoggin.getVisibility());
        assertEquals(View.GONE, me.rlNotLoggedIn.getVisibility());
        // signIn("13900000001") sets nick_name to "user" plus the last four digits, which is
        // "user0001". It sets app_number to "4" plus the last five, which is "400001", and the id
        // line must contain that.
        assertEquals("user0001", me.tvUserName.getText().toString());
        assertTrue(me.tvUserId.getText().toString().contains("400001"));
    }

    @Test
    public void eachRowNamesTheScreenItsTapOpens() {
        // Each row holds a view id, the text that view must show, and the activity class its click
        // must start.
        Object[][] rows = {
                {R.id.ll_wallet, "Wallet", WalletActivity.class},
                {R.id.ll_invitation, "Invite friends", InvitationActivity.class},
                {R.id.ll_address, "Shipping address", ShippingAddressActivity.class},
                {R.id.ll_collect, "Favourites", CollectActivity.class},
                {R.id.ll_personalIn_formation, "Edit profile", PersonalInformationActivity.class},
                {R.id.ll_setting, "Settings", SettingActivity.class},
                {R.id.ll_works, "My works", UserHomeActivity.class},
                {R.id.ll_msg, "New message notifications", MessageActivity.class},
                {R.id.ll_language, "Language settings", SelectedLanguageActivity.class},
                {R.id.iv_me_qr, "My QR code", QrMeActivity.class}};
        // Earlier started intents are cleared, so each getNextStartedActivity in the loop reads
        // the intent that row's click started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        for (Object[] row : rows) {
            View view = me.getView().findViewById((int) row[0]);
            assertTrue(row[1].toString(), HomeNewsTest.texts(view).contains(row[1]));
            view.performClick();
            // Idling makes anything the click posted run before the started intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<?>) row[2]).getName(), started.getComponent().getClassName());
        }
        // This row's label is the only thing checked here. Its click starts a screen for a result,
        // which realNameAsksForItsFeeThatAlipayLeavesUnpaid follows.
        assertTrue(HomeNewsTest.texts(me.getView().findViewById(R.id.ll_certification)).contains("Real-name verification"));
    }

    /** On the default screen the rows run past the window: the tab scrolls, and a finger reaches the last row. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLastRowIsReachedByScrolling() {
        // Native graphics gives real sizes, so whether the row lies past the window depends on
        // actual layout.
        View language = me.getView().findViewById(R.id.ll_language);
        // the pager's scroll to the tab runs as the screen draws its frames
        Finger.drawFrames(main);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The row is reached through Finger instead of performClick, so the check depends on the
        // row actually being brought on screen.
        Finger.swipeToAndTap(language);
        assertEquals(SelectedLanguageActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void realNameAsksForItsFeeThatAlipayLeavesUnpaid() {
        ShadowToast.reset();
        me.getView().findViewById(R.id.ll_certification).performClick();
        // The row starts RealActivity for a result, so it is read with the for-result peek and get
        // instead of next().
        await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        // Building from the started intent gives the screen the same extras the tab passed.
        RealActivity real = Robolectric.buildActivity(RealActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        // The button text is set once the fee answer arrives. The exact text carrying 10.00 is
        // waited for.
        await(() -> "支付￥10.00".equals(real.tvStartPay.getText().toString()));
        // verification is open: the screen does not say it is not
        assertFalse(real.findViewById(R.id.tv_did_not_open).isShown());

        click(real, R.id.tv_start_pay);
        PayTypeActivityV2 payType = next(PayTypeActivityV2.class);
        // Three payment options are expected. The list is then laid out so that a view holder
        // exists at position 1.
        await(() -> payType.mRecyclerView.getAdapter().getItemCount() == 3);
        payType.mRecyclerView.layout(0, 0, 1080, 1920);
        // Position 1 is the option whose choice puts "Alipay" on the save button.
        payType.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Alipay", payType.tvSave.getText().toString());
        click(payType, R.id.tv_save);

        // The toast is the only sign of the outcome. The screen stays open, and auth_paid stays
        // false for the account stored under its phone.
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(payType.isFinishing());
        assertFalse(backend.stateObject("users").getJSONObject("13900000001").getBooleanValue("auth_paid"));
    }

    @Test
    public void logOutFromSettings() {
        me.getView().findViewById(R.id.ll_setting).performClick();
        SettingActivity settings = next(SettingActivity.class);
        click(settings, R.id.tv_log_out);
        // The log-out button opens a confirm dialog, and its commit button performs the log-out.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();

        await(settings::isFinishing);
        assertFalse(WrapperApplication.isLoggedIn());
        // The same me fragment switches to the not-logged-in layout without the tab being
        // reopened.
        assertEquals(View.GONE, me.rlLoggin.getVisibility());
        assertEquals(View.VISIBLE, me.rlNotLoggedIn.getVisibility());
        assertTrue(HomeNewsTest.texts(me.rlNotLoggedIn).contains("Log in"));
    }

    @Test
    public void languageChosenIsTheOneTheScreensShow() {
        // Locale.setDefault is global to the JVM, so the starting locale is kept here to be
        // restored in finally.
        Locale before = Locale.getDefault();
        try {
            me.getView().findViewById(R.id.ll_language).performClick();
            SelectedLanguageActivity language = next(SelectedLanguageActivity.class);
            // Laying out the list gives it view holders to click.
            language.mRecyclerView.layout(0, 0, 1080, 1920);

            // Each language click starts a new MainActivity, which is read with next() to check
            // the first tab's label in that language.
            language.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertEquals("首页", next(MainActivity.class).mTabBar.getItem(0).label.getText().toString());
            language.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
            assertEquals("首頁", next(MainActivity.class).mTabBar.getItem(0).label.getText().toString());
        } finally {
            // The saved choice is reset to position 0, so a later test starts from it.
            WrapperApplication.getMmkv().encode("IS_SELECTED_POSITION", 0);
            Locale.setDefault(before);
            // the app's resources as PhoneUtils changed them (ResourceUtils keeps the first test's app)
            Resources resources = ResourceUtils.getContext().getResources();
            // The locale is set back on the configuration of the resources ResourceUtils holds,
            // which may belong to an earlier test's app.
            Configuration config = resources.getConfiguration();
            config.setLocale(before);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }
}
