/*
 * Tests LookLiveActivity, the room pager, against the shared backend. Each test resets the app,
 * seeds an anchor account with a room on air, and logs a viewer in where needed. It then opens the
 * pager and checks either the first page's views or the requests the backend recorded. open waits
 * until the pager's adapter holds at least one room. awaitDetails waits longer, until the first
 * page shows an audience count, because the room's details arrive after the list. Rooms from
 * earlier tests may still be present, so room() finds a room by live_id rather than by position.
 */
package com.zallenex.zallenex.module.live;

import static com.zallenex.zallenex.module.live.LiveFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.live.vo.MessageVo;
import com.zallenex.zallenex.module.live.vo.PlayInfoListVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.live.barrage.BarrageAdapter2;
import app.video.VideoConfig;
import backend.Backend;
import testsupport.Finger;

/** Watching: the rooms on air, the barrage of a room, sharing it, following its host, its watch reward. */
@RunWith(RobolectricTestRunner.class)
public class LookLiveActivityTest {

    @Before
    public void setUp() {
        // Every test starts logged out; tests that need a logged-in viewer call login after
        // seeding the accounts.
        appStarted();
    }

    @Test
    public void aVisitorSeesTheRoomOnAir() {
        // The anchor account has to exist before onAir reads its user_id and app_number.
        account("13900000001", "0");
        String liveId = onAir("13900000001", "Evening talk");

        LookLiveActivity look = open();

        PlayInfoListVo.ListDTO room = room(look, liveId);
        assertEquals("Evening talk", room.room_name);
        // a visitor watches with a temporary IM account
        assertEquals(1, backend.requests("api/im/get_temp_user.html").size());
        await(() -> backend.requests("api/live/get_live_detail_info.html").size() > 0);
    }

    @Test
    public void aViewerSendsABarrageMessage() {
        account("13900000002", "0");
        onAir("13900000002", "Cooking");
        account("13900000003", "0");
        login("13900000003");
        LookLiveActivity look = open();
        awaitDetails(look);

        // The comment button on the first page opens an input dialog. After idle has run the
        // click's work, the latest dialog is that one.
        look.mRecyclerView.getChildAt(0).findViewById(R.id.tv_comments).performClick();
        idle();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_comments)).setText("hello everyone");
        assertEquals("Send", ((TextView) input.findViewById(R.id.tv_send_code)).getText().toString());
        input.findViewById(R.id.tv_send_code).performClick();
        idle();

        ListView barrage = look.mRecyclerView.getChildAt(0).findViewById(R.id.barrageRecyclerView);
        BarrageAdapter2 shown = (BarrageAdapter2) barrage.getAdapter();
        // The newest message is the adapter's last item: with n items shown, that is getItem(n -
        // 1).
        MessageVo last = shown.getItem(shown.getCount() - 1);
        assertEquals("hello everyone", last.text);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aViewerSharesTheRoomByFinger() {
        account("13900000008", "0");
        onAir("13900000008", "Tea tasting");
        account("13900000009", "0");
        login("13900000009");
        LookLiveActivity look = open();
        // The page view is taken before the details arrive and used after them, so the same child
        // view must still hold the share button.
        View page = look.mRecyclerView.getChildAt(0);
        awaitDetails(look);

        Finger.tap(page.findViewById(R.id.tv_share));
        // The share sheet is found by its fragment tag rather than through a dialog.
        assertNotNull(look.getSupportFragmentManager().findFragmentByTag("ShareDialog"));
    }

    @Test
    public void aFollowInTheRoomIsKeptOnReopening() {
        account("13900000004", "0");
        onAir("13900000004", "Garden tour");
        account("13900000005", "0");
        login("13900000005");
        LookLiveActivity look = open();
        TextView follow = look.mRecyclerView.getChildAt(0).findViewById(R.id.tv_focus_on);
        // the room's details show or hide Follow
        awaitDetails(look);
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals("Follow", follow.getText().toString());

        follow.performClick();
        // Following hides the button only once the backend answers on the HTTP thread, so the
        // check polls rather than idling once.
        await(() -> follow.getVisibility() == View.GONE);
        // Finishing this screen makes the next open() build a fresh activity, whose button state
        // has to come from the backend again.
        look.finish();

        // the room's details arrive after the list: the follow button stays hidden once they are in
        LookLiveActivity again = open();
        await(() -> again.mRecyclerView.getChildAt(0).findViewById(R.id.tv_focus_on).getVisibility() == View.GONE);
    }

    @Test
    public void aViewerClaimsTheWatchRewardAndComesBackToTheRoom() {
        account("13900000006", "0");
        String liveId = onAir("13900000006", "Night market");
        String viewer = account("13900000007", "0");
        login("13900000007");
        // The controller is kept so that the activity's lifecycle can be driven later, not just
        // built.
        ActivityController<LookLiveActivity> room = Robolectric.buildActivity(LookLiveActivity.class).setup();
        LookLiveActivity look = room.get();
        await(() -> look.rlRewardPro.getVisibility() == View.VISIBLE);
        // back in the room after a share or a recharge
        room.pause().resume();

        // Puts 60000 under the watch-time key before the claim is clicked, so the claim happens
        // with that stored value in place.
        VideoConfig.getDefaultStore().encode("THIS_LOOK_live_TIME", 60000L);
        click(look, R.id.rl_reward_pro_live);
        // The reward is checked as the exact string "0.05" under the viewer's id in the backend's
        // user_money state.
        await(() -> "0.05".equals(backend.stateObject("user_money").getString(viewer)));
        List<Backend.Request> claims = backend.requests("api/v160.live/post_see_reward.html");
        // Earlier claims may already be recorded, so only the latest claim is checked. It must
        // carry this room's live_id.
        assertEquals(liveId, claims.get(claims.size() - 1).param("live_id"));
    }

    private static LookLiveActivity open() {
        LookLiveActivity look = Robolectric.buildActivity(LookLiveActivity.class).setup().get();
        // The adapter may still be null when setup returns, so both conditions are checked. The
        // idle that follows lets the RecyclerView lay out its first child before callers use
        // getChildAt(0).
        await(() -> look.mRecyclerView.getAdapter() != null && look.mRecyclerView.getAdapter().getItemCount() > 0);
        idle();
        return look;
    }

    /** The room's details are in once the viewer has joined its group and its audience is counted. */
    private static void awaitDetails(LookLiveActivity look) {
        // The audience field stays empty until the details have been applied, so a non-zero text
        // length marks them as loaded.
        await(() -> ((TextView) look.mRecyclerView.getChildAt(0).findViewById(R.id.tv_audience)).length() > 0);
    }

    private static PlayInfoListVo.ListDTO room(LookLiveActivity look, String liveId) {
        com.zallenex.zallenex.module.live.adapter.LookLiveAdapter adapter =
                (com.zallenex.zallenex.module.live.adapter.LookLiveAdapter) look.mRecyclerView.getAdapter();
        for (PlayInfoListVo.ListDTO item : adapter.getData()) {
            if (liveId.equals(item.live_id)) {
                return item;
            }
        }
        // Failing with an AssertionError that names the live_id gives a clear failure, instead of
        // returning null and leaving callers to hit a NullPointerException.
        throw new AssertionError("room " + liveId + " not listed");
    }
}
