/*
 * Binds the language activity's recycler view into its field and nulls it again on unbind. A
 * second unbind throws.
 */
package com.zallenex.zallenex.module.me.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class SelectedLanguageActivity_ViewBinding implements Unbinder {
  private SelectedLanguageActivity target;

  @UiThread
  public SelectedLanguageActivity_ViewBinding(SelectedLanguageActivity target) {
    // Binds against the window decor view, so the id must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedLanguageActivity_ViewBinding(SelectedLanguageActivity target, View source) {
    this.target = target;

    // Fails, quoting this description, if the id is missing or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedLanguageActivity target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
