/*
 * Shows a task center screen with the user's avatar and nickname, progress lists for watch-video
 * and watch-live rewards, and a list of daily tasks, all rebuilt from one reward response.
 * initView reads the screen type and sets up the daily-task list once. getReward posts the reward
 * request on load, on every resume and on result code 11. showContentView receives both the reward
 * response and the post-config response and picks its branch by URL. Task buttons either close
 * this screen or open the video details or live room, depending on whether the task matches the
 * type this screen was opened with.
 */
package com.zallenex.zallenex.videoplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.gyf.immersionbar.ImmersionBar;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.videoplayer.adapter.VpTaskCanterAdapter;
import com.zallenex.zallenex.videoplayer.adapter.VpTaskCanterProgressAdapter;
import com.zallenex.zallenex.videoplayer.adapter.VpTaskCanterProgressAdapterLevel2;
import com.zallenex.zallenex.videoplayer.adapter.VpTaskCanterProgressAdapterLiveLevel2;
import com.zallenex.zallenex.videoplayer.adapter.VpTaskCanterProgressLiveAdapter;
import com.zallenex.zallenex.videoplayer.vo.DailyTaskVo;
import com.zallenex.zallenex.videoplayer.vo.RewardVo;
import com.zallenex.zallenex.videoplayer.vo.VideoConfigVo;
import com.zallenex.zallenex.widget.MyLinearLayoutManager;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

import app.videoplayer.UserProfile;
import app.cache.ImageLoader;
import app.bridge.ActivityLauncher;
import app.video.RealNameAuth;
import ui.theme.skin.color.ThemeColors;
import ui.screen.adapt.common.utils.ScreenUtils;

import me.winds.widget.usage.TitleView;

public class TaskCenterActivity extends WrapperStatusActivity<RealNameAuth> {

    @BindView(R.id.vp_status_bar_viewss)
    public View statusBarView;
    @BindView(R.id.vp_task_img)
    public SelectableRoundedImageView vpTaskImg;
    @BindView(R.id.vp_tv_task_name)
    public TextView vpTvTaskName;
    @BindView(R.id.vp_tv_task_reward)
    public TextView vpTvTaskReward;

    @BindView(R.id.vp_task_mRecyclerView)
    public RecyclerView vpTaskMRecyclerView;
    @BindView(R.id.tv_daily_task)
    public TextView tvDailyTask;
    @BindView(R.id.vp_task_recyclerview)
    public RecyclerView vpTaskRecyclerview;
    @BindView(R.id.vp_iv_tc)
    public ImageView vpIvTc;
    @BindView(R.id.vp_task_live_mRecyclerView)
    public RecyclerView vpTaskLiveRecyclerView;
    @BindView(R.id.ll_look_video)
    public LinearLayout llLookVideo;
    @BindView(R.id.ll_look_live)
    public LinearLayout llLookLive;

    /**
     * The progress adapters are created anew inside showContentView each time a reward response
     * arrives; only the daily-task adapter is created once, in initView.
     */
    private VpTaskCanterProgressAdapter vpTaskCanterProgressAdapter;
    private VpTaskCanterAdapter vpTaskCanterAdapter;
    private VpTaskCanterProgressAdapterLiveLevel2 vpTaskCanterProgressAdapterLiveLevel2;
    private VpTaskCanterProgressAdapterLevel2 vpTaskCanterProgressAdapterLevel2;
    private VpTaskCanterProgressLiveAdapter vpTaskCanterProgressLiveAdapter;
    /**
     * Filled from ActivityLauncher only when a post-config response arrives.
     */
    private ConfigsVo configsVo;
    /**
     * Holds TYPE_VIDEO or TYPE_LIVE from the launching intent; the task click handlers compare
     * against it to decide between closing this screen and opening another.
     */
    private int type = TYPE_VIDEO;
    public final static int TYPE_VIDEO = 0, TYPE_LIVE = 1;


    /**
     * The "type" extra key must match the one read back in initView; pass TYPE_VIDEO or TYPE_LIVE.
     */
    public static Intent getIntent(Context context, int type) {
        Intent intent = new Intent(context, TaskCenterActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_task_center;
    }

    @Override
    public boolean isUseTitle() {
        // Answers false to the base class's title query; this screen uses the layout's own back
        // button, handled in onViewClicked.
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        // A missing extra falls back to 0, which is TYPE_VIDEO.
        type = getIntent().getIntExtra("type", 0);
        // Sizes the layout's status bar view to the system status bar and keeps light status bar
        // text over it.
        ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(false).init();
        super.initView(savedInstanceState, titleView, intent);

        UserProfile userProfile = ActivityLauncher.getUserProfile();
        ImageLoader.showImage(mActivity, vpTaskImg, userProfile.avatar);
        // Tints the image with the theme color string, which Color.parseColor must accept or it
        // throws IllegalArgumentException.
        vpIvTc.setColorFilter(Color.parseColor(ThemeColors.getThemeColor()));
        vpTvTaskName.setText(userProfile.nickName);
        vpTaskCanterAdapter = new VpTaskCanterAdapter();
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(mActivity);
        myLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Scrolling is turned off through MyLinearLayoutManager's setter, so the daily-task rows
        // sit in a fixed vertical list.
        myLinearLayoutManager.setScrollEnabled(false);
        vpTaskRecyclerview.setLayoutManager(myLinearLayoutManager);
        vpTaskRecyclerview.setAdapter(vpTaskCanterAdapter);
        // BaseQuickAdapter only delivers child clicks for registered ids, so only the complete
        // button reaches the listener below.
        vpTaskCanterAdapter.addChildClickViewIds(R.id.vp_tv_tp_complete);
        vpTaskCanterAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.vp_tv_tp_complete) {
                    DailyTaskVo dailyTaskVo = vpTaskCanterAdapter.getItem(position);
                    // 0-3 are video tasks (2 = publish a video), 4-6 are live tasks
                    switch (dailyTaskVo.type) {
                        case 0:
                        case 1:
                        case 3:
                            // A video task on a screen opened as TYPE_VIDEO just closes this
                            // activity; on a screen opened as TYPE_LIVE it opens the video details
                            // instead.
                            if (TaskCenterActivity.this.type == TYPE_VIDEO) {
                                finish();
                            } else {
                                ActivityLauncher.openVideoDetails(mActivity);
                            }
                            break;
                        case 2:
                            // Publishing first fetches the post config, and showContentView then
                            // shows a toast or starts ReleasedVideoActivity.
                            getVideoData();
                            break;
                        case 4:
                        case 5:
                        case 6:
                            // A live task closes this activity when the screen was opened as
                            // TYPE_LIVE; otherwise it opens the live room.
                            if (TaskCenterActivity.this.type == TYPE_LIVE) {
                                finish();
                            } else {
                                ActivityLauncher.openLiveRoom(mActivity);
                            }
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // Rewards are also refreshed in onResume and after onActivityResult.
        getReward();
    }

    private void getReward() {
        // The reward request runs with the presenter's dialog flag off, while getVideoData turns
        // it on for its request.
        presenter.setNeedDialog(false);
        String url = "api/v160.video/get_reward.html";
        // The response comes back through showContentView, which matches on this URL.
        presenter.postData(url, ActivityLauncher.getRequestParams(), null, RewardVo.class);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 11 triggers a reload; other results leave the shown rewards as they
        // are.
        if (resultCode == 11) {
            getReward();
        }
    }

    @Override
    public void onResume() {
        // Requests fresh rewards on every return to this screen, before the base class's onResume
        // runs.
        getReward();
        super.onResume();
    }


    //获取视频配置
    private void getVideoData() {
        presenter.setNeedDialog(true);
        String url = "api/video/get_post_config.html";
        // Parsed as VideoConfigVo and handled in the second branch of showContentView.
        presenter.postData(url, ActivityLauncher.getRequestParams(), null, VideoConfigVo.class);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        // Both requests share this callback, so the URL substring picks the branch and the cast; a
        // response for any other URL passes through untouched.
        if (url.contains("api/v160.video/get_reward.html")) {
            RewardVo rewardVo = (RewardVo) dataVo;

            // Each watch section is visible only when its open flag is exactly 1; any other value
            // hides it.
            llLookVideo.setVisibility(rewardVo.see_reward_open == 1 ? View.VISIBLE : View.GONE);
            llLookLive.setVisibility(rewardVo.live_see_reward_open == 1 ? View.VISIBLE : View.GONE);

            // up to two rewards are shown as a list, more as a single-row grid
            LinearLayout.LayoutParams pRecyclerView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // An empty list also takes this branch, giving an empty linear list with the smaller
            // 18dp top margin.
            if (rewardVo.see_reward_list.size() <= 2) {
                pRecyclerView.setMargins(0, ScreenUtils.dp2px(18), 0, 0);

                vpTaskMRecyclerView.setLayoutParams(pRecyclerView);
                vpTaskCanterProgressAdapter = new VpTaskCanterProgressAdapter();
                vpTaskMRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                vpTaskMRecyclerView.setAdapter(vpTaskCanterProgressAdapter);
                vpTaskCanterProgressAdapter.setNewInstance(rewardVo.see_reward_list);
                // Both ids are registered, but the listener acts only on the complete button, so
                // taps on the completed marker do nothing.
                vpTaskCanterProgressAdapter.addChildClickViewIds(R.id.vp_tv_tp_complete_v1, R.id.vp_tv_has_been_completed_v1);
                vpTaskCanterProgressAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        int id = view.getId();
                        if (id == R.id.vp_tv_tp_complete_v1) {
                            if (TaskCenterActivity.this.type == TYPE_VIDEO) {
                                finish();
                            } else {
                                ActivityLauncher.openVideoDetails(mActivity);
                            }
                        }
                    }
                });
            }
            // The span count equals the item count, so all items share one row: 4 rewards give 4
            // columns in a single row. This grid gets no click listener.
            if (rewardVo.see_reward_list.size() > 2) {
                pRecyclerView.setMargins(0, ScreenUtils.dp2px(48), 0, 0);
                vpTaskMRecyclerView.setLayoutParams(pRecyclerView);
                vpTaskCanterProgressAdapterLevel2 = new VpTaskCanterProgressAdapterLevel2();
                vpTaskMRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, rewardVo.see_reward_list.size()));
                vpTaskMRecyclerView.setAdapter(vpTaskCanterProgressAdapterLevel2);
                vpTaskCanterProgressAdapterLevel2.setNewInstance(rewardVo.see_reward_list);
            }

            // The consecutive-days text is built from the share task's finished count.
            vpTvTaskReward.setText("已连续" + rewardVo.share_finished_num + "天获得奖励");
            List<DailyTaskVo> dailyTaskVo = new ArrayList<>();
            // Every task object is built, but each is added below only if its open flag is 1. The
            // arguments are the type code, then the open, quantity, daily reward count and
            // finished count fields.
            DailyTaskVo dailyTaskVoShare = new DailyTaskVo(0, rewardVo.share_reward_open, rewardVo.share_reward_qty, rewardVo.share_day_reward_num, rewardVo.share_finished_num);
            DailyTaskVo dailyTaskVoLike = new DailyTaskVo(1, rewardVo.agree_reward_open, rewardVo.agree_reward_qty, rewardVo.agree_day_reward_num, rewardVo.agree_finished_num);
            DailyTaskVo dailyTaskVoSend = new DailyTaskVo(2, rewardVo.release_reward_open, rewardVo.release_reward_qty, rewardVo.release_day_reward_num, rewardVo.release_finished_num);
            DailyTaskVo dailyTaskVoComment = new DailyTaskVo(3, rewardVo.reply_reward_open, rewardVo.reply_reward_qty, rewardVo.reply_day_reward_num, rewardVo.reply_finished_num);

            // The order of these adds sets the display order: share, agree, release, reply.
            if (rewardVo.share_reward_open == 1) {
                dailyTaskVo.add(dailyTaskVoShare);
            }
            if (rewardVo.agree_reward_open == 1) {
                dailyTaskVo.add(dailyTaskVoLike);
            }
            if (rewardVo.release_reward_open == 1) {
                dailyTaskVo.add(dailyTaskVoSend);
            }
            if (rewardVo.reply_reward_open == 1) {
                dailyTaskVo.add(dailyTaskVoComment);
            }


            // Live share gets code 4, live agree gets code 5 and live reply gets code 6, matching
            // the live cases of the click switch.
            DailyTaskVo dailyTaskVoShareLive = new DailyTaskVo(4, rewardVo.live_share_reward_open, rewardVo.live_share_reward_qty, rewardVo.live_share_day_reward_num, rewardVo.live_share_finished_num);
            DailyTaskVo dailyTaskVoLikeLive = new DailyTaskVo(6, rewardVo.live_reply_reward_open, rewardVo.live_reply_reward_qty, rewardVo.live_reply_day_reward_num, rewardVo.live_reply_finished_num);
            DailyTaskVo dailyTaskVoCommentLive = new DailyTaskVo(5, rewardVo.live_agree_reward_open, rewardVo.live_agree_reward_qty, rewardVo.live_agree_day_reward_num, rewardVo.live_agree_finished_num);

            // Live tasks are added in code order 4, 5, 6 after the video tasks. If every flag is
            // off, the adapter receives an empty list.
            if (rewardVo.live_share_reward_open == 1) {
                dailyTaskVo.add(dailyTaskVoShareLive);
            }
            if (rewardVo.live_agree_reward_open == 1) {
                dailyTaskVo.add(dailyTaskVoCommentLive);
            }
            if (rewardVo.live_reply_reward_open == 1) {
                dailyTaskVo.add(dailyTaskVoLikeLive);
            }
            // setNewInstance replaces the adapter's whole list, so a repeat response does not
            // duplicate rows.
            vpTaskCanterAdapter.setNewInstance(dailyTaskVo);


            // Makes the same list-or-grid choice as the watch-video section, here for the
            // watch-live rewards.
            LinearLayout.LayoutParams pRecyclerViewLive = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (rewardVo.live_see_reward_list.size() <= 2) {
                pRecyclerViewLive.setMargins(0, ScreenUtils.dp2px(18), 0, 0);

                vpTaskLiveRecyclerView.setLayoutParams(pRecyclerViewLive);
                vpTaskCanterProgressLiveAdapter = new VpTaskCanterProgressLiveAdapter();
                vpTaskLiveRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                vpTaskLiveRecyclerView.setAdapter(vpTaskCanterProgressLiveAdapter);
                vpTaskCanterProgressLiveAdapter.setNewInstance(rewardVo.live_see_reward_list);
                vpTaskCanterProgressLiveAdapter.addChildClickViewIds(R.id.vp_tv_tp_complete_v1, R.id.vp_tv_has_been_completed_v1);
                vpTaskCanterProgressLiveAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        int id = view.getId();
                        if (id == R.id.vp_tv_tp_complete_v1) {
                            // Mirrors the video case: it closes when the screen was opened as
                            // TYPE_LIVE, and otherwise opens the live room.
                            if (TaskCenterActivity.this.type == TYPE_LIVE) {
                                finish();
                            } else {
                                ActivityLauncher.openLiveRoom(mActivity);
                            }
                        }
                    }
                });
            }
            if (rewardVo.live_see_reward_list.size() > 2) {
                pRecyclerViewLive.setMargins(0, ScreenUtils.dp2px(48), 0, 0);
                vpTaskLiveRecyclerView.setLayoutParams(pRecyclerViewLive);
                vpTaskCanterProgressAdapterLiveLevel2 = new VpTaskCanterProgressAdapterLiveLevel2();
                vpTaskLiveRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, rewardVo.live_see_reward_list.size()));
                vpTaskLiveRecyclerView.setAdapter(vpTaskCanterProgressAdapterLiveLevel2);
                vpTaskCanterProgressAdapterLiveLevel2.setNewInstance(rewardVo.live_see_reward_list);
            }

        } else if (url.contains("api/video/get_post_config.html")) {
            VideoConfigVo videoConfigVo = (VideoConfigVo) dataVo;
            // The cached configs are written back only when the fresh open_submit_video differs,
            // so the stored value matches the server for later reads.
            configsVo = ActivityLauncher.getConfigs();
            if (configsVo.open_submit_video != videoConfigVo.open_submit_video) {
                configsVo.open_submit_video = videoConfigVo.open_submit_video;
                ActivityLauncher.saveConfigs(configsVo);
            }
            // A value of 0 blocks publishing with a toast; any other value opens the publish
            // screen with this config.
            if (videoConfigVo.open_submit_video == 0) {
                showToast("当前版本不能发布视频了");
            } else {
                startActivity(ReleasedVideoActivity.getIntent(mActivity, videoConfigVo));
            }
        }
    }


    /**
     * The layout's back button, wired by the view binding below.
     */
    @OnClick(R.id.iv_title_lefts)
    public void onViewClicked() {
        finish();
    }

}
