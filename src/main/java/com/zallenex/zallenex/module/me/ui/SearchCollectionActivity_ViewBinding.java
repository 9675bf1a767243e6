/*
 * Binds the search-collection activity's views and routes clicks on five of them to the activity's
 * single onViewClicked handler, which tells them apart by the clicked view. The constructor finds
 * each view by id under the source view, stores typed views into the activity's fields, and keeps
 * each clickable view in its own field. unbind reverses both steps: it nulls the activity's fields
 * and removes the listeners. unbind may run only once; a second call throws because the first
 * clears target.
 */
package com.zallenex.zallenex.module.me.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public class SearchCollectionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect that bindings
   * were already cleared.
   */
  private SearchCollectionActivity target;

  /**
   * This and the four View fields below exist only so unbind can remove the click listener it
   * attached to each view.
   */
  private View ivTitleLeftView;

  private View etInputSearchView;

  private View tvCancelView;

  private View tvArticleView;

  private View tvNewssView;

  @UiThread
  public SearchCollectionActivity_ViewBinding(SearchCollectionActivity target) {
    // The one-argument form binds against the activity's window decor view, so every id below must
    // be somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCollectionActivity_ViewBinding(final SearchCollectionActivity target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // findRequiredView fails when the id is absent, and its error quotes this description string.
    // The same view then serves as both a typed field and a click target.
    View view = Utils.findRequiredView(source, R.id.iv_title_lefts, "field 'ivTitleLeft' and method 'onViewClicked'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_title_lefts, "field 'ivTitleLeft'", ImageView.class);
    ivTitleLeftView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession. The
    // activity receives the clicked view and can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_input_search, "field 'etInputSearch' and method 'onViewClicked'");
    target.etInputSearch = Utils.castView(view, R.id.et_input_search, "field 'etInputSearch'", EditText.class);
    etInputSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvSearchDetails = Utils.findRequiredViewAsType(source, R.id.tv_search_details, "field 'tvSearchDetails'", TextView.class);
    target.llSearchType = Utils.findRequiredViewAsType(source, R.id.ll_search_type, "field 'llSearchType'", LinearLayout.class);
    target.flMap = Utils.findRequiredViewAsType(source, R.id.fl_map, "field 'flMap'", FrameLayout.class);
    // The cancel, article and news views are bound only for clicks, so no activity field is set
    // for them.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article, "method 'onViewClicked'");
    tvArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_newss, "method 'onViewClicked'");
    tvNewssView = view;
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
    SearchCollectionActivity target = this.target;
    // A second unbind throws here, before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later line fails, a repeated unbind is still rejected.
    this.target = null;

    target.statusBarView = null;
    target.ivTitleLeft = null;
    target.etInputSearch = null;
    target.mRecyclerView = null;
    target.tvSearchDetails = null;
    target.llSearchType = null;
    target.flMap = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity held by each
    // view.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    etInputSearchView.setOnClickListener(null);
    etInputSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvArticleView.setOnClickListener(null);
    tvArticleView = null;
    tvNewssView.setOnClickListener(null);
    tvNewssView = null;
  }
}
