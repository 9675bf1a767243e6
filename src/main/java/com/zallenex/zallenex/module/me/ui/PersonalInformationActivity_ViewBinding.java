/*
 * Finds the six profile views of PersonalInformationActivity by id and gives each of the seven
 * clickable rows a listener that forwards to onViewClicked. unbind clears the view fields,
 * detaches the listeners and drops every reference. A view that is missing or of the wrong type
 * makes the constructor throw, and a second unbind throws too.
 */
package com.zallenex.zallenex.module.me.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;
import com.joooonho.SelectableRoundedImageView;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null to detect a second call.
   */
  private PersonalInformationActivity activity;

  /**
   * The row views are kept only so unbind can detach their listeners.
   */
  private View headView;

  private View nicknameView;

  private View appNoView;

  private View sexView;

  private View signatureView;

  private View addressView;

  private View regionView;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // Searches the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity activity,
      View source) {
    this.activity = activity;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    activity.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SelectableRoundedImageView.class);
    activity.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    activity.tvAppId = Utils.findRequiredViewAsType(source, R.id.tv_app_id, "field 'tvAppId'", TextView.class);
    activity.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    activity.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    activity.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    headView = Utils.findRequiredView(source, R.id.ll_head, "method 'onViewClicked'");
    // The debouncing listener ignores repeat clicks that arrive before the first one has been
    // handled, so a fast double tap reaches onViewClicked once.
    headView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    nicknameView = Utils.findRequiredView(source, R.id.ll_nickname, "method 'onViewClicked'");
    nicknameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    appNoView = Utils.findRequiredView(source, R.id.ll_app_no, "method 'onViewClicked'");
    appNoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    sexView = Utils.findRequiredView(source, R.id.ll_sex, "method 'onViewClicked'");
    sexView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    signatureView = Utils.findRequiredView(source, R.id.ll_signature, "method 'onViewClicked'");
    signatureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    addressView = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    addressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    regionView = Utils.findRequiredView(source, R.id.ll_region, "method 'onViewClicked'");
    regionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared first while the views are still reached through it.
    PersonalInformationActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.ivHead = null;
    activity.tvNickname = null;
    activity.tvAppId = null;
    activity.tvSex = null;
    activity.tvSignature = null;
    activity.tvRegion = null;

    // Each listener is removed before the reference is dropped, so the row no longer holds a
    // callback that reaches the activity.
    headView.setOnClickListener(null);
    headView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    appNoView.setOnClickListener(null);
    appNoView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    signatureView.setOnClickListener(null);
    signatureView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    regionView.setOnClickListener(null);
    regionView = null;
  }
}
