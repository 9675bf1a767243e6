/*
 * Shows a vertically paged feed of short videos, either the followed-users list or the recommended
 * list, and plays whichever item the pager snaps to. Video pages are requested with page and
 * max_vid, and results come back through showContentView, which tells responses apart by URL
 * substring and hands them to setData, the comment, like, follow and reward handlers.
 * playVisibleVideo binds the snapped row and sets mainVideoBean and vh, and the like, follow,
 * comment and share handlers act on those two fields. setData must run once before
 * playVisibleVideo, because it builds the layout manager, snap helper and adapter. Two clocks
 * persist in MMKV: a one-second Handler runnable adds to Watch_duration, and a 20 ms Timer adds to
 * THIS_LOOK_RED_TIME while filling the reward arc.
 */
package com.zallenex.zallenex.videoplayer.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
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
import app.video.ui.MediaPlayerTool;
import app.video.ui.DoubleClickTouchListener;
import app.video.ui.VideoUtils;
import app.net.response.ApiResult;
import ui.view.BaseDialog;
import lib.wrapper.core.ui.helper.DialogViewHelper;
import lib.core.base.util.MoneyFormatter;
import app.image.ResourceUtils;
import app.support.core.base.permission.PermissionUtils;
import app.widget.progress.ArcCenterDraw;
import ui.screen.adapt.common.utils.ScreenUtils;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment for one feed, picked by the "type" argument, with a bottom comment panel, a comment
 * input dialog and a reward progress arc above the video pager.
 */
public class VideoDetailsFragment extends WrapperStatusFragment<RealNameAuth> implements OnLoadMoreListener, NestedRefreshLayout.OnRefreshListener {
    /**
     * getData requests the attention list only for TYPE_FOCUS; any other type value falls through
     * to the recommended list.
     */
    public static final int TYPE_FOCUS = 0;
    public static final int TYPE_RECOMMENDED = 1;

    @BindView(R.id.rl_fvd)
    public RelativeLayout rlFvd;

    /**
     * Created in initUI and set to null when the attention list fails, so the next successful load
     * rebuilds it.
     */
    private LinearLayoutManager linearLayoutManager;
    private PagerSnapHelper pagerSnapHelper;
    /**
     * The snapped row that playback is bound to; the idle-scroll listener compares against it so
     * settling on the same page does not restart the video.
     */
    private View playView;
    /**
     * Holder of the bound row; the player callbacks and response handlers write to it, so it
     * always refers to the most recently bound page.
     */
    private VideoDetailsAdapter.MyViewHolder vh;
    @BindView(R.id.rv_video_detail_frag)
    public RecyclerView rv_video_detail;


    /**
     * Given to the adapter in initUI and read here by adapter position, so it relies on the
     * adapter keeping it in step with its rows.
     */
    ArrayList<VideoListVo.ListBean> dataList = new ArrayList<>();
    /**
     * Item last bound for playback; like, follow, comment, share and link actions all use its vid
     * and user_id.
     */
    private VideoListVo.ListBean mainVideoBean;
    /**
     * 1-based page number: raised before a load-more request, lowered again in onError if that
     * request fails, and set back to 1 by onRefresh.
     */
    private int page = 1;
    private VideoDetailsAdapter adapter;
    /**
     * Never changed here, so the first load always scrolls to row 0.
     */
    private int playPosition = 0;
    /**
     * Tap-to-pause state; onStart clears it whenever playback begins.
     */
    private boolean pause;
    private MediaPlayerTool mMediaPlayerTool;
    private int video_width;//视频宽
    private int video_height;//视频高
    private RelativeLayout.LayoutParams layoutParams;
    private int barHeight;
    private long changeProgressTime;
    /**
     * Stops playVisibleVideo from sending a second next-page request while one is still pending;
     * setData and onError clear it.
     */
    private boolean isLoadingMore;
    /**
     * Taken from each page response and sent back with the next request; onRefresh sets it to 0 to
     * start over.
     */
    private int max_vid;
    private int type;
    /**
     * 1 means the server reported more video pages; any other value stops the load-more check in
     * playVisibleVideo.
     */
    private int has_more_data;
    /**
     * Comment paging cursor: 0 asks for the first page, and later it holds the cid of the last
     * comment received.
     */
    private int next_cid = 0;
    private CommentsAdapter commentsAdapter;
    @BindView(R.id.tv_comments_number)
    public TextView tvCommentsNummber;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    @BindView(R.id.rl_reward_pro)
    public RelativeLayout rlRewardPro;
    @BindView(R.id.ll_empty)
    public LinearLayout llempty;
    private RewardVo rewardVo;
    /**
     * Set when a full reload is needed. It is set on refresh, or by onMemberEvent while the
     * fragment is hidden. setData then passes it to the adapter, finishes the refresh and restarts
     * playback, and clears it after.
     */
    private boolean isUpdate;
    private boolean isVisibleToUser;
    /**
     * isSingleTap, time1 and time2 tell a single tap (pause or resume) from a double tap on the
     * video surface.
     */
    private boolean isSingleTap;
    private long time1;
    private long time2;
    /**
     * Comment-page counterpart of has_more_data; onLoadMore ends paging when it is not 1.
     */
    private int has_more_data2 = 1; // 是否有更多
    private boolean isResumed;
    /**
     * Visibility of the host screen, delivered through onActivityResult with result code 1;
     * playback and reward polling only resume while it and isVisibleToUser are both true.
     */
    private boolean HomeFragmentV3isVisibleToUser = true;
    private MMKV mmkv = VideoConfig.getDefaultStore();
    /**
     * Read once at construction and re-read before each resume, so the counter continues from the
     * stored total.
     */
    private long watchDuration = mmkv.decodeLong("Watch_duration");

    /**
     * Bound to the Looper of the thread that builds the fragment; it runs both the watch-duration
     * runnable and the Timer ticks.
     */
    private final Handler handler = new Handler();

    // 每秒累计一次观看时长
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            watchDuration = watchDuration + 1000;
            mmkv.encode("Watch_duration", watchDuration);
            handler.postDelayed(this, 1000);
        }
    };

    @BindView(R.id.ll_l_c_in_c)
    public LinearLayout llLookComments;
    @BindView(R.id.vp_ll_no_login)
    public LinearLayout vpLLnoLogin;
    private LinearLayout ll_input_comments_et;
    private UserInfoVo memberVo;
    private BaseDialog inputCommentDialog;
    private EditText et_input_comments;
    /**
     * 0 posts a top-level comment; a comment cid set from the list click makes the next submission
     * a reply, and a successful submit resets it to 0.
     */
    private int parent_id;
    private String replyContent;
    /**
     * Direction of the last notable scroll; playVisibleVideo uses it to choose which neighbour to
     * preload.
     */
    private boolean scrollUp = true;
    @BindView(R.id.vp_rv_pingnun)
    public RecyclerView vpRvPingNun;
    @BindView(R.id.ll_input_comments)
    public LinearLayout llInputComments;
    private VpRewardVo vpRewardVo;
    /**
     * Adapter position of the snapped row, written by playVisibleVideo and also read by
     * onGeneralEvent.
     */
    int position;
    private ZjExpressFeedFullVideo zjExpressFeedFullVideo;
    private ZjExpressFeedFullVideoAd zjExpressFeedFullVideoAd;
    /**
     * Size requested for the pause ad loaded in place of a video.
     */
    private ZjSize size = new ZjSize(1080, 1920);

    /**
     * Stores the feed type under "type", where initView reads it back.
     */
    public static WrapperMvpFragment newInstance(int status) {
        VideoDetailsFragment fragment = new VideoDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("type", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments is expected to hold the bundle from newInstance; the type decides which
        // endpoint getData posts to.
        type = bundle.getInt("type");
        mNestedRefreshLayout.setOnRefreshListener(this);
        commentsAdapter = new CommentsAdapter();
        commentsAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        vpRvPingNun.setLayoutManager(new LinearLayoutManager(_mActivity));
        vpRvPingNun.setAdapter(commentsAdapter);
        // Replies are allowed only on comments whose open_reply is 1; the clicked cid becomes
        // parent_id before the input dialog opens.
        commentsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                if (commentsAdapter.getItem(i).open_reply == 1) {
                    parent_id = commentsAdapter.getItem(i).cid;
                    openComments();
                } else {
                    showToast("您没有权限评论");
                }
            }
        });
        rlFvd.setBackgroundColor(ResourceUtils.getColor(R.color.textSuper));
        // Closing the soft keyboard also ends composing: the input dialog is dismissed and its
        // input row hidden.
        new SoftKeyboardStateHelper(rlFvd).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {

                if (inputCommentDialog != null) {
                    inputCommentDialog.dismiss();
                }
                if (ll_input_comments_et != null) {
                    ll_input_comments_et.setVisibility(View.GONE);
                }
            }
        });
        // Keeps scrollUp current for preloading. scrollThreshold stays at its default 0, so any
        // nonzero dy sets the direction: positive dy means moving toward later rows.
        rv_video_detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int scrollThreshold;

            public void setScrollThreshold(int scrollThreshold) {
                this.scrollThreshold = scrollThreshold;
            }

            //在addOnScrollListener中，滑动时候的监听
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean isSignificantDelta = Math.abs(dy) > scrollThreshold;
                if (isSignificantDelta) {
                    if (dy > 0) {
                        scrollUp = true;
                    } else {
                        scrollUp = false;
                    }
                }
            }
        });
        // Starts the reward arc in its ended look until a reward response says otherwise.
        isEnd = true;
        returnRedType();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            if (mMediaPlayerTool != null && data != null) {
                // A missing extra counts as hidden, which stops the player, the runnable and the
                // reward timer.
                HomeFragmentV3isVisibleToUser = data.getBooleanExtra("isVisibleToUser", false);
                if (HomeFragmentV3isVisibleToUser) {
                    // A reload deferred while hidden runs now; otherwise the snapped row is
                    // rebound from scratch.
                    if (isUpdate) {
                        onRefresh();
                    } else {
                        playVisibleVideo(false);
                    }
                    watchDuration = mmkv.decodeLong("Watch_duration");
                    getRewardV2();
                } else {
                    handler.removeCallbacks(runnable);
                    mMediaPlayerTool.stop();
                    stop();
                }
            }
        } else if (resultCode == 2) {
            getData(true);
        } else if (resultCode == 22) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // Loads data only if both storage permissions are granted for the app's package; otherwise
        // it requests them with code 33, and onRequestPermissionsResult starts the load.
        permission = (getActivity().getPackageManager().checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, "com.zallenex.zallenex") == PackageManager.PERMISSION_GRANTED) && (getActivity().getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "com.zallenex.zallenex") == PackageManager.PERMISSION_GRANTED);
        if (!permission) {
            String[] pers = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            new PermissionUtils();
            PermissionUtils.requestPermissions(_mActivity, pers, 33);
        } else {
            getData(false);
        }
    }

    private boolean permission = false;

    /**
     * Runs only while mMediaPlayerTool is null, that is on the first successful load or after
     * onError dropped the player.
     */
    private void initUI() {
        linearLayoutManager = new LinearLayoutManager(_mActivity);
        rv_video_detail.setLayoutManager(linearLayoutManager);
        // The snap helper is attached only once; a rebuild reuses the one already attached to the
        // same RecyclerView.
        if (pagerSnapHelper == null) {
            pagerSnapHelper = new PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView(rv_video_detail);
        }
        adapter = new VideoDetailsAdapter(_mActivity, dataList, VideoUtils.getScreenHeight());
        rv_video_detail.setAdapter(adapter);
        rv_video_detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Playback is rebound only when a scroll comes to rest on a different page than
                // the one already playing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (linearLayoutManager != null && pagerSnapHelper != null) {
                        View view = pagerSnapHelper.findSnapView(linearLayoutManager);
                        if (view != playView) {
                            playVisibleVideo(false);
                        }
                    }
                }
            }
        });
        rv_video_detail.smoothScrollToPosition(0);
    }

    private int maxProgress = 200;
    private int thisNumber = 0;
    private boolean isStartTask = true;
    private boolean isEnd = true;
    private int onclickPosition = 0;

    /**
     * Finds the current reward tier from the stored watched time. It sums the times of unfinished
     * tiers in order, and the first tier whose running total passes the stored time is current.
     * For example, with unfinished tiers of 30 s and 60 s and 40000 ms stored, tier 0 ends at
     * 30000, which is not past the stored time, so index becomes 1. Tier 1 ends at 90000, so
     * progress is (40000-30000)/20 = 500 of max 60000/20 = 3000 ticks. When no tier is pending,
     * the arc shows its ended state.
     */
    private void envelope() {
        isEnd = true;
        Long this_look_red_time = mmkv.decodeLong("THIS_LOOK_RED_TIME", 0);
        thisNumber = -1;
        int timw = 0;
        index = 0;
        for (int i = 0; i < rewardVo.see_reward_list.size(); i++) {
            // total_time is in seconds; it is turned into milliseconds here, and the Timer counts
            // it down in 20 ms ticks.
            rewardVo.see_reward_list.get(i).time = (int) (rewardVo.see_reward_list.get(i).total_time * 1000L);
            // Finished tiers are skipped because claiming one subtracts its time from
            // THIS_LOOK_RED_TIME, so the running total covers only unfinished tiers.
            if (rewardVo.see_reward_list.get(i).is_finished == 0) {
                timw = timw + rewardVo.see_reward_list.get(i).time;
                if((this_look_red_time-timw)<0) {
                    //看剩余
                    progress= (int) (this_look_red_time-(timw-rewardVo.see_reward_list.get(i).time));
                    // One progress unit equals one 20 ms Timer tick; a negative remainder is
                    // clamped to 0.
                    progress = progress < 0 ? 0 : progress / 20;
                    thisNumber = i;
                    isEnd = false;
                    break;
                }
                // Counts the unfinished tiers already passed; returnRedType uses it to pick the
                // arc's centre icon.
                index++;
            }
        }
        if (thisNumber != -1) {
            // The tier's length in ticks, so a 60 s tier gives a max of 3000.
            maxProgress = rewardVo.see_reward_list.get(thisNumber).time / 20;
            arcProgress.setProgress(progress < 0 ? 0 : progress);
            arcProgress.setMax(maxProgress);
            start();
        }
        // Recomputed from thisNumber so the ended state is correct whichever way the loop
        // finished.
        isEnd = thisNumber == -1;
        returnRedType();
    }

    private void setData(VideoListVo dataVo) {
        onLoading();
        // On the first load the UI is built and playback is posted twice, so it starts only after
        // the scroll to playPosition has been laid out and the snap view can be found.
        if (mMediaPlayerTool == null) {
            initUI();
            mMediaPlayerTool = MediaPlayerTool.getInstance();
            rv_video_detail.post(new Runnable() {
                @Override
                public void run() {
                    rv_video_detail.scrollToPosition(playPosition);
                    rv_video_detail.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isVisibleToUser) {
                                playVisibleVideo(mMediaPlayerTool.isPlaying());
                            }
                        }
                    });
                }
            });
        }
        llempty.setVisibility(View.GONE);
        // An empty first page shows the empty view and stops any playing video; later empty pages
        // leave the feed as it is.
        if (page == 1 && dataVo.list.size() == 0) {
            llempty.setVisibility(View.VISIBLE);
            if (mMediaPlayerTool != null) {
                mMediaPlayerTool.stop();
            }
        }
        max_vid = dataVo.max_vid;
        has_more_data = dataVo.has_more_data;
        adapter.setList(dataVo.list, isUpdate);
        isLoadingMore = false;
        // After a refresh the player is released and the first snapped row is played again after a
        // short delay, but only if the list is non-empty and both visibility flags are true.
        if (isUpdate) {
            mNestedRefreshLayout.refreshFinish();
            mMediaPlayerTool.release();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adapter.getListSize() != 0
                            && HomeFragmentV3isVisibleToUser && isVisibleToUser) {
                        playVisibleVideo(mMediaPlayerTool.isPlaying());
                    }
                    onStopLoading();
                }
            }, 6);

        }
        isUpdate = false;
    }

    /**
     * Binds the snapped row. If isResumePlay is true, it reattaches the player's current surface
     * and size without restarting; if false, it resets the player, loads the row's video_url and
     * prepares from the start. It also triggers load-more, preloads a neighbour, rebinds tap and
     * click handlers, and replaces the player listener so its callbacks act on this row.
     */
    private void playVisibleVideo(boolean isResumePlay) {
        View view = pagerSnapHelper.findSnapView(linearLayoutManager);
        // No snap view exists before layout or when the list is empty, so nothing is bound.
        if (view == null) {
            return;
        }
        position = linearLayoutManager.getPosition(view);
        // Load-more starts only once the list has at least 10 items and the snapped row is one of
        // the last two; with 20 items that means position 18 or 19.
        if (dataList.size() >= 10 && position > dataList.size() - 3 && !isLoadingMore && has_more_data == 1) {
            isLoadingMore = true;
            page++;
            getData(false);
        }
        if (position >= 0 && adapter.getListSize() > 0) {
            playView = view;
            vh = (VideoDetailsAdapter.MyViewHolder) rv_video_detail.getChildViewHolder(view);
            // A show_play_ad value of 2 puts an ad in this page instead of the video: the player
            // is stopped, an ad is loaded into the row's container, and the video views are
            // hidden.
            if (dataList.get(position).show_play_ad == 2) {
                mMediaPlayerTool.stop();
                //加载视频暂停广告
                zjExpressFeedFullVideo = getZjExpressFeedFullVideo(vh.list_adContainer);
                zjExpressFeedFullVideo.loadAd(3);
                vh.list_adContainer.setVisibility(View.VISIBLE);
                vh.rl_video_base.setVisibility(View.GONE);
            } else {
                if (!isResumePlay) {
                    mMediaPlayerTool.stop();
                }
                vh.rl_video_base.setVisibility(View.VISIBLE);
                vh.list_adContainer.setVisibility(View.GONE);
                // The follow button shows only when the adapter reports this row's author as not
                // followed.
                vh.vp_rl_sv_focus.setVisibility(adapter.getIsAttentionUse(position) == 1 ?
                        View.GONE : View.VISIBLE);
                // setVideoSize sizes the view from these stored item dimensions.
                video_width = dataList.get(position).video_width;
                video_height = dataList.get(position).video_height;
                if (isResumePlay) {
                    vh.iv_cover.setVisibility(View.GONE);
                    vh.playTextureView.setRotation(mMediaPlayerTool.getVideoRotation());
                    vh.playTextureView.setVideoSize(
                            mMediaPlayerTool.getVideoWidth(), mMediaPlayerTool.getVideoHeight());
                    setVideoSize(vh, mMediaPlayerTool.getVideoWidth(), mMediaPlayerTool.getVideoHeight());
                    vh.vp_loading.setVisibility(View.GONE);
                } else {
                    vh.iv_cover.setVisibility(View.VISIBLE);
                    vh.vp_loading.setVisibility(View.VISIBLE);
                    mMediaPlayerTool.reset();
                    mMediaPlayerTool.setDataSource(dataList.get(position).video_url);
                }
                // Preloads the next row after a forward scroll, or the previous row after a
                // backward one; the backward check is position - 1 > 0, so row 0 is never
                // preloaded.
                if (scrollUp) {
                    if (position + 1 <= dataList.size() - 1 && !TextUtils.isEmpty(dataList.get(position + 1).video_url)) {
                        mMediaPlayerTool.preload(dataList.get(position + 1).video_url);
                    }
                } else {
                    if (position - 1 > 0 && !TextUtils.isEmpty(dataList.get(position - 1).video_url)) {
                        mMediaPlayerTool.preload(dataList.get(position - 1).video_url);
                    }
                }

                vh.videoTouchView.setOnTouchSlideListener(new VideoTouchView.OnTouchSlideListener() {
                    @Override
                    public void onSwipe(float distant) {
                    }

                    @Override
                    public void onEndSwipe() {
                    }

                    @Override
                    public void onClick() {
                        time2 = System.currentTimeMillis();
                        isSingleTap = true;
                        // Taps less than 400 ms apart cancel the single-tap action. With taps at
                        // 1000 and 1300 ms, the second clears isSingleTap, so the check queued by
                        // the first tap at 1400 ms does nothing.
                        if ((time2 - time1) < 400L) {
                            isSingleTap = false;
                        }
                        time1 = time2;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A confirmed single tap toggles pause, stopping or restarting the
                                // watch-duration counter to match, and shows the pause icon while
                                // paused.
                                if (isSingleTap) {
                                    if (!pause) {
                                        mMediaPlayerTool.pause();
                                        pause = true;
                                        handler.removeCallbacks(runnable);
                                    } else {
                                        mMediaPlayerTool.resume();
                                        pause = false;
                                        postDelayed();
                                    }
                                    vh.iv_like_animation.setVisibility(pause ? View.VISIBLE : View.GONE);
                                }
                            }
                        }, 400);
                    }
                });
                mMediaPlayerTool.setVolume(1.0F);
                // The shared player keeps one listener, so setting it here detaches the previously
                // bound row.
                mMediaPlayerTool.setVideoListener(new MediaPlayerTool.VideoListener() {
                    @Override
                    public void onRotationChanged(int angle) {
                        vh.playTextureView.setRotation(angle);
                    }

                    @Override
                    public void onStart() {
                        pause = false;
                        vh.iv_like_animation.setVisibility(pause ? View.VISIBLE : View.GONE);
                        postDelayed();
                        // The reward status is fetched on the first playback start if none has
                        // arrived yet.
                        if (rewardVo == null) {
                            getReward();
                        }
                        vh.vp_loading.setVisibility(View.GONE);
                        // The cover is hidden 200 ms after start, likely so the first frame can
                        // draw before the thumbnail disappears.
                        vh.iv_cover.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                vh.iv_cover.setVisibility(View.GONE);
                            }
                        }, 200);
                        vh.playTextureView.setVideoSize(
                                mMediaPlayerTool.getVideoWidth(), mMediaPlayerTool.getVideoHeight());
                        setVideoSize(vh, mMediaPlayerTool.getVideoWidth(), mMediaPlayerTool.getVideoHeight());

                    }

                    @Override
                    public void onCompletion() {
                        vh.iv_cover.setVisibility(View.VISIBLE);
                        vh.pb_play_progress.setSecondaryProgress(0);
                        vh.pb_play_progress.setProgress(0);
                        vh.tv_progress.setText("");
                        // Clearing playView lets the next idle scroll rebind even if it settles on
                        // this same page.
                        playView = null;
                    }

                    @Override
                    public void onError() {
                        // A playback error rebinds the snapped row while the feed is visible,
                        // resuming or restarting depending on whether the player reports it is
                        // playing.
                        if (mMediaPlayerTool != null && HomeFragmentV3isVisibleToUser && isVisibleToUser) {
                            playVisibleVideo(mMediaPlayerTool.isPlaying());
                        }
                    }

                    @Override
                    public void onBufferingUpdate(int bufferProgress) {
                        vh.pb_play_progress.setSecondaryProgress(bufferProgress);
                    }

                    @Override
                    public void onProgress(long progress) {
                        // Percent of total duration; 15000 ms into a 60000 ms video gives 25.
                        int percent = (int) (progress * 1.0F / mMediaPlayerTool.getDuration() * 100);
                        vh.pb_play_progress.setProgress(percent);
                        String formatProgress = VideoUtils.formatTime(progress);
                        String formatDuration = VideoUtils.formatTime(mMediaPlayerTool.getDuration());
                        vh.tv_progress.setText(formatProgress + "/" + formatDuration);
                    }
                });
                mainVideoBean = dataList.get(position);
                // On resume the existing SurfaceTexture is handed back to the new view, so the
                // picture continues without a new prepare.
                if (isResumePlay) {
                    vh.playTextureView.restoreSurfaceTexture(mMediaPlayerTool.getSurfaceTexture());
                    mMediaPlayerTool.setPlayTextureView(vh.playTextureView);
                    vh.playTextureView.postInvalidate();


                } else {
                    vh.playTextureView.resetSurfaceTexture();
                    mMediaPlayerTool.setPlayTextureView(vh.playTextureView);
                    mMediaPlayerTool.setSurfaceTexture(vh.playTextureView.getSurfaceTexture());
                    mMediaPlayerTool.prepare();
                }

                // All row buttons go to onClick, which sends logged-out users to login before
                // acting.
                vh.rl_hb.setOnClickListener(this::onClick);
                vh.vp_ll_give_like.setOnClickListener(this::onClick);
                vh.vp_ll_share.setOnClickListener(this::onClick);
                vh.vp_ll_comments.setOnClickListener(this::onClick);
                vh.vp_ll_link.setOnClickListener(this::onClick);
                vh.vp_iv_sv_head.setOnClickListener(this::onClick);
                vh.vp_rl_sv_focus.setOnClickListener(this::onClick);
                // A double tap on this view likes the video, after the same login check.
                vh.tv_sss.setOnTouchListener(new DoubleClickTouchListener(new DoubleClickTouchListener.Callback() {
                    @Override
                    public void onSingleClick() {
                    }

                    @Override
                    public void onDoubleClick() {
                        if (!ActivityLauncher.isLoggedIn()) {
                            ActivityLauncher.openLogin(_mActivity);
                            return;
                        }
                        giveLike();
                    }

                }));

            }
        }
    }

    /**
     * Removing first keeps just one counting chain queued; the first increment comes one second
     * after playback starts or resumes.
     */
    private void postDelayed() {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Clears any previous ad and the container, then builds a loader with the configured ad key
     * and size. On load it takes the first ad, lets it interrupt video playback, and renders it;
     * the rendered view replaces the container's contents. Load and render errors are ignored, so
     * the container stays empty.
     */
    private ZjExpressFeedFullVideo getZjExpressFeedFullVideo(ViewGroup container) {
        zjExpressFeedFullVideoAd = null;
        container.removeAllViews();
        return new ZjExpressFeedFullVideo(getActivity(), WrapperApplication.getConfigs().ad_app_video_play_key, size, new ZjExpressFeedFullVideoListener() {
            @Override
            public void onZjAdError(ZjAdError zjAdError) {
            }

            @Override
            public void onZjFeedFullVideoLoad(List<ZjExpressFeedFullVideoAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                zjExpressFeedFullVideoAd = ads.get(0);
                zjExpressFeedFullVideoAd.setCanInterruptVideoPlay(true);
                zjExpressFeedFullVideoAd.setExpressInteractionListener(new ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener() {
                    @Override
                    public void onAdShow(View view, int i) {

                    }

                    @Override
                    public void onAdClicked(View view, int i) {

                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        container.removeAllViews();
                        container.addView(view);
                    }

                    @Override
                    public void onRenderFail(View view, ZjAdError zjAdError) {
                    }
                });
                zjExpressFeedFullVideoAd.render();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Requests the next comment page from next_cid only while the last response reported more.
        if (has_more_data2 == 1) {
            getComments(false);
        } else {
            commentsAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Marks permission as granted and loads the feed whatever the grant results were.
        permission = true;
        getData(false);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        if (url.contains("api/video/get_recommend_video_list.html")) {
            setData((VideoListVo) dataVo);
        } else if (url.contains("api/video/get_attention_video_list.html")) {
            vpLLnoLogin.setVisibility(View.GONE);
            setData((VideoListVo) dataVo);
        } else if (url.contains("api/v160.video/agree_video.html")) {
            VpGiveLikeVo dataVo2 = (VpGiveLikeVo) dataVo;
            mainVideoBean.agree_count = dataVo2.agree_count;
            if (dataVo2.is_agree == 1) {
                vh.vp_iv_give_like.setSelected(true);
            } else {
                vh.vp_iv_give_like.setSelected(false);
            }
            mainVideoBean.is_agree = dataVo2.is_agree;
            vh.vp_tv_give_like.setText(mainVideoBean.agree_count);
            // A show_tip of 1 in like, comment or share responses opens the reward dialog with the
            // tip's icon and text.
            if (dataVo2.show_tip == 1) {
                VpRewardVo vpRewardVo = new VpRewardVo();
                vpRewardVo.show_tip = dataVo2.show_tip;
                vpRewardVo.icon = dataVo2.icon;
                vpRewardVo.brief = dataVo2.brief;
                vpRewardVo.small = dataVo2.small;
                ActivityLauncher.showRewardDialog(getChildFragmentManager(), vpRewardVo);
            }
        } else if (url.contains("api/v160.video/get_reward.html")) {
            rewardVo = (RewardVo) dataVo;
            // see_reward_open controls whether the reward arc is shown at all; when it is on,
            // envelope places progress within the current tier.
            if (rewardVo.see_reward_open == 1) {
                rlRewardPro.setVisibility(View.VISIBLE);
                envelope();
            } else {
                rlRewardPro.setVisibility(View.GONE);
            }
        } else if (url.contains("api/video/get_video_comment_list.html")) {
            setComments((CommentsVo) dataVo);
        } else if (url.contains("api/v160.video/comment_video.html")) {
            SubmitCommentsVo dataVo2 = (SubmitCommentsVo) dataVo;
            // After a successful submit, the next comment is top-level again unless a reply target
            // is picked.
            parent_id = 0;
            mainVideoBean.reply_count = dataVo2.reply_count;
            tvCommentsNummber.setText(String.format("%1$s条评论", mainVideoBean.reply_count));
            vh.vp_tv_comments.setText(mainVideoBean.reply_count);
            showToast("评论成功");
            commentsAdapter.setSubMitComments(dataVo2);
            if (dataVo2.show_tip == 1) {
                VpRewardVo vpRewardVo = new VpRewardVo();
                vpRewardVo.show_tip = dataVo2.show_tip;
                vpRewardVo.icon = dataVo2.icon;
                vpRewardVo.brief = dataVo2.brief;
                vpRewardVo.small = dataVo2.small;
                ActivityLauncher.showRewardDialog(getChildFragmentManager(), vpRewardVo);
            }
        } else if (url.contains("api/user/attention_user.html")) {
            VpFocusUserVo vpFocusUserVo = (VpFocusUserVo) dataVo;
            // The server's follow state is stored on the item inside the condition; 1 means now
            // following.
            if ((mainVideoBean.is_attention_user = vpFocusUserVo.is_attention_user) == 1) {
                showToast("关注成功");
            } else {
                showToast("取消关注");
            }
            vh.vp_rl_sv_focus.setVisibility(mainVideoBean.is_attention_user == 1 ? View.GONE : View.VISIBLE);
            // All rows by the same author are updated, and a UserEvent with status 2 lets the
            // followed-users feed refresh through onMemberEvent.
            adapter.setFocus(mainVideoBean.user_id, vpFocusUserVo.is_attention_user);
            EventBus.getDefault().post(new UserEvent(2));
        } else if (url.contains("api/v160.video/post_see_reward.html")) {
            // Reward claim: the claimed tier is marked finished and its time subtracted from
            // THIS_LOOK_RED_TIME, which keeps envelope's walk over unfinished tiers aligned. With
            // 40000 ms stored and a 30 s tier claimed, 10000 ms carry into the next tier.
            showHbDialog((SeeRewardVo) dataVo);
            rewardVo.see_reward_list.get(onclickPosition).is_finished = 1;

            mmkv.encode("THIS_LOOK_RED_TIME", mmkv.decodeLong("THIS_LOOK_RED_TIME", 0) - rewardVo.see_reward_list.get(onclickPosition).time);
            // One tier fewer has been passed, so the centre icon steps back one.
            index--;
            returnRedType();
        }
    }

    @Override
    public void onError(ApiResult responseInfo) {
        super.onError(responseInfo);
        if (responseInfo == null || TextUtils.isEmpty(responseInfo.getUrl())) {
            return;
        }
        // A failed load-more undoes the page increment so the same page is asked for again next
        // time.
        if (isLoadingMore && (responseInfo.getUrl().contains("api/video/get_recommend_video_list.html")
                || responseInfo.getUrl().contains("api/video/get_attention_video_list.html"))) {
            isLoadingMore = false;
            page--;
        }
        // When the followed-users list fails, the feed is emptied and the player, adapter and
        // layout manager are dropped so the next success rebuilds them through initUI. The
        // no-login panel is then shown.
        if (responseInfo.getUrl().contains("api/video/get_attention_video_list.html")) {
            if (adapter != null) {
                adapter.setList(null, false);
            }
            if (mMediaPlayerTool != null) {
                handler.removeCallbacks(runnable);
                mMediaPlayerTool.stop();
                mMediaPlayerTool = null;
                linearLayoutManager = null;
                adapter = null;
            }
            vpLLnoLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the current page and max_vid to the endpoint for this fragment's type; with no
     * presenter nothing is sent.
     */
    private void getData(boolean NeedDialog) {
        ArrayMap<String, Serializable> args = ActivityLauncher.getRequestExtras();
        args.put("page", page);
        args.put("max_vid", max_vid);
        if (presenter != null) {
            presenter.setNeedDialog(NeedDialog);
            if (type == TYPE_FOCUS) {
                presenter.postData("api/video/get_attention_video_list.html", ActivityLauncher.getRequestParams(), args, VideoListVo.class);
            } else {
                presenter.postData("api/video/get_recommend_video_list.html", ActivityLauncher.getRequestParams(), args, VideoListVo.class);
            }
        }
    }


    /**
     * Sends the bound video's vid; the like state shown comes from the response in
     * showContentView.
     */
    private void giveLike() {
        ArrayMap<String, Serializable> args = ActivityLauncher.getRequestExtras();
        args.put("vid", mainVideoBean.vid);
        presenter.setNeedDialog(false);
        presenter.postData("api/v160.video/agree_video.html", ActivityLauncher.getRequestParams(), args, VpGiveLikeVo.class);
    }

    private void focus() {
        presenter.setNeedDialog(false);
        ArrayMap<String, Serializable> args = ActivityLauncher.getRequestExtras();
        args.put("f_user_id", mainVideoBean.user_id);
        presenter.postData("api/user/attention_user.html", ActivityLauncher.getRequestParams(), args, VpFocusUserVo.class);
    }

    /**
     * Comments for the bound video are paged by next_cid; callers set it to 0 for a fresh list.
     */
    private void getComments(boolean needDialog) {
        presenter.setNeedDialog(needDialog);
        ArrayMap<String, Serializable> args = ActivityLauncher.getRequestExtras();
        args.put("vid", mainVideoBean.vid);
        args.put("video_user_id", mainVideoBean.user_id);
        args.put("next_cid", next_cid);
        presenter.postData("api/video/get_video_comment_list.html", ActivityLauncher.getRequestParams(), args, CommentsVo.class);
    }

    /**
     * Logged-out users get the arc in its ended look with the first white icon and no request;
     * getRewardV2 does the same but first checks that _mActivity is set.
     */
    private void getReward() {
        if (ActivityLauncher.isLoggedIn()) {
            presenter.setNeedDialog(false);
            presenter.postData("api/v160.video/get_reward.html", ActivityLauncher.getRequestParams(), null, RewardVo.class);
        } else {
            arcProgress.setOnCenterDraw(new ArcCenterDraw(_mActivity, integersV2[0]));
            arcProgress.setMax(0);
            arcProgress.c();
        }
    }

    private void getRewardV2() {
        if (_mActivity != null) {
            if (ActivityLauncher.isLoggedIn()) {
                presenter.setNeedDialog(false);
                presenter.postData("api/v160.video/get_reward.html", ActivityLauncher.getRequestParams(), null, RewardVo.class);
            } else {
                arcProgress.setOnCenterDraw(new ArcCenterDraw(_mActivity, integersV2[0]));
                arcProgress.setMax(0);
                arcProgress.c();
            }
        }
    }


    /**
     * With next_cid at 0 the list is replaced, and the empty view is set when no comments came
     * back; otherwise the page is appended and load-more completed. The cursor moves to the last
     * cid only while more pages remain.
     */
    private void setComments(CommentsVo commentsVo) {
        has_more_data2 = commentsVo.has_more_data;
        llLookComments.setVisibility(View.VISIBLE);
        tvCommentsNummber.setText(String.format("%1$s条评论", mainVideoBean.reply_count));
        if (next_cid == 0) {
            if (commentsVo.list.size() == 0) {
                commentsAdapter.setEmptyView(getEmptyView(vpRvPingNun, R.mipmap.default_page, "暂无数据"));
            }
            commentsAdapter.setNewInstance(commentsVo.list);
            commentsAdapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            commentsAdapter.addData(commentsVo.list);
            commentsAdapter.getLoadMoreModule().loadMoreComplete();
        }
        if (has_more_data2 == 1) {
            if (!(commentsVo.list == null || commentsVo.list.size() < 1)) {
                next_cid = commentsVo.list.get(commentsVo.list.size() - 1).cid;
            }
        }
    }

    /**
     * Row buttons bound in playVisibleVideo; tv_sss returns before the login check because its
     * taps go through the double-click listener.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_sss == id) {
            return;
        }
        if (!ActivityLauncher.isLoggedIn()) {
            ActivityLauncher.openLogin(_mActivity);
            return;
        }
        if (R.id.vp_ll_give_like == v.getId()) {
            giveLike();
        } else if (R.id.rl_hb == id) {
            showToast("红包");
            startActivity(TaskCenterActivity.getIntent(_mActivity, 0));
        } else if (R.id.vp_ll_share == id) {
            showShareDialog();
        } else if (R.id.vp_ll_comments == id) {
            // Opening the panel always starts from the first comment page.
            next_cid = 0;
            getComments(false);
        } else if (R.id.vp_ll_link == id) {
            WebParameterVo webParameterVo = new WebParameterVo();
            webParameterVo.title = mainVideoBean.extend_title;
            webParameterVo.loadUrl = mainVideoBean.extend_url;
            webParameterVo.platform_name = mainVideoBean.platform_name;
            webParameterVo.platform_num = mainVideoBean.platform_num;
            webParameterVo.platform_picture = mainVideoBean.platform_picture;
            webParameterVo.id = mainVideoBean.platform_num;
            webParameterVo.imgUrl = mainVideoBean.platform_picture;
            WebViewActivity.startIntent(_mActivity, webParameterVo);
        } else if (R.id.vp_iv_sv_head == id) {
            ActivityLauncher.openUserHome(mainVideoBean.user_id);
        } else if (R.id.vp_rl_sv_focus == id) {
            focus();
        }
    }

    /**
     * Handles the panel, login and reward-arc buttons bound through the view annotations.
     */
    @OnClick({R.id.vp_ll_no_login, R.id.ll_input_comments, R.id.iv_close_look_comments, R.id.view_clos_comments, R.id.ll_l_c_in_c, R.id.rl_reward_pro, R.id.vp_tv_login, R.id.tsdfsdfdfsdf})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.vp_tv_login) {
            ActivityLauncher.openLogin(_mActivity);
        } else if (view.getId() == R.id.vp_ll_no_login) {

        } else if (view.getId() == R.id.ll_input_comments) {
            openComments();
        } else if (view.getId() == R.id.iv_close_look_comments || view.getId() == R.id.view_clos_comments) {
            llLookComments.setVisibility(View.GONE);
        } else if (view.getId() == R.id.ll_l_c_in_c) {
        } else if (view.getId() == R.id.rl_reward_pro) {
            // Tapping the reward arc opens the task center when no tier is unfinished. It also
            // opens the task center when no unfinished tier's own time fits within the stored
            // watched time. Otherwise it claims a reward, first requiring real-name auth when
            // system_auth_must is 1.
            if (ActivityLauncher.isLoggedIn()) {
                isStartTask = true;
                if (rewardVo == null) return;
                for (int i = 0; i < rewardVo.see_reward_list.size(); i++) {
                    if (rewardVo.see_reward_list.get(i).is_finished == 0) {
                        isStartTask = false;
                        break;
                    }
                }
                if (isStartTask) {
                    startActivity(TaskCenterActivity.getIntent(_mActivity, 0));
                    return;
                }
                boolean isOpen = false;
                for (int i = 0; i < rewardVo.see_reward_list.size(); i++) {
                    // Converts total_time to milliseconds again, so the comparison does not depend
                    // on envelope having run.
                    rewardVo.see_reward_list.get(i).time = (int) (rewardVo.see_reward_list.get(i).total_time * 1000L);
                    if ((rewardVo.see_reward_list.get(i).is_finished == 0
                            && rewardVo.see_reward_list.get(i).time <= mmkv.decodeLong("THIS_LOOK_RED_TIME"))) {
                        isOpen = true;
                        break;
                    }
                }

                if (isOpen) {
                    //是否完成实名认证
                    if (ActivityLauncher.getConfigs().system_auth_must == 1) {
                        memberVo = ActivityLauncher.getUserInfo();
                        if (memberVo.auth_status == 1) {
                            getRewards();
                        } else {
                            ActivityLauncher.showRealNameDialog(getChildFragmentManager(), getString(R.string.s_complete_real_name));
                        }
                    } else {
                        getRewards();
                    }

                } else {
                    startActivity(TaskCenterActivity.getIntent(_mActivity, 0));
                }
            } else {
                ActivityLauncher.openLogin(_mActivity);
            }
        } else if (view.getId() == R.id.tsdfsdfdfsdf) {
            startActivity(TaskCenterActivity.getIntent(_mActivity, 0));
        }
    }

    /**
     * Claims the first unfinished tier; onclickPosition is kept so the response handler marks the
     * same tier finished.
     */
    private void getRewards() {
        for (int i = 0; i < rewardVo.see_reward_list.size(); i++) {
            if (rewardVo.see_reward_list.get(i).is_finished == 0) {
                onclickPosition = i;
                break;
            }
        }
        ArrayMap<String, Serializable> args = ActivityLauncher.getRequestExtras();
        args.put("seconds", rewardVo.see_reward_list.get(onclickPosition).total_time);
        presenter.setNeedDialog(false);
        presenter.postData("api/v160.video/post_see_reward.html", ActivityLauncher.getRequestParams(), args, SeeRewardVo.class);
    }

    /**
     * Builds a bottom, full-width input dialog that does not close on outside touch. After 200 ms
     * it shows the keyboard and sets up the submit action, and 100 ms after that it reveals the
     * input row.
     */
    private void openComments() {
        inputCommentDialog = new BaseDialog(_mActivity) {
            @Override
            public void help(DialogViewHelper helper) {
                ll_input_comments_et = (LinearLayout) helper.getView(R.id.ll_input_comments_et);
                et_input_comments = (EditText) helper.getView(R.id.et_input_comments);
                et_input_comments.setFocusable(true);
                et_input_comments.setFocusableInTouchMode(true);
                et_input_comments.requestFocus();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ll_input_comments_et.setVisibility(View.VISIBLE);
                            }
                        }, 100);
                        InputMethodManager inputManager = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(et_input_comments, 0);
                        initSearch();
                    }
                }, 200);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
                setDialogParams(dialog, -1, -2, Gravity.BOTTOM);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.vp_edit_input;
            }
        };
        inputCommentDialog.show();
    }

    /**
     * Any editor action submits the typed text for the bound video, as a reply when parent_id is
     * nonzero, and hides the keyboard first.
     */
    private void initSearch() {
        et_input_comments.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        et_input_comments.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                replyContent = et_input_comments.getText().toString();
                et_input_comments.setFocusable(false);
                et_input_comments.setFocusableInTouchMode(false);
                et_input_comments.clearFocus();
                InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_input_comments.getWindowToken(), 0);
                presenter.setNeedDialog(true);
                ArrayMap<String, Serializable> args = ActivityLauncher.getRequestExtras();
                args.put("vid", mainVideoBean.vid);
                args.put("reply_content", replyContent);
                if (parent_id != 0) {
                    args.put("parent_id", parent_id);
                }
                presenter.postData("api/v160.video/comment_video.html", ActivityLauncher.getRequestParams(), args, SubmitCommentsVo.class);
                return true;
            }
        });
    }

    @BindView(R.id.myProgress)
    public ArcProgress arcProgress;
    //进度值
    private int progress;
    private Timer timer;
    /**
     * Calls stop first so only one Timer runs. While progress is below maxProgress, each tick adds
     * 20 ms to THIS_LOOK_RED_TIME, so a 3000-tick tier takes 60 s. At the maximum, the timer stops
     * and envelope picks the next tier.
     */
    public void start() {
        stop();
        timer = new Timer();
        // 每20毫秒推进一格进度，并把观看时长累加到THIS_LOOK_RED_TIME
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Each tick is posted to the main thread; exceptions are caught so a failed
                // tick does not crash the app.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                try {
                    if (progress < maxProgress) {
                        progress ++;
                        Long this_look_red_time = mmkv.decodeLong("THIS_LOOK_RED_TIME", 0);
                        mmkv.encode("THIS_LOOK_RED_TIME", this_look_red_time + 20L);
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
     * 停止
     */
    public void stop() {
        // Calling it with no timer running does nothing, so lifecycle methods call it freely.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Offset into the icon arrays; returnRedType reads it, so it has to stay within their length.
     */
    private int index = 0;

    /**
     * Ended state uses the white icon set with max 0; otherwise the coloured icon is shown with
     * the arc's progress colours.
     */
    public void returnRedType() {
        arcProgress.setOnCenterDraw(new ArcCenterDraw(_mActivity, isEnd ? integersV2[index] : integers[index]));
        if (isEnd) {
            arcProgress.setMax(0);
            arcProgress.c();
        } else {
            arcProgress.d("#EEB026", "#80000000");
        }
    }

    private Integer[] integers = ThemeIcons.ICONS;
    private Integer[] integersV2 = ThemeIcons.ICONS_WHITE;

    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessEvent assetEvent) {
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_video_details;
    }


    @Override
    public boolean isLazyLoad() {
        return false;
    }

    /**
     * While hidden or paused the reload is deferred through isUpdate; when visible, only the
     * followed-users feed (type 0) refreshes, and only for status 2.
     */
    @Subscribe
    public void onMemberEvent(UserEvent event) {
        watchDuration = mmkv.decodeLong("Watch_duration");
        if (!isVisibleToUser || !isResumed) {
            isUpdate = true;
        } else if (event.user_status == 2 && type == 0) {
            onRefresh();
        }
    }

    /**
     * A completed share bumps the bound item's share count; any reward tip is kept and shown on
     * the next onResume.
     */
    @Subscribe
    public void onVideoEvent(VideoEvent assetEvent) {
        mainVideoBean.share_count = mainVideoBean.share_count + 1;
        vh.vp_tv_share.setText(String.valueOf(mainVideoBean.share_count));
        vpRewardVo = null;
        if (assetEvent.shareVideoVo.show_tip == 1) {
            vpRewardVo = new VpRewardVo();
            vpRewardVo.show_tip = assetEvent.shareVideoVo.show_tip;
            vpRewardVo.icon = assetEvent.shareVideoVo.icon;
            vpRewardVo.brief = assetEvent.shareVideoVo.brief;
            vpRewardVo.small = assetEvent.shareVideoVo.small;
        }
    }

    /**
     * Copies a like change made elsewhere onto the matching item, and onto the holder only when
     * that item is the one at position.
     */
    @Subscribe
    public void onGeneralEvent(GeneralEvent generalEvent) {
        if (generalEvent.general_status == 2 && generalEvent.vid != 0) {
            if (dataList == null || dataList.size() == 0) return;
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).vid == generalEvent.vid) {
                    dataList.get(i).agree_count = generalEvent.agree_count;
                    dataList.get(i).is_agree = generalEvent.is_agree;
                    break;
                }
            }
            if (dataList.size() != 0) {
                if (dataList.get(position).vid == generalEvent.vid) {
                    vh.vp_tv_give_like.setText(generalEvent.agree_count);
                    if (dataList.get(position).is_agree == 1) {
                        vh.vp_iv_give_like.setSelected(true);
                    } else {
                        vh.vp_iv_give_like.setSelected(false);
                    }
                }
            }
        }
    }

    private boolean dontPause;

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        handler.removeCallbacks(runnable);
        if (mMediaPlayerTool != null) {
            mMediaPlayerTool.stop();
        }
        stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (HomeFragmentV3isVisibleToUser && isVisibleToUser && mMediaPlayerTool != null && !mMediaPlayerTool.isPlaying()) {

            watchDuration = mmkv.decodeLong("Watch_duration");
            if (isUpdate) {
                onRefresh();
            } else {
                playVisibleVideo(false);
            }
        } else {
            handler.removeCallbacks(runnable);
        }

       if (HomeFragmentV3isVisibleToUser && isVisibleToUser) {
           getRewardV2();
       }

        // A tip saved by onVideoEvent is shown once and then cleared.
        if (vpRewardVo != null) {
            if (vpRewardVo.show_tip == 1) {
                ActivityLauncher.showRewardDialog(getChildFragmentManager(), vpRewardVo);
                vpRewardVo = null;
            }
        }
    }

    @Override
    public void onDestroy() {
       handler.removeCallbacks(runnable);
        stop();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        page = 1;
        max_vid = 0;
        getData(true);
        isUpdate = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (mMediaPlayerTool != null) {
            if (isVisibleToUser) {
                watchDuration = mmkv.decodeLong("Watch_duration");
                if (isUpdate) {
                    onRefresh();
                } else {
                    playVisibleVideo(mMediaPlayerTool.isPlaying());
                }
            } else {
                handler.removeCallbacks(runnable);
                mMediaPlayerTool.stop();
            }
        }
        if(isVisibleToUser){
            getRewardV2();
        }else {
            stop();
        }
    }

    private void showInteractiveAdDialog(String show_ad_url) {
        new InteractiveAdFragmentDialog(this, _mActivity, show_ad_url).show();
    }

    private void showShareDialog() {
        DialogFragment dialog = VpShareDialog.newInstance(mainVideoBean);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        dialog.show(getChildFragmentManager(), "ShareDialog");
    }

    final void startWebView(String title, String url) {
        ActivityLauncher.openWebPage(_mActivity, title, url);
    }

    /**
     * Sizing uses the video_width and video_height fields of the bound item, not the two
     * arguments. Landscape scales the height by screenHeight / height / 2 + 0.5 in integer steps:
     * with a 2340 px screen and 720 px height, 3 / 2 = 1, + 0.5 = 1.5, so the height is 1080. A
     * factor below 1 is raised to 1. Portrait fills the parent, and a square video wraps its
     * height unless a dimension is 0.
     */
    private void setVideoSize(VideoDetailsAdapter.MyViewHolder vh, int getVideoWidth, int getVideoHeight) {
        int screenHeight = VideoUtils.getScreenHeight();
        ViewGroup.LayoutParams layoutParams = vh.videoTouchView.getLayoutParams();
        if (video_width > video_height) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            float v = (float) (screenHeight / video_height / 2 + 0.5);
            layoutParams.height = (int) (video_height * (v < 1 ? 1 : v));
        } else if (video_width < video_height) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            if (video_height == 0 || video_width == 0) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

        }
        vh.videoTouchView.setLayoutParams(layoutParams);
    }

    /**
     * Shows the claimed amount, unit, text and source in a centred dialog 682 dp wide, closed by
     * its confirm button.
     */
    private void showHbDialog(SeeRewardVo seeRewardVo) {
        new BaseDialog(_mActivity) {
            @Override
            public void help(DialogViewHelper helper) {
                helper.setText(R.id.tv_hb_amount, MoneyFormatter.format(seeRewardVo.amonut));
                helper.setText(R.id.tv_hb_unit, seeRewardVo.unit);
                helper.setText(R.id.tv_hb_str, seeRewardVo.brief);
                helper.setText(R.id.tv_hb_type, seeRewardVo.source);
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.tv_vp_i_know) {
                            dismiss();
                        }
                    }
                }, R.id.tv_vp_i_know);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, ScreenUtils.dp2px(682), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.show_hb_dialog;
            }
        }.show();

    }
}
