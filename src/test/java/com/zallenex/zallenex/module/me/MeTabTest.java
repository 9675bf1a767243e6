/*
 * Exercises the fifth tab of MainActivity, the me tab, with one user signed in before each test.
 * openMeTab builds the main screen, taps tab index 4, idles the main looper and finds the
 * MeFragment whose views the tests drive. The tests follow each row to the screen it starts,
 * scroll to the last row with native graphics, delete from the works and likes grids of the user's
 * home page, take the real-name fee into an Alipay payment that fails, log out, and switch
 * language. Tests that add videos or likes, or change the locale, undo those changes in finally
 * blocks so later tests start from the same state.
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

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.zallenex.zallenex.MainActivity;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.home.HomeNewsTest;
import com.zallenex.zallenex.module.me.ui.CollectActivity;
import com.zallenex.zallenex.module.me.ui.MeHomePageFragment;
import com.zallenex.zallenex.module.me.ui.MeLikeFragment;
import com.zallenex.zallenex.module.me.ui.MeWorksFragment;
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
import com.zallenex.zallenex.module.me.vo.VideoListVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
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
    /**
     * The me tab's fragment, found after the tab switch; tests read its views directly.
     */
    private MeFragment me;

    @Before
    public void openMeTab() {
        backend = MeTestSupport.backend();
        MeTestSupport.signIn(backend, "13900000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first idle runs the main screen's posted start-up work before the tab is tapped. The
        // second lets the pager switch and attach the fragment; without it the lookup below finds
        // no MeFragment.
        shadowOf(Looper.getMainLooper()).idle();
        main.mTabBar.getItem(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // get() throws when no MeFragment is attached, so a failed tab switch fails at setup
        // rather than inside a test.
        me = (MeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get();
    }

    @Test
    public void showsTheLoggedInUser() {
        assertEquals(4, main.mViewPager.getCurrentItem());
        assertEquals(View.VISIBLE, me.rlLoggin.getVisibility());
        assertEquals(View.GONE, me.rlNotLoggedIn.getVisibility());
        // The expected name and id are what the backend holds for the phone number signed in
        // during setUp.
        assertEquals("user0001", me.tvUserName.getText().toString());
        assertTrue(me.tvUserId.getText().toString().contains("400001"));
    }

    @Test
    public void eachRowNamesTheScreenItsTapOpens() {
        // Each row holds a view id, a label that the row's texts must contain, and the activity
        // class its tap must start.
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
        // Clearing the queue first makes each getNextStartedActivity below return the intent of
        // the row just tapped.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        for (Object[] row : rows) {
            View view = me.getView().findViewById((int) row[0]);
            // The label doubles as the failure message, so a failing row is named.
            assertTrue(row[1].toString(), HomeNewsTest.texts(view).contains(row[1]));
            view.performClick();
            // Runs anything the click posted before the started intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<?>) row[2]).getName(), started.getComponent().getClassName());
        }
        // The certification row is only checked for its label here. Its tap starts a screen for a
        // result, which realNameAsksForItsFeeThatAlipayLeavesUnpaid follows.
        assertTrue(HomeNewsTest.texts(me.getView().findViewById(R.id.ll_certification)).contains("Real-name verification"));
    }

    /** On the default screen the rows run past the window: the tab scrolls, and a finger reaches the last row. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLastRowIsReachedByScrolling() {
        View language = me.getView().findViewById(R.id.ll_language);
        // the pager's scroll to the tab runs as the screen draws its frames
        Finger.drawFrames(main);
        // Cleared after the frames are drawn, so the assertion sees only what the tap started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Finger.swipeToAndTap(language);
        assertEquals(SelectedLanguageActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Twelve works fill more than the first page; one deleted, the grid lists the first page of the rest, each once. */
    @Test
    public void deletingOneOfMyWorksListsEachOtherWorkOnce() throws InterruptedException {
        // Twelve works are more than the ten the grid shows first, so a second page exists and a
        // reload after the delete could list a work twice.
        List<JSONObject> mine = twelveVideosOf(WrapperApplication.getMemberInfo().user_id);
        try {
            UserHomeActivity home = myHomePage();
            RecyclerView grid = tabGrid(home, MeWorksFragment.class);
            deleteTheFirst(home, grid);

            List<Integer> shown = vids(grid);
            // Ten entries after the delete means the grid holds only a first page, not a reloaded
            // page added to the pages already loaded.
            assertEquals(10, shown.size());
            // A set as large as the list means no vid is listed twice.
            assertEquals(shown.size(), new HashSet<>(shown).size());
        } finally {
            // Removes exactly the objects twelveVideosOf added, even when an assertion above
            // fails.
            backend.stateObject("videos").getJSONArray("videos").removeAll(mine);
        }
    }

    /** One of my likes deleted: the works tab, where nothing is selected, sends no delete of works. */
    @Test
    public void deletingOneOfMyLikesDeletesNoneOfMyWorks() throws InterruptedException {
        // The videos belong to another user, so they can appear only in the likes tab, not among
        // the signed-in user's works.
        List<JSONObject> others = twelveVideosOf("20002");
        JSONArray liked = new JSONArray();
        others.forEach(video -> liked.add(video.getIntValue("vid")));
        // Marks all twelve as liked by the signed-in user, keyed by user id in the backend's
        // video_agrees state.
        backend.stateObject("video_agrees").put(WrapperApplication.getMemberInfo().user_id, liked);
        // Works-delete requests already recorded are counted so the assertion compares against
        // this starting point rather than zero.
        int worksDeletes = backend.requests("api/video/batch_delete_video.html").size();
        try {
            UserHomeActivity home = myHomePage();
            RecyclerView grid = tabGrid(home, MeLikeFragment.class);
            deleteTheFirst(home, grid);

            assertEquals(worksDeletes, backend.requests("api/video/batch_delete_video.html").size());
        } finally {
            backend.stateObject("videos").getJSONArray("videos").removeAll(others);
            backend.stateObject("video_agrees").remove(WrapperApplication.getMemberInfo().user_id);
        }
    }

    /** Twelve online videos of the user on the backend, vids 901 to 912 (912 the newest). */
    private List<JSONObject> twelveVideosOf(String userId) {
        JSONArray videos = backend.stateObject("videos").getJSONArray("videos");
        List<JSONObject> added = new ArrayList<>();
        for (int vid = 901; vid <= 912; vid++) {
            // Each copy is a deep copy of the backend's first video, made by serialising and
            // parsing it, so changing the copy leaves the original as it was. The backend's video
            // list must not be empty.
            JSONObject video = JSONObject.parseObject(videos.getJSONObject(0).toJSONString());
            video.put("vid", vid);
            video.put("user_id", userId);
            video.put("description", "Work " + vid);
            added.add(video);
        }
        // The copies are appended only after all twelve are built.
        videos.addAll(added);
        return added;
    }

    /** My home page, opened from the me tab's My works row, once its works and likes tabs are there. */
    private UserHomeActivity myHomePage() {
        me.getView().findViewById(R.id.ll_works).performClick();
        UserHomeActivity home = next(UserHomeActivity.class);
        // Waits until the home page fragment has added its child tab fragments, which tabGrid
        // looks up.
        await(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MeHomePageFragment
                && !f.getChildFragmentManager().getFragments().isEmpty()));
        return home;
    }

    /** The grid of my home page's tab of the given kind, shown and holding its first page. */
    private static RecyclerView tabGrid(UserHomeActivity home, Class<?> tab) {
        MeHomePageFragment page = (MeHomePageFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeHomePageFragment).findFirst().get();
        // Works are page 0 and likes page 1 of the pager; any class other than MeWorksFragment
        // selects likes.
        page.mViewPager.setCurrentItem(tab == MeWorksFragment.class ? 0 : 1);
        View view = page.getChildFragmentManager().getFragments().stream().filter(tab::isInstance).findFirst().get().getView();
        RecyclerView grid = view.findViewById(R.id.mRecyclerView);
        // Ten items are taken as a filled first page.
        await(() -> grid.getAdapter().getItemCount() >= 10);
        return grid;
    }

    /** Edit, select the grid's first video (912), Delete, and confirm; back once it has left the grid and the answers to what the delete sent have all come in. */
    private static void deleteTheFirst(UserHomeActivity home, RecyclerView grid) throws InterruptedException {
        click(home, R.id.tv_editor);
        // A phone-sized layout creates the view holders that findViewHolderForAdapterPosition
        // needs.
        grid.layout(0, 0, 1080, 1920);
        // the laid-out grid shows its end and loads the next page first
        await(() -> !((BaseQuickAdapter<?, ?>) grid.getAdapter()).getLoadMoreModule().isLoading());
        // In edit mode, tapping adapter position 0, vid 912, selects it.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(home, R.id.tv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine).performClick();
        await(() -> !vids(grid).contains(912));
        // The sleep gives the remaining replies time to arrive; idling then runs the callbacks
        // they posted on the main thread.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the adapter's data rather than the visible children, so items outside the laid-out
     * area count too. Every item is expected to be a VideoListVo.ListBean.
     */
    private static List<Integer> vids(RecyclerView grid) {
        List<Integer> vids = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData()) {
            vids.add(((VideoListVo.ListBean) item).vid);
        }
        return vids;
    }

    @Test
    public void realNameAsksForItsFeeThatAlipayLeavesUnpaid() {
        // setUp does not clear toasts, and the wait below matches the latest one.
        ShadowToast.reset();
        me.getView().findViewById(R.id.ll_certification).performClick();
        // The certification row starts its screen for a result asynchronously, so the test waits
        // until that start is queued.
        await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        // Robolectric does not launch started activities, so RealActivity is built from the queued
        // intent.
        RealActivity real = Robolectric.buildActivity(RealActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        await(() -> "支付￥10.00".equals(real.tvStartPay.getText().toString()));
        // verification is open: the screen does not say it is not
        assertFalse(real.findViewById(R.id.tv_did_not_open).isShown());

        click(real, R.id.tv_start_pay);
        PayTypeActivityV2 payType = next(PayTypeActivityV2.class);
        // Three payment methods are expected; position 1 is Alipay, as the save button's label
        // confirms.
        await(() -> payType.mRecyclerView.getAdapter().getItemCount() == 3);
        payType.mRecyclerView.layout(0, 0, 1080, 1920);
        payType.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Alipay", payType.tvSave.getText().toString());
        click(payType, R.id.tv_save);

        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(payType.isFinishing());
        // The failed payment leaves the user's auth_paid flag false in the backend.
        assertFalse(backend.stateObject("users").getJSONObject("13900000001").getBooleanValue("auth_paid"));
    }

    @Test
    public void logOutFromSettings() {
        me.getView().findViewById(R.id.ll_setting).performClick();
        SettingActivity settings = next(SettingActivity.class);
        click(settings, R.id.tv_log_out);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();

        await(settings::isFinishing);
        assertFalse(WrapperApplication.isLoggedIn());
        // The same MeFragment from setUp switches to its logged-out layout once the settings
        // screen has finished.
        assertEquals(View.GONE, me.rlLoggin.getVisibility());
        assertEquals(View.VISIBLE, me.rlNotLoggedIn.getVisibility());
        assertTrue(HomeNewsTest.texts(me.rlNotLoggedIn).contains("Log in"));
    }

    @Test
    public void languageChosenIsTheOneTheScreensShow() {
        // Choosing a language changes the JVM-wide default locale, so it is saved and restored for
        // the tests that follow.
        Locale before = Locale.getDefault();
        try {
            me.getView().findViewById(R.id.ll_language).performClick();
            SelectedLanguageActivity language = next(SelectedLanguageActivity.class);
            language.mRecyclerView.layout(0, 0, 1080, 1920);

            language.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
            // Each choice restarts MainActivity, and next returns that new instance, whose first
            // tab label is in the chosen language; the two positions give different labels.
            assertEquals("首页", next(MainActivity.class).mTabBar.getItem(0).label.getText().toString());
            language.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
            assertEquals("首頁", next(MainActivity.class).mTabBar.getItem(0).label.getText().toString());
        } finally {
            // Puts the stored language choice back at position 0.
            WrapperApplication.getMmkv().encode("IS_SELECTED_POSITION", 0);
            Locale.setDefault(before);
            // the app's resources as PhoneUtils changed them (ResourceUtils keeps the first test's app)
            Resources resources = ResourceUtils.getContext().getResources();
            Configuration config = resources.getConfiguration();
            config.setLocale(before);
            // Applies the restored locale to the resources the app keeps, so later tests render in
            // the original language.
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }
}
