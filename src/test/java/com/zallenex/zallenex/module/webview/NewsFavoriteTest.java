/*
 * Drives a news page in WebViewActivity through its share panel against a shared backend whose
 * state objects the tests both seed and read. setUp stores user 20001 in the backend's users,
 * clears that user's outer_favorites entry and saves the same member locally, so every test starts
 * signed in with no kept links. openNewsPage waits until the page is ready and its title bar reads
 * Share. favorite then walks from the title-bar button through the panel to the link-naming dialog
 * and saves the name. One test checks that a second favorite removes the link, and the other reads
 * the kept link back in CollectActivity's promotions tab.
 */
package com.zallenex.zallenex.module.webview;

import static com.zallenex.zallenex.module.home.HomeNewsTest.await;
import static com.zallenex.zallenex.module.home.HomeNewsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.me.ui.CollectActivity;
import com.zallenex.zallenex.module.me.ui.PromoteFragment;
import com.zallenex.zallenex.module.me.vo.MemberVo;
import com.zallenex.zallenex.module.webview.ui.WebViewActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import testsupport.Start;

/** Keeping a news page among the favorite links from its share panel, taking it back, and finding it in the promotions tab. */
@RunWith(RobolectricTestRunner.class)
public class NewsFavoriteTest {

    /**
     * Obtained once per class from Backend.shared(), so its state outlives each test unless setUp
     * clears it.
     */
    private static Backend backend;
    /**
     * Address of news 1002 on the backend; it is rebuilt in setUp because it depends on the
     * backend's base URL.
     */
    private String url;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.shared();
    }

    @Before
    public void setUp() {
        Start.afterSplash(backend);
        JSONObject user = new JSONObject();
        user.put("user_id", "20001");
        user.put("user_sign", "sign20001");
        user.put("phone", "13900020001");
        user.put("nick_name", "reader");
        backend.stateObject("users").put("13900020001", user);
        // Without this removal a link kept by an earlier test would stay, and the size-1 assertion
        // below would fail.
        backend.stateObject("outer_favorites").remove("20001");
        // Round-tripping the same JSON into MemberVo makes the locally saved member carry exactly
        // the id, sign and phone the backend knows.
        WrapperApplication.saveMemberInfo(JSON.parseObject(user.toJSONString(), MemberVo.class));
        url = backend.baseUrl() + "news/detail.html?news_id=1002";
    }

    @Test
    public void favoriteFromTheSharePanelTogglesTheLink() {
        WebViewActivity page = openNewsPage();

        favorite(page);
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONArray links = backend.stateObject("outer_favorites").getJSONArray("20001");
        assertEquals(1, links.size());
        // The stored entry holds the page URL and the name typed into the dialog, not the news
        // title set in openNewsPage.
        assertEquals(url, links.getJSONObject(0).getString("url"));
        assertEquals("马拉松", links.getJSONObject(0).getString("title"));

        // A second pass on the same page takes the link back, which leaves an empty array under
        // 20001 rather than removing the key.
        favorite(page);
        await(() -> "已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.stateObject("outer_favorites").getJSONArray("20001").isEmpty());
    }

    @Test
    public void keptLinksShowInThePromotionsTab() {
        favorite(openNewsPage());
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class,
                CollectActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The lookup below runs only after page 1 is selected, and findFirst().get() throws if no
        // PromoteFragment is attached.
        collect.mViewPager.setCurrentItem(1);
        PromoteFragment promote = (PromoteFragment) collect.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PromoteFragment).findFirst().get();
        RecyclerView list = promote.mRecyclerView;
        await(() -> list.getAdapter().getItemCount() > 0);
        // The list is measured and laid out by hand at 480 by 4000; without a layout pass
        // findViewHolderForAdapterPosition(0) has no holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        assertTrue(texts(list.findViewHolderForAdapterPosition(0).itemView).contains("马拉松"));
    }

    private WebViewActivity openNewsPage() {
        WebParameterVo news = new WebParameterVo();
        // The page opens with type 1, and its title is the news headline, not the name later saved
        // with the link.
        news.id = "1002";
        news.title = "城市马拉松周末开跑";
        news.loadUrl = url;
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.getIntent(RuntimeEnvironment.getApplication(), news, 1)).setup().get();
        // the page is built once the app-scheme list has arrived
        await(() -> page.findViewById(R.id.iv_title_right).getVisibility() == android.view.View.VISIBLE
                && !backend.requests("api/v161.platform/get_outer_app_scheme.html").isEmpty());
        assertTrue(texts(page.titleView).contains("Share"));
        return page;
    }

    /** Share panel -> "favourite" -> name the link -> save. */
    private void favorite(WebViewActivity page) {
        // Clearing the toasts lets the caller's await match only the toast raised by this save.
        ShadowToast.reset();
        // Counting the check requests before the click lets the wait spot the new one, even on the
        // second pass when one is already logged.
        int checks = backend.requests("api/outer_favorite/check_favorite_url.html").size();
        page.findViewById(R.id.iv_title_right).performClick();
        await(() -> backend.requests("api/outer_favorite/check_favorite_url.html").size() > checks);
        ShareDialog panel = (ShareDialog) page.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        RecyclerView items = panel.mRecyclerView;
        // The favourite entry is found by its label, item 5 of R.array.s_share, so its position in
        // the panel does not matter.
        String label = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.s_share)[5];
        // Waits until at least six items are bound before scanning them; an item not yet bound
        // could not be matched.
        await(() -> items.getChildCount() > 5);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (texts(items.getChildAt(i)).contains(label)) {
                items.getChildAt(i).performClick();
                break;
            }
        }
        // The naming dialog is whichever dialog the favourite click opened last.
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_fill_in_link)).setText("马拉松");
        name.findViewById(R.id.tv_save_link_name).performClick();
    }
}
