/*
 * Opens MainActivity's third tab and checks what FoundFragment's child fragments show from the
 * backend's platform list. In the seeded form the list is a RecommendedFragmentV2 with category
 * rows. With show_type set to "list" it is a RecommendedFragment whose row areas open the platform
 * page and its details screen. The helpers switch tabs, draining the looper on both sides, and
 * collect visible texts.
 */
package com.zallenex.zallenex.module.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.await;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.zallenex.zallenex.MainActivity;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.found.ui.RecommendedFragment;
import com.zallenex.zallenex.module.found.ui.RecommendedFragmentV2;
import com.zallenex.zallenex.module.news.ui.PlatformDetailsActivity;
import com.zallenex.zallenex.module.webview.ui.WebViewActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import testsupport.Start;

/** The found tab lists the open platforms from the backend's platform list, by category or as one list whose rows open them. */
@RunWith(RobolectricTestRunner.class)
public class FoundFragmentTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.shared();
    }

    @Before
    public void setUp() {
        // Puts the app into its post-splash state, then clears any member saved by another test so
        // each test starts logged out.
        Start.afterSplash(backend);
        WrapperApplication.saveMemberInfo(null);
    }

    @Test
    public void foundTabShowsThePlatforms() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FoundFragment found = foundTab(main);
        assertEquals(2, main.mViewPager.getCurrentItem());
        List<String> texts = new ArrayList<>();
        // The list is cleared on every poll, because texts is reused and would otherwise pile up
        // duplicates between attempts.
        await(() -> {
            texts.clear();
            collectTexts(found.getView(), texts);
            return texts.contains("Weather");
        });
        // "square" form: one row per category (Life, Shopping), the platforms as tiles, and the
        // found page's banner ad row (ad_app_find_status 1)
        RecommendedFragmentV2 recommended = (RecommendedFragmentV2) found.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecommendedFragmentV2).findFirst().get();
        // Three adapter items: the two category rows and the banner ad row.
        assertEquals(3, recommended.mRecyclerView.getAdapter().getItemCount());
        assertTrue(texts.toString(), texts.contains("Life"));
        assertTrue(texts.toString(), texts.contains("Daily news"));
        assertFalse(texts.toString(), texts.contains("System notices"));
    }

    @Test
    public void listFormRowsOpenThePlatformAndItsDetails() {
        // Mutates the shared backend seed in place, so the finally block must put the old form
        // back or later tests would see the list form.
        JSONObject seed = backend.stateObject("platforms");
        String form = seed.getString("show_type");
        seed.put("show_type", "list");
        try {
            FoundFragment found = foundTab(Robolectric.buildActivity(MainActivity.class).setup().get());
            // The child fragment is added asynchronously after the platforms arrive, so its
            // presence is awaited first.
            await(() -> found.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RecommendedFragment));
            RecyclerView list = ((RecommendedFragment) found.getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof RecommendedFragment).findFirst().get()).mRecyclerView;
            await(() -> list.getAdapter().getItemCount() > 0);
            // Measures and lays out the list at an exact 480x4000 so the RecyclerView binds its
            // view holders. Without a layout, findViewHolderForAdapterPosition returns null.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
            View row = list.findViewHolderForAdapterPosition(0).itemView;

            row.findViewById(R.id.ll_recommended).performClick();
            Intent web = shadowOf(found.getActivity()).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("https://news.webapp.example/index.html",
                    ((WebParameterVo) web.getSerializableExtra("webParameterVo")).loadUrl);
            // The same row's second click area opens a different screen, the platform's details,
            // instead of the web page.
            row.findViewById(R.id.ll_recommended_company).performClick();
            assertEquals(PlatformDetailsActivity.class.getName(),
                    shadowOf(found.getActivity()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            seed.put("show_type", form);
        }
    }

    /**
     * Drains the looper before the tab click so MainActivity's tab bar is ready, and again after
     * it so the fragment transaction commits before the fragment is looked up.
     */
    private static FoundFragment foundTab(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        main.mTabBar.getItem(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (FoundFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FoundFragment).findFirst().get();
    }

    /**
     * Takes only TextViews that are shown, which excludes text under hidden ancestors too. This
     * lets the found test tell the absence of "System notices" from a hidden view.
     */
    private static void collectTexts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

}
