/*
 * Loads the signed-in user's friend list from the Tencent IM SDK, sorts it and shows it in a
 * letter-indexed list from which the user picks recipients for a share. In single-select mode a
 * tap sends at once; in multi-select mode taps toggle selection and the selected-number button
 * sends to everyone chosen. sendType picks the payload: 0 sends the image at path as an image
 * message, and any other value opens SendFriendDialog, whose onSend callback sends shareFriendVo
 * as JSON in a custom message to each entry of list. Search filters friendVoList by nickname into
 * friendVoListSearch after leaving multi-select mode. A successful send sets result 23 (custom) or
 * 1 (image) and finishes, and a result of 23 from PickGroupActivity is passed back the same way.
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
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.google.gson.Gson;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.im.adapter.BookAdapterV2;
import com.zallenex.zallenex.module.im.vo.FriendVo;
import com.zallenex.zallenex.widget.HintSideBar;
import com.zallenex.zallenex.widget.SideBar;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.modules.vo.ShareFriendVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import lib.app.core.event.im.ImEvent;
import app.order.db.PinyinUtils;

import me.winds.widget.usage.TitleView;
import org.greenrobot.eventbus.EventBus;

/**
 * 通讯录选择好友
 */
public class BookActivity extends WrapperMvpActivity<CommonPresenter> implements SideBar.SideBarListener, SendFriendDialog.SendListener {

    /**
     * These view fields are assigned by BookActivity_ViewBinding, so they stay null before binding
     * and again after unbind.
     */
    @BindView(R.id.tv_title_right)
    public TextView tvTitleRight;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.hintSideBar)
    public HintSideBar hintSideBar;
    @BindView(R.id.ll_multi_select)
    public LinearLayout llMultiSelect;
    @BindView(R.id.iv_all_selected)
    public ImageView ivAllSelected;
    private BookAdapterV2 adapter;
    private LinearLayoutManager linearLayoutManager;

    // 单选
    private static final int TYPE_RADIO = 0;
    // 多选
    private static final int TYPE_MULTI_SELECT = 1;
    /**
     * Switched by the title-right button, and reset to TYPE_RADIO whenever a search is submitted.
     */
    private int type = TYPE_RADIO;
    /**
     * Local file path of the image that setImageMeg sends when sendType is 0; it is also forwarded
     * to PickGroupActivity.
     */
    private String path;
    private ShareFriendVo shareFriendVo;
    /**
     * 0 means send the image at path directly; any other value goes through SendFriendDialog and
     * sends a custom share message.
     */
    private int sendType;

    /**
     * initView reads these three extras back under the same keys, and it reads shareFriendVo with
     * getSerializableExtra.
     */
    public static Intent getIntent(Context context, String path, ShareFriendVo shareFriendVo, int sendType) {
        return new Intent(context, BookActivity.class)
                .putExtra("path", path)
                .putExtra("shareFriendVo", shareFriendVo)
                .putExtra("sendType", sendType);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_book;
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // Only starts the request; the list is filled later in getFriendList's success callback.
        getFriendList();
    }

    /**
     * Full friend list as loaded; searches filter from it and never change it.
     */
    private List<FriendVo> friendVoList = new ArrayList<>();
    /**
     * Filtered subset built on each search submit and handed to the adapter as its data.
     */
    private List<FriendVo> friendVoListSearch = new ArrayList<>();
    private String keyWord;
    /**
     * Recipients for the current send: a single tap replaces it with one friend, the
     * selected-number button replaces it with the adapter's selection, and onSend iterates it.
     */
    private List<FriendVo> list = new ArrayList<>();

    @Override
    public void showContentView(String url, BaseVo dataVo) {
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle("选择好友");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("多选");
        path = getIntent().getStringExtra("path");
        shareFriendVo = (ShareFriendVo) getIntent().getSerializableExtra("shareFriendVo");
        sendType = getIntent().getIntExtra("sendType", 0);
        // Letter picks on the side bar come back through onChooseLetter and onNoChooseLetter.
        hintSideBar.setOnChooseLetterChangedListener(this);
        adapter = new BookAdapterV2();
        linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // In multi-select mode a tap only toggles that row, and the boolean returned by
                // setSelected becomes the select-all icon's selected state.
                if (type == TYPE_MULTI_SELECT) {
                    boolean selected = BookActivity.this.adapter.setSelected(position);
                    ivAllSelected.setSelected(selected);
                } else {
                    // With sendType 0 the image goes straight to the tapped friend; otherwise that
                    // friend becomes the only entry in list and the confirm dialog opens.
                    if (sendType == 0) {
                        FriendVo childItem = BookActivity.this.adapter.getItem(position);
                        setImageMeg(childItem.identifier);
                    } else {
                        list.clear();
                        list.add(BookActivity.this.adapter.getItem(position));
                        showFriend();
                    }
                }
            }
        });
        initSearch();
    }

    private void initSearch() {
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus is gained only after a tap on et_search restores focusability in
                // onViewClicked, so the keyboard opens then.
                if (hasFocus) {
                    ((InputMethodManager) BookActivity.this.mActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .showSoftInput(etSearch, 0);
                }
            }
        });
        etSearch.setHint(getString(R.string.f_search));
        etSearch.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Submitting a search leaves multi-select mode first, so the filtered list appears
                // in single-select mode with the select-all bar hidden.
                if (type == TYPE_MULTI_SELECT) {
                    tvTitleRight.setText("多选");
                    type = TYPE_RADIO;
                    adapter.setOpenMultiSelect(false);
                    llMultiSelect.setVisibility(View.GONE);
                    ivAllSelected.setSelected(false);
                }

                keyWord = etSearch.getText().toString();
                // If no friends have loaded yet, filtering is skipped and the adapter keeps
                // whatever it showed.
                if (friendVoList.size() != 0) {
                    friendVoListSearch.clear();
                    // An empty keyword restores the full list; otherwise the match is a
                    // case-sensitive substring test on nickName, so "an" keeps "Dan" but not
                    // "ANNA".
                    if (TextUtils.isEmpty(keyWord)) {
                        friendVoListSearch.addAll(friendVoList);
                    } else {
                        for (int i = 0; i < friendVoList.size(); i++) {
                            FriendVo data = friendVoList.get(i);
                            if (data.nickName.contains(keyWord)) {
                                friendVoListSearch.add(data);
                            }
                        }
                    }
                    if (friendVoListSearch.size() != 0) {
                        // The keyword and the configured theme color go to the adapter before the
                        // new data is set, so the rows are bound with them.
                        adapter.setKeyWord(keyWord, WrapperApplication.getConfigs().app_theme_color);
                        Collections.sort(friendVoListSearch);
                        adapter.setNewInstance(friendVoListSearch);
                        adapter.notifyDataSetChanged();
                    } else {
                        // No matches: the adapter data is cleared and the same add-friends empty
                        // view as for an empty friend list is shown.
                        adapter.setNewInstance(null);
                        adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.tianjiahaoyou, getString(R.string.s_add_some_friends)));
                    }
                }
                // Making the field unfocusable drops focus so the keyboard can be hidden; a later
                // tap on et_search makes it focusable again.
                etSearch.setFocusable(false);
                etSearch.setFocusableInTouchMode(false);
                etSearch.clearFocus();
                ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                return true;
            }
        });
    }

    private void showFriend() {
        // This activity is passed as the dialog's SendListener, so the dialog's choices arrive in
        // onSend or onCancel below.
        DialogFragment dialogFragment = SendFriendDialog.newInstances(BookActivity.this, list, shareFriendVo.title, 1);
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        dialogFragment.show(getSupportFragmentManager(), "HomeFragment");
    }

    @OnClick({R.id.tv_selected_number, R.id.tv_title_right, R.id.et_search, R.id.iv_all_selected, R.id.ll_pick_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                break;
            case R.id.tv_title_right:
                // Entering multi-select shows the bottom bar and clears the select-all icon;
                // leaving it sets type to 0, which equals TYPE_RADIO, and hides the bar.
                if (type == TYPE_RADIO) {
                    type = TYPE_MULTI_SELECT;
                    tvTitleRight.setText("取消");
                    adapter.setOpenMultiSelect(true);
                    llMultiSelect.setVisibility(View.VISIBLE);
                    ivAllSelected.setSelected(false);
                } else {
                    tvTitleRight.setText("多选");
                    type = 0;
                    adapter.setOpenMultiSelect(false);
                    llMultiSelect.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_all_selected:
                // The inverse of the icon's current state is passed to the adapter first, and only
                // then is the icon flipped to match.
                adapter.setMultiSelect(!ivAllSelected.isSelected());
                ivAllSelected.setSelected(!ivAllSelected.isSelected());
                break;
            case R.id.tv_selected_number:
                // The adapter's selection replaces list; with sendType 0 each selected friend gets
                // its own image message and callback, otherwise the dialog confirms one send to
                // all of them.
                list = adapter.getSelectedPosition(-1);
                if (sendType == 0) {
                    for (int i = 0; i < list.size(); i++) {
                        setImageMeg(list.get(i).identifier);
                    }
                } else {
                    showFriend();
                }
                break;
            case R.id.ll_pick_group:
                // onActivityResult checks the result code, not this request code 23.
                startActivityForResult(PickGroupActivity.getIntent(mActivity, path, shareFriendVo, sendType), 23);
                break;
        }
    }

    public void getFriendList() {
        // The SDK returns the result asynchronously, and on success each friend's profile is
        // copied into a new FriendVo.
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(final int code, final String desc) {
                String err = "getFriendList setSelfInfo err code = " + code + ", desc = " + desc;
            }

            @Override
            public void onSuccess(final List<TIMFriend> friendList) {
                for (TIMFriend friend : friendList) {
                    TIMUserProfile userProfile = friend.getTimUserProfile();
                    FriendVo friendVo = new FriendVo();
                    friendVo.identifier = userProfile.getIdentifier();
                    friendVo.nickName = userProfile.getNickName();
                    friendVo.faceUrl = userProfile.getFaceUrl();
                    friendVo.gender = userProfile.getGender();
                    friendVo.selfSignature = userProfile.getSelfSignature();
                    Map<String, byte[]> customInfo = userProfile.getCustomInfo();
                    // Custom profile fields arrive as byte arrays and are decoded with the
                    // platform default charset; a missing key becomes an empty string.
                    friendVo.appNo = customInfo.get("appNo") != null ? new String(customInfo.get("appNo")) : "";
                    friendVo.Location = customInfo.get("Location") != null ? new String(customInfo.get("Location")) : "";
                    // The first letter of the nickname from PinyinUtils is what onChooseLetter
                    // later matches through getFirstPositionByChar.
                    friendVo.headLetter = PinyinUtils.getFirstLetter(friendVo.nickName);
                    friendVo.headLetterStr = String.valueOf(friendVo.headLetter);
                    friendVoList.add(friendVo);
                }
                // No friends at all shows the add-friends empty view instead of an empty list.
                if (friendVoList.size() == 0) {
                    adapter.setNewInstance(null);
                    adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.tianjiahaoyou, getString(R.string.s_add_some_friends)));
                } else {
                    // The order comes from FriendVo's natural ordering, which the search path also
                    // uses.
                    Collections.sort(friendVoList);
                    adapter.setNewInstance(friendVoList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 23 from PickGroupActivity is re-set here and this screen closes, so the
        // caller gets the same result as a direct custom share.
        if (resultCode == 23) {
            setResult(23);
            finish();
        }
    }

    @Override
    public void onNoChooseLetter() {
    }

    @Override
    public void onChooseLetter(String s) {
        // The first character of the chosen letter is looked up; -1 means no friend starts with
        // it, so the list does not move.
        int position = adapter.getFirstPositionByChar(s.charAt(0));
        if (position == -1) {
            return;
        }
        // An offset of 0 puts the first friend under that letter at the top of the list.
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void onCancel() {
        // Cancelling only clears the loading state; list keeps its recipients.
        onStopLoading();
    }

    @Override
    public void onSend() {
        // One independent custom message is sent per recipient, so with three friends there are
        // three sends and three callbacks.
        for (int i = 0; i < list.size(); i++) {
            setCustom(list.get(i));
        }
    }

    // 发送分享的自定义消息
    public void setCustom(FriendVo messageDataBean) {
        String userId;
        userId = messageDataBean.identifier;
        // The whole shareFriendVo is serialized as JSON, and its bytes in the default charset
        // become the custom message payload.
        String customMessage = new Gson().toJson(shareFriendVo);
        V2TIMMessage sendMessage = V2TIMManager.getMessageManager().createCustomMessage(customMessage.getBytes());
        // 以下调用将不会再发送离线推送
        V2TIMManager.getMessageManager().sendMessage(sendMessage,
                userId, "",
                0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        showToast("发送失败");
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        showToast(getString(R.string.s_send_success_), R.mipmap.chenggon);
                        // For a custom share, result 23 is set and the screen finishes; an ImEvent
                        // with code 17 is posted for EventBus subscribers, once for each
                        // successful recipient.
                        setResult(23);
                        finish();
                        onStopLoading();
                        EventBus.getDefault().post(new ImEvent(17));
                    }

                    @Override
                    public void onProgress(int progress) {
                        String progress1 = "progress   " + progress;
                    }
                });
    }

    public void setImageMeg(String userId) {
        showLoadingView();
        // The message is built from the local file at path, which must point to an image file.
        V2TIMMessage message = V2TIMManager.getMessageManager().createImageMessage(path);
        // The arguments are the receiver userId, no group, priority 0, not online-only and no
        // offline push info.
        V2TIMManager.getMessageManager().sendMessage(message, userId, null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                showToast("发送失败");
                onStopLoading();
            }

            @Override
            public void onSuccess(V2TIMMessage message) {
                showToast(getString(R.string.s_send_success_), R.mipmap.chenggon);
                onStopLoading();
                // Result 1 lets the caller tell an image send apart from a custom share, which
                // uses 23.
                setResult(1);
                finish();
            }

            @Override
            public void onProgress(int progress) {
                String progress1 = "progress   " + progress;
            }
        });
    }
}
