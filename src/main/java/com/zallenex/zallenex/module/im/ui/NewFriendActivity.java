/*
 * Lists pending friend requests by merging locally cached entries with the friend applications
 * fetched from the IM SDK. Each entry gets a recency flag computed from its add time. Tapping an
 * entry does one of three things: if it is already added, it opens a chat; if it is an incoming
 * request, it opens the add-friend screen for a result; otherwise it shows a waiting toast. A
 * result code of 7 marks the chosen entry as a friend. Header buttons open friend search or, once
 * contact permission is granted, one of two contact-book screens picked by a stored flag. IM
 * events of types 6 and 14 rebuild the list from scratch.
 */
package com.zallenex.zallenex.module.im.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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
import com.zallenex.zallenex.module.greendaos.entity.NewFriendVo;
import com.zallenex.zallenex.module.im.adapter.NewFriendAdapter;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

import app.image.ResourceUtils;
import lib.app.core.event.im.ImEvent;
import app.common.base.group.cache.GroupCacheUtils;
import app.util.DateUtils;
import app.support.core.base.permission.PermissionUtils;

import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 新的朋友界面
 */
public class NewFriendActivity extends WrapperMvpActivity<CommonPresenter> {
    @BindView(R.id.iv_title_right)
    public ImageView ivTitleRight;////添加图标
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Cached entries come first, then fetched applications are appended; no duplicate check is
     * made here, so callers clear the list before refetching.
     */
    private List<NewFriendVo> newFriendVoList = new ArrayList<>();
    /**
     * Holds the adapter position of the tapped request, which onActivityResult uses to index
     * newFriendVoList.
     */
    private int thisSelectedPosition;

    public static Intent getIntent(Context context) {
        return new Intent(context, NewFriendActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_news_friend;
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    private NewFriendAdapter adapter;

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_new_friend));
        ivTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.searchbar_icon_tianjia));
        ivTitleRight.setContentDescription(getString(R.string.s_add_friends));
        adapter = new NewFriendAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.tv_through_verification);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                NewFriendVo item = adapter.getItem(i);
                // If isAdd is 1 the entry is already a friend and opens a chat; otherwise only
                // entries with type 1 can be accepted, and any other type just shows a toast.
                if (item.isAdd == 1) {
                    ChatInfo info = new ChatInfo();
                    info.setType(V2TIMConversation.V2TIM_C2C);
                    info.setChatName(item.nickName);
                    info.setId(item.user_id);
                    startActivity(ChatActivity.getIntent(mActivity, info, 1));
                } else {
                    if (item.type == 1) {
                        thisSelectedPosition = i;
                        // Request code 7; the matching application object is passed along, looked
                        // up by the entry's user id.
                        startActivityForResult(AddFriendActivity.getIntent(mActivity, 1, adapter.getItem(i).user_id, getThisV2TIMFriendApplication(i)), 7);
                    } else {
                        showToast("等待对方验证");
                    }
                }
            }
        });
        newFriendVoList.addAll(GroupCacheUtils.getNewFriendCache());
        getNewFriend();
    }

    /**
     * The raw application list from the last successful fetch; it stays null until getNewFriend
     * succeeds.
     */
    private List<V2TIMFriendApplication> newFriend;

    /**
     * 获取列表位置对应的好友申请
     */
    private V2TIMFriendApplication getThisV2TIMFriendApplication(int position) {
        // Linear search by user id; it returns null when no fetched application matches, for
        // example for an entry that came only from the cache.
        for (int i = 0; i < newFriend.size(); i++) {
            if (newFriend.get(i).getUserID().equals(adapter.getItem(position).user_id)) {
                return newFriend.get(i);
            }
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code, not the request code, for 7; the selected entry is then marked
        // as both friend and added, and 7 is passed back to this screen's caller.
        if (resultCode == 7) {
            NewFriendVo newFriendVo = newFriendVoList.get(thisSelectedPosition);
            newFriendVo.isFriend = 1;
            newFriendVo.isAdd = 1;
            adapter.notifyDataSetChanged();
            setResult(7);
        }
    }

    private void getNewFriend() {
        WrapperApplication.getInstance();
        V2TIMManager.getFriendshipManager().getFriendApplicationList(new V2TIMValueCallback<V2TIMFriendApplicationResult>() {
            @Override
            public void onSuccess(V2TIMFriendApplicationResult v2TIMFriendApplicationResult) {
                // Each application becomes a NewFriendVo appended after whatever the list already
                // holds.
                newFriend = v2TIMFriendApplicationResult.getFriendApplicationList();
                for (int i = 0; i < newFriend.size(); i++) {
                    V2TIMFriendApplication v2TIMFriendApplication = newFriend.get(i);
                    NewFriendVo newFriendVo = new NewFriendVo();
                    newFriendVo.user_id = v2TIMFriendApplication.getUserID();
                    newFriendVo.addTime = v2TIMFriendApplication.getAddTime();
                    newFriendVo.faceUrl = v2TIMFriendApplication.getFaceUrl();
                    newFriendVo.nickName = v2TIMFriendApplication.getNickname();
                    newFriendVo.addWording = v2TIMFriendApplication.getAddWording();
                    newFriendVo.type = v2TIMFriendApplication.getType();
                    newFriendVoList.add(newFriendVo);
                }
                for (int i = 0; i < newFriendVoList.size(); i++) {
                    // currentTimeMillis / 1000 gives the current time in seconds, which is
                    // compared with each entry's addTime.
                    long afterTime = System.currentTimeMillis() / 1000;
                    // The flag is recomputed for every entry, cached ones included, not just the
                    // newly fetched applications.
                    newFriendVoList.get(i).isWithinThreeDays = DateUtils.getDayDiffLevel(afterTime, newFriendVoList.get(i).addTime);
                }
                // The adapter is only filled on success; on error the list keeps its contents but
                // is never handed to the adapter.
                adapter.setNewInstance(newFriendVoList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int i, String s) {
                String TAG = "getFriendshipManager onerror";
                String info = TAG + i + "esg" + s;

            }
        });
    }

    @OnClick({R.id.iv_title_right, R.id.ll_search_new_friend, R.id.ll_add_mobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_right:
            // The title icon and the search row both open the search screen with mode 0.
            case R.id.ll_search_new_friend:
                startActivity(SearchFriendActivity.getIntent(mActivity, 0));
                break;
            case R.id.ll_add_mobile:
                String permissionCall = Manifest.permission.READ_CONTACTS;
                // Checks READ_CONTACTS for the app's package name; when granted, the MMKV flag
                // is_upload_book picks between the two contact screens.
                int status = mActivity.getPackageManager().checkPermission(permissionCall,
                        "com.zallenex.zallenex");
                boolean success = (status == PackageManager.PERMISSION_GRANTED);
                if (success) {
                    boolean booleanExtra = WrapperApplication.getMmkv().decodeBool("is_upload_book", false);
                    if (booleanExtra) {
                        startActivity(BookFriendActivity.getIntent(mActivity));
                    } else {
                        startActivity(BookAddFriendActivity.getIntent(mActivity));
                    }
                } else {
                    String[] perms = {"android.permission.READ_CONTACTS"};
                    new PermissionUtils();
                    // Asks for the permission with request code 100; the answer comes back in
                    // onRequestPermissionsResult.
                    PermissionUtils.requestPermissions(mActivity, perms, 100);
                }

                break;
        }
    }

    /**
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean allPermissionsGranted = true;
        // The request code is not checked; any denied entry fails the check, and an empty result
        // array counts as all granted because the loop never runs.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                allPermissionsGranted = false;
                break;
            }
        }
        if (allPermissionsGranted) {
            boolean booleanExtra = WrapperApplication.getMmkv().decodeBool("is_upload_book", false);
            if (booleanExtra) {
                startActivity(BookFriendActivity.getIntent(mActivity));
            } else {
                startActivity(BookAddFriendActivity.getIntent(mActivity));
            }
        } else {
            showToast("您拒绝权限");
        }

    }

    @Subscribe
    public void onImEvent(ImEvent imEvent) {
        switch (imEvent.type) {
            case 6:
            case 14:
                // Clearing first keeps getNewFriend's append from duplicating entries already
                // shown.
                newFriendVoList.clear();
                newFriendVoList.addAll(GroupCacheUtils.getNewFriendCache());
                getNewFriend();
                break;
            default:
                break;
        }
    }

    @Override
    public void showContentView(String method, BaseVo result) {

    }
}
