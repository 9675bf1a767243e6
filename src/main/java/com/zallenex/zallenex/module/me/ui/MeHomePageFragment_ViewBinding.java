/*
 * Connects MeHomePageFragment's view fields to views found by id in a given root and routes clicks
 * from seven views to its onViewClicked. Five of the clickable views are also stored in fragment
 * fields; ll_fans and ll_focus_on only get listeners. unbind nulls every fragment field and
 * detaches each listener, and may run only once.
 */
package com.zallenex.zallenex.module.me.ui;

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

import me.winds.widget.autolayout.BaseTextView;
import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MeHomePageFragment_ViewBinding implements Unbinder {
  private MeHomePageFragment target;

  /**
   * Clickable views are kept here, not only in the fragment, so unbind can remove their listeners
   * after the fragment's fields are cleared.
   */
  private View viewTvSave;

  private View viewTvEditor;

  private View viewTvEditor2;

  private View viewTvDelete;

  private View viewLlMyIncome;

  private View viewLlFans;

  private View viewLlFocusOn;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong type, naming the
   * field or method in the message; source must be the inflated fragment layout.
   */
  @UiThread
  public MeHomePageFragment_ViewBinding(final MeHomePageFragment target, View source) {
    this.target = target;

    target.ivWprlsHead = Utils.findRequiredViewAsType(source, R.id.iv_wprls_head, "field 'ivWprlsHead'", SelectableRoundedImageView.class);
    target.tvWorks = Utils.findRequiredViewAsType(source, R.id.tv_works, "field 'tvWorks'", TextView.class);
    target.tvWonPraise = Utils.findRequiredViewAsType(source, R.id.tv_won_praise, "field 'tvWonPraise'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvFocusOn = Utils.findRequiredViewAsType(source, R.id.tv_focus_on, "field 'tvFocusOn'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
    View view;
    // Clickable fields are found once as plain views and then cast, so the same view gets both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    // The debouncing listener forwards to onViewClicked while ignoring rapid repeat clicks, so one
    // tap does not run an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_editor, "field 'tvEditor' and method 'onViewClicked'");
    target.tvEditor = Utils.castView(view, R.id.tv_editor, "field 'tvEditor'", TextView.class);
    viewTvEditor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_editor2, "field 'tvEditor2' and method 'onViewClicked'");
    target.tvEditor2 = Utils.castView(view, R.id.tv_editor2, "field 'tvEditor2'", BaseTextView.class);
    viewTvEditor2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_user_name is display-only, so it is looked up without a listener.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_my_income opens the income screen through the same click handler as the buttons.
    view = Utils.findRequiredView(source, R.id.ll_my_income, "field 'llMyIncome' and method 'onViewClicked'");
    target.llMyIncome = Utils.castView(view, R.id.ll_my_income, "field 'llMyIncome'", LinearLayout.class);
    viewLlMyIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_fans and ll_focus_on have no field in the fragment; only the listener is attached.
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onViewClicked'");
    viewLlFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_focus_on, "method 'onViewClicked'");
    viewLlFocusOn = view;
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
    MeHomePageFragment target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment keeps no view references after unbind.
    target.ivWprlsHead = null;
    target.tvWorks = null;
    target.tvWonPraise = null;
    target.tvFans = null;
    target.tvFocusOn = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.tvSave = null;
    target.tvEditor = null;
    target.tvEditor2 = null;
    target.tvUserName = null;
    target.tvDelete = null;
    target.llMyIncome = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that reference the
    // fragment.
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvEditor.setOnClickListener(null);
    viewTvEditor = null;
    viewTvEditor2.setOnClickListener(null);
    viewTvEditor2 = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewLlMyIncome.setOnClickListener(null);
    viewLlMyIncome = null;
    viewLlFans.setOnClickListener(null);
    viewLlFans = null;
    viewLlFocusOn.setOnClickListener(null);
    viewLlFocusOn = null;
  }
}
