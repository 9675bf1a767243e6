package com.zallenex.zallenex.module.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.await;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.easyder.wrapper.vo.ConfigsVo;
import com.zallenex.zallenex.MainActivity;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.found.ui.RecommendedFragmentV2;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.net.http.HttpManager;
import backend.Backend;

/** The found tab lists the open platforms, by category, from the backend's platform list. */
@RunWith(RobolectricTestRunner.class)
public class FoundFragmentTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.shared();
    }

    @Before
    public void setUp() {
        HttpManager.getInstance().start(backend.baseUrl(), false, false);
        WrapperApplication.saveConfigs(JSON.parseObject(backend.stateObject("configs").toJSONString(), ConfigsVo.class));
        WrapperApplication.saveMemberInfo(null);
    }

    @Test
    public void foundTabShowsThePlatforms() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        main.mTabBar.getItem(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, main.mViewPager.getCurrentItem());

        FoundFragment found = (FoundFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FoundFragment).findFirst().get();
        List<String> texts = new ArrayList<>();
        await(() -> {
            texts.clear();
            collectTexts(found.getView(), texts);
            return texts.contains("Weather");
        });
        // "square" form: one row per category (Life, Shopping), the platforms as tiles, and the
        // found page's banner ad row (ad_app_find_status 1)
        RecommendedFragmentV2 recommended = (RecommendedFragmentV2) found.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecommendedFragmentV2).findFirst().get();
        assertEquals(3, recommended.mRecyclerView.getAdapter().getItemCount());
        assertTrue(texts.toString(), texts.contains("Life"));
        assertTrue(texts.toString(), texts.contains("Daily news"));
        assertFalse(texts.toString(), texts.contains("System notices"));
    }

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
