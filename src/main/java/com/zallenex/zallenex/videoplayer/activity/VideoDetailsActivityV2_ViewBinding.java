/*
 * Binds views from the video-details activity layout into the activity's fields and routes their
 * clicks to its onViewClicked, using ButterKnife's Unbinder contract. The constructor looks up
 * every ID, storing typed views on the activity and attaching debounced click listeners. It keeps
 * the clickable views in its own fields so that unbind can detach them later. unbind reverses the
 * binding: it clears the activity's view fields, then removes every listener. It can run only
 * once, because the binding's activity reference is its sole state and is nulled on the first
 * call.
 */
package com.zallenex.zallenex.videoplayer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czp.library.ArcProgress;
import com.zallenex.zallenex.R;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class VideoDetailsActivityV2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as "already cleared" and nulls it
   * first, so a second call throws.
   */
  private VideoDetailsActivityV2 activity;

  /**
   * Each View field holds a clicked view so unbind can remove its listener; for the last three the
   * activity has no field, so these are the binding's only references to them.
   */
  private View llLookCommentsView;

  private View llInputCommentsView;

  private View tvTvPView;

  private View ivCloseLookCommentsView;

  private View rlRewardView;

  private View titleLeftsView;

  private View viewClosCommentsView;

  private View tvSsssView;

  @UiThread
  public VideoDetailsActivityV2_ViewBinding(VideoDetailsActivityV2 target) {
    // The window's decor view is the search root, so IDs are looked up across the whole activity
    // window; the content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, naming the quoted field or method, when the
   * ID is missing from source or the cast fails, so a layout change that drops or retypes one of
   * these IDs fails at bind time.
   */
  @UiThread
  public VideoDetailsActivityV2_ViewBinding(final VideoDetailsActivityV2 activity, View source) {
    this.activity = activity;

    activity.rl_video_details = Utils.findRequiredViewAsType(source, R.id.rl_video_details, "field 'rl_video_details'", RelativeLayout.class);
    activity.llempty = Utils.findRequiredViewAsType(source, R.id.ll_video_empty, "field 'llempty'", LinearLayout.class);
    View view;
    // A view that is both stored and clickable is found once as a plain View, kept for unbind,
    // then cast into the activity's typed field.
    view = Utils.findRequiredView(source, R.id.ll_l_c_in_c, "field 'llLookComments' and method 'onViewClicked'");
    activity.llLookComments = Utils.castView(view, R.id.ll_l_c_in_c, "field 'llLookComments'", LinearLayout.class);
    llLookCommentsView = view;
    // The anonymous listener captures the activity, so the view refers back to it until unbind
    // clears the listener; ButterKnife's debouncing ignores further clicks until its re-enable
    // runnable runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All eight clickable views call the same onViewClicked with the clicked view, so that
        // method has to branch on the view to tell them apart.
        activity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_input_comments, "field 'llInputComments' and method 'onViewClicked'");
    activity.llInputComments = Utils.castView(view, R.id.ll_input_comments, "field 'llInputComments'", LinearLayout.class);
    llInputCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.vpRvPingNun = Utils.findRequiredViewAsType(source, R.id.vp_rv_pingnun, "field 'vpRvPingNun'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.vp_tv_p, "field 'tvTvP' and method 'onViewClicked'");
    activity.tvTvP = Utils.castView(view, R.id.vp_tv_p, "field 'tvTvP'", TextView.class);
    tvTvPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.tvCommentsNummber = Utils.findRequiredViewAsType(source, R.id.tv_comments_number, "field 'tvCommentsNummber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_look_comments, "field 'ivCloseLookComments' and method 'onViewClicked'");
    activity.ivCloseLookComments = Utils.castView(view, R.id.iv_close_look_comments, "field 'ivCloseLookComments'", ImageView.class);
    ivCloseLookCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_reward, "field 'rlReward' and method 'onViewClicked'");
    activity.rlReward = Utils.castView(view, R.id.rl_reward, "field 'rlReward'", RelativeLayout.class);
    rlRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.arcProgress = Utils.findRequiredViewAsType(source, R.id.myProgress, "field 'arcProgress'", ArcProgress.class);
    // This view is bound for its click only; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.iv_title_lefts, "method 'onViewClicked'");
    titleLeftsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_clos_comments, "method 'onViewClicked'");
    viewClosCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ssss, "method 'onViewClicked'");
    tvSsssView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailsActivityV2 target = activity;
    // A repeated unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // Nulling the activity's view fields lets the view tree be released while the activity object
    // lives on; any code reading them after unbind sees null.
    target.rl_video_details = null;
    target.llempty = null;
    target.llLookComments = null;
    target.llInputComments = null;
    target.vpRvPingNun = null;
    target.tvTvP = null;
    target.tvCommentsNummber = null;
    target.ivCloseLookComments = null;
    target.mNestedRefreshLayout = null;
    target.rlReward = null;
    target.arcProgress = null;

    // Removing each listener breaks the view-to-activity link held by the captured listener before
    // the binding drops its own reference.
    llLookCommentsView.setOnClickListener(null);
    llLookCommentsView = null;
    llInputCommentsView.setOnClickListener(null);
    llInputCommentsView = null;
    tvTvPView.setOnClickListener(null);
    tvTvPView = null;
    ivCloseLookCommentsView.setOnClickListener(null);
    ivCloseLookCommentsView = null;
    rlRewardView.setOnClickListener(null);
    rlRewardView = null;
    titleLeftsView.setOnClickListener(null);
    titleLeftsView = null;
    viewClosCommentsView.setOnClickListener(null);
    viewClosCommentsView = null;
    tvSsssView.setOnClickListener(null);
    tvSsssView = null;
  }
}
