/*
 * Hosts the app's main screen: a pager of five tab fragments switched by a tab bar, plus startup
 * work that spans the whole app. initView reads the launch extras, builds the tabs, registers a
 * connectivity receiver and fills the group cache from the IM SDK. On load or on reconnect it
 * requests a token, then the app configs, and the configs can raise an update dialog. Server
 * responses come back through showContentView, matched by URL. Activity and permission results go
 * to the matching tab fragment through refreshTab, which maps a tab id to its list index, and
 * EventBus events update tab badges and group caches.
 */
package com.zallenex.zallenex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.zallenex.zallenex.module.me.MeFragment;
import com.zallenex.zallenex.module.me.vo.TabVo;
import com.zallenex.zallenex.module.news.MessageFragmentV3;
import com.zallenex.zallenex.module.webview.ui.WebViewActivity;
import com.zallenex.zallenex.videoplayer.activity.ReleasedVideoActivity;
import com.zallenex.zallenex.videoplayer.event.LoginSuccessEvent;
import com.zallenex.zallenex.videoplayer.vo.VideoConfigVo;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.v2.V2TIMCallback;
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

import java.util.ArrayList;
import java.util.List;

import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.view.BaseDialog;
import app.image.SpUtils;
import app.image.ResourceUtils;
import com.gyf.immersionbar.ImmersionBar;
import lib.app.core.event.im.ImEvent;
import app.common.base.group.cache.GroupCacheUtils;
import app.util.RequestParamsBuilder;
import app.util.RequestParams;
import app.util.DateUtils;
import app.video.VideoConfig;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import me.winds.widget.cluster.tabbar.NormalTabItem;
import me.winds.widget.cluster.tabbar.TabBar;
import me.winds.widget.component.ScrollableViewPager;
import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页容器
 */
public class MainActivityV3 extends WrapperMvpActivity<CommonPresenter> implements NetBroadcastReceiver.NetConnectedListener {

    /**
     * ButterKnife binds these three views from activity_main_v3, so they are usable only after the
     * layout is bound, which happens before initView uses mViewPager and mTabBar.
     */
    @BindView(R.id.mViewPager)
    public ScrollableViewPager mViewPager;
    @BindView(R.id.mTabBar)
    public TabBar mTabBar;
    @BindView(R.id.status_bar_view)
    public View status_bar_view;

    private TabAdapter adapter;
    /**
     * Holds the fragments in the same order as tabVoList, so an index into one refers to the same
     * tab in the other; it stays null until initTab runs, which is why callers check it first.
     */
    private List<WrapperMvpFragment> list;

    private int position;//启动时选中的tab id
    /**
     * Launch extra; value 3 makes initView show the kicked-out dialog before the tabs are built.
     */
    private int type;
    /**
     * Config snapshot read once in initView; tab interception, QR matching and the video-config
     * branch read it, and that branch also writes one field back.
     */
    private ConfigsVo configsVo;
    /**
     * Registered in initView and unregistered in onDestroy; it reports connectivity changes to
     * netContent.
     */
    private NetBroadcastReceiver broadcastReceiver;


    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_main_v3;
    }



    /**
     * Ordered tab definitions: a TabVo's place in this list is its pager page index, while its id
     * is one of the *_POSITION constants below; getTaber and getIsShow convert between the two.
     */
    private List<TabVo> tabVoList = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleTV, Intent intent) {
        // Both extras default to 0, so a plain launch shows no dialog and falls back to the
        // default tab in currentItem.
        type = getIntent().getIntExtra("type", 0);
        position = getIntent().getIntExtra("position", 0);

        if (type == 3)
            showBeingKickedDialog();
        // initTab creates list, so it must run before anything that calls refreshTab.
        initTab();

        ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .init();
        broadcastReceiver = new NetBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The listener is attached right after registration; from then on each connectivity
        // broadcast reaches netContent.
        registerReceiver(broadcastReceiver, intentFilter);
        broadcastReceiver.setNetConnectedListener(this);

        getJoinedGroupList();
        configsVo = WrapperApplication.getConfigs();
        // app_menu_bg must be a colour string that Color.parseColor accepts, otherwise it throws
        // IllegalArgumentException here.
        mTabBar.setBackgroundColor(Color.parseColor(configsVo.app_menu_bg));

        // 每天刷新视频观看时长
        MMKV defaultStore = VideoConfig.getDefaultStore();
        long kv_watch_time = defaultStore.decodeLong("Watch_time");
        long kv_watch_duration = defaultStore.decodeLong("Watch_duration");
        // A stored time of 0 means no watch time was recorded yet, so the duration is kept; a
        // recorded time from an earlier day resets the duration to 0. For example, a time stored
        // yesterday with 1200 stored as the duration becomes 0 on today's launch.
        if (kv_watch_time != 0 && !DateUtils.isSameDay(kv_watch_time)){
            defaultStore.encode("Watch_duration", (0L));
        }
    }

    /**
     * Built lazily on first show and reused afterwards.
     */
    private BaseDialog BeingKickedDialog;

    /**
     * 展示被踢的dialog
     */
    private void showBeingKickedDialog() {
        if (BeingKickedDialog == null) {
            BeingKickedDialog = new BaseDialog(mActivity) {

                @Override
                public void help(DialogViewHelper helper) {
                    helper.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_cancel:
                                    // Cancelling closes the main screen as well as the dialog.
                                    finish();
                                    dismiss();

                                    break;
                                case R.id.tv_determine:
                                    //重新登录
                                    startActivityForResult(LoginActivity.getIntent(mActivity), 8);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }, R.id.tv_cancel, R.id.tv_determine);
                }

                @Override
                public void setDialogParams(Dialog d) {
                    // The dialog cannot be dismissed by back or an outside touch, so only its two
                    // buttons close it; -2 is the WRAP_CONTENT height.
                    d.setCanceledOnTouchOutside(false);
                    d.setCancelable(false);

                    setDialogParams(d, ui.screen.adapt.common.utils.ScreenUtils.scaleWidth(620), -2, Gravity.CENTER);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_being_kicked;
                }

            };
        }
        BeingKickedDialog.show();
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // Without a network the token is not requested here; netContent requests it once
        // connectivity returns.
        if (isNetworkConnected()) {
            getToken();
        }

    }

    /**
     * Starts the startup request chain without a loading dialog: the token response in
     * showContentView stores the token and then calls getConfigs.
     */
    private void getToken() {
        if (presenter != null) {
            presenter.setNeedDialog(false);
            presenter.postData("api/tokens/get_token.html", new RequestParamsBuilder().getParams(), null, BaseVo.class);
        }
    }

    /**
     * The flag decides whether the presenter shows a loading dialog while the configs load.
     */
    private void getConfigs(boolean dialog) {
        presenter.setNeedDialog(dialog);
        presenter.getData("api/common/get_app_configs.html", ConfigsVo.class);
    }

    /**
     * Fetched with a loading dialog on a user tap; showContentView decides from open_submit_video
     * whether to open the video-release screen.
     */
    private void getVideoData() {
            presenter.setNeedDialog(true);
            presenter.postData("api/video/get_post_config.html", new RequestParamsBuilder().getParams(), null, VideoConfigVo.class);

    }

    private void setConfigs(ConfigsVo configsData) {
        if (configsData != null) {
            WrapperApplication.saveConfigs(configsData);  //app相关配置
            // Saves the configs first, then offers an update only when the server's
            // android_app_version is above the fixed threshold and a download URL is present.
            if (configsData.android_app_version > 17002 && !TextUtils.isEmpty(configsData.android_app_download_url))
                showVersionUpdate(configsData);
        }

    }
    private BaseDialog VersionUpdate;

    private void showVersionUpdate(final ConfigsVo configsVo) {
        // These two values hold the one-hour snooze written when a user cancels an optional
        // update.
        final long time_out = WrapperApplication.getMmkv().decodeLong("time_out");
        final int version_number = WrapperApplication.getMmkv().decodeInt("version_number");


        // The prompt is skipped only for the same version during an active snooze. Example:
        // cancelling at 10:00 stores a 11:00 time_out; a launch at 10:30 with that version is
        // skipped, while a newer version number or a launch after 11:00 shows it again.
        if (configsVo.android_app_version == version_number && time_out != 0 && System.currentTimeMillis() < time_out){
            return;
        }

        // The dialog is built once, and its listeners keep the configsVo passed to that first
        // call.
        if (VersionUpdate == null) {
            VersionUpdate = new BaseDialog(mActivity) {

                @Override
                public void help(DialogViewHelper helper) {
                    TextView textViewCancel = (TextView) helper.getView(R.id.tv_cancel);
                    // For mandatory updates the cancel text is greyed, and the click handler below
                    // ignores it, so the dialog cannot be closed.
                    if (configsVo.is_mandatory > 0)
                        textViewCancel.setTextColor(ResourceUtils.getColor(R.color.textLesser));
                    helper.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_cancel:
                                    if (configsVo.is_mandatory == 0) {
                                        // Snoozes for one hour (3,600,000 ms) and records which
                                        // version was snoozed.
                                        long time_now = System.currentTimeMillis() + 60 * 60 * 1000;
                                        WrapperApplication.getMmkv().encode("time_out", time_now);
                                        WrapperApplication.getMmkv().encode("version_number", configsVo.android_app_version);
                                        dismiss();
                                    }

                                    break;
                                case R.id.tv_confirm:
                                    // Hands the download URL to whatever app handles ACTION_VIEW
                                    // for it.
                                    Uri uri = Uri.parse(configsVo.android_app_download_url);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }, R.id.tv_cancel, R.id.tv_confirm);
                }

                @Override
                public void setDialogParams(Dialog d) {
                    d.setCanceledOnTouchOutside(false);
                    d.setCancelable(false);

                    setDialogParams(d, ui.screen.adapt.common.utils.ScreenUtils.scaleWidth(620), -2, Gravity.CENTER);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_version_update;
                }

            };
        }
        // Prevents showing the same dialog twice when configs are fetched again, for example after
        // a reconnect.
        if (!VersionUpdate.isShowing()) {
            VersionUpdate.show();
        }

    }

    @Override
    public void showContentView(String url, BaseVo baseVo) {
        // Responses are matched by URL substring; configs are requested only after the token has
        // been stored.
        if (url.contains("api/tokens/get_token.html")) {
                SpUtils.putString(mActivity, "Token", baseVo.dataStr);
                // 拿到Token后再获取配置
                getConfigs(false);
        } else if (url.contains("api/common/get_app_configs.html")) {
                setConfigs((ConfigsVo) baseVo);
                //底部菜单刷新
                if (list != null && list.size() != 0)
                    refreshTab(HOME_POSITION, 1);
        } else if (url.contains("api/common/update_um_token.html")) {//更新deviceToken
                // Completes logout after the device token is cleared: member info, stored device
                // token and IM signature are blanked, LoginSuccessEvent(false) is posted, and this
                // screen restarts in a cleared task with type 3, which shows the kicked-out
                // dialog.
                WrapperApplication.saveMemberInfo(null);
                EventBus.getDefault().post(new LoginSuccessEvent(false));
                WrapperApplication.getMmkv().encode("deviceToken", "");
                WrapperApplication.getMmkv().encode("im_user_sig","");

                startActivity(MainActivityV3.getIntent(mActivity, 3));
        } else if (url.contains("api/video/get_post_config.html")) {
                VideoConfigVo videoConfigVo = (VideoConfigVo) baseVo;
                // The cached config is updated and saved only when the server's flag differs from
                // it.
                if (configsVo.open_submit_video != videoConfigVo.open_submit_video){
                    configsVo.open_submit_video = videoConfigVo.open_submit_video;
                    WrapperApplication.saveConfigs(configsVo);
                }
                if (videoConfigVo.open_submit_video == 0){
                    showToast("当前版本不能发布视频了");
                } else {
                    startActivity(ReleasedVideoActivity.getIntent(mActivity, videoConfigVo));
                }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for results that are not scans, so other request codes
        // pass through; non-empty scan text goes to identifyQr.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (!TextUtils.isEmpty(result.getContents()))
                identifyQr(result.getContents());
        }
        // Code 7 goes to the IM tab and every other code goes to the Me tab; code 6 also reaches
        // Found. Example: resultCode 6 refreshes both Found and Me.
        if (list != null && list.size() != 0) {
            if (resultCode == 6)
                refreshTab(FOUND_POSITION, resultCode);//刷新发现
            if (resultCode == 7)
                refreshTab(IM_POSITION, resultCode);//刷新聊天列表
            else
                refreshTab(ME_POSITION, resultCode);//刷新我定义的fragment
        }

        // Request code 8 is the re-login started from the kicked-out dialog.
        if (requestCode == 8)
            BeingKickedDialog.dismiss();
        // Code 20 is the only one forwarded to Home with its data Intent; code 21 reaches Me here
        // in addition to the Me refresh above.
        if (resultCode == 20) {
            refreshTab(HOME_POSITION, resultCode, data);
        }
        if (resultCode == 21) {
            refreshTab(ME_POSITION, resultCode);
        }

    }

    /**
     * Turns the launch "position" extra, a tab id, into a page index; if it is 0 or matches no
     * tab, it uses 0 when Home is the first tab and the last index otherwise. Example: position 2
     * (Found) gives index 1 with the current tab order.
     */
    private int currentItem() {
        if (position != 0) {
            for (int i = 0; i < tabVoList.size(); i++) {
                if (tabVoList.get(i).id == position)
                    return i;
            }
        }
        return tabVoList.get(0).id == HOME_POSITION ? 0 : tabVoList.size() - 1;
    }


    /**
     * Tab ids rather than page indices: initTab orders the tabs Home, Found, IM, News, Me, so
     * FOUND_POSITION 2 sits at index 1 and IM_POSITION 1 at index 2.
     */
    private final int HOME_POSITION = 0;
    private final int IM_POSITION = 1;
    private final int FOUND_POSITION = 2;
    private final int NEWS_POSITION = 3;
    private final int ME_POSITION = 4;
    private void initTab() {
        // App home mode 3 turns off WrapperActivity's invalid-click flag before the tabs are
        // built.
        if (WrapperApplication.getConfigs().app_home_mode == 3)
            WrapperActivity.setInvalidClick(false);

        //xxx 自定义tab这里实例化好数据，如果底部菜单有调整，直接修改这里即可
        tabVoList.add(new TabVo(HOME_POSITION, R.drawable.selector_tab_home, getString(R.string.s_home), HomeFragment.newInstance()));
        tabVoList.add(new TabVo(FOUND_POSITION, R.drawable.selector_tab_found, "任务", FoundFragment.newInstance()));  //发现改成任务
        tabVoList.add(new TabVo(IM_POSITION, R.drawable.selector_tab_book, "发布", ImFragment.newInstance()));  //消息 改成发布
        tabVoList.add(new TabVo(NEWS_POSITION, R.drawable.selector_tab_news, getString(R.string.s_news), MessageFragmentV3.newInstance()));
        tabVoList.add(new TabVo(ME_POSITION, R.drawable.selector_tab_me, getString(R.string.s_me), MeFragment.newInstance()));

        // Each fragment and its tab item are added in the same loop, which keeps list, tabVoList
        // and the tab bar in the same order.
        list = new ArrayList<>();
        for (int i = 0; i < tabVoList.size(); i++) {
            TabVo tabVo = tabVoList.get(i);
            list.add(tabVo.fragment);

            NormalTabItem tabItem = new NormalTabItem(mActivity).init(tabVo.id, tabVo.img, tabVo.name);
            mTabBar.addItem(tabItem);
        }
        adapter = new TabAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(adapter);
        // Keeping every page offscreen keeps all fragments alive, so refreshTab can reach any of
        // them.
        mViewPager.setOffscreenPageLimit(list.size());


        int currentItem = currentItem();
        // The page index from currentItem is compared with the values 1 and 3; when it matches and
        // no user is logged in, login opens and page 0 is selected instead.
        if (currentItem == IM_POSITION || currentItem == NEWS_POSITION) {
            if (!WrapperApplication.isLoggedIn()) {
                startActivity(LoginActivity.getIntent(mActivity));
                currentItem = 0;
                mViewPager.setCurrentItem(currentItem);
                mTabBar.setCurrentItem(currentItem);
            } else {
                mViewPager.setCurrentItem(currentItem);
                mTabBar.setCurrentItem(currentItem);
            }
        } else {
            mViewPager.setCurrentItem(currentItem);
            mTabBar.setCurrentItem(currentItem);
        }

        //xxx tabbar切换事件监听
        mTabBar.setOnTabSelectedListener(new TabBar.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position, int preposition) {
                // Page switches are ignored until the pager has its adapter.
                if (mViewPager != null && mViewPager.getAdapter() != null)
                    onTabClick(position, preposition);
            }

            @Override
            public void onTabUnselected(int position) {
            }

            //xxx 下面判断需要什么功能,每个tab选中触发方法
            @Override
            public boolean onInterceptTabSelect(int position, int prePosition) {
                // Returning true blocks the switch. getTaber turns the page index into a tab id:
                // News needs a login, Found shows a toast for 0 platforms and opens the single
                // platform's web page for 1 platform, IM is blocked every time, and the other tabs
                // pass.
                switch (getTaber(position)) {
                    case NEWS_POSITION:
                        //未登录去登录
                        if (!WrapperApplication.isLoggedIn()) {
                            startActivity(LoginActivity.getIntent(mActivity));
                            return true;
                        }
                        break;
                    case FOUND_POSITION:
                        //判断有多少个平台
                        int platform_count = configsVo.platform_count;
                        if (platform_count == 0) {
                            showToast("未找到配置的平台");
                            return true;//true：拦截
                        } else if (platform_count == 1) {
                            PlatformBaseVo platformBaseVo = configsVo.platform_data;
                            WebParameterVo webParameterVo = new WebParameterVo();
                            // The chained assignment gives id and platform_num the same platform
                            // number.
                            webParameterVo.id = webParameterVo.platform_num = platformBaseVo.platform_num;
                            webParameterVo.title = platformBaseVo.platform_name;
                            webParameterVo.loadUrl = platformBaseVo.platform_web_url;
                            webParameterVo.imgUrl = platformBaseVo.platform_picture;
                            startActivity(WebViewActivity.getIntent(mActivity, webParameterVo, 2));//原生app支持的便捷入口
                            return true;//true：拦截
                        }
                        break;
                    case IM_POSITION:
                        return true;
                }
                return false;
            }

            @Override
            public void onTabReselected(int position) {

            }
        });
    }

    /**
     * Holds the uptime of the last two back presses, oldest first.
     */
    private long times[] = new long[2];

    @Override
    public void onBackPressedSupport() {
        /**复制数组.*/
        System.arraycopy(times, 1, times, 0, times.length - 1);
        /**记录时间.*/
        times[times.length - 1] = SystemClock.uptimeMillis();
        // The app exits only when the previous press is within 1500 ms. Example: presses at 10,000
        // and 11,200 leave 10,000 > 9,700, so it exits; presses at 10,000 and 12,000 only show the
        // toast.
        if (times[0] > (SystemClock.uptimeMillis() - 1500)) {
            super.onBackPressedSupport();
        } else {
            showToast(getString(R.string.s_exit_application));
        }
    }

    @Override
    public void onDestroy() {
        // Home receives result code 22 before the receiver is unregistered and the activity is
        // torn down.
        refreshTab(HOME_POSITION, 22);
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    private void onTabClick(int position, int preposition) {
        mViewPager.setCurrentItem(position);
        mTabBar.setCurrentItem(position);
    }

    /**
     * Page index to tab id; an index outside tabVoList throws IndexOutOfBoundsException.
     */
    private int getTaber(int position) {
        return tabVoList.get(position).id;
    }

    /**
     * Tab id to page index, or -1 when no tab has that id.
     */
    private int getIsShow(int position) {
        for (int i = 0; i < tabVoList.size(); i++) {
            if (tabVoList.get(i).id == position)
                return i;
        }
        return -1;
    }

    /**
     * Delivers a result by calling the fragment's onActivityResult with request code 0; a tab id
     * that is not shown is ignored.
     */
    private void refreshTab(int position, int resultCode) {
        int isShow = getIsShow(position);
        if (isShow > -1) {
            list.get(isShow).onActivityResult(0, resultCode, null);
        }
    }


    private void refreshTab(int position, int resultCode, Intent data) {
        int isShow = getIsShow(position);
        if (isShow > -1) {
            list.get(isShow).onActivityResult(0, resultCode, data);
        }
    }

    /**
     * Coming back from the background makes the Found and News tabs reload with code 1.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (list != null && list.size() != 0) {
            refreshTab(FOUND_POSITION, 1);
            refreshTab(NEWS_POSITION, 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * All three factories clear the task, so the new main screen replaces every activity below it.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, MainActivityV3.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * The position extra is a tab id, which currentItem turns into a page index.
     */
    public static Intent getIntentV2(Context context, int position) {
        Intent intent = new Intent(context, MainActivityV3.class).putExtra("position", position);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static Intent getIntent(Context context, int type) {
        Intent intent = new Intent(context, MainActivityV3.class).putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Subscribe
    public void onImEvent(ImEvent event){
        // Type 16 refreshes a group's avatars, 11 sets the unread badge on tab item 3, 6 shows the
        // stored new-friend count on tab item 1, and 3 starts the logout device-token update.
        if (event.type == 16) {
            getGroupFriendList(event.groupId);
        } else if (event.type == 11) {
            mTabBar.getItem(3).setMessage(event.count);
        } else if (event.type == 6){
            int new_friend_number = WrapperApplication.getMmkv().decodeInt("new_friend_number", 0);
            mTabBar.getItem(1).setMessage(new_friend_number);
        } else if (event.type == 3)
            setDeviceToken();
    }

    @Subscribe
    public void onImGroupEvent(ImGroupEvent imGroupEvent) {
        // Group states 1 and 2 cache the group's id and name when it is not cached yet, then
        // refresh its member avatars.
        switch (imGroupEvent.imGroup_state) {
            case 2:
            case 1:
                if (!GroupCacheUtils.isGroupSaved(imGroupEvent.groupID)) {
                    GroupInfoVo groupInfoVo = new GroupInfoVo();
                    groupInfoVo.groupId = imGroupEvent.groupID;
                    groupInfoVo.groupName = imGroupEvent.groupName;
                    GroupCacheUtils.saveGroup(groupInfoVo);
                }
                getGroupFriendList(imGroupEvent.groupID);
                break;
            case ImGroupEventImi.SCAN_QR_SUCCESS:
                identifyQr(imGroupEvent.qr_data);
                break;
            default:
                break;
        }
    }

    /**
     * The scan text must be JSON for QrVo with the same app_label as the current configs; only
     * type 1 leads to a friend lookup. Any exception during parsing or matching, such as a null
     * label, shows the not-supported toast.
     */
    private void identifyQr(String data) {
        try {
            QrVo qrVo = new Gson().fromJson(data, QrVo.class);
            if (qrVo.app_label.equals(configsVo.app_label)) {
                long timeNow = System.currentTimeMillis() / 1000;
                if (qrVo.type == 1){
                    // 添加好友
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

    /**
     * Opens a one-to-one chat (type 1) when chat_id is already a friend; otherwise it opens the
     * add-friend screen for that id. Failures show nothing to the user.
     */
    public void getFriendList(String chat_id) {
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int i, String s) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                String ToastStr= "getFriendList setSelfInfo err code = " + i + ", desc = " + s;
            }

            @Override
            public void onSuccess(List<TIMFriend> friendList) {

                for (TIMFriend timFriend : friendList) {
                    TIMUserProfile timUserProfile = timFriend.getTimUserProfile();
                    String identifier = timUserProfile.getIdentifier();
                    if (timUserProfile.getIdentifier().equals(chat_id)) {
                        ChatInfo info = new ChatInfo();
                        info.setType(1);
                        info.setId(timUserProfile.getIdentifier());
                        info.setChatName(timUserProfile.getNickName());
                        startActivity(ChatActivity.getIntent(mActivity, info, 1));
                        return;
                    }
                }
                startActivity(AddFriendActivity.getIntent(mActivity, 0, chat_id));
            }
        });
    }

    /**
     * 获取群列表
     */
    private void getJoinedGroupList() {

        WrapperApplication.getImManager();
        // Every joined group is cached by id and name, then each one gets a member-avatar request.
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {

                String msg = "获取群组成功" + v2TIMGroupInfos.size();
                List<GroupInfoVo> groupInfoVos = new ArrayList<>();
                for (int i = 0; i < v2TIMGroupInfos.size(); i++) {

                    GroupInfoVo groupInfoVo = new GroupInfoVo();
                    groupInfoVo.groupId = v2TIMGroupInfos.get(i).getGroupID();
                    groupInfoVo.groupName = v2TIMGroupInfos.get(i).getGroupName();
                    groupInfoVos.add(groupInfoVo);
                    GroupCacheUtils.saveGroup(groupInfoVo);
                }
                for (int i = 0; i < groupInfoVos.size(); i++) {
                    getGroupFriendList(groupInfoVos.get(i).groupId);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                String msg = "获取群组失败" + errorCode + errorMsg;
            }
        });
    }

    /**
     * Reached through joinGroup's success callback: it opens the group chat (type 2) with the
     * first result, caches the group when missing and refreshes its avatars.
     */
    private void getGroupDetails(String groupId) {
        List<String> groupList = new ArrayList<>();
        groupList.add(groupId);
        WrapperApplication.getImManager();
        V2TIMManager.getGroupManager().getGroupsInfo(groupList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                if (v2TIMGroupInfoResults.size() != 0) {
                    V2TIMGroupInfo groupInfo = v2TIMGroupInfoResults.get(0).getGroupInfo();
                    ChatInfo info = new ChatInfo();
                    info.setType(2);
                    info.setChatName(groupInfo.getGroupName());
                    info.setId(groupId);
                    startActivity(ChatActivity.getIntent(mActivity, info, 0));
                    if (!GroupCacheUtils.isGroupSaved(groupId)){
                        GroupInfoVo groupInfoVo = new GroupInfoVo();
                        groupInfoVo.groupId = groupInfo.getGroupID();
                        groupInfoVo.groupName = groupInfo.getGroupName();
                        GroupCacheUtils.saveGroup(groupInfoVo);
                    }

                    getGroupFriendList(groupId);
                }
            }

            @Override
            public void onError(int i, String s) {
                //失败回调，參数为错误码以及错误描述
                String msg = "获取群资料失败" + i + s;
            }
        });
    }

    private void getGroupFriendList(String groupId) {
        WrapperApplication.getImManager();
        // Asks for the first page of members (next sequence 0); only that page feeds the avatar
        // list.
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos = v2TIMGroupMemberInfoResult.getMemberInfoList();


                // 最多取9个成员头像
                List<String> faceUrls = new ArrayList<>();
                // At most nine avatar URLs are kept: 12 members give 9 URLs, 4 members give 4.
                int len = v2TIMGroupMemberFullInfos.size() > 9 ? 9 : v2TIMGroupMemberFullInfos.size();
                for (int i = 0; i < len; i++) {
                    faceUrls.add(v2TIMGroupMemberFullInfos.get(i).getFaceUrl());
                }
                GroupCacheUtils.saveGroupFaceUrls(groupId, faceUrls);
            }

            @Override
            public void onError(int i, String s) {
                String msg = "获取群成员失败" + i + s;
            }
        });
    }

    private void joinGroup(String groupId) {
        // Sends the join request with a fixed message; on success getGroupDetails opens the
        // group's chat.
        WrapperApplication.getImManager().joinGroup(groupId, "是我", new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                String msg = "加群失败" + i + s;
            }

            @Override
            public void onSuccess() {
                getGroupDetails(groupId);
            }
        });
    }

    /**
     * 退出登录，把之前的推送服务也关闭
     */
    private void setDeviceToken() {

        // Sends an empty um_token along with the user id and system "android"; the reply triggers
        // the logout steps in showContentView.
        presenter.postData("api/common/update_um_token.html", new RequestParamsBuilder().getParams(),
                new RequestParams().putUserId().putParam("system", "android").putParam("um_token", "").buildParams(), BaseVo.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 17 goes to the IM tab and code 18 to the News tab; other codes stop at the base
        // class.
        if (list != null) {
            if (requestCode == 17) {
                onRequestPermissionsResult(IM_POSITION, requestCode, permissions, grantResults);
            } else if (requestCode == 18) {
                onRequestPermissionsResult(NEWS_POSITION, requestCode, permissions, grantResults);//刷新消息
            }
        }
    }

    @Override
    public void netContent(boolean is_network_connected) {
        // Each change to a connected state reruns the token-then-configs chain.
        if (is_network_connected){
            getToken();
        }
    }

    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // Returns false when there is no active network, so loadData skips the token request.
        return networkInfo != null && networkInfo.isAvailable();
    }

    /**
     * Forwards a permission result to the fragment whose tab id matches, ignoring ids that are not
     * shown.
     */
    private void onRequestPermissionsResult(int position, int requestCode, String[] permissions, int[] grantResults) {
        int isShow = getIsShow(position);
        if (isShow > -1) {
            list.get(isShow).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Tapping the phase-plan view fetches the video-post config, and showContentView decides what
     * happens next.
     */
    @OnClick(R.id.ll_phase_plan)
    public void onViewClicked() {
        getVideoData();
    }
}
