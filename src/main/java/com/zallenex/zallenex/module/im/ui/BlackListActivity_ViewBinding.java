/*
 * Wires BlackListActivity's annotated fields and click handler to the views in its layout, and
 * undoes that wiring on unbind. The constructor looks up each required view by id, stores it on
 * the activity and attaches a debounced listener that forwards clicks to onViewClicked. It also
 * keeps its own references to the clicked views so unbind can detach their listeners after the
 * activity's fields are cleared.
 */
package com.zallenex.zallenex.module.im.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;
import com.zallenex.zallenex.widget.HintSideBar;

public class BlackListActivity_ViewBinding implements Unbinder {
  private BlackListActivity target;

  private View llSearchBlackList;

  private View etInputSearchBlackList;

  /**
   * The delete icon has no field on the activity, so this reference is the only way unbind can
   * reach it.
   */
  private View ivDelInputSearchView;

  @UiThread
  public BlackListActivity_ViewBinding(BlackListActivity target) {
    // Without an explicit root, the whole window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlackListActivity_ViewBinding(final BlackListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, so layout
    // changes fail fast at binding time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.hintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'hintSideBar'", HintSideBar.class);
    view = Utils.findRequiredView(source, R.id.ll_search_black_list, "field 'llSearchBlackList' and method 'onViewClicked'");
    target.llSearchBlackList = Utils.castView(view, R.id.ll_search_black_list, "field 'llSearchBlackList'", LinearLayout.class);
    llSearchBlackList = view;
    // The debouncing listener ignores taps that arrive too soon after one already handled, so a
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_input_search_black_list, "field 'etInputSearchBlackList' and method 'onViewClicked'");
    target.etInputSearchBlackList = Utils.castView(view, R.id.et_input_search_black_list, "field 'etInputSearchBlackList'", EditText.class);
    etInputSearchBlackList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearchBlackListV2 = Utils.findRequiredViewAsType(source, R.id.ll_search_black_list_v2, "field 'llSearchBlackListV2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_del_input_search, "method 'onViewClicked'");
    ivDelInputSearchView = view;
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
    BlackListActivity target = this.target;
    // A second unbind throws instead of silently repeating, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.hintSideBar = null;
    target.llSearchBlackList = null;
    target.etInputSearchBlackList = null;
    target.llSearchBlackListV2 = null;

    // Listeners are removed so the views no longer hold callbacks that reference the activity
    // after it is unbound.
    llSearchBlackList.setOnClickListener(null);
    llSearchBlackList = null;
    etInputSearchBlackList.setOnClickListener(null);
    etInputSearchBlackList = null;
    ivDelInputSearchView.setOnClickListener(null);
    ivDelInputSearchView = null;
  }
}
