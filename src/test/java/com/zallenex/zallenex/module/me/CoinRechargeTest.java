/*
 * Checks buying live-room coins with small change. The user is seeded with a pay password and a
 * balance of 10.00. A RechargeDialog is shown in a bare FragmentActivity, and its first package is
 * picked. Saving on the pay type screen brings up the password dialog, and typing the password
 * completes the payment. Afterwards the balance should be 4.00 and the gift balance 60, and the
 * coin change list reached from the same dialog should show +60.
 */
package com.zallenex.zallenex.module.me;

import static com.zallenex.zallenex.module.me.MeTestSupport.await;
import static com.zallenex.zallenex.module.me.MeTestSupport.click;
import static com.zallenex.zallenex.module.me.MeTestSupport.next;
import static com.zallenex.zallenex.module.me.MeTestSupport.pass;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.live.ui.LiveChangeDetailActivity;
import com.zallenex.zallenex.module.live.ui.RechargeDialog;
import com.zallenex.zallenex.module.me.ui.wallet.PayTypeActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/**
 * Buying live-room coins with the small change: the package price leaves the balance, its coins
 * arrive, and the coin change list shows the recharge.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinRechargeTest {

    @Test
    public void buyCoinsWithSmallChange() {
        Backend backend = MeTestSupport.backend();
        JSONObject user = MeTestSupport.signIn(backend, "13900000071");
        user.put("payment_pwd", "102938");
        // The app's cached user info is marked as having a pay password, to match the payment_pwd
        // just set on the backend user.
        WrapperApplication.getUserInfo().was_set_payment_pwd = 1;
        backend.stateObject("user_money").put(user.getString("user_id"), "10.00");

        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the live room passes itself; only cancelling the dialog calls back
        RechargeDialog recharge = RechargeDialog.newInstance(null);
        recharge.show(room.getSupportFragmentManager(), "recharge");
        // The dialog is given time by pass(100) before the wait for its package list.
        pass(100);
        await(() -> recharge.mRecyclerView.getChildCount() > 0);
        // The first package is the one checked below: 10.00 - 4.00 means it costs 6.00, and it
        // adds 60 to the gift balance.
        recharge.mRecyclerView.getChildAt(0).performClick();

        PayTypeActivityV2 payType = next(PayTypeActivityV2.class);
        await(() -> payType.mRecyclerView.getAdapter().getItemCount() > 0);
        click(payType, R.id.tv_save);
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.etPassword) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etPassword)).setText("102938");

        await(payType::isFinishing);
        assertEquals("4.00", backend.stateObject("user_money").getString(user.getString("user_id")));
        assertEquals("60", user.getString("balance_gift"));

        // The recharge dialog is still showing, so its change-details row opens the coin change
        // list.
        recharge.getView().findViewById(R.id.ll_change_details).performClick();
        LiveChangeDetailActivity changes = next(LiveChangeDetailActivity.class);
        await(() -> changes.mRecyclerView.getChildCount() > 0);
        assertEquals("+60", ((TextView) changes.mRecyclerView.getChildAt(0).findViewById(R.id.tv_change_amount)).getText().toString());
    }
}
