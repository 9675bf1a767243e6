/*
 * Wires the "me" tab's layout into a MeFragment. The constructor looks up every required view in
 * the given root, stores typed references on the fragment's fields and hangs a debouncing click
 * listener on thirteen views. Every listener calls the same onViewClicked(View) on the fragment
 * and passes it the clicked view. The binding keeps its own references to the clickable views so
 * that unbind can detach their listeners later. unbind is meant to run once, after the
 * constructor, and a second call throws.
 */
package com.zallenex.zallenex.module.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.zallenex.zallenex.R;

/**
 * Binds the "me" tab's views and sends every click to onViewClicked(View), which tells views apart
 * by their id.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null in unbind, which is how a repeated
   * unbind is detected.
   */
  private MeFragment target;

  /**
   * Each view* field holds a clickable view only so that unbind can remove its listener. Five of
   * them are also exposed on the fragment, and the other eight exist only here.
   */
  private View viewRlNotLoggedIn;

  private View viewTvUnauthorized;

  private View viewLlCertification;

  private View viewLlWallet;

  private View viewLlInvitation;

  private View viewLlAddress;

  private View viewLlCollect;

  private View viewLlPersonalInFormation;

  private View viewLlSetting;

  private View viewLlWorks;

  private View viewLlMsg;

  private View viewLlLanguage;

  private View viewIvMeQr;

  /**
   * Butterknife's findRequired calls throw, naming the field or method, if the id is absent from
   * source, and castView throws if the view has another type. A layout change that drops or
   * retypes one of these ids therefore breaks binding at once.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast for the fragment field where
    // there is one, remembered, and then given its listener.
    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SelectableRoundedImageView.class);
    target.ivHead2 = Utils.findRequiredViewAsType(source, R.id.iv_head2, "field 'ivHead2'", SelectableRoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.ivSelectorGender = Utils.findRequiredViewAsType(source, R.id.iv_selector_gender, "field 'ivSelectorGender'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // The fragment field rlLoggin is bound to the id rl_head, so the field and the id carry
    // different names.
    target.rlLoggin = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlLoggin'", RelativeLayout.class);
    // The description names both the field and the method, so a missing id reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.rl_not_logged_in, "field 'rlNotLoggedIn' and method 'onViewClicked'");
    target.rlNotLoggedIn = Utils.castView(view, R.id.rl_not_logged_in, "field 'rlNotLoggedIn'", LinearLayout.class);
    viewRlNotLoggedIn = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until its re-enable,
    // posted to the main thread, has run. A fast double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_unauthorized, "field 'tvUnauthorized' and method 'onViewClicked'");
    target.tvUnauthorized = Utils.castView(view, R.id.tv_unauthorized, "field 'tvUnauthorized'", TextView.class);
    viewTvUnauthorized = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCollectNumber = Utils.findRequiredViewAsType(source, R.id.tv_collect_number, "field 'tvCollectNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_certification, "field 'llCertification' and method 'onViewClicked'");
    target.llCertification = Utils.castView(view, R.id.ll_certification, "field 'llCertification'", LinearLayout.class);
    viewLlCertification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewUnauthorized is only looked up and never cast, because the fragment field takes a plain
    // View.
    target.viewUnauthorized = Utils.findRequiredView(source, R.id.view_unauthorized, "field 'viewUnauthorized'");
    view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'llWallet' and method 'onViewClicked'");
    target.llWallet = Utils.castView(view, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
    viewLlWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invitation, "field 'llInvitation' and method 'onViewClicked'");
    target.llInvitation = Utils.castView(view, R.id.ll_invitation, "field 'llInvitation'", LinearLayout.class);
    viewLlInvitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are bound only for clicks, and the fragment has no field for them.
    // onViewClicked can tell these views apart only through the view it is passed.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    viewLlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
    viewLlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personalIn_formation, "method 'onViewClicked'");
    viewLlPersonalInFormation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    viewLlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_works, "method 'onViewClicked'");
    viewLlWorks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg, "method 'onViewClicked'");
    viewLlMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_language, "method 'onViewClicked'");
    viewLlLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_me_qr, "method 'onViewClicked'");
    viewIvMeQr = view;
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
    MeFragment target = this.target;
    // A second unbind fails here, before it would dereference the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the old view hierarchy be collected while the fragment
    // itself lives on. Any code that reads these fields after unbind gets null.
    target.ivHead = null;
    target.ivHead2 = null;
    target.tvUserName = null;
    target.tvUserId = null;
    target.ivSelectorGender = null;
    target.tvAddress = null;
    target.tvCollectCount = null;
    target.tvMsg = null;
    target.rlLoggin = null;
    target.rlNotLoggedIn = null;
    target.tvLanguage = null;
    target.tvUnauthorized = null;
    target.tvCollectNumber = null;
    target.llCertification = null;
    target.viewUnauthorized = null;
    target.llWallet = null;
    target.llInvitation = null;

    // Each listener holds target, so it is removed before the reference is dropped. Otherwise a
    // view kept alive elsewhere would keep the fragment reachable.
    viewRlNotLoggedIn.setOnClickListener(null);
    viewRlNotLoggedIn = null;
    viewTvUnauthorized.setOnClickListener(null);
    viewTvUnauthorized = null;
    viewLlCertification.setOnClickListener(null);
    viewLlCertification = null;
    viewLlWallet.setOnClickListener(null);
    viewLlWallet = null;
    viewLlInvitation.setOnClickListener(null);
    viewLlInvitation = null;
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewLlCollect.setOnClickListener(null);
    viewLlCollect = null;
    viewLlPersonalInFormation.setOnClickListener(null);
    viewLlPersonalInFormation = null;
    viewLlSetting.setOnClickListener(null);
    viewLlSetting = null;
    viewLlWorks.setOnClickListener(null);
    viewLlWorks = null;
    viewLlMsg.setOnClickListener(null);
    viewLlMsg = null;
    viewLlLanguage.setOnClickListener(null);
    viewLlLanguage = null;
    viewIvMeQr.setOnClickListener(null);
    viewIvMeQr = null;
  }
}
