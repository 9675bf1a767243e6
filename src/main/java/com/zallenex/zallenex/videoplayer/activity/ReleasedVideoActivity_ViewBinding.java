/*
 * Butter Knife binding for ReleasedVideoActivity. The constructor finds each required view in the
 * source tree, stores it in the matching activity field, and gives nine views a
 * DebouncingOnClickListener that forwards to target.onViewClicked. unbind undoes all of this: it
 * clears the activity fields, removes every listener and drops its own references. It may run only
 * once.
 */
package com.zallenex.zallenex.videoplayer.activity;

import android.view.View;
import android.widget.EditText;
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

import com.joooonho.SelectableRoundedImageView;
import com.zallenex.zallenex.R;

/**
 * Binds the video release form and sends every click to onViewClicked(View), which tells views
 * apart by their id.
 */
public class ReleasedVideoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null as the sign that bindings are
   * already cleared.
   */
  private ReleasedVideoActivity target;

  /**
   * The clickable views are also kept in fields of this class, because close and release have no
   * activity field and unbind must still reach them to remove their listeners.
   */
  private View viewVpLlVideo;

  private View viewVpLlVideo2;

  private View viewVpTvVideoClassification;

  private View viewVpTvAddPosition;

  private View viewVpTvPromoteLinks;

  private View viewVpTvChooseLink;

  private View viewVpTvLinkType;

  private View viewVpImVideoClose;

  private View viewTvRelease;

  @UiThread
  public ReleasedVideoActivity_ViewBinding(ReleasedVideoActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set;
    // otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleasedVideoActivity_ViewBinding(final ReleasedVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method in the description string
    // when the id is missing. A layout change that drops one of these ids therefore shows up at
    // bind time, not at first use.
    view = Utils.findRequiredView(source, R.id.vp_ll_video, "field 'vpLlVideo' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout. The same view object then gets the
    // click listener below.
    target.vpLlVideo = Utils.castView(view, R.id.vp_ll_video, "field 'vpLlVideo'", LinearLayout.class);
    viewVpLlVideo = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has come round
    // again after the previous click, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to this one method, which must tell the views apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vp_ll_video2, "field 'vpLlVideo2' and method 'onViewClicked'");
    target.vpLlVideo2 = Utils.castView(view, R.id.vp_ll_video2, "field 'vpLlVideo2'", RelativeLayout.class);
    viewVpLlVideo2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener use findRequiredViewAsType, which finds and casts in one
    // step.
    target.vpLlSelectedImg = Utils.findRequiredViewAsType(source, R.id.vp_ll_selected_img, "field 'vpLlSelectedImg'", LinearLayout.class);
    target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
    target.vpIvVideo = Utils.findRequiredViewAsType(source, R.id.vp_iv_video, "field 'vpIvVideo'", SelectableRoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.vp_tv_video_classification, "field 'vpTvVideoClassification' and method 'onViewClicked'");
    target.vpTvVideoClassification = Utils.castView(view, R.id.vp_tv_video_classification, "field 'vpTvVideoClassification'", TextView.class);
    viewVpTvVideoClassification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vp_tv_add_position, "field 'vpTvAddPosition' and method 'onViewClicked'");
    target.vpTvAddPosition = Utils.castView(view, R.id.vp_tv_add_position, "field 'vpTvAddPosition'", TextView.class);
    viewVpTvAddPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpEtInputVideoTitle = Utils.findRequiredViewAsType(source, R.id.vp_et_input_video_title, "field 'vpEtInputVideoTitle'", EditText.class);
    target.vpTvInputTitle = Utils.findRequiredViewAsType(source, R.id.vp_tv_input_title, "field 'vpTvInputTitle'", TextView.class);
    target.vpLlSLinkCollect = Utils.findRequiredViewAsType(source, R.id.vp_ll_s_link_collect, "field 'vpLlSLinkCollect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.vp_tv_promote_links, "field 'vpTvPromoteLinks' and method 'onViewClicked'");
    target.vpTvPromoteLinks = Utils.castView(view, R.id.vp_tv_promote_links, "field 'vpTvPromoteLinks'", TextView.class);
    viewVpTvPromoteLinks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vp_tv_choose_link, "field 'vpTvChooseLink' and method 'onViewClicked'");
    target.vpTvChooseLink = Utils.castView(view, R.id.vp_tv_choose_link, "field 'vpTvChooseLink'", TextView.class);
    viewVpTvChooseLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vp_tv_link_type, "field 'vpTvLinkType' and method 'onViewClicked'");
    target.vpTvLinkType = Utils.castView(view, R.id.vp_tv_link_type, "field 'vpTvLinkType'", TextView.class);
    viewVpTvLinkType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to the androidx RecyclerView, so the view at this id in the layout must be one or a
    // subclass of it.
    target.mRecyclerViewLink = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_link, "field 'mRecyclerViewLink'", RecyclerView.class);
    target.tvInputlink = Utils.findRequiredViewAsType(source, R.id.tv_input_link, "field 'tvInputlink'", TextView.class);
    target.vpLLinputLink = Utils.findRequiredViewAsType(source, R.id.vp_ll_input_link, "field 'vpLLinputLink'", LinearLayout.class);
    target.vpEtInputChooseLink = Utils.findRequiredViewAsType(source, R.id.vp_et_input_choose_link, "field 'vpEtInputChooseLink'", EditText.class);
    target.vpImVideo = Utils.findRequiredViewAsType(source, R.id.vp_im_video, "field 'vpImVideo'", ImageView.class);
    // Close and release are bound for clicks only, and no activity field receives them.
    view = Utils.findRequiredView(source, R.id.vp_im_video_close, "method 'onViewClicked'");
    viewVpImVideoClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "method 'onViewClicked'");
    viewTvRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local before this.target is nulled, so the already-cleared check and
    // the field clears below use the same reference.
    ReleasedVideoActivity target = this.target;
    // A second unbind throws instead of quietly repeating the clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, and activity code that touches them gets
    // null.
    target.vpLlVideo = null;
    target.vpLlVideo2 = null;
    target.vpLlSelectedImg = null;
    target.rlPlay = null;
    target.vpIvVideo = null;
    target.vpTvVideoClassification = null;
    target.vpTvAddPosition = null;
    target.vpEtInputVideoTitle = null;
    target.vpTvInputTitle = null;
    target.vpLlSLinkCollect = null;
    target.vpTvPromoteLinks = null;
    target.vpTvChooseLink = null;
    target.vpTvLinkType = null;
    target.mRecyclerViewLink = null;
    target.tvInputlink = null;
    target.vpLLinputLink = null;
    target.vpEtInputChooseLink = null;
    target.vpImVideo = null;

    // Listeners are removed before the references are dropped, because each listener captures
    // target and would otherwise keep the activity reachable from the view.
    viewVpLlVideo.setOnClickListener(null);
    viewVpLlVideo = null;
    viewVpLlVideo2.setOnClickListener(null);
    viewVpLlVideo2 = null;
    viewVpTvVideoClassification.setOnClickListener(null);
    viewVpTvVideoClassification = null;
    viewVpTvAddPosition.setOnClickListener(null);
    viewVpTvAddPosition = null;
    viewVpTvPromoteLinks.setOnClickListener(null);
    viewVpTvPromoteLinks = null;
    viewVpTvChooseLink.setOnClickListener(null);
    viewVpTvChooseLink = null;
    viewVpTvLinkType.setOnClickListener(null);
    viewVpTvLinkType = null;
    viewVpImVideoClose.setOnClickListener(null);
    viewVpImVideoClose = null;
    viewTvRelease.setOnClickListener(null);
    viewTvRelease = null;
  }
}
