/*
 * Finds GroupMembersActivity's recycler view, search input and title text by id in a root view and
 * stores them in the activity's fields, throwing if any is missing or of the wrong type; unbind
 * nulls those fields and may run only once.
 */
package com.zallenex.zallenex.module.im.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class GroupMembersActivity_ViewBinding implements Unbinder {
  private GroupMembersActivity target;

  @UiThread
  public GroupMembersActivity_ViewBinding(GroupMembersActivity target) {
    // Searches the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMembersActivity_ViewBinding(GroupMembersActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etInputGmSearch = Utils.findRequiredViewAsType(source, R.id.et_input_gm_search, "field 'etInputGmSearch'", EditText.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMembersActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.etInputGmSearch = null;
    target.tvTitleCenter = null;
  }
}
