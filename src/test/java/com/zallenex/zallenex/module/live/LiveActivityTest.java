/*
 * Robolectric tests of the live-streaming screens, using LiveFixture's static helpers for the
 * backend, accounts, login, clicks and waiting. setUp starts the app, records the camera
 * permission as granted in the package info and registers one camera. The two LiveActivity tests
 * first pass through agreeToGoLive, which loads the anchor agreement, taps agree and returns the
 * intent that was started. The tests then check the room the backend stored for the anchor, that a
 * destroyed LiveActivity leaves no connectivity receiver registered, and that a failed page of
 * coin-change records puts the list's load-more into the Fail state.
 */
package com.zallenex.zallenex.module.live;

import static com.zallenex.zallenex.module.live.LiveFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.live.ui.AnchorAgreementActivity;
import com.zallenex.zallenex.module.live.ui.LiveChangeDetailActivityV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import testsupport.Finger;

/** An anchor accepts the agreement, turns the flash on, starts a live with its title and ends it. */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    @Before
    public void setUp() {
        appStarted();
        // the device has granted the camera to the app
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // The two arrays are parallel: index 0 pairs CAMERA with the granted flag, so a check on
        // CAMERA reports it granted.
        info.requestedPermissions = new String[]{Manifest.permission.CAMERA};
        info.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        // and has a camera
        CameraManager cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        // Registers camera id 0 with default characteristics; without it the shadow CameraManager
        // lists no cameras.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
    }

    /**
     * Native graphics gives views real sizes and lets drawables change state, which the flash
     * check relies on through a nonzero height and a changed current drawable.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anchorStartsALiveAndEndsIt() {
        // The returned user id is used later to find this anchor's room among the backend's lives.
        String userId = account("13900000021", "0");
        login("13900000021");
        Intent next = agreeToGoLive();
        assertEquals(LiveActivity.class.getName(), next.getComponent().getClassName());

        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, next).setup().get();
        // The cover name and keywords both arrive after setup, so the wait covers both before
        // keywords are compared with the backend's filter_keywords.
        await(() -> live.tvCoverName.getText().length() > 0 && live.keywords != null);
        assertEquals(backend.state.get("filter_keywords"), live.keywords);
        // the back camera's flash turned on by finger shows its mark in the other (selected) colour
        Object flashOff = live.ivFlash.getDrawable().getCurrent();
        Finger.tap(live.findViewById(R.id.ll_flip));
        Finger.tap(live.findViewById(R.id.ll_flash));
        assertTrue(live.ivFlash.isSelected() && live.ivFlash.getHeight() > 0 && live.ivFlash.getDrawable().getCurrent() != flashOff);
        // The title is set straight on tvCoverName; the backend must then hold it as room_name.
        live.tvCoverName.setText("My first live");
        Finger.tap(live.findViewById(R.id.tv_begin_live));
        // The live counts as started once a push URL was requested and the preparation overlay is
        // gone.
        await(() -> backend.requests("api/live/get_push_url.html").size() > 0 && live.rlLivePrepare.getVisibility() == View.GONE);
        // Advancing the main looper by four seconds runs delayed main-thread work queued in that
        // span before the room is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        JSONObject room = currentLive(userId);
        assertEquals("My first live", room.getString("room_name"));
        assertEquals(1, room.getIntValue("status"));
        assertEquals(View.VISIBLE, live.llLiveBottom.getVisibility());
        // The shown room id only has to contain room_num, so label text around it is allowed.
        assertTrue(live.tvRoomId.getText().toString().contains(room.getString("room_num")));

        // back asks before closing the room
        live.onBackPressedSupport();
        idle();
        // getLatestDialog returns the dialog shown most recently, the close confirmation raised by
        // back.
        Dialog close = ShadowDialog.getLatestDialog();
        close.findViewById(R.id.tv_determine).performClick();
        idle();
        assertTrue(live.isFinishing());
    }

    /**
     * Scans every stored live and returns the last one, in the map's iteration order, whose
     * user_id matches, or null when none does; a null makes the caller's getString throw.
     */
    private static JSONObject currentLive(String userId) {
        JSONObject found = null;
        for (Object value : backend.stateObject("lives").values()) {
            JSONObject live = (JSONObject) value;
            if (userId.equals(live.getString("user_id"))) {
                found = live;
            }
        }
        return found;
    }

    @Test
    public void aClosedLiveStopsListeningForTheNetwork() {
        account("13900000027", "0");
        login("13900000027");
        // setup drives the activity through create, start and resume; the pause, stop and destroy
        // below unwind it.
        ActivityController<LiveActivity> live = Robolectric.buildActivity(LiveActivity.class, agreeToGoLive()).setup();
        idle();

        live.pause().stop().destroy();
        // Asks the shadow application for receivers matching a CONNECTIVITY_ACTION intent; an
        // empty list means none remain after destroy.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
    }

    @Test
    public void aFailedPageOfCoinChangesCanBeLoadedAgain() {
        String userId = account("13900000028", "0");
        login("13900000028");
        JSONArray records = new JSONArray();
        // Twenty-five records with cid 1 to 25 exceed one page: the wait below expects 20 on the
        // first page, leaving 5 for the next.
        for (int cid = 1; cid <= 25; cid++) {
            records.add(new JSONObject().fluentPut("cid", cid).fluentPut("title", "Gift").fluentPut("amount", "1")
                    .fluentPut("change_mode", 2).fluentPut("create_time", "2024-05-01 10:00").fluentPut("create_date", "2024-05"));
        }
        // The records are keyed by the user's id under virtual_change.
        backend.stateObject("virtual_change").put(userId, records);
        LiveChangeDetailActivityV2 changes = Robolectric.buildActivity(LiveChangeDetailActivityV2.class,
                LiveChangeDetailActivityV2.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) changes.mRecyclerView.getAdapter();
        await(() -> list.getData().size() == 20);

        // the session ends elsewhere, so the next page fails; scrolling down asks for it
        backend.stateObject("users").getJSONObject("13900000028").put("user_sign", "elsewhere");
        // Scrolling to the last item asks for the next page, and the failed request sets the
        // load-more status to Fail instead of adding rows.
        changes.mRecyclerView.scrollToPosition(list.getItemCount() - 1);
        await(() -> list.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
    }

    /** The anchor agreement, loaded and agreed to: the screen it starts next. */
    private Intent agreeToGoLive() {
        AnchorAgreementActivity agreement = Robolectric.buildActivity(AnchorAgreementActivity.class,
                AnchorAgreementActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Waits until the agreement was requested, so the agree tap acts on a loaded screen.
        await(() -> backend.requests("api/live/get_live_agreement.html").size() > 0);
        // Clearing the intents recorded so far makes the one returned next the intent started by
        // the agree tap, not one left from login or setup.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(agreement, R.id.tv_agree);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
