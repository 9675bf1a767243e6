/*
 * Drives a friend request from both sides. Alice signs in, searches Bob's phone number, opens the
 * profile screen the search starts for result, and sends a request from its validation panel. Bob
 * then signs in, opens the new-friends list, taps its first row and accepts on the profile screen
 * that row starts. Robolectric starts no activity by itself, so each screen is built from the
 * intent captured off the screen before it. friends() reads the IM friend list of whoever is
 * logged in to IM, so the check is repeated after switching the IM login.
 */
package com.zallenex.zallenex.module.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.greendaos.entity.NewFriendVo;
import com.zallenex.zallenex.module.im.ui.AddFriendActivity;
import com.zallenex.zallenex.module.im.ui.NewFriendActivity;
import com.zallenex.zallenex.module.im.ui.SearchFriendActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.common.base.group.cache.GroupCacheUtils;
import backend.Backend;

/** Alice finds Bob by phone and asks; Bob accepts on the new-friends screen; both are friends. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendTest {

    /**
     * Account records returned by ImUsers.account and handed to ImUsers.signIn when each side
     * takes its turn.
     */
    private JSONObject alice;
    private JSONObject bob;

    @Before
    public void setUp() {
        Backend backend = ImUsers.start();
        // a fresh device: no friends added earlier on the new-friends screen
        for (NewFriendVo vo : GroupCacheUtils.getNewFriendCache()) {
            // The new-friend cache outlives a test, so it is emptied here; that way row 0 of Bob's
            // list can only be Alice's request.
            GroupCacheUtils.removeFriend(vo.user_id);
        }
        bob = ImUsers.account(backend, "36002", "13960000002", "Bob", null);
        alice = ImUsers.account(backend, "36001", "13960000001", "Alice", null);
    }

    @Test
    public void requestThenAccept() {
        ImUsers.signIn(alice);
        SearchFriendActivity search = Robolectric.buildActivity(SearchFriendActivity.class,
                SearchFriendActivity.getIntent(RuntimeEnvironment.getApplication(), SearchFriendActivity.TYPE_NEWS)).setup().get();
        search.etInputSearch.setText("13960000002");
        // Fires the same editor action as the keyboard's search key.
        search.etInputSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The profile screen is started only after the search answers, so the test polls with
        // peek, which leaves the intent in place for the get on the next line.
        ImUsers.await(() -> shadowOf(search).peekNextStartedActivityForResult() != null);
        Intent profile = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals("36002", profile.getStringExtra("user_id"));

        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class, profile).setup().get();
        ImUsers.idle();
        assertEquals("Bob", add.tvUserName.getText().toString());
        // The validation button stays hidden until the add button is tapped.
        assertFalse(add.findViewById(R.id.tv_add_book_validation).isShown());
        ImUsers.click(add.findViewById(R.id.tv_add_book));
        // the profile panel, its add button with it, gives way to the validation panel
        assertTrue(!add.findViewById(R.id.tv_add_book).isShown() && add.findViewById(R.id.tv_add_book_validation).isShown());
        // Sending from the validation panel finishes the screen, which is asserted after the
        // looper idles.
        ImUsers.click(add.findViewById(R.id.tv_add_book_validation));
        ImUsers.idle();
        assertTrue(add.isFinishing());

        ImUsers.signIn(bob);
        NewFriendActivity requests = Robolectric.buildActivity(NewFriendActivity.class,
                NewFriendActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        ImUsers.idle();
        // Row 0 is Alice's request, the only one, because setUp cleared the cache.
        ImUsers.row(requests.mRecyclerView, 0).performClick();
        Intent verify = shadowOf(requests).getNextStartedActivityForResult().intent;
        AddFriendActivity accept = Robolectric.buildActivity(AddFriendActivity.class, verify).setup().get();
        ImUsers.idle();
        ImUsers.click(accept.findViewById(R.id.tv_add_book));
        ImUsers.idle();

        // Accepting finishes the screen with result code 7, which is pinned here.
        assertEquals(7, shadowOf(accept).getResultCode());
        // Still logged in to IM as Bob, so Alice's id must be in his list; switching the IM login
        // to Alice checks the other direction.
        assertTrue(friends().contains("36001"));
        ImUsers.imLogin("36001");
        assertTrue(friends().contains("36002"));
    }

    /**
     * The callback adds to the list that is returned; the list is read after ImUsers.idle(), so
     * only a reply delivered by then counts, and an error leaves it empty, which makes the
     * caller's assertion fail.
     */
    private static List<String> friends() {
        List<String> ids = new ArrayList<>();
        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> list) {
                for (V2TIMFriendInfo info : list) {
                    ids.add(info.getUserID());
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        ImUsers.idle();
        return ids;
    }
}
