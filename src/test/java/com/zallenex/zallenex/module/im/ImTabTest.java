/*
 * Robolectric tests of the contacts tab in MainActivity, run against an in-process backend that
 * setUp fills with two accounts, makes friends and then signs the first one in. Each test builds
 * MainActivity, and contactsTab switches to the second tab, finds the ImFragment and waits until
 * its list holds more than the header row. From there the tests read the drawn rows or follow taps
 * through the activities Robolectric records as started, building each next screen from the
 * recorded intent. One test ends by checking what the complaint screen stored in the backend
 * state.
 */
package com.zallenex.zallenex.module.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.zallenex.zallenex.MainActivity;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.im.adapter.BookAdapter;
import com.zallenex.zallenex.module.im.adapter.NearFriendAdapter;
import com.zallenex.zallenex.module.im.ui.AddFriendActivity;
import com.zallenex.zallenex.module.im.ui.ComplaintsFriendActivity;
import com.zallenex.zallenex.module.im.ui.NearFriendActivity;
import com.zallenex.zallenex.module.im.ui.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The contacts tab of the main screen lists the logged-in user's friends; a tap on one opens their card. */
@RunWith(RobolectricTestRunner.class)
public class ImTabTest {

    /**
     * The signed-in account's record returned by ImUsers.account, kept so setUp can pass it to
     * signIn.
     */
    private JSONObject me;

    @Before
    public void setUp() {
        // Accounts and the friendship below are written to the backend returned here, so it must
        // be started before them.
        Backend backend = ImUsers.start();
        me = ImUsers.account(backend, "31001", "13910000001", "Alice", null);
        ImUsers.account(backend, "31002", "13910000002", "Bob", null);
        // Only Bob is befriended, which is why the contacts list is expected to hold exactly one
        // entry.
        ImUsers.befriend("31002", "31001");
        // Sign-in follows the accounts and friendship, so every test starts as Alice with Bob
        // already a friend.
        ImUsers.signIn(me);
    }

    @Test
    public void contactsTabListsFriends() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImFragment im = contactsTab(main);

        // Index 1 is the pager page that contactsTab selected through the tab bar.
        assertEquals(1, main.mViewPager.getCurrentItem());
        assertEquals("Add friends", ((TextView) im.getView().findViewById(R.id.iv_add_friend)).getText().toString());
        // The adapter data holds friends only and the header is a separate row, so the data size
        // is 1 while getItemCount, awaited in contactsTab, exceeds 1.
        BookAdapter adapter = (BookAdapter) im.mRecyclerView.getAdapter();
        assertEquals(1, adapter.getData().size());
        assertEquals("Bob", adapter.getData().get(0).nickName);
        // the row as drawn, under the header
        im.mRecyclerView.measure(0, 0);
        // Measuring and laying out at 480 by 1600 pixels makes the RecyclerView create view
        // holders; without it findViewHolderForAdapterPosition returns null.
        im.mRecyclerView.layout(0, 0, 480, 1600);
        // Adapter position 1 is Bob: position 0 is the header, so data index 0 is shifted down by
        // one.
        View row = im.mRecyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Bob", ((TextView) row.findViewById(R.id.tv_book_name)).getText().toString());
        // the contacts list selects nothing: its rows show no selection mark
        assertFalse(row.findViewById(R.id.iv_selected_book).isShown());
        // the header's five entries each say what they open
        View header = im.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        // lastWord reads each header entry's label, taken as the last child of its layout.
        assertEquals("New friends", lastWord(header.findViewById(R.id.ll_new_friend)));
        assertEquals("Friends from contacts", lastWord(header.findViewById(R.id.ll_book_friend)));
        assertEquals("People nearby", lastWord(header.findViewById(R.id.ll_neighborhood)));
        assertEquals("Group chats", lastWord(header.findViewById(R.id.ll_group_chat)));
        assertEquals("Blacklist", lastWord(header.findViewById(R.id.ll_blacklist)));
    }

    /**
     * The last child must be a TextView or the cast fails the test; an entry with no children
     * makes getChildAt(-1) return null and getText throws a NullPointerException.
     */
    private static String lastWord(ViewGroup entry) {
        return ((TextView) entry.getChildAt(entry.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void tappingAContactOpensTheirCard() {
        ImFragment im = contactsTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Row 1 is Bob's row under the header; the tap lands on its ll_item_book view.
        ImUsers.click(ImUsers.row(im.mRecyclerView, 1).findViewById(R.id.ll_item_book));

        // Robolectric records started activities instead of launching them, so the intent is read
        // back from the fragment's activity shadow and the card is built by hand.
        Intent card = shadowOf(im.getActivity()).getNextStartedActivity();
        assertEquals(AddFriendActivity.class.getName(), card.getComponent().getClassName());
        AddFriendActivity user = Robolectric.buildActivity(AddFriendActivity.class, card).setup().get();
        // The card fills in the name after setup, so the test polls with await rather than
        // asserting at once.
        ImUsers.await(() -> "Bob".equals(user.tvUserName.getText().toString()));
    }

    @Test
    public void complainingAboutAContactNamesThem() {
        ImFragment im = contactsTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        ImUsers.click(ImUsers.row(im.mRecyclerView, 1).findViewById(R.id.ll_item_book));
        AddFriendActivity card = Robolectric.buildActivity(AddFriendActivity.class,
                shadowOf(im.getActivity()).getNextStartedActivity()).setup().get();
        ImUsers.await(() -> "Bob".equals(card.tvUserName.getText().toString()));
        // The card's title-bar right icon leads to UserInfoActivity, whose intent is again taken
        // from the shadow.
        ImUsers.click(card.findViewById(R.id.iv_title_right));
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class,
                shadowOf(card).getNextStartedActivity()).setup().get();
        ImUsers.click(info.findViewById(R.id.ll_complaints));
        ComplaintsFriendActivity complaint = Robolectric.buildActivity(ComplaintsFriendActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        // Tapping the first complaint reason submits it, and the activity finishing is what
        // signals that the submission finished.
        ImUsers.row(complaint.findViewById(R.id.mRecyclerView), 0).performClick();

        ImUsers.await(complaint::isFinishing);
        // Index 0 is the only complaint this test sent; its to_user_id must be Bob's account id
        // 31002.
        JSONObject sent = ((JSONArray) Backend.shared().state.get("friend_complaints")).getJSONObject(0);
        assertEquals("31002", sent.getString("to_user_id"));
    }

    /**
     * Idles first so MainActivity's startup work settles, selects tab index 1, then idles again so
     * the fragment is attached. The wait needs more than one item because the header alone counts
     * as one, so it holds only once a friend has loaded. findFirst().get() throws
     * NoSuchElementException if no ImFragment is attached.
     */
    private static ImFragment contactsTab(MainActivity main) {
        ImUsers.idle();
        main.mTabBar.getItem(1).performClick();
        ImUsers.idle();
        ImFragment im = (ImFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ImFragment).findFirst().get();
        ImUsers.await(() -> im.mRecyclerView.getAdapter().getItemCount() > 1);
        return im;
    }

    @Test
    public void nearbyUserOpensTheirCardWhileTheFriendListHasNotCome() {
        ImFragment im = contactsTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Bob has shared his place; the IM session has dropped, so the friend list never comes
        JSONObject place = new JSONObject();
        // Bob's shared location, stored under his user id in the backend's locations object.
        place.put("lat", 39.984066);
        place.put("lng", 116.307548);
        Backend.shared().stateObject("locations").put("31002", place);
        // Logging out of the IM SDK drops the session, so the nearby screen has to open a card
        // without the friend list.
        V2TIMManager.getInstance().logout(null);
        // Row 0 is the header; its ll_neighborhood entry opens NearFriendActivity.
        ImUsers.click(ImUsers.row(im.mRecyclerView, 0).findViewById(R.id.ll_neighborhood));

        NearFriendActivity near = Robolectric.buildActivity(NearFriendActivity.class,
                shadowOf(im.getActivity()).getNextStartedActivity()).setup().get();
        ImUsers.await(() -> ((NearFriendAdapter) near.mRecyclerView.getAdapter()).getData().size() > 0);
        ImUsers.row(near.mRecyclerView, 0).performClick();

        Intent card = shadowOf(near).getNextStartedActivity();
        assertEquals(AddFriendActivity.class.getName(), card.getComponent().getClassName());
        // The card is addressed by the user_id extra, which must be Bob's id 31002.
        assertEquals("31002", card.getStringExtra("user_id"));
    }
}
