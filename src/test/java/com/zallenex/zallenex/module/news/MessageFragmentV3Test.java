/*
 * Tests the message tab of MainActivity and the platform screens against the shared in-process
 * Backend. Before each test the device's message tables are emptied and a user is logged in, so
 * the tab's rows come from this login. openMessageTab builds the main screen, switches to tab 3
 * and waits until the "Daily news" row is bound. row and text find records by their drawn name and
 * read fields from bound rows. Tests in native graphics mode use Finger to send real taps and long
 * presses to views on screen.
 */
package com.zallenex.zallenex.module.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.await;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallenex.zallenex.MainActivity;
import com.journeyapps.barcodescanner.CameraPreview;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.ScanActivity;
import com.zallenex.zallenex.module.greendaos.entity.MessageDataBean;
import com.zallenex.zallenex.module.home.HomeNewsTest;
import com.zallenex.zallenex.module.news.ui.PlatformActivity;
import com.zallenex.zallenex.module.news.ui.PlatformDetailsActivity;
import com.zallenex.zallenex.module.news.ui.PlatformMessageActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.common.base.group.cache.GroupCacheUtils;
import app.order.db.OrderDbManager;
import backend.Backend;
import testsupport.Finger;
import testsupport.Start;

/** The message tab shows the platforms' message records; opening one reads it; a platform's page follows it. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentV3Test {

    private static Backend backend;

    /**
     * The shared backend is fetched once for the class, and Start.afterSplash resets the app state
     * before each test.
     */
    @BeforeClass
    public static void startBackend() {
        backend = Backend.shared();
    }

    @Before
    public void setUp() {
        Start.afterSplash(backend);
        // the device's message store starts empty
        OrderDbManager.getInstance().getDaoSession().getMessageDataBeanDao().deleteAll();
        OrderDbManager.getInstance().getDaoSession().getMsgListBeanDao().deleteAll();
    }

    @Test
    public void messageTabShowsPlatformRecordsAfterLogin() {
        Start.logIn(backend, "20011", "13900000011");
        MessageFragmentV3 messages = openMessageTab();

        // The tab's heading field, tvTemperature, shows "Messages".
        assertEquals("Messages", messages.tvTemperature.getText().toString());
        View scan = messages.getView().findViewById(R.id.iv_scan_code);
        assertTrue(scan.isShown() && "Scan".contentEquals(scan.getContentDescription()));
        // row returns -1 for a name with no bound row, so the check below fails if "System
        // notices" is absent.
        int news = row(messages, "Daily news");
        assertTrue(row(messages, "System notices") >= 0);
        assertEquals("Evening news", text(messages, news, R.id.tv_message_content));
        // The unread badge shows "1" for the news platform before the record is opened.
        assertEquals("1", text(messages, news, R.id.tv_message_num));
    }

    /** The message tab's Scan opens the scanner; on the default screen a finger reaches its Flashlight, which turns the torch on. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanOpensTheScannerWhoseFlashlightAFingerTurnsOn() throws Exception {
        Start.logIn(backend, "20014", "13900000014");
        // Camera and storage permissions are granted before the tab opens, so the scan tap leads
        // straight to the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MessageFragmentV3 messages = openMessageTab();
        messages.getView().findViewById(R.id.iv_scan_code).performClick();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class,
                shadowOf(messages.getActivity()).getNextStartedActivityForResult().intent).setup().visible().get();
        Finger.tap(scan.findViewById(R.id.button_led));
        // torchOn is a private field of CameraPreview, read by reflection from the scanner's
        // barcode view.
        Field torch = CameraPreview.class.getDeclaredField("torchOn");
        torch.setAccessible(true);
        assertTrue(torch.getBoolean(scan.dbv.getBarcodeView()));
    }

    /** A finger held on a row shows its menu; a finger tap on the platform's row opens its messages and reads them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void openingAPlatformsMessagesMarksThemRead() {
        Start.logIn(backend, "20012", "13900000012");
        MessageFragmentV3 messages = openMessageTab();
        int news = row(messages, "Daily news");
        View newsRow = messages.mRecyclerView.findViewHolderForAdapterPosition(news).itemView;
        // the pager's scroll to the tab runs as the screen draws its frames
        Finger.drawFrames(messages.getActivity());

        // A long press only opens the row's popup menu, and it starts no activity.
        Finger.longPress(newsRow);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu != null && menu.isShowing());
        menu.dismiss();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The tap on the same row opens the platform's messages and marks them read.
        Finger.tap(newsRow);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlatformMessageActivity.class.getName(), next.getComponent().getClassName());
        // After the tap, the unread badge of the same row is hidden.
        assertEquals(View.GONE, messages.mRecyclerView.findViewHolderForAdapterPosition(news)
                .itemView.findViewById(R.id.tv_message_num).getVisibility());
        MessageDataBean stored = GroupCacheUtils.queryAllMessages().stream()
                .filter(m -> "P1001".equals(m.platform_num)).findFirst().get();
        // The stored record for platform P1001 has isNewMeg 0, so the read state is also kept in
        // the local message store.
        assertEquals(0, stored.isNewMeg);

        // the list shows the platform's two messages from the local store
        PlatformMessageActivity list = Robolectric.buildActivity(PlatformMessageActivity.class, next).setup().get();
        // The message list is built from the started intent and shows the platform's two messages.
        assertEquals(2, list.mRecyclerView.getAdapter().getItemCount());
        // the title bar's icon opens the platform's page, the button goes straight to the platform
        assertTrue(HomeNewsTest.texts(list.titleView).contains("Platform home"));
        assertTrue(list.tvIntoPlatform.isShown());
        assertEquals("Go to platform", list.tvIntoPlatform.getText().toString());
    }

    @Test
    public void platformPageFollowsAndOpensItsDetails() {
        Start.logIn(backend, "20013", "13900000013");
        PlatformActivity platform = Robolectric.buildActivity(PlatformActivity.class,
                PlatformActivity.getIntent(RuntimeEnvironment.getApplication(), "Daily news", "P1001", 0)).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) platform.mRecyclerView.getAdapter();
        // The header is added once the platform data arrives, so it is awaited before it is read.
        await(() -> adapter.getHeaderLayoutCount() > 0);
        View header = adapter.getHeaderLayout();
        assertEquals("Daily news", ((TextView) header.findViewById(R.id.tv_p_name)).getText().toString());
        // The header has no tv_enter view.
        assertNull(header.findViewById(R.id.tv_enter));

        platform.llAddFocused.performClick();
        await(() -> platform.tvFocused.getVisibility() == View.VISIBLE);
        // Following adds this user's id to the platform's list in the backend's platform_likes
        // state.
        assertTrue(backend.stateObject("platform_likes").getJSONArray("P1001").contains("20013"));
        header.findViewById(R.id.ll_p_company).performClick();
        // The company row starts the details screen for a result.
        assertEquals(PlatformDetailsActivity.class.getName(),
                shadowOf(platform).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    private static MessageFragmentV3 openMessageTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The looper is idled after setup and again after the tab tap, so the tab change has been
        // applied when the pager's current item is read.
        shadowOf(Looper.getMainLooper()).idle();
        main.mTabBar.getItem(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, main.mViewPager.getCurrentItem());
        // The fragment is found by type among the fragments the main activity holds, not by tag.
        MessageFragmentV3 messages = (MessageFragmentV3) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageFragmentV3).findFirst().get();
        // Callers get the tab only when the news row and at least one child of the list exist.
        await(() -> row(messages, "Daily news") >= 0 && messages.mRecyclerView.getChildCount() > 0);
        return messages;
    }

    /** The adapter position of the record with this name, or -1. */
    private static int row(MessageFragmentV3 messages, String name) {
        RecyclerView.Adapter<?> adapter = messages.mRecyclerView.getAdapter();
        // Only rows with a bound holder are compared, so a record that exists but has not been
        // laid out also gives -1.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = messages.mRecyclerView.findViewHolderForAdapterPosition(i);
            if (holder != null && name.equals(((TextView) holder.itemView.findViewById(R.id.tv_message_name)).getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    private static String text(MessageFragmentV3 messages, int position, int id) {
        // The row at this position must be bound; otherwise the itemView access throws.
        View row = messages.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
