/*
 * Binds fourteen views of DetailsActivity from its layout and attaches debounced click listeners
 * to the title-right, collection and like icons. Each listener passes the clicked view to
 * onViewClicked, which picks the action by view id. Views are found under the given root, or under
 * the window's decor view for the one-argument constructor, and each lookup throws if the id is
 * missing or of the wrong type. The three clickable views are kept so unbind can remove their
 * listeners, and unbind may run only once.
 */
package com.zallenex.zallenex.module.home.ui;

import android.view.View;
import android.webkit.WebView;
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

public class DetailsActivity_ViewBinding implements Unbinder {
  private DetailsActivity activity;

  /**
   * Held only so unbind can detach the click listener after the activity's own field is nulled.
   */
  private View titleRightView;

  private View collectionView;

  private View giveLikeView;

  @UiThread
  public DetailsActivity_ViewBinding(DetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsActivity_ViewBinding(final DetailsActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // Clickable fields use findRequiredView plus castView, so the same View both fills the field
    // and carries the listener.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    activity.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    titleRightView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap sends one favorite or like request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.etInputComments = Utils.findRequiredViewAsType(source, R.id.et_input_comments, "field 'etInputComments'", EditText.class);
    activity.tvCommentsNumber = Utils.findRequiredViewAsType(source, R.id.tv_comments_number, "field 'tvCommentsNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
    activity.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_give_like, "field 'ivGiveLike' and method 'onViewClicked'");
    activity.ivGiveLike = Utils.castView(view, R.id.iv_give_like, "field 'ivGiveLike'", ImageView.class);
    giveLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.llDetailsButtom = Utils.findRequiredViewAsType(source, R.id.ll_details_buttom, "field 'llDetailsButtom'", LinearLayout.class);
    activity.tvDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_details_title, "field 'tvDetailsTitle'", TextView.class);
    activity.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    activity.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    activity.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    activity.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    activity.tvSHowAll = Utils.findRequiredViewAsType(source, R.id.tv_show_all, "field 'tvSHowAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsActivity target = activity;
    // Guards against a second unbind. activity is nulled right after, so the next call trips this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.tvTitleCenter = null;
    target.ivTitleRight = null;
    target.etInputComments = null;
    target.tvCommentsNumber = null;
    target.ivCollection = null;
    target.ivGiveLike = null;
    target.llDetailsButtom = null;
    target.tvDetailsTitle = null;
    target.tvRead = null;
    target.tvTime = null;
    target.tvAuthor = null;
    target.mWebView = null;
    target.mRecyclerView = null;
    target.tvSHowAll = null;

    // The saved view references are used here because the activity's fields were already cleared
    // above.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    giveLikeView.setOnClickListener(null);
    giveLikeView = null;
  }
}
