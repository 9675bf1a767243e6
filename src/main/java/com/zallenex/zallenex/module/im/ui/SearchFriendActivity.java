/*
 * Lets the user look up people and groups in one of two modes, chosen by the "type" extra. In
 * TYPE_NEWS mode the typed keyword is posted to the search_im_user endpoint, and the reply arrives
 * in showContentView, which opens AddFriendActivity for the user it found. In TYPE_LOCAL mode the
 * keyword filters a cached friend list from TIMFriendshipManager and a cached joined-group list
 * from V2TIMManager. Each cache is fetched when it is still empty, and each filtered list fills
 * its own adapter with at most three rows until the user expands it. The editor action sets
 * keyWord and isSearch before any filtering runs, and setSearchResults reads both filtered lists
 * to decide whether the no-results text shows.
 */
package com.zallenex.zallenex.module.im.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.zallenex.zallenex.module.greendaos.entity.GroupInfoVo;
import com.zallenex.zallenex.module.im.adapter.SearchFriendAdapter;
import com.zallenex.zallenex.module.im.adapter.SearchGroupAdapter;
import com.zallenex.zallenex.module.im.vo.FriendVo;
import com.zallenex.zallenex.module.im.vo.SearchImUserVo;
import com.zallenex.zallenex.widget.MyLinearLayoutManager;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import app.order.db.PinyinUtils;
import com.gyf.immersionbar.ImmersionBar;

import me.winds.widget.usage.TitleView;

public class SearchFriendActivity extends WrapperMvpActivity<CommonPresenter> {

    @BindView(R.id.iv_title_lefts)
    public ImageView ivTitleLefts;
    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.et_input_search)
    public EditText etInputSearch;
    @BindView(R.id.mRecyclerView_contact)
    public RecyclerView mRecyclerViewContact;
    @BindView(R.id.ll_search_contact)
    public LinearLayout llSearchContact;
    @BindView(R.id.mRecyclerView_group_chat)
    public RecyclerView mRecyclerViewGroupChat;
    @BindView(R.id.ll_search_group_chat)
    public LinearLayout llSearchGroupChat;
    @BindView(R.id.ll_search_history_friend)
    public LinearLayout llSearchHistoryFriend;
    @BindView(R.id.ll_all_contact)
    public LinearLayout llAllContact;
    @BindView(R.id.ll_all_group_chat)
    public LinearLayout llAllGroupChat;
    @BindView(R.id.tv_no_search_results)
    public TextView tvNoSearchResults;

    private SearchFriendAdapter friendAdapter;
    private SearchGroupAdapter groupChatAdapter;
    /**
     * allFriendList and allGroupInfoList hold every friend and joined group as fetched; the
     * searchKeyWord lists are rebuilt from them on each filter pass and are what the adapters are
     * given.
     */
    private List<FriendVo> allFriendList = new ArrayList<>();
    private List<FriendVo> searchKeyWordFriendList = new ArrayList<>();
    private List<GroupInfoVo> allGroupInfoList = new ArrayList<>();
    private List<GroupInfoVo> searchKeyWordGroupInfoList = new ArrayList<>();
    /**
     * Holds the input text from the last editor action. It is null until the first search, so the
     * setFriend call that follows the fetch in loadData treats it as empty and lists every friend.
     */
    private String keyWord;
    public static final int TYPE_NEWS = 0;
    public static final int TYPE_LOCAL = 1;
    private int type;
    /**
     * False until the first editor action, so setSearchResults leaves the no-results text alone
     * while the friend list from loadData is being displayed.
     */
    private boolean isSearch;

    @Override
    public int getViewLayout() {
        return R.layout.activity_search_friend;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // Falls back to TYPE_NEWS when the extra is absent; callers normally set it through
        // getIntent(context, type).
        type = getIntent().getIntExtra("type", TYPE_NEWS);   //类型
        // In TYPE_NEWS mode this text is shown when the server returns no user id; in TYPE_LOCAL
        // mode it is shown when both filtered lists are empty.
        if (type == TYPE_NEWS) {
            tvNoSearchResults.setText(getString(R.string.s_does_not_exist));
        } else {
            tvNoSearchResults.setText(getString(R.string.s_no_search_results));
        }
        ImmersionBar.with(this).statusBarView(statusBarView)
                .statusBarDarkFont(false)
                .init();

        // Installs the focus and editor listeners, which the delayed click at the end of this
        // method depends on.
        initSearch();

        MyLinearLayoutManager mLinearLayoutManager = new MyLinearLayoutManager(mActivity);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mLinearLayoutManager.setScrollEnabled(false);
        mRecyclerViewContact.setLayoutManager(mLinearLayoutManager);
        //设置适配器
        friendAdapter = new SearchFriendAdapter();
        mRecyclerViewContact.setAdapter(friendAdapter);
        friendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                FriendVo friendVo = friendAdapter.getItem(position);
                ChatInfo chatInfo = new ChatInfo();
                // Friend rows open a chat with type 1 and the friend's identifier as id.
                chatInfo.setType(1);
                chatInfo.setId(friendVo.identifier);
                chatInfo.setChatName(friendVo.nickName);
                startActivity(ChatActivity.getIntent(mActivity, chatInfo, 1));
            }
        });

        MyLinearLayoutManager mLinearLayoutManager1 = new MyLinearLayoutManager(mActivity);
        mLinearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        mLinearLayoutManager1.setScrollEnabled(false);
        mRecyclerViewGroupChat.setLayoutManager(mLinearLayoutManager1);
        //设置适配器
        groupChatAdapter = new SearchGroupAdapter();
        mRecyclerViewGroupChat.setAdapter(groupChatAdapter);
        groupChatAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                GroupInfoVo groupInfoVo = groupChatAdapter.getItem(position);
                ChatInfo chatInfo = new ChatInfo();
                // Group rows open a chat with type 2 and the group id.
                chatInfo.setType(2);
                chatInfo.setChatName(groupInfoVo.groupName);
                chatInfo.setId(groupInfoVo.groupId);
                startActivity(ChatActivity.getIntent(mActivity, chatInfo, 0));
            }
        });

        // After 250 ms performClick goes through the et_input_search case of onViewClicked, which
        // makes the field focusable and requests focus. The focus listener then shows the
        // keyboard; the delay lets the screen finish laying out first.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                etInputSearch.performClick();
            }
        }, 250); //延迟250毫秒后，弹起输入法
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // Fetches friends in both modes: TYPE_NEWS needs them in showContentView to tell existing
        // friends from strangers.
        getFriendList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests resultCode, not requestCode, so any child that returns 1 clears the keyword and
        // the input. The stranger path in showContentView is launched with request code 1.
        if (resultCode == 1) {
            keyWord = "";
            etInputSearch.setText("");
        }
    }

    @Override
    public void showContentView(String pathUrl, BaseVo dataVo) {
        // Only search_im_user replies are handled; other paths are ignored.
        if (pathUrl.contains("api/im/search_im_user.html")) {
            SearchImUserVo searchImUserVo = (SearchImUserVo) dataVo;
            // An empty user_id means nobody matched, so the message set for TYPE_NEWS in initView
            // is shown.
            if (TextUtils.isEmpty(searchImUserVo.user_id)) {
                tvNoSearchResults.setVisibility(View.VISIBLE);
            } else {
                boolean isFriend = false;
                // Linear scan by identifier. Only friends already loaded by getFriendList count,
                // so a match found before that callback arrives takes the non-friend branch.
                for (int i = 0; i < allFriendList.size(); i++) {
                    if (allFriendList.get(i).identifier.equals(searchImUserVo.user_id)) {
                        isFriend = true;
                        // For an existing friend, AddFriendActivity opens with 2 and this screen
                        // closes; break stops at the first match.
                        startActivity(AddFriendActivity.getIntent(mActivity, 2, allFriendList.get(i).identifier));
                        finish();
                        break;
                    }
                }
                if (!isFriend) {
                    tvNoSearchResults.setVisibility(View.GONE);
                    // For anyone else, AddFriendActivity opens with 0 for a result, so
                    // onActivityResult can reset the input afterwards.
                    Intent intent = AddFriendActivity.getIntent(mActivity, 0, searchImUserVo.user_id);
                    startActivityForResult(intent, 1);
                }
            }
        }
    }

    /**
     * type is expected to be TYPE_NEWS or TYPE_LOCAL. Any other value matches neither case in the
     * editor listener, so a search then only hides the keyboard.
     */
    public static Intent getIntent(Context context, int type) {
        return new Intent(context, SearchFriendActivity.class).putExtra("type", type);
    }

    @OnClick({R.id.et_input_search, R.id.iv_del_input_search, R.id.ll_all_contact, R.id.ll_all_group_chat, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Undoes the non-focusable state set by the editor action so the user can type again.
            // Gaining focus makes the focus listener show the keyboard.
            case R.id.et_input_search:
                etInputSearch.setFocusable(true);
                etInputSearch.setFocusableInTouchMode(true);
                etInputSearch.requestFocus();
                break;
            // Clears the text, hides the result container and empties both filtered lists. keyWord
            // and isSearch keep their values until the next editor action.
            case R.id.iv_del_input_search:
                etInputSearch.setText("");
                llSearchHistoryFriend.setVisibility(View.GONE);
                searchKeyWordFriendList.clear();
                searchKeyWordGroupInfoList.clear();
                friendAdapter.notifyDataSetChanged();
                groupChatAdapter.notifyDataSetChanged();
                break;
            // Expands the section from its first three rows to the full filtered list and hides
            // the expand row.
            case R.id.ll_all_contact:
                friendAdapter.setNewInstance(searchKeyWordFriendList);
                llAllContact.setVisibility(View.GONE);
                break;
            case R.id.ll_all_group_chat:
                groupChatAdapter.setNewInstance(searchKeyWordGroupInfoList);
                llAllGroupChat.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * 获取好友列表
     */
    private void getFriendList() {
        // Asynchronous. Each returned friend is appended to allFriendList, which is never cleared
        // here, and setFriend then filters the result with the current keyWord.
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int code, String desc) {
                //错误码 code 和错误描述 desc，可用于定位请求失败原因
                String info = "getFriendList setSelfInfo err code = " + code + ", desc = " + desc;
            }

            @Override
            public void onSuccess(List<TIMFriend> friendList) {
                String identifier;
                String nickName;
                String remark;
                String faceUrl;
                int gender;
                String selfSignature;
                String appNo;
                String Location;
                for (TIMFriend friend : friendList) {
                    TIMUserProfile timUserProfile = friend.getTimUserProfile();
                    FriendVo friendVo = new FriendVo();
                    identifier = timUserProfile.getIdentifier();
                    nickName = timUserProfile.getNickName();
                    // Missing remarks become "", so the contains check in setFriend always has a
                    // string to test.
                    remark = TextUtils.isEmpty(friend.getRemark()) ? "" : friend.getRemark();
                    faceUrl = timUserProfile.getFaceUrl();
                    gender = timUserProfile.getGender();
                    selfSignature = timUserProfile.getSelfSignature();
                    // Custom profile fields are byte arrays, decoded with the platform default
                    // charset; a missing key gives "".
                    Map<String, byte[]> stringMap = timUserProfile.getCustomInfo();
                    appNo = stringMap.get("appNo") == null ? "" : new String(stringMap.get("appNo"));
                    Location = stringMap.get("Location") == null ? "" : new String(stringMap.get("Location"));
                    friendVo.identifier = identifier;
                    friendVo.nickName = nickName;
                    friendVo.remark = remark;
                    friendVo.faceUrl = faceUrl;
                    friendVo.gender = gender;
                    // headLetterStr is the String form of the index letter that PinyinUtils
                    // derives from the nickname.
                    friendVo.headLetter = PinyinUtils.getHeadLetter(nickName);
                    friendVo.headLetterStr = String.valueOf(friendVo.headLetter);
                    friendVo.selfSignature = selfSignature;
                    friendVo.appNo = appNo;
                    friendVo.Location = Location;
                    allFriendList.add(friendVo);
                }
                setFriend();
            }
        });
    }

    /**
     * 获取已加入的群列表
     */
    private void getJoinedGroupList() {
        WrapperApplication.getInstance();
        // Only the group ID and name are kept from each V2TIMGroupInfo. They are appended to
        // allGroupInfoList, and setJoinedGroupList then filters them.
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                String msg = "获取群组成功" + v2TIMGroupInfos.size();
                for (int i = 0; i < v2TIMGroupInfos.size(); i++) {
                    GroupInfoVo groupInfoVo = new GroupInfoVo();
                    groupInfoVo.groupId = v2TIMGroupInfos.get(i).getGroupID();
                    groupInfoVo.groupName = v2TIMGroupInfos.get(i).getGroupName();
                    allGroupInfoList.add(groupInfoVo);
                }

                setJoinedGroupList();
            }

            @Override
            public void onError(int i, String s) {
                String msg = "获取群组失败" + i + s;
            }
        });
    }

    /**
     * 设置输入框
     */
    private void initSearch() {
        etInputSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus acts; losing focus leaves the keyboard to the editor action,
                // which hides it itself.
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etInputSearch, 0);
                }
            }
        });
        etInputSearch.setHint(getString(R.string.f_search));
        // Labels the keyboard's search action with the same text as the hint.
        etInputSearch.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        // The listener ignores the action id and the key event, so any editor action from this
        // field starts a search.
        etInputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // isSearch is set before any filtering, so every later setSearchResults call may
                // show the no-results text.
                isSearch = true;
                keyWord = etInputSearch.getText().toString();
                // Drops focus and makes the field non-focusable; tapping it again (et_input_search
                // case) restores focus.
                etInputSearch.setFocusable(false);
                etInputSearch.setFocusableInTouchMode(false);
                etInputSearch.clearFocus();
                switch (type) {
                    case TYPE_NEWS:
                        // In TYPE_NEWS mode an empty keyword shows a toast and returns early,
                        // before the keyboard-hiding lines at the end.
                        if (TextUtils.isEmpty(keyWord)) {
                            showToast(getString(R.string.s_please_enter_their));
                            return true;
                        }
                        searchFriend();
                        break;
                    case TYPE_LOCAL:
                        llSearchHistoryFriend.setVisibility(View.VISIBLE);
                        // An empty cache is fetched, and the fetch callback itself calls
                        // setFriend; a filled cache is filtered at once. If the server returns no
                        // friends, every search fetches again.
                        if (allFriendList.size() == 0) {
                            getFriendList();
                        } else {
                            setFriend();
                        }
                        // Groups follow the same rule as friends: an empty cache is fetched and
                        // filtered in the callback, a filled one is filtered at once.
                        if (allGroupInfoList.size() == 0) {
                            getJoinedGroupList();
                        } else {
                            setJoinedGroupList();
                        }
                        break;
                }
                // Reached by every branch except the empty TYPE_NEWS keyword.
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etInputSearch.getWindowToken(), 0);
                return true;
            }
        });
    }

    /**
     * 根据关键字搜索好友
     */
    private void searchFriend() {
        RequestParamsBuilder bodyParams = new RequestParamsBuilder();
        RequestParams queryParams = new RequestParams();
        // The keyword goes as a query parameter with an empty body. The presenter delivers the
        // reply to showContentView as a SearchImUserVo.
        queryParams.putParam("keyword", keyWord);
        presenter.postData("api/im/search_im_user.html", bodyParams.getParams(), queryParams.buildParams(), SearchImUserVo.class);
    }

    /**
     * 设置好友
     */
    private void setFriend() {
        // Rebuilt from scratch on every call, so earlier results never linger.
        searchKeyWordFriendList.clear();
        // An empty or null keyword keeps every friend.
        if (TextUtils.isEmpty(keyWord)) {
            searchKeyWordFriendList.addAll(allFriendList);
        } else {
            for (int i = 0; i < allFriendList.size(); i++) {
                // Case-sensitive substring match on nickname or remark. For example, "an" matches
                // nickname "Jane" or remark "Dan", but not "ANNA".
                if (allFriendList.get(i).nickName.contains(keyWord) || allFriendList.get(i).remark.contains(keyWord)) {   //搜索昵称和备注
                    searchKeyWordFriendList.add(allFriendList.get(i));
                }
            }
        }

        // The section is made visible first and hidden again below if nothing matched.
        llSearchContact.setVisibility(View.VISIBLE);
        friendAdapter.setKeyWord(keyWord);
        // Example: 5 matches show the first 3 through subList(0, 3) with the expand row visible,
        // and tapping that row shows all 5. 2 matches show both with the row hidden; 0 matches
        // hide the section.
        if (searchKeyWordFriendList.size() == 0) {
            llSearchContact.setVisibility(View.GONE);
        } else if (searchKeyWordFriendList.size() > 0 && searchKeyWordFriendList.size() <= 3) {
            friendAdapter.setNewInstance(searchKeyWordFriendList);
            llAllContact.setVisibility(View.GONE);
        } else if (searchKeyWordFriendList.size() > 3) {
            friendAdapter.setNewInstance(searchKeyWordFriendList.subList(0, 3));
            llAllContact.setVisibility(View.VISIBLE);
        }
        friendAdapter.notifyDataSetChanged();
        // Rechecks the no-results text against both filtered lists.
        setSearchResults();
    }

    /**
     * 设置已加入的群
     */
    private void setJoinedGroupList() {
        searchKeyWordGroupInfoList.clear();
        for (int i = 0; i < allGroupInfoList.size(); i++) {
            // There is no empty-keyword branch here, but contains("") is true for any string, so
            // an empty keyword keeps every group.
            if (allGroupInfoList.get(i).groupName.contains(keyWord)) {
                searchKeyWordGroupInfoList.add(allGroupInfoList.get(i));
            }
        }

        llSearchGroupChat.setVisibility(View.VISIBLE);
        groupChatAdapter.setKeyWord(keyWord);
        // Same three-row rule as setFriend: 0 hides the section, 1 to 3 show all of them, and more
        // than 3 show the first 3 plus the expand row.
        if (searchKeyWordGroupInfoList.size() == 0) {
            llSearchGroupChat.setVisibility(View.GONE);
        } else if (searchKeyWordGroupInfoList.size() > 0 && searchKeyWordGroupInfoList.size() <= 3) {
            groupChatAdapter.setNewInstance(searchKeyWordGroupInfoList);
            llAllGroupChat.setVisibility(View.GONE);
        } else if (searchKeyWordGroupInfoList.size() > 3) {
            groupChatAdapter.setNewInstance(searchKeyWordGroupInfoList.subList(0, 3));
            llAllGroupChat.setVisibility(View.VISIBLE);
        }
        groupChatAdapter.notifyDataSetChanged();
        // Because the friend and group fetches complete separately, whichever calls this last
        // decides the text.
        setSearchResults();
    }

    /**
     * 显示或隐藏无搜索结果提示
     */
    private void setSearchResults() {
        // Does nothing before the first editor action. Example: 0 friends and 2 groups hide the
        // text; 0 and 0 show it.
        if (isSearch) {
            if (searchKeyWordFriendList.size() == 0 && searchKeyWordGroupInfoList.size() == 0) {
                tvNoSearchResults.setVisibility(View.VISIBLE);
            } else {
                tvNoSearchResults.setVisibility(View.GONE);
            }
        }
    }

}
