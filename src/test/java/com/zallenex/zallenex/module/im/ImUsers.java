/*
 * Shared setup for the IM tests: it prepares the backend, creates accounts both in backend state
 * and in the IM SDK, makes friendships, signs the app in, and drives the Robolectric main looper.
 * Every helper that calls imLogin leaves the IM session on the last id it logged in. Callers
 * therefore order them as accounts, then friendships, then signIn for the user under test. The
 * view helpers work on whatever activity or dialog the test built. idle, pause and await are how
 * every test lets queued UI work and HTTP answers land.
 */
package com.zallenex.zallenex.module.im;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.easyder.wrapper.vo.UserInfoVo;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.imsdk.v2.V2TIMFriendshipManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.im.ui.ChatActivity;
import com.zallenex.zallenex.module.im.ui.ChatFragment;
import com.zallenex.zallenex.module.im.vo.RedEnvelopeVo;
import com.zallenex.zallenex.module.me.vo.MemberVo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import backend.Backend;
import testsupport.Start;

/** Test accounts: a backend account and an IM account of the same id, and the app logged in as one. */
final class ImUsers {

    /**
     * Static helpers only; never instantiated.
     */
    private ImUsers() {
    }

    /**
     * Must run before account and befriend, since those log into the IM SDK that this initialises.
     */
    static Backend start() {
        Backend backend = Backend.shared();
        Start.afterSplash(backend);
        WrapperApplication.getInstance().initIMSdk();
        // the envelope settings, as the chat screen leaves them
        WrapperApplication.saveRedEnvelope(JSON.parseObject(JSON.toJSONString(backend.state.get("red_envelope_config")), RedEnvelopeVo.class));
        return backend;
    }

    /** A backend account (as register leaves it) that has logged in once, so the IM knows it by its nickname. */
    static JSONObject account(Backend backend, String id, String phone, String nick, String payPwd) {
        // The user and app numbers are derived from the id, e.g. id 31001 gives user_sign
        // "sign31001" and app_number "app31001"; every account has login password abc123.
        JSONObject user = new JSONObject();
        user.put("user_id", id);
        user.put("user_sign", "sign" + id);
        user.put("phone", phone);
        user.put("pwd", "abc123");
        user.put("nick_name", nick);
        user.put("app_number", "app" + id);
        // With a null payPwd the account has no payment password at all.
        if (payPwd != null) {
            user.put("payment_pwd", payPwd);
        }
        // Users are keyed by phone and balances by id; every account starts at 100.00, which the
        // payment tests subtract from (e.g. 100.00 minus a 5 envelope is 95.00).
        backend.stateObject("users").put(phone, user);
        backend.stateObject("user_money").put(id, "100.00");
        // Logging in before setSelfInfo makes the nickname belong to this id; afterwards the IM
        // session stays on this account.
        imLogin(id);
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname(nick);
        V2TIMManager.getInstance().setSelfInfo(info, null);
        // Idling lets the login and profile callbacks finish before a later call logs in as
        // someone else.
        idle();
        return user;
    }

    /** The app logged in as the account, with its IM session, as LoginActivity leaves it. */
    static void signIn(JSONObject user) {
        // The same account map is converted into both the member and the user-info value the app
        // reads when logged in.
        WrapperApplication.saveMemberInfo(JSON.parseObject(user.toJSONString(), MemberVo.class));
        WrapperApplication.saveUserInfo(JSON.parseObject(user.toJSONString(), UserInfoVo.class));
        WrapperApplication.getMmkv().encode("user_id", user.getString("user_id"));
        // The signature has the same "sig-" plus id form that imLogin passes to the IM SDK.
        WrapperApplication.getMmkv().encode("im_user_sig", "sig-" + user.getString("user_id"));
        imLogin(user.getString("user_id"));
    }

    /** Logs the account in as a payer: pay password 123456, and the user info marks it as set. */
    static void signInAsPayer(JSONObject user) {
        // account stored this same object in the users state, so the payment password also reaches
        // the backend that checks it.
        user.put("payment_pwd", "123456");
        signIn(user);
        // This replaces the user info signIn just saved with one whose only set field is
        // was_set_payment_pwd.
        UserInfoVo info = new UserInfoVo();
        info.was_set_payment_pwd = 1;
        WrapperApplication.saveUserInfo(info);
    }

    static void imLogin(String id) {
        // The result callback is null, so a failed login goes unnoticed until a later assertion.
        V2TIMManager.getInstance().login(id, "sig-" + id, null);
        idle();
    }

    /** a applies, b accepts and adds back. */
    static void befriend(String a, String b) {
        // a must be logged in to apply, and b then logs in to read its pending applications.
        imLogin(a);
        V2TIMManager.getFriendshipManager().addFriend(new V2TIMFriendAddApplication(b), null);
        idle();
        imLogin(b);
        V2TIMManager.getFriendshipManager().getFriendApplicationList(new V2TIMValueCallback<V2TIMFriendApplicationResult>() {
            @Override
            public void onSuccess(V2TIMFriendApplicationResult result) {
                for (V2TIMFriendApplication application : result.getFriendApplicationList()) {
                    // Only a's application is accepted; any others stay pending, and AGREE_AND_ADD
                    // also adds a to b's friends.
                    if (application.getUserID().equals(a)) {
                        V2TIMManager.getFriendshipManager().acceptFriendApplication(application,
                                V2TIMFriendshipManager.V2TIM_FRIEND_RESPONSE_TYPE_AGREE_AND_ADD, null);
                    }
                }
            }

            // Errors are ignored, so a failed lookup shows up only as a missing friend in later
            // assertions.
            @Override
            public void onError(int code, String desc) {
            }
        });
        // After this idle the acceptance has been handled and the IM session remains on b.
        idle();
    }

    /** A chat with the user as ChatActivity is started for it, once its chat panel is in. */
    static ChatFragment openChat(String peerId, String peerName) {
        // A one-to-one chat description with the same fields a chat list entry would pass to
        // ChatActivity.
        ChatInfo info = new ChatInfo();
        info.setType(V2TIMConversation.V2TIM_C2C);
        info.setId(peerId);
        info.setChatName(peerName);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.getIntent(RuntimeEnvironment.getApplication(), info, ChatActivity.TYPE_CHAT_FRIEND)).setup().get();
        // The fragment and its chatLayout appear after setup, so the wait covers both; returning
        // earlier could give a null chatLayout.
        await(() -> chat.getSupportFragmentManager().findFragmentById(R.id.empty_view) instanceof ChatFragment
                && ((ChatFragment) chat.getSupportFragmentManager().findFragmentById(R.id.empty_view)).chatLayout != null);
        return (ChatFragment) chat.getSupportFragmentManager().findFragmentById(R.id.empty_view);
    }

    /** The row of a list as drawn (the list is laid out first). */
    static View row(RecyclerView list, int position) {
        // Exact 480 by 4000 bounds make a tall list bind many rows; a position outside what fits
        // has no holder and the call fails with a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the chat's messages, oldest first. */
    static java.util.List<String> messages(ChatFragment chat) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        // String.valueOf turns a null extra into "null" instead of throwing.
        for (MessageInfo info : chat.chatLayout.getMessageLayout().getMessages()) {
            texts.add(String.valueOf(info.getExtra()));
        }
        return texts;
    }

    /** Types into the open payment-password dialog; the screen sends 200 ms after the sixth digit. */
    static void enterPayPassword(String pwd) {
        // Assumes the latest dialog is the pay dialog; setting six digits triggers the send, and
        // idling 300 ms of looper time covers the 200 ms delay.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etPassword)).setText(pwd);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Lets HTTP answers arrive for a while. */
    static void pause(long ms) {
        // Wall-clock loop: every 10 ms it runs the main-looper work that HTTP answers posted; an
        // interrupt restores the flag and ends the pause early.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** A click as a user makes it (ButterKnife takes one click per looper turn). */
    static void click(View view) {
        // The idle after each click lets the next click in the same test be accepted.
        view.performClick();
        idle();
    }

    /** The shown dialog that holds the view, or null. */
    static Dialog dialogWith(int id) {
        // The shown-dialog list can keep dialogs that were later dismissed, so isShowing filters
        // them; a test can then see null once a dialog closes.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    static void idle() {
        // Runs only tasks due now on the main looper; delayed tasks wait for pause or idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers arrive on the HTTP thread). */
    static void await(BooleanSupplier condition) {
        testsupport.Await.await(condition);
    }
}
