/*
 * Binds the views of ComplaintsSubmitActivity's layout to its public fields and routes taps on the
 * submit button to onViewClicked. The constructor looks each view up by id under a root view and
 * fails if one is missing or of the wrong class. unbind reverses every assignment and detaches the
 * submit listener. A binding serves one activity instance and can be unbound once.
 */
package com.zallenex.zallenex.module.me.ui;

import android.view.View;
import android.widget.EditText;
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

public class ComplaintsSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ComplaintsSubmitActivity target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  private View submitView;

  @UiThread
  public ComplaintsSubmitActivity_ViewBinding(ComplaintsSubmitActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintsSubmitActivity_ViewBinding(final ComplaintsSubmitActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", SelectableRoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.llPersonalInFormation = Utils.findRequiredViewAsType(source, R.id.ll_personalIn_formation, "field 'llPersonalInFormation'", LinearLayout.class);
    target.etInputComplaints = Utils.findRequiredViewAsType(source, R.id.et_input_complaints, "field 'etInputComplaints'", EditText.class);
    target.tvInputComplaintsNumber = Utils.findRequiredViewAsType(source, R.id.tv_input_complaints_number, "field 'tvInputComplaintsNumber'", TextView.class);
    target.tvScreenshots = Utils.findRequiredViewAsType(source, R.id.tv_screenshots, "field 'tvScreenshots'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etInputEvidenceLinking = Utils.findRequiredViewAsType(source, R.id.et_input_evidence_linking, "field 'etInputEvidenceLinking'", EditText.class);
    target.llPersonalInFormationV2 = Utils.findRequiredViewAsType(source, R.id.ll_personalIn_formation_v2, "field 'llPersonalInFormationV2'", LinearLayout.class);
    target.tvUsernameV2 = Utils.findRequiredViewAsType(source, R.id.tv_user_name_v2, "field 'tvUsernameV2'", TextView.class);
    target.ivLogoV2 = Utils.findRequiredViewAsType(source, R.id.iv_logo_v2, "field 'ivLogoV2'", SelectableRoundedImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    // The debouncing wrapper drops rapid repeat taps, guarding complaint() against a quick double
    // tap.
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
    ComplaintsSubmitActivity target = this.target;
    // A second unbind call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvUserName = null;
    target.tvUserId = null;
    target.llPersonalInFormation = null;
    target.etInputComplaints = null;
    target.tvInputComplaintsNumber = null;
    target.tvScreenshots = null;
    target.mRecyclerView = null;
    target.etInputEvidenceLinking = null;
    target.llPersonalInFormationV2 = null;
    target.tvUsernameV2 = null;
    target.ivLogoV2 = null;

    // Removing the listener drops its reference to the activity along with the stored view.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
