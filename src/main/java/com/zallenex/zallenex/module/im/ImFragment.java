/*
 * Shows the contact-book screen: a RecyclerView whose header links to new friends, phone-contact
 * friends, nearby people, group chats and the blacklist, and whose rows are the IM friend list
 * from the Tencent IM SDK. getFriendList turns each TIMFriend into a FriendVo, sorts them and
 * replaces the adapter data. It runs on the lazy first show, on every resume, on result code 7,
 * and on ImEvent types 7, 9, 10 and 14. The unread new-friend count is kept in MMKV under
 * "new_friend_number" and drives the header badge. Contacts permission is checked before either
 * phone-book screen opens, and a denial ends in the settings dialog.
 */
package com.zallenex.zallenex.module.im;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.im.adapter.BookAdapter;
import com.zallenex.zallenex.module.im.ui.AddFriendActivity;
import com.zallenex.zallenex.module.im.ui.BlackListActivity;
import com.zallenex.zallenex.module.im.ui.BookAddFriendActivity;
import com.zallenex.zallenex.module.im.ui.BookFriendActivity;
import com.zallenex.zallenex.module.im.ui.GroupChatActivity;
import com.zallenex.zallenex.module.im.ui.NearFriendActivity;
import com.zallenex.zallenex.module.im.ui.NewFriendActivity;
import com.zallenex.zallenex.module.im.ui.SearchFriendActivity;
import com.zallenex.zallenex.module.im.vo.FriendVo;
import com.zallenex.zallenex.widget.HintSideBar;
import com.zallenex.zallenex.widget.SideBar;
import com.joooonho.SelectableRoundedImageView;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.callback.HolderHelper;
import com.gyf.immersionbar.ImmersionBar;
import lib.app.core.event.im.ImEvent;
import app.util.ThemeImageUtils;
import app.order.db.PinyinUtils;
import app.support.core.base.permission.PermissionUtils;
import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the side bar's letter listener so that picking a letter scrolls the friend list to
 * the first matching row.
 */
public class ImFragment extends WrapperStatusFragment<CommonPresenter> implements SideBar.OnChooseLetterChangedListener {
    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.hintSideBar)
    public HintSideBar hintSideBar;
    /**
     * Holds the header plus the friend rows; each fetch replaces its data.
     */
    private BookAdapter adapter;
    /**
     * Kept as a field because onChooseLetter needs scrollToPositionWithOffset, which the
     * RecyclerView alone does not offer.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Static, so it is shared by all instances; onDestroy dismisses it and sets it back to null.
     */
    private static AlertDialog mPermissionDialog;
    /**
     * Stays null until the header callback runs, which is why showNewFriendNumber checks for null.
     */
    private TextView tv_new_friend_number;

    /**
     * Inflates view_head_book through getHelperView. The callback gives the five entry icons the
     * theme shape with size 4, captures the badge and shows the stored count. One listener serves
     * all five entry ids and branches on the clicked id.
     */
    private View getHeaderView() {
        View headerView = getHelperView(mRecyclerView, R.layout.view_head_book, new HolderHelper() {
            @Override
            public void help(DialogViewHelper helper) {
                ThemeImageUtils.applyThemeShapeWithSize((SelectableRoundedImageView)helper.getView(R.id.iv_new_friend), 4);
                ThemeImageUtils.applyThemeShapeWithSize((SelectableRoundedImageView)helper.getView(R.id.iv_book_friend), 4);
                ThemeImageUtils.applyThemeShapeWithSize((SelectableRoundedImageView)helper.getView(R.id.iv_neighborhood), 4);
                ThemeImageUtils.applyThemeShapeWithSize((SelectableRoundedImageView)helper.getView(R.id.iv_group_chat), 4);
                ThemeImageUtils.applyThemeShapeWithSize((SelectableRoundedImageView)helper.getView(R.id.iv_blacklist), 4);
                // The badge is captured before showNewFriendNumber is called, so the header first
                // appears with the stored count.
                tv_new_friend_number = (TextView) helper.getView(R.id.tv_new_friend_number);
                showNewFriendNumber();
                helper.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.ll_new_friend:{
                                        // Request code 7; onActivityResult reloads on result code
                                        // 7, not on this request code.
                                        startActivityForResult(NewFriendActivity.getIntent(_mActivity), 7);
                                        // The stored count is reset before the event is posted.
                                        // When the ImEvent(6) reaches onImEvent,
                                        // showNewFriendNumber reads 0 and hides the badge.
                                        WrapperApplication.getMmkv().encode("new_friend_number",0);
                                        EventBus.getDefault().post(new ImEvent(6));
                                    }
                                    break;
                                    case R.id.ll_book_friend: {
                                        // The permission is checked against the package name given
                                        // here as a literal string, not the one the running
                                        // context reports.
                                        boolean isGranted = _mActivity.getPackageManager().checkPermission(Manifest.permission.READ_CONTACTS,
                                                "com.zallenex.zallenex") == PackageManager.PERMISSION_GRANTED;
                                        if (isGranted) {
                                            // The flag defaults to false, so until it is set the
                                            // add-contacts screen opens instead of the
                                            // contact-friend list. onRequestPermissionsResult
                                            // repeats the same choice.
                                            boolean isUpload =WrapperApplication.getMmkv().decodeBool("is_upload_book",false);
                                            if(isUpload){
                                                startActivity(BookFriendActivity.getIntent(_mActivity));
                                            }else {
                                                startActivity(BookAddFriendActivity.getIntent(_mActivity));
                                            }
                                        } else {
                                            String[] permissions = {Manifest.permission.READ_CONTACTS};
                                            PermissionUtils permissionUtils = new PermissionUtils();
                                            // Asks through the hosting activity with request code
                                            // 17. The grant is not awaited here;
                                            // onRequestPermissionsResult handles the outcome.
                                            permissionUtils.requestPermissions(_mActivity, permissions, 17);
                                        }
                                    }
                                    break;
                                    case R.id.ll_neighborhood:
                                        startActivity(NearFriendActivity.getIntent(_mActivity));
                                        break;
                                    case R.id.ll_group_chat:
                                        startActivity(GroupChatActivity.getIntent(_mActivity));
                                        break;
                                    case R.id.ll_blacklist:
                                        startActivity(BlackListActivity.getIntent(_mActivity));
                                        break;
                                }
                            }
                        }
                        , R.id.ll_new_friend, R.id.ll_book_friend, R.id.ll_neighborhood, R.id.ll_group_chat, R.id.ll_blacklist);
            }
        });
        return headerView;
    }

    public static ImFragment newInstance() {
        return new ImFragment();
    }

    /**
     * Shows any non-zero count as text and hides the badge on 0. For example, a stored 3 shows
     * "3"; a key that was never written reads as the default 0 and stays hidden.
     */
    private void showNewFriendNumber() {
        if (tv_new_friend_number != null){

            int nfNumber = WrapperApplication.getMmkv().decodeInt("new_friend_number",0);
            if(nfNumber != 0) {
                tv_new_friend_number.setText(String.valueOf(nfNumber));
                tv_new_friend_number.setVisibility(View.VISIBLE);
            }else {
                tv_new_friend_number.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lazy loading is on; the first friend-list fetch is made in onLazyInitView.
     */
    @Override
    public boolean isLazyLoad() {
        return true;
    }

    /**
     * 显示没有权限的界面
     */
    private void showPermissionDialog(final Context context) {
        // The dialog is built once and released in onDestroy, so later calls until then reuse the
        // Context and listeners it was created with.
        if (mPermissionDialog == null) {
            // Built with the first context passed in. The listeners cancel the shared static
            // dialog, not the dialog argument they receive.
            mPermissionDialog = new AlertDialog.Builder(context)
                    .setMessage("您已禁止通讯录权限,需要使用该功能，请手动设置开启权限")
                    .setPositiveButton(getString(R.string.s_settings), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPermissionDialog.cancel();
                            // A "package:" URI for this app's own package opens its detail page in
                            // system settings, where contacts access can be switched on.
                            Uri packageURI = Uri.parse("package:" + context.getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            context.startActivity(intent);
                        }
                    }).setNegativeButton(getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mPermissionDialog.cancel();
                                }
                            }).create();
        }
        mPermissionDialog.show();
    }

    /**
     * 得到好友列表
     */
    public void getFriendList() {
        // A new list for each call, filled inside the SDK callback and then handed whole to the
        // adapter.
        final List<FriendVo> friendVos = new ArrayList<FriendVo>();
        //获取好友列表
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int i, String s) {
                String err = "getFriendList setSelfInfo err code = " + i + ", desc = " + s;
            }

            @Override
            public void onSuccess(List<TIMFriend> timFriends) {
                // Each friend becomes a FriendVo built from the profile inside that friend entry.
                for (TIMFriend timFriend : timFriends) {
                    TIMUserProfile timUserProfile = timFriend.getTimUserProfile();
                    FriendVo friendVo = new FriendVo();
                    friendVo.identifier = timUserProfile.getIdentifier();
                    // A non-empty remark wins over the profile nickname. For example, remark ""
                    // with nickname "Li" shows "Li".
                    friendVo.nickName = TextUtils.isEmpty(timFriend.getRemark()) ? timUserProfile.getNickName() : timFriend.getRemark();
                    friendVo.faceUrl = timUserProfile.getFaceUrl();
                    friendVo.gender = timUserProfile.getGender();
                    friendVo.selfSignature = timUserProfile.getSelfSignature();
                    // Custom profile fields come back as byte arrays and are turned into Strings
                    // with the platform default charset. A missing key gives "".
                    Map CustomInfo = timUserProfile.getCustomInfo();
                    friendVo.appNo = CustomInfo.get("appNo") != null ? new String((byte[]) CustomInfo.get("appNo")) :  "";
                    friendVo.Location = CustomInfo.get("Location") != null ? new String((byte[]) CustomInfo.get("Location")) :  "";

                    // The head letter comes from the displayed name, so setting a remark can move
                    // a friend to another letter group.
                    friendVo.headLetter = PinyinUtils.getHeadLetter(friendVo.nickName);
                    friendVo.headLetterStr = String.valueOf(friendVo.headLetter);

                    friendVos.add(friendVo);
                }
                //排序
                Collections.sort(friendVos);
                // setNewInstance swaps in the fresh list, so repeated fetches rebuild the rows
                // instead of appending duplicates.
                adapter.setNewInstance(friendVos);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initView(Bundle state) {
        hintSideBar.setOnChooseLetterChangedListener(this);

        adapter = new BookAdapter();
        linearLayoutManager = new LinearLayoutManager(_mActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);

        adapter.addHeaderView(getHeaderView());
        adapter.addChildClickViewIds(R.id.ll_item_book);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_item_book:
                        // Reads the outer adapter field; the callback's own adapter parameter
                        // shadows that name.
                        FriendVo item = ImFragment.this.adapter.getItem(position);
                        // Opens the friend's profile with mode 2 and the friend's identifier.
                        startActivity(AddFriendActivity.getIntent(_mActivity,2,item.identifier));
                        break;
                }
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        getFriendList();
    }

    @Override
    public void loadData(Bundle state) {

    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_book;
    }

    @Override
    public void showContentView(String emptyKind, BaseVo vo) {

    }

    @Override
    public void onChooseLetter(String s) {
        // Only the first character of the chosen letter is used. A result of -1 means no row
        // starts with it, and the list does not move.
        int position = adapter.getFirstPositionByChar(s.charAt(0));
        if (position == -1) {
            return;
        }
        // Offset 0 puts the matching row at the very top of the list.
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void onNoChooseLetter() {

    }

    @Override
    public void onResume() {
        super.onResume();

        getFriendList();
    }

    @Override
    public void onDestroy() {
        // Dismissing and clearing the static dialog lets the next instance build a new dialog with
        // its own context.
        if (mPermissionDialog != null) {
            mPermissionDialog.dismiss();
            mPermissionDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Sets up the status bar with light text over statusBarView. Any exception here is caught
        // and ignored.
        try {
            ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(false).init();
        } catch (Exception e) {
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 7) {
            getFriendList();
        }
    }

    @OnClick({R.id.iv_add_friend, R.id.ll_search_book})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_friend:
                startActivity(SearchFriendActivity.getIntent(_mActivity,0));
                break;
            case R.id.ll_search_book:
                startActivity(SearchFriendActivity.getIntent(_mActivity,1));
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Subscribe
    public void onImEvent(ImEvent event) {
        switch (event.type) {
            case 7:
                getFriendList();
                break;
            case 9:
                getFriendList();
                break;
            case 10:
                getFriendList();
                break;
            case 6:
                showNewFriendNumber();
                break;
            case 14:
                getFriendList();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isGranted = true;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                isGranted = false;
                break;
            }
        }
        if (isGranted) {
            boolean isUpload =WrapperApplication.getMmkv().decodeBool("is_upload_book",false);
            if(isUpload){
                startActivity(BookFriendActivity.getIntent(_mActivity));
            }else {
                startActivity(BookAddFriendActivity.getIntent(_mActivity));
            }
        } else {
            showPermissionDialog(_mActivity);
        }
    }
}
