/*
 * Drives the complaint flow against the backend that MeTestSupport supplies. A reason list opened
 * for a live room leads to the submit screen, and each submission is checked both in the backend's
 * stored complaints and in the toasts it shows. The second test checks that the reason screen
 * starts the submit screen for a result and finishes once that result is handed back. Each test
 * signs in its own phone number first.
 */
package com.zallenex.zallenex.module.me;

import static com.zallenex.zallenex.module.me.MeTestSupport.await;
import static com.zallenex.zallenex.module.me.MeTestSupport.click;
import static com.zallenex.zallenex.module.me.MeTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.ui.ComplaintsActivity;
import com.zallenex.zallenex.module.me.ui.ComplaintsSubmitActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Reporting a live room from its share menu: pick a reason, describe, add a screenshot, submit. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = MeTestSupport.backend();
        // Clears the recorded toasts so getTextOfLatestToast only sees toasts raised in this test.
        ShadowToast.reset();
    }

    @Test
    public void reportALiveRoom() {
        JSONObject user = MeTestSupport.signIn(backend, "13900000061");
        // Opens the reason list as a live room would, for target id 77; the id is read back from
        // the stored complaint below.
        ComplaintsActivity.startIntent(RuntimeEnvironment.getApplication(), ComplaintsActivity.TYPE_LIVE, "77", "room", "");
        ComplaintsActivity reasons = next(ComplaintsActivity.class);
        // Tapping the first listed reason moves on to the submit screen.
        reasons.mRecyclerView.getChildAt(0).performClick();
        ComplaintsSubmitActivity submit = next(ComplaintsSubmitActivity.class);

        // A submission with no description is refused: the toast names the missing description and
        // the screen stays open.
        click(submit, R.id.tv_submit);
        assertEquals(submit.getString(R.string.s_description), ShadowToast.getTextOfLatestToast());
        assertFalse(submit.isFinishing());

        // a screenshot as evidence, picked from the add slot
        submit.mRecyclerView.measure(0, 0);
        // A RecyclerView creates its child views only once it is laid out, so without this
        // getChildAt(0) has no add slot to click.
        submit.mRecyclerView.layout(0, 0, 1080, 400);
        submit.mRecyclerView.getChildAt(0).performClick();
        MeTestSupport.pickPicture(submit, "shot.png");
        submit.etInputComplaints.setText("spam in the room");
        click(submit, R.id.tv_submit);
        // The submission completes asynchronously, so the backend state is read only after the
        // screen has finished.
        await(submit::isFinishing);
        JSONArray complaints = (JSONArray) backend.state.get("complaints");
        // The newest complaint is the last entry, so complaints stored earlier in the backend do
        // not affect the check.
        JSONObject complaint = complaints.getJSONObject(complaints.size() - 1);
        assertEquals(user.getString("user_id"), complaint.getString("user_id"));
        assertEquals("4", complaint.getString("type"));
        assertEquals("77", complaint.getString("id"));
        assertEquals("4", complaint.getString("category"));
        assertEquals("spam in the room", complaint.getString("content"));
        assertEquals(1, complaint.getJSONArray("pictures").size());
        // Only the trailing file name of the stored picture is compared; the part before it is not
        // asserted.
        assertTrue(complaint.getJSONArray("pictures").getString(0).endsWith("/shot.png"));
        assertTrue(ShadowToast.getTextOfLatestToast().equals(submit.getString(R.string.s_submitted_successfully)));
    }

    @Test
    public void aSubmittedReportClosesThePickerToo() {
        MeTestSupport.signIn(backend, "13900000062");
        ComplaintsActivity.startIntent(RuntimeEnvironment.getApplication(), ComplaintsActivity.TYPE_LIVE, "78", "room", "");
        ComplaintsActivity reasons = next(ComplaintsActivity.class);
        reasons.mRecyclerView.getChildAt(0).performClick();
        // the system hands a result back only to a screen that asked for one (request code 0 or more)
        ShadowActivity.IntentForResult asked = shadowOf(reasons).getNextStartedActivityForResult();
        assertTrue("the submit screen is started for its result", asked.requestCode >= 0);
        // The submit screen is built from the exact intent the reason screen started for a result,
        // so it gets the same extras.
        ComplaintsSubmitActivity submit = Robolectric.buildActivity(ComplaintsSubmitActivity.class, asked.intent).setup().get();

        submit.etInputComplaints.setText("spam in the room");
        click(submit, R.id.tv_submit);
        await(submit::isFinishing);
        // Robolectric does not route results between separately built activities, so the submit
        // screen's result code is handed to the reason screen by hand; the reason screen must then
        // finish.
        shadowOf(reasons).receiveResult(asked.intent, shadowOf(submit).getResultCode(), null);
        assertTrue(reasons.isFinishing());
    }
}
