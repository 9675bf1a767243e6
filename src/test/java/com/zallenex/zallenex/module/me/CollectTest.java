/*
 * Robolectric tests of the favourites screens, using MeTestSupport for the backend, sign-in,
 * clicks and waiting. The first test marks a news item as favourite from DetailsActivity and reads
 * it back from the CollectFragment inside CollectActivity. The other two seed favourites straight
 * into the backend state, filter the list by a search typed into the activity's search box, and
 * check that cancelling restores the full list, once for news favourites and once for the links
 * shown by PromotionConnectionFragment. Each list is read through the adapter of the fragment
 * found among the activity's attached fragments.
 */
package com.zallenex.zallenex.module.me;

import static com.zallenex.zallenex.module.me.MeTestSupport.await;
import static com.zallenex.zallenex.module.me.MeTestSupport.click;
import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.home.ui.DetailsActivity;
import com.zallenex.zallenex.module.me.adapter.CollectAdapter;
import com.zallenex.zallenex.module.me.adapter.PromoteAdapter;
import com.zallenex.zallenex.module.me.ui.CollectActivity;
import com.zallenex.zallenex.module.me.ui.CollectFragment;
import com.zallenex.zallenex.module.me.ui.PromotionConnectionActivity;
import com.zallenex.zallenex.module.me.ui.PromotionConnectionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import testsupport.Finger;

/** A news marked as favourite on its detail page is listed among the user's favourites. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    @Test
    public void aFavouriteFromTheNewsDetailIsListed() {
        // Each test signs in its own phone number.
        Backend backend = MeTestSupport.backend();
        MeTestSupport.signIn(backend, "13900000045");
        DetailsActivity detail = Robolectric.buildActivity(DetailsActivity.class,
                DetailsActivity.getIntent(RuntimeEnvironment.getApplication(), "1003")).setup().get();
        // Waiting for the title ensures the detail has loaded before the favourite icon is tapped.
        await(() -> detail.tvDetailsTitle.getText().length() > 0);
        click(detail, R.id.iv_collection);
        // The icon turns selected once the favourite is recorded; the list is opened only after
        // that.
        await(detail.ivCollection::isSelected);

        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class,
                CollectActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        // findFirst().get() throws NoSuchElementException if no CollectFragment is attached after
        // setup.
        CollectFragment favourites = (CollectFragment) collect.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CollectFragment).findFirst().get();
        CollectAdapter adapter = (CollectAdapter) favourites.mRecyclerView.getAdapter();
        await(() -> adapter.getData().size() == 1);

        assertEquals("1003", adapter.getData().get(0).news_id);
        // getViewByPosition returns the bound row view, so the title as drawn is checked, not only
        // the data.
        assertEquals("央行公布最新利率", ((TextView) adapter.getViewByPosition(0, R.id.tv_news_name)).getText().toString());
    }

    @Test
    public void clearingTheSearchAndCancellingListsAllFavouritesAgain() {
        Backend backend = MeTestSupport.backend();
        // The user_id from the sign-in result keys the seeded favourites.
        String userId = MeTestSupport.signIn(backend, "13900000046").getString("user_id");
        JSONArray marked = new JSONArray();
        marked.add("1002");
        marked.add("1003");
        // Seeding news_favorites directly skips the detail page; two ids give a list of two.
        backend.stateObject("news_favorites").put(userId, marked);
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class,
                CollectActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        CollectFragment favourites = (CollectFragment) collect.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CollectFragment).findFirst().get();
        CollectAdapter adapter = (CollectAdapter) favourites.mRecyclerView.getAdapter();
        await(() -> adapter.getData().size() == 2);

        // Tapping the search group opens the search input before text is typed into it.
        Finger.tap(collect.findViewById(R.id.ll_search_group_chat));
        collect.etInputSearchGroupChat.setText("利率");
        // Sending IME_ACTION_SEARCH runs the search as the keyboard's search key would; only one
        // of the two favourites matches, leaving one row.
        collect.etInputSearchGroupChat.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> adapter.getData().size() == 1);
        // the user clears the word with the clear icon, then closes the search
        Finger.tap(collect.ivDelInputSearchGroupChat);
        // With the input already cleared, tvTitleRight acts as Cancel and the list returns to both
        // favourites.
        Finger.tap(collect.tvTitleRight);

        await(() -> adapter.getData().size() == 2);
    }

    /** The favourite links to pick a promotion link from: after a search filtered them, Cancel lists them all again. */
    @Test
    public void searchingTheLinksAndCancellingListsAllLinksAgain() {
        Backend backend = MeTestSupport.backend();
        String userId = MeTestSupport.signIn(backend, "13900000047").getString("user_id");
        JSONArray links = new JSONArray();
        links.add(link("2", "P2001", "Spring tea on sale"));
        links.add(link("1", "P1001", "Morning headlines"));
        // Two links on different platforms, seeded under the user's id in outer_favorites.
        backend.stateObject("outer_favorites").put(userId, links);
        PromotionConnectionActivity promotion = Robolectric.buildActivity(PromotionConnectionActivity.class,
                PromotionConnectionActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        PromotionConnectionFragment page = (PromotionConnectionFragment) promotion.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PromotionConnectionFragment).findFirst().get();
        PromoteAdapter adapter = (PromoteAdapter) page.mRecyclerView.getAdapter();
        await(() -> adapter.getData().size() == 2);

        Finger.tap(promotion.findViewById(R.id.ll_search_group_chat));
        // Only the title "Spring tea on sale" contains the word tea, so one link remains.
        promotion.etInputSearchGroupChat.setText("tea");
        promotion.etInputSearchGroupChat.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> adapter.getData().size() == 1);
        // Unlike the news test, Cancel is tapped without clearing the input first, and the list
        // must still return to both links.
        Finger.tap(promotion.tvTitleRight);

        await(() -> adapter.getData().size() == 2);
    }

    /** A favourite link as the backend keeps it, on its own platform. */
    private static JSONObject link(String fid, String platform, String title) {
        // platform_name and platform_picture are empty strings, and the url is built from fid, so
        // each link's url differs.
        JSONObject link = new JSONObject();
        link.put("fid", fid);
        link.put("platform_num", platform);
        link.put("platform_name", "");
        link.put("platform_picture", "");
        link.put("title", title);
        link.put("url", "https://links.example/" + fid);
        return link;
    }
}
