/*
 * Sends messages from Alice to Bob through the chat screens and the IM SDK; setUp creates both
 * accounts and signs Alice in. The text tests type into the input row found by child position and
 * read the shown rows through ImUsers.messages. The receiving side is then checked either by
 * switching the IM login and reading the one-to-one history, or by signing in as Bob and opening
 * the reverse chat. The photo and link test grants storage access, answers the gallery request by
 * hand, shares a card through the send-to-friend screen, and then follows Bob's tap on the card
 * into the web view. The last test hands a received message to MessageNotifier and inspects the
 * notification it posts.
 */
package com.zallenex.zallenex.module.im;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomV3Holder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageTextHolder;
import com.tencent.qcloud.tim.uikit.modules.vo.ShareFriendVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.im.ui.ChatFragment;
import com.zallenex.zallenex.module.im.ui.SendFriendActivity;
import com.zallenex.zallenex.module.webview.ui.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.bridge.MessageNotifier;
import backend.Backend;

/**
 * A text typed in a chat (its sensitive words masked), a photo picked from the gallery and a page
 * shared from the web are sent to the friend, who sees them in their rows and opens the shared page.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Kept so the photo test can sign in as Bob later; Alice's record is only needed once, for
     * signing in.
     */
    private JSONObject bob;

    @Before
    public void setUp() {
        Backend backend = ImUsers.start();
        bob = ImUsers.account(backend, "33002", "13930000002", "Bob", null);
        ImUsers.signIn(ImUsers.account(backend, "33001", "13930000001", "Alice", null));
    }

    @Test
    public void sentTextShowsInTheChatAndReachesTheFriend() {
        ChatFragment chat = ImUsers.openChat("33002", "Bob");
        // The input layout's child 0 is the row holding the text field at index 0 and the send
        // button at index 2; those positions are relied on throughout.
        ViewGroup row = (ViewGroup) chat.chatLayout.getInputLayout().getChildAt(0);
        ((EditText) row.getChildAt(0)).setText("hello Bob");
        row.getChildAt(2).performClick();
        ImUsers.idle();

        // The sent text must be the last row shown in Alice's chat.
        assertEquals("hello Bob", ImUsers.messages(chat).get(ImUsers.messages(chat).size() - 1));
        ImUsers.imLogin("33002");
        List<String> received = new ArrayList<>();
        // Bob's history with 33001, up to 20 messages; rows that are not text are added as empty
        // strings, so only the text can match.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("33001", 20, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                for (V2TIMMessage m : messages) {
                    received.add(m.getTextElem() != null ? m.getTextElem().getText() : "");
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        ImUsers.idle();
        assertTrue(received.contains("hello Bob"));
    }

    @Test
    public void aSensitiveWordIsMaskedBeforeSending() {
        ChatFragment chat = ImUsers.openChat("33002", "Bob");
        // Masking needs the input layout's private keyWords list, so sending waits until that list
        // has loaded.
        ImUsers.await(() -> !((List<?>) ReflectionHelpers.getField(chat.chatLayout.getInputLayout(), "keyWords")).isEmpty());
        ViewGroup row = (ViewGroup) chat.chatLayout.getInputLayout().getChildAt(0);
        ((EditText) row.getChildAt(0)).setText("有人赌博");
        row.getChildAt(2).performClick();
        ImUsers.idle();

        // The matched word's two characters become "**", and the unmatched prefix is kept.
        assertEquals("有人**", ImUsers.messages(chat).get(ImUsers.messages(chat).size() - 1));
    }

    @Test
    public void photoAndSharedLinkCardReachTheFriendInTheirRows() throws Exception {
        // the user allowed storage access when the chat asked
        PackageInfo pkg = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Marking the permission as requested and granted in the package info lets the chat's
        // permission check pass without a prompt.
        pkg.requestedPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        pkg.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        ChatFragment chat = ImUsers.openChat("33002", "Bob");
        // The input layout's child 1 holds the more-actions panel; clicking the entry labelled
        // s_photo starts the gallery for result.
        ViewGroup more = (ViewGroup) chat.chatLayout.getInputLayout().getChildAt(1);
        for (int i = 0; i < more.getChildCount(); i++) {
            if (chat.getString(R.string.s_photo).contentEquals(((TextView) more.getChildAt(i)).getText())) more.getChildAt(i).performClick();
        }
        // the gallery's pick
        File photo = new File(chat.getActivity().getCacheDir(), "beach.jpg");
        // Three known bytes, compared byte for byte with Bob's copy at the end.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The gallery request is answered with RESULT_OK and the file's URI, as a real pick would
        // be.
        shadowOf(chat.getActivity()).receiveResult(shadowOf(chat.getActivity()).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ImUsers.idle();
        // The photo shows as the placeholder text [图片] in Alice's rows.
        assertEquals("[图片]", ImUsers.messages(chat).get(ImUsers.messages(chat).size() - 1));

        // a page shared to the friend, as the web page's share menu does it
        ShareFriendVo card = new ShareFriendVo();
        card.title = "Rain tomorrow";
        card.url = "https://weather.example/";
        card.platform_number = "p3";
        card.platform_name = "Weather";
        card.messageType = "sharePlatform";
        SendFriendActivity send = Robolectric.buildActivity(SendFriendActivity.class,
                SendFriendActivity.getIntent(RuntimeEnvironment.getApplication(), card, 1)).setup().get();
        // The recipient list fills asynchronously; the first row shown is the one tapped.
        ImUsers.await(() -> send.mRecyclerView.getChildCount() > 0);
        send.mRecyclerView.getChildAt(0).performClick();
        ImUsers.idle();
        // The confirm dialog's commit button sends the card, after which the send screen finishes.
        ImUsers.click(ImUsers.dialogWith(R.id.tv_commit).findViewById(R.id.tv_commit));
        ImUsers.await(send::isFinishing);

        ImUsers.signIn(bob);
        MessageLayout list = ImUsers.openChat("33001", "Alice").chatLayout.getMessageLayout();
        // The card was sent last, so it is the last row and the photo is the row before it.
        int last = list.getMessages().size() - 1;
        View row = ImUsers.row(list, last);
        // This card kind is shown by MessageCustomV3Holder, whose title and author views are read
        // next.
        assertTrue(list.findViewHolderForAdapterPosition(last) instanceof MessageCustomV3Holder);
        assertEquals("Rain tomorrow", ((TextView) row.findViewById(R.id.tv_title_v2)).getText().toString());
        assertEquals("Weather", ((TextView) row.findViewById(R.id.tv_author_v2)).getText().toString());
        assertEquals("[图片]", ((MessageTextHolder) list.findViewHolderForAdapterPosition(last - 1)).text.getText().toString());
        // The photo message's data path holds the same three bytes Alice picked.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(list.getMessages().get(last - 1).getDataPath()).toPath()));

        // Bob taps the card (it holds its title and picture; the other card kinds stay hidden): the page opens
        View shared = row.findViewById(R.id.ll_custom_v2);
        // A height above zero means the card was laid out visibly, while the other card layout is
        // gone.
        assertTrue(shared.getHeight() > 0 && row.findViewById(R.id.ll_custom_v1).getVisibility() == View.GONE);
        // the card starts the page from TUIKit's context: the app of this test (TUIKit keeps the first one it got)
        ReflectionHelpers.setStaticField(TUIKit.class, "appContext", RuntimeEnvironment.getApplication());
        shared.performClick();
        // The page is started from the application, so the intent is read from the application's
        // shadow, not the chat's activity.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        // The web view is added to layout_container after setup, wrapped as the first child of a
        // group.
        ImUsers.await(() -> page.layout_container.getChildCount() > 0);
        WebView web = (WebView) ((ViewGroup) page.layout_container.getChildAt(0)).getChildAt(0);
        // The web view's shadow records the last URL loaded, which must be the card's URL.
        assertEquals("https://weather.example/", shadowOf(web).getLastLoadedUrl());
    }

    /** A friend's message that arrives while the app is in the background stays in the notification shade until read. */
    @Test
    public void aMessageArrivingInTheBackgroundKeepsItsNotification() {
        ImUsers.imLogin("33002");
        // Bob's message is sent straight through the SDK with no screen involved; the nulls and
        // the 0 priority leave the optional fields unset.
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("are you there?"),
                "33001", null, 0, false, null, null);
        ImUsers.imLogin("33001");
        List<V2TIMMessage> arrived = new ArrayList<>();
        // A count of 1 fetches only the newest message, the one just sent; if none comes back,
        // arrived.get(0) throws.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("33002", 1, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                arrived.addAll(messages);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        ImUsers.idle();
        // with no screen shown, the app's IM listener hands the message to the notifier
        MessageNotifier.getInstance().onNewMessage(arrived.get(0));

        // the notifier's manager (it keeps the first app's)
        NotificationManager manager = ReflectionHelpers.getField(MessageNotifier.getInstance(), "notificationManager");
        // Notifications from earlier tests can remain in this manager, so the one with the sent
        // text is picked; get() fails if none matches.
        Notification shown = shadowOf(manager).getAllNotifications().stream()
                .filter(n -> "are you there?".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT))))
                .findFirst().get();
        // only a call invitation is taken away after 30 s
        assertEquals(0, shown.getTimeoutAfter());
    }
}
