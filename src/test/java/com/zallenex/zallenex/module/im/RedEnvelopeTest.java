/*
 * Exercises red envelopes sent from Alice (34001, signed in as payer with pay password 123456) to
 * Bob (34002), both starting at 100.00. sendEnvelope opens the one-to-one envelope screen and
 * waits for the wallet-setting request it makes on open. It then types the amount, taps send and
 * enters the password. Tests judge the result by backend balances, dialogs and started activities.
 * One test switches the signed-in user to Bob partway through to claim the envelope. Another uses
 * the group screen to check the balance guard before any pay dialog appears.
 */
package com.zallenex.zallenex.module.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageTextHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.im.ui.ChatFragment;
import com.zallenex.zallenex.module.im.ui.GroupRedEnvelopeActivity;
import com.zallenex.zallenex.module.im.ui.SingleChatRedEnvelopeActivity;
import com.zallenex.zallenex.module.im.ui.SingleChatRedEnvelopeDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** A red envelope is paid with the payment password; a wrong one offers the retry dialog. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeTest {

    private Backend backend;
    /**
     * Kept so friendOpensTheSentRedEnvelope can sign in as Bob after Alice has paid.
     */
    private JSONObject bob;

    @Before
    public void setUp() {
        backend = ImUsers.start();
        bob = ImUsers.account(backend, "34002", "13940000002", "Bob", null);
        // Alice is set up last so she is both the signed-in app user and the IM session.
        ImUsers.signInAsPayer(ImUsers.account(backend, "34001", "13940000001", "Alice", null));
    }

    @Test
    public void wrongPayPasswordOffersARetryAndPaysNothing() {
        // 654321 differs from the 123456 that signInAsPayer set, so the backend refuses the
        // payment.
        ActivityController<SingleChatRedEnvelopeActivity> send = sendEnvelope("5", "654321");
        // Two conditions: the create request reached the backend, and the latest dialog is the
        // retry dialog (it has tv_retry), not the pay dialog.
        ImUsers.await(() -> !backend.requests("api/red_envelope/create_small_change_red_envelop.html").isEmpty()
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_retry) != null);

        Dialog retry = ShadowDialog.getLatestDialog();
        assertEquals("Wrong payment password", ((TextView) retry.findViewById(R.id.tv_payment_password_error)).getText().toString());
        assertEquals("Forgot password", ((TextView) retry.findViewById(R.id.tv_forget_passwords)).getText().toString());
        assertEquals("Try again", ((TextView) retry.findViewById(R.id.tv_retry)).getText().toString());
        // The screen stays open so the user can retry.
        assertFalse(send.get().isFinishing());
        // The balance is still the 100.00 every account starts with.
        assertEquals("100.00", balance("34001"));
    }

    @Test
    public void friendOpensTheSentRedEnvelope() {
        ActivityController<SingleChatRedEnvelopeActivity> send = sendEnvelope("5", "123456");
        // A paid envelope finishes the screen; destroying it before switching users leaves no
        // activity on Alice's session.
        ImUsers.await(send.get()::isFinishing);
        send.destroy();
        // 100.00 minus 5 gives 95.00.
        assertEquals("95.00", balance("34001"));

        ImUsers.signIn(bob);
        ChatFragment chat = ImUsers.openChat("34001", "Alice");
        // The envelope is the newest message, so it sits at the last index.
        int last = ImUsers.messages(chat).size() - 1;
        assertTrue(ImUsers.messages(chat).get(last).startsWith("[红包]"));
        // Resetting makes dialogWith see only dialogs opened from here on.
        ShadowDialog.reset();
        // Called only to lay out the message list, so the holder at the last position exists.
        ImUsers.row(chat.chatLayout.getMessageLayout(), last);
        MessageTextHolder envelope = (MessageTextHolder) chat.chatLayout.getMessageLayout().findViewHolderForAdapterPosition(last);
        envelope.text.performClick();
        ImUsers.await(() -> ImUsers.dialogWith(R.id.tv_open_red) != null);
        // the dialog's close icon reads Close, and tapping that word closes it
        View close = ImUsers.dialogWith(R.id.tv_open_red).findViewById(R.id.iv_close);
        assertTrue(close.isShown() && "Close".contentEquals(close.getContentDescription()));
        // Closing once and then reopening covers both the close path and the open path.
        ImUsers.click(close);
        assertTrue(ImUsers.dialogWith(R.id.tv_open_red) == null);
        envelope.text.performClick();
        ImUsers.await(() -> ImUsers.dialogWith(R.id.tv_open_red) != null);
        ImUsers.click(ImUsers.dialogWith(R.id.tv_open_red).findViewById(R.id.tv_open_red));

        ImUsers.await(() -> shadowOf(chat.getActivity()).peekNextStartedActivity() != null);
        assertEquals(SingleChatRedEnvelopeDetailsActivity.class.getName(),
                shadowOf(chat.getActivity()).getNextStartedActivity().getComponent().getClassName());
        // Bob's 100.00 plus the 5 envelope gives 105.00.
        assertEquals("105.00", balance("34002"));
        // Claiming appends a new message, so the wait checks the newest message for the claim
        // marker.
        ImUsers.await(() -> ImUsers.messages(chat).get(ImUsers.messages(chat).size() - 1).contains("领取了"));
        View taken = ImUsers.row(chat.chatLayout.getMessageLayout(), ImUsers.messages(chat).size() - 1);
        assertEquals("你领取了Alice发的", ((TextView) taken.findViewById(R.id.tv_custom_dess)).getText().toString());
    }

    /** Ordinary group envelopes: 3 packets of 40.00 cost 120.00, more than the 100.00 balance. */
    @Test
    public void groupEnvelopeCostingMoreThanTheBalanceIsRefused() {
        ChatInfo group = new ChatInfo();
        group.setType(V2TIMConversation.V2TIM_GROUP);
        group.setId("group-1");
        group.setChatName("Friends");
        // A snapshot of the request count, so the wait below needs a new wallet-setting request
        // from this screen and ignores earlier ones.
        int asked = backend.requests("api/user_money/get_user_money_wallet_setting").size();
        GroupRedEnvelopeActivity send = Robolectric.buildActivity(GroupRedEnvelopeActivity.class,
                GroupRedEnvelopeActivity.getIntent(RuntimeEnvironment.getApplication(), group, 0)).setup().get();
        ImUsers.await(() -> backend.requests("api/user_money/get_user_money_wallet_setting").size() > asked);
        // After the pause lets other answers land, the dialog and toast resets leave only what the
        // send tap produces.
        ImUsers.pause(300);
        ShadowDialog.reset();
        ShadowToast.reset();
        // Ordinary envelopes cost amount times count: 40 times 3 is 120, above Alice's 100.00.
        ImUsers.click(send.tvOrdinaryHongbao);
        send.etInputRedAmount.setText("40");
        send.etInputRedNumber.setText("3");
        ImUsers.click(send.findViewById(R.id.tv_input_red_baoc));

        assertEquals("零钱余额不足,请及时充值", ShadowToast.getTextOfLatestToast());
        // No pay dialog was shown, so the refusal happens before payment.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertEquals("100.00", balance("34001"));
    }

    /**
     * Returns without waiting for the payment result; each caller waits for the outcome it
     * expects.
     */
    private ActivityController<SingleChatRedEnvelopeActivity> sendEnvelope(String amount, String pwd) {
        ChatInfo info = new ChatInfo();
        info.setType(V2TIMConversation.V2TIM_C2C);
        info.setId("34002");
        info.setChatName("Bob");
        int asked = backend.requests("api/user_money/get_user_money_wallet_setting").size();
        ActivityController<SingleChatRedEnvelopeActivity> send = Robolectric.buildActivity(SingleChatRedEnvelopeActivity.class,
                SingleChatRedEnvelopeActivity.getIntent(RuntimeEnvironment.getApplication(), info, 0)).setup();
        ImUsers.await(() -> backend.requests("api/user_money/get_user_money_wallet_setting").size() > asked);
        ImUsers.pause(300);
        // Resetting here makes the pay dialog the latest dialog when enterPayPassword looks for
        // it.
        ShadowDialog.reset();
        send.get().etInputAmount.setText(amount);
        send.get().findViewById(R.id.tv_input_red_baoc).performClick();
        ImUsers.idle();
        ImUsers.enterPayPassword(pwd);
        return send;
    }

    private String balance(String userId) {
        // Reads the backend balance string, in the form "100.00", keyed by user id.
        return backend.stateObject("user_money").getString(userId);
    }
}
