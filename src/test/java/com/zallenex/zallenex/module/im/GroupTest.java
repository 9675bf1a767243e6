/*
 * Creates group chats from the group list. setUp makes Bob and Carol friends of Alice and signs
 * her in. pickFriends opens the group list, taps "+" and builds the friend picker from the
 * captured intent; each test then picks, by Select all or by tapping a row. groupsAfterDone taps
 * the done button, checks that the chat screen starts and returns Alice's joined groups as
 * name/member count.
 */
package com.zallenex.zallenex.module.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.home.HomeNewsTest;
import com.zallenex.zallenex.module.im.ui.ChatActivity;
import com.zallenex.zallenex.module.im.ui.GroupChatActivity;
import com.zallenex.zallenex.module.im.ui.HintSideBarFragment;
import com.zallenex.zallenex.module.im.ui.SelectedContactActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import testsupport.Finger;

/** A group chat made from the group list with the picked friends (all, or one by their row) opens its chat. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    @Before
    public void setUp() {
        Backend backend = ImUsers.start();
        ImUsers.account(backend, "37002", "13970000002", "Bob", null);
        ImUsers.account(backend, "37003", "13970000003", "Carol", null);
        JSONObject alice = ImUsers.account(backend, "37001", "13970000001", "Alice", null);
        ImUsers.befriend("37002", "37001");
        ImUsers.befriend("37003", "37001");
        ImUsers.signIn(alice);
    }

    /** On the default screen a finger reaches Select all, whose mark then shows selected. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void createsAGroupWithThePickedFriends() {
        SelectedContactActivity select = pickFriends();
        // Requires NATIVE graphics mode, set on this test, and a picker made visible in
        // pickFriends.
        Finger.tap(select.findViewById(R.id.iv_all_selected));
        assertTrue(select.findViewById(R.id.iv_all_selected).isSelected());
        List<String> groups = groupsAfterDone(select);
        // Both friends' names joined with 、; the count of 3 includes Alice. The whole list is the
        // failure message.
        assertTrue(groups.toString(), groups.contains("Bob、Carol/3"));
    }

    @Test
    public void aFriendIsPickedByTappingTheirRow() {
        SelectedContactActivity select = pickFriends();
        HintSideBarFragment list = (HintSideBarFragment) select.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HintSideBarFragment).findFirst().get();
        // Two rows, one for each friend; the adapter fills asynchronously.
        ImUsers.await(() -> list.mRecyclerView.getAdapter().getItemCount() == 2);
        ImUsers.click(ImUsers.row(list.mRecyclerView, 1).findViewById(R.id.ll_item_book));
        assertTrue(ImUsers.row(list.mRecyclerView, 1).findViewById(R.id.iv_selected_book).isSelected());
        // Only the tapped row is marked; row 0 stays unpicked.
        assertFalse(ImUsers.row(list.mRecyclerView, 0).findViewById(R.id.iv_selected_book).isSelected());
        List<String> groups = groupsAfterDone(select);
        // Row 1 is Carol: a group named after her alone, with 2 members counting Alice.
        assertTrue(groups.toString(), groups.contains("Carol/2"));
    }

    /** The group list's "+" opens the friend picker. */
    private static SelectedContactActivity pickFriends() {
        GroupChatActivity groups = Robolectric.buildActivity(GroupChatActivity.class,
                GroupChatActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertTrue(HomeNewsTest.texts(groups.getWindow().getDecorView()).contains("Create group chat"));
        ImUsers.click(groups.findViewById(R.id.iv_title_right));
        Intent pick = shadowOf(groups).getNextStartedActivityForResult().intent;
        // visible() attaches and shows the window, so the picker's views are laid out for a finger
        // tap.
        SelectedContactActivity select = Robolectric.buildActivity(SelectedContactActivity.class, pick).setup().visible().get();
        ImUsers.idle();
        return select;
    }

    /** "Done": the group is made and its chat opens; the joined groups as name/member count. */
    private static List<String> groupsAfterDone(SelectedContactActivity select) {
        // This view is the done button; the group is created and the picker finishes
        // asynchronously, hence the wait.
        ImUsers.click(select.findViewById(R.id.tv_selected_number));
        ImUsers.await(select::isFinishing);

        // The chat is started with a plain start, so getNextStartedActivity finds it.
        Intent chat = shadowOf(select).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        List<String> names = new ArrayList<>();
        // Lists the groups of the account logged in to IM, which is Alice's; the list is read
        // after ImUsers.idle().
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> list) {
                for (V2TIMGroupInfo info : list) {
                    names.add(info.getGroupName() + "/" + info.getMemberCount());
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        ImUsers.idle();
        return names;
    }
}
