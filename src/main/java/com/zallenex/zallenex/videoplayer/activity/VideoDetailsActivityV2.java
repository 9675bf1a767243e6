/*
 * Plays a full-screen, vertically paged video feed that PagerSnapHelper snaps one item at a time,
 * with ad rows, comments, likes, follows and a watch-time reward ring. The list comes pre-filled
 * in the intent's VideoListEncapsulation or from getData, and every server answer comes back
 * through showContentView, which dispatches on the request URL. The first setData builds the
 * RecyclerView and the shared MediaPlayerTool, scrolls to playPosition and calls playVisibleVideo.
 * playVisibleVideo binds the snapped holder to the player, sets mainVideoBean and asks for the
 * next page near the end. Two counters persist in MMKV: Watch_duration, advanced by a Handler
 * tick, and THIS_LOOK_RED_TIME, advanced by a Timer and reduced when a reward is claimed.
 */
package com.zallenex.zallenex.videoplayer.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.czp.library.ArcProgress;
import com.easyder.wrapper.base.view.WrapperActivity;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.easyder.wrapper.vo.VpRewardVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.webview.ui.WebViewActivity;
import com.zallenex.zallenex.videoplayer.adapter.CommentsAdapter;
import com.zallenex.zallenex.videoplayer.adapter.VideoDetailsAdapter;
import com.zallenex.zallenex.videoplayer.dialog.VpShareDialog;
import com.zallenex.zallenex.videoplayer.event.GeneralEvent;
import com.zallenex.zallenex.videoplayer.event.LoginSuccessEvent;
import com.zallenex.zallenex.videoplayer.event.UserEvent;
import com.zallenex.zallenex.videoplayer.event.VideoEvent;
import com.zallenex.zallenex.videoplayer.view.VideoTouchView;
import com.zallenex.zallenex.videoplayer.vo.CommentsVo;
import com.zallenex.zallenex.videoplayer.vo.RewardVo;
import com.zallenex.zallenex.videoplayer.vo.SeeRewardVo;
import com.zallenex.zallenex.videoplayer.vo.SubmitCommentsVo;
import com.zallenex.zallenex.videoplayer.vo.VideoListEncapsulation;
import com.zallenex.zallenex.videoplayer.vo.VideoListVo;
import com.zallenex.zallenex.videoplayer.vo.VpFocusUserVo;
import com.zallenex.zallenex.videoplayer.vo.VpGiveLikeVo;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjSize;
import com.zj.eltaro.ad.express.ZjExpressFeedFullVideo;
import com.zj.eltaro.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.eltaro.ad.express.ZjExpressFeedFullVideoListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.bridge.ActivityLauncher;
import app.util.DateUtils;
import app.util.ThemeIcons;
import app.video.RealNameAuth;
import app.video.VideoConfig;
import app.video.keyboard.SoftKeyboardStateHelper;
import app.video.ui.DoubleClickTouchListener;
import app.video.ui.MediaPlayerTool;
import app.video.ui.VideoUtils;
import lib.core.base.util.MoneyFormatter;
import app.image.ResourceUtils;
import ui.view.BaseDialog;
import lib.wrapper.core.ui.helper.DialogViewHelper;
import org.greenrobot.eventbus.EventBus;
import app.support.core.base.permission.PermissionUtils;
import app.widget.progress.ArcCenterDraw;
import ui.screen.adapt.common.utils.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;
import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 视频详情(列表)
 */
public class VideoDetailsActivityV2 extends WrapperMvpActivity<RealNameAuth> implements View.OnClickListener, OnLoadMoreListener, NestedRefreshLayout.OnRefreshListener {

    /**
     * 分类
     */
    public static final int TYPE_CLASSIFICATION = 0;
    /**
     * 同城
     */
    public static final int TYPE_CITY = 1;
    /**
     * 关注
     */
    public static final int TYPE_FOCUS = 2;
    /**
     * 搜索
     */
    public static final int TYPE_SEARCH = 3;
    /**
     * 个人主页(个人作品)
     */
    public static final int TYPE_WORKS = 4;
    /**
     * 个人喜欢
     */
    public static final int TYPE_LIKE = 5;
    /**
     * 推荐视频
     */
    public static final int TYPE_RECOMMENDED = 6;


    private RecyclerView rv_video_detail;
    private VideoDetailsAdapter adapter;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    @BindView(R.id.ll_l_c_in_c)
    public LinearLayout llLookComments;
    @BindView(R.id.iv_close_look_comments)
    public ImageView ivCloseLookComments;
    @BindView(R.id.vp_rv_pingnun)
    public RecyclerView vpRvPingNun;
    private BaseDialog inputCommentDialog;
    /**
     * Rows indexed by adapter position. The same list object is handed to VideoDetailsAdapter in
     * initUI, and playVisibleVideo, onGeneralEvent and AdClickListener all read it with the
     * snapped position.
     */
    ArrayList<VideoListVo.ListBean> dataList = new ArrayList<>();
    /**
     * Persistent store for the watch-time and reward counters. Field initializers run in
     * declaration order, so this must stay above watchDuration, whose initializer reads the stored
     * Watch_duration value.
     */
    private MMKV mmkv = VideoConfig.getDefaultStore();
    /**
     * 第一次进入
     */
    private boolean isFirst = true;

    private LinearLayoutManager linearLayoutManager;
    private PagerSnapHelper pagerSnapHelper;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * 当前播放视频view
     */
    private View playView;
    /**
     * 是否向上滑动
     */
    private boolean scrollUp = true;
    /**
     * Comment paging cursor. A value of 0 requests the first page and makes setComments replace
     * the list. Any other value is the cid of the last comment received, and setComments then
     * appends the page.
     */
    private int next_cid = 0;
    /**
     * 列表参数
     */
    private VideoListEncapsulation videoListEncapsulation;

    /**
     * 是否正在加载下一页
     */
    private boolean jianzhogn;

    private CommentsAdapter commentsAdapter;

    private EditText et_input_comments;
    private LinearLayout ll_input_comments_et;

    /**
     * One of the TYPE_ constants from the intent extra, defaulting to TYPE_CLASSIFICATION. It
     * picks the endpoint in getData and the paging cursor: next_aid for TYPE_LIKE, page and
     * max_vid for the other types.
     */
    private int type;
    /**
     * True while playback is paused by a tap or by onPause. The tap handler toggles on it, and
     * iv_like_animation is shown exactly when it is true.
     */
    private boolean pause;
    private UserInfoVo memberVo;
    /**
     * 评论列表是否还有分页
     */
    private int has_more_data2 = 1;
    /**
     * cid of the comment being replied to, set when a comment row with open_reply 1 is tapped. A
     * value of 0 means a top-level comment and keeps parent_id out of the submit request; it is
     * reset to 0 once a submit succeeds.
     */
    private int parent_id;
    @BindView(R.id.tv_comments_number)
    public TextView tvCommentsNummber;
    @BindView(R.id.vp_tv_p)
    public TextView tvTvP;

    /**
     * Size of the current row's video, set in playVisibleVideo. setVideoSize reads these fields,
     * not its own parameters of the same names.
     */
    private int video_width;
    private int video_height;

    /**
     * 播放器工具类
     */
    private MediaPlayerTool mMediaPlayerTool;
    /**
     * System times of the previous and the latest tap on videoTouchView. Two taps less than 400 ms
     * apart count as a double tap, which toggles nothing.
     */
    private long time1, time2;
    /**
     * 初始播放位置
     */
    private int playPosition;
    @BindView(R.id.ll_video_empty)
    public LinearLayout llempty;

    /**
     * 红包进度
     */
    @BindView(R.id.myProgress)
    public ArcProgress arcProgress;
    private RewardVo rewardVo;
    @BindView(R.id.rl_reward)
    public RelativeLayout rlReward;

    @BindView(R.id.ll_input_comments)
    public LinearLayout llInputComments;
    /**
     * Set true by each tap and cleared when the next tap comes within 400 ms. The runnable each
     * tap schedules 400 ms later toggles pause only if the flag is still true.
     */
    private boolean isSingleTap;
    /**
     * java.util.Timer that advances the reward ring every 20 ms. start() calls stop() before
     * creating a new one, so at most one timer exists at a time.
     */
    private Timer timer;
    /**
     * 当前进度
     */
    private int progress;
    /**
     * 当前阶段
     */
    private int index = 0;
    /**
     * 总进度
     */
    private int maxProgress = 200;
    /**
     * Index in see_reward_list of the reward currently filling, or -1 when envelope() found no
     * unclaimed reward still short of the stored watch time.
     */
    private int thisNumber = 0;
    /**
     * Reused by the two scans in the rl_reward tap. In the first scan it means every reward is
     * claimed; in the second, that some unclaimed reward already has enough watch time.
     */
    private boolean isStartTask = true;
    /**
     * True from onResume until onPause. When the player's onStart fires while it is false, the
     * video is paused at once.
     */
    private boolean thisActivityStatus;
    /**
     * 是否没有进行中的红包
     */
    private boolean isEnd = true;
    /**
     * Reward tip built from a share event. The next onResume shows it in a reward dialog and
     * clears it.
     */
    private VpRewardVo vpRewardVo;
    private String replyContent;
    @BindView(R.id.rl_video_details)
    public RelativeLayout rl_video_details;
    /**
     * 权限提示弹框
     */
    private static AlertDialog mPermissionDialog;
    /**
     * 是否跳转过权限设置
     */
    private boolean issetPermission;
    /**
     * Adapter position of the snapped row, set in playVisibleVideo. The like sync in
     * showContentView, onGeneralEvent and AdClickListener index rows with it.
     */
    int position;
    /**
     * Seek preview time in ms, accumulated by changeProgressText and clamped to between 0 and the
     * player's duration.
     */
    private long changeProgressTime;
    /**
     * Main-thread Handler that runs the watch-time runnable. postDelayed() removes any pending run
     * before posting, and onPause and the pause tap remove it.
     */
    private final Handler handler = new Handler();
    /**
     * Set by onRefresh, so the next setData(VideoListVo) passes true to setList, ends the refresh
     * spinner and restarts playback. That setData clears it again.
     */
    private boolean isUpdate;
    /**
     * Reward icon sets indexed by index, the number of unclaimed rewards whose time is already
     * covered. returnRedType uses ICONS for a reward in progress and ICONS_WHITE when isEnd is
     * set.
     */
    private Integer[] integers = ThemeIcons.ICONS;
    private Integer[] integersV2 = ThemeIcons.ICONS_WHITE;


    //********************聚合广告********************
    private ZjSize size = new ZjSize(1080, 1920);
    private ZjExpressFeedFullVideo zjExpressFeedFullVideo;
    private ZjExpressFeedFullVideoAd zjExpressFeedFullVideoAd;
    /**
     * 计时
     */
    private long watchDuration = mmkv.decodeLong("Watch_duration");
    /**
     * Runs about once a second while a video plays. It adds 1000 ms to watchDuration, persists it
     * under Watch_duration and reposts itself, so five ticks add 5000 ms. The chain stops only
     * when handler callbacks are removed.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            watchDuration += 1000;
            mmkv.encode("Watch_duration", watchDuration);

            String message = "123==" + mmkv.decodeLong("Watch_duration");
            handler.postDelayed(this, 1000);
        }

    };

    /**
     * The branches below compare against R.id constants, so each id here must match one of them.
     */
    @OnClick({R.id.iv_title_lefts, R.id.ll_input_comments, R.id.iv_close_look_comments, R.id.ll_l_c_in_c, R.id.view_clos_comments, R.id.vp_tv_p, R.id.rl_reward, R.id.tv_ssss})
    public void onViewClicked(View v) {
        if (v.getId() == R.id.iv_title_lefts) {
            onBackPressedSupport();
        } else if (v.getId() == R.id.ll_input_comments) {
            openComments();
        } else if (v.getId() == R.id.iv_close_look_comments
                || v.getId() == R.id.view_clos_comments) {
            llLookComments.setVisibility(View.GONE);
        } else if (v.getId() == R.id.ll_l_c_in_c) {

        } else if (v.getId() == R.id.vp_tv_p) {
            // The comment list needs a login. next_cid is reset so setComments replaces the list
            // with the first page instead of appending.
            if (!ActivityLauncher.isLoggedIn()) {
                ActivityLauncher.openLogin(mActivity);
                return;
            }
            next_cid = 0;
            getComments(false);

        } else if (v.getId() == R.id.rl_reward) {
            if (ActivityLauncher.isLoggedIn()) {
                // isStartTask starts true, and any reward with is_finished 0 clears it. If every
                // reward is claimed, or see_reward_list is empty, the tap opens the task center
                // instead of claiming.
                isStartTask = true;
                if (rewardVo == null) {
                    return;
                }
                //判断是否全是已领取状态
                for (int i = 0; i < rewardVo.see_reward_list.size(); i++) {
                    if (rewardVo.see_reward_list.get(i).is_finished == 0) {
                        isStartTask = false;
                        break;
                    }
                }
                if (isStartTask) {//全部领取 跳转任务中心
                    startActivity(TaskCenterActivity.getIntent(mActivity, 0));
                    return;
                }

                //只要有未领取且观看时长足够的红包就领取  否则跳任务中心
                isStartTask = false;
                // The second scan recomputes time in ms from total_time: 30 s gives 30000. It
                // looks for any unclaimed reward whose time fits in THIS_LOOK_RED_TIME, so a
                // stored 40000 covers that reward and the claim goes ahead.
                for (int i = 0; i < rewardVo.see_reward_list.size(); i++) {
                    rewardVo.see_reward_list.get(i).time = (int) (rewardVo.see_reward_list.get(i).total_time * 1000);

                    if (rewardVo.see_reward_list.get(i).is_finished == 0 && rewardVo.see_reward_list.get(i).time <= mmkv.decodeLong("THIS_LOOK_RED_TIME")) {
                        isStartTask = true;
                        break;
                    }
                }
                if (!isStartTask) {//一个也没有
                    startActivity(TaskCenterActivity.getIntent(mActivity, 0));
                    return;
                }

                // When system_auth_must is 1, a claim needs auth_status 1 on the current user.
                // Otherwise the real-name dialog is shown and nothing is posted.
                if (ActivityLauncher.getConfigs().system_auth_must == 1) {//是否强制验证
                    //实名验证
                    memberVo = ActivityLauncher.getUserInfo();
                    if (memberVo.auth_status == 1) {//实名了
                        getRewards();
                    } else {//没实名
                        ActivityLauncher.showRealNameDialog(getSupportFragmentManager(), getString(R.string.s_complete_real_name));
                    }
                    return;
                }

                getRewards();
            } else {
                ActivityLauncher.openLogin(mActivity);
            }

        }
    }

    /**
     * Builds a feed ad bound to container. It clears the container and the last kept ad; when the
     * ad callback delivers ads, it keeps only the first, lets it interrupt video playback and
     * renders it. A successful render replaces the container's children with the ad view. A null
     * or empty ad list leaves the container empty.
     */
    private ZjExpressFeedFullVideo getZjExpressFeedFullVideo(ViewGroup container) {
        zjExpressFeedFullVideoAd = null;
        container.removeAllViews();
        zjExpressFeedFullVideo = new ZjExpressFeedFullVideo(this, WrapperApplication.getConfigs().ad_app_video_play_key, size, new ZjExpressFeedFullVideoListener() {
            @Override
            public void onZjAdError(ZjAdError error) {
                String message = "onZjFeedFullVideoLoad.error=" + error.getErrorMsg();
            }

            @Override
            public void onZjFeedFullVideoLoad(List<ZjExpressFeedFullVideoAd> ads) {
                String message = "onZjFeedFullVideoLoad.ads.size=" + ads.size();
                if (ads == null || ads.size() == 0) return;
                zjExpressFeedFullVideoAd = ads.get(0);
                zjExpressFeedFullVideoAd.setCanInterruptVideoPlay(true);
                zjExpressFeedFullVideoAd.setExpressInteractionListener(new ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener() {
                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        container.removeAllViews();
                        container.addView(view);
                    }

                    @Override
                    public void onRenderFail(View view, ZjAdError error) {
                        String message = "ZjExpressFullVideoFeed2.error=" + error.getErrorMsg();
                    }
                });
                zjExpressFeedFullVideoAd.render();
            }
        });

        return zjExpressFeedFullVideo;
    }

    /**
     * 打开评论页面
     */
    private void openComments() {
        //评论框
        inputCommentDialog = new BaseDialog(mActivity) {
            @Override
            public int getLayoutRes() {
                return R.layout.vp_edit_input;
            }

            @Override
            public void help(DialogViewHelper helper) {
                // help runs while the dialog builds its view. The input and its row are kept in
                // fields so that initSearch and the keyboard listener set up in initView can reach
                // them.
                ll_input_comments_et = (LinearLayout) helper.getView(R.id.ll_input_comments_et);
                et_input_comments = (EditText) helper.getView(R.id.et_input_comments);

                //让EditText获取焦点
                et_input_comments.setFocusable(true);
                et_input_comments.setFocusableInTouchMode(true);
                et_input_comments.requestFocus();
                // showSoftInput runs 200 ms after focus is requested, and the input row turns
                // visible 100 ms after that. initSearch is called here too, so each opening
                // installs a fresh editor listener on the new EditText.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //延迟显示输入框
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ll_input_comments_et.setVisibility(View.VISIBLE);
                            }
                        }, 100);
                        //显示软键盘
                        InputMethodManager imm = (InputMethodManager) VideoDetailsActivityV2.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(et_input_comments, 0);
                        initSearch();
                    }
                }, 200);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                // With the dialog not cancelable, it is closed by the keyboard-closed listener in
                // initView, which dismisses it. The cancel listener drops focus and hides the
                // keyboard if a cancel does occur.
                dialog.setCancelable(false);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        et_input_comments.setFocusable(false);
                        et_input_comments.setFocusableInTouchMode(false);
                        et_input_comments.clearFocus();

                        //隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(et_input_comments.getWindowToken(), 0);
                    }
                });
                // Full width, wrapping its height and pinned to the bottom of the screen.
                setDialogParams(dialog, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }
        };
        inputCommentDialog.show();
    }

    private void initSearch() {
        et_input_comments.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        //监听软键盘的确认事件，提交评论
        et_input_comments.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action submits, not only the search action. The text is read as
                // typed, focus is dropped and the keyboard hidden, which lets the listener in
                // initView dismiss the dialog. The comment is then posted for mainVideoBean with a
                // loading dialog, and the listener returns true to consume the action.
                replyContent = et_input_comments.getText().toString();
                et_input_comments.setFocusable(false);
                et_input_comments.setFocusableInTouchMode(false);
                et_input_comments.clearFocus();
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_input_comments.getWindowToken(), 0);
                presenter.setNeedDialog(true);
                ArrayMap<String, Serializable> map = ActivityLauncher.getRequestExtras();
                map.put("vid", mainVideoBean.vid);
                map.put("reply_content", replyContent);
                // A reply carries the cid of the tapped comment. A top-level comment sends no
                // parent_id at all.
                if (parent_id != 0) {
                    map.put("parent_id", parent_id);
                }
                presenter.postData("api/v160.video/comment_video.html", ActivityLauncher.getRequestParams(), map, SubmitCommentsVo.class);

                return true;
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        WrapperActivity.setInvalidClick(false);

        // Without a type extra, the screen behaves as TYPE_CLASSIFICATION. videoListEncapsulation
        // is later dereferenced in several methods, so callers are expected to pass it, as
        // getIntent and startIntent do.
        type = getIntent().getIntExtra("type", 0);
        videoListEncapsulation = (VideoListEncapsulation) getIntent().getSerializableExtra("videoListEncapsulation");

        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false).init();

        mNestedRefreshLayout.setOnRefreshListener(this);

        commentsAdapter = new CommentsAdapter();
        // The comment list's load-more handler goes to onLoadMore, which either fetches the page
        // at next_cid or ends loading.
        commentsAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        vpRvPingNun.setLayoutManager(new LinearLayoutManager(mActivity));
        vpRvPingNun.setAdapter(commentsAdapter);
        commentsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only rows with open_reply 1 accept replies. Tapping one stores its cid in
                // parent_id and reopens the input dialog; other rows show a toast.
                if (commentsAdapter.getItem(position).open_reply == 1) {//是否能评论
                    parent_id = commentsAdapter.getItem(position).cid;
                    openComments();
                } else {
                    showToast("您没有权限评论");
                }
            }
        });
        tvTvP.setBackgroundColor(ResourceUtils.getColor(R.color.textSuper));
        //软键盘关闭时，关闭评论框
        new SoftKeyboardStateHelper(rl_video_details).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                if (inputCommentDialog != null) {
                    inputCommentDialog.dismiss();
                }
                if (ll_input_comments_et != null) {
                    ll_input_comments_et.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Until get_reward answers, the ring shows the ended state, with the white icon at the
        // starting index 0.
        isEnd = true;
        returnRedType();
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {


        //检测是否有读取权限
        PackageManager pm = getPackageManager();
        // Both storage permissions must be granted for this package before loading. Otherwise they
        // are requested with code 34, and onRequestPermissionsResult either continues with
        // initLoadData or offers the settings prompt.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        boolean boo = (
                pm.checkPermission(permissions[0], "com.zallenex.zallenex") == PackageManager.PERMISSION_GRANTED &&
                        (pm.checkPermission(permissions[1], "com.zallenex.zallenex") == PackageManager.PERMISSION_GRANTED)

        );

        //本地.存储
        if (boo) {
            initLoadData();
        } else {//去授权
            // 申请读取手机储存的存储权限
            new PermissionUtils().requestPermissions(mActivity, permissions, 34);
        }
    }

    /**
     * 初始化加载数据
     */
    public void initLoadData() {

        // Personal works restart at page 1 with max_vid 0, and likes drop next_aid. Paging
        // therefore starts afresh even when the caller supplied rows.
        if (type == VideoDetailsActivityV2.TYPE_WORKS) {
            videoListEncapsulation.page = 1;
            videoListEncapsulation.max_vid =0;
        }
        if (type == VideoDetailsActivityV2.TYPE_LIKE) {
            videoListEncapsulation.next_aid = 0;
        }
        // A null or empty list is fetched from the server, and the list's own response later
        // drives playback. Otherwise the caller's rows are shown and playback starts at the
        // caller's position, shifted for ad rows.
        if (videoListEncapsulation.list == null || videoListEncapsulation.list.size() == 0) {
            getData(true);
        } else {//数据直接填入
            //列表当前位置
            int adCount = 0;
            // Each row before the starting position with show_play_ad 1 shifts the start by one
            // row. For example, position 5 with flags on rows 1 and 3 gives adCount 2 and
            // playPosition 7.
            for (int i = 0; i < videoListEncapsulation.position; i++) {
                if (videoListEncapsulation.list.get(i).show_play_ad == 1) {
                    //出现广告
                    adCount++;
                }
            }
            playPosition = videoListEncapsulation.position + adCount;
            setData(videoListEncapsulation.list);


            String s = "playPosition" + playPosition + videoListEncapsulation.list.size();
        }
    }


    /**
     * Posts the list request for type, using the paging fields in videoListEncapsulation.
     * TYPE_SEARCH shares the category endpoint and adds a keyword, and TYPE_LIKE pages by next_aid
     * instead of page. Nothing is sent when presenter is null or type matches no constant.
     */
    private void getData(boolean NeedDialog) {
        if (presenter != null) {
            presenter.setNeedDialog(NeedDialog);
            ArrayMap<String, Serializable> map = ActivityLauncher.getRequestExtras();

            if (type == TYPE_CLASSIFICATION) {//分类
                map.put("category_id", videoListEncapsulation.category_id);
                map.put("page", videoListEncapsulation.page);
                map.put("max_vid", videoListEncapsulation.max_vid);
                presenter.postData("api/video/get_category_video_list.html", ActivityLauncher.getRequestParams(), map, VideoListVo.class);
            } else if (type == TYPE_CITY) {//同城
                map.put("page", videoListEncapsulation.page);
                map.put("max_vid", videoListEncapsulation.max_vid);
                map.put("city_code", videoListEncapsulation.city_code);
                presenter.postData("api/video/get_city_video_list.html", ActivityLauncher.getRequestParams(), map, VideoListVo.class);
            } else if (type == TYPE_FOCUS) {//关注
                map.put("page", videoListEncapsulation.page);
                map.put("max_vid", videoListEncapsulation.max_vid);
                presenter.postData("api/video/get_attention_video_list.html", ActivityLauncher.getRequestParams(), map, VideoListVo.class);
            } else if (type == TYPE_SEARCH) {//搜索
                map.put("category_id", videoListEncapsulation.category_id);
                map.put("page", videoListEncapsulation.page);
                map.put("max_vid", videoListEncapsulation.max_vid);
                map.put("keyword", videoListEncapsulation.keyword);
                presenter.postData("api/video/get_category_video_list.html", ActivityLauncher.getRequestParams(), map, VideoListVo.class);
            } else if (type == TYPE_WORKS) {//个人作品
                map.put("vid", videoListEncapsulation.vid);
                map.put("page", videoListEncapsulation.page);
                map.put("max_vid", videoListEncapsulation.max_vid);
                map.put("index_user_id", videoListEncapsulation.userId);
                presenter.postData("api/video/get_user_submit_video_play_list.html", ActivityLauncher.getRequestParams(), map, VideoListVo.class);
            } else if (type == TYPE_LIKE) {//个人喜欢
                map.put("aid", videoListEncapsulation.aid);
                // A next_aid of 0 means the first page, so the key is left out.
                if (videoListEncapsulation.next_aid != 0) {
                    map.put("next_aid", videoListEncapsulation.next_aid);

                }
                map.put("index_user_id", videoListEncapsulation.userId);
                presenter.postData("api/video/get_user_like_video_play_list.html", ActivityLauncher.getRequestParams(), map, VideoListVo.class);
            } else if (type == TYPE_RECOMMENDED) {//视频推荐
                map.put("page", videoListEncapsulation.page);
                map.put("max_vid", videoListEncapsulation.max_vid);
                presenter.postData("api/video/get_recommend_video_list.html", ActivityLauncher.getRequestParams(), map, VideoListVo.class);
            }
        }
    }

    /**
     * 获取评论
     */
    private void getComments(boolean needDialog) {
        // Needs mainVideoBean, which playVisibleVideo sets for a video row. next_cid chooses
        // between the first page (0) and the page after a given comment.
        presenter.setNeedDialog(needDialog);
        ArrayMap<String, Serializable> map = ActivityLauncher.getRequestExtras();
        map.put("vid", mainVideoBean.vid);
        map.put("video_user_id", mainVideoBean.user_id);
        map.put("next_cid", next_cid);
        presenter.postData("api/video/get_video_comment_list.html", ActivityLauncher.getRequestParams(), map, CommentsVo.class);
    }

    /**
     * 点赞
     */
    private void giveLike() {
        // No loading dialog is shown. The response's agree_count and is_agree update mainVideoBean
        // and are broadcast as a GeneralEvent with status 2.
        presenter.setNeedDialog(false);
        ArrayMap<String, Serializable> map = ActivityLauncher.getRequestExtras();
        map.put("vid", mainVideoBean.vid);
        presenter.postData("api/v160.video/agree_video.html", ActivityLauncher.getRequestParams(), map, VpGiveLikeVo.class);
    }

    /**
     * 关注
     */
    private void focus() {
        // The response's is_attention_user, not this call, decides the new follow state shown by
        // showContentView.
        presenter.setNeedDialog(false);
        ArrayMap<String, Serializable> map = ActivityLauncher.getRequestExtras();
        map.put("f_user_id", mainVideoBean.user_id);
        presenter.postData("api/user/attention_user.html", ActivityLauncher.getRequestParams(), map, VpFocusUserVo.class);
    }

    private void initUI() {
        // Reached from setData only while mMediaPlayerTool is null, so the list, snap helper and
        // adapter are built once per player lifetime.
        rv_video_detail = (RecyclerView) findViewById(R.id.rv_video_detail);

        linearLayoutManager = new LinearLayoutManager(mActivity);
        rv_video_detail.setLayoutManager(linearLayoutManager);
        // PagerSnapHelper snaps one item per fling. The adapter gets dataList and the screen
        // height, so each row fills the screen.
        pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rv_video_detail);
        adapter = new VideoDetailsAdapter(mActivity, dataList, VideoUtils.getScreenHeight());
        rv_video_detail.setAdapter(adapter);

        rv_video_detail.addOnScrollListener(new RecyclerView.OnScrollListener() {

            public int scrollThreshold;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops, a new video is started only if the snapped view differs
                // from playView. Settling back on the same item does not restart it, unless
                // onCompletion has cleared playView.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    if (linearLayoutManager != null && pagerSnapHelper != null) {
                        View view = pagerSnapHelper.findSnapView(linearLayoutManager);
                        if (view != playView) {
                            playVisibleVideo(false);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 大于这个数值才认为是手指拖拽
                boolean isDrag = Math.abs(dy) > scrollThreshold;
                if (isDrag) {
                    // 大于0向上滑动
                    if (dy > 0) {
                        scrollUp = true;
                    } else scrollUp = false;// 向下滑动
                }
            }
        });
    }

    /**
     * 播放可视化范围的视频
     */
    private void playVisibleVideo(boolean isResumePlay) {
        // isResumePlay true keeps the running playback and moves its surface to the snapped
        // holder. False stops and resets the player and prepares the row's video_url.
        View view = pagerSnapHelper.findSnapView(linearLayoutManager); //通过 PagerSnapHelper 找到当前可见的View
        if (view == null) return;
        position = linearLayoutManager.getPosition(view); // 当前可见的Item
        ((VideoDetailsAdapter) rv_video_detail.getAdapter()).setThisPosition(position); // 当前可见的Item
        // Paging only starts once at least 10 rows are loaded. With 10 rows, positions 8 and 9
        // pass position > 7; page is increased and the method returns without playing. setData's
        // delayed replay then starts the item after the new page arrives.
        if (dataList.size() >= 10) {//说明有加载更多
            if (position > dataList.size() - 3 && !jianzhogn) {//滑动到最后两个时  才分页
                if (videoListEncapsulation.has_more_data == 1) {//说明有分页
                    jianzhogn = true;
                    videoListEncapsulation.page++;
                    getData(false);
                    return;
                }
            }
        }


        // getPosition gives -1 for a view that has no adapter position. In that case nothing is
        // bound.
        if (position < 0) {//没位置时 return;
            return;
        }

        // playView lets the idle scroll listener skip the item already playing. vh is kept so the
        // player callbacks and response handlers can update this row's views.
        playView = view;
        vh = (VideoDetailsAdapter.MyViewHolder) rv_video_detail.getChildViewHolder(playView);


        // A show_play_ad value of 2 marks an ad row. The video is stopped, an ad is loaded into
        // the row's container with loadAd(3), and the video views and comment button are hidden.
        if (dataList.get(position).show_play_ad == 2) {//广告
            mMediaPlayerTool.stop();
            zjExpressFeedFullVideo = getZjExpressFeedFullVideo(vh.list_adContainer);
            zjExpressFeedFullVideo.loadAd(3);
            vh.list_adContainer.setVisibility(View.VISIBLE);
            vh.rl_video_base.setVisibility(View.GONE);
            tvTvP.setVisibility(View.GONE);
        } else {

            tvTvP.setVisibility(View.VISIBLE);

            // A new item after scrolling stops the old playback. A resume keeps it running so its
            // state carries over.
            if (!isResumePlay) {//滑动
                mMediaPlayerTool.stop();
            }

            vh.rl_video_base.setVisibility(View.VISIBLE);
            vh.list_adContainer.setVisibility(View.GONE);


            //关注隐藏
            vh.vp_rl_sv_focus.setVisibility((adapter.getIsAttentionUse(position) == 1) ? View.GONE : View.VISIBLE);

            video_width = dataList.get(position).video_width;
            video_height = dataList.get(position).video_height;

            // On resume, the cover and spinner are hidden at once, and rotation and size are
            // copied from the player that is already running.
            if (isResumePlay) {
                vh.iv_cover.setVisibility(View.GONE);
                vh.playTextureView.setRotation(mMediaPlayerTool.getVideoRotation());
                vh.playTextureView.setVideoSize(mMediaPlayerTool.getVideoWidth(), mMediaPlayerTool.getVideoHeight());
                setVideoSize(vh, mMediaPlayerTool.getVideoWidth(), mMediaPlayerTool.getVideoHeight());
                vh.vp_loading.setVisibility(View.GONE);
            } else {
                vh.iv_cover.setVisibility(View.VISIBLE);
                vh.vp_loading.setVisibility(View.VISIBLE);
                mMediaPlayerTool.reset(); // 停止当前
                String videoUrl = dataList.get(position).video_url;
                mMediaPlayerTool.setDataSource(videoUrl); // 准备新的
            }

            //预加载
            if (scrollUp) {
                //向上滑
                if ((position + 1 <= dataList.size() - 1) && !TextUtils.isEmpty(dataList.get(position + 1).video_url)) {
                    // The neighbour in the scroll direction is preloaded. Moving to a later row
                    // preloads position + 1 if it exists and has a URL; moving back preloads
                    // position - 1 only when that row's index is at least 1.
                    mMediaPlayerTool.preload(dataList.get(position + 1).video_url);
                }
            } else {
                //向下 预加载上一条
                if ((position - 1 > 0) && !TextUtils.isEmpty(dataList.get(position - 1).video_url)) {
                    mMediaPlayerTool.preload(dataList.get(position - 1).video_url);
                }

            }

            //点击 播放/暂停
            vh.videoTouchView.setOnTouchSlideListener(new VideoTouchView.OnTouchSlideListener() {

                // Worked case: taps at 0 ms and 300 ms. The second tap sees 300 < 400 and clears
                // isSingleTap, so both runnables, due at 400 and 700 ms, find it false and nothing
                // toggles. A lone tap toggles pause after 400 ms and stops or restarts the
                // watch-time tick.
                @Override
                public void onClick() {

                    time2 = System.currentTimeMillis();
                    isSingleTap = true;
                    if (time2 - time1 < 400) {
                        isSingleTap = false;
                    }
                    time1 = time2;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {//播放。暂停
                            if (isSingleTap == true) {
                                if (pause != true) {
                                    mMediaPlayerTool.pause();
                                    pause = true;
                                    //计时停止
                                    handler.removeCallbacks(runnable);
                                } else {
                                    mMediaPlayerTool.resume();
                                    pause = false;
                                    //计时开始
                                    postDelayed();
                                }
                                vh.iv_like_animation.setVisibility(pause == true ? View.VISIBLE : View.GONE);
                            }
                        }
                    }, 400);
                }

                @Override
                public void onSwipe(float distant) {
                }

                @Override
                public void onEndSwipe() {
                }
            });
            mMediaPlayerTool.setVolume(1f);

            mMediaPlayerTool.setVideoListener(new MediaPlayerTool.VideoListener() {
                @Override
                public void onBufferingUpdate(int p) {


                    // Buffering percentage goes to the bar's secondary progress, and playback
                    // percentage to its main progress in onProgress.
                    vh.pb_play_progress.setSecondaryProgress(p);
                }

                @Override
                public void onCompletion() {//播放完成事件回调

                    // The row is reset to its cover and the progress is cleared. playView is
                    // nulled so the next idle scroll replays even the same item.
                    vh.vp_loading.setVisibility(View.GONE);
                    vh.iv_cover.setVisibility(View.VISIBLE);
                    vh.pb_play_progress.setSecondaryProgress(0);
                    vh.pb_play_progress.setProgress(0);
                    vh.tv_progress.setText("");
                    playView = null;
                }

                @Override
                public void onError() {//异常回调
                    // After an error, the snapped item is rebound, as a resume if the player still
                    // reports that it is playing.
                    if (mMediaPlayerTool != null) {
                        playVisibleVideo(mMediaPlayerTool.isPlaying());
                    }
                }

                @Override
                public void onProgress(long currentDuration) {
                    //计算播放进度
                    int progress = (int) (currentDuration * 1.0f / mMediaPlayerTool.getDuration() * 100);
                    vh.pb_play_progress.setProgress(progress);

                    //从毫秒转为分秒
                    String thisTime = VideoUtils.formatTime(currentDuration);
                    String allTime = VideoUtils.formatTime(mMediaPlayerTool.getDuration());

                    vh.tv_progress.setText(thisTime + "/" + allTime);
                }

                @Override
                public void onRotationChanged(int rotation) {
                    //进行旋转
                    vh.playTextureView.setRotation(rotation);
                }

                @Override
                public void onStart() {
                    // Each start clears pause, restarts the watch-time tick and, if no reward data
                    // is held yet, requests it.
                    pause = false;
                    vh.iv_like_animation.setVisibility(pause == true ? View.VISIBLE : View.GONE);
                    //计时开始
                    postDelayed();

                    String message = isFirst + "onStart";
                    if (rewardVo == null) {
                        getReward();
                    }

                    // isFirst stays true until the first window focus change. A start before that
                    // releases the player instead of showing the video.
                    if (isFirst) {
                        mMediaPlayerTool.release();
                    } else {

                        vh.vp_loading.setVisibility(View.GONE);
                        vh.iv_cover.postDelayed(new Runnable() {
                            @Override
                            public void run() {//延迟隐藏封面
                                vh.iv_cover.setVisibility(View.GONE);
                            }
                        }, 300);
                        vh.playTextureView.setVideoSize(mMediaPlayerTool.getVideoWidth(), mMediaPlayerTool.getVideoHeight());
                        setVideoSize(vh, mMediaPlayerTool.getVideoWidth(), mMediaPlayerTool.getVideoHeight());
                        // A video that becomes ready after onPause is paused immediately.
                        if (!thisActivityStatus) {//当前活动不是活动状态  暂停视频
                            mMediaPlayerTool.pause();
                        }
                    }

                }
            });

            //数据填入
            mainVideoBean = dataList.get(position);
            // A resume reattaches the player's existing SurfaceTexture to the new holder's view. A
            // fresh play resets the view's texture, hands it to the player and calls prepare; the
            // onStart callback above then finishes the setup.
            if (isResumePlay) {
                vh.playTextureView.restoreSurfaceTexture(mMediaPlayerTool.getSurfaceTexture());
                mMediaPlayerTool.setPlayTextureView(vh.playTextureView); // 将播放器播放到新的容器中
                vh.playTextureView.postInvalidate();  //刷新视频界面
            } else {
                vh.playTextureView.resetSurfaceTexture();
                mMediaPlayerTool.setPlayTextureView(vh.playTextureView); // 将播放器播放到新的容器中

                mMediaPlayerTool.setSurfaceTexture(vh.playTextureView.getSurfaceTexture());
                mMediaPlayerTool.prepare();

            }

            // These buttons route to this activity's onClick, which sends users who are not logged
            // in to the login screen before any action.
            vh.rl_hb.setOnClickListener(this::onClick);
            vh.vp_ll_give_like.setOnClickListener(this::onClick);
            vh.vp_ll_share.setOnClickListener(this::onClick);
            vh.vp_ll_comments.setOnClickListener(this::onClick);
            vh.vp_ll_link.setOnClickListener(this::onClick);
            vh.vp_iv_sv_head.setOnClickListener(this::onClick);
            vh.vp_rl_sv_focus.setOnClickListener(this::onClick);
            // Only a double tap on tv_sss likes the video, and it needs a login; a single tap does
            // nothing.
            vh.tv_sss.setOnTouchListener(new DoubleClickTouchListener(new DoubleClickTouchListener.Callback() {
                @Override
                public void onSingleClick() {//单击不处理

                }

                @Override
                public void onDoubleClick() {//双击去点赞
                    if (!ActivityLauncher.isLoggedIn()) {
                        ActivityLauncher.openLogin(mActivity);
                        return;
                    }
                    giveLike();
                }
            }));


        }


    }

    /**
     * Restarts the one-second watch-time tick. Removing the pending run first means overlapping
     * starts from onStart, onResume and a tap never run two chains.
     */
    private void postDelayed() {
        //防止重复执行
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    /**
     * 根据视频尺寸，设置视频全屏幕
     *
     * @param vh
     */
    private void setVideoSize(VideoDetailsAdapter.MyViewHolder vh, int video_width, int video_height) {
        // Uses the video_width and video_height fields. Landscape example on a 1920 px screen:
        // height 720 gives 1920/720 = 2, then /2 = 1, then +0.5 = 1.5, so the view is 1080 px
        // tall. Height 1080 gives 0 + 0.5, which is raised to 1.0, so the view is 1080 px tall.
        // Portrait and zero sizes fill the screen, and square videos wrap their height.
        int windowHeight = VideoUtils.getScreenHeight();

        ViewGroup.LayoutParams videoParams = vh.videoTouchView.getLayoutParams();
        if (this.video_width > this.video_height && this.video_height != 0) {
            videoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            float temp = (float) (windowHeight / this.video_height / 2 + 0.5);
            videoParams.height = (int) ((temp < 1.0f ? 1.0f : temp) * this.video_height);
        } else if (this.video_width < this.video_height) {
            videoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (this.video_height != 0 && this.video_width != 0) {
            //正方形视频，宽度铺满
            videoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            videoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        }
        vh.videoTouchView.setLayoutParams(videoParams);

    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_video_details;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    /**
     * 滑动进度拖到时间
     *
     * @param vh
     */
    private void changeProgressText(VideoDetailsAdapter.MyViewHolder vh, float radDistant) {

        // The drag distance is scaled by the bar width and accumulated into changeProgressTime.
        // Example: 100 px on a 1000 px bar with 60000 ms duration adds 6000 ms, clamped to
        // 0..duration. The icon shows forward when the target passes the current position,
        // otherwise back.
        float rad = radDistant / vh.pb_play_progress.getWidth();//计算当前偏移量 滑动距离/进度条总长度
        float currentProgressDistant = rad * mMediaPlayerTool.getDuration();

        changeProgressTime += currentProgressDistant;//计算当前改变进度时间
        if (changeProgressTime < 0) {//校验范围
            changeProgressTime = 0;
        }
        if (changeProgressTime > mMediaPlayerTool.getDuration()) {
            changeProgressTime = mMediaPlayerTool.getDuration();
        }

        String thisTime = VideoUtils.formatTime(changeProgressTime);
        String allTime = VideoUtils.formatTime(mMediaPlayerTool.getDuration());

        vh.tv_change_progress.setText(thisTime + " / " + allTime);
        if (changeProgressTime > mMediaPlayerTool.getCurrentPosition()) {
            vh.iv_change_progress.setImageResource(R.mipmap.video_fast_forward);
        } else {
            vh.iv_change_progress.setImageResource(R.mipmap.video_fast_back);
        }
    }

    /**
     * Holder of the snapped row, set by playVisibleVideo. The player callbacks, response handlers
     * and event subscribers read it, and it is null until the first playVisibleVideo binds a row.
     */
    private VideoDetailsAdapter.MyViewHolder vh;

    /**
     * HandlingIntent
     *
     * @param context
     * @param type    分类类型
     */
    public static Intent getIntent(Context context, int type, VideoListEncapsulation videoListEncapsulation) {
        // Builds the launch intent. initView reads type and videoListEncapsulation under these
        // same extra keys.
        return new Intent(context, VideoDetailsActivityV2.class)
                .putExtra("type", type)
                .putExtra("videoListEncapsulation", videoListEncapsulation);
    }


    /**
     * HandlingIntent
     *
     * @param context
     * @param type    分类类型
     */
    public static void startIntent(Context context, int type, VideoListEncapsulation videoListEncapsulation) {
        Intent intent = new Intent();
        intent.setClass(context, VideoDetailsActivityV2.class);
        // FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra("videoListEncapsulation", videoListEncapsulation);

        context.startActivity(intent);
    }

    /**
     * Package-private so AdClickListener can open the ad URL.
     */
    final void startWebView(String title, String url) {
        ActivityLauncher.openWebPage(mActivity, title, url);
    }

    @Override
    public void finish() {
        // isFirst is set back to true, so the onStart and onResume checks treat any later start as
        // a first start. The player is stopped and the field nulled, so the null checks elsewhere
        // skip it.
        isFirst = true;
        if (mMediaPlayerTool != null) {
            mMediaPlayerTool.stop();
            mMediaPlayerTool = null;
        }
        if (pagerSnapHelper != null) {
            pagerSnapHelper = null;
        }
        super.finish();
    }

    @Override
    public void onBackPressedSupport() {
        // The first back press only closes an open comment panel, through the close button's click
        // handler. A later press returns result 11 and stops the player.
        if (llLookComments.getVisibility() == View.VISIBLE) {//评论界面收回
            ivCloseLookComments.performClick();
            return;
        }
        setResult(11);
        if (mMediaPlayerTool != null) {
            mMediaPlayerTool.stop();
            mMediaPlayerTool = null;
        }
        super.onBackPressedSupport();
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Dispatch is by URL substring. TYPE_SEARCH posts to the category URL, so its results
        // arrive in this first branch.
        if (url.contains("api/video/get_category_video_list.html")) {
            setData((VideoListVo) dataVo);
        } else if (url.contains("api/video/get_city_video_list.html")) {
            setData((VideoListVo) dataVo);
        } else if (url.contains("api/video/get_attention_video_list.html")) {
            setData((VideoListVo) dataVo);
        } else if (url.contains("api/v160.video/agree_video.html")) {
            VpGiveLikeVo vpGiveLikeVo = (VpGiveLikeVo) dataVo;
            // Only mainVideoBean is updated here. Other rows with the same vid change through
            // onGeneralEvent, which handles the status-2 event posted next.
            mainVideoBean.agree_count = vpGiveLikeVo.agree_count;
            //发送点赞变更事件
            EventBus.getDefault().post(new GeneralEvent(2, mainVideoBean.vid,
                    vpGiveLikeVo.agree_count, vpGiveLikeVo.is_agree));
            //同步点赞状态
            if (videoListEncapsulation != null) {
                if (videoListEncapsulation.list != null && videoListEncapsulation.list.size() != 0) {
                    // The like state is copied back into the caller's list only when position is
                    // in range; the adapter's setList put the ad rows into that same list.
                    if (videoListEncapsulation.list.size() > position) {
                        videoListEncapsulation.list.get(position).is_agree = vpGiveLikeVo.is_agree;
                    }
                }
            }
            // A show_tip of 1 turns the like result's icon and texts into a reward dialog.
            if (vpGiveLikeVo.show_tip == 1) {
                VpRewardVo vpRewardVo = new VpRewardVo();
                vpRewardVo.show_tip = vpGiveLikeVo.show_tip;
                vpRewardVo.icon = vpGiveLikeVo.icon;
                vpRewardVo.brief = vpGiveLikeVo.brief;
                vpRewardVo.small = vpGiveLikeVo.small;
                ActivityLauncher.showRewardDialog(getSupportFragmentManager(), vpRewardVo);
            }
        } else if (url.contains("api/video/get_user_submit_video_play_list.html")) {
            setData((VideoListVo) dataVo);
        } else if (url.contains("api/video/get_user_like_video_play_list.html")) {
            setData((VideoListVo) dataVo);
        } else if (url.contains("api/video/get_video_comment_list.html")) {
            setComments((CommentsVo) dataVo);
        } else if (url.contains("api/v160.video/comment_video.html")) {
            SubmitCommentsVo submitCommentsVo = (SubmitCommentsVo) dataVo;
            // Clearing parent_id makes the next comment top-level again. The new reply_count goes
            // to both the panel header and the row's counter.
            parent_id = 0;
            mainVideoBean.reply_count = ((SubmitCommentsVo) dataVo).reply_count;
            tvCommentsNummber.setText(String.format("%1$s条评论", mainVideoBean.reply_count));
            vh.vp_tv_comments.setText(mainVideoBean.reply_count);
            commentsAdapter.setSubMitComments(submitCommentsVo);
            //奖励提示
            if (submitCommentsVo.show_tip == 1) {
                VpRewardVo vpRewardVo = new VpRewardVo();
                vpRewardVo.show_tip = submitCommentsVo.show_tip;
                vpRewardVo.icon = submitCommentsVo.icon;
                vpRewardVo.brief = submitCommentsVo.brief;
                vpRewardVo.small = submitCommentsVo.small;
                ActivityLauncher.showRewardDialog(getSupportFragmentManager(), vpRewardVo);
            }
        } else if (url.contains("api/v160.video/get_reward.html")) {
            rewardVo = (RewardVo) dataVo;
            // A see_reward_open value of 1 shows the ring and lets envelope() pick the reward in
            // progress; otherwise the ring is hidden.
            if (rewardVo.see_reward_open == 1) {//红包功能开启
                rlReward.setVisibility(View.VISIBLE);
                envelope();
            } else {
                rlReward.setVisibility(View.GONE);
            }
        } else if (url.contains("api/video/get_recommend_video_list.html")) {
            setData((VideoListVo) dataVo);
        } else if (url.contains("api/user/attention_user.html")) {
            VpFocusUserVo vpFocusUserVo = (VpFocusUserVo) dataVo;
            // The server's is_attention_user drives the toast, the button and the adapter's follow
            // icons for every row by this user.
            mainVideoBean.is_attention_user = vpFocusUserVo.is_attention_user;
            if (mainVideoBean.is_attention_user == 1) {
                showToast("关注成功");
            } else {
                showToast("取消关注");
            }
            vh.vp_rl_sv_focus.setVisibility(mainVideoBean.is_attention_user == 1 ? View.GONE : View.VISIBLE);
            adapter.setFocus(mainVideoBean.user_id, vpFocusUserVo.is_attention_user);

            EventBus.getDefault().post(new UserEvent());

        } else if (url.contains("api/v160.video/post_see_reward.html")) {//领取红包
            SeeRewardVo seeRewardVo = (SeeRewardVo) dataVo;
            //领取成功 弹框  领取状态变更 扣除已用时长
            showHbDialog(seeRewardVo);
            // The claimed reward is marked finished, and its ms are taken out of
            // THIS_LOOK_RED_TIME. For example, 40000 stored minus a 30000 reward leaves 10000.
            // index drops by one, and the icon is redrawn.
            rewardVo.see_reward_list.get(onclickPosition).is_finished = 1;
            mmkv.encode("THIS_LOOK_RED_TIME", mmkv.decodeLong("THIS_LOOK_RED_TIME", 0L) -
                    rewardVo.see_reward_list.get(onclickPosition).time);
            index--;
            returnRedType();
        }
    }

    /**
     * Every 20 ms, runOnUiThread adds one step of progress and 20 ms to THIS_LOOK_RED_TIME,
     * because Timer runs its task off the UI thread. When progress reaches maxProgress, the timer
     * stops and envelope() chooses the next reward. A maxProgress of 3000 fills in about 60 s.
     */
    public void start() {
        //先停止已有的定时任务
        stop();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                try {
                    if (progress < maxProgress) {
                        progress++;
                        Long thisLookRedTime = mmkv.decodeLong("THIS_LOOK_RED_TIME", 0L);
                        mmkv.encode("THIS_LOOK_RED_TIME", thisLookRedTime + 20);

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
        }, 20, 20);
    }

    /**
     * Cancels the timer and drops it; calling it again does nothing.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Status 2 carries a like change for one vid. The first row with that vid takes the new count
     * and state, and the visible holder is refreshed only when the row at position has that vid.
     */
    @Subscribe
    public void onGeneralEvent(GeneralEvent generalEvent) {
        if (generalEvent.general_status == 2 && generalEvent.vid != 0) {
            if (dataList != null && dataList.size() != 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).vid == generalEvent.vid) {
                        dataList.get(i).agree_count = generalEvent.agree_count;
                        dataList.get(i).is_agree = generalEvent.is_agree;
                        break;
                    }
                }
                //当前播放的视频 刷新点赞显示
                if (dataList.size() != 0 && dataList.get(position).vid == generalEvent.vid) {
                    vh.vp_tv_give_like.setText(generalEvent.agree_count);
                    if (dataList.get(position).is_agree == 1) {
                        vh.vp_iv_give_like.setSelected(true);
                        return;
                    }
                    vh.vp_iv_give_like.setSelected(false);
                }
            }
        }
    }

    @Subscribe
    public void onUserEvent(UserEvent assetEvent) {
        // user_status 1 sets the current video's follow state, and the adapter updates the follow
        // icon for its user.
        if (assetEvent.user_status == 1) {
            //变为已经关注了
            mainVideoBean.is_attention_user = assetEvent.is_attention;
            vh.vp_rl_sv_focus.setVisibility(mainVideoBean.is_attention_user == 1 ? View.GONE : View.VISIBLE);

            //图标
            adapter.setFocus(mainVideoBean.user_id, assetEvent.is_attention);
        }
    }

    @Subscribe
    public void onVideoEvent(VideoEvent assetEvent) {

        // Each share event adds one to the current video's share count. A show_tip of 1 stores a
        // reward tip for the next onResume, and any other value clears the held tip.
        mainVideoBean.share_count = mainVideoBean.share_count + 1;
        vh.vp_tv_share.setText(String.valueOf(mainVideoBean.share_count));

        vpRewardVo = null;
        if (assetEvent.shareVideoVo.show_tip == 1) {//提示完成
            vpRewardVo = new VpRewardVo();
            vpRewardVo.show_tip = assetEvent.shareVideoVo.show_tip;
            vpRewardVo.icon = assetEvent.shareVideoVo.icon;
            vpRewardVo.brief = assetEvent.shareVideoVo.brief;
            vpRewardVo.small = assetEvent.shareVideoVo.small;
        }
    }

    /**
     * @param items 详情列表
     */
    private void setData(List<VideoListVo.ListBean> items) {
        // The first call builds the UI and player, scrolls to playPosition, then plays in a second
        // post so findSnapView runs after the scroll is applied. Later calls only add rows.
        if (mMediaPlayerTool == null) {//首次加载时初始化
            initUI();
            mMediaPlayerTool = MediaPlayerTool.getInstance();
            rv_video_detail.post(new Runnable() {
                @Override
                public void run() {
                    rv_video_detail.scrollToPosition(playPosition);
                    rv_video_detail.post(new Runnable() {
                        @Override
                        public void run() {
                            playVisibleVideo(mMediaPlayerTool.isPlaying());
                        }
                    });
                }
            });
        }

        llempty.setVisibility(View.GONE);
        llempty.setVisibility(View.GONE);
        // The empty view appears only when page 1 returns no rows.
        if (videoListEncapsulation.page == 1) {
            if (items.size() == 0) {
                llempty.setVisibility(View.VISIBLE);
            }
        }
        if (type == TYPE_LIKE) {//个人喜欢
            if (items.size() != 0) {//最后ID
                // Likes page by the aid of the last row received.
                videoListEncapsulation.next_aid = items.get(items.size() - 1).aid;
            }
        }
        adapter.setList(items, false);

        jianzhogn = false;
    }

    /**
     * @param dataVo 详情列表
     */
    private void setData(VideoListVo dataVo) {
        // Same first-time setup as the list overload, for server results.
        if (mMediaPlayerTool == null) {//首次加载时初始化
            initUI();
            mMediaPlayerTool = MediaPlayerTool.getInstance();
            rv_video_detail.post(new Runnable() {
                @Override
                public void run() {
                    rv_video_detail.scrollToPosition(playPosition);
                    rv_video_detail.post(new Runnable() {
                        @Override
                        public void run() {
                            playVisibleVideo(mMediaPlayerTool.isPlaying());
                        }
                    });
                }
            });
        }

        llempty.setVisibility(View.GONE);
        llempty.setVisibility(View.GONE);
        if (videoListEncapsulation.page == 1) {
            if (dataVo.list.size() == 0) {
                llempty.setVisibility(View.VISIBLE);
            }
        }
        if (type == TYPE_LIKE) {//个人喜欢
            if (dataVo.list.size() != 0) {//最后ID
                videoListEncapsulation.next_aid = dataVo.list.get(dataVo.list.size() - 1).aid;
            }
        }
        // max_vid and has_more_data drive the next getData call and the near-end check in
        // playVisibleVideo.
        videoListEncapsulation.max_vid = dataVo.max_vid;
        videoListEncapsulation.has_more_data = dataVo.has_more_data;
        adapter.setList(dataVo.list, isUpdate);

        jianzhogn = false;

        // After a pull-to-refresh the spinner stops, the player is released, and the snapped item
        // is replayed 5 ms later.
        if (isUpdate) {
            mNestedRefreshLayout.refreshFinish();
            mMediaPlayerTool.release();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playVisibleVideo(mMediaPlayerTool.isPlaying());
                }
            }, 5);

        }
        isUpdate = false;

        // Every page load also releases the player and replays the snapped item after 5 ms, unless
        // that item is the video already on: playVisibleVideo holds back the item that asks for
        // the next page, and a refresh has replayed its item above.
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    View view = pagerSnapHelper.findSnapView(linearLayoutManager);
                    // indexOf returns -1 when mainVideoBean is null or not in dataList. In that
                    // case the item is also replayed.
                    if (view == null || linearLayoutManager.getPosition(view) != dataList.indexOf(mainVideoBean)) {
                        mMediaPlayerTool.release();
                        playVisibleVideo(mMediaPlayerTool.isPlaying());
                    }
                }
            }, 5);
        } catch (Exception e) {

        }
    }


    /**
     * 评论数据
     *
     * @param items
     */
    private void setComments(CommentsVo items) {
        // Worked paging: first page with next_cid 0 and 20 comments with has_more_data 1 replaces
        // the list and stores the last cid. The next onLoadMore fetches from that cid and appends.
        has_more_data2 = items.has_more_data;
        llLookComments.setVisibility(View.VISIBLE);
        tvCommentsNummber.setText(String.format("%1$s条评论", mainVideoBean.reply_count));
        if (next_cid == 0) {
            // An empty first page shows the empty view before the list is replaced.
            if (items.list.size() == 0) {
                //空状态
                commentsAdapter.setEmptyView(getEmptyView(vpRvPingNun, R.mipmap.default_page, "暂无数据"));
            }
            //刷新
            commentsAdapter.setNewInstance(items.list);
            commentsAdapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            //加载更多
            commentsAdapter.addData(items.list);
            commentsAdapter.getLoadMoreModule().loadMoreComplete();
        }
        if (has_more_data2 == 1) {//还有评论
            // next_cid moves only when more pages exist and this page has rows.
            if (items.list != null && items.list.size() >= 1) {
                next_cid = items.list.get(items.list.size() - 1).cid;
            }
        }
    }


    @Override
    public void onLoadMore() {
        // The comment page comes from next_cid.
        if (has_more_data2 == 1) {
            // has_more_data2 comes from the last comment response.
            getComments(false);

        } else {
            commentsAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        // Resets the page cursors and requests with a loading dialog. The response handler sees
        // isUpdate and replaces rows instead of appending.
        videoListEncapsulation.page = 1;
        videoListEncapsulation.max_vid = 0;
        getData(true);
        isUpdate = true;
    }

    /**
     * 计算当前应领取那个红包
     */
    private void envelope() {
        // Walks the unclaimed rewards, adding their ms to lastTime until that total passes
        // THIS_LOOK_RED_TIME. Example with 30 s and 60 s rewards and 40000 stored: after the first
        // reward, 40000 - 30000 ≥ 0, so index becomes 1; after the second, 40000 < 90000, so
        // progress is (40000 - 30000) / 20 = 500 steps. Needs rewardVo to be set.
        isEnd = true;

        Long thisLookRedTime = mmkv.decodeLong("THIS_LOOK_RED_TIME", 0L);
        thisNumber = -1;
        int lastTime = 0;
        index = 0;
        for (int i = 0; i < rewardVo.see_reward_list.size(); i++) {
            rewardVo.see_reward_list.get(i).time = (int) (rewardVo.see_reward_list.get(i).total_time * 1000);
            //红包状态 0 未领取
            if (rewardVo.see_reward_list.get(i).is_finished == 0) {
                lastTime += rewardVo.see_reward_list.get(i).time;
                if (thisLookRedTime - lastTime < 0) {
                    //找到当前进行中的红包
                    progress = (int) (thisLookRedTime - (lastTime -
                            rewardVo.see_reward_list.get(i).time));
                    progress = progress < 0 ? 0 : progress / 20;
                    thisNumber = i;
                    isEnd = false;
                    break;
                }
                //当前应领取那个红包
                index++;
            }
        }

        if (thisNumber != -1) {//找到进行中的红包
            // Each step is 20 ms. A 60000 ms reward gives maxProgress 3000, and the timer fills
            // the rest from the computed progress.
            maxProgress = rewardVo.see_reward_list.get(thisNumber).time / 20;
            arcProgress.setProgress(progress < 0 ? 0 : progress);
            arcProgress.setMax(maxProgress);
            start();
        }
        //显示红包图标
        isEnd = thisNumber != -1 ? false : true;
        returnRedType();
    }

    public void returnRedType() {
        // index chooses the icon. For example, one covered but unclaimed reward gives index 1;
        // isEnd picks ICONS_WHITE over ICONS.
        arcProgress.setOnCenterDraw(new ArcCenterDraw(mActivity, isEnd ? integersV2[index] : integers[index]));
        if (isEnd) {
            arcProgress.setMax(0);
            arcProgress.c();
        } else {
            arcProgress.d("#EEB026", "#80000000");
        }
    }

    /**
     * 领取的红包位置
     */
    private int onclickPosition = 0;

    /**
     * 请求奖励
     */
    private void getReward() {
        // A logged-in user gets reward data without a loading dialog. When logged out, the ring
        // shows the first white icon with a max of 0.
        if (ActivityLauncher.isLoggedIn()) {
            presenter.setNeedDialog(false);
            presenter.postData("api/v160.video/get_reward.html", ActivityLauncher.getRequestParams(), null, RewardVo.class);
        } else {
            arcProgress.setOnCenterDraw(new ArcCenterDraw(mActivity, integersV2[0]));
            arcProgress.setMax(0);
            arcProgress.c();
        }
    }

    /**
     * Claims the first unclaimed reward, sending its total_time as seconds. onclickPosition
     * remembers it so the response can mark it finished.
     */
    private void getRewards() {
        for (int i = 0; i < rewardVo.see_reward_list.size(); i++) {
            if (rewardVo.see_reward_list.get(i).is_finished == 0) {
                onclickPosition = i;
                break;
            }
        }

        ArrayMap<String, Serializable> map = ActivityLauncher.getRequestExtras();
        map.put("seconds", rewardVo.see_reward_list.get(onclickPosition).total_time);
        presenter.setNeedDialog(false);
        presenter.postData("api/v160.video/post_see_reward.html", ActivityLauncher.getRequestParams(), map, SeeRewardVo.class);
    }

    /**
     * 查看红包领取成功
     *
     * @param seeRewardVo
     */
    private void showHbDialog(SeeRewardVo seeRewardVo) {
        new BaseDialog(mActivity) {
            @Override
            public int getLayoutRes() {
                return R.layout.show_hb_dialog;
            }

            @Override
            public void help(DialogViewHelper helper) {
                // The amount is formatted by MoneyFormatter, and the confirm button only dismisses
                // the dialog.
                helper.setText(R.id.tv_hb_amount, MoneyFormatter.format(seeRewardVo.amonut));
                helper.setText(R.id.tv_hb_unit, seeRewardVo.unit);
                helper.setText(R.id.tv_hb_str, seeRewardVo.brief);
                helper.setText(R.id.tv_hb_type, seeRewardVo.source);
                helper.setOnClickListeners(new View.OnClickListener() {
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

            @Override
            public void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, ScreenUtils.scale(682), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }
        }.show();
    }

    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessEvent assetEvent) {
        // After login, the ring is first redrawn as in progress, then get_reward replaces that
        // state with the server's answer.
        if (assetEvent.isLogin == true) {
            isEnd = false;
            returnRedType();

            getReward();
        }
    }

    /**
     * 互动广告弹框
     *
     * @param showAdUrl
     */
    private void showInteractiveAdDialog(String showAdUrl) {
        // Opens the interactive ad dialog for a URL, with this activity as the one whose current
        // row AdClickListener updates.
        new InteractiveAdDialog(this, mActivity, showAdUrl).show();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The first focus change ends the first-start state, so onResume can resume playback and
        // the player's onStart shows the video.
        if (isFirst) {
            isFirst = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing here sets pause, so the onResume check below resumes playback. The watch-time
        // tick and the reward timer both stop.
        if (mMediaPlayerTool != null && mMediaPlayerTool.isPlaying()) {
            pause = true;
            mMediaPlayerTool.pause();
            vh.iv_like_animation.setVisibility(pause == true ? View.VISIBLE : View.GONE);
        }
        handler.removeCallbacks(runnable);
        thisActivityStatus = false;
        stop();

    }

    @Override
    public void onDestroy() {
        //Activity销毁时，停止播放，释放资源
        if (mMediaPlayerTool != null) {

            // Playback stops and the player reference is dropped before the superclass tears the
            // activity down.
            mMediaPlayerTool.pause();
            mMediaPlayerTool.stop();
            mMediaPlayerTool = null;
        }
        if (pagerSnapHelper != null) {
            pagerSnapHelper = null;
        }
        stop();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        //从权限设置页返回后重新检测权限
        if (issetPermission) {
            issetPermission = false;
            //检测是否有读取权限
            PackageManager pm = getPackageManager();
            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
            boolean boo = (
                    pm.checkPermission(permissions[0], "com.zallenex.zallenex") == PackageManager.PERMISSION_GRANTED &&
                            (pm.checkPermission(permissions[1], "com.zallenex.zallenex") == PackageManager.PERMISSION_GRANTED)
            );
            //本地.存储
            if (boo) {
                initLoadData();
            } else {
                //提示开启权限
                showPermissionDialog(mActivity);
            }
        }
        // The feed ad is told the activity resumed.
        if (zjExpressFeedFullVideoAd != null) {
            zjExpressFeedFullVideoAd.onResume();
        }
        //切换回应用时，恢复播放
        if (!isFirst) {
            // After the first start, a player that is not playing is resumed and pause cleared. vh
            // is checked because no row may have been bound yet.
            if (mMediaPlayerTool != null && !mMediaPlayerTool.isPlaying()) {
                pause = false;
                mMediaPlayerTool.resume();
                if (null != vh) {
                    vh.iv_like_animation.setVisibility(pause == true ? View.VISIBLE : View.GONE);
                }
            }
        }
        //计时开始
        postDelayed();

        //获取红包
        getReward();

        thisActivityStatus = true;
        // A reward tip held from a share event is shown once, then dropped.
        if (vpRewardVo != null && vpRewardVo.show_tip == 1) {
            ActivityLauncher.showRewardDialog(getSupportFragmentManager(), vpRewardVo);
            vpRewardVo = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String s = requestCode + "////" + resultCode;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 34 matches the request in loadData. Both permissions are rechecked rather than
        // trusting grantResults.
        if (requestCode == 34) {
            //检测是否有读取权限
            PackageManager pm = getPackageManager();
            String[] permissionsCheck = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
            boolean boo = (
                    pm.checkPermission(permissionsCheck[0], "com.zallenex.zallenex") == PackageManager.PERMISSION_GRANTED &&
                            (pm.checkPermission(permissionsCheck[1], "com.zallenex.zallenex") == PackageManager.PERMISSION_GRANTED)
            );
            //执行后续操作
            if (boo) {
                initLoadData();
            } else {
                //提示开启权限
                showPermissionDialog(mActivity);
            }
        }
    }


    /**
     * 提示开启权限
     *
     * @param context
     */
    private void showPermissionDialog(final Context context) {
        // The settings button opens this app's details page and sets issetPermission, so onResume
        // rechecks. Cancel closes the screen.
        mPermissionDialog = new AlertDialog.Builder(context)
                .setMessage("您已禁止存储权限,观看小视频，" +
                        "请手动设置开启权限")


                .setPositiveButton(getString(R.string.s_settings), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPermissionDialog.cancel();
                        Uri packageURI = Uri.parse("package:" + context.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        context.startActivity(intent);
                        issetPermission = true;
                    }
                }).setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        mPermissionDialog.cancel();
                        finish();
                    }
                }).create();
        mPermissionDialog.show();
    }


    private void showShareDialog() {
        // Opens the share sheet for the current video. A share result arrives as a VideoEvent
        // handled by onVideoEvent.
        DialogFragment share = VpShareDialog.newInstance(mainVideoBean);
        share.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        share.show(getSupportFragmentManager(), "ShareDialog");
    }

    private VideoListVo.ListBean mainVideoBean;

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Every button routed here needs a login first. A user who is not logged in is sent to
        // login, and nothing else runs.
        if (!ActivityLauncher.isLoggedIn()) {
            ActivityLauncher.openLogin(mActivity);
            return;
        }
        if (R.id.vp_ll_give_like == i) {//点赞
            giveLike();
        } else if (R.id.rl_hb == i) {//领取红包

        } else if (R.id.vp_ll_share == i) {//分享
            showShareDialog();
        } else if (R.id.vp_ll_comments == i) {//评论
            // Resetting next_cid makes the comment panel open on the first page.
            next_cid = 0;
            getComments(false);
        } else if (R.id.vp_ll_link == i) {//外链接
            // The web page gets the video's extend title and URL plus its platform fields.
            // platform_num also fills id, and platform_picture fills imgUrl.
            WebParameterVo webParameterVo = new WebParameterVo();
            webParameterVo.title = mainVideoBean.extend_title;
            webParameterVo.loadUrl = mainVideoBean.extend_url;
            // 赋值平台  平台图标、链接、二维码
            webParameterVo.platform_name = mainVideoBean.platform_name;
            webParameterVo.platform_num = mainVideoBean.platform_num;
            webParameterVo.platform_picture = mainVideoBean.platform_picture;
            webParameterVo.id = mainVideoBean.platform_num;
            webParameterVo.imgUrl = mainVideoBean.platform_picture;
            WebViewActivity.startIntent(mActivity, webParameterVo);

        } else if (R.id.vp_iv_sv_head == i) {//个人主页
            ActivityLauncher.openUserHome(mainVideoBean.user_id);
        } else if (R.id.vp_rl_sv_focus == i) {//关注
            focus();
        }

    }
}
