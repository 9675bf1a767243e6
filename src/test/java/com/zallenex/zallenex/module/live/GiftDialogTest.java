/*
 * A viewer sends gifts through GiftDialog in a live room. Backend state holds the balances
 * (balance_gift on the user, keyed by phone) and each room's gift_count. openGifts builds
 * LookLiveActivity, waits for the room list and the detail request, taps the first room's gift
 * entry and waits until the dialog lists 3 gifts. sendGift lays out the gift grid, selects a gift
 * and taps its send button. The tests check the debit and the room count, the gift display that
 * arrives through the IM group, the anchor's income list, and that a gift above the balance
 * changes nothing.
 */
package com.zallenex.zallenex.module.live;

import static com.zallenex.zallenex.module.live.LiveFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.live.ui.GiftDialog;
import com.zallenex.zallenex.module.me.ui.wallet.MyIncomeActivity;
import com.zallenex.zallenex.module.me.vo.MyIncomeVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Gifts in a live room are paid from the viewer's balance, which the backend checks, and are the anchor's income. */
@RunWith(RobolectricTestRunner.class)
public class GiftDialogTest {

    @Before
    public void setUp() {
        appStarted();
    }

    @Test
    public void sendingAGiftPaysFromTheBalance() {
        account("13900000011", "0");
        String liveId = onAir("13900000011", "Music");
        account("13900000012", "50");
        login("13900000012");

        GiftDialog gifts = openGifts();
        sendGift(gifts, 1); // "Heart", 10 coins

        // 50 minus the 10-coin gift gives 40.
        await(() -> "40".equals(balance("13900000012")));
        await(() -> gifts.tvBalance.getText().toString().contains("40"));
        // The room counts coins, so one 10-coin gift makes gift_count 10.
        assertEquals("10", backend.stateObject("lives").getJSONObject(liveId).getString("gift_count"));
        // the room shows the gift when the server's message arrives through the IM group
        await(() -> look.getSupportFragmentManager().getFragments().stream().anyMatch(f ->
                f instanceof GiftShowFragment && "Heart".contentEquals(((GiftShowFragment) f).tvGiftName.getText())));
    }

    @Test
    public void theAnchorSeesTheGiftAmongItsIncome() {
        account("13900000015", "0");
        onAir("13900000015", "Talk");
        account("13900000016", "50");
        login("13900000016");
        sendGift(openGifts(), 1); // "Heart", 10 coins
        await(() -> "40".equals(balance("13900000016")));

        // Switching to the anchor's login shows its own income list.
        login("13900000015");
        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class,
                MyIncomeActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = income.findViewById(R.id.mRecyclerView);
        // Exactly one item: the single gift sent above.
        await(() -> list.getAdapter().getItemCount() == 1);
        MyIncomeVo.ListDTO gift = ((com.chad.library.adapter.base.BaseQuickAdapter<MyIncomeVo.ListDTO, ?>) list.getAdapter()).getItem(0);
        assertEquals("Heart", gift.title);
        assertEquals("user0016", gift.nick_name);
        assertEquals("10", gift.brief);
    }

    @Test
    public void aGiftAboveTheBalanceIsRefused() {
        account("13900000013", "0");
        String liveId = onAir("13900000013", "Chess");
        account("13900000014", "5");
        login("13900000014");

        GiftDialog gifts = openGifts();
        // Snapshot so the wait below needs the send request made by this gift.
        int refusedBefore = backend.requests("api/live/send_gift.html").size();
        sendGift(gifts, 1); // "Heart", 10 coins

        await(() -> backend.requests("api/live/send_gift.html").size() > refusedBefore);
        // Lets the refusal's answer update the dialog before the balance text is read.
        idle();
        // The 5 balance is below the 10-coin gift, so it stays as it was.
        assertEquals("5", balance("13900000014"));
        assertEquals("0", backend.stateObject("lives").getJSONObject(liveId).getString("gift_count"));
        assertTrue(gifts.tvBalance.getText().toString().contains("5"));
    }

    /**
     * Set by openGifts and read afterwards by sendingAGiftPaysFromTheBalance to find the gift
     * display.
     */
    private LookLiveActivity look;

    private GiftDialog openGifts() {
        look = Robolectric.buildActivity(LookLiveActivity.class).setup().get();
        await(() -> look.mRecyclerView.getAdapter() != null && look.mRecyclerView.getAdapter().getItemCount() > 0);
        await(() -> backend.requests("api/live/get_live_detail_info.html").size() > 0);
        idle();
        // The first room's countdown view opens the gift dialog, which the screen adds under the
        // tag looked up below.
        look.mRecyclerView.getChildAt(0).findViewById(R.id.tv_countdown).performClick();
        idle();
        GiftDialog gifts = (GiftDialog) look.getSupportFragmentManager().findFragmentByTag("LookLiveActivity");
        await(() -> gifts.mRecyclerView.getAdapter() != null && gifts.mRecyclerView.getAdapter().getItemCount() == 3);
        return gifts;
    }

    private static void sendGift(GiftDialog gifts, int position) {
        RecyclerView list = gifts.mRecyclerView;
        // Exact bounds of 1080 by 800 make the grid bind its children, so getChildAt finds the
        // gift.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        // The first click selects the gift; the idle applies the selection before its send button
        // is tapped.
        list.getChildAt(position).performClick();
        idle();
        list.getChildAt(position).findViewById(R.id.tv_send).performClick();
        idle();
    }

    private static String balance(String phone) {
        return backend.stateObject("users").getJSONObject(phone).getString("balance_gift");
    }
}
