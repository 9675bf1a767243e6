/*
 * Shows the signed-in user's instant-messaging blacklist as a letter-indexed list and opens a
 * profile screen when a row is tapped. loadData fetches the blacklist from the Tencent IM
 * friendship manager, turns each entry into a User, sorts them and hands the list to the adapter.
 * The same fetch runs again when certain IM events arrive on the event bus. The side bar scrolls
 * to the first row for a chosen letter. The search bar filters the fetched list by nickname, and
 * clearing it restores the full list.
 */
package com.zallenex.zallenex.module.im.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.im.adapter.BlackListAdapter;
import com.zallenex.zallenex.module.im.vo.User;
import com.zallenex.zallenex.widget.HintSideBar;
import com.zallenex.zallenex.widget.SideBar;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lib.app.core.event.im.ImEvent;

import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.Subscribe;

public class BlackListActivity extends WrapperMvpActivity<CommonPresenter> implements SideBar.OnChooseLetterChangedListener {
    @BindView(R.id.hintSideBar)
    public HintSideBar hintSideBar;
    private LinearLayoutManager linearLayoutManager;
    private BlackListAdapter adapter;
    /**
     * Full fetched blacklist in sorted order; the source for both the unfiltered view and every
     * search.
     */
    private List<User> userList = new ArrayList<>();
    /**
     * Holds the latest search hits; it is cleared and refilled on each non-empty search.
     */
    private List<User> searchUserList = new ArrayList<>();
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ll_search_black_list)
    public LinearLayout llSearchBlackList;
    @BindView(R.id.et_input_search_black_list)
    public EditText etInputSearchBlackList;
    @BindView(R.id.ll_search_black_list_v2)
    public LinearLayout llSearchBlackListV2;
    /**
     * Last submitted search text; an empty value means no filter and no highlight in the adapter.
     */
    private String keyWord;
    @Override
    public void initView(Bundle savedInstanceState, TitleView mTitle, Intent intent) {
        mTitle.setTitle(getString(R.string.s_blacklist));
        hintSideBar.setOnChooseLetterChangedListener(this);
        adapter = new BlackListAdapter();
        linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position refers to whatever list the adapter currently shows, so during a
                // search it indexes the filtered hits, not userList.
                String user_id = BlackListActivity.this.adapter.getItem(position).user_id;
                startActivity(AddFriendActivity.getIntent(mActivity, 2,user_id));
            }
        });
        initSearch();
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_black_list;
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getBlackList();
    }


    /**
     * Results arrive in the callback, so userList and the adapter change only after the request
     * completes.
     */
    private void getBlackList() {
        WrapperApplication.getImManager();
        V2TIMManager.getFriendshipManager().getBlackList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                // Clearing first makes a reload replace the list rather than append duplicates of
                // entries already shown.
                userList.clear();
                for (int i=0;i<v2TIMFriendInfos.size();i++){
                    V2TIMFriendInfo v2TIMFriendInfo = v2TIMFriendInfos.get(i);
                    V2TIMUserFullInfo v2TIMUserFullInfo = v2TIMFriendInfo.getUserProfile();
                    User user = new User(v2TIMFriendInfo.getUserID(),v2TIMUserFullInfo.getNickName(),v2TIMUserFullInfo.getFaceUrl());
                    userList.add(user);
                }
                // Sorting uses User's own ordering, which the side bar's letter lookup depends on
                // to find a contiguous first match.
                Collections.sort(userList);
                // Installing userList resets any active search view to the full list, though the
                // text in the search box stays as typed.
                adapter.setNewInstance(userList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String desc) {
                String errorMsg = "黑名单拉取失败" + code + desc;
            }
        });
    }

    @Override
    public void showContentView(String url, BaseVo bundle) {
    }


    @Override
    public void onChooseLetter(String letter) {
        // Only the first character of the chosen letter is used; an empty string here would throw.
        char first = letter.charAt(0);
        int position = adapter.getFirstPositionByChar(first);
        // -1 means no row starts with that character. For example, choosing "Q" with no matching
        // users leaves the scroll position unchanged.
        if (position == -1) {
            return;
        }
        // An offset of 0 puts the matched row at the top edge of the list rather than just
        // bringing it into view.
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void onNoChooseLetter() {

    }
    @Subscribe
    public void onImEvent(ImEvent event) {
        // reload the blacklist on these IM event types
        switch (event.type) {
            case 7:
            case 9:
            case 10:
                getBlackList();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ll_search_black_list, R.id.et_input_search_black_list,R.id.iv_del_input_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The delete button resets the search completely. It empties the box and the keyword,
            // drops highlighting and shows the full list again. Then it refocuses the box so the
            // user can type a new query.
            case R.id.iv_del_input_search:
                etInputSearchBlackList.setText("");
                keyWord = "";
                adapter.setKeyWord(keyWord, WrapperApplication.getConfigs().app_theme_color);
                adapter.setNewInstance(userList);
                // Focusability is restored because a completed search turns it off; requestFocus
                // would fail otherwise.
                etInputSearchBlackList.setFocusable(true);
                etInputSearchBlackList.setFocusableInTouchMode(true);
                etInputSearchBlackList.requestFocus();
                break;
            case R.id.et_input_search_black_list:
                etInputSearchBlackList.setFocusable(true);
                etInputSearchBlackList.setFocusableInTouchMode(true);
                etInputSearchBlackList.requestFocus();
                break;
            // The first tap swaps the collapsed search bar for the editable one. The focus request
            // then fires the focus listener, which raises the keyboard.
            case R.id.ll_search_black_list:
                llSearchBlackList.setVisibility(View.GONE);
                llSearchBlackListV2.setVisibility(View.VISIBLE);
                etInputSearchBlackList.setFocusable(true);
                etInputSearchBlackList.setFocusableInTouchMode(true);
                etInputSearchBlackList.requestFocus();
                break;
            default:
                break;
        }
    }
    /**
     * Callers build the launch intent here; no extras are added.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, BlackListActivity.class);
    }
    private void initSearch(){
        etInputSearchBlackList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The keyboard is shown only on gaining focus; losing focus is left to the
                // editor-action handler.
                if (b) {
                    //获取焦点
                    InputMethodManager imm =
                            (InputMethodManager) mActivity.getSystemService(Activity.
                                    INPUT_METHOD_SERVICE);
                    //设置自动弹出键盘
                    imm.showSoftInput(etInputSearchBlackList, 0);
                }
            }
        });
        etInputSearchBlackList.setHint(getString(R.string.f_search));
        etInputSearchBlackList.setImeActionLabel(getString(R.string.f_search),
                EditorInfo.IME_ACTION_SEARCH);
        etInputSearchBlackList.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action runs the search, not only the search action, since actionId is
                // never checked.
                keyWord = etInputSearchBlackList.getText().toString();
                // With an empty query, the full list is restored and the keyboard and focus stay
                // as they are.
                if (TextUtils.isEmpty(keyWord)) {
                    adapter.setKeyWord(keyWord,
                            WrapperApplication.getConfigs().app_theme_color);
                    adapter.setNewInstance(userList);
                    return true;
                }
                searchUserList.clear();
                // The match is a case-sensitive substring test on userName. For example, "an"
                // matches "Daniel" and "Hannah", but not "ANNA".
                for (int i = 0;i < userList.size();i ++) {
                    if (userList.get(i).userName.contains(keyWord)) {
                        searchUserList.add(userList.get(i));
                    }
                }
                adapter.setKeyWord(keyWord,
                        WrapperApplication.getConfigs().app_theme_color);
                adapter.setNewInstance(searchUserList);
                adapter.notifyDataSetChanged();

                // Focus is dropped so the keyboard can be hidden. Because focusable is turned off,
                // the next tap on the box must go through onViewClicked to make it editable again.
                etInputSearchBlackList.setFocusable(false);
                etInputSearchBlackList.setFocusableInTouchMode(false);
                etInputSearchBlackList.clearFocus();
                InputMethodManager imm =
                        (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                //隐藏键盘
                imm.hideSoftInputFromWindow(etInputSearchBlackList.getWindowToken(), 0);

                return true;
            }
        });
    }
}
