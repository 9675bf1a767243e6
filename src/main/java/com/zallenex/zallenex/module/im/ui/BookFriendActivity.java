/*
 * loadData reads the phone's contacts through the contacts provider and sends them as a JSON array
 * to api/im/get_phone_arr.html. showContentView turns the returned entries into sorted User rows
 * for BookFriendAdapter. The side bar calls onChooseLetter, which finds the first row for that
 * letter in the adapter and scrolls it to the top through the stored layoutManager. Item clicks
 * choose the AddFriendActivity mode from each row's is_friend flag.
 */
package com.zallenex.zallenex.module.im.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.google.gson.Gson;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.im.adapter.BookFriendAdapter;
import com.zallenex.zallenex.module.im.vo.BookVo;
import com.zallenex.zallenex.module.im.vo.PhoneArrVo;
import com.zallenex.zallenex.module.im.vo.User;
import com.zallenex.zallenex.widget.HintSideBar;
import com.zallenex.zallenex.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import me.winds.widget.usage.TitleView;

/**
 * Address-book friends: reads the phone's contacts, asks the server which of them have accounts
 * (and which are friends already), and lists those by initial with a letter side bar. A row opens
 * the add-friend screen, or the profile for a friend.
 */
public class BookFriendActivity extends WrapperMvpActivity<CommonPresenter> implements SideBar.OnChooseLetterChangedListener {

    private BookFriendAdapter adapter;
    /**
     * Kept as a field so onChooseLetter can scroll with an offset of 0, which places the row at
     * the top.
     */
    private LinearLayoutManager layoutManager;

    public static Intent getIntent(Context context) {
        return new Intent(context, BookFriendActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_book_friend;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_book_friend));
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        HintSideBar hintSideBar = findViewById(R.id.hintSideBar);
        layoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new BookFriendAdapter();
        mRecyclerView.setAdapter(adapter);
        hintSideBar.setOnChooseLetterChangedListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> a, @NonNull View view, int position) {
                User user = adapter.getItem(position);
                // is_friend "0" opens AddFriendActivity in TYPE_ADD_BOOK mode; any other value
                // opens it in TYPE_SEND_MESSAGE mode.
                int type = "0".equals(user.is_friend) ? AddFriendActivity.TYPE_ADD_BOOK : AddFriendActivity.TYPE_SEND_MESSAGE;
                startActivity(AddFriendActivity.getIntent(mActivity, type, user.user_id));
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        List<BookVo> contacts = readContacts();
        // No contacts read (none stored, or the permission refused) means no request is sent and
        // the list stays empty.
        if (contacts.isEmpty()) {
            return;
        }
        // phone_arr carries the contacts as the Gson JSON of their BookVo id, name and phone
        // fields.
        presenter.postData("api/im/get_phone_arr.html",
                new RequestParamsBuilder().getParams(),
                new RequestParams().putUserId().putParam("phone_arr", new Gson().toJson(contacts)).buildParams(),
                PhoneArrVo.class);
    }

    /**
     * The contacts' names and phone numbers (spaces and dashes removed); empty without the
     * READ_CONTACTS grant.
     */
    private List<BookVo> readContacts() {
        List<BookVo> list = new ArrayList<>();
        ContentResolver resolver = getContentResolver();
        // try-with-resources closes the cursor. A null cursor from query is allowed and simply
        // ends the loop.
        try (Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            // Columns are read by their index in the projection: 0 is the contact id, 1 the
            // display name, 2 the number.
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(2);
                // Rows with no number are skipped.
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                BookVo vo = new BookVo();
                vo.id = cursor.getLong(0);
                vo.name = cursor.getString(1);
                // Only spaces and dashes are removed: "12 34-56" becomes "123456", while
                // characters such as "+" or brackets stay.
                vo.phone = number.replace(" ", "").replace("-", "");
                list.add(vo);
            }
        } catch (SecurityException e) {
            showToast("您拒绝权限");
        }
        return list;
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if (url.contains("api/im/get_phone_arr.html")) {
            List<User> users = new ArrayList<>();
            PhoneArrVo vo = (PhoneArrVo) dataVo;
            if (vo.list != null) {
                for (PhoneArrVo.ListBean bean : vo.list) {
                    // The shown name is mail_name when the server sent a non-empty one, otherwise
                    // nick_name; the phone comes from the response.
                    User user = new User(TextUtils.isEmpty(bean.mail_name) ? bean.nick_name : bean.mail_name, bean.phone);
                    user.user_id = bean.user_id;
                    user.userName = bean.nick_name;
                    user.header_image = bean.header_image;
                    // A missing is_friend counts as "0", so such a row opens the add mode.
                    user.is_friend = bean.is_friend == null ? "0" : bean.is_friend;
                    users.add(user);
                }
            }
            // Sorted by User's compareTo before being shown; the side bar's jump target is looked
            // up in this sorted list.
            Collections.sort(users);
            adapter.setNewInstance(users);
        }
    }

    @Override
    public void onChooseLetter(String s) {
        // Only the first character of the chosen label is used. -1 means no row starts with it,
        // and the list does not move.
        int position = adapter.getFirstPositionByChar(s.charAt(0));
        if (position != -1) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void onNoChooseLetter() {
    }
}
