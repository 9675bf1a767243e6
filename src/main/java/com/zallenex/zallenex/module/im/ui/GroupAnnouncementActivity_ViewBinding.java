/*
 * Connects GroupAnnouncementActivity to its layout through ButterKnife's Unbinder. The constructor
 * looks up four views by id under a root view, stores them in the activity's public fields, and
 * routes clicks on the title button and the non-owner notice to onViewClicked. unbind undoes this
 * by clearing the fields and removing both click listeners, and it may be called only once.
 */
package com.zallenex.zallenex.module.im.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class GroupAnnouncementActivity_ViewBinding implements Unbinder {
  private GroupAnnouncementActivity target;

  private View viewTitleRight;

  private View viewIsNotGroupMaster;

  @UiThread
  public GroupAnnouncementActivity_ViewBinding(GroupAnnouncementActivity target) {
    // With no root given, lookups start from the activity window's decor view, which holds the
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupAnnouncementActivity_ViewBinding(final GroupAnnouncementActivity target, View source) {
    this.target = target;

    View view;
    target.etInputAnnouncement = Utils.findRequiredViewAsType(source, R.id.et_input_announcement, "field 'etInputAnnouncement'", EditText.class);
    // findRequiredView throws if the id is absent from the layout, and the message names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // The view is also kept here so unbind can detach its listener after the activity field has
    // been nulled.
    viewTitleRight = view;
    // DebouncingOnClickListener filters rapid repeated clicks before passing the view to
    // onViewClicked, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInputAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_input_announcement, "field 'tvInputAnnouncement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_is_not_group_master, "field 'tvIsNotGroupMaster' and method 'onViewClicked'");
    target.tvIsNotGroupMaster = Utils.castView(view, R.id.tv_is_not_group_master, "field 'tvIsNotGroupMaster'", TextView.class);
    viewIsNotGroupMaster = view;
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
    GroupAnnouncementActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputAnnouncement = null;
    target.tvTitleRight = null;
    target.tvInputAnnouncement = null;
    target.tvIsNotGroupMaster = null;

    // The saved views are used because the activity's fields were cleared just above.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewIsNotGroupMaster.setOnClickListener(null);
    viewIsNotGroupMaster = null;
  }
}
