/*
 * Binds DetailsActivityV2's title-right icon and web container from the layout, and routes
 * debounced icon clicks to onViewClicked. The one-argument constructor searches under the window's
 * decor view. unbind nulls the fields and the click listener and may run once; a second call
 * throws IllegalStateException.
 */
package com.zallenex.zallenex.module.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class DetailsActivityV2_ViewBinding implements Unbinder {
  private DetailsActivityV2 activity;

  private View titleRightView;

  @UiThread
  public DetailsActivityV2_ViewBinding(DetailsActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsActivityV2_ViewBinding(final DetailsActivityV2 activity, View source) {
    this.activity = activity;

    View view;
    // Throws with a message naming the field and method if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    activity.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked();
      }
    });
    activity.layout_container = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layout_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsActivityV2 target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.ivTitleRight = null;
    target.layout_container = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
