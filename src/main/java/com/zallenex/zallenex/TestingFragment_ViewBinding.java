/*
 * Binds a TestingFragment's recycler view and three text views from its root view, and routes
 * btn_enter clicks to target.click() through a debouncing listener. unbind nulls those fields and
 * removes the listener.
 */
package com.zallenex.zallenex;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TestingFragment_ViewBinding  implements Unbinder {
  private TestingFragment fragment;
  /**
   * Kept only so that unbind can detach the click listener from btn_enter.
   */
  private View view           ;

  @UiThread
  public TestingFragment_ViewBinding(final TestingFragment target, View source) {
    this.fragment = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.et_host = Utils.findRequiredViewAsType(source, R.id.et_host, "field 'et_host'", TextView.class);
    target.tv_mark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
    target.tvHunXiao = Utils.findRequiredViewAsType(source, R.id.tv_hunxiao, "", TextView.class);

    // findRequiredView throws with the given description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestingFragment target = this.fragment;
    // Unbinding twice throws, because the first call cleared the fragment field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.mRecyclerView = null;
    target.et_host = null;
    target.tv_mark = null;
    target.tvHunXiao = null;

    view.setOnClickListener(null);
    view = null;
  }
}
