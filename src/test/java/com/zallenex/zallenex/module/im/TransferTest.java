/*
 * Checks small-change transfers from Alice (35001) to Bob (35002), each starting at 100.00.
 * askToPay opens ChangeTransferActivity for a one-to-one chat with Bob and waits for its
 * wallet-setting request. It then types the amount and taps transfer, so the pay dialog is up. One
 * test enters the right password and checks the balance, the newest transfer record and Bob's
 * chat. The other closes the dialog and checks that nothing was paid.
 */
package com.zallenex.zallenex.module.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.im.ui.ChangeTransferActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** A small-change transfer to a friend, paid with the payment password or called off at the pay dialog. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = ImUsers.start();
        ImUsers.account(backend, "35002", "13950000002", "Bob", null);
        // Alice is set up last so she is the signed-in user, with pay password 123456.
        ImUsers.signInAsPayer(ImUsers.account(backend, "35001", "13950000001", "Alice", null));
    }

    @Test
    public void transferLeavesTheBalanceAndTellsTheChat() {
        ChangeTransferActivity transfer = askToPay("12.5");
        ImUsers.enterPayPassword("123456");

        ImUsers.await(transfer::isFinishing);
        // 100.00 minus 12.5 gives 87.50.
        assertEquals("87.50", backend.stateObject("user_money").getString("35001"));
        // The test takes the transfer whose key equals the map's size as the newest, e.g. key "1"
        // after the first transfer.
        JSONObject sent = backend.stateObject("transfers").getJSONObject(String.valueOf(backend.stateObject("transfers").size()));
        assertEquals("35002", sent.getString("to"));
        assertEquals(0, sent.getIntValue("status"));
        // Signs in as Bob from the account stored under his phone, so the chat is read from the
        // receiver's side.
        ImUsers.signIn(backend.stateObject("users").getJSONObject("13950000002"));
        // Needs a message whose whole text equals this prefix, trailing space included.
        assertTrue(ImUsers.messages(ImUsers.openChat("35001", "Alice")).contains("[转账] "));
    }

    @Test
    public void closeIconOfThePayDialogCancelsTheTransfer() {
        askToPay("12.5");
        Dialog pay = ShadowDialog.getLatestDialog();
        View close = pay.findViewById(R.id.iv_close);
        // A positive height shows the icon was laid out at a real size.
        assertTrue(close.getHeight() > 0);
        assertEquals("Close", ((TextView) close).getText().toString());
        ImUsers.click(close);

        assertFalse(pay.isShowing());
        // Closing the dialog leaves the starting 100.00.
        assertEquals("100.00", backend.stateObject("user_money").getString("35001"));
    }

    /** The transfer screen as the chat opens it for Bob, the amount typed and the pay dialog up. */
    private ChangeTransferActivity askToPay(String amount) {
        ChatInfo info = new ChatInfo();
        info.setType(V2TIMConversation.V2TIM_C2C);
        info.setId("35002");
        info.setChatName("Bob");
        // Snapshot so the wait below needs a new wallet-setting request from this screen.
        int asked = backend.requests("api/user_money/get_user_money_wallet_setting").size();
        ChangeTransferActivity transfer = Robolectric.buildActivity(ChangeTransferActivity.class,
                ChangeTransferActivity.getIntent(RuntimeEnvironment.getApplication(), info, 0)).setup().get();
        ImUsers.await(() -> backend.requests("api/user_money/get_user_money_wallet_setting").size() > asked);
        // Lets the remaining answers arrive before the amount is typed.
        ImUsers.pause(300);
        transfer.etInputTransferAmount.setText(amount);
        ImUsers.click(transfer.findViewById(R.id.tv_transfer));
        // Lets the pay dialog open before the caller looks for it.
        ImUsers.idle();
        return transfer;
    }
}
