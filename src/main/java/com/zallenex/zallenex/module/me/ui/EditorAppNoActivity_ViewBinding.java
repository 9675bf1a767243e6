/*
 * Binds EditorAppNoActivity's input field and sets up its clear and save views to call
 * onViewClicked, then clears all of them on unbind. The one-argument constructor searches the
 * activity's decor view, and the two-argument one does the lookups.
 */
package com.zallenex.zallenex.module.me.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class EditorAppNoActivity_ViewBinding implements Unbinder {
  private EditorAppNoActivity target;

  private View viewDeleteAppId;

  private View viewSave;

  @UiThread
  public EditorAppNoActivity_ViewBinding(EditorAppNoActivity target) {
    // The decor view is the search root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorAppNoActivity_ViewBinding(final EditorAppNoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an EditText.
    target.etInputAppNo = Utils.findRequiredViewAsType(source, R.id.et_input_app_no, "field 'etInputAppNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_app_id, "method 'onViewClicked'");
    viewDeleteAppId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewSave = view;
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
    // The target is copied to a local so the field can be cleared first, which makes a repeat call
    // fail, while the activity's view field is still reset through the copy.
    EditorAppNoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputAppNo = null;

    // Detaching the listeners releases the anonymous classes that refer to the activity.
    viewDeleteAppId.setOnClickListener(null);
    viewDeleteAppId = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
