/*
 * Looks up the group red envelope form's views under a root view, fills the activity's fields, and
 * routes three views' clicks to the activity's onViewClicked. Every lookup is required, so the
 * layout must hold every id before the constructor runs. unbind undoes this exactly once, nulling
 * the fields and removing the listeners through the view* references kept here.
 */
package com.zallenex.zallenex.module.im.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

/**
 * Binds the group red envelope form and sends its clicks to onViewClicked(View).
 */
public class GroupRedEnvelopeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private GroupRedEnvelopeActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The two fields below serve the same
   * purpose.
   */
  private View viewTvOrdinaryHongbao;

  private View viewTvTitleLeft;

  private View viewTvInputRedBaoc;

  @UiThread
  public GroupRedEnvelopeActivity_ViewBinding(GroupRedEnvelopeActivity target) {
    // The root is the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupRedEnvelopeActivity_ViewBinding(final GroupRedEnvelopeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has another type, naming the field from
    // the quoted text.
    target.tvRedEnvelope = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope, "field 'tvRedEnvelope'", TextView.class);
    target.etInputRedAmount = Utils.findRequiredViewAsType(source, R.id.et_input_red_amount, "field 'etInputRedAmount'", EditText.class);
    // The field is tvMax but the id looked up is tv_max_max; the id is what must exist in the
    // layout.
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max_max, "field 'tvMax'", TextView.class);
    target.tvGroupAll = Utils.findRequiredViewAsType(source, R.id.tv_group_all, "field 'tvGroupAll'", TextView.class);
    target.ivPing = Utils.findRequiredViewAsType(source, R.id.iv_ping, "field 'ivPing'", ImageView.class);
    target.tvRedTitle = Utils.findRequiredViewAsType(source, R.id.tv_red_title, "field 'tvRedTitle'", TextView.class);
    target.etInputRedNumber = Utils.findRequiredViewAsType(source, R.id.et_input_red_number, "field 'etInputRedNumber'", EditText.class);
    target.etInputRedDes = Utils.findRequiredViewAsType(source, R.id.et_input_red_des, "field 'etInputRedDes'", EditText.class);
    // This view is both a field and a click source, so it is fetched untyped, cast, and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_ordinary_hongbao, "field 'tvOrdinaryHongbao' and method 'onViewClicked'");
    target.tvOrdinaryHongbao = Utils.castView(view, R.id.tv_ordinary_hongbao, "field 'tvOrdinaryHongbao'", TextView.class);
    viewTvOrdinaryHongbao = view;
    // Repeat clicks are dropped until the main thread re-enables clicks, so one tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    // Click-only: the activity gets no field for tv_title_left or tv_input_red_baoc, only the
    // click route.
    view = Utils.findRequiredView(source, R.id.tv_title_left, "method 'onViewClicked'");
    viewTvTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input_red_baoc, "method 'onViewClicked'");
    viewTvInputRedBaoc = view;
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
    // The field is nulled before the clearing, so a second call throws instead of clearing twice.
    GroupRedEnvelopeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRedEnvelope = null;
    target.etInputRedAmount = null;
    target.tvMax = null;
    target.tvGroupAll = null;
    target.ivPing = null;
    target.tvRedTitle = null;
    target.etInputRedNumber = null;
    target.etInputRedDes = null;
    target.tvOrdinaryHongbao = null;
    target.tvPayMoney = null;
    target.ivType = null;

    // Removing the listeners drops the references the views hold back to the activity.
    viewTvOrdinaryHongbao.setOnClickListener(null);
    viewTvOrdinaryHongbao = null;
    viewTvTitleLeft.setOnClickListener(null);
    viewTvTitleLeft = null;
    viewTvInputRedBaoc.setOnClickListener(null);
    viewTvInputRedBaoc = null;
  }
}
