/*
 * Seeds a live room and gift records directly into backend state. It then opens the viewer screen
 * as the third account and opens the audience sheet to read the contribution ranking. gave appends
 * records to live_gift_records, giving totals of 30 for one giver and 4 + 6 = 10 for the signed-in
 * user, so the ranking expects the giver of 30 first and the user second. contribution searches
 * the OnLineDialog's child fragments for a ContributionFragment whose view exists, and the test
 * waits on that before reading.
 */
package com.zallenex.zallenex.module.live;

import static com.zallenex.zallenex.module.live.LiveFixture.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.live.adapter.ContributionAdapter;
import com.zallenex.zallenex.module.live.ui.ContributionFragment;
import com.zallenex.zallenex.module.live.ui.OnLineDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The audience sheet ranks the senders of a room by the coins they gave. */
@RunWith(RobolectricTestRunner.class)
public class ContributionFragmentTest {

    @Before
    public void setUp() {
        appStarted();
    }

    @Test
    public void rankingPutsTheBiggestGiverFirst() {
        // The anchor's account, with a balance of "0"; onAir returns the id of its room.
        account("13900000041", "0");
        String liveId = onAir("13900000041", "Ranking");
        String top = account("13900000042", "0");
        String me = account("13900000043", "0");
        gave(liveId, top, "30");
        gave(liveId, me, "4");
        gave(liveId, me, "6");
        // The viewer logs in last, so it is the signed-in user whose rank is shown.
        login("13900000043");

        LookLiveActivity look = Robolectric.buildActivity(LookLiveActivity.class).setup().get();
        // The room list and the detail request must both arrive before the first room's views can
        // be tapped.
        await(() -> look.mRecyclerView.getAdapter() != null && look.mRecyclerView.getAdapter().getItemCount() > 0);
        await(() -> backend.requests("api/live/get_live_detail_info.html").size() > 0);
        idle();
        // Child 0 is the first room's page; its audience view opens the sheet.
        look.mRecyclerView.getChildAt(0).findViewById(R.id.tv_audience).performClick();
        idle();
        await(() -> contribution(look) != null && contribution(look).tvRanking.getText().length() > 0);

        ContributionFragment ranking = contribution(look);
        // The user's own rank and total: second place, with 4 + 6 = 10 coins.
        assertEquals("2", ranking.tvRanking.getText().toString());
        assertEquals("10coin", ranking.tvCNum.getText().toString());
        ContributionAdapter list = (ContributionAdapter) ranking.mRecyclerView.getAdapter();
        assertEquals(top, list.getItem(0).user_id);
        assertEquals(me, list.getItem(1).user_id);
        // the giver's row offers to follow them
        TextView follow = ranking.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_c_add_buddy);
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals("Follow", follow.getText().toString());
    }

    /** A gift the user sent earlier in the room. */
    private static void gave(String liveId, String userId, String coins) {
        // The cast assumes backend state holds this entry as a JSONArray.
        JSONArray records = (JSONArray) backend.state.get("live_gift_records");
        JSONObject record = new JSONObject();
        // Ids follow the array size, so the first record is "1", the second "2".
        record.put("id", String.valueOf(records.size() + 1));
        record.put("live_id", liveId);
        record.put("user_id", userId);
        record.put("gift_name", "Rose");
        // Quantity and total coins are both set to the given amount.
        record.put("gift_qty", coins);
        record.put("gift_total_coin", coins);
        records.add(record);
    }

    private static ContributionFragment contribution(LookLiveActivity look) {
        for (Fragment f : look.getSupportFragmentManager().getFragments()) {
            if (f instanceof OnLineDialog) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    // Fragments whose view is not created yet are skipped, so the caller's wait
                    // continues until the view exists.
                    if (child instanceof ContributionFragment && child.getView() != null) {
                        return (ContributionFragment) child;
                    }
                }
            }
        }
        return null;
    }
}
