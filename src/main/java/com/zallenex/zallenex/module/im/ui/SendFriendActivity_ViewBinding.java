/*
 * Connects SendFriendActivity to its layout. Each required view is looked up by id in the given
 * root and cast where the activity keeps a field. Five of the views get a click listener that
 * forwards to the activity's single onViewClicked(View). Construction must come after the content
 * view is set, because a missing id makes the lookup fail. unbind() undoes this by clearing the
 * activity's view fields and detaching every listener, and it may run only once.
 */
package com.zallenex.zallenex.module.im.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class SendFriendActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind() runs. Null afterwards marks the bindings as cleared, so a second unbind()
   * throws.
   */
  private SendFriendActivity activity;

  /**
   * Each of the five View fields holds a view that received a click listener, so that unbind() can
   * later detach it.
   */
  private View searchView;

  private View titleRightView;

  private View allSelectedView;

  /**
   * ll_book and tv_selected_number get no activity field, so this field and selectedNumberView are
   * the only references to them.
   */
  private View bookView;

  private View selectedNumberView;

  @UiThread
  public SendFriendActivity_ViewBinding(SendFriendActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendFriendActivity_ViewBinding(final SendFriendActivity activity, View source) {
    this.activity = activity;

    View view;
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    activity.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    searchView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a double tap calls onViewClicked once. That shared handler must tell the five
    // sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // These are field-only bindings: the recycler and the multi-select container get no listener.
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    activity.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.llMultiSelect = Utils.findRequiredViewAsType(source, R.id.ll_multi_select, "field 'llMultiSelect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_all_selected, "field 'ivAllSelected' and method 'onViewClicked'");
    activity.ivAllSelected = Utils.castView(view, R.id.iv_all_selected, "field 'ivAllSelected'", ImageView.class);
    allSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_book, "method 'onViewClicked'");
    bookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selected_number, "method 'onViewClicked'");
    selectedNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendFriendActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else, so a repeat call hits the check above instead of nulling the
    // fields twice.
    this.activity = null;

    activity.etSearch = null;
    activity.mRecyclerView = null;
    activity.tvTitleRight = null;
    activity.llMultiSelect = null;
    activity.ivAllSelected = null;

    // Removing the listeners drops each view's reference to the anonymous class that holds the
    // activity.
    searchView.setOnClickListener(null);
    searchView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    allSelectedView.setOnClickListener(null);
    allSelectedView = null;
    bookView.setOnClickListener(null);
    bookView = null;
    selectedNumberView.setOnClickListener(null);
    selectedNumberView = null;
  }
}
