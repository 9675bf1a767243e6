/*
 * Plays a vertically paged feed of live streams in which each RecyclerView page is one room and
 * PagerSnapHelper snaps to a single item. When scrolling settles, playLive moves one shared video
 * view and player into the snapped item, rebinds that item's views, and requests the room's
 * details. setLiveDetail then decides whether to keep playing from the room's status and joins the
 * room's IM group. Every server call goes through presenter.postData, and every reply comes back
 * to showContentView, which dispatches on the URL. Guests first fetch a temporary IM user before
 * the list loads. A watch-time ring counts 20 ms ticks into MMKV, and envelope picks which
 * unfinished reward tier the ring tracks.
 */
package com.zallenex.zallenex.module.live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.czp.library.ArcProgress;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.easyder.wrapper.base.view.WrapperActivity;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.easyder.wrapper.vo.VpRewardVo;
import com.google.gson.Gson;
import com.zallenex.zallenex.LoginActivity;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.dialog.RealNameAuthenticationDialog;
import com.zallenex.zallenex.module.im.vo.FriendVo;
import com.zallenex.zallenex.module.live.adapter.LookLiveAdapter;
import com.zallenex.zallenex.module.live.adapter.OnLineFriendAdapter;
import com.zallenex.zallenex.module.live.ui.GiftDialog;
import com.zallenex.zallenex.module.live.ui.LiveShareDialog;
import com.zallenex.zallenex.module.live.ui.LiveUserDetailsDialog;
import com.zallenex.zallenex.module.live.ui.OnLineDialog;
import com.zallenex.zallenex.module.live.ui.RechargeDialog;
import com.zallenex.zallenex.module.live.vo.BalanceGiftVo;
import com.zallenex.zallenex.module.live.vo.GiftVo;
import com.zallenex.zallenex.module.live.vo.GiveLikeVo;
import com.zallenex.zallenex.module.live.vo.LiveCustomMessageVo;
import com.zallenex.zallenex.module.live.vo.LiveDetailVo;
import com.zallenex.zallenex.module.live.vo.MessageVo;
import com.zallenex.zallenex.module.live.vo.PlayInfoListVo;
import com.zallenex.zallenex.module.live.vo.ReplyLiveVo;
import com.zallenex.zallenex.module.live.vo.ShareLiveRoomVo;
import com.zallenex.zallenex.module.live.vo.TempUserVo;
import com.zallenex.zallenex.module.me.vo.FocusUserVo;
import com.zallenex.zallenex.module.webview.ui.WebViewActivity;
import com.zallenex.zallenex.videoplayer.activity.TaskCenterActivity;
import com.zallenex.zallenex.videoplayer.event.LoginSuccessEvent;
import com.zallenex.zallenex.videoplayer.vo.RewardVo;
import com.zallenex.zallenex.videoplayer.vo.SeeRewardVo;
import com.zallenex.zallenex.widget.ChristmasView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.base.BarrageEvent;
import com.tencent.qcloud.tim.uikit.base.ImGroupEvent;
import com.tencent.qcloud.tim.uikit.base.ImGroupEventImi;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import lib.core.base.util.MoneyFormatter;
import app.image.ResourceUtils;
import ui.callback.HolderHelper;
import ui.view.BaseDialog;
import lib.wrapper.core.ui.helper.DialogViewHelper;
import app.bridge.ActivityLauncher;
import app.main.common.event.gift.GiftEvent;
import app.live.listener.LiveCallback;
import app.live.barrage.BarrageAdapter2;
import app.video.VideoConfig;
import app.video.keyboard.SoftKeyboardStateHelper;
import app.util.DateUtils;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import app.util.ThemeIcons;
import app.widget.progress.ArcCenterDraw;
import com.gyf.immersionbar.ImmersionBar;
import ui.screen.adapt.common.utils.ScreenUtils;

import me.winds.widget.autolayout.AutoFrameLayout;
import me.winds.widget.cluster.refresh.NestedRefreshLayout;
import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 观看直播
 */
public class LookLiveActivity extends WrapperMvpActivity<CommonPresenter> implements
        NestedRefreshLayout.OnRefreshListener, GiftDialog.GiftInterface, LiveCallback {

    /**
     * Ring that shows progress toward the next watch-time reward; returnRedType sets its centre
     * icon and colours, and envelope and the timer set its max and progress.
     */
    @BindView(R.id.myProgress_live)
    public ArcProgress arcProgress;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ll_right)
    public LinearLayout llRight;
    /**
     * Drawer root whose right-hand drawer holds MoreLiveFragment; openMoreDrawer, selLive, onClick
     * and back handling open and close it.
     */
    @BindView(R.id.rl_look_live)
    public DrawerLayout rlLookLive;
    @BindView(R.id.fl_look_live)
    public AutoFrameLayout flLookLive;
    @BindView(R.id.rl_reward_pro_live)
    public RelativeLayout rlRewardPro;
    /**
     * Compared with the "type" extra inside the logged-in branch of the item child click handler;
     * the same type value is also passed to LookLiveAdapter.
     */
    public static final int TYPE_USER_HOME = 1;

    private BaseDialog inputCommentDialog;
    /**
     * Item view that currently hosts videoView. The scroll listener compares the snapped view with
     * it so that a drag which settles back on the same page does not restart the stream.
     */
    private View playView;
    private LinearLayoutManager linearLayoutManager;
    private PagerSnapHelper pagerSnapHelper;
    private LookLiveAdapter adapter;
    private LinearLayout llInLive;
    private RelativeLayout rlLiveStatus;
    private TextView tvInLive;
    private TextView tvLiveStatus;
    /**
     * A new instance is created by every playLive and added into the playing item's gift area;
     * custom "send_gift" IM messages are forwarded to it.
     */
    private GiftShowFragment giftShowFragment;
    private LinearLayout llGiveLikeStars;
    private LinearLayout llLookLive;
    private TextView tvLikNumber;
    private ChristmasView christMasView;
    /**
     * Barrage list of the playing item; it and barrageAdapter are re-read from the item's holder
     * on each playLive.
     */
    private ListView barrageRecyclerView;
    private BarrageAdapter2 barrageAdapter;

    /**
     * One video view and one player serve all pages; playLive detaches the view from the old item
     * and attaches it to the new one instead of creating players per item.
     */
    private TXCloudVideoView videoView;
    private TXLivePlayer mLivePlayer;
    /**
     * Room id from the launching intent; getData sends it with every play-list request.
     */
    private int live_id;
    private UserInfoVo memberVo;
    /**
     * Paging state for the play list: page counts from 1, max_rid is the cursor echoed back by the
     * server, and has_more_data == 1 allows loading another page.
     */
    private int page = 1;
    private String max_rid;
    private int has_more_data = 1;
    /**
     * Adapter index of the item being played, or -1 before the first playLive. Most handlers call
     * adapter.getItem(position) directly, so they rely on playLive having run first.
     */
    private int position = -1;
    private int type;
    /**
     * Timestamps of the last two item taps, used by the item click listener to detect a double tap
     * within 400 ms.
     */
    private long time1;
    private long time2;
    /**
     * Set by the shareLiveRoom callback and sent by getShareReward on the next onResume, then set
     * to null so one share produces one request.
     */
    public ArrayMap<String, Serializable> ShareParams;
    /**
     * IM group of the current room, recorded by joinGroup and used by sendMeg, quitGroup,
     * getGroupFriendList and the online dialog.
     */
    private String groupId;
    private EditText etInputComments;
    private String replyContent;
    /**
     * Reward configuration from get_reward; its live_see_reward_list tiers drive envelope,
     * getRewards and the ring click handler.
     */
    private RewardVo rewardVo;
    private GiftDialog giftDialog;
    private RechargeDialog rechargeDialog;
    private LiveUserDetailsDialog liveUserDetailsDialog;
    private OnLineDialog onLineDialog;
    private MoreLiveFragment moreLiveFragment;

    /**
     * Temporary IM account fetched for guests; onDestroy checks its tip to decide whether to log
     * that account out.
     */
    private TempUserVo tempUserVo;
    private LinearLayout showGiftItem;
    /**
     * View holder of the playing item. Set by playLive, it is the source for most per-item views
     * used by IM callbacks, detail replies and dialogs.
     */
    private BaseRecyclerHolder baseRecyclerHolder;
    private LinearLayout llInputCommentsEt;
    /**
     * Display height in pixels, read once in initView and used by the touch interceptor to place
     * its protected band relative to the bottom of the screen.
     */
    private int height;

    /**
     * Intent without extras, so live_id and type fall back to 0 and selPosition to its field
     * default of 0.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, LookLiveActivity.class);
    }

    /**
     * Intent that opens the feed positioned around a given room; type is also used by
     * LookLiveAdapter and the more-live click.
     */
    public static Intent getIntent(Context context, int live_id, int type) {
        return new Intent(context, LookLiveActivity.class).putExtra("live_id", live_id).putExtra("type", type);
    }

    // 消息监听
    private ImSimpleMsgListener v2TIMSimpleMsg;

    @Override
    public int getViewLayout() {
        return R.layout.activity_look_live;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // Full display height, taken before any layout exists because the touch interceptor
        // measures its band from this value.
        height = getWindowManager().getDefaultDisplay().getHeight();
        WrapperActivity.setInvalidClick(false);
        live_id = getIntent().getIntExtra("live_id", 0);
        type = getIntent().getIntExtra("type", 0);
        // Index to scroll to after the first page arrives. The field initializer has already set
        // it to 0, so that value is the default when the extra is absent.
        selPosition = getIntent().getIntExtra("selPosition", selPosition);
        // A single heart-animation view; playLive moves it from the old item's star container into
        // the new one.
        christMasView = new ChristmasView(mActivity);
        llRight.setBackgroundColor(ResourceUtils.getColor(R.color.textSuper));
        mNestedRefreshLayout.setBackgroundColor(ResourceUtils.getColor(R.color.textSuper));

        // Keeps the display on for as long as this window is shown, so playback is not interrupted
        // by screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false).init();

        // Attaches the snap helper only once; attaching a second helper to the same RecyclerView
        // is not allowed.
        if (pagerSnapHelper == null) {
            pagerSnapHelper = new PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView(mRecyclerView);
        }
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter = new LookLiveAdapter(type);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // Starts a switch only when scrolling has fully stopped and the snapped page differs from
        // playView, so intermediate scroll states never restart the player.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && pagerSnapHelper.findSnapView(linearLayoutManager) != playView) {
                    playLive();
                }
            }
        });
        // Registers the child views whose clicks reach the listener below; a view id missing from
        // this list never triggers its case.
        adapter.addChildClickViewIds(R.id.tv_focus_on
                , R.id.iv_host_head
                , R.id.tv_comments
                , R.id.tv_countdown
                , R.id.tv_bai
                , R.id.ll_more_live
                , R.id.rl_lik_number
                , R.id.vp_ll_link
                , R.id.tv_audience
                , R.id.tv_share);
        // The first switch handles actions that need no login (host avatar, more drawer, audience
        // list, back) and returns. Every other child click requires both an IM signature and a
        // login, otherwise the login screen opens.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapters, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_host_head:
                        openLiveUserDetailsDialog(adapter.getItem(position).user_id, true);
                        return;
                    case R.id.ll_more_live:
                        openMoreDrawer();
                        return;
                    case R.id.tv_audience:
                        if (adapter.getItem(position).live_end) {
                            showToast(getString(R.string.s_live_over));
                            return;
                        }
                        onlineDialog(adapter.getItem(position).live_id, adapter.getItem(position).open_gift);
                        return;
                    case R.id.tv_bai:
                        finish();
                        return;
                }
                if (WrapperApplication.hasImUserSig()
                        && WrapperApplication.isLoggedIn()) {
                    // Once a room is marked ended, all logged-in actions stop with a toast instead
                    // of acting on it.
                    if (adapter.getItem(position).live_end) {
                        showToast(getString(R.string.s_live_over));
                        return;
                    }
                    switch (view.getId()) {
                        case R.id.tv_focus_on:
                            attention(adapter.getItem(position).user_id);
                            break;
                        case R.id.tv_share:
                            showShareDialog(adapter.getItem(position));
                            break;
                        case R.id.iv_host_head:
                            openLiveUserDetailsDialog(adapter.getItem(position).user_id, true);
                            break;
                        case R.id.tv_comments:
                            openComments();
                            break;
                        case R.id.tv_countdown:
                            openGiftDialog();
                            break;
                        case R.id.tv_bai:
                            finish();
                            break;
                        case R.id.ll_more_live:
                            if (type != TYPE_USER_HOME) {
                                openMoreDrawer();
                            }
                            break;
                        case R.id.rl_lik_number:
                            christMasView.showHeart();
                            giveLike(adapter.getItem(position).live_id);
                            break;
                        case R.id.vp_ll_link:
                            // Opens the room's promotion link in the in-app web view, titled with
                            // extend_title.
                            WebParameterVo webParameterVo = new WebParameterVo();
                            webParameterVo.title = adapter.getItem(position).extend_title;
                            webParameterVo.loadUrl = adapter.getItem(position).extend_url;
                            WebViewActivity.startIntent(mActivity, webParameterVo);
                            break;
                        case R.id.tv_audience:
                            if (adapter.getItem(position).live_end) {
                                showToast(getString(R.string.s_live_over));
                            } else {
                                onlineDialog(adapter.getItem(position).live_id, adapter.getItem(position).open_gift);
                            }
                            break;
                    }

                } else {
                    startActivity(LoginActivity.getIntent(mActivity));
                    return;
                }
            }
        });

        // A tap on the item body sends a like. Two taps within 400 ms also show the heart: taps at
        // 1000 ms and 1300 ms give 300 < 400, so the second tap shows it, and both taps still send
        // giveLike.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapters, @NonNull View view, int position) {
                if (!WrapperApplication.hasImUserSig()
                        && !WrapperApplication.isLoggedIn()) {
                    return;
                }
                if (adapter.getItem(position).live_end) {
                    showToast(getString(R.string.s_live_over));
                    return;
                }
                time2 = System.currentTimeMillis();
                if ((time2 - time1) < 400) {
                    christMasView.showHeart();
                }
                time1 = time2;
                giveLike(adapter.getItem(position).live_id);
            }
        });

        // Stops the RecyclerView from taking over gestures that start inside a band from
        // scaleWidth(20) to scaleWidth(570) horizontally and between scaleHeight(405) and
        // scaleHeight(105) above the bottom of the screen. The disallow request travels up to the
        // RecyclerView, so drags there scroll the inner list instead of paging.
        mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e != null) {
                    View viewGroup = rv.findChildViewUnder(e.getX(), e.getY());
                    int trigger_radius = (int) e.getX();
                    int trigger_radius_y = (int) e.getY();
                    if (trigger_radius >= ScreenUtils.scaleWidth(20)
                            && trigger_radius <= ScreenUtils.scaleWidth(570)
                            && trigger_radius_y < height - ScreenUtils.scaleHeight(105)
                            && trigger_radius_y > height - ScreenUtils.scaleHeight(405)) {
                        ((ViewGroup) viewGroup).requestDisallowInterceptTouchEvent(true);
                    }
                }
                // Never claims the gesture itself; the interceptor only sets the disallow flag.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        // 添加消息监听回调
        try {
            // Registers the group message listener with the IM manager; onDestroy removes the same
            // instance.
            v2TIMSimpleMsg = new ImSimpleMsgListener();
            if (v2TIMSimpleMsg != null) {
                WrapperApplication.getImManager().addSimpleMsgListener(v2TIMSimpleMsg);
            }
        } catch (Exception e) {

        }
        // When the soft keyboard closes, the comment dialog is dismissed and its input row hidden.
        // That dialog cannot be closed by touching outside it, so this is how it goes away.
        new SoftKeyboardStateHelper(rlLookLive).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            }

            @Override
            public void onSoftKeyboardClosed() {
                if (inputCommentDialog != null) {
                    inputCommentDialog.dismiss();
                }
                if (llInputCommentsEt != null) {
                    llInputCommentsEt.setVisibility(View.GONE);
                }

            }
        });

        // The player renders into videoView; later calls only move that view between items and
        // restart the player with a new URL.
        videoView = new TXCloudVideoView(mActivity);
        mLivePlayer = new TXLivePlayer(mActivity);
        mLivePlayer.setPlayerView(videoView);
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                // Event 2004 hides the item's placeholder image, marks the room as live and
                // requests reward data. Events -2301, 2006 and 2007 request fresh room details so
                // that setLiveDetail decides from the server status whether to restart play or
                // show the ended state.
                if (event == 2004) {
                    baseRecyclerHolder.getView(R.id.iv_default_live).setVisibility(View.GONE);
                    adapter.getItem(position).live_end = false;
                    getReward();
                } else if (event == -2301 || event == 2006 || event == 2007) {
                    getLiveDetail(adapter.getItem(position).live_id);
                }
            }

            @Override
            public void onNetStatus(Bundle status) {
            }
        });

        // Starts in the "no active tier" state, so the ring shows the white icon with max 0 until
        // reward data arrives.
        isEnd = true;
        returnRedType();
    }

    private int selPosition = 0;
    /**
     * Key-value store holding "THIS_LOOK_live_TIME", the accumulated watch time in milliseconds
     * used to decide reward tiers.
     */
    private MMKV mmkv = VideoConfig.getDefaultStore();
    /**
     * Index of the tier last sent for claiming; showContentView marks it finished when the claim
     * reply arrives.
     */
    private int onclickPosition = 0;
    private Timer timer;
    private boolean isContinue = true;
    /**
     * Tick count of the tracked tier; one tick is 20 ms, so a 30 s tier gives 30000 / 20 = 1500.
     */
    private int maxProgress = 200;
    private int progress;
    /**
     * Index of the tier the ring is tracking, or -1 when every unfinished tier's time has already
     * been reached.
     */
    private int thisNumber = 0;
    private boolean isStartTask = true;
    private boolean isEnd = true;

    /**
     * Runs a 20 ms timer that, on the UI thread, adds one tick to progress and 20 ms to the stored
     * watch time. When progress reaches maxProgress, it stops and calls envelope to move to the
     * next tier. Example: maxProgress 1500 completes after about 30 s.
     */
    public void start() {
        stop();//断掉上次的任务
        timer = new Timer();//开启新任务
        // Captures this timer so that a tick already posted to the UI thread by a cancelled timer
        // sees a different or null timer field and does nothing.
        final Timer current = timer;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (timer != current) {
                            return;
                        }
                        try {
                            if (progress < maxProgress) {
                                progress += 1;
                                //存于本地
                                Long timeThis = mmkv.decodeLong("THIS_LOOK_live_TIME", 0L);
                                mmkv.encode("THIS_LOOK_live_TIME", timeThis + 20);
                            } else {
                                stop();
                                envelope();
                            }
                            DateUtils.formatTimestamp(System.currentTimeMillis(), "HH:mm:ss");
                            arcProgress.setProgress(progress);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        };
        timer.schedule(timerTask, 20, 20);//每20毫秒执行一次
    }

    /**
     * Cancels and clears the timer. Clearing the field also makes ticks already queued from it
     * fail the identity check in start. Called by start, onPause, onDestroy and the tick handler.
     */
    public void stop() {
        if (null != timer) {
            timer.cancel();//断掉当前任务
            timer = null;
        }
    }

    /**
     * Icon sets for the ring centre, indexed by index, the number of unfinished tiers already
     * passed; the white set is used while isEnd is true.
     */
    private Integer[] integers = ThemeIcons.ICONS;
    private Integer[] integersV2 = ThemeIcons.ICONS_WHITE;
    private int index = 0;

    /**
     * Redraws the ring for the current state. With no tracked tier it shows the white icon, sets
     * max 0 and calls c(); otherwise it shows the regular icon and calls d with the two colours.
     */
    public void returnRedType() {
        arcProgress.setOnCenterDraw(new ArcCenterDraw(mActivity, isEnd ? integersV2[index] : integers[index]));
        if (isEnd) {
            arcProgress.setMax(0);
            arcProgress.c();
        } else {
            arcProgress.d("#EEB026", "#80000000");
        }
    }

    /**
     * Converts each tier's total_time from seconds to ms, then sums only unfinished tiers until
     * the running end passes the stored watch time. Example: unfinished tiers of 30 s and 60 s
     * with 45000 ms stored: 45000 − 30000 ≥ 0 so index becomes 1; 45000 − 90000 < 0, so tier 1 is
     * tracked with progress (45000 − 30000) / 20 = 750 and maxProgress 60000 / 20 = 3000.
     */
    private void envelope() {
        // Also reached from onResume before the first reward reply has arrived, in which case
        // nothing is drawn or started.
        if (rewardVo == null) {
            return;
        }
        isEnd = true;
        Long timeThis = mmkv.decodeLong("THIS_LOOK_live_TIME", 0L);
        thisNumber = -1;
        index = 0;
        int totalTime = 0;
        for (int i = 0; i < rewardVo.live_see_reward_list.size(); i++) {
            rewardVo.live_see_reward_list.get(i).time = (int) (rewardVo.live_see_reward_list.get(i).total_time * 1000);
            if (rewardVo.live_see_reward_list.get(i).is_finished == 0) {
                totalTime += rewardVo.live_see_reward_list.get(i).time;
                if ((timeThis - totalTime) < 0) {
                    progress = (int) (timeThis - (totalTime - rewardVo.live_see_reward_list.get(i).time));
                    // A negative offset is clamped to 0, and the offset in milliseconds becomes a
                    // count of 20 ms ticks.
                    progress = progress < 0 ? 0 : progress / 20;
                    thisNumber = i;
                    isEnd = false;
                    break;
                }
                index += 1;
            }
        }
        // The timer is only started when some unfinished tier still has time left to watch.
        if (thisNumber != -1) {
            maxProgress = rewardVo.live_see_reward_list.get(thisNumber).time / 20;
            arcProgress.setProgress(progress < 0 ? 0 : progress);
            arcProgress.setMax(maxProgress);
            start();
        }
        // Derived again from thisNumber so that the redraw below matches whether a tier is being
        // tracked.
        isEnd = thisNumber == -1;
        returnRedType();
    }

    /**
     * Guests with neither a login nor an IM signature fetch a temporary user first; everyone else
     * loads the play list directly.
     */
    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        if (!WrapperApplication.isLoggedIn() && !WrapperApplication.hasImUserSig()) {
            getTourists();
        } else {
            getData();
        }
    }

    /**
     * The reply lands in showContentView, which stores tempUserVo and calls setTourists.
     */
    private void getTourists() {
        presenter.postData("api/im/get_temp_user.html",
                new RequestParamsBuilder().getParams(),
                new RequestParams().buildParams(),
                TempUserVo.class);
    }

    /**
     * An empty tip means the temporary account should be used, so IM logs in with it and loginIm
     * loads the list on either outcome. A non-empty tip skips the IM login and loads the list
     * directly.
     */
    private void setTourists() {
        if (TextUtils.isEmpty(tempUserVo.tip)) {
            loginIm(tempUserVo);
        } else {
            getData();
        }
    }

    /**
     * Posts the paging cursor, page number and starting room; the reply goes to
     * setData(PlayInfoListVo).
     */
    private void getData() {
        presenter.postData("api/v160.live/get_play_list.html",
                new RequestParamsBuilder().getParams(),
                new RequestParams()
                        .putParam("max_rid", max_rid)
                        .putParam("page", page)
                        .putParam("live_id", live_id)
                        .buildParams(),
                PlayInfoListVo.class);
    }

    /**
     * Called from onResume after the share flow returns. Clearing ShareParams right after posting
     * means a later resume does not report the same share again.
     */
    private void getShareReward() {
        if (ShareParams != null) {
            presenter.postData("api/v160.live/share_live_room.html",
                    ActivityLauncher.getRequestParams(),
                    ShareParams,
                    ShareLiveRoomVo.class);
            ShareParams = null;
        }
    }

    /**
     * 获取红包
     */
    private void getReward() {
        if (ActivityLauncher.isLoggedIn()) {
            presenter.postData("api/v160.video/get_reward.html",
                    ActivityLauncher.getRequestParams(),
                    null,
                    RewardVo.class);
        } else {
            arcProgress.setOnCenterDraw(new ArcCenterDraw(mActivity, integersV2[0]));
            arcProgress.setMax(0);
            arcProgress.c();
        }
    }

    /**
     * Text of the last custom group message handled; an identical payload arriving again is
     * ignored.
     */
    private String customMessageStr = "";

    /**
     * 关注
     */
    private void attention(String f_user_id) {
        presenter.postData("api/user/attention_user.html",
                new RequestParamsBuilder().getParams(),
                new RequestParams()
                        .putParam("f_user_id", f_user_id)
                        .buildParams(),
                FocusUserVo.class);
    }

    /**
     * 获奖励
     */
    private void getRewards() {
        for (int i = 0; i < rewardVo.live_see_reward_list.size(); i++) {
            if (rewardVo.live_see_reward_list.get(i).is_finished == 0) {
                onclickPosition = i;
                break;
            }
        }
        ArrayMap<String, Serializable> extras = ActivityLauncher.getRequestExtras();
        extras.put("seconds", rewardVo.live_see_reward_list.get(onclickPosition).total_time);
        extras.put("live_id", adapter.getItem(position).live_id);
        presenter.setNeedDialog(true);
        presenter.postData("api/v160.live/post_see_reward.html",
                ActivityLauncher.getRequestParams(),
                extras,
                SeeRewardVo.class);
    }

    /**
     * 点赞
     */
    private void giveLike(String live_id) {
        presenter.setNeedDialog(false);
        presenter.postData("api/v160.live/agree_live_room.html",
                new RequestParamsBuilder().getParams(),
                new RequestParams()
                        .putParam("live_id", live_id)
                        .putParam("m", "agree")
                        .buildParams(),
                GiveLikeVo.class);
    }

    /**
     * 获取主播详情
     */
    private void getLiveDetail(String live_id) {
        presenter.setNeedDialog(false);
        presenter.postData("api/live/get_live_detail_info.html",
                new RequestParamsBuilder().getParams(),
                new RequestParams()
                        .putParam("live_id", live_id)
                        .buildParams(),
                LiveDetailVo.class);
    }

    /**
     * Stores groupId before the request, so sendMeg and quitGroup target this room even if the
     * join fails. Only a successful join refreshes the audience count.
     */
    private void joinGroup(String room_id) {
        groupId = room_id;
        WrapperApplication.getImManager().joinGroup(room_id, "是我", new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                getGroupFriendList();
            }
        });
    }

    /**
     * Leaves the current group. Of all failures, only error code 10009 is reported, with the
     * s_dissolution_group toast.
     */
    private void quitGroup() {
        WrapperApplication.getImManager().quitGroup(groupId, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if (code == 10009) {
                    showToast(getString(R.string.s_dissolution_group));
                }
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Reads the group's member list from the start and converts each member to a FriendVo. Only
     * the list's size is used, written as the audience count on the playing item.
     */
    private void getGroupFriendList() {
        List<String> ids = new ArrayList<>();
        ids.add(groupId);

        WrapperApplication.getImManager();
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, 0L, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                List<V2TIMGroupMemberFullInfo> list1 = v2TIMGroupMemberInfoResult.getMemberInfoList();
                List<FriendVo> friendList = new ArrayList<>();
                FriendVo friend;
                for (int i = 0; i < list1.size(); i++) {
                    V2TIMGroupMemberFullInfo userInfo = list1.get(i);
                    friend = new FriendVo();
                    friend.identifier = userInfo.getUserID();
                    friend.nickName = userInfo.getNickName();
                    friend.faceUrl = userInfo.getFaceUrl();
                    friend.role = userInfo.getRole();
                    friend.JoinTime = userInfo.getJoinTime();
                    friendList.add(friend);
                }
                TextView tvAudience = baseRecyclerHolder.getView(R.id.tv_audience);
                tvAudience.setText(String.format("%1$s", friendList.size()));
            }

            @Override
            public void onError(int code, String desc) {
            }
        });

    }

    private void setOnLine(List<FriendVo> paihangban) {
    }

    /**
     * 监听消息
     */
    public class ImSimpleMsgListener extends V2TIMSimpleMsgListener {
        private ImSimpleMsgListener() {
            super();
        }

        /**
         * 收到群文本消息
         */
        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
            super.onRecvGroupTextMessage(msgID, groupID, sender, text);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Builds a barrage entry from the sender's id and nickname, appends it and
                    // scrolls the list to its last row.
                    MessageVo entity = new MessageVo(groupID, sender.getUserID(), sender.getNickName(), text);
                    if (barrageAdapter != null) {
                        barrageAdapter.add(entity);
                        if (barrageAdapter.getCount() != 0) {
                            barrageRecyclerView.smoothScrollToPosition(barrageAdapter.getCount() - 1);
                        }
                    }
                }
            });
        }

        /**
         * 收到群自定义消息
         */
        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
            // Custom payloads are bytes decoded with the platform default charset and then parsed
            // as JSON into LiveCustomMessageVo.
            String text = new String(customData);
            // Ignores messages until playLive has bound an item.
            if (baseRecyclerHolder == null) {
                return;
            }
            if (customMessageStr.equals(text)) {
                return;
            }
            LiveCustomMessageVo message = new Gson().fromJson(text, LiveCustomMessageVo.class);
            // Drops messages whose live_id is not the room currently playing.
            if (!message.live_id.equals(adapter.getItem(position).live_id)) {
                return;
            }
            // "send_gift" hands the message to the gift fragment through onActivityResult and
            // refreshes the ranking. "update_agree_count" replaces the like count.
            // "update_live_extension_info" copies promotion fields into the item and redraws the
            // link. Other methods change nothing, but their text is still remembered for
            // deduplication.
            switch (message.method) {
                case "send_gift":
                    if (!message.live_id.equals(adapter.getItem(position).live_id)) {
                        return;
                    }
                    giftShowFragment.onActivityResult(0,
                            0,
                            new Intent().putExtra("liveCustomMessageVo", message));
                    setPaiHangBan(message.paihangban);
                    break;
                case "update_agree_count":
                    tvLikNumber.setText(message.agree_count);
                    break;
                case "update_live_extension_info":
                    PlayInfoListVo.ListDTO item = adapter.getItem(position);
                    item.platform_name = message.platform_name;
                    item.platform_num = message.platform_num;
                    item.platform_picture = message.platform_picture;
                    item.extend_title = message.extend_title;
                    item.extend_url = message.extend_url;
                    item.extend_icon = message.extend_icon;
                    setPromote(item);
                    break;
            }
            customMessageStr = text;
        }

        /**
         * 收到 C2C 消息
         */
        @Override
        public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
            super.onRecvC2CCustomMessage(msgID, sender, customData);
        }
    }

    /**
     * 请求结果
     */
    @Override
    public void showContentView(String url, BaseVo baseVo) {
        if (url.contains("api/v160.live/get_play_list.html")) {
            playInfoListVo = (PlayInfoListVo) baseVo;
            setData(playInfoListVo);
        } else if (url.contains("api/live/get_live_detail_info.html")) {
            LiveDetailVo liveDetailVo = (LiveDetailVo) baseVo;
            setLiveDetail(liveDetailVo);
        } else if (url.contains("api/user/attention_user.html")) {
            FocusUserVo focusUserVo = (FocusUserVo) baseVo;
            onFocus(focusUserVo.is_attention_user);
        } else if (url.contains("api/v160.live/agree_live_room.html")) {
            GiveLikeVo giveLikeVo = (GiveLikeVo) baseVo;
            if (giveLikeVo.show_tip == 1) {
                VpRewardVo rewardVo = new VpRewardVo();
                rewardVo.show_tip = giveLikeVo.show_tip;
                rewardVo.icon = giveLikeVo.icon;
                rewardVo.brief = giveLikeVo.brief;
                rewardVo.small = giveLikeVo.small;
                ActivityLauncher.showRewardDialog(getSupportFragmentManager(),
                        rewardVo);
            }
        } else if (url.contains("api/live/send_gift.html")) {
            BalanceGiftVo balanceGiftVo = (BalanceGiftVo) baseVo;
            giftDialog.setBalanceGift(balanceGiftVo.balance_gift);
        } else if (url.contains("api/im/get_temp_user.html")) {
            tempUserVo = (TempUserVo) baseVo;
            setTourists();
        } else if (url.contains("api/v160.video/get_reward.html")) {
            // The ring appears and tracking starts only when live_agree_reward_open is 1;
            // otherwise the reward area is hidden and no timer runs.
            rewardVo = (RewardVo) baseVo;
            if (rewardVo.live_agree_reward_open == 1) {
                rlRewardPro.setVisibility(View.VISIBLE);
                envelope();
            } else {
                rlRewardPro.setVisibility(View.GONE);
            }
        } else if (url.contains("api/v160.live/post_see_reward.html")) {
            SeeRewardVo seeRewardVo = (SeeRewardVo) baseVo;
            showHbDialog(seeRewardVo);
            // Marks the claimed tier finished, subtracts its milliseconds from the stored total,
            // and steps index back by one so returnRedType redraws with the matching icon.
            rewardVo.live_see_reward_list.get(onclickPosition).is_finished = 1;
            mmkv.encode("THIS_LOOK_live_TIME", mmkv.decodeLong("THIS_LOOK_live_TIME", 0L) - rewardVo.live_see_reward_list.get(onclickPosition).time);
            index--;
            returnRedType();
        } else if (url.contains("api/v160.live/reply_live.html")) {
            ReplyLiveVo replyLiveVo = (ReplyLiveVo) baseVo;
            if (replyLiveVo.show_tip == 1) {
                VpRewardVo rewardVo = new VpRewardVo();
                rewardVo.show_tip = replyLiveVo.show_tip;
                rewardVo.icon = replyLiveVo.icon;
                rewardVo.brief = replyLiveVo.brief;
                rewardVo.small = replyLiveVo.small;
                ActivityLauncher.showRewardDialog(getSupportFragmentManager(),
                        rewardVo);
            }
        } else if (url.contains("api/v160.live/share_live_room.html")) {
            ShareLiveRoomVo shareLiveRoomVo = (ShareLiveRoomVo) baseVo;
            if (shareLiveRoomVo.show_tip == 1) {
                VpRewardVo rewardVo = new VpRewardVo();
                rewardVo.show_tip = shareLiveRoomVo.show_tip;
                rewardVo.icon = shareLiveRoomVo.icon;
                rewardVo.brief = shareLiveRoomVo.brief;
                rewardVo.small = shareLiveRoomVo.small;
                ActivityLauncher.showRewardDialog(getSupportFragmentManager(),
                        rewardVo);
            }
        }
    }

    /**
     * Stops the refresh indicator, stores the new cursor and clears the loading flag. The first
     * page replaces the list and posts a scroll to selPosition, then posts playLive one frame
     * later so layout has moved to that item before findSnapView runs. Later pages are appended.
     */
    private void setData(PlayInfoListVo vo) {
        mNestedRefreshLayout.refreshFinish();
        max_rid = vo.max_rid;
        has_more_data = vo.has_more_data;
        loading = false;
        if (page == 1) {
            adapter.setNewInstance(vo.list);
            adapter.setEmptyView(getEmptyView(mRecyclerView, ""));
            if (vo.list.size() == 0) {
                return;
            }
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Falls back to the first item when selPosition is past the end: with 5 items,
                    // selPosition 3 scrolls to 3 and selPosition 7 scrolls to 0.
                    if (vo.list.size() > selPosition) {
                        mRecyclerView.scrollToPosition(selPosition);
                    } else {
                        if (selPosition > vo.list.size() - 1) {
                            mRecyclerView.scrollToPosition(0);
                        } else {
                            mRecyclerView.scrollToPosition(selPosition);
                        }
                    }
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            playLive();
                        }
                    });
                }
            });
        } else {
            adapter.addData(vo.list);
        }
    }

    /**
     * Inflates view_no_live as the empty view, whose back button closes the activity.
     */
    public View getEmptyView(RecyclerView mRecyclerView, String msg) {
        View emptyView = getHelperView(mRecyclerView, R.layout.view_no_live, new HolderHelper() {
            @Override
            public void help(DialogViewHelper helper) {
                helper.getView(R.id.vp_ll_no_login).setBackgroundColor(ResourceUtils.getColor(R.color.textSuper));
                helper.setVisible(R.id.tv_back, true);
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.tv_back){
                            finish();
                        }
                    }
                }, R.id.tv_back);
            }
        });
        return emptyView;
    }

    /**
     * 播放直播
     */
    private void playLive() {
        // With no items there is nothing to snap to or play.
        if (adapter.getData().size() == 0) {
            return;
        }
        // Restores the old item's placeholder and clears its barrage and gift display before the
        // views are rebound to the new item.
        if (position != -1) {
            adapter.clearBarrage(position);
            if (baseRecyclerHolder != null) {
                baseRecyclerHolder.getView(R.id.iv_default_live).setVisibility(View.VISIBLE);
            }
            if (giftShowFragment != null) {
                giftShowFragment.clare();
            }
        }
        View newView = pagerSnapHelper.findSnapView(linearLayoutManager);
        if (newView == null) {
            return;
        }
        position = linearLayoutManager.getPosition(newView);
        // Loads the next page once the user is within the last three items: with 10 items,
        // position 8 > 7 triggers page++ and getData, and loading blocks further requests until
        // setData clears it.
        if (position > adapter.getData().size() - 3
                && !loading && has_more_data == 1) {
            loading = true;
            page++;
            getData();
        }
        // getPosition can return -1 for a view no longer bound to an adapter item.
        if (position < 0) {            //position无效时不播放
            return;
        }
        playView = newView;
        if (llLookLive != null) {
            // The shared views still sit in the previous item's containers and a view can have
            // only one parent, so they must be removed before addView below.
            llLookLive.removeAllViews();
        }
        if (llGiveLikeStars != null) {
            llGiveLikeStars.removeAllViews();
        }
        if (barrageAdapter != null) {
            barrageAdapter.clear();
        }
        baseRecyclerHolder = (BaseRecyclerHolder) mRecyclerView.getChildViewHolder(playView);
        llLookLive = baseRecyclerHolder.getView(R.id.ll_look_live);
        llLookLive.addView(videoView);

        // Stream URL for the item from adapter.getFlv, played as a live FLV stream.
        String playURl = adapter.getFlv(position);

        mLivePlayer.startPlay(playURl, TXLivePlayer.PLAY_TYPE_LIVE_FLV);


        llInLive = baseRecyclerHolder.getView(R.id.ll_in_live);
        tvInLive = baseRecyclerHolder.getView(R.id.tv_in_live);
        rlLiveStatus = baseRecyclerHolder.getView(R.id.rl_live_status);
        tvLiveStatus = baseRecyclerHolder.getView(R.id.tv_live_status);
        rlLiveStatus.setVisibility(View.GONE);
        showGiftItem = baseRecyclerHolder.getView(R.id.ll_show_gift_item);
        showGiftItem.removeAllViews();
        //添加礼物
        giftShowFragment = GiftShowFragment.newInstance();
        FragmentTransaction transactionGiftShow = getSupportFragmentManager().beginTransaction();
        transactionGiftShow.add(showGiftItem.getId(), giftShowFragment);
        transactionGiftShow.commitAllowingStateLoss();

        //添加星星
        llGiveLikeStars = baseRecyclerHolder.getView(R.id.ll_give_like_stars);
        llGiveLikeStars.addView(christMasView);

        tvLikNumber = baseRecyclerHolder.getView(R.id.tv_lik_number);
        barrageRecyclerView = baseRecyclerHolder.getView(R.id.barrageRecyclerView);
        barrageAdapter = (BarrageAdapter2) barrageRecyclerView.getAdapter();
        // The first barrage line carries welcome_info from the last play-list response with an
        // empty user id, so the barrage click handler skips it.
        MessageVo entity0 = new MessageVo("", "", "", playInfoListVo.welcome_info);
        if (barrageAdapter != null) {
            barrageAdapter.clear();
            barrageAdapter.add(entity0);
            if (barrageAdapter.getCount() != 0) {
                barrageRecyclerView.smoothScrollToPosition(barrageAdapter.getCount() - 1);
            }
            barrageRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only entries with a user id open a profile, which excludes the welcome line.
                    if (!TextUtils.isEmpty(barrageAdapter.getItem(position).userID)) {
                        openLiveUserDetailsDialog(barrageAdapter.getItem(position).userID, false);
                    }
                }
            });
        }

        getLiveDetail(adapter.getItem(position).live_id);
    }

    /**
     * 设置主播详情
     */
    private void setLiveDetail(LiveDetailVo vo) {
        // Ignores a reply that arrives before any item has been played.
        if (position < 0) {
            return;
        }
        PlayInfoListVo.ListDTO item = adapter.getItem(position);
        item.platform_name = vo.platform_name;
        item.platform_num = vo.platform_num;
        item.platform_picture = vo.platform_picture;
        item.extend_title = vo.extend_title;
        item.extend_url = vo.extend_url;
        item.extend_icon = vo.extend_icon;
        item.share_url = vo.share_url;
        item.share_title = vo.share_title;
        item.share_desc = vo.share_desc;
        item.share_image = vo.share_image;
        item.platform_name = vo.platform_name;
        item.is_attention = vo.is_attention;
        item.agree_count = vo.agree_count;
        item.open_gift = vo.open_gift;
        item.paihangban = vo.paihangban;
        item.status = vo.status;
        TextView tvFocusOn = baseRecyclerHolder.getView(R.id.tv_focus_on);
        tvLikNumber.setText(item.agree_count);
        tvFocusOn.setVisibility(vo.is_attention == 1 ? View.GONE : View.VISIBLE);
        setPaiHangBan(vo.paihangban);
        setPromote(item);
        if (baseRecyclerHolder != null) {
            baseRecyclerHolder.getView(R.id.tv_countdown).setVisibility(item.open_gift == 1 ? View.VISIBLE : View.GONE);
        }
        if (item.status == 1) {
            rlLiveStatus.setVisibility(View.GONE);
            adapter.getItem(position).live_end = false;
            // Restarting here lets a detail fetch triggered by player events resume a room the
            // server reports as live.
            mLivePlayer.startPlay(adapter.getFlv(position), TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        } else if (item.status == 2) {
            mLivePlayer.stopPlay(true);
            rlLiveStatus.setVisibility(View.VISIBLE);
            tvLiveStatus.setText(getString(R.string.s_has_been_suspended));
            adapter.getItem(position).live_end = true;
        } else if (item.status == 3) {
            rlLiveStatus.setVisibility(View.VISIBLE);
            tvLiveStatus.setText(getString(R.string.s_live_over));
            // Guards the index in case the list changed while the request was pending.
            if (adapter.getData().size() - 1 >= position) {
                adapter.getItem(position).live_end = true;
            }
        }
        joinGroup(item.room_id);

    }

    /**
     * Replaces the ranking list shown in the playing item's monLineRecyclerView; tapping an entry
     * opens that user's details as a non-anchor profile.
     */
    private void setPaiHangBan(List<LiveCustomMessageVo.PaihangbanDTO> paihangban) {
        if (baseRecyclerHolder != null) {
            RecyclerView rvOnMic = baseRecyclerHolder.getView(R.id.monLineRecyclerView);
            if (rvOnMic != null) {
                OnLineFriendAdapter friendAdapter = ((OnLineFriendAdapter) rvOnMic.getAdapter());
                friendAdapter.setNewInstance(paihangban);
                friendAdapter.notifyDataSetChanged();
                friendAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapters, @NonNull View view, int position) {
                        openLiveUserDetailsDialog(friendAdapter.getItem(position).user_id, false);
                    }
                });
            }
        }
    }

    /**
     * Shows the promotion row when URL and title are non-empty and the icon code is non-zero. Icon
     * code 0 hides the row, and codes 1 to 3 choose the links, cheche or dianpu image.
     */
    private void setPromote(PlayInfoListVo.ListDTO listDTO) {
        LinearLayout ll_link = (LinearLayout) baseRecyclerHolder.getView(R.id.vp_ll_link);
        ImageView iv_sv_link = (ImageView) baseRecyclerHolder.getView(R.id.vp_iv_sv_link);
        TextView vp_tv_link_name = (TextView) baseRecyclerHolder.getView(R.id.vp_tv_link_name);
        if (!TextUtils.isEmpty(listDTO.extend_url) && !TextUtils.isEmpty(listDTO.extend_title) && listDTO.extend_icon != 0) {
            ll_link.setVisibility(View.VISIBLE);
            vp_tv_link_name.setText(listDTO.extend_title);

        }
        switch (listDTO.extend_icon) {
            case 0:
                ll_link.setVisibility(View.GONE);
                break;
            case 1:
                iv_sv_link.setImageResource(R.mipmap.links);
                break;
            case 2:
                iv_sv_link.setImageResource(R.mipmap.cheche);
                break;
            case 3:
                iv_sv_link.setImageResource(R.mipmap.dianpu);
                break;
            default:
                break;
        }
        vp_tv_link_name.setText(listDTO.extend_title);
    }

    /**
     * Handles the drawer close button, the reward ring and tv_ssss. The ring's path is: login if
     * needed, the task centre when every tier is finished or none can be claimed yet, the
     * real-name dialog when the configuration requires authentication and the user lacks it, and
     * otherwise getRewards.
     */
    @OnClick({R.id.ll_close_rlght, R.id.rl_reward_pro_live, R.id.tv_ssss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_close_rlght:
                rlLookLive.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.rl_reward_pro_live:
                if (ActivityLauncher.isLoggedIn()) {
                    //去做任务
                    isStartTask = true;
                    if (rewardVo == null) {
                        return;
                    }
                    for (int i = 0; i < rewardVo.live_see_reward_list.size(); i++) {
                        if (rewardVo.live_see_reward_list.get(i).is_finished == 0) {
                            isStartTask = false;
                            break;
                        }
                    }
                    if (isStartTask) {
                        startActivity(TaskCenterActivity.getIntent(mActivity, 1));
                        return;
                    }
                    boolean canGet = false;
                    for (int i = 0; i < rewardVo.live_see_reward_list.size(); i++) {
                        rewardVo.live_see_reward_list.get(i).time = (int) (rewardVo.live_see_reward_list.get(i).total_time * 1000);
                        // A tier is claimable when its own duration is within the stored total:
                        // 25000 ms stored against a 30 s tier gives 30000 > 25000, so the user is
                        // sent to the task centre instead.
                        if (rewardVo.live_see_reward_list.get(i).is_finished == 0 && rewardVo.live_see_reward_list.get(i).time <= mmkv.decodeLong("THIS_LOOK_live_TIME")) {
                            canGet = true;
                            break;
                        }
                    }
                    if (!canGet) {
                        startActivity(TaskCenterActivity.getIntent(mActivity, 1));
                        return;
                    }
                    if (WrapperApplication.getConfigs().system_auth_must == 1) {
                        memberVo = WrapperApplication.getUserInfo();
                        if (memberVo.auth_status != 1) {
                            DialogFragment realNameAuthenDialog = RealNameAuthenticationDialog.newInstance(getString(R.string.s_complete_real_name));
                            realNameAuthenDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
                            realNameAuthenDialog.show(getSupportFragmentManager(), "RewardDialog");
                            return;
                        } else {
                            getRewards();
                        }
                    } else {
                        getRewards();
                    }
                } else {
                    ActivityLauncher.openLogin(mActivity);
                }
                break;
            case R.id.tv_ssss:
                this.isContinue = !this.isContinue;
                break;
        }
    }

    /**
     * Unregisters the message listener, stops and releases the player and view, and leaves the
     * group. The IM session is logged out only for a guest whose temporary account was used, and
     * the reward timer is stopped.
     */
    @Override
    public void onDestroy() {
        WrapperApplication.getImManager().removeSimpleMsgListener(v2TIMSimpleMsg);
        mLivePlayer.stopPlay(true);
        videoView.onDestroy();
        quitGroup();
        if (!WrapperApplication.isLoggedIn() && tempUserVo != null && TextUtils.isEmpty(tempUserVo.tip)) {
            loginOutIm();
        }
        stop();
        super.onDestroy();
    }

    private void loginOutIm() {
        WrapperApplication.getImManager().logout(new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Loads the list after either outcome, so a failed guest login still shows the feed.
     */
    private void loginIm(TempUserVo vo) {
        WrapperApplication.getImManager().login(vo.im_id, vo.usersig, new V2TIMCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                getData();
            }

            @Override
            public void onSuccess() {
                getData();
            }
        });
    }

    /**
     * Stores the new follow state on the item and hides the follow button once following. It then
     * shows ll_focus_on for 5 seconds as a confirmation.
     */
    @Override
    public void onFocus(int is_attention) {
        adapter.getItem(position).is_attention = is_attention;
        TextView tvFocusOn = baseRecyclerHolder.getView(R.id.tv_focus_on);
        tvFocusOn.setVisibility(is_attention == 1 ? View.GONE : View.VISIBLE);
        LinearLayout llFocusOn = baseRecyclerHolder.getView(R.id.ll_focus_on);
        if (is_attention == 1) {
            llFocusOn.setVisibility(View.VISIBLE);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    llFocusOn.setVisibility(View.GONE);
                }
            }, 5000);
        }
    }

    /**
     * 底部弹框
     */
    private void onlineDialog(String live_id, int open_gift) {
        onLineDialog = OnLineDialog.newInstance(live_id, groupId, open_gift, 1);
        onLineDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        onLineDialog.show(getSupportFragmentManager(), "LiveActivity");
    }

    /**
     * 提交评论
     */
    private void openComments() {
        if (WrapperApplication.isLoggedIn()
                && WrapperApplication.hasImUserSig()) {
            inputCommentDialog = new BaseDialog(mActivity) {
                @Override
                public int getLayoutRes() {
                    return R.layout.view_input_live_comments;
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    // Outside touches do not close it; the keyboard-closed listener in initView
                    // dismisses it instead.
                    dialog.setCanceledOnTouchOutside(false);
                    setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                }

                @Override
                public void help(DialogViewHelper helper) {
                    llInputCommentsEt = (LinearLayout) helper.getView(R.id.ll_input_comments_et);
                    llInputCommentsEt.setBackgroundColor(ResourceUtils.getColor(R.color.textSuper));
                    etInputComments = (EditText) helper.getView(R.id.et_input_comments);
                    etInputComments.setHint(getString(R.string.s_commentators));
                    etInputComments.setFocusable(true);
                    etInputComments.setFocusableInTouchMode(true);
                    etInputComments.requestFocus();
                    //延时显示输入框并弹出输入法
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    llInputCommentsEt.setVisibility(View.VISIBLE);
                                }
                            }, 100);
                            InputMethodManager manager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            manager.showSoftInput(etInputComments, 0);
                            initSearch();
                        }
                    }, 200);
                    helper.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_send_code:
                                    replyContent = etInputComments.getText().toString();
                                    etInputComments.setFocusable(false);
                                    etInputComments.setFocusableInTouchMode(false);
                                    etInputComments.clearFocus();
                                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(etInputComments.getWindowToken(), 0);
                                    sendMeg(replyContent);
                                    break;
                            }
                        }
                    }, R.id.tv_send_code);
                }
            };
            inputCommentDialog.show();
        } else {
            startActivity(LoginActivity.getIntent(mActivity));
        }
    }

    /**
     * 打赏礼物
     */
    private void openGiftDialog() {
        giftDialog = GiftDialog.newInstance(this);
        giftDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        giftDialog.show(getSupportFragmentManager(), "LookLiveActivity");
        openDialog(1);
    }

    /**
     * 用户信息
     */
    private void openLiveUserDetailsDialog(String user_id, boolean isAnchor) {
        liveUserDetailsDialog = LiveUserDetailsDialog.newInstance(this, user_id, isAnchor);
        liveUserDetailsDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        liveUserDetailsDialog.show(getSupportFragmentManager(), "LookLiveActivity");

    }

    /**
     * 更多直播抽屉
     */
    private void openMoreDrawer() {
        rlLookLive.openDrawer(Gravity.RIGHT);
        if (null == moreLiveFragment) {
            moreLiveFragment = MoreLiveFragment.newInstance(
                    page,
                    has_more_data,
                    max_rid,
                    adapter.getData(),
                    this
            );
            FragmentTransaction transactionDrawer = getSupportFragmentManager().beginTransaction();
            transactionDrawer.add(R.id.fl_look_live, moreLiveFragment);
            transactionDrawer.commitAllowingStateLoss();
        }
    }

    @Override
    public void onRefresh() {
        max_rid = "0";
        page = 1;
        getData();
    }


    /**
     * True while a next-page request is in flight; set in playLive and cleared by both setData
     * variants.
     */
    private boolean loading;

    /**
     * Adopts the drawer's paging state and list; the list overload of setData replaces the feed on
     * page 1 and plays the first item.
     */
    @Override
    public void onLiveList(String max_rid, int page, int has_more_data, List<PlayInfoListVo.ListDTO> list) {
        this.max_rid = max_rid;
        this.page = page;
        this.has_more_data = has_more_data;
        setData(list);
    }

    /**
     * 根据弹框类型设置礼物展示区距底高度
     */
    @Override
    public void openDialog(int isOpen) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout ll_link = baseRecyclerHolder.getView(R.id.vp_ll_link);
        LinearLayout ll_in_live = baseRecyclerHolder.getView(R.id.ll_in_live);
        int hange = 0;
        //推广链接或进场提示可见时减去其高度
        if (ll_link.getVisibility() == View.VISIBLE || ll_in_live.getVisibility() == View.VISIBLE) {
            hange = 54;
        }
        if (isOpen == 1) {
            layoutParams.setMargins(0, 0, 0, ScreenUtils.scaleHeight(240 - hange));
        } else if (isOpen == 2) {
            layoutParams.setMargins(0, 0, 0, ScreenUtils.scaleHeight(160 - hange));
        } else {
            layoutParams.setMargins(0, 0, 0, ScreenUtils.scaleHeight(0));
        }
        showGiftItem.setLayoutParams(layoutParams);
    }

    @Override
    public void onPause() {

        super.onPause();
        // Pausing also stops the reward timer, so time in the background is not counted.
        mLivePlayer.pause();
        stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        mLivePlayer.resume();
        getShareReward();
        // Recomputes the tracked tier from the stored total rather than keeping in-memory
        // progress, and restarts the timer when a tier remains.
        envelope();
    }

    private PlayInfoListVo playInfoListVo;

    /**
     * 赠送礼物
     */
    @Override
    public void sendGift(GiftVo.GiftListDTO item) {
        presenter.setNeedDialog(false);
        presenter.postData("api/live/send_gift.html",
                new RequestParamsBuilder().getParams(),
                new RequestParams()
                        .putParam("qty", 1)
                        .putParam("live_id", adapter.getItem(position).live_id)
                        .putParam("gid", item.gid)
                        .buildParams(),
                BalanceGiftVo.class);
    }

    @Override
    public void onRecharge() {
        // Replaces the gift sheet with the recharge sheet.
        giftDialog.dismiss();
        openRechargeDialog();
    }

    @Override
    public void openRechargeAgreement(String recharge_agreement) {
        openRechargeAgreementDialog(recharge_agreement);
    }

    @Override
    public void shareLiveRoom(ArrayMap<String, Serializable> map) {
        ShareParams = map;
    }

    /**
     * 充值
     */
    private void openRechargeDialog() {
        rechargeDialog = RechargeDialog.newInstance(this);
        rechargeDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        rechargeDialog.show(getSupportFragmentManager(), "LookLiveActivity");
        openDialog(2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 22) {
            if (rechargeDialog != null) {
                rechargeDialog.dismiss();
            }
            openRechargeDialog();
        } else if (resultCode == 1) {
            if (rechargeDialog != null) {
                rechargeDialog.getData();
            }
            if (giftDialog != null) {
                giftDialog.getData();
            }
        }
    }

    /**
     * Shows the recharge agreement HTML in a WebView inside a bottom dialog of height
     * scaleHeight(825) with a close button.
     */
    private void openRechargeAgreementDialog(String agreement) {
        BaseDialog baseDialog = new BaseDialog(mActivity) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_recharge_agreement;
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.scaleHeight(825), Gravity.BOTTOM);
            }

            @Override
            public void help(DialogViewHelper helper) {
                WebView mWebView = (WebView) helper.getView(R.id.mWebView);
                initWebView(mWebView, agreement);
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.iv_close:
                                dismiss();
                                break;
                        }
                    }
                }, R.id.iv_close);
            }
        };
        baseDialog.show();
    }

    /**
     * Scales text by the screen scale times 180 (a scale of 1.0 gives 180%), keeps link navigation
     * inside the same view, and loads the HTML string with no base URL over a transparent
     * background.
     */
    private void initWebView(WebView mWebView, String shop_detail) {
        WebSettings settings = mWebView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom((int) (ScreenUtils.getScreenScale() * 180));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setFocusable(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.requestFocus();
        mWebView.setFocusableInTouchMode(true);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.loadDataWithBaseURL(null, shop_detail, "text/html", "utf-8", null);
    }

    /**
     * Choosing the room already playing only closes the drawer. Otherwise it scrolls, posts
     * playLive for the next frame so the new item is laid out and snapped, and closes the drawer.
     */
    @Override
    public void selLive(int position) {
        if (this.position == position) {
            rlLookLive.closeDrawer(Gravity.RIGHT);
        } else {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.scrollToPosition(position);
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            playLive();
                        }
                    });
                }
            });
            rlLookLive.closeDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Orders members by JoinTime from newest to oldest: join times 200 and 100 sort as 200 first
     * because o2 is compared against o1.
     */
    public static class JoinTimeComparator implements Comparator<FriendVo> {

        @Override
        public int compare(FriendVo o1, FriendVo o2) {
            long joinTime1 = o1.JoinTime;

            return Float.compare(o2.JoinTime, joinTime1);
        }
    }

    /**
     * Shows the entry banner with the joiner's nickname, or the tourist text when it is empty, and
     * then refreshes the audience count. It relies on playLive having bound llInLive and tvInLive.
     */
    @Subscribe
    public void onBarrageEvent(final BarrageEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (llInLive.getVisibility() == View.GONE) {
                    llInLive.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(event.nikeName)) {
                    tvInLive.setText(event.nikeName);
                } else {
                    tvInLive.setText(getString(R.string.s_tourists));
                }
                getGroupFriendList();
            }
        });
    }

    @Override
    public void rechargeSuccess() {
    }

    /**
     * List overload used by the drawer. Page 1 replaces the data and plays from the first item two
     * frames later; later pages are appended.
     */
    private void setData(List<PlayInfoListVo.ListDTO> list) {
        loading = false;
        if (page == 1) {
            adapter.setNewInstance(list);
            adapter.setEmptyView(getEmptyView(mRecyclerView, ""));
            if (playInfoListVo.list.size() == 0) {
                return;
            }
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.scrollToPosition(0);
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            playLive();
                        }
                    });
                }
            });
        } else {
            adapter.addData(list);
        }
    }

    /**
     * A gift event from elsewhere in the app opens the gift sheet for the current room.
     */
    @Subscribe
    public void onGiftEvent(GiftEvent giftEvent) {
        openGiftDialog();
    }

    /**
     * When the event reports YOUR_TAKE_INITIATIVE_QUIT_LIVE, the details are fetched again, and
     * setLiveDetail joins the group again.
     */
    @Subscribe
    public void onImGroupEvent(ImGroupEvent imGroupEvent) {
        if (imGroupEvent.imGroup_state == ImGroupEventImi.YOUR_TAKE_INITIATIVE_QUIT_LIVE) {
            getLiveDetail(adapter.getItem(position).live_id);
        }
    }

    /**
     * After a login, the screen restarts with the same room and type, positioned on the item being
     * watched, or on selPosition if nothing played yet, so the feed reloads with the signed-in
     * session.
     */
    @Subscribe
    public void onMemberEvent(LoginSuccessEvent assetEvent) {
        if (assetEvent.isLogin) {
            finish();
            startActivity(getIntent(mActivity, live_id, type).putExtra("selPosition", position < 0 ? selPosition : position));
        }
    }

    /**
     * Labels the keyboard action as search; any editor action on the field sends the text as a
     * comment.
     */
    private void initSearch() {
        etInputComments.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        etInputComments.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                replyContent = etInputComments.getText().toString();
                etInputComments.setFocusable(false);
                etInputComments.setFocusableInTouchMode(false);
                etInputComments.clearFocus();
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etInputComments.getWindowToken(), 0);
                sendMeg(replyContent);
                return true;
            }
        });
    }

    /**
     * Back closes the more-live drawer first and leaves the screen only when the drawer is shut.
     */
    @Override
    public void onBackPressedSupport() {
        if (rlLookLive.isDrawerOpen(Gravity.RIGHT)) {
            rlLookLive.closeDrawer(Gravity.RIGHT);
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * Sends the text to the current group. On success it appends the text to the barrage as the
     * logged-in user; when the room has reply_reward == 1 it also posts reply_live, whose reply
     * may show the reward dialog. Failure shows s_send_error.
     */
    private void sendMeg(String replyContent) {
        WrapperApplication.getImManager().sendGroupTextMessage(replyContent, groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                MessageVo entity = new MessageVo(v2TIMMessage.getGroupID(), WrapperApplication.getImManager().getLoginUser(), v2TIMMessage.getNickName(), replyContent);
                if (barrageAdapter != null) {
                    barrageAdapter.add(entity);
                    if (barrageAdapter.getCount() != 0) {
                        barrageRecyclerView.smoothScrollToPosition(barrageAdapter.getCount() - 1);
                    }
                }
                if (adapter.getItem(position).reply_reward == 1) {
                    ArrayMap<String, Serializable> extras = ActivityLauncher.getRequestExtras();
                    extras.put("live_id", adapter.getItem(position).live_id);
                    extras.put("m", "reply");
                    presenter.postData("api/v160.live/reply_live.html",
                            ActivityLauncher.getRequestParams(),
                            extras,
                            ReplyLiveVo.class);
                }
            }

            @Override
            public void onError(int code, String desc) {
                showToast(getString(R.string.s_send_error));
            }
        });
    }

    /**
     * Centred dialog of width scaleWidth(682) showing the claimed amount formatted by
     * MoneyFormatter, with its unit, brief and source.
     */
    private void showHbDialog(SeeRewardVo seeRewardVo) {
        BaseDialog baseDialog = new BaseDialog(mActivity) {
            @Override
            public int getLayoutRes() {
                return R.layout.show_hb_dialog;
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, ScreenUtils.scaleWidth(682), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public void help(DialogViewHelper helper) {
                helper.setText(R.id.tv_hb_amount, MoneyFormatter.format(seeRewardVo.amonut));
                helper.setText(R.id.tv_hb_unit, seeRewardVo.unit);
                helper.setText(R.id.tv_hb_str, seeRewardVo.brief);
                helper.setText(R.id.tv_hb_type, seeRewardVo.source);
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_vp_i_know:
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_vp_i_know);
            }
        };
        baseDialog.show();
    }

    /**
     * An empty share_url, filled in by setLiveDetail, means the host disabled sharing, so a toast
     * replaces the share sheet.
     */
    private void showShareDialog(PlayInfoListVo.ListDTO dataDTO) {
        if (TextUtils.isEmpty(dataDTO.share_url)) {
            showToast("主播已设置禁止分享");
            return;
        }
        DialogFragment liveShareDialog = LiveShareDialog.newInstance(1, dataDTO, LookLiveActivity.this);
        liveShareDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        liveShareDialog.show(getSupportFragmentManager(), "ShareDialog");
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so it can be started from a context that is not an activity.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LookLiveActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Intent with only selPosition, so live_id and type default to 0 while the first page scrolls
     * to that index.
     */
    public static Intent getIntent(Context context, int selPosition) {
        return new Intent(context, LookLiveActivity.class).putExtra("selPosition", selPosition);
    }

}
