/*
 * Connects LiveUserDetailsDialog to its layout. The constructor looks up each view by id, stores
 * the ten fields and attaches one click handler to each of the four action views, all of which
 * forward to onClick. unbind clears the fields and listeners, in that order, and may run only
 * once. Every lookup is required, so a layout missing any of these ids fails while binding instead
 * of leaving a null field.
 */
package com.zallenex.zallenex.module.live.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;
import com.joooonho.SelectableRoundedImageView;

public class LiveUserDetailsDialog_ViewBinding implements Unbinder {
  private LiveUserDetailsDialog target;

  /**
   * Each clickable view is also held here, apart from its public field, so unbind can detach its
   * listener after the target's fields are cleared.
   */
  private View viewLlFocus;

  private View viewTvIsFocus;

  private View viewTvIsSendMsg;

  private View viewTvIsHome;

  @UiThread
  public LiveUserDetailsDialog_ViewBinding(final LiveUserDetailsDialog target, View source) {
    this.target = target;

    View view;
    target.tvLiveUserName = Utils.findRequiredViewAsType(source, R.id.tv_live_user_name, "field 'tvLiveUserName'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvWorks = Utils.findRequiredViewAsType(source, R.id.tv_works, "field 'tvWorks'", TextView.class);
    // findRequiredView throws if ll_focus is absent. castView then checks that the view is a
    // LinearLayout before it is stored in llFocus.
    view = Utils.findRequiredView(source, R.id.ll_focus, "field 'llFocus' and method 'onClick'");
    target.llFocus = Utils.castView(view, R.id.ll_focus, "field 'llFocus'", LinearLayout.class);
    viewLlFocus = view;
    // The debouncing listener passes the clicked view p0 on to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_is_focus, "field 'tvIsFocus' and method 'onClick'");
    target.tvIsFocus = Utils.castView(view, R.id.tv_is_focus, "field 'tvIsFocus'", TextView.class);
    viewTvIsFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_is_send_msg, "field 'tvIsSendMsg' and method 'onClick'");
    target.tvIsSendMsg = Utils.castView(view, R.id.tv_is_send_msg, "field 'tvIsSendMsg'", TextView.class);
    viewTvIsSendMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.live_user_des = Utils.findRequiredViewAsType(source, R.id.iv_live_user_des, "field 'live_user_des'", SelectableRoundedImageView.class);
    target.tvAutograph = Utils.findRequiredViewAsType(source, R.id.tv_autograph, "field 'tvAutograph'", TextView.class);
    target.llLiveUserText = Utils.findRequiredViewAsType(source, R.id.ll_live_user_text, "field 'llLiveUserText'", LinearLayout.class);
    // tv_is_home has no field in the dialog. It is kept only in viewTvIsHome so its listener can
    // be removed.
    view = Utils.findRequiredView(source, R.id.tv_is_home, "method 'onClick'");
    viewTvIsHome = view;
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
    LiveUserDetailsDialog target = this.target;
    // A second unbind throws IllegalStateException, because target is set to null straight after
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLiveUserName = null;
    target.tvFocus = null;
    target.tvFans = null;
    target.tvWorks = null;
    target.llFocus = null;
    target.tvIsFocus = null;
    target.tvIsSendMsg = null;
    target.live_user_des = null;
    target.tvAutograph = null;
    target.llLiveUserText = null;

    // Listeners are removed after the target's fields are cleared, each view being reached through
    // its own viewXxx field.
    viewLlFocus.setOnClickListener(null);
    viewLlFocus = null;
    viewTvIsFocus.setOnClickListener(null);
    viewTvIsFocus = null;
    viewTvIsSendMsg.setOnClickListener(null);
    viewTvIsSendMsg = null;
    viewTvIsHome.setOnClickListener(null);
    viewTvIsHome = null;
  }
}
