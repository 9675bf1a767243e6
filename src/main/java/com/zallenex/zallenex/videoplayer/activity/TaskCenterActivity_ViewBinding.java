/*
 * ButterKnife binder that fills TaskCenterActivity's bound fields by looking up each id under a
 * root view, and wires the back button to onViewClicked. Every lookup is required, so a layout
 * missing one of these ids makes the constructor throw. unbind nulls every bound field and
 * detaches the back button's listener, then refuses any further call.
 */
package com.zallenex.zallenex.videoplayer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;
import com.joooonho.SelectableRoundedImageView;

public class TaskCenterActivity_ViewBinding implements Unbinder {
  private TaskCenterActivity target;

  private View titleLeftView;

  @UiThread
  public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
    // This constructor searches the whole window decor view, so the activity's content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCenterActivity_ViewBinding(final TaskCenterActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.vp_status_bar_viewss, "field 'statusBarView'");
    target.vpTaskImg = Utils.findRequiredViewAsType(source, R.id.vp_task_img, "field 'vpTaskImg'", SelectableRoundedImageView.class);
    target.vpTvTaskName = Utils.findRequiredViewAsType(source, R.id.vp_tv_task_name, "field 'vpTvTaskName'", TextView.class);
    target.vpTvTaskReward = Utils.findRequiredViewAsType(source, R.id.vp_tv_task_reward, "field 'vpTvTaskReward'", TextView.class);
    target.vpTaskMRecyclerView = Utils.findRequiredViewAsType(source, R.id.vp_task_mRecyclerView, "field 'vpTaskMRecyclerView'", RecyclerView.class);
    target.tvDailyTask = Utils.findRequiredViewAsType(source, R.id.tv_daily_task, "field 'tvDailyTask'", TextView.class);
    target.vpTaskRecyclerview = Utils.findRequiredViewAsType(source, R.id.vp_task_recyclerview, "field 'vpTaskRecyclerview'", RecyclerView.class);
    target.vpIvTc = Utils.findRequiredViewAsType(source, R.id.vp_iv_tc, "field 'vpIvTc'", ImageView.class);
    target.vpTaskLiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.vp_task_live_mRecyclerView, "field 'vpTaskLiveRecyclerView'", RecyclerView.class);
    target.llLookVideo = Utils.findRequiredViewAsType(source, R.id.ll_look_video, "field 'llLookVideo'", LinearLayout.class);
    target.llLookLive = Utils.findRequiredViewAsType(source, R.id.ll_look_live, "field 'llLookLive'", LinearLayout.class);
    // The back button is kept in a field only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_title_lefts, "method 'onViewClicked'");
    titleLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.vpTaskImg = null;
    target.vpTvTaskName = null;
    target.vpTvTaskReward = null;
    target.vpTaskMRecyclerView = null;
    target.tvDailyTask = null;
    target.vpTaskRecyclerview = null;
    target.vpIvTc = null;
    target.vpTaskLiveRecyclerView = null;
    target.llLookVideo = null;
    target.llLookLive = null;

    // Detaching the listener drops the anonymous click handler's reference to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
