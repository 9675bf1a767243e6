/*
 * Robolectric tests of the player's actions on its first page (vid 3): like and unlike, comments
 * and their paging, following the author, sharing, logging in when logged out, and rewards paid
 * into the small change. The @Before opens a signed-in player on the recommended list, reusing
 * VideoFeedTest's backend setup and setUp, and keeps the first row's item view in page. Tests
 * press views on page or on the player, await the looper until backend state (stateObject entries
 * keyed by user id or vid) has changed, and compare it with the text on screen. Comments and
 * videos a test adds to the shared backend are removed in finally.
 */
package com.zallenex.zallenex.videoplayer;

import static com.zallenex.zallenex.videoplayer.VideoFeedTest.await;
import static com.zallenex.zallenex.videoplayer.VideoFeedTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zallenex.zallenex.LoginActivity;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.me.ui.ComplaintsActivity;
import com.zallenex.zallenex.module.dialog.RewardDialog;
import com.zallenex.zallenex.videoplayer.activity.TaskCenterActivity;
import com.zallenex.zallenex.videoplayer.activity.VideoDetailsActivityV2;
import com.zallenex.zallenex.videoplayer.adapter.CommentsAdapter;
import com.zallenex.zallenex.videoplayer.dialog.VpShareDialog;
import com.zallenex.zallenex.videoplayer.vo.CommentsVo;
import com.zallenex.zallenex.videoplayer.vo.VideoListEncapsulation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import app.video.VideoConfig;
import app.video.ui.MediaPlayerTool;
import backend.Backend;
import testsupport.Finger;

/**
 * Like, comment on and follow the author of the video on screen (the newest one, vid 3); the
 * rewards of watching and of the daily tasks, paid into the small change.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActionsTest {

    private Backend backend;
    private String me;
    /**
     * Reassigned by moreCommentsLeaveTheVideoListsPageAlone; list() and shownComments() always
     * read the current player.
     */
    private VideoDetailsActivityV2 player;
    /**
     * The item view of row 0, vid 3, taken once the player has laid it out.
     */
    private View page;

    @Before
    public void openThePlayer() {
        // Sets VideoFeedTest's static backend field, which its setUp passes to Start.afterSplash;
        // without this call that field is null if VideoFeedTest's @BeforeClass has not run.
        VideoFeedTest.startBackend();
        backend = Backend.shared();
        // A throwaway VideoFeedTest instance runs its @Before: start-up, logged out, storage
        // permissions granted.
        new VideoFeedTest().setUp();
        // Signs in after setUp, because setUp clears the member info.
        me = VideoFeedTest.signIn(backend);
        player = Robolectric.buildActivity(VideoDetailsActivityV2.class, VideoDetailsActivityV2.getIntent(RuntimeEnvironment.getApplication(),
                VideoDetailsActivityV2.TYPE_RECOMMENDED, new VideoListEncapsulation())).setup().windowFocusChanged(true).get();
        // Waits until the list exists and has a holder at position 0; page is taken from that
        // holder.
        await(() -> list() != null && list().findViewHolderForAdapterPosition(0) != null);
        page = list().findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void aVideoThatCannotBeOpenedStopsOnItsCover() {
        // This class registers no ShadowMediaPlayer source for vid 3's URL, so the player cannot
        // open it, nothing plays, and the cover stays shown with the loading view gone.
        assertFalse(MediaPlayerTool.getInstance().isPlaying());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_cover).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.vp_loading).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void likeAndUnlike() {
        // Finger.tap sends a touch to the view; native graphics let it reach the like row.
        Finger.tap(page.findViewById(R.id.vp_ll_give_like));
        await(() -> agrees().contains(3));
        // The like count text goes from 0 to 1 once the backend has recorded the like.
        await(() -> "1".equals(text(page, R.id.vp_tv_give_like)));
        assertTrue(page.findViewById(R.id.vp_iv_give_like).isSelected());
        // the like task's reward: its tip shows, the amount is in the small change
        RewardDialog tip = (RewardDialog) player.getSupportFragmentManager().findFragmentByTag("RewardDialog");
        // The reward tip is a fragment tagged "RewardDialog"; it shows the like task's amount with
        // a plus sign.
        assertEquals("+0.01", tip.tvRewardAmount.getText().toString());
        // user_money is keyed by user id; a fresh account holds exactly the one reward, "0.01".
        assertEquals("0.01", backend.stateObject("user_money").getString(me));

        // A second click on the same row takes the like back.
        page.findViewById(R.id.vp_ll_give_like).performClick();
        await(() -> !agrees().contains(3));
        await(() -> "0".equals(text(page, R.id.vp_tv_give_like)));
    }

    @Test
    public void postAComment() {
        EditText input = openCommentBox();
        input.setText("Calm water");
        // The comment box sends on IME_ACTION_SEARCH, the same action its keyboard key sends.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        await(() -> comments().size() == 1);
        // The backend stores comments under the vid as a string key, so comments() reads entry
        // "3".
        assertEquals("Calm water", comments().getJSONObject(0).getString("reply_content"));
        await(() -> "1".equals(text(page, R.id.vp_tv_comments)));
        // The player's own comment-count text must also start with the new count.
        assertTrue(player.tvCommentsNummber.getText().toString().startsWith("1"));
    }

    @Test
    public void anotherVideosCommentsOpenOnTheirOwnFirstPage() {
        // the first video (vid 3) has two pages of comments, the second (vid 2) one comment
        JSONObject all = backend.stateObject("video_comments");
        // Previous values are kept, possibly null, so restore can put them back or remove the key.
        Object were3 = all.get("3");
        Object were2 = all.get("2");
        JSONArray first = new JSONArray();
        // Eleven comments, 901 to 911, more than the ten the first page shows, so vid 3 has two
        // pages.
        for (int cid = 901; cid <= 911; cid++) {
            first.add(comment(cid, 3, "Comment " + cid));
        }
        all.put("3", first);
        all.put("2", new JSONArray(Collections.singletonList(comment(912, 2, "Tasty"))));
        try {
            page.findViewById(R.id.vp_ll_comments).performClick();
            await(() -> shownComments().size() >= 10);
            // Closes the comment panel before scrolling the video list.
            player.ivCloseLookComments.performClick();

            // on to the second video (the ad row lies between) and its comments
            Finger.drawFrames(player);
            // Position 2 is the second video, because the ad row sits at position 1.
            list().smoothScrollToPosition(2);
            // Integer.valueOf(2).equals compares the boxed field without unboxing, so a null
            // position just keeps the await polling.
            await(() -> Integer.valueOf(2).equals(ReflectionHelpers.getField(player, "position")));
            list().findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.vp_ll_comments).performClick();

            // Requiring the first comment to be from vid 2 keeps vid 3's old list from passing the
            // wait.
            await(() -> !shownComments().isEmpty() && shownComments().get(0).vid == 2);
            assertEquals(1, shownComments().size());
            assertEquals("Tasty", shownComments().get(0).reply_content);
        } finally {
            restore(all, "3", were3);
            restore(all, "2", were2);
        }
    }

    @Test
    public void moreCommentsLeaveTheVideoListsPageAlone() {
        // Vid 1010 is the newest added video, so it is the player's first row here.
        List<JSONObject> added = VideoFeedTest.addVideos(backend);
        JSONObject all = backend.stateObject("video_comments");
        JSONArray two = new JSONArray();
        // Eleven comments, 921 to 931, so vid 1010's comments run to a second page.
        for (int cid = 921; cid <= 931; cid++) {
            two.add(comment(cid, 1010, "Comment " + cid));
        }
        all.put("1010", two);
        try {
            // A new player is built after the videos are added, so its first page holds them
            // instead of the seed's three.
            player = Robolectric.buildActivity(VideoDetailsActivityV2.class, VideoDetailsActivityV2.getIntent(RuntimeEnvironment.getApplication(),
                    VideoDetailsActivityV2.TYPE_RECOMMENDED, new VideoListEncapsulation())).setup().windowFocusChanged(true).get();
            await(() -> list() != null && list().findViewHolderForAdapterPosition(0) != null);
            assertEquals(10, list().getAdapter().getItemCount());

            // the newest video's comments, scrolled down until the second page has come
            list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vp_ll_comments).performClick();
            // Ten is the comment list's first page.
            await(() -> shownComments().size() == 10);
            Finger.drawFrames(player);
            // Scrolling the comment list to index 10 makes it load the second comment page, which
            // brings the count to 11.
            player.vpRvPingNun.smoothScrollToPosition(10);
            await(() -> shownComments().size() == 11);
            player.ivCloseLookComments.performClick();

            // near the end of the list the player asks for the next page of videos
            int asked = backend.requests("api/video/get_recommend_video_list.html").size();
            Finger.drawFrames(player);
            // Position 8 is near the end of the ten rows, where the player asks for more videos.
            list().smoothScrollToPosition(8);
            await(() -> backend.requests("api/video/get_recommend_video_list.html").size() > asked);
            // The new feed request asks for page "2", so loading the comments' second page did not
            // move the video list's own page number.
            assertEquals("2", backend.requests("api/video/get_recommend_video_list.html").get(asked).param("page"));
            // the seed's three videos and the ad row after the newest of them
            await(() -> list().getAdapter().getItemCount() == 14);
        } finally {
            // Removes vid 1010's comments and then the added videos, leaving the seed as it was.
            all.remove("1010");
            VideoFeedTest.removeVideos(backend, added);
        }
    }

    private List<CommentsVo.ListBean> shownComments() {
        // The comment list's adapter data, the comments as the app parsed them.
        return ((CommentsAdapter) player.vpRvPingNun.getAdapter()).getData();
    }

    private static JSONObject comment(int cid, int vid, String text) {
        JSONObject comment = new JSONObject();
        comment.put("cid", cid);
        comment.put("vid", vid);
        comment.put("user_id", "20002");
        comment.put("nick_name", "Viewer");
        comment.put("header_image", "");
        comment.put("reply_content", text);
        comment.put("create_time", "0");
        // Every comment is built with open_reply 1 and an empty childrens array.
        comment.put("open_reply", 1);
        comment.put("childrens", new JSONArray());
        return comment;
    }

    private static void restore(JSONObject state, String key, Object was) {
        // A null former value means the key was absent, so it is removed instead of being put back
        // as null.
        if (was == null) {
            state.remove(key);
        } else {
            state.put(key, was);
        }
    }

    @Test
    public void aWatchRewardIsPaidIntoTheSmallChange() {
        // the reward steps have arrived (the widget itself shows from the start)
        await(() -> ReflectionHelpers.getField(player, "rewardVo") != null);
        // THIS_LOOK_RED_TIME is set to 30000 in VideoConfig's default store before the click; the
        // backend then records 30 in this account's see_rewards.
        VideoConfig.getDefaultStore().encode("THIS_LOOK_RED_TIME", 30000L);

        player.rlReward.performClick();

        // The red-packet dialog is the latest ShadowDialog and contains tv_hb_amount once the
        // reward has been paid.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_hb_amount) != null);
        // Two cents: the watch reward, with no like tip earlier in this test.
        assertEquals("0.02", backend.stateObject("user_money").getString(me));
        assertTrue(array("see_rewards", me).contains(30L));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void beforeAStepIsWatchedTheRewardOpensTheTaskCentre() {
        await(() -> ReflectionHelpers.getField(player, "rewardVo") != null);
        // Empties the queue of started activities, so the next one taken is the one this click
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        player.rlReward.performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The task centre is built from the intent the reward click started.
        TaskCenterActivity tasks = Robolectric.buildActivity(TaskCenterActivity.class, next).setup().get();
        // the seed opens all seven daily tasks and the live watch steps
        await(() -> tasks.vpTaskRecyclerview.getAdapter().getItemCount() == 7);
        // The live watch steps are shown next to the task list.
        assertEquals(View.VISIBLE, tasks.llLookLive.getVisibility());
        // the page scrolls, all seven are laid out and Back is on the screen
        Finger.tap(tasks.findViewById(R.id.iv_title_lefts));
        // A child count of seven shows that all seven task rows were laid out on the page.
        assertEquals(7, tasks.vpTaskRecyclerview.getChildCount());
        // Back finishes the task centre.
        assertTrue(tasks.isFinishing());
    }

    @Test
    public void aLoggedOutViewerIsSentToLogInInsteadOfLiking() {
        // Logs out after @Before signed in.
        WrapperApplication.saveMemberInfo(null);
        // The count of like requests before the click, so the final assert detects any request.
        int sent = backend.requests("api/v160.video/agree_video.html").size();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        page.findViewById(R.id.vp_ll_give_like).performClick();
        idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // No like request reached the backend.
        assertEquals(sent, backend.requests("api/v160.video/agree_video.html").size());
    }

    @Test
    public void followTheAuthor() {
        // The follow button shows on the first video before any follow.
        assertEquals(View.VISIBLE, page.findViewById(R.id.vp_rl_sv_focus).getVisibility());
        page.findViewById(R.id.vp_rl_sv_focus).performClick();

        await(() -> page.findViewById(R.id.vp_rl_sv_focus).getVisibility() == View.GONE);
        // follows is keyed by user id and lists the ids that user follows.
        JSONArray follows = array("follows", me);
        // 20001 is followed, and 20002 is not in the list.
        assertTrue(follows.contains("20001"));
        assertFalse(follows.contains("20002"));
    }

    @Test
    public void shareToWeChat() {
        // Position 0 of the share menu is the first share target; the request's type is checked
        // below.
        openShareMenu().findViewHolderForAdapterPosition(0).itemView.performClick();

        // The share count on the page goes to 1 once the share is recorded.
        await(() -> "1".equals(text(page, R.id.vp_tv_share)));
        List<Backend.Request> shares = backend.requests("api/v160.video/share_video.html");
        // The last share request is the one from this click.
        assertEquals("weixin", shares.get(shares.size() - 1).param("type"));
    }

    @Test
    public void theShareMenuComplaintEntryOpensTheComplaintPage() {
        // Position 5 of the share menu is the Complaint entry.
        View complaint = openShareMenu().findViewHolderForAdapterPosition(5).itemView;
        assertEquals("Complaint", text(complaint, R.id.tv_share_name));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // The empty loop above took every queued activity, so the next one is the one this click
        // starts.
        complaint.performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ComplaintsActivity.class.getName(), started.getComponent().getClassName());
    }

    private RecyclerView openShareMenu() {
        // The share menu is a fragment tagged "ShareDialog" that opens once the looper is idled.
        page.findViewById(R.id.vp_ll_share).performClick();
        idle();
        VpShareDialog share = (VpShareDialog) player.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        // Measured and laid out by hand at 1080x800 so its holders exist and
        // findViewHolderForAdapterPosition works.
        share.mRecyclerView.measure(0, 0);
        share.mRecyclerView.layout(0, 0, 1080, 800);
        return share.mRecyclerView;
    }

    private EditText openCommentBox() {
        player.llInputComments.performClick();
        // 400 ms of looper time lets the comment dialog open before its input is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The comment input is in the latest dialog.
        return (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input_comments);
    }

    private RecyclerView list() {
        // Looked up on the current player each time, since one test replaces the player.
        return player.findViewById(R.id.rv_video_detail);
    }

    private JSONArray agrees() {
        return array("video_agrees", me);
    }

    private JSONArray comments() {
        return array("video_comments", "3");
    }

    private JSONArray array(String entry, String key) {
        JSONArray array = backend.stateObject(entry).getJSONArray(key);
        // An absent key gives an empty array, so contains checks fail instead of throwing before
        // the first write.
        return array != null ? array : new JSONArray();
    }

    private static String text(View page, int id) {
        // Idles first so UI updates still queued are shown in the text read.
        idle();
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void leavingTheAppWhileARewardTipShowsCrashesNothing() {
        page.findViewById(R.id.vp_ll_give_like).performClick();
        // Waits until the like's reward tip is shown as a fragment.
        await(() -> player.getSupportFragmentManager().findFragmentByTag("RewardDialog") != null);

        // the user leaves the app before the tip closes itself
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // Pause, save state and stop run in the system's order; once state is saved, a plain
        // fragment commit or DialogFragment.dismiss would throw IllegalStateException.
        system.callActivityOnPause(player);
        system.callActivityOnSaveInstanceState(player, new Bundle());
        system.callActivityOnStop(player);
        // Three seconds of looper time let the tip's own close run while the activity is stopped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // the tip has closed itself
        assertNull(player.getSupportFragmentManager().findFragmentByTag("RewardDialog"));
    }
}
