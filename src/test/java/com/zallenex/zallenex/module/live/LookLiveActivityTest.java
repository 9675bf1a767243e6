package com.zallenex.zallenex.module.live;

import static com.zallenex.zallenex.module.live.LiveFixture.*;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.live.vo.MessageVo;
import com.zallenex.zallenex.module.live.vo.PlayInfoListVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.live.barrage.BarrageAdapter2;

/** Watching: the rooms on air and the barrage of a room. */
@RunWith(RobolectricTestRunner.class)
public class LookLiveActivityTest {

    @Before
    public void setUp() {
        appStarted();
    }

    @Test
    public void aVisitorSeesTheRoomOnAir() {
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
        await(() -> backend.requests("api/live/get_live_detail_info.html").size() > 0);
        idle();

        look.mRecyclerView.getChildAt(0).findViewById(R.id.tv_comments).performClick();
        idle();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_comments)).setText("hello everyone");
        input.findViewById(R.id.tv_send_code).performClick();
        idle();

        ListView barrage = look.mRecyclerView.getChildAt(0).findViewById(R.id.barrageRecyclerView);
        BarrageAdapter2 shown = (BarrageAdapter2) barrage.getAdapter();
        MessageVo last = shown.getItem(shown.getCount() - 1);
        assertEquals("hello everyone", last.text);
    }

    private static LookLiveActivity open() {
        LookLiveActivity look = Robolectric.buildActivity(LookLiveActivity.class).setup().get();
        await(() -> look.mRecyclerView.getAdapter() != null && look.mRecyclerView.getAdapter().getItemCount() > 0);
        idle();
        return look;
    }

    private static PlayInfoListVo.ListDTO room(LookLiveActivity look, String liveId) {
        com.zallenex.zallenex.module.live.adapter.LookLiveAdapter adapter =
                (com.zallenex.zallenex.module.live.adapter.LookLiveAdapter) look.mRecyclerView.getAdapter();
        for (PlayInfoListVo.ListDTO item : adapter.getData()) {
            if (liveId.equals(item.live_id)) {
                return item;
            }
        }
        throw new AssertionError("room " + liveId + " not listed");
    }
}
