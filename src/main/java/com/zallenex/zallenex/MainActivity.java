/*
 * Hosts the app's five-tab main screen. It builds the fragments and the tab bar, picks the opening
 * tab from the launch intent, and blocks some tab switches based on config and login state. At
 * startup, and again whenever the network comes back, it fetches a token and then the app configs;
 * the configs can open a version-update dialog and send a refresh to tab 0. It also keeps per-day
 * counters in MMKV for an interstitial ad and for watch timers, and caches joined IM groups with
 * up to nine member avatars each. Activity results, permission results and scanned QR contents are
 * routed to fragments by tab id, or to chat screens.
 */
package com.zallenex.zallenex;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.easyder.wrapper.base.adapter.TabAdapter;
import com.easyder.wrapper.base.view.WrapperActivity;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.easyder.wrapper.vo.PlatformBaseVo;
import com.google.gson.Gson;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.found.FoundFragment;
import com.zallenex.zallenex.module.greendaos.entity.GroupInfoVo;
import com.zallenex.zallenex.module.home.HomeFragment;
import com.zallenex.zallenex.module.im.ImFragment;
import com.zallenex.zallenex.module.im.ui.AddFriendActivity;
import com.zallenex.zallenex.module.im.ui.ChatActivity;
import com.zallenex.zallenex.module.im.vo.QrVo;
import com.zallenex.zallenex.module.live.LiveActivity;
import com.zallenex.zallenex.module.me.MeFragment;
import com.zallenex.zallenex.module.me.vo.TabVo;
import com.zallenex.zallenex.module.news.MessageFragmentV3;
import com.zallenex.zallenex.module.webview.ui.WebViewActivity;
import com.zallenex.zallenex.videoplayer.event.LoginSuccessEvent;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.base.ImGroupEvent;
import com.tencent.qcloud.tim.uikit.base.ImGroupEventImi;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjInterstitialAd;
import com.zj.eltaro.ad.ZjInterstitialAdListener;

import java.util.ArrayList;
import java.util.List;

import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.view.BaseDialog;
import app.image.ResourceUtils;
import app.image.SpUtils;
import com.gyf.immersionbar.ImmersionBar;
import app.util.DateUtils;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import app.video.VideoConfig;
import lib.app.core.event.im.ImEvent;
import app.common.base.group.cache.GroupCacheUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import ui.screen.adapt.common.utils.ScreenUtils;
import org.greenrobot.eventbus.EventBus;

import me.winds.widget.cluster.tabbar.NormalTabItem;
import me.winds.widget.cluster.tabbar.TabBar;
import me.winds.widget.component.ScrollableViewPager;
import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 主页(没有ToolBar)
 */
public class MainActivity extends WrapperMvpActivity<CommonPresenter> implements NetBroadcastReceiver.NetConnectedListener, ZjInterstitialAdListener {
    /**
     * TabBar and ViewPager are kept in step: every accepted selection sets both of them to the
     * same index.
     */
    @BindView(R.id.mTabBar)
    public TabBar mTabBar;
    @BindView(R.id.mViewPager)
    public ScrollableViewPager mViewPager;

    /*状态栏*/
    @BindView(R.id.status_bar_view)
    public View status_bar_view;

    /**
     * Window in milliseconds within which a second back press must follow the first to close the
     * activity.
     */
    private static final int TIME_EXIT = 1500;
    /**
     * Taken from the launch extra "type"; 3 makes initView open the being-kicked dialog.
     */
    private int type;
    /**
     * Tab id requested through the launch extra "position"; currentItem maps it to a page index,
     * and 0 means no request.
     */
    private int position;
    /**
     * Timestamps of the two most recent back presses, oldest first, shifted on each press in
     * onBackPressedSupport.
     */
    private long[] times = new long[2];
    private BaseDialog BeingKickedDialog;
    private TabAdapter adapter;
    /**
     * Its order defines the page indexes. initTab adds ids 0 to 4 in order, so here a tab's index
     * equals its id.
     */
    private List<TabVo> tabVoList = new ArrayList<>();
    /**
     * Fragments in the same order as tabVoList. Results are delivered into it by index, after an
     * id lookup through getIsShow.
     */
    private List<WrapperMvpFragment> list;
    /**
     * Stays 0 until the first storage-permission callback (code 33) in home mode 3 is swallowed.
     * After that, onResume rechecks storage access on every resume.
     */
    private int resumeNumber;
    private ConfigsVo configsVo;
    private NetBroadcastReceiver netBroadcastReceiver;
    private BaseDialog VersionUpdate;
    /**
     * Static, so a single permission dialog reference is shared across instances. Each new dialog
     * cancels the previous one.
     */
    private static AlertDialog mPermissionDialog;
    /**
     * Created only when the daily cap and the cooldown checks in initView allow an ad.
     */
    private ZjInterstitialAd interstitialAd;

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // Read from getIntent() rather than from the intent parameter. A missing extra gives 0.
        type = getIntent().getIntExtra("type", 0);
        position = getIntent().getIntExtra("position", 0);

        // showContentView relaunches this activity with type 3 after the device-token update, so
        // the user sees the being-kicked prompt.
        if (type == 3) {
            showBeingKickedDialog();
        }

        // Must run before anything that reads list or tabVoList. Several callbacks check list for
        // null to detect that initTab has not run yet.
        initTab();
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        // Registered here and unregistered in onDestroy. Connectivity changes reach netContent,
        // which fetches the token again when online.
        netBroadcastReceiver = new NetBroadcastReceiver();
        registerReceiver(netBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        netBroadcastReceiver.setNetConnectedListener(this::netContent);
        // Runs asynchronously. Each joined group is cached and its member avatars are fetched.
        getJoinedGroupList();
        // This is the application-level cached config. setConfigs later replaces this field with
        // the config from the server.
        configsVo = WrapperApplication.getConfigs();
        /*配置导航*/
        mTabBar.setBackgroundColor(Color.parseColor(configsVo.app_menu_bg));
        // Starts true and becomes false only when a daily cap is configured and today's count has
        // reached it.
        boolean adSignal = true;
        MMKV mmkv = VideoConfig.getDefaultStore();
        // MMKV returns 0 for a key that was never written, so 0 here means no watch has been
        // recorded yet.
        long getWatch_time = mmkv.decodeLong("Watch_time");
        long getWatch_duration = mmkv.decodeLong("Watch_duration");

        // A stored watch time from an earlier day resets the accumulated duration to 0. A time of
        // 0 is skipped, so a fresh install changes nothing.
        if (getWatch_time != 0 && !DateUtils.isSameDay(getWatch_time)) {
            //不是同一天，清零
            mmkv.encode("Watch_duration", 0L);
        }

        // A cap of 0 turns the daily limit off. With a cap of 3 and 3 ads already shown today, no
        // ad loads. If the stored day is not today, the day is restamped and the count restarts at
        // 0.
        if (configsVo.ad_app_index_one_day_times != 0) {
            boolean isSameDay = DateUtils.isSameDay(WrapperApplication.getMmkv().decodeLong("this_ad_time"));
            if (isSameDay) {
                int this_ad_plaque = WrapperApplication.getMmkv().decodeInt("this_ad_plaque");
                if (this_ad_plaque >= configsVo.ad_app_index_one_day_times) {
                    adSignal = false;
                }
            } else {
                WrapperApplication.getMmkv().encode("this_ad_time", System.currentTimeMillis());
                WrapperApplication.getMmkv().encode("this_ad_plaque", 0);
            }
        }

        if (adSignal) {
            // Shadows the field with the same application-level config, so the ad settings come
            // from the cached copy, not from the server copy.
            ConfigsVo configsVo = WrapperApplication.getConfigs();
            String mode_key = configsVo.ad_app_index_key;
            // Ads are only considered when the status is exactly 1.
            if (configsVo.ad_app_index_status == 1) {
                long this_ad_plaque_last_open_time = WrapperApplication.getMmkv().decodeLong("this_ad_plaque_last_open_time");
                long this_time = System.currentTimeMillis();
                //时间点
                if (this_time - this_ad_plaque_last_open_time > (configsVo.ad_app_index_next_time) * 1000L) {
                    // This activity is the listener. onZjAdLoaded shows the ad, and onZjAdShow
                    // increments the daily count and records the open time that the checks above
                    // read.
                    interstitialAd = new ZjInterstitialAd(this, mode_key, this);
                    interstitialAd.loadAd();
                }
            }
        }

        // Both branches stamp the current time. Only on a new day, or when nothing was stored, is
        // the red-packet watch time also reset to 0.
        long this_look_video_start_time = mmkv.decodeLong("this_look_video_start_time");
        if (this_look_video_start_time == 0 || !DateUtils.isSameDay(this_look_video_start_time)) {
            //新的一天，重置
            mmkv.encode("this_look_video_start_time", System.currentTimeMillis());
            mmkv.encode("THIS_LOOK_RED_TIME", 0);
        } else {
            mmkv.encode("this_look_video_start_time", System.currentTimeMillis());
        }

        // Same daily reset pattern, applied to the live-viewing timer and its own keys.
        long this_look_video_start_time_live = mmkv.decodeLong("this_look_video_time_start_live");
        if (this_look_video_start_time_live == 0 || !DateUtils.isSameDay(this_look_video_start_time_live)) {
            //新的一天，重置
            mmkv.encode("this_look_video_time_start_live", System.currentTimeMillis());
            mmkv.encode("THIS_LOOK_live_TIME", 0);
        } else {
            mmkv.encode("this_look_video_time_start_live", System.currentTimeMillis());
        }


    }

    @Override
    public boolean isUseTitle() {
        return false;
    }


    @Override
    public int getViewLayout() {
        return R.layout.activity_main;
    }


    //有网操作
    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // Without a connection nothing is requested here. The receiver's callback to netContent
        // starts the chain once the network is available.
        if (isNetworkConnected())
            getToken();
    }

    //判断网络是否连接
    public boolean isNetworkConnected() {
        // getActiveNetworkInfo returns null when there is no default network, and that is reported
        // as disconnected.
        ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null) {
            return ni.isAvailable();
        }
        return false;
    }

    //接口监听网络状态
    @Override
    public void netContent(boolean isConnected) {
        // Every reconnect event fetches the token again, which in turn fetches the configs again.
        if (isConnected)
            getToken();
    }

    /**
     * Start of the startup chain: the get_token response is handled in showContentView, which
     * stores the token and then calls getConfigs. Nothing happens if the presenter is still null,
     * and no loading dialog is shown.
     */
    private void getToken() {
        if (presenter != null) {
            presenter.setNeedDialog(false);
            presenter.postData("api/tokens/get_token.html", new RequestParamsBuilder().getParams(), null, BaseVo.class);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Shifts the window so that times[0] holds the previous press and times[1] the current
        // one. Example: presses at 10000 and 11000 give 10000 > 9500, so the activity exits.
        // Presses at 10000 and 12000 give 10000 > 10500, which is false, so only a toast appears.
        System.arraycopy(times, 1, times, 0, times.length - 1);
        times[times.length - 1] = SystemClock.uptimeMillis();
        if (times[0] > SystemClock.uptimeMillis() - TIME_EXIT) {
            super.onBackPressedSupport();
        } else {
            showToast(getString(R.string.s_exit_application));
        }
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Every presenter response arrives here and is dispatched on a substring of the request
        // URL.
        if (url.contains("api/tokens/get_token.html")) {
            // The token is stored under "Token" before the configs request is sent without a
            // loading dialog.
            SpUtils.put(mActivity, "Token", dataVo.dataStr);
            getConfigs(false);
        } else if (url.contains("api/common/get_app_configs.html")) {
            setConfigs((ConfigsVo) dataVo);
            // A configs response that arrives before the tabs exist is still applied, but no tab
            // is notified.
            if (list == null || list.size() == 0)
                return;
            // The tab with id 0 gets onActivityResult(0, 1, null) as a signal to refresh with the
            // new config.
            int isShow = getIsShow(0);
            if (isShow > -1) {
                list.get(isShow).onActivityResult(0, 1, null);
            }
        } else if (url.contains("api/common/update_um_token.html")) {
            // Response to setDeviceToken. It clears the member info, posts a logged-out event,
            // blanks the device token and the IM signature, then restarts this activity in a
            // cleared task with type 3.
            WrapperApplication.saveMemberInfo(null);
            EventBus.getDefault().post(new LoginSuccessEvent(false));
            WrapperApplication.getMmkv().encode("deviceToken", "");
            WrapperApplication.getMmkv().encode("im_user_sig", "");
            startActivity(MainActivity.getIntent(mActivity, 3));
        }
    }

    //更新数据
    private void setConfigs(ConfigsVo configsVo) {
        // A null body keeps the previous config untouched.
        if (configsVo == null) return;
        // Copies the locally chosen city and province fields from the cached config into the
        // server copy, so they survive the replacement.
        ConfigsVo configsVo1 = WrapperApplication.getConfigs();
        if (configsVo1 != null) {
            configsVo.local_city = configsVo1.local_city;
            configsVo.local_city_code = configsVo1.local_city_code;
            configsVo.local_province = configsVo1.local_province;
            configsVo.local_province_code = configsVo1.local_province_code;
        }
        // Only this field is replaced. The other reads in this class go through
        // WrapperApplication.getConfigs().
        this.configsVo = configsVo;
        // is_mandatory 1 opens the forced dialog, which replaces any optional one. Otherwise the
        // optional dialog appears only when the version is above 17002 and a download URL is
        // present.
        if (configsVo.is_mandatory == 1) {
            showVersionUpdateV2(configsVo);
        } else if (configsVo.android_app_version > 17002 && !TextUtils.isEmpty(configsVo.android_app_download_url)) {
            showVersionUpdate(configsVo);
        }
    }

    @Override
    public void onDestroy() {
        // Tab id 0 receives result code 22 before the activity is torn down.
        refreshTab(0, 22);
        // Pairs with the registerReceiver call in initView. Without it, the receiver would outlive
        // the activity.
        unregisterReceiver(netBroadcastReceiver);
        super.onDestroy();
    }

    //获取群资料
    private void getGroupDetails(String groupID) {
        // The batch lookup takes a list, so the single id is wrapped in one.
        List<String> groupIDList = new ArrayList<>();
        groupIDList.add(groupID);
        WrapperApplication.getImManager();
        V2TIMManager.getGroupManager().getGroupsInfo(groupIDList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                // An empty result opens nothing and caches nothing.
                if (v2TIMGroupInfoResults.size() == 0) {
                    return;
                }
                V2TIMGroupInfo v2TIMGroupInfo = v2TIMGroupInfoResults.get(0).getGroupInfo();

                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
                chatInfo.setChatName(v2TIMGroupInfo.getGroupName());
                chatInfo.setId(groupID);
                // Opens the group chat first. The group is then cached if it is new, and its
                // avatars are refreshed.
                startActivity(ChatActivity.getIntent(mActivity, chatInfo, 0));

                if (!GroupCacheUtils.containsGroup(groupID)) {
                    GroupInfoVo groupInfoVo = new GroupInfoVo();
                    groupInfoVo.groupId = v2TIMGroupInfo.getGroupID();
                    groupInfoVo.groupName = v2TIMGroupInfo.getGroupName();
                    GroupCacheUtils.saveGroup(groupInfoVo);
                }
                getGroupFriendList(groupID);
            }

            @Override
            public void onError(int code, String desc) {
                String msg = "获取群资料失败" + code + desc;
            }
        });
    }

    private void getJoinedGroupList() {
        //查询已加入的群
        WrapperApplication.getImManager();
        // Each joined group is saved to the group cache. Then one member-list request is sent per
        // group to refresh its avatars.
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                String msg = "获取群组成功" + v2TIMGroupInfos.size();
                List<GroupInfoVo> groupList = new ArrayList<>();
                for (int i = 0; i < v2TIMGroupInfos.size(); i++) {
                    GroupInfoVo groupInfoVo = new GroupInfoVo();
                    groupInfoVo.groupId = v2TIMGroupInfos.get(i).getGroupID();
                    groupInfoVo.groupName = v2TIMGroupInfos.get(i).getGroupName();
                    groupList.add(groupInfoVo);
                    GroupCacheUtils.saveGroup(groupInfoVo);

                }
                for (int i = 0; i < groupList.size(); i++) {
                    getGroupFriendList(groupList.get(i).groupId);
                }
            }

            @Override
            public void onError(int code, String desc) {
                String msg = "获取群组失败" + code + desc;
            }
        });
    }

    /*加群*/
    private void joinGroup(String id) {
        // On success, getGroupDetails opens the chat and caches the group.
        WrapperApplication.getImManager().joinGroup(id, "是我", new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                String msg = "加群失败" + code + desc;
            }

            @Override
            public void onSuccess() {
                getGroupDetails(id);
            }
        });
    }

    /*获取群成员*/
    private void getGroupFriendList(String id) {
        WrapperApplication.getImManager();
        // A next-sequence value of 0 requests the first page of members, with all roles included.
        V2TIMManager.getGroupManager().getGroupMemberList(id, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                List<V2TIMGroupMemberFullInfo> memberList = v2TIMGroupMemberInfoResult.getMemberInfoList();
                //截取前9个
                List<String> iconList = new ArrayList<>();
                // Keeps at most nine avatars, in the order the SDK returns them. A group with 4
                // members stores 4 URLs; one with 12 members stores the first 9.
                for (int i = 0; i < (memberList.size() > 9 ? 9 : memberList.size()); i++) {
                    iconList.add(memberList.get(i).getFaceUrl());
                }
                // Stored under the group id, replacing whatever the cache keeps for that group.
                GroupCacheUtils.saveGroupIcons(id, iconList);
            }

            @Override
            public void onError(int code, String desc) {
                String msg = "获取群成员失败" + code + desc;

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Applies only in home mode 3, after the first code-33 callback. Storage access is checked
        // again on each resume, for example after returning from the settings screen.
        if (WrapperApplication.getConfigs().app_home_mode == 3 && resumeNumber >= 1) {
            boolean grantedSD = true;
            PackageManager pack = getPackageManager();
            // checkPermission returns 0 (PERMISSION_GRANTED) when granted. Both read and write
            // access must be held.
            if (pack.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, "com.zallenex.zallenex") != 0 || pack.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "com.zallenex.zallenex") != 0) {
                grantedSD = false;
            }
            if (grantedSD) {
                if (mPermissionDialog != null) {
                    // When both are granted, any open settings prompt is closed before code 33 is
                    // forwarded.
                    mPermissionDialog.cancel();
                    mPermissionDialog.dismiss();
                }
                // Calls the private overload: tab id 0, request code 33, and null arrays that the
                // fragment must accept.
                onRequestPermissionsResult(0, 33, null, null);
            } else {
                showPermissionDialog("您已禁止存储权限,观看小视频，请手动设置开启权限", 33);
            }

        }


    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (list == null || list.size() == 0)
            return;
        refreshTab(2, 1);
        refreshTab(3, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Before initTab runs there are no fragments to forward to.
        if (list == null) {
            return;
        }
        // Code 17 is forwarded to tab 1 and code 18 to tab 3, with the original arrays.
        if (requestCode == 17) {
            onRequestPermissionsResult(1, requestCode, permissions, grantResults);
        }
        if (requestCode == 18) {
            onRequestPermissionsResult(3, requestCode, permissions, grantResults);
        }
        // Camera access is read from PackageManager rather than from grantResults. When granted,
        // the live screen opens; otherwise the settings prompt appears.
        if (requestCode == 32) {
            boolean granted = getPackageManager().checkPermission(Manifest.permission.CAMERA, "com.zallenex.zallenex") == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                startActivity(LiveActivity.getIntent(mActivity));
            } else {
                showPermissionDialog("您已禁止相机权限,需要使用该功能，请手动设置开启权限", 32);
            }
        }
        if (requestCode == 33) {

            // In home mode 3 the first code-33 callback is consumed: the counter becomes 1 and
            // nothing is forwarded. From then on, onResume performs the checks.
            if (WrapperApplication.getConfigs().app_home_mode == 3 && resumeNumber == 0) {
                resumeNumber++;
                return;
            }

            boolean grantedSD = true;

            PackageManager pack = getPackageManager();
            if (pack.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, "com.zallenex.zallenex") != 0 || pack.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "com.zallenex.zallenex") != 0) {
                grantedSD = false;
            }


            // When granted, code 33 goes to tab 0. When denied, the prompt appears, and its cancel
            // button finishes this activity.
            if (grantedSD)
                onRequestPermissionsResult(0, requestCode, permissions, grantResults);
            else
                showPermissionDialog("您已禁止存储权限,观看小视频，请手动设置开启权限", 33);
        }
    }

    //弹窗
    private void showPermissionDialog(String contents, int requestCode) {
        // Cancels the previous prompt so that only one is on screen.
        if (mPermissionDialog != null) {
            mPermissionDialog.cancel();
        }
        mPermissionDialog = new AlertDialog.Builder(mActivity).setMessage(contents).setPositiveButton(getString(R.string.s_settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system settings page for this app's package, where permissions can be
                // switched on by hand.
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intentPermision = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intentPermision);
                mPermissionDialog.cancel();
            }
        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPermissionDialog.cancel();
                // Declining the storage prompt (33) closes the activity. Declining the camera
                // prompt (32) only closes the dialog.
                if (requestCode == 33) {
                    finish();
                }
            }
        }).create();
        // Does not show the dialog on an activity that is already finishing, since that window is
        // going away.
        if (!isFinishing()) {
            mPermissionDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for request codes other than the scanner's, so other
        // results skip QR handling.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && !TextUtils.isEmpty(result.getContents())) {
            identifyQr(result.getContents());
        }
        // With tabs built: result 7 goes to tab 1, result 6 goes to tab 2, and every code except 7
        // goes to tab 4 through the else branch.
        if (list != null && list.size() != 0) {
            if (resultCode == 6) {
                refreshTab(2, resultCode);
            }
            if (resultCode == 7) {
                refreshTab(1, resultCode);
            } else {
                refreshTab(4, resultCode);
            }
        }
        // Request 8 is only started from the being-kicked dialog, so the dialog exists here. It is
        // dismissed whatever the login result.
        if (requestCode == 8) {
            BeingKickedDialog.dismiss();
        }
        // Result 20 goes to tab 0 with its data. Result 21 is sent to tab 4 here as well as by the
        // else branch above.
        if (resultCode == 20) {
            refreshTab(0, resultCode, data);
        }
        if (resultCode == 21) {
            refreshTab(4, resultCode);
        }
        if (resultCode == 123) {
            showToast("水电费");
        }

    }

    private void identifyQr(String qrResult) {
        try {
            // Malformed JSON, or a missing label that throws on equals, lands in the catch block
            // and shows the "not supported" toast.
            QrVo qrVo = new Gson().fromJson(qrResult, QrVo.class);
            // The label must match the current config's app_label. Type 1 then checks the friend
            // list for chat_id; any other type shows the invalid-code toast, and a label mismatch
            // shows its own toast.
            if (qrVo.app_label.equals(configsVo.app_label)) {
                long currentTime = System.currentTimeMillis() / 1000;
                if (qrVo.type == 1) {
                    getFriendList(qrVo.chat_id);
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

    /*
     * 验证好友关系
     */
    public void getFriendList(String id) {

        // Fetches the whole friend list and scans it for the id. A match opens a one-to-one chat;
        // no match opens the add-friend screen for that id.
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int code, String desc) {
                String msg = "getFriendList setSelfInfo err code = " + code + ", desc = " + desc;
            }

            @Override
            public void onSuccess(List<TIMFriend> timFriends) {
                for (TIMFriend timFriend : timFriends) {
                    TIMUserProfile timUserProfile = timFriend.getTimUserProfile();
                    String ident = timUserProfile.getIdentifier();
                    if (timUserProfile.getIdentifier().equals(id)) {
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                        chatInfo.setId(timUserProfile.getIdentifier());
                        chatInfo.setChatName(timUserProfile.getNickName());

                        startActivity(ChatActivity.getIntent(mActivity, chatInfo, V2TIMConversation.V2TIM_C2C));
                        return;
                    }
                }
                startActivity(AddFriendActivity.getIntent(mActivity, 0, id));
            }
        });
    }

    private void showBeingKickedDialog() {
        // Built once and reused on later calls.
        if (BeingKickedDialog == null) {
            BeingKickedDialog = new BaseDialog(mActivity) {

                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_being_kicked;
                }

                @Override
                public void help(DialogViewHelper helper) {
                    helper.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_cancel:
                                    // Cancel finishes the activity. Confirm starts login with
                                    // request code 8, which onActivityResult uses to dismiss this
                                    // dialog.
                                    finish();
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
                    // Cannot be closed by back or by an outside touch; the user must pick one of
                    // its two buttons.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    setDialogParams(dialog, ScreenUtils.toPx(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                }
            };
        }
        BeingKickedDialog.show();
    }


    /*初始化tab*/
    private void initTab() {
        if (WrapperApplication.getConfigs().app_home_mode == 3) {
            WrapperActivity.setInvalidClick(false);
        }
        // Ids 0 to 4 are added in index order. Other methods mix id and index lookups, and they
        // rely on that order.
        tabVoList.add(new TabVo(0, R.drawable.selector_tab_home, getString(R.string.s_home), HomeFragment.newInstance()));
        tabVoList.add(new TabVo(1, R.drawable.selector_tab_book, getString(R.string.s_book), ImFragment.newInstance()));
        tabVoList.add(new TabVo(2, R.drawable.selector_tab_found, getString(R.string.s_found), FoundFragment.newInstance()));
        tabVoList.add(new TabVo(3, R.drawable.selector_tab_news, getString(R.string.s_news), MessageFragmentV3.newInstance()));
        tabVoList.add(new TabVo(4, R.drawable.selector_tab_me, getString(R.string.s_me), MeFragment.newInstance()));
        // Each fragment is added in step with a tab item that carries the same id.
        list = new ArrayList<>();
        for (int i = 0; i < tabVoList.size(); i++) {
            TabVo vo = tabVoList.get(i);
            list.add(vo.fragment);
            mTabBar.addItem(new NormalTabItem(mActivity).init(vo.id, vo.img, vo.name));
        }
        adapter = new TabAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(adapter);
        // The offscreen limit equals the tab count, so every fragment stays attached while
        // switching. Forwarded results therefore reach a live fragment.
        mViewPager.setOffscreenPageLimit(list.size());

        /*设置默认页*/
        int currentItem = currentItem();
        // Tabs 1 and 3 need login. Without it, the login screen opens and tab 0 is selected
        // instead.
        switch (currentItem) {
            case 1:
            case 3:
                if (!WrapperApplication.isLoggedIn()) {
                    startActivity(LoginActivity.getIntent(mActivity));
                    mViewPager.setCurrentItem(0);
                    mTabBar.setCurrentItem(0);
                } else {
                    mViewPager.setCurrentItem(currentItem);
                    mTabBar.setCurrentItem(currentItem);
                }
                break;
            default:
                mViewPager.setCurrentItem(currentItem);
                mTabBar.setCurrentItem(currentItem);
                break;
        }
        mTabBar.setOnTabSelectedListener(new TabBar.OnTabSelectListener() {

            @Override
            public void onTabReselected(int index) {
            }

            @Override
            public void onTabUnselected(int index) {
            }

            // 返回true时拦截选中，tab不切换，实现不可点效果
            @Override
            public boolean onInterceptTabSelect(int index, int old) {
                // Maps the index to a tab id. Returning true blocks the switch, so the current tab
                // stays selected.
                switch (getTaber(index)) {

                    case 0:
                        break;
                    case 1:
                        // Tab 1 is blocked with a toast when IM is switched off. It opens login
                        // when the IM signature or the login is missing.
                        if (configsVo.im_open_status == 0) {
                            showToast(getString(R.string.s_im_not));
                            return true;
                        } else if (!WrapperApplication.hasImUserSig() || !WrapperApplication.isLoggedIn()) {
                            startActivity(LoginActivity.getIntent(mActivity));
                            return true;
                        }

                        break;
                    case 2:
                        // Tab 2 with no platform is blocked with a toast. With exactly one
                        // platform, its web page opens instead of the tab. Two or more switch
                        // normally.
                        switch (configsVo.platform_count) {
                            case 0:
                                showToast("未找到配置的平台");
                                return true;
                            case 1:
                                /*进入开放平台*/
                                PlatformBaseVo platformVo = configsVo.platform_data;
                                WebParameterVo wpv = new WebParameterVo();
                                // The page id and the platform number both take the platform's
                                // number.
                                wpv.id = wpv.platform_num = platformVo.platform_num;
                                wpv.title = platformVo.platform_name;
                                wpv.loadUrl = platformVo.platform_web_url;
                                wpv.imgUrl = platformVo.platform_picture;
                                startActivity(WebViewActivity.getIntent(mActivity, wpv, 2));
                                return true;
                            default:
                                break;
                        }
                        break;
                    case 3:
                        // Tab 3 requires login; otherwise the login screen opens and the switch is
                        // blocked.
                        if (!WrapperApplication.isLoggedIn()) {
                            startActivity(LoginActivity.getIntent(mActivity));
                            return true;
                        }
                        break;
                    case 4:
                        break;
                    default:
                        break;
                }
                return false;
            }

            @Override
            public void onTabSelected(int index, int old) {
                // Only switches pages once the adapter is attached.
                if (mViewPager != null && mViewPager.getAdapter() != null) {
                    onTabClick(index, old);
                }
            }
        });

    }

    private int currentItem() {
        // A non-zero position is matched against tab ids. Position 4 gives index 4; an unknown id
        // such as 9, or position 0, falls through to the default.
        if (position != 0) {
            for (int i = 0; i < tabVoList.size(); i++) {
                if (tabVoList.get(i).id == position) {
                    return i;
                }

            }
        }
        // Default: index 0 when the first tab has id 0, otherwise the last index. With the list
        // built in initTab, this gives 0.
        return tabVoList.get(0).id == 0 ? 0 : tabVoList.size() - 1;
    }


    /**
     * Only builds a message string; nothing is displayed or stored.
     */
    private void showStatus(String message) {
        String msg = "msg==" + message + "当前包名" + getPackageName();
    }

    //底部导航栏点击事件区
    private void onTabClick(int position, int old) {
        mViewPager.setCurrentItem(position);
        mTabBar.setCurrentItem(position);
    }

    //获取配置信息
    private void getConfigs(boolean needDialog) {
        presenter.setNeedDialog(needDialog);
        presenter.postData("api/common/get_app_configs.html", new RequestParamsBuilder().getParams(), null, ConfigsVo.class);
    }

    @Subscribe
    public void onImEvent(ImEvent imEvent) {
        // Type 11 sets the unread badge on the tab with id 3. Type 3 triggers the device-token
        // update. Type 6 shows the stored new-friend count on index 1. Type 16 refreshes a group's
        // avatars.
        switch (imEvent.type) {
            case 11:
                for (int i = 0; i < mTabBar.getCount(); i++) {
                    if (mTabBar.getItem(i).getTabId() == 3) {
                        mTabBar.getItem(i).setMessage(imEvent.count);
                    }
                }
                break;
            case 3:
                setDeviceToken();
                break;

            case 6:

                int num = WrapperApplication.getMmkv().decodeInt("new_friend_number", 0);
                // Looks up by index, not by id; this matches id 1 only because the indexes equal
                // the ids.
                mTabBar.getItem(1).setMessage(num);
                break;

            case 16:
                getGroupFriendList(imEvent.groupId);
                break;
        }
    }

    @Subscribe
    public void onImGroupEvent(ImGroupEvent imGroupEvent) {
        int imGroup_state = imGroupEvent.imGroup_state;
        // Group states 1 and 2 are handled alike: the group is cached if new and its avatars are
        // refreshed. A QR scan result goes to identifyQr.
        if (imGroup_state == 2 || imGroup_state == 1) {
            if (!GroupCacheUtils.containsGroup(imGroupEvent.groupID)) {
                GroupInfoVo groupInfoVo = new GroupInfoVo();
                groupInfoVo.groupId = imGroupEvent.groupID;
                groupInfoVo.groupName = imGroupEvent.groupName;
                GroupCacheUtils.saveGroup(groupInfoVo);
            }
            getGroupFriendList(imGroupEvent.groupID);
        } else if (imGroup_state == ImGroupEventImi.SCAN_QR_SUCCESS) {
            identifyQr(imGroupEvent.qr_data);
        }
    }

    private void setDeviceToken() {
        // Sends the user id, the system name and an empty token. showContentView handles the reply
        // by logging the user out.
        presenter.postData("api/common/update_um_token.html", new RequestParamsBuilder().getParams(), new RequestParams().putUserId().putParam("system", "android").putParam("um_token", "").buildParams(), BaseVo.class);
    }

    /*实现刷新指定tab*/
    private void refreshTab(int tabID, int resultCode) {
        // A tab id that is not present gives -1 and is skipped silently.
        int isShow = getIsShow(tabID);
        if (isShow > -1) {
            list.get(isShow).onActivityResult(0, resultCode, null);
        }
    }

    /**
     * Same as above, but also passes the result intent on to the fragment.
     */
    private void refreshTab(int tabID, int resultCode, Intent data) {
        int isShow = getIsShow(tabID);
        if (isShow > -1) {
            list.get(isShow).onActivityResult(0, resultCode, data);
        }
    }

    /**
     * A private overload that takes a leading tab id. The arrays may be null when called from
     * onResume.
     */
    private void onRequestPermissionsResult(int tabID, int requestCode, String[] permissions, int[] grantResults) {
        int isShow = getIsShow(tabID);
        if (isShow > -1) {
            list.get(isShow).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //查找tab的下标
    private int getIsShow(int tabID) {
        // Linear search that maps a tab id to its page index. It returns -1 when the id is not
        // present.
        for (int i = 0; i < tabVoList.size(); i++) {
            if (tabVoList.get(i).id == tabID) {
                return i;
            }
        }
        return -1;
    }

    private int getTaber(int tabID) {
        // The reverse mapping, from page index to tab id. The index comes from the tab bar, so it
        // must be within tabVoList.
        return tabVoList.get(tabID).id;
    }


    private void showVersionUpdate(ConfigsVo vo) {

        // Snooze check. Cancelling at time T stores T + 3,600,000 and the version, so the same
        // version stays hidden for one hour. A different server version shows at once.
        long time_out = WrapperApplication.getMmkv().decodeLong("time_out");
        int version_number = WrapperApplication.getMmkv().decodeInt("version_number");

        if (vo.android_app_version == version_number && time_out != 0 && System.currentTimeMillis() < time_out) {
            return;
        }

        // VersionUpdate is shared with showVersionUpdateV2, which replaces any dialog built here.
        // An existing dialog is reused, and it is shown only if it is not already visible.
        if (VersionUpdate == null) {
            VersionUpdate = new BaseDialog(mActivity) {

                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_version_update;
                }

                @Override
                public void help(DialogViewHelper helper) {
                    TextView tv_cancel = (TextView) helper.getView(R.id.tv_cancel);
                    // A non-zero is_mandatory greys out cancel, and cancel then does nothing,
                    // since it only dismisses when is_mandatory is 0.
                    if (vo.is_mandatory > 0) {
                        tv_cancel.setTextColor(ResourceUtils.getColor(R.color.textLesser));
                    }
                    helper.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_cancel:
                                    if (vo.is_mandatory == 0) {
                                        // 60 × 60000 = 3,600,000 ms, which is one hour.
                                        long time = System.currentTimeMillis() + 60 * 60000;
                                        WrapperApplication.getMmkv().encode("time_out", time);
                                        WrapperApplication.getMmkv().encode("version_number", vo.android_app_version);
                                        dismiss();
                                    }
                                    break;
                                case R.id.tv_confirm:
                                    // Confirm opens the download URL in a viewer and leaves the
                                    // dialog on screen.
                                    Uri uri = Uri.parse(vo.android_app_download_url);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                    break;
                            }
                        }
                    }, R.id.tv_cancel, R.id.tv_confirm);
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    setDialogParams(dialog, ScreenUtils.toPx(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                }
            };
        }
        if (!VersionUpdate.isShowing()) {
            VersionUpdate.show();
        }
    }

    //强制更新
    private void showVersionUpdateV2(ConfigsVo vo) {
        // Any existing update dialog is dismissed and dropped, so the forced text and layout
        // always replace an optional dialog.
        if (VersionUpdate != null) {
            VersionUpdate.dismiss();
            VersionUpdate = null;
        }
        // Always true after the block above, so a fresh dialog is built on every call.
        if (VersionUpdate == null) {
            VersionUpdate = new BaseDialog(mActivity) {

                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_version_update;
                }

                @Override
                public void help(DialogViewHelper helper) {
                    TextView tv_up_title = (TextView) helper.getView(R.id.tv_up_title);
                    tv_up_title.setText("提示");
                    TextView tv_up_text = (TextView) helper.getView(R.id.tv_up_text);
                    tv_up_text.setText("当前版本过低,请前往下载最新版本");
                    TextView tv_cancel = (TextView) helper.getView(R.id.tv_cancel);
                    tv_cancel.setTextColor(ResourceUtils.getColor(R.color.textLesser));
                    // Cancel is hidden and the dialog cannot be cancelled, so confirm is the only
                    // action left.
                    tv_cancel.setVisibility(View.GONE);
                    TextView tv_confirm = (TextView) helper.getView(R.id.tv_confirm);
                    tv_confirm.setText("我知道了");
                    tv_confirm.setBackground(null);
                    helper.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                // Opens the download URL. The dialog stays up, so the user is sent
                                // back to it on return.
                                case R.id.tv_confirm:
                                    Uri uri = Uri.parse(vo.android_app_download_url);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                    break;
                            }
                        }
                    }, R.id.tv_cancel, R.id.tv_confirm);
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    setDialogParams(dialog, ScreenUtils.toPx(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                }
            };
        }

        if (!VersionUpdate.isShowing()) {
            VersionUpdate.show();
        }
    }

    @Override
    public void onZjAdLoaded() {
        showStatus("onZjAdLoaded:");
        // Shows the ad as soon as it has loaded.
        if (null != interstitialAd) {
            interstitialAd.showAd();
        }
    }

    @Override
    public void onZjAdError(ZjAdError zjAdError) {
        showStatus("onZjAdShowError:" + zjAdError.getErrorCode() + "-" + zjAdError.getErrorMsg());
    }

    @Override
    public void onZjAdShow() {
        showStatus("onZjAdShow:");

        // The count defaults to 0 when unset. Incrementing it and stamping the open time feeds the
        // daily cap and the cooldown in initView.
        int this_ad_plaque = WrapperApplication.getMmkv().decodeInt("this_ad_plaque");

        this_ad_plaque = this_ad_plaque + 1;

        WrapperApplication.getMmkv().encode("this_ad_plaque", this_ad_plaque);

        WrapperApplication.getMmkv().encode("this_ad_plaque_last_open_time", System.currentTimeMillis());
    }

    @Override
    public void onZjAdClicked() {
        showStatus("onZjAdClicked:");
    }

    @Override
    public void onZjAdClosed() {
        showStatus("onZjAdClosed:");
    }

    /**
     * Clears the task so this becomes the only activity. A type of 3 opens the being-kicked
     * dialog.
     */
    public static Intent getIntent(Context context, int type) {
        Intent intent = new Intent(context, MainActivity.class).putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }


    /**
     * No extras, so type and position are 0 and the first tab opens.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }


    /**
     * position is a tab id that currentItem maps to an index. Ids 1 and 3 fall back to tab 0 when
     * the user is not logged in.
     */
    public static Intent getIntentV2(Context context, int position) {
        Intent intent = new Intent(context, MainActivity.class).putExtra("position", position);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }


}
