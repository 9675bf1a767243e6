/*
 * Checks the address-book screen. Alice and Bob are made friends and Alice signs in. Robolectric's
 * content resolver then serves a fake phone cursor with two contacts, which the screen reads when
 * it opens. The test checks that both numbers reach the backend under Alice's id, that only the
 * contact with an account is listed with its address-book name and the "added" status, and that
 * tapping that row starts the profile screen for Bob's id.
 */
package com.zallenex.zallenex.module.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.im.ui.AddFriendActivity;
import com.zallenex.zallenex.module.im.ui.BookFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

import java.util.Arrays;

import backend.Backend;

/** The address book: of two contacts uploaded, the one with an account is listed, marked as a friend. */
@RunWith(RobolectricTestRunner.class)
public class BookFriendTest {

    @Test
    public void contactsThatAreUsersAreListedWithTheirFriendMark() {
        Backend backend = ImUsers.start();
        ImUsers.account(backend, "37002", "13970000002", "Bob", null);
        JSONObject alice = ImUsers.account(backend, "37001", "13970000001", "Alice", null);
        ImUsers.befriend("37001", "37002");
        ImUsers.signIn(alice);
        RoboCursor contacts = new RoboCursor();
        contacts.setColumnNames(Arrays.asList(Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER));
        // The first number matches Bob's account only once its spaces and dash are ignored; the
        // second number belongs to no account, so it must not be listed.
        contacts.setResults(new Object[][]{{1L, "Bob Li", "139 7000-0002"}, {2L, "Plumber", "138 0000 9999"}});
        // Any query the screen makes on Phone.CONTENT_URI now gets this cursor.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Phone.CONTENT_URI, contacts);

        BookFriendActivity book = Robolectric.buildActivity(BookFriendActivity.class,
                BookFriendActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = book.findViewById(R.id.mRecyclerView);
        // The list fills asynchronously, so the test polls until the one row with an account
        // appears.
        ImUsers.await(() -> list.getAdapter().getItemCount() == 1);

        // Both contacts are stored under Alice's id, not only the one that matched.
        assertEquals(2, backend.stateObject("phone_books").getJSONArray("37001").size());
        // The row shows the name from the address book, "Bob Li", not the account's name "Bob".
        assertEquals("Bob Li", ((TextView) ImUsers.row(list, 0).findViewById(R.id.tv_bf_name)).getText().toString());
        assertEquals(book.getString(R.string.s_have_been_added),
                ((TextView) ImUsers.row(list, 0).findViewById(R.id.tv_bf_status)).getText().toString());
        // Tapping the row starts the profile screen with a plain start, not for result, so
        // getNextStartedActivity is used.
        ImUsers.row(list, 0).performClick();
        Intent profile = shadowOf(book).getNextStartedActivity();
        assertEquals(AddFriendActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("37002", profile.getStringExtra("user_id"));
    }
}
