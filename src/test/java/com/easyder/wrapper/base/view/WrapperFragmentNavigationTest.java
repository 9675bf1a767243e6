/*
 * Drives WrapperActivity and WrapperFragment with a host activity that either loads one root
 * fragment into the content view or builds a pager of two lazy tabs, chosen by a boolean "tabs"
 * intent extra. Each PageFragment records its callbacks in order in its calls list. The tests
 * compare those lists after idling the main looper, because fragment transactions and visibility
 * changes are posted there.
 */
package com.easyder.wrapper.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.easyder.wrapper.base.adapter.TabAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.winds.widget.component.ScrollableViewPager;
import me.winds.widget.usage.TitleView;

/**
 * The screens' base classes as SplashActivity and MainActivity use them: a root fragment in a
 * container, a fragment started over it and popped by back, and pager tabs that load their data
 * only when first shown (isLazyLoad).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WrapperFragmentNavigationTest {

    /**
     * A minimal fragment whose only behaviour is logging initView, loadData, visible and invisible
     * into calls, so tests can assert both which callbacks ran and in what order.
     */
    public static class PageFragment extends WrapperFragment {
        final List<String> calls = new ArrayList<>();
        boolean lazy;

        /**
         * Sets lazy right after construction, so isLazyLoad already returns the intended answer by
         * the time the fragment is added.
         */
        static PageFragment create(boolean lazy) {
            PageFragment f = new PageFragment();
            f.lazy = lazy;
            return f;
        }

        @Override
        public int getViewLayout() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public boolean isLazyLoad() {
            return lazy;
        }

        @Override
        public void initView(Bundle savedInstanceState) {
            calls.add("initView");
        }

        @Override
        public void loadData(Bundle savedInstanceState) {
            calls.add("loadData");
        }

        @Override
        public void onSupportVisible() {
            calls.add("visible");
        }

        @Override
        public void onSupportInvisible() {
            calls.add("invisible");
        }
    }

    public static class HostActivity extends WrapperActivity {
        /**
         * Created together with the activity so tests can inspect its calls; it is loaded only
         * when the tabs extra is absent.
         */
        final PageFragment root = PageFragment.create(false);
        ScrollableViewPager pager;
        List<PageFragment> tabs;

        @Override
        public int getViewLayout() {
            return android.R.layout.activity_list_item;
        }

        @Override
        public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
            titleView.setTitle("host");
            if (intent.getBooleanExtra("tabs", false)) {
                // The pager is built in code, given an id and added beside the layout's text1
                // view, so the built-in list layout needs no pager of its own.
                pager = new ScrollableViewPager(this);
                pager.setId(android.R.id.list);
                ((ViewGroup) findViewById(android.R.id.text1).getParent()).addView(pager);
                tabs = Arrays.asList(PageFragment.create(true), PageFragment.create(true));
                pager.setAdapter(new TabAdapter(getSupportFragmentManager(), tabs));
            } else {
                loadRootFragment(android.R.id.content, root, false, false);
            }
        }
    }

    @Test
    public void startedFragmentIsPoppedByBackThenBackFinishes() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        // Idling runs the posted transaction, so initView, loadData and visible have all fired
        // before the assertion reads them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("initView", "loadData", "visible"), activity.root.calls);

        PageFragment second = PageFragment.create(false);
        // start pushes second over root; once second is on top, root must report itself invisible.
        activity.start(second);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isSupportVisible());
        assertFalse(activity.root.isSupportVisible());
        assertSame(second, activity.getTopFragment());

        // The first back press pops second and shows root again without finishing the activity;
        // the second back press, with only root left, finishes it.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isAdded());
        assertTrue(activity.root.isSupportVisible());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lazyTabLoadsWhenFirstShown() {
        Intent intent = new Intent().putExtra("tabs", true);
        HostActivity activity = Robolectric.buildActivity(HostActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PageFragment first = activity.tabs.get(0);
        PageFragment second = activity.tabs.get(1);
        assertEquals(Arrays.asList("initView", "loadData", "visible"), first.calls);
        // The pager has already created the second tab (initView ran), but because it is lazy it
        // has neither loaded nor become visible.
        assertEquals(Arrays.asList("initView"), second.calls);

        // Switching pages is what triggers the deferred loadData and visible on the second tab,
        // while the first tab loses visibility.
        activity.pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("initView", "loadData", "visible"), second.calls);
        assertFalse(first.isSupportVisible());
    }
}
