/*
 * Connects LookLiveActivity's views under one root. Seven fields are looked up and cast, and three
 * views get a debouncing listener that calls the activity's onClick with the tapped view. unbind
 * clears the fields, detaches the three listeners and may be called only once.
 */
package com.zallenex.zallenex.module.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czp.library.ArcProgress;
import com.zallenex.zallenex.R;
import me.winds.widget.autolayout.AutoFrameLayout;
import me.winds.widget.cluster.refresh.NestedRefreshLayout;

/**
 * Binds the live-watching screen's views and sends its clicks to onClick(View).
 */
public class LookLiveActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the check in unbind relies on that.
   */
  private LookLiveActivity target;

  /**
   * Kept so unbind can detach the listeners; two of these three views have no field in the
   * activity.
   */
  private View viewRlRewardProLive;

  private View viewLlCloseRlght;

  private View viewTvSsss;

  /**
   * Searches the window's decor view, so the content view must be set before this runs.
   */
  @UiThread
  public LookLiveActivity_ViewBinding(LookLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookLiveActivity_ViewBinding(final LookLiveActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup throws when its id is absent or the view has another type, and names the field
    // in the message.
    target.arcProgress = Utils.findRequiredViewAsType(source, R.id.myProgress_live, "field 'arcProgress'", ArcProgress.class);
    target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    // The view at rl_look_live must be a DrawerLayout to fit the rlLookLive field.
    target.rlLookLive = Utils.findRequiredViewAsType(source, R.id.rl_look_live, "field 'rlLookLive'", DrawerLayout.class);
    target.flLookLive = Utils.findRequiredViewAsType(source, R.id.fl_look_live, "field 'flLookLive'", AutoFrameLayout.class);
    // rlRewardPro is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.rl_reward_pro_live, "field 'rlRewardPro' and method 'onClick'");
    target.rlRewardPro = Utils.castView(view, R.id.rl_reward_pro_live, "field 'rlRewardPro'", RelativeLayout.class);
    viewRlRewardProLive = view;
    // The debounce flag is shared with every other DebouncingOnClickListener, so quick taps across
    // these three views collapse into one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_close_rlght and tv_ssss exist here only as click sources; onClick tells them apart by id.
    view = Utils.findRequiredView(source, R.id.ll_close_rlght, "method 'onClick'");
    viewLlCloseRlght = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ssss, "method 'onClick'");
    viewTvSsss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LookLiveActivity target = this.target;
    // A repeated unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arcProgress = null;
    target.mNestedRefreshLayout = null;
    target.mRecyclerView = null;
    target.llRight = null;
    target.rlLookLive = null;
    target.flLookLive = null;
    target.rlRewardPro = null;

    // Detaching matters because each anonymous listener holds the activity.
    viewRlRewardProLive.setOnClickListener(null);
    viewRlRewardProLive = null;
    viewLlCloseRlght.setOnClickListener(null);
    viewLlCloseRlght = null;
    viewTvSsss.setOnClickListener(null);
    viewTvSsss = null;
  }
}
