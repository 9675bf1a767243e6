/*
 * Hosts the app's five-tab main screen and runs startup and session work around it. initView
 * builds the tab pager, registers a connectivity receiver and loads joined IM groups. loadData and
 * every reconnect request a token; the token reply triggers a config fetch, and the config reply
 * notifies the home fragment. The @Subscribe handlers update tab badges, cache group names and
 * member avatars, or pass scanned QR payloads to identifyQr. Activity and permission results reach
 * fragments by their position in list, so many methods depend on the tab order built in initTab.
 */
package com.zallenex.zallenex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.easyder.wrapper.base.adapter.TabAdapter;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.google.gson.Gson;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.found.FoundFragment;
import com.zallenex.zallenex.module.greendaos.entity.GroupInfoVo;
import com.zallenex.zallenex.module.home.HomeFragment;
import com.zallenex.zallenex.module.im.ImFragment;
import com.zallenex.zallenex.module.im.ui.AddFriendActivity;
import com.zallenex.zallenex.module.im.ui.ChatActivity;
import com.zallenex.zallenex.module.im.vo.QrVo;
import com.zallenex.zallenex.module.me.MeFragment;
import com.zallenex.zallenex.module.news.MessageFragmentV3;
import com.zallenex.zallenex.videoplayer.event.LoginSuccessEvent;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.ImGroupEvent;
import com.tencent.qcloud.tim.uikit.base.ImGroupEventImi;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.view.BaseDialog;
import app.image.SpUtils;
import com.gyf.immersionbar.ImmersionBar;
import app.util.RequestParamsBuilder;
import app.util.RequestParams;
import lib.app.core.event.im.ImEvent;
import app.common.base.group.cache.GroupCacheUtils;
import ui.screen.adapt.common.utils.ScreenUtils;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import me.winds.widget.cluster.tabbar.NormalTabItem;
import me.winds.widget.cluster.tabbar.TabBar;
import me.winds.widget.component.ScrollableViewPager;
import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivityV2 extends WrapperMvpActivity<CommonPresenter> implements NetBroadcastReceiver.NetConnectedListener {

    @BindView(R.id.status_bar_view)
    public View status_bar_view;
    @BindView(R.id.mViewPager)
    public ScrollableViewPager mViewPager;
    @BindView(R.id.mTabBar)
    public TabBar mTabBar;
    /**
     * Adapter over list; it is kept only so the pager has a single adapter instance.
     */
    private TabAdapter adapter;
    /**
     * Fragments in tab order: 0 HomeFragment, 1 ImFragment, 2 FoundFragment, 3 MessageFragmentV3,
     * 4 MeFragment. showContentView, onActivityResult, onRequestPermissionsResult and onRestart
     * index into it directly, so reordering it changes where those calls land.
     */
    private List<WrapperMvpFragment> list;

    /**
     * Read from the "type" extra, defaulting to 0; only the value 3 has an effect, which is to
     * show the kicked dialog.
     */
    private int type;
    /**
     * Created on the first showBeingKickedDialog call and reused after that; onActivityResult
     * dismisses it when the login started from it returns with request code 8.
     */
    private BaseDialog BeingKickedDialog;
    /**
     * Registered in initView and unregistered in onDestroy; the two calls must stay paired or the
     * receiver leaks.
     */
    private NetBroadcastReceiver netBroadcastReceiver;

    /**
     * Both builders set NEW_TASK and CLEAR_TASK, so the launch clears the existing task and this
     * screen becomes its only activity. This overload leaves type at its default of 0.
     */
    public static Intent getIntent(Context mActivity) {
        Intent intent = new Intent(mActivity, MainActivityV2.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * showContentView uses this overload with type 3 after clearing the session, which makes
     * initView show the kicked dialog.
     */
    public static Intent getIntent(Context mActivity, int type) {
        Intent intent = new Intent(mActivity, MainActivityV2.class)
                .putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // getIntent() here is the activity's launch intent, not the static builder with the same
        // name.
        type = getIntent().getIntExtra("type", 0);
        if (type == 3) {
            showBeingKickedDialog();
        }
        initTab();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Each connected broadcast reaches netContent, which calls getToken again, so the
        // token-then-config chain repeats after every reconnect.
        netBroadcastReceiver = new NetBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netBroadcastReceiver, intentFilter);
        netBroadcastReceiver.setNetConnectedListener(this::netContent);
        // Fills the group cache and member avatar lists at startup, independent of the token
        // request.
        getJoinedGroupList();
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_main_vp;
    }


    /**
     * Accepts a JSON payload from either the ZXing scan result or an ImGroupEvent and turns it
     * into a navigation or a toast.
     */
    private void identifyQr(String qr_data) {
        try {
            QrVo data = new Gson().fromJson(qr_data, QrVo.class);
            // A label that differs from the saved configs shows s_user_added_has. Any exception,
            // such as malformed JSON or a null app_label, falls into the catch and shows
            // s_not_supported_yet.
            if (data.app_label.equals(WrapperApplication.getConfigs().app_label)) {
                long l = System.currentTimeMillis() / 1000;
                // Only type 1 is handled, by opening AddFriendActivity for chat_id; every other
                // type is reported as an invalid code.
                if (data.type == 1) {
                    startActivity(AddFriendActivity.getIntent(mActivity, 0, data.chat_id));
                } else {
                    showToast(getString(R.string.s_invalid_qr_code));
                }
            } else {
                showToast(getString(R.string.s_user_added_has));
            }
        } catch (Exception e) {
            showToast(getString(R.string.s_not_supported_yet));
        }
    }

    private void initTab() {
        list = new ArrayList<WrapperMvpFragment>();
        list.add(HomeFragment.newInstance());
        list.add(ImFragment.newInstance());
        list.add(FoundFragment.newInstance());
        list.add(MessageFragmentV3.newInstance());
        list.add(MeFragment.newInstance());
        adapter = new TabAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(adapter);
        // The limit equals the fragment count of 5, so the ViewPager keeps every page alive. This
        // lets the index-based calls into list reach fragments that still hold their state.
        mViewPager.setOffscreenPageLimit(list.size());
        // Tab indices 0 to 4 must match the positions in list; onImEvent sets badges on items 3
        // and 1 by these indices.
        mTabBar.addItem(new NormalTabItem(mActivity).init(0, R.drawable.selector_tab_home, getString(R.string.s_home)))
                .addItem(new NormalTabItem(mActivity).init(1, R.drawable.selector_tab_book, getString(R.string.s_book)))
                .addItem(new NormalTabItem(mActivity).init(2, R.drawable.selector_tab_found, getString(R.string.s_found)))
                .addItem(new NormalTabItem(mActivity).init(3, R.drawable.selector_tab_news, getString(R.string.s_news)))
                .addItem(new NormalTabItem(mActivity).init(4, R.drawable.selector_tab_me, getString(R.string.s_me)));
        mViewPager.setCurrentItem(0);
        mTabBar.setCurrentItem(0);

        mTabBar.setOnTabSelectedListener(new TabBar.OnTabSelectListener() {
            @Override
            public void onTabSelected(int index, int prevIndex) {
                // Ignores selection callbacks that arrive while the pager or its adapter is
                // missing.
                if (mViewPager != null && mViewPager.getAdapter() != null) {
                    onTabClick(index, prevIndex);
                }
            }

            @Override
            public boolean onInterceptTabSelect(int index, int prevIndex) {
                // Tabs 0 and 4 return false. Tab 1 needs a non-zero im_open_status, otherwise it
                // shows a toast and returns true. With an IM user signature and a login, tab 1
                // falls through to the login check and returns false; otherwise it opens
                // LoginActivity and returns true. Tabs 2 and 3 only need a login. For example, a
                // logged-out user tapping tab 2 breaks out of the switch, fails isLoggedIn, gets
                // LoginActivity and a true result.
                switch (index) {
                    case 1:
                        if (!(WrapperApplication.getConfigs().im_open_status != 0)) {
                            showToast(getString(R.string.s_im_not));
                            return true;
                        }
                        if (WrapperApplication.hasImUserSig() && WrapperApplication.isLoggedIn()) {
                            break;
                        }
                        startActivity(LoginActivity.getIntent(mActivity));
                        return true;
                    case 2:
                    case 3:
                        break;
                    default:
                        return false;
                }
                if (!(WrapperApplication.isLoggedIn())) {
                    startActivity(LoginActivity.getIntent(mActivity));
                    return true;
                }
                return false;
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
            }

        });
    }

    //跳转点击
    private void onTabClick(int selectedIndex, int oldIndex) {
        mViewPager.setCurrentItem(selectedIndex);
        mTabBar.setCurrentItem(selectedIndex);
    }

    @Subscribe
    public void onImEvent(ImEvent imEvent) {
        // Type 11 puts the event count on the news badge. Type 6 reads the stored
        // new_friend_number (0 when absent) onto the contacts badge. Type 3 starts the logout
        // chain through setDeviceToken, and type 16 refreshes avatars for the event's group; all
        // other types are ignored.
        switch (imEvent.type) {
            case 11: // unread message count on the news tab
                mTabBar.getItem(3).setMessage(imEvent.count);
                break;
            case 3:
                setDeviceToken();
                break;
            case 6: // new friend count on the contacts tab
                int new_friend_number = WrapperApplication.getMmkv().decodeInt("new_friend_number", 0);
                mTabBar.getItem(1).setMessage(new_friend_number);
                break;
            case 16:
                getGroupFriendList(imEvent.groupId);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onImGroupEvent(ImGroupEvent event) {
        // For states 1 and 2 the group is cached only when absent, then its member avatars are
        // refreshed. SCAN_QR_SUCCESS passes the raw payload to identifyQr, and other states do
        // nothing.
        if (event.imGroup_state == 2 || event.imGroup_state == 1) {
            if (!GroupCacheUtils.hasGroup(event.groupID)) {
                GroupInfoVo groupInfoVo = new GroupInfoVo();
                groupInfoVo.groupId = event.groupID;
                groupInfoVo.groupName = event.groupName;
                GroupCacheUtils.saveGroup(groupInfoVo);
            }
            getGroupFriendList(event.groupID);
        } else if (event.imGroup_state == ImGroupEventImi.SCAN_QR_SUCCESS) { // 二维码
            identifyQr(event.qr_data);
        }
    }

    //设置设配登录推送TOKEN
    private void setDeviceToken() {
        // Sends the user id and platform. The success reply is handled in showContentView, which
        // clears the local session and relaunches this screen with type 3.
        presenter.postData("api/common/update_um_token.html", new RequestParamsBuilder().getParams(), new RequestParams()
                .putUserId()
                .putParam("system", "android")
                .putParam("um_token", "")
                .buildParams(), BaseVo.class);
    }

    /**********
     * token start
     **********/
    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // Skips the token request while offline; netContent makes it once a connection returns.
        if (isNetworkConnected()) {
            getToken();
        }
    }

    private void getToken() {
        if (presenter != null) {
            // No loading dialog is shown, because this request runs silently at startup and on
            // every reconnect.
            presenter.setNeedDialog(false);
            presenter.postData("api/tokens/get_token.html", new RequestParamsBuilder().getParams(), null, BaseVo.class);
        }
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Replies are routed by URL substring, so each branch must match exactly one of the three
        // endpoints this activity calls.
        if (url.contains("api/tokens/get_token.html")) { //获取token
            SpUtils.putString(mActivity, "Token", dataVo.dataStr);
            // Chaining the config request here means configs are fetched only after a token reply
            // has been stored under "Token".
            getConfigs(false);
        } else if (url.contains("api/common/get_app_configs.html")) { //获取config
            setConfigs((ConfigsVo) dataVo);
            if (list != null && list.size() != 0) {
                // Calls the home fragment's onActivityResult with request 0, result 1 and no data
                // once the configs are saved.
                list.get(0).onActivityResult(0, 1, null);
            }
        } else if (url.contains("api/common/update_um_token.html")) {
            // Clears member info, the device token and the IM signature, and posts
            // LoginSuccessEvent(false) before relaunching. CLEAR_TASK then replaces this instance
            // with one that shows the kicked dialog.
            WrapperApplication.saveMemberInfo(null);
            EventBus.getDefault().post(new LoginSuccessEvent(false));
            WrapperApplication.getMmkv().encode("deviceToken", "");
            WrapperApplication.getMmkv().encode("im_user_sig", "");
            startActivity(MainActivityV2.getIntent(mActivity, 3));
        }
    }


    /**
     * Returns false when there is no active network, and otherwise whether that network is
     * available.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null) {
            return networkInfo.isAvailable();
        }
        return false;
    }

    @Override
    public void netContent(boolean isConnected) {
        if (isConnected) {
            getToken();
        }
    }
    /**********
     * token end
     **********/

    /**********
     * config start
     **********/
    private void setConfigs(ConfigsVo dataVo) {
        // A null reply leaves the previously saved configs in place.
        if (dataVo != null) {
            WrapperApplication.saveConfigs(dataVo);
        }
    }

    private void getConfigs(boolean flag) {
        // flag decides whether the presenter shows its loading dialog for this request.
        presenter.setNeedDialog(flag);
        presenter.getData("api/common/get_app_configs.html", ConfigsVo.class);
    }
    /**********
     * config end
     **********/

    private long[] times = new long[2];

    @Override
    public void onBackPressedSupport() {
        // Keeps the uptimes of the last two presses. Each press shifts the newer time into slot 0
        // and stores now in slot 1, and the screen closes only if the earlier press was under 1500
        // ms ago. For example, presses at 10000 and 11000 give [10000, 11000]; 10000 > 9500, so
        // the second press exits. A second press at 12000 would only show the toast.
        System.arraycopy(times, 1, times, 0, times.length - 1);
        times[times.length - 1] = SystemClock.uptimeMillis();
        if (times[0] > (SystemClock.uptimeMillis() - 1500)) {
            super.onBackPressedSupport();
        } else {
            showToast(getString(R.string.s_exit_application));
        }
    }

    /**********
     * qrCode start
     **********/
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for results that do not belong to the ZXing scanner, so
        // only scans with content reach identifyQr.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && !TextUtils.isEmpty(result.getContents())) {
            identifyQr(result.getContents());
        }
        // Result 7 goes only to ImFragment. Result 6 goes to FoundFragment and, because it is not
        // 7, also to MeFragment. Every other code, including 0, goes to MeFragment. Each fragment
        // receives request code 0 and null data, not the originals.
        if (list != null && list.size() != 0) {
            if (resultCode == 6) {
                list.get(2).onActivityResult(0, resultCode, null);
            }
            if (resultCode == 7) {
                list.get(1).onActivityResult(0, resultCode, null);
            } else {
                list.get(4).onActivityResult(0, resultCode, null);
            }
        }
        // Request 8 is the login started from the kicked dialog, and its return closes that
        // dialog.
        if (requestCode == 8) {
            BeingKickedDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 17 goes to ImFragment and code 18 to MessageFragmentV3; other codes stop at the
        // activity.
        if (list != null) {
            if (requestCode == 17) {
                list.get(1).onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
            if (requestCode == 18) {
                list.get(3).onRequestPermissionsResult(requestCode, permissions, grantResults);

            }
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in initView, before the base class tears down.
        unregisterReceiver(netBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // On return to this screen, FoundFragment receives result 1 and MessageFragmentV3 receives
        // result 4 through onActivityResult.
        if (list != null && list.size() != 0) {
            list.get(2).onActivityResult(0, 1, null);
            list.get(3).onActivityResult(0, 4, null);
        }
    }
    /**********
     * group started
     **********/

    private void getGroupFriendList(String chatroomId) {
        // Requests all members of the group, starting at offset 0, and stores their face URLs in
        // GroupCacheUtils under the group id. For example, a 12-member group stores indices 0 to
        // 8, and a 4-member group stores all four.
        WrapperApplication.getImManager().getGroupManager().getGroupMemberList(chatroomId,
                V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL,
                0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                        List<V2TIMGroupMemberFullInfo> memberInfoList = v2TIMGroupMemberInfoResult.getMemberInfoList();
                        List<String> user_list = new ArrayList<>();
                        // at most the first nine member avatars are kept
                        for (int i = 0, size = memberInfoList.size() > 9 ? 9 : memberInfoList.size(); i < size; i++) {
                            user_list.add(memberInfoList.get(i).getFaceUrl());
                        }
                        GroupCacheUtils.saveMemberFaces(chatroomId, user_list);
                    }

                    @Override
                    public void onError(int i, String s) {
                        String mString = "获取群成员失败" + i + s;
                    }
                });
    }

    /**
     * Looks up one group, opens its chat and makes sure the group and its member avatars are
     * cached.
     */
    private void getGroupDetails(String chatroomId) {
        List<String> list = new ArrayList<>();
        list.add(chatroomId);
        WrapperApplication.getImManager().getGroupManager().getGroupsInfo(list, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                // An empty result does nothing; since one id was requested, only the first entry
                // is used.
                if (v2TIMGroupInfoResults.size() != 0) {
                    V2TIMGroupInfo groupInfo = v2TIMGroupInfoResults.get(0).getGroupInfo();
                    ChatInfo chatInfo = new ChatInfo();
                    // Marks the ChatInfo as a group conversation named after the group, which is
                    // what ChatActivity receives.
                    chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
                    chatInfo.setChatName(groupInfo.getGroupName());
                    chatInfo.setId(chatroomId);
                    startActivity(ChatActivity.getIntent(mActivity, chatInfo, 0));
                    if (!GroupCacheUtils.hasGroup(chatroomId)) {
                        GroupInfoVo groupInfoVo = new GroupInfoVo();
                        groupInfoVo.groupId = groupInfo.getGroupID();
                        groupInfoVo.groupName = groupInfo.getGroupName();
                        GroupCacheUtils.saveGroup(groupInfoVo);
                    }
                    getGroupFriendList(chatroomId);
                }
            }

            @Override
            public void onError(int i, String s) {
                String mString = "获取群资料失败" + i + s;
            }
        });
    }

    /**
     * Saves every joined group with saveGroup, without the hasGroup check used elsewhere, then
     * requests member avatars for each one. A user in N groups therefore triggers N member-list
     * calls.
     */
    private void getJoinedGroupList() {
        WrapperApplication.getImManager().getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                String mString = "获取群组成功" + v2TIMGroupInfos.size();
                List<GroupInfoVo> groupInfoList = new ArrayList<>();
                for (int i = 0; i < v2TIMGroupInfos.size(); i++) {
                    GroupInfoVo groupInfoVo = new GroupInfoVo();
                    groupInfoVo.groupId = v2TIMGroupInfos.get(i).getGroupID();
                    groupInfoVo.groupName = v2TIMGroupInfos.get(i).getGroupName();
                    groupInfoList.add(groupInfoVo);
                    GroupCacheUtils.saveGroup(groupInfoVo);
                }
                // Avatar requests start only after all groups are saved, so each member-list reply
                // finds its group already cached.
                for (int i = 0; i < groupInfoList.size(); i++) {
                    getGroupFriendList(groupInfoList.get(i).groupId);
                }
            }

            @Override
            public void onError(int i, String s) {
                String mString = "获取群组失败" + i + s;
            }
        });
    }

    /**
     * After a successful join, getGroupDetails opens the group chat and caches it; a failed join
     * shows nothing.
     */
    private void joinGroup(String groupId) {
        WrapperApplication.getImManager().joinGroup(groupId, "是我", new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                String mString = "加群失败" + i + s;
            }

            @Override
            public void onSuccess() {
                getGroupDetails(groupId);
            }
        });
    }
    /**********
     * group ended
     **********/

    private void showBeingKickedDialog() {
        // Built once; later calls only show the existing instance again.
        if (BeingKickedDialog == null) {
            BeingKickedDialog = new BaseDialog(mActivity) {

                @Override
                public void help(DialogViewHelper helper) {
                    helper.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel finishes the activity and closes the dialog. Confirm opens
                            // LoginActivity with request 8 and leaves the dialog up until
                            // onActivityResult dismisses it.
                            switch (v.getId()) {
                                case R.id.tv_cancel:
                                    MainActivityV2.this.finish();
                                    dismiss();
                                    break;
                                case R.id.tv_determine:
                                    startActivityForResult(LoginActivity.getIntent(mActivity), 8);
                                    break;
                            }
                        }
                    }, R.id.tv_cancel, R.id.tv_determine);
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    // Neither outside touches nor the back key close the dialog, so the user has
                    // to choose one of its two buttons.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    setDialogParams(dialog, ScreenUtils.toPx(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_being_kicked;
                }
            };
        }
        BeingKickedDialog.show();
    }
}
