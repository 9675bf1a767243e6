/*
 * Connects PromotionConnectionActivity's annotated fields and click handlers to views found under
 * a root view, and undoes that in unbind. Each view is looked up as required, so a missing id
 * fails at bind time rather than later. Views that carry a click handler are also kept in fields
 * here so unbind can remove their listeners. Four clickable views route to the activity's
 * onViewClicked(View), which switches on the id, while the title-right icon routes to the overload
 * that takes no argument.
 */
package com.zallenex.zallenex.module.me.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PromotionConnectionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PromotionConnectionActivity target;

  private View llSearchGroupChatView;

  private View etInputSearchGroupChatView;

  private View ivDelInputSearchGroupChatView;

  private View tvTitleRightView;

  /**
   * Held only so its listener can be removed; the activity has no field for this view.
   */
  private View titleRightIconView;

  @UiThread
  public PromotionConnectionActivity_ViewBinding(PromotionConnectionActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionConnectionActivity_ViewBinding(final PromotionConnectionActivity target,
      View source) {
    this.target = target;

    View view;
    // A view of the wrong type also fails here, because the found view is cast to the requested
    // class.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_search_group_chat, "field 'llSearchGroupChat' and method 'onViewClicked'");
    target.llSearchGroupChat = Utils.castView(view, R.id.ll_search_group_chat, "field 'llSearchGroupChat'", LinearLayout.class);
    llSearchGroupChatView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so rapid taps do not
    // toggle the search bar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_input_search_group_chat, "field 'etInputSearchGroupChat' and method 'onViewClicked'");
    target.etInputSearchGroupChat = Utils.castView(view, R.id.et_input_search_group_chat, "field 'etInputSearchGroupChat'", EditText.class);
    etInputSearchGroupChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_input_search_group_chat, "field 'ivDelInputSearchGroupChat' and method 'onViewClicked'");
    target.ivDelInputSearchGroupChat = Utils.castView(view, R.id.iv_del_input_search_group_chat, "field 'ivDelInputSearchGroupChat'", ImageView.class);
    ivDelInputSearchGroupChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearchGroupChatV2 = Utils.findRequiredViewAsType(source, R.id.ll_search_group_chat_v2, "field 'llSearchGroupChatV2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_right, "method 'onViewClicked'");
    titleRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the overload without a view argument, which opens the search screen.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionConnectionActivity target = this.target;
    // Calling unbind a second time throws instead of running again on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
    target.llSearchGroupChat = null;
    target.etInputSearchGroupChat = null;
    target.ivDelInputSearchGroupChat = null;
    target.llSearchGroupChatV2 = null;
    target.tvTitleRight = null;
    target.tvSearchTitle = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // handlers that point at the activity.
    llSearchGroupChatView.setOnClickListener(null);
    llSearchGroupChatView = null;
    etInputSearchGroupChatView.setOnClickListener(null);
    etInputSearchGroupChatView = null;
    ivDelInputSearchGroupChatView.setOnClickListener(null);
    ivDelInputSearchGroupChatView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    titleRightIconView.setOnClickListener(null);
    titleRightIconView = null;
  }
}
