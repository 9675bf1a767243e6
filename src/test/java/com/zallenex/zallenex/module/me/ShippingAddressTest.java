/*
 * Robolectric tests drive the shipping-address list, its add and edit form, and the region picker
 * against an in-process Backend, then check both the drawn rows and the addresses the backend kept
 * for the user. add opens the form from the list and fills it in. It calls pick to walk the picker
 * dialog one level at a time, then calls save. save waits for the form to finish and passes the
 * form's result code to the list's onActivityResult with request code 1. row measures and lays out
 * a list at a fixed size before returning a row, so every test can reach rows by adapter position.
 */
package com.zallenex.zallenex.module.me;

import static com.zallenex.zallenex.module.me.MeTestSupport.await;
import static com.zallenex.zallenex.module.me.MeTestSupport.click;
import static com.zallenex.zallenex.module.me.MeTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.adapter.SelectedAreaAdapter;
import com.zallenex.zallenex.module.me.ui.AddEditorAddressActivity;
import com.zallenex.zallenex.module.me.ui.PersonalInformationActivity;
import com.zallenex.zallenex.module.me.ui.SelectedAreaDialog;
import com.zallenex.zallenex.module.me.ui.ShippingAddressActivity;
import com.zallenex.zallenex.widget.SwipeMenuLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Backend;

/** Shipping addresses kept per user, and the region picker that the address form and the profile use. */
@RunWith(RobolectricTestRunner.class)
public class ShippingAddressTest {

    @Test
    public void addTwoEditOneDeleteOneSetTheDefault() {
        // Each test gets its own backend and signs in a phone number that no other test here uses,
        // so the addresses kept under that user start empty.
        Backend backend = MeTestSupport.backend();
        JSONObject user = MeTestSupport.signIn(backend, "13900000041");
        ShippingAddressActivity list = Robolectric.buildActivity(ShippingAddressActivity.class,
                ShippingAddressActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Adding waits until the list screen has sent its country-list request to the backend.
        await(() -> backend.requests("api/user/get_address_country_list.html").size() > 0);

        // Li Lei is added without the default flag. Wang Fang is added with it. The region
        // arguments give one name per picker level, from province down to street.
        add(list, "Li Lei", false, "广东", "深圳市", "南山区", "粤海街道");
        add(list, "Wang Fang", true, "北京", "北京市", "西城区", "西长安街街道");
        await(() -> list.mRecyclerView.getAdapter().getItemCount() == 2);

        // Row 0 is still the first address, Li Lei: its region below is Guangdong's even though
        // the second address was added as the default.
        row(list.mRecyclerView, 0).findViewById(R.id.iv_edited).performClick();
        AddEditorAddressActivity edit = next(AddEditorAddressActivity.class);
        // The form's region text joins the four picked levels with single spaces.
        assertEquals("广东 深圳市 南山区 粤海街道", ((TextView) edit.findViewById(R.id.tv_region)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_name)).setText("Han Meimei");
        save(list, edit);

        // Row 1 is Wang Fang, the default address. Its tv_to_unread control opens a confirm
        // dialog, and only the dialog's confirm deletes the row.
        row(list.mRecyclerView, 1).findViewById(R.id.tv_to_unread).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        await(() -> list.mRecyclerView.getAdapter().getItemCount() == 1);
        row(list.mRecyclerView, 0).findViewById(R.id.tv_to_top).performClick();
        // Both conditions are awaited together, so the test continues only after exactly one
        // set-default request reached the backend and the row shows its default marker.
        await(() -> backend.requests("api/user/set_default_address.html").size() == 1
                && row(list.mRecyclerView, 0).findViewById(R.id.tv_default).getVisibility() == View.VISIBLE);

        View shown = row(list.mRecyclerView, 0);
        assertEquals("Han Meimei", ((TextView) shown.findViewById(R.id.tv_address_name)).getText().toString());
        // The details line joins the region names with no separator and appends the street address
        // typed in add.
        assertEquals("广东深圳市南山区粤海街道1 Keji Road", ((TextView) shown.findViewById(R.id.tv_address_details)).getText().toString());
        // The backend keeps addresses as a JSON array per user_id. After one delete, exactly one
        // record is left, and the set-default call has marked it default.
        JSONArray kept = backend.stateObject("addresses").getJSONArray(user.getString("user_id"));
        assertEquals(1, kept.size());
        assertEquals("440305001", kept.getJSONObject(0).getString("street_code"));
        assertEquals(1, kept.getJSONObject(0).getIntValue("is_default"));
    }

    @Test
    public void profileRegionIsPickedProvinceThenCity() {
        Backend backend = MeTestSupport.backend();
        JSONObject user = MeTestSupport.signIn(backend, "13900000042");
        PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class,
                PersonalInformationActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        click(info, R.id.ll_region);
        pick(info, "PersonalInformationActivity", "广东", "深圳市");

        await(() -> "广东".equals(user.getString("province")) && "深圳市".equals(user.getString("city")));
        await(() -> info.tvRegion.getText().toString().startsWith("广东 深圳市"));
    }

    /** A swipe that opens the row's menu all the way leaves it open, so its delete button can be reached. */
    @Test
    public void swipeToTheFullMenuKeepsItOpen() {
        Backend backend = MeTestSupport.backend();
        MeTestSupport.signIn(backend, "13900000043");
        ShippingAddressActivity list = Robolectric.buildActivity(ShippingAddressActivity.class,
                ShippingAddressActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        await(() -> backend.requests("api/user/get_address_country_list.html").size() > 0);
        add(list, "Li Lei", false, "广东", "深圳市", "南山区", "粤海街道");
        await(() -> row(list.mRecyclerView, 0).findViewById(R.id.swipe_menu) != null);

        View row = row(list.mRecyclerView, 0);
        SwipeMenuLayout swipe = row.findViewById(R.id.swipe_menu);
        // Touches are sent at half the menu's height, so they land inside the row.
        float y = swipe.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, y, 0));
        // The first move covers only 20 pixels. The second moves from x 280 to x 20, a 260-pixel
        // leftward drag before the finger lifts.
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 280, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 20, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 20, y, 0));
        // Idling the main looper for two seconds lets any delayed work and animation left by the
        // gesture finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Drawing the row onto a 480-pixel-wide bitmap runs a draw pass over the row after that
        // idle time, before the open state is read.
        row.draw(new Canvas(Bitmap.createBitmap(480, row.getHeight(), Bitmap.Config.ARGB_8888)));

        assertTrue(swipe.isFullyOpen());
    }

    /** The add-address form filled in as a user does it, the region picked level by level. */
    private static void add(ShippingAddressActivity list, String name, boolean isDefault, String... region) {
        click(list, R.id.ll_new_address);
        AddEditorAddressActivity add = next(AddEditorAddressActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900009999");
        ((EditText) add.findViewById(R.id.et_address)).setText("1 Keji Road");
        // The default toggle is tapped before the region is picked, so the form is complete when
        // save is pressed.
        if (isDefault) {
            click(add, R.id.iv_default);
        }
        click(add, R.id.tv_region);
        // The picker's fragment tag is the host activity's class name, passed as a literal.
        pick(add, "AddEditorAddressActivity", region);
        save(list, add);
    }

    private static void save(ShippingAddressActivity list, AddEditorAddressActivity form) {
        click(form, R.id.tv_save);
        // Save ends with the form finishing. Reading its result code before that would get the
        // value from before the save.
        await(form::isFinishing);
        list.onActivityResult(1, shadowOf(form).getResultCode(), null);
    }

    /** Taps the named row of each level of the open region picker, waiting for each list to arrive. */
    private static void pick(AppCompatActivity host, String tag, String... names) {
        // The dialog is assumed to be open already under this tag; if it is not, the cast succeeds
        // on null and the next line throws.
        SelectedAreaDialog dialog = (SelectedAreaDialog) host.getSupportFragmentManager().findFragmentByTag(tag);
        for (String name : names) {
            // The adapter is fetched again for every level, and each level waits until its list
            // holds the wanted name.
            SelectedAreaAdapter adapter = (SelectedAreaAdapter) dialog.mRecyclerView.getAdapter();
            await(() -> adapter.getData().stream().anyMatch(area -> name.equals(area.area_name)));
            int position = 0;
            // This linear search always stops, because the await above has already seen the name
            // in the adapter's data.
            while (!name.equals(adapter.getItem(position).area_name)) {
                position++;
            }
            row(dialog.mRecyclerView, position).performClick();
            MeTestSupport.pass(0);
        }
    }

    private static View row(RecyclerView list, int position) {
        // Exact 480 by 4000 specs give the list a size and room to bind many rows. Without a
        // layout, findViewHolderForAdapterPosition finds no holder and the itemView access throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
