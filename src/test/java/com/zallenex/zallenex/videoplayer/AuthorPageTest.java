/*
 * One test walks from the recommended video player to an author's home page and on through follow,
 * fans and add-friend. It reuses VideoFeedTest's backend start, setUp and signIn, so it sees that
 * test's seeded feed and authors. The first video's author is 20001: tapping the head starts
 * UserHomeActivity, which hosts OthersHomePageFragment and its UserWorksFragment child. Following
 * writes the author into the signed-in user's follows on the backend, and the page then shows a
 * Following label in place of the Follow button. rows reads a tab of FansFocusOnActivity by the
 * type argument each tab was built with.
 */
package com.zallenex.zallenex.videoplayer;

import static com.zallenex.zallenex.videoplayer.VideoFeedTest.await;
import static com.zallenex.zallenex.videoplayer.VideoFeedTest.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.im.ui.AddFriendActivity;
import com.zallenex.zallenex.module.me.MeTestSupport;
import com.zallenex.zallenex.module.me.adapter.FansFocusAdapter;
import com.zallenex.zallenex.module.me.ui.FansFocusOnActivity;
import com.zallenex.zallenex.module.me.ui.OthersHomePageFragment;
import com.zallenex.zallenex.module.me.ui.UserHomeActivity;
import com.zallenex.zallenex.module.me.ui.UserWorksFragment;
import com.zallenex.zallenex.module.me.ui.wallet.FansFocusFragment;
import com.zallenex.zallenex.module.me.vo.UserListVo;
import com.zallenex.zallenex.videoplayer.activity.VideoDetailsActivityV2;
import com.zallenex.zallenex.videoplayer.vo.VideoListEncapsulation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Backend;

/** The author's page opened from the player's head: their videos, a follow button, their follows and fans. */
@RunWith(RobolectricTestRunner.class)
public class AuthorPageTest {

    @Test
    public void authorPageListsTheirVideosFollowsAndFans() {
        // With no @Before here the other test's setup runs inline, in order: backend start, then
        // shared, then setUp, then signIn, which returns the signed-in user's id.
        VideoFeedTest.startBackend();
        Backend backend = Backend.shared();
        new VideoFeedTest().setUp();
        String me = VideoFeedTest.signIn(backend);
        VideoDetailsActivityV2 player = Robolectric.buildActivity(VideoDetailsActivityV2.class,
                VideoDetailsActivityV2.getIntent(RuntimeEnvironment.getApplication(), VideoDetailsActivityV2.TYPE_RECOMMENDED,
                        new VideoListEncapsulation())).setup().windowFocusChanged(true).get();
        androidx.recyclerview.widget.RecyclerView list = player.findViewById(R.id.rv_video_detail);
        // The first video's holder exists only once the feed has loaded and been bound.
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        ViewGroup followAuthor = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vp_rl_sv_focus);
        assertEquals("Follow", ((TextView) followAuthor.getChildAt(0)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vp_iv_sv_head).performClick();
        // The head tap starts the author's page, and its userId extra names the author, 20001.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("20001", next.getStringExtra("userId"));

        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, next).setup().get();
        await(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OthersHomePageFragment));
        OthersHomePageFragment page = (OthersHomePageFragment) find(home.getSupportFragmentManager().getFragments(), OthersHomePageFragment.class);
        // The works count reads 2 once the author's data arrives; the child list must then hold
        // the same two videos.
        await(() -> "2".equals(((TextView) page.getView().findViewById(R.id.tv_works)).getText().toString()));
        UserWorksFragment works = (UserWorksFragment) find(page.getChildFragmentManager().getFragments(), UserWorksFragment.class);
        await(() -> works.mRecyclerView.getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) works.mRecyclerView.getAdapter()).getData().size() == 2);

        ViewGroup follow = page.getView().findViewById(R.id.basell_focus_on);
        TextView followed = page.getView().findViewById(R.id.tv_user_home_focused);
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals("Follow", ((TextView) follow.getChildAt(0)).getText().toString());
        follow.performClick();
        // follows is keyed by the follower's id, and the null check covers the time before the
        // first follow creates that array.
        await(() -> backend.stateObject("follows").getJSONArray(me) != null
                && backend.stateObject("follows").getJSONArray(me).contains("20001"));
        await(() -> followed.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, follow.getVisibility());
        assertEquals("Following", followed.getText().toString());

        // the author follows the other seeded author; the fans tab lists the new follower
        backend.stateObject("follows").put("20001", new JSONArray(List.of("20002")));
        page.getView().findViewById(R.id.ll_fans).performClick();
        FansFocusOnActivity lists = MeTestSupport.next(FansFocusOnActivity.class);
        // Tab 1 must list only 20002 and tab 2 must contain the signed-in user, who became a fan
        // by following above.
        await(() -> rows(lists, 1).size() == 1 && rows(lists, 2).stream().anyMatch(row -> me.equals(row.user_id)));
        assertEquals("20002", rows(lists, 1).get(0).user_id);

        // not yet a friend: the page offers to add one, and that opens the add-friend card
        TextView addFriend = page.getView().findViewById(R.id.tv_user_home_editor);
        await(() -> addFriend.getVisibility() == View.VISIBLE);
        // While the two users are not friends, the editor label offers Add friend.
        assertEquals("Add friend", addFriend.getText().toString());
        addFriend.performClick();
        Intent card = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddFriendActivity.class.getName(), card.getComponent().getClassName());
        // The add-friend card is opened for the author, under the extra user_id rather than
        // userId.
        assertEquals("20001", card.getStringExtra("user_id"));
    }

    /** The rows of the list tab whose mode (1 follows, 2 fans) it asks the backend for. */
    private static List<UserListVo.ListBean> rows(FansFocusOnActivity lists, int mode) {
        // An empty list is returned when no tab of that mode is attached yet, so callers inside
        // await keep polling instead of failing.
        for (Fragment f : lists.getSupportFragmentManager().getFragments()) {
            if (f instanceof FansFocusFragment && f.getArguments().getInt("type") == mode) {
                return ((FansFocusAdapter) ((FansFocusFragment) f).mRecyclerView.getAdapter()).getData();
            }
        }
        return java.util.Collections.emptyList();
    }
}
