/*
 * Covers editing a group announcement. setUp creates Bob and Alice, signs Alice in and creates a
 * group with a fixed id through the SDK, naming Bob as its member. The owner test walks chat, then
 * group details, then the announcement editor. Each result is handed back by hand with
 * receiveResult, innermost first, and the test checks the group's notification in the SDK, the
 * details label and the last chat message. The member test opens the editor directly with its flag
 * false and checks that saving leaves no result.
 */
package com.zallenex.zallenex.module.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.im.ui.ChatActivity;
import com.zallenex.zallenex.module.im.ui.ChatFragment;
import com.zallenex.zallenex.module.im.ui.ChatGroupDetailsActivity;
import com.zallenex.zallenex.module.im.ui.GroupAnnouncementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import backend.Backend;

/** The group owner edits the announcement from the chat's group details; a member only reads it. */
@RunWith(RobolectricTestRunner.class)
public class GroupAnnouncementTest {

    /**
     * Fixed id, passed to createGroup and reused by openGroupChat and notification().
     */
    private final String groupId = "@TGS#38";
    private JSONObject bob;

    @Before
    public void setUp() {
        Backend backend = ImUsers.start();
        bob = ImUsers.account(backend, "38002", "13980000002", "Bob", null);
        JSONObject alice = ImUsers.account(backend, "38001", "13980000001", "Alice", null);
        ImUsers.befriend("38002", "38001");
        ImUsers.signIn(alice);
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupName("Bob、Alice");
        V2TIMCreateGroupMemberInfo member = new V2TIMCreateGroupMemberInfo();
        member.setUserID("38002");
        info.setGroupID(groupId);
        // No callback is given; the idle that follows lets the creation finish before any test
        // runs.
        V2TIMManager.getGroupManager().createGroup(info, Collections.singletonList(member), null);
        ImUsers.idle();
    }

    @Test
    public void ownerEditsTheAnnouncementAndTheChatTellsAll() {
        ChatActivity chat = openGroupChat();
        // The title's right button starts the details screen for result; its intent is kept so the
        // result can be handed back later.
        ImUsers.click(chat.findViewById(R.id.iv_title_right));
        Intent detailsIntent = shadowOf(chat).getNextStartedActivityForResult().intent;
        ChatGroupDetailsActivity details = Robolectric.buildActivity(ChatGroupDetailsActivity.class, detailsIntent).setup().get();
        // the screen reads the group 200 ms after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("Bob、Alice", details.tvGroupChatName.getText().toString());
        // For Alice the delete button reads "Leave group".
        assertEquals("Leave group", ((TextView) details.findViewById(R.id.tv_delete)).getText().toString());

        ImUsers.click(details.findViewById(R.id.ll_group_announcement));
        Intent editIntent = shadowOf(details).getNextStartedActivityForResult().intent;
        GroupAnnouncementActivity edit = Robolectric.buildActivity(GroupAnnouncementActivity.class, editIntent).setup().get();
        // The not-owner notice is hidden for Alice.
        assertEquals(View.GONE, edit.tvIsNotGroupMaster.getVisibility());
        edit.etInputAnnouncement.setText("Meet at eight");
        ImUsers.click(edit.tvTitleRight);
        // Saving sets a result and finishes the editor.
        assertTrue(edit.isFinishing());

        // The editor's result is handed back to details, which updates the group's notification;
        // the test reads it back from the SDK.
        shadowOf(details).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        ImUsers.idle();
        assertEquals("Meet at eight", notification());
        assertEquals("Meet at eight", details.tvGroupAnnouncement.getText().toString());

        // Details' result goes on to the chat, which posts the announcement as a group message.
        shadowOf(chat).receiveResult(detailsIntent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        ImUsers.idle();
        List<String> messages = ImUsers.messages(chatFragment(chat));
        // The announcement follows a mention line and a blank line.
        assertEquals("@所有人\n\nMeet at eight", messages.get(messages.size() - 1));
    }

    @Test
    public void aMemberCannotChangeIt() {
        ImUsers.signIn(bob);
        GroupAnnouncementActivity edit = Robolectric.buildActivity(GroupAnnouncementActivity.class,
                GroupAnnouncementActivity.getIntent(RuntimeEnvironment.getApplication(), "Old", false)).setup().get();
        assertEquals(View.VISIBLE, edit.tvIsNotGroupMaster.getVisibility());
        assertEquals("Only the group owner can edit", edit.tvIsNotGroupMaster.getText().toString());
        edit.etInputAnnouncement.setText("Mine now");
        ImUsers.click(edit.tvTitleRight);

        // Saving leaves no result: the code stays RESULT_CANCELED and no intent is set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
        assertNull(shadowOf(edit).getResultIntent());
    }

    /**
     * Opens the group's chat by its fixed id; the fragment is attached later, so the method waits
     * for it and its layout.
     */
    private ChatActivity openGroupChat() {
        ChatInfo info = new ChatInfo();
        info.setType(V2TIMConversation.V2TIM_GROUP);
        info.setId(groupId);
        info.setChatName("Bob、Alice");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.getIntent(RuntimeEnvironment.getApplication(), info, ChatActivity.TYPE_CHAT_GROUP)).setup().get();
        ImUsers.await(() -> chatFragment(chat) != null && chatFragment(chat).chatLayout != null);
        return chat;
    }

    private static ChatFragment chatFragment(ChatActivity chat) {
        // The chat fragment sits in the R.id.empty_view container; null until it is attached or if
        // another fragment is there.
        Object fragment = chat.getSupportFragmentManager().findFragmentById(R.id.empty_view);
        return fragment instanceof ChatFragment ? (ChatFragment) fragment : null;
    }

    private String notification() {
        // A one-element array so the anonymous callback can write the value; it stays null on
        // error or if no reply arrives before the idle.
        String[] text = new String[1];
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(groupId), new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> results) {
                // Only one id was asked for, so the first result is this group.
                text[0] = results.get(0).getGroupInfo().getNotification();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        ImUsers.idle();
        return text[0];
    }
}
