/*
 * Binds views under a supplied root into a video-details fragment and routes their clicks to the
 * fragment's onViewClicked, following ButterKnife's Unbinder contract. The constructor resolves
 * each required ID, casts views into the fragment's typed fields and attaches debounced click
 * listeners, keeping the clickable views in its own fields. unbind clears the fragment's view
 * fields and then detaches every stored listener. The fragment reference is the binding's only
 * state: it is set at construction and nulled on the first unbind, which makes a second unbind
 * throw.
 */
package com.zallenex.zallenex.videoplayer.activity;

import android.view.View;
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

public class VideoDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/cleared flag: non-null until unbind, which nulls it before clearing
   * anything else.
   */
  private VideoDetailsFragment fragment;

  /**
   * Each View field keeps a clicked view so unbind can detach its listener; the last four are
   * stored nowhere else, since the fragment has no fields for them.
   */
  private View vpLLnoLoginView;

  private View llLookCommentsView;

  private View llInputCommentsView;

  private View rlRewardProView;

  private View vpTvLoginView;

  private View ivCloseLookCommentsView;

  private View viewClosCommentsView;

  private View taskCenterView;

  /**
   * Only the source-view constructor exists, so the caller must pass the view containing these IDs
   * and every lookup searches only beneath it; a missing ID or wrong type throws
   * IllegalStateException naming the quoted field or method.
   */
  @UiThread
  public VideoDetailsFragment_ViewBinding(final VideoDetailsFragment fragment, View source) {
    this.fragment = fragment;

    fragment.llempty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llempty'", LinearLayout.class);
    fragment.rv_video_detail = Utils.findRequiredViewAsType(source, R.id.rv_video_detail_frag, "field 'rv_video_detail'", RecyclerView.class);
    View view;
    // Found once as a plain View, kept for unbind, then cast into the fragment's typed field.
    view = Utils.findRequiredView(source, R.id.vp_ll_no_login, "field 'vpLLnoLogin' and method 'onViewClicked'");
    fragment.vpLLnoLogin = Utils.castView(view, R.id.vp_ll_no_login, "field 'vpLLnoLogin'", LinearLayout.class);
    vpLLnoLoginView = view;
    // The listener captures the fragment, so the view holds it until unbind clears the listener;
    // further clicks are ignored until ButterKnife's re-enable runnable runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_l_c_in_c, "field 'llLookComments' and method 'onViewClicked'");
    fragment.llLookComments = Utils.castView(view, R.id.ll_l_c_in_c, "field 'llLookComments'", LinearLayout.class);
    llLookCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_input_comments, "field 'llInputComments' and method 'onViewClicked'");
    fragment.llInputComments = Utils.castView(view, R.id.ll_input_comments, "field 'llInputComments'", LinearLayout.class);
    llInputCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    // These views have no click handler, so they are only looked up and cast.
    fragment.vpRvPingNun = Utils.findRequiredViewAsType(source, R.id.vp_rv_pingnun, "field 'vpRvPingNun'", RecyclerView.class);
    fragment.rlFvd = Utils.findRequiredViewAsType(source, R.id.rl_fvd, "field 'rlFvd'", RelativeLayout.class);
    fragment.tvCommentsNummber = Utils.findRequiredViewAsType(source, R.id.tv_comments_number, "field 'tvCommentsNummber'", TextView.class);
    fragment.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_reward_pro, "field 'rlRewardPro' and method 'onViewClicked'");
    fragment.rlRewardPro = Utils.castView(view, R.id.rl_reward_pro, "field 'rlRewardPro'", RelativeLayout.class);
    rlRewardProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.arcProgress = Utils.findRequiredViewAsType(source, R.id.myProgress, "field 'arcProgress'", ArcProgress.class);
    // From here on views are bound for clicks only; unlike the activity binding, the
    // close-comments image gets no fragment field here.
    view = Utils.findRequiredView(source, R.id.vp_tv_login, "method 'onViewClicked'");
    vpTvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_look_comments, "method 'onViewClicked'");
    ivCloseLookCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_clos_comments, "method 'onViewClicked'");
    viewClosCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    // The layout must provide this R.id name even though the binding field is named
    // taskCenterView.
    view = Utils.findRequiredView(source, R.id.tsdfsdfdfsdf, "method 'onViewClicked'");
    taskCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailsFragment target = fragment;
    // A repeated unbind throws here before any field changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    // Clearing the fragment's view fields lets the view hierarchy be collected while the fragment
    // instance survives; code that reads them afterwards sees null.
    target.llempty = null;
    target.rv_video_detail = null;
    target.vpLLnoLogin = null;
    target.llLookComments = null;
    target.llInputComments = null;
    target.vpRvPingNun = null;
    target.rlFvd = null;
    target.tvCommentsNummber = null;
    target.mNestedRefreshLayout = null;
    target.rlRewardPro = null;
    target.arcProgress = null;

    // Removing each listener drops the view's captured reference to the fragment before the
    // binding forgets the view.
    vpLLnoLoginView.setOnClickListener(null);
    vpLLnoLoginView = null;
    llLookCommentsView.setOnClickListener(null);
    llLookCommentsView = null;
    llInputCommentsView.setOnClickListener(null);
    llInputCommentsView = null;
    rlRewardProView.setOnClickListener(null);
    rlRewardProView = null;
    vpTvLoginView.setOnClickListener(null);
    vpTvLoginView = null;
    ivCloseLookCommentsView.setOnClickListener(null);
    ivCloseLookCommentsView = null;
    viewClosCommentsView.setOnClickListener(null);
    viewClosCommentsView = null;
    taskCenterView.setOnClickListener(null);
    taskCenterView = null;
  }
}
