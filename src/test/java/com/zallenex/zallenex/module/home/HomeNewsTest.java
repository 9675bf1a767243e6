package com.zallenex.zallenex.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.easyder.wrapper.vo.ConfigsVo;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.zallenex.zallenex.MainActivity;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.home.ui.HeadlinesFragment;
import com.zallenex.zallenex.module.home.ui.NewsFragmentV2;
import com.zallenex.zallenex.module.home.ui.SearchActivity;
import com.zallenex.zallenex.module.home.ui.SearchNewsResultsFragment;
import com.zallenex.zallenex.module.webview.ui.WebViewActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import testsupport.Start;
import testsupport.Ads;
import testsupport.Finger;

/** The news of the home tab (configs mode 1: headlines): the list and its ad row, a news page, news search. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewsTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.shared();
    }

    @Before
    public void setUp() {
        Start.afterSplash(backend);
        WrapperApplication.saveMemberInfo(null);
    }

    @Test
    public void homeTabShowsTheNewestNewsFirst() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = newsList(main);

        assertEquals("足球联赛第十轮战报", ((TextView) list.getChildAt(0).findViewById(R.id.tv_news_name)).getText().toString());
        assertTrue(texts(list).get(2).startsWith("体育周刊"));
        // the headlines page names its channel and red-envelope buttons and still shows the rows
        List<String> words = texts(find(main.getSupportFragmentManager(), HeadlinesFragment.class).getView());
        assertTrue(words.contains("Edit channels") && words.contains("Red envelope"));
        assertTrue(list.getHeight() > 0);
    }

    /** The weather header resets the channel order; after a second tap the next category's tab still opens. */
    @Test
    public void tappingTheWeatherTwiceKeepsTheCategoryTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        newsList(main);
        tapTwiceThenOpenTheSecondCategory(main.findViewById(R.id.tv_temperature),
                find(main.getSupportFragmentManager(), HeadlinesFragment.class).mViewPager);
    }

    /** The same two taps on the plain home screen (configs mode 4): its next category's tab still opens. */
    @Test
    public void tappingThePlainHomeWeatherTwiceKeepsTheCategoryTabs() {
        ConfigsVo plainHome = WrapperApplication.getConfigs();
        plainHome.app_home_mode = 4;
        WrapperApplication.saveConfigs(plainHome);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> {
            HomeFragment home = find(main.getSupportFragmentManager(), HomeFragment.class);
            return home != null && home.mViewPager.getAdapter() != null && home.mViewPager.getAdapter().getCount() > 1;
        });
        HomeFragment home = find(main.getSupportFragmentManager(), HomeFragment.class);
        tapTwiceThenOpenTheSecondCategory(home.getView().findViewById(R.id.tv_temperature), home.mViewPager);
    }

    /** Taps the weather header twice, then opens the second category as tapping its title does; the saved channel order is kept. */
    private static void tapTwiceThenOpenTheSecondCategory(View weather, ViewPager categories) {
        String saved = WrapperApplication.getMmkv().decodeString("channel", "");
        try {
            weather.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            weather.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            categories.setCurrentItem(1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, categories.getCurrentItem());
        } finally {
            WrapperApplication.getMmkv().encode("channel", saved);
        }
    }

    @Test
    public void homeHeaderShowsTheWeatherOfTheLocatedCity() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragmentV1 home = find(main.getSupportFragmentManager(), HomeFragmentV1.class);
        // the location starts a second after the home tab is laid out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        await(() -> home.tvTemperature.getText().toString().contains("℃"));
        assertEquals("北京\n3℃", home.tvTemperature.getText().toString());
    }

    @Test
    public void aNewsWithFourPicturesIsListedWithItsFirstThree() {
        JSONObject newest = backend.stateObject("news").getJSONArray("list").stream().map(n -> (JSONObject) n)
                .filter(n -> "1005".equals(n.getString("news_id"))).findFirst().get();
        JSONArray pictures = newest.getJSONArray("cover_image");
        JSONArray four = new JSONArray();
        for (int i = 1; i <= 4; i++) {
            four.add(backend.baseUrl() + "ad/creative/510" + i + ".png");
        }
        newest.put("cover_image", four);
        try {
            RecyclerView list = newsList(Robolectric.buildActivity(MainActivity.class).setup().get());

            View row = list.getChildAt(0);
            assertEquals("足球联赛第十轮战报", ((TextView) row.findViewById(R.id.tv_news_name)).getText().toString());
            assertTrue(row.findViewById(R.id.ll_news_one_imge).isShown() && row.findViewById(R.id.iv_news_three).getHeight() > 0);
        } finally {
            newest.put("cover_image", pictures);
        }
    }

    @Test
    public void tappingANewsOpensItsPage() {
        RecyclerView list = newsList(Robolectric.buildActivity(MainActivity.class).setup().get());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        list.getChildAt(0).performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebParameterVo page = (WebParameterVo) next.getSerializableExtra("webParameterVo");
        assertEquals("1005", page.id);
        assertEquals("足球联赛第十轮战报", page.title);
        assertEquals(backend.baseUrl() + "news/detail.html?news_id=1005", page.loadUrl);
    }

    @Test
    public void searchFromTheHomeTabFindsNewsByTitle() {
        // the search's first tab is the first category (科技)
        SearchActivity search = searchFromTheHomeTab("芯片");

        await(() -> {
            SearchNewsResultsFragment results = find(search.getSupportFragmentManager(), SearchNewsResultsFragment.class);
            return results != null && results.mRecyclerView.getChildCount() > 0 && texts(results.mRecyclerView).contains("国产芯片量产进展");
        });
        List<String> shown = texts(find(search.getSupportFragmentManager(), SearchNewsResultsFragment.class).mRecyclerView);
        assertFalse(shown.contains("新款手机发布，续航提升两成"));
        assertEquals("芯片", backend.requests("api/news/get_nws_list.html").get(backend.requests("api/news/get_nws_list.html").size() - 1).param("keyword"));
    }

    /** Two results on the default screen size: the result list, not the tab pager, has the room. */
    @Test
    public void twoSearchResultsAreLaidOutInTheScreensRoom() {
        // a second 科技 news on chips, beside the seeded 国产芯片量产进展 (1004)
        JSONArray seeded = backend.stateObject("news").getJSONArray("list");
        JSONObject second = JSONObject.parseObject(seeded.stream().map(n -> (JSONObject) n)
                .filter(n -> "1004".equals(n.getString("news_id"))).findFirst().get().toJSONString());
        second.put("news_id", "1000");
        second.put("title", "芯片设计大赛开幕");
        seeded.add(second);
        try {
            SearchActivity search = searchFromTheHomeTab("芯片");
            // both rows are laid out in the result list, which has most of the screen
            await(() -> {
                SearchNewsResultsFragment results = find(search.getSupportFragmentManager(), SearchNewsResultsFragment.class);
                return results != null && texts(results.mRecyclerView).containsAll(List.of("国产芯片量产进展", "芯片设计大赛开幕"));
            });
            RecyclerView rows = find(search.getSupportFragmentManager(), SearchNewsResultsFragment.class).mRecyclerView;
            assertTrue(rows.getChildAt(0).getHeight() > 0 && rows.getChildAt(1).getHeight() > 0);
            assertTrue(search.llSearchResults.getHeight() > search.getWindow().getDecorView().getHeight() / 2);
            assertEquals(0, search.mViewPager.getHeight());
        } finally {
            seeded.remove(second);
        }
    }

    /** A tap on the search bar of the home screens of configs modes 1, 3 and 5 opens the search screen, as the search icon does. */
    @Test
    public void tappingTheSearchBarOpensTheSearch() {
        for (int mode : new int[]{1, 3, 5}) {
            ConfigsVo configs = WrapperApplication.getConfigs();
            configs.app_home_mode = mode;
            WrapperApplication.saveConfigs(configs);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

            Finger.tap(main.findViewById(R.id.ll_search_title));

            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertTrue("mode " + mode, next != null && SearchActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    /** The search screen opened from the home tab's search icon, searching for the words. */
    private static SearchActivity searchFromTheHomeTab(String words) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        newsList(main);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.iv_search).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // the screen taps its search box 250 ms after it opens; the words are typed after that
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Clear shows only while the box holds words
        assertEquals(View.GONE, search.ivDelInputSearch.getVisibility());

        search.etInputSearch.setText(words);
        assertEquals(View.VISIBLE, search.ivDelInputSearch.getVisibility());
        search.etInputSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    @Test
    public void newsListShowsTheOwnPlatformAdRow() {
        Ads.start();
        RecyclerView list = newsList(Robolectric.buildActivity(MainActivity.class).setup().get());

        // the seeded ad row is the oldest entry, after the five articles
        View row = rowAt(list, 5);
        assertEquals(10001, list.getChildViewHolder(row).getItemViewType());
        await(() -> texts(row).contains("Spring tea has arrived"));
        assertTrue(texts(row).contains("Fresh leaves from the hills"));
        JSONObject served = Ads.served(backend, "news");
        assertEquals("zj-feed-1", served.getString("ad_id"));
        await(() -> Ads.events(backend, served).contains("EVENT_LOAD"));
    }

    /** The own ad platform has no ad for its unit: the mediation falls through to the slot's next platform. */
    @Test
    public void ownPlatformNoFillFallsThroughToTheNextPlatform() {
        JSONObject units = backend.stateObject("ad_platform").getJSONObject("units");
        JSONArray stock = units.getJSONArray("zj-feed-1");
        units.put("zj-feed-1", new JSONArray());
        try {
            Ads.start();
            View row = rowAt(newsList(Robolectric.buildActivity(MainActivity.class).setup().get()), 5);
            await(() -> texts(row).contains("AD gdt-native-1"));
            assertTrue(Ads.served(backend, "news").getJSONArray("ad_item_ids").isEmpty());
        } finally {
            units.put("zj-feed-1", stock);
        }
    }

    /** The row at the position, laid out on a screen tall enough for the whole list. */
    private static View rowAt(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list of the home tab's first (recommended) category, once it shows its rows. */
    private static RecyclerView newsList(MainActivity main) {
        await(() -> {
            NewsFragmentV2 news = find(main.getSupportFragmentManager(), NewsFragmentV2.class);
            return news != null && news.mRecyclerView.getChildCount() > 0;
        });
        return find(main.getSupportFragmentManager(), NewsFragmentV2.class).mRecyclerView;
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    public static void await(BooleanSupplier condition) {
        testsupport.Await.await(condition);
    }
}
