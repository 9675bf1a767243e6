/*
 * Lists the chat groups the user has joined, lets the user filter them by name, and opens a
 * group's chat when its row is tapped. initView wires the adapter, starts the group load from the
 * Tencent IM SDK, and installs the search field. getJoinedGroupList drops groups whose cached
 * entry has saveBook false, and the rest fill v2TIMGroupInfoList and a footer that shows the
 * count. A search copies the name matches into searchv2TIMGroupInfoList; the adapter shows one
 * list or the other, and tv_group_chat_number is updated to match. Results from child screens
 * either reload the list (result code 1) or rename the last tapped row (result code 2).
 */
package com.zallenex.zallenex.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.zallenex.zallenex.module.greendaos.entity.GroupInfoVo;
import com.zallenex.zallenex.module.greendaos.entity.ImVo;
import com.zallenex.zallenex.module.im.adapter.GroupChatAdapter;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.callback.HolderHelper;
import app.image.ResourceUtils;
import app.common.base.group.cache.GroupCacheUtils;

import me.winds.widget.usage.TitleView;

/**
 * 群聊列表
 */
public class GroupChatActivity extends WrapperMvpActivity<CommonPresenter> {

    @BindView(R.id.iv_title_right)
    public ImageView ivTitleRight;
    @BindView(R.id.iv_del_input_search_group_chat)
    public ImageView ivDelInputSearchGroupChat;
    @BindView(R.id.ll_search_group_chat)
    public LinearLayout llSearchGroupChat;
    @BindView(R.id.et_input_search_group_chat)
    public EditText etInputSearchGroupChat;
    @BindView(R.id.ll_search_group_chat_v2)
    public LinearLayout llSearchGroupChatV2;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;


    private GroupChatAdapter adapter;

    /**
     * Index of the last tapped row in whichever list the adapter held at that moment;
     * onActivityResult uses it to find the row to rename.
     */
    private int thisSelectedPosition;
    /**
     * Last search text, handed to the adapter together with the theme colour.
     */
    private String keyWord;
    /**
     * Count label inside the footer; it stays null until a load returns at least one group, so
     * every writer checks it first.
     */
    private TextView tv_group_chat_number;
    /**
     * All displayed groups, cleared and rebuilt on each successful load.
     */
    private List<GroupInfoVo> v2TIMGroupInfoList = new ArrayList<>();
    /**
     * Name matches for the current search, cleared and refilled on each non-empty search.
     */
    private List<GroupInfoVo> searchv2TIMGroupInfoList = new ArrayList<>();

    public static Intent getIntent(Context context) {
        return new Intent(context, GroupChatActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_group_chat;
    }

    @Override
    public void initView(Bundle savedState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_group_chat));
        ivTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.add_group_s));
        ivTitleRight.setContentDescription(getString(R.string.s_create_group_chat));

        //RecyclerView
        adapter = new GroupChatAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                thisSelectedPosition = position;
                // The row is read through the activity's adapter field, because the callback
                // parameter with the same name hides it.
                GroupInfoVo vo = GroupChatActivity.this.adapter.getItem(thisSelectedPosition);

                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
                chatInfo.setChatName(vo.groupName);
                chatInfo.setId(vo.groupId);
                // Request code 2 matches the rename branch in onActivityResult, which reads the
                // result code and the "groupName" extra.
                startActivityForResult(ChatActivity.getIntent(mActivity, chatInfo, 0), 2);
            }
        });

        getJoinedGroupList();

        initSearch();
    }

    private void getJoinedGroupList() {
        // The SDK is set up before the group manager is queried.
        WrapperApplication.getInstance().initIMSdk();
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                String message = "获取群组成功" + v2TIMGroupInfos.size();
                v2TIMGroupInfoList.clear();

                // Cached group records; their saveBook flag decides which joined groups stay in
                // the list.
                List<ImVo> groupList = GroupCacheUtils.getImVoList();
                // Each fetched group is added first and removed again if a cached entry with the
                // same id has saveBook false; groups with no cache entry stay. Example: fetched A
                // and B, cache holds B with saveBook false, result [A].
                for (int i = 0; i < v2TIMGroupInfos.size(); i++) {
                    GroupInfoVo vo = new GroupInfoVo();
                    vo.groupId = v2TIMGroupInfos.get(i).getGroupID();
                    vo.groupName = v2TIMGroupInfos.get(i).getGroupName();
                    v2TIMGroupInfoList.add(vo);
                    for (int j = 0; j < groupList.size(); j++) {
                        if (v2TIMGroupInfos.get(i).getGroupID().equals(groupList.get(j).groupId)) {
                            if (!groupList.get(j).saveBook) {
                                v2TIMGroupInfoList.remove(v2TIMGroupInfoList.size() - 1);
                            }
                        }
                    }
                }

                if (v2TIMGroupInfoList.size() == 0) {
                    // With no groups the adapter is emptied, the footer is removed, and the
                    // placeholder image and text are shown instead.
                    adapter.setNewInstance(null);
                    adapter.removeAllFooterView();
                    adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
                } else {
                    adapter.setNewInstance(v2TIMGroupInfoList);
                    // Old footers are removed before a new one is added, so repeated loads never
                    // stack count footers.
                    adapter.removeAllFooterView();
                    // The footer shows the kept count, so three groups fill s_group_chats with
                    // "3"; building it also sets tv_group_chat_number.
                    adapter.addFooterView(getFooterView(String.valueOf(adapter.getData().size())));
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int i, String s) {
                String message = "获取群组失败" + i + s;
            }
        });
    }

    private void initSearch() {
        etInputSearchGroupChat.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus opens the soft keyboard for the search field.
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etInputSearchGroupChat, 0);
                }
            }
        });

        etInputSearchGroupChat.setHint(getString(R.string.f_search));
        etInputSearchGroupChat.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        etInputSearchGroupChat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // actionId isn't checked, so any editor action from this field, the search key
                // included, runs the filter.
                keyWord = etInputSearchGroupChat.getText().toString();
                // Empty text restores the full list and its count and returns early, leaving focus
                // and keyboard as they are.
                if (TextUtils.isEmpty(keyWord)) {
                    adapter.setKeyWord(keyWord, WrapperApplication.getConfigs().app_theme_color);
                    adapter.setNewInstance(v2TIMGroupInfoList);
                    // the footer only exists once groups have been loaded
                    if (tv_group_chat_number != null) {
                        tv_group_chat_number.setText(String.format(getString(R.string.s_group_chats), String.valueOf(v2TIMGroupInfoList.size())));
                    }
                    return true;
                }

                searchv2TIMGroupInfoList.clear();

                for (int i = 0; i < v2TIMGroupInfoList.size(); i++) {
                    // contains is case-sensitive: "Tea" matches "Team A" but not "team b".
                    if (v2TIMGroupInfoList.get(i).groupName.contains(keyWord)) {
                        searchv2TIMGroupInfoList.add(v2TIMGroupInfoList.get(i));
                    }
                }

                adapter.setKeyWord(keyWord, WrapperApplication.getConfigs().app_theme_color);
                adapter.setNewInstance(searchv2TIMGroupInfoList);
                adapter.notifyDataSetChanged();
                if (tv_group_chat_number != null) {
                    tv_group_chat_number.setText(String.format(getString(R.string.s_group_chats), String.valueOf(searchv2TIMGroupInfoList.size())));
                }

                // Turning off focusability here stops the focus listener from reopening the
                // keyboard; tapping the field or the clear button restores it.
                etInputSearchGroupChat.setFocusable(false);
                etInputSearchGroupChat.setFocusableInTouchMode(false);
                etInputSearchGroupChat.clearFocus();
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etInputSearchGroupChat.getWindowToken(), 0);
                return true;
            }
        });
    }

    /**
     * The footer's help callback stores the count label in tv_group_chat_number, so later searches
     * update the text in place instead of rebuilding the footer.
     */
    public View getFooterView(String addString) {
        return getHelperView(mRecyclerView, R.layout.view_group_chat_text, new HolderHelper() {
            @Override
            public void help(DialogViewHelper viewHelper) {
                tv_group_chat_number = (TextView) viewHelper.getView(R.id.tv_group_chat_number);
                tv_group_chat_number.setText(String.format(getString(R.string.s_group_chats), addString));
            }
        });
    }

    @OnClick({R.id.iv_title_right, R.id.iv_del_input_search_group_chat, R.id.ll_search_group_chat, R.id.et_input_search_group_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del_input_search_group_chat:
                // Clearing resets the keyword, the adapter list and the count to the full group
                // list, then requests focus, which reopens the keyboard through the focus
                // listener.
                etInputSearchGroupChat.setText("");
                keyWord = "";
                adapter.setKeyWord(keyWord, WrapperApplication.getConfigs().app_theme_color);
                adapter.setNewInstance(v2TIMGroupInfoList);
                if (tv_group_chat_number != null) {
                    tv_group_chat_number.setText(String.format(getString(R.string.s_group_chats), String.valueOf(v2TIMGroupInfoList.size())));
                }
                etInputSearchGroupChat.setFocusable(true);
                etInputSearchGroupChat.setFocusableInTouchMode(true);
                etInputSearchGroupChat.requestFocus();
                break;
            case R.id.ll_search_group_chat:
                // Swaps the collapsed search bar for the editable one and puts the cursor in it.
                llSearchGroupChat.setVisibility(View.GONE);
                llSearchGroupChatV2.setVisibility(View.VISIBLE);
                etInputSearchGroupChat.setFocusable(true);
                etInputSearchGroupChat.setFocusableInTouchMode(true);
                etInputSearchGroupChat.requestFocus();
                break;
            case R.id.iv_title_right:
                // Opens contact selection for creating a group; a result code of 1 from any child
                // screen reloads the list.
                startActivityForResult(SelectedContactActivity.getIntent(mActivity, null, 0), 1);
                break;
            case R.id.et_input_search_group_chat:
                // Makes the field focusable again after a search has turned it off, so typing can
                // resume.
                etInputSearchGroupChat.setFocusable(true);
                etInputSearchGroupChat.setFocusableInTouchMode(true);
                etInputSearchGroupChat.requestFocus();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dispatch is by result code, not request code: 1 reloads from the SDK, and 2 puts the
        // returned "groupName" on the row at thisSelectedPosition.
        if (resultCode == 1) {
            getJoinedGroupList();
        } else if (resultCode == 2) {
            if (data != null) {
                String title = data.getStringExtra("groupName");
                GroupInfoVo vo = adapter.getItem(thisSelectedPosition);
                vo.groupName = title;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loadData(Bundle savedState, Intent intent) {

    }

    @Override
    public void showContentView(String url, BaseVo newIntentVo) {

    }
}
