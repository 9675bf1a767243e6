/*
 * Robolectric tests drive the home tab's small-video grid, the player it opens, the mode-3 video
 * home, the city tab and video search against one shared in-process backend. Each test builds
 * MainActivity or VideoDetailsActivityV2 and then advances the main looper with idle, idleFor or
 * await until the asynchronous loads it checks have arrived. tapFirstVideo is the common path into
 * the player: it walks from the home pager down to the recommended grid and returns the intent
 * that the first cell's click starts. Tests that change backend state (configs, a route, the video
 * list, likes) put it back in a finally block, because Backend.shared() is also used by
 * VideoPlayerActionsTest. The static helpers signIn, addVideos, removeVideos, find, idle and await
 * are reused from that class too.
 */
package com.zallenex.zallenex.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.easyder.wrapper.base.view.WrapperActivity;
import com.easyder.wrapper.vo.UserInfoVo;
import com.zallenex.zallenex.module.me.vo.MemberVo;
import com.zallenex.zallenex.MainActivity;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.home.adapter.SmallVideoAdapter;
import com.zallenex.zallenex.module.home.ui.SearchActivity;
import com.zallenex.zallenex.module.home.ui.SearchSmallVideoResultsFragment;
import com.zallenex.zallenex.module.home.ui.SearchVideoFragment;
import com.zallenex.zallenex.module.home.HomeNewsTest;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.home.HomeFragmentV1;
import com.zallenex.zallenex.module.home.HomeFragmentV3;
import com.zallenex.zallenex.module.home.adapter.SmallVideoAdapter;
import com.zallenex.zallenex.module.home.ui.CityFragment;
import com.zallenex.zallenex.module.home.ui.SmallVideoChildFragment;
import com.zallenex.zallenex.module.home.ui.SmallVideoFragment;
import com.zallenex.zallenex.videoplayer.activity.VideoDetailsActivityV2;
import com.zallenex.zallenex.videoplayer.activity.VideoDetailsFragment;
import com.zallenex.zallenex.videoplayer.adapter.VideoDetailsAdapter;
import com.zallenex.zallenex.videoplayer.vo.VideoListEncapsulation;
import com.zj.zjdsp.view.AdFeedFullVideoView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.video.ui.MediaPlayerTool;
import backend.Backend;
import javax.imageio.ImageIO;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import testsupport.Start;
import testsupport.Ads;
import testsupport.Finger;

/** The small-video feed of the home tab: its grid, the player it opens, the located city's tab. */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        // Backend.shared() hands every caller the same backend, so state one test changes is seen
        // by the next unless that test restores it.
        backend = Backend.shared();
    }

    @Before
    public void setUp() {
        // Runs before each test so that every test starts from the state afterSplash leaves with
        // this backend.
        Start.afterSplash(backend);
        // Starts each test logged out; tests that need an account call signIn after this.
        WrapperApplication.saveMemberInfo(null);
        // The user allowed storage access when the player asked.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Robolectric treats a permission as granted only when it is listed here and the flag at
        // the same index says so, so the two arrays must stay the same length and in the same
        // order.
        info.requestedPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Both entries use REQUESTED_PERMISSION_GRANTED, which matches the existing comment that
        // the user allowed storage access.
        info.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED, PackageInfo.REQUESTED_PERMISSION_GRANTED};
    }

    @Test
    public void feedOpensThePlayerOnTheTappedVideo() {
        // tapFirstVideo answers the application's next started activity, which is null if the grid
        // click started nothing; the assert turns that case into a clear failure.
        Intent next = tapFirstVideo();
        assertNotNull(next);
        assertEquals(VideoDetailsActivityV2.class.getName(), next.getComponent().getClassName());
        // The player's list comes in as a Serializable extra under "videoListEncapsulation", so
        // the test can read the tapped video's URL from it before the player exists.
        VideoListEncapsulation feed = (VideoListEncapsulation) next.getSerializableExtra("videoListEncapsulation");
        String firstUrl = feed.list.get(0).video_url;
        // The newest video comes first.
        assertEquals(3, feed.list.get(0).vid);
        // ShadowMediaPlayer can only prepare data sources that are registered this way;
        // MediaInfo(5000, 100) gives a 5 s video that takes 100 ms to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(firstUrl), new ShadowMediaPlayer.MediaInfo(5000, 100));

        // The player is built with window focus granted, and then 500 ms of looper time passes so
        // the 100 ms preparation delay is over before isPlaying is checked.
        Robolectric.buildActivity(VideoDetailsActivityV2.class, next).setup().windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertTrue(MediaPlayerTool.getInstance().isPlaying());
    }

    @Test
    public void theGridsCoverIsAPicture() throws IOException {
        VideoListEncapsulation feed = (VideoListEncapsulation) tapFirstVideo().getSerializableExtra("videoListEncapsulation");
        // A real OkHttp call fetches the cover URL from the backend; try-with-resources closes the
        // response and its body even when an assert fails.
        try (Response cover = new OkHttpClient().newCall(new Request.Builder().url(feed.list.get(0).cover_image).build()).execute()) {
            assertEquals(200, cover.code());
            // ImageIO.read returns null when no reader recognises the bytes, so a non-null result
            // shows the body decodes as an image, not just that it arrived.
            assertNotNull(ImageIO.read(cover.body().byteStream()));
        }
    }

    /** The newest video is marked for an ad after it: swiping on from it shows the own ad platform's video-feed ad, whose Play a finger reaches. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void playerShowsAnAdRowAfterTheMarkedVideo() {
        // Ads.start is called before the player is built, so it is in effect when the player's
        // list and its ad row load.
        Ads.start();
        // visible() attaches the window so the list is laid out and can scroll; native graphics
        // let the ad's views draw and take touches.
        VideoDetailsActivityV2 player = Robolectric.buildActivity(VideoDetailsActivityV2.class, tapFirstVideo()).setup().visible().windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView pages = player.findViewById(R.id.rv_video_detail);
        // Four rows are the three seed videos plus one ad row, so the ad sits at adapter position
        // 1, right after the first video.
        assertEquals(4, pages.getAdapter().getItemCount());

        pages.smoothScrollToPosition(1);
        // Polls until the holder at position 1 exists and its ad container holds the ad's text;
        // before the smooth scroll settles, the holder can still be null.
        await(() -> {
            RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(1);
            return page != null && HomeNewsTest.texts(((VideoDetailsAdapter.MyViewHolder) page).list_adContainer).contains("How our tea is made");
        });
        assertEquals(View.VISIBLE, ((VideoDetailsAdapter.MyViewHolder) pages.findViewHolderForAdapterPosition(1)).list_adContainer.getVisibility());
        // The backend records which ad it served for the "video_play" slot; the load event is then
        // checked against that served record.
        JSONObject served = Ads.served(backend, "video_play");
        assertEquals("zj-video-feed-1", served.getString("ad_id"));
        await(() -> Ads.events(backend, served).contains("EVENT_LOAD"));

        // the ad's video plays with Play hidden; a finger on the ad shows Play (its word on it), a
        // finger on Play pauses the video and Play stays; no tap opens the ad's page
        AdFeedFullVideoView ad = (AdFeedFullVideoView) ((VideoDetailsAdapter.MyViewHolder) pages.findViewHolderForAdapterPosition(1))
                .list_adContainer.findViewById(R.id.zj_button_play).getParent();
        // A 15 s source with no preparation delay, so prepare() below returns at once with a ready
        // player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("ad-video"), new ShadowMediaPlayer.MediaInfo(15000, 0));
        // A separate MediaPlayer is built only so that a prepared player can be handed to the ad
        // view's prepared listener.
        MediaPlayer media = new MediaPlayer();
        try {
            media.setDataSource("ad-video");
            media.prepare();
        } catch (IOException e) {
            // The IOException is wrapped so the test fails at this step instead of declaring the
            // checked exception.
            throw new AssertionError(e);
        }
        // Calls the listener the ad registered on its VideoView directly, with the prepared
        // player, which starts the ad's video playing.
        shadowOf(ad.mediaView.videoView).getOnPreparedListener().onPrepared(media);
        assertTrue(ad.mediaView.isVideoPlaying() && !ad.playButton.isShown());
        // First tap on the ad: Play should appear while the video keeps its state.
        Finger.tap(ad);
        assertTrue(ad.playButton.isShown() && "Play".contentEquals(ad.playButton.getContentDescription()));
        // Second tap, on Play itself: the video should pause and Play should stay shown.
        Finger.tap(ad.playButton);
        assertTrue(!ad.mediaView.isVideoPlaying() && ad.playButton.isShown());
        // A null next started activity means neither tap started any activity, such as the ad's
        // page.
        assertNull(shadowOf(player).getNextStartedActivity());
    }

    /** Near the end of the list the next page of videos comes in while a video plays: it plays on. */
    @Test
    public void theVideoOnScreenPlaysOnWhileTheNextPageComesIn() {
        // Adds vids 1001 to 1010, newer than the seed, so the first page of the recommended list
        // is full and a second page exists.
        java.util.List<JSONObject> added = addVideos(backend);
        for (JSONObject video : added) {
            // The player opens each video at baseUrl plus video_file, so that full URL is
            // registered; 60 s is long enough that 2 s of playback later is well inside the video.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.baseUrl() + video.getString("video_file")),
                    new ShadowMediaPlayer.MediaInfo(60000, 100));
        }
        // the backend holds back its answer with the second page until the test lets it go
        String feed = "api/video/get_recommend_video_list.html";
        // The backend's private routes map is read by reflection to keep the original feed
        // handler, which the wrapper delegates to and finally puts back.
        java.util.Map<String, Backend.Handler> routes = ReflectionHelpers.getField(backend, "routes");
        Backend.Handler pages = routes.get(feed);
        CountDownLatch secondPage = new CountDownLatch(1);
        // Wraps the feed route so that only a request with page=2 waits on the latch; every other
        // page is answered by the original handler at once.
        backend.route(feed, request -> {
            if ("2".equals(request.param("page"))) {
                try {
                    // The 10 s timeout lets a held request answer anyway if the latch is never
                    // released.
                    secondPage.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag instead of swallowing it, then still answers
                    // through the original handler.
                    Thread.currentThread().interrupt();
                }
            }
            return pages.handle(request);
        });
        try {
            // TYPE_RECOMMENDED with an empty VideoListEncapsulation makes the player load its list
            // itself from the recommended route, which the wrapper now serves.
            VideoDetailsActivityV2 player = Robolectric.buildActivity(VideoDetailsActivityV2.class, VideoDetailsActivityV2.getIntent(RuntimeEnvironment.getApplication(),
                    VideoDetailsActivityV2.TYPE_RECOMMENDED, new VideoListEncapsulation())).setup().windowFocusChanged(true).get();
            RecyclerView list = player.findViewById(R.id.rv_video_detail);
            // Ten rows are the first page; scrolling can only start once they are in.
            await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
            Finger.drawFrames(player);

            // the user swipes on video by video; the ninth asks for the next page, and the user goes
            // on to the tenth and watches it
            int asked = backend.requests(feed).size();
            // Steps through positions 1 to 9 one at a time with 500 ms of looper time each, ending
            // on the tenth row (index 9) of the first page.
            for (int next = 1; next <= 9; next++) {
                list.smoothScrollToPosition(next);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            await(() -> backend.requests(feed).size() > asked);
            // The player's private position field is read by reflection; 9 confirms it is on the
            // last row of the first page while page 2 is held back.
            assertEquals(9, (int) ReflectionHelpers.<Integer>getField(player, "position"));
            assertTrue(MediaPlayerTool.getInstance().isPlaying());
            // Two seconds of playback happen while the second page is still held back; this is
            // what allows the position check of at least 2000 ms after the page arrives.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

            // Releases the held page-2 request.
            secondPage.countDown();
            // Fourteen rows are the first page's ten plus the seed's three videos and the ad row
            // after the newest of them.
            await(() -> list.getAdapter().getItemCount() == 14);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Still playing and at 2000 ms or later means adding the page did not stop the video
            // or start it again from zero.
            assertTrue(MediaPlayerTool.getInstance().isPlaying());
            assertTrue(MediaPlayerTool.getInstance().getCurrentPosition() >= 2000);
        } finally {
            // Counting down again has no effect if the latch is already open, and it frees a held
            // request if an assert failed first.
            secondPage.countDown();
            // Puts the original feed handler back so later tests get unwrapped pages.
            backend.route(feed, pages);
            removeVideos(backend, added);
        }
    }

    /** With the backend's app_home_mode 3 the home is the video feed: on the default screen its list fills the page, plays and takes a like. */
    @Test
    public void modeThreeHomePlaysTheFeedAndTakesALike() {
        // The configs object is live backend state; the old app_home_mode is kept in mode and
        // restored in finally, even if it was absent (null).
        JSONObject configs = backend.stateObject("configs");
        Object mode = configs.get("app_home_mode");
        configs.put("app_home_mode", 3);
        // The like below needs a signed-in user; signIn answers the id that the backend's
        // video_agrees is keyed by.
        String me = signIn(backend);
        try {
            // Runs the start-up step again so it sees app_home_mode 3; the run in setUp saw the
            // old value.
            Start.afterSplash(backend);
            // media/3.mp4 is the file of vid 3, the newest video and so the first page of the
            // feed.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.baseUrl() + "media/3.mp4"), new ShadowMediaPlayer.MediaInfo(5000, 100));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // With mode 3 the home is a HomeFragmentV3; find fails with an AssertionError if
            // MainActivity holds none.
            HomeFragmentV3 home = (HomeFragmentV3) find(main.getSupportFragmentManager().getFragments(), HomeFragmentV3.class);
            // Only the VideoDetailsFragment whose user-visible hint is set is the page on screen;
            // findFirst().get() throws if none is visible.
            VideoDetailsFragment feed = (VideoDetailsFragment) home.getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof VideoDetailsFragment && f.getUserVisibleHint()).findFirst().get();

            await(() -> feed.rv_video_detail.getChildCount() > 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

            // the list fills the feed's page, which has most of the home, and the video on it plays (playVisibleVideo ran)
            assertTrue(feed.rv_video_detail.getHeight() * 2 > home.getView().getHeight());
            // The list's height equals its fragment's view, so it fills the whole page.
            assertEquals(feed.getView().getHeight(), feed.rv_video_detail.getHeight());
            assertTrue(MediaPlayerTool.getInstance().isPlaying());
            View page = feed.rv_video_detail.getChildAt(0);
            // Clicks the like row of the first page, vid 3.
            page.findViewById(R.id.vp_ll_give_like).performClick();
            await(() -> page.findViewById(R.id.vp_iv_give_like).isSelected());
            // video_agrees maps a user id to the vids that user liked, so vid 3 must be in this
            // account's array.
            assertTrue(backend.stateObject("video_agrees").getJSONArray(me).contains(3));
        } finally {
            // Restores the old home mode, putting it back as null if it was absent before.
            configs.put("app_home_mode", mode);
            // the like counts of vid 3 stay as other tests expect them
            backend.stateObject("video_agrees").remove(me);
            // mode 3 turns off the app-wide double-tap guard
            WrapperActivity.setInvalidClick(true);
        }
    }

    /** Home tab -> small videos -> the recommended grid's first video: the player's intent. */
    private static Intent tapFirstVideo() {
        // A fresh MainActivity each call, so every caller starts from the home tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        HomeFragmentV1 home = (HomeFragmentV1) find(main.getSupportFragmentManager().getFragments(), HomeFragmentV1.class);
        // Index 1 of the home pager is the small-video page.
        home.mViewPager.setCurrentItem(1);
        idle();
        SmallVideoFragment videos = (SmallVideoFragment) find(home.getChildFragmentManager().getFragments(), SmallVideoFragment.class);
        // The small-video pager gets its adapter and tabs only after a load, and its child
        // fragments exist only then, so find would fail without this wait.
        await(() -> videos.mViewPager.getAdapter() != null && videos.mViewPager.getAdapter().getCount() > 0);
        idle();
        SmallVideoChildFragment recommend = (SmallVideoChildFragment) find(videos.getChildFragmentManager().getFragments(), SmallVideoChildFragment.class);
        RecyclerView grid = recommend.mRecyclerView;
        // At least three cells, the seed's three videos, must be in before the first one is
        // clicked.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 3);
        // The grid is not laid out by a drawn window here, so it is measured and laid out by hand
        // at 1080x1920; otherwise findViewHolderForAdapterPosition(0) would return null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // The application shadow queues every started activity; this answers the oldest one not
        // yet taken, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theCityTabShowsTheVideosOfTheLocatedCity() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        HomeFragmentV1 home = (HomeFragmentV1) find(main.getSupportFragmentManager().getFragments(), HomeFragmentV1.class);
        // Selects the small-video page of the home pager, as tapFirstVideo does.
        home.mViewPager.setCurrentItem(1);
        // the home tab asks for the location after a second; the fix is Beijing's
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        SmallVideoFragment videos = (SmallVideoFragment) find(home.getChildFragmentManager().getFragments(), SmallVideoFragment.class);
        // The CityFragment appears only after the location step, so the test awaits it; find would
        // throw if it were called earlier.
        await(() -> videos.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CityFragment));
        CityFragment city = (CityFragment) find(videos.getChildFragmentManager().getFragments(), CityFragment.class);

        // The located code is stored in MMKV under this_address_code; the city list is checked
        // only after that code is there.
        await(() -> "110100".equals(WrapperApplication.getMmkv().decodeString("this_address_code")));
        // The city's list must hold exactly one video, vid 3.
        await(() -> city.mRecyclerView.getAdapter() != null && ((SmallVideoAdapter) city.mRecyclerView.getAdapter()).getData().size() == 1
                && ((SmallVideoAdapter) city.mRecyclerView.getAdapter()).getItem(0).vid == 3);
    }

    @Test
    public void searchFromTheVideoTabFindsAVideoByItsTitle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        HomeFragmentV1 home = (HomeFragmentV1) find(main.getSupportFragmentManager().getFragments(), HomeFragmentV1.class);
        home.mViewPager.setCurrentItem(1);
        idle();
        // Empties the queue of started activities, so the next one taken is the search screen that
        // the iv_search click opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.iv_search).performClick();
        // The search screen is built from the intent the click started, with the same extras it
        // was started with.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        SearchVideoFragment tabs = (SearchVideoFragment) find(search.getSupportFragmentManager().getFragments(), SearchVideoFragment.class);
        // Text and search action are sent only after the category pager has its adapter.
        await(() -> tabs.mViewPager.getAdapter() != null);
        search.etInputSearch.setText("cat");
        // Calling onEditorAction with IME_ACTION_SEARCH runs the same editor listener as the
        // keyboard's search key.
        search.etInputSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the last category's page, which the pager makes only now
        tabs.mViewPager.setCurrentItem(4);

        // Polls until a visible results tab has a non-empty list; shownResults returns null until
        // the pager has made that tab.
        await(() -> {
            SearchSmallVideoResultsFragment results = shownResults(search);
            return results != null && results.mRecyclerView.getAdapter() != null
                    && !((SmallVideoAdapter) results.mRecyclerView.getAdapter()).getData().isEmpty();
        });
        SmallVideoAdapter found = (SmallVideoAdapter) shownResults(search).mRecyclerView.getAdapter();
        // Exactly one video matches the word "cat".
        assertEquals(1, found.getData().size());
        assertEquals("The cat and the box", found.getData().get(0).description);
    }

    /** The shown tab of the small-video search results, or null before they are in. */
    private static SearchSmallVideoResultsFragment shownResults(SearchActivity search) {
        // Walks activity fragments, then the SearchVideoFragment's child tabs, and returns the
        // first results tab whose user-visible hint is set.
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchVideoFragment) {
                for (Fragment tab : f.getChildFragmentManager().getFragments()) {
                    if (tab instanceof SearchSmallVideoResultsFragment && tab.getUserVisibleHint()) {
                        return (SearchSmallVideoResultsFragment) tab;
                    }
                }
            }
        }
        // Null before the tab exists lets await keep polling instead of throwing.
        return null;
    }

    /** A fresh account, logged in as the login screen leaves it; answers its user id. */
    static String signIn(Backend backend) {
        JSONObject users = backend.stateObject("users");
        // The id is 30001 plus the number of users already stored; with two users it is "30003".
        // Each call adds a user, so ids differ while no user is removed.
        String id = String.valueOf(30000 + users.size() + 1);
        JSONObject user = new JSONObject();
        user.put("user_id", id);
        user.put("user_sign", "sign" + id);
        user.put("phone", "139" + id);
        // Users are keyed by phone number, "139" followed by the id.
        users.put("139" + id, user);
        // The same JSON is parsed into both MemberVo and UserInfoVo and saved on the app side, so
        // the app sees the account as logged in with the matching user_id and user_sign.
        WrapperApplication.saveMemberInfo(JSON.parseObject(user.toJSONString(), MemberVo.class));
        WrapperApplication.saveUserInfo(JSON.parseObject(user.toJSONString(), UserInfoVo.class));
        return id;
    }

    /**
     * Ten more videos (vids 1001 to 1010, newer than the seed's), so that the player's list runs
     * to a second page; removeVideos takes them out again.
     */
    static java.util.List<JSONObject> addVideos(Backend backend) {
        java.util.List<JSONObject> added = new java.util.ArrayList<>();
        // The bounds are inclusive, so this gives ten videos, 1001 through 1010.
        for (int vid = 1001; vid <= 1010; vid++) {
            JSONObject video = new JSONObject();
            video.put("vid", vid);
            video.put("user_id", "20002");
            video.put("category_id", 2);
            video.put("city_code", "440100");
            video.put("description", "Walk number " + vid);
            video.put("video_file", "media/" + vid + ".mp4");
            video.put("cover_image", "media/" + vid + ".jpg");
            video.put("video_width", 720);
            video.put("video_height", 1280);
            video.put("status", "");
            video.put("share_count", 0);
            // File and cover paths are registered with the backend through storePlaceholder before
            // the videos are listed.
            backend.storePlaceholder(video.getString("video_file"));
            backend.storePlaceholder(video.getString("cover_image"));
            added.add(video);
        }
        // Appended to the backend's "videos" array; the same objects are returned so removeVideos
        // can remove them by equality.
        backend.stateObject("videos").getJSONArray("videos").addAll(added);
        return added;
    }

    static void removeVideos(Backend backend, java.util.List<JSONObject> added) {
        // removeAll matches by JSONObject equality, so it needs the list addVideos returned and
        // leaves the seed videos in place.
        backend.stateObject("videos").getJSONArray("videos").removeAll(added);
    }

    /**
     * Answers the first fragment of the given type; a missing one throws an AssertionError naming
     * the type and the fragments present, never null.
     */
    static Fragment find(java.util.List<Fragment> fragments, Class<?> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + fragments);
    }

    static void idle() {
        // Runs the tasks that are due now on the main looper without moving the clock; delayed
        // tasks need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds. */
    static void await(BooleanSupplier condition) {
        // Delegates to testsupport.Await, shared by both test classes through static import.
        testsupport.Await.await(condition);
    }
}
