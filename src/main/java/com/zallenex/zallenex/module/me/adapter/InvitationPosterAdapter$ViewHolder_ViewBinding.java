/*
 * Connects the three view fields of InvitationPosterAdapter.ViewHolder to views found by id in the
 * row, and clears them again on unbind.
 */
package com.zallenex.zallenex.module.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;
import com.joooonho.SelectableRoundedImageView;

public class InvitationPosterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvitationPosterAdapter.ViewHolder viewHolder;

  @UiThread
  public InvitationPosterAdapter$ViewHolder_ViewBinding(InvitationPosterAdapter.ViewHolder target,
      View source) {
    this.viewHolder = target;
    // findRequiredViewAsType throws if an id is absent or the view has another type, so the row
    // view must contain all three views.
    target.llShareView = Utils.findRequiredViewAsType(source, R.id.ll_share_view, "field 'llShareView'", RelativeLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", SelectableRoundedImageView.class);
    target.ivPosterQr = Utils.findRequiredViewAsType(source, R.id.iv_poster_qr, "field 'ivPosterQr'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works only once. It nulls the holder reference first, so a second call hits the null
    // check and throws. Subclasses that override it must call super.
    InvitationPosterAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.llShareView = null;
    viewHolder.ivShare = null;
    viewHolder.ivPosterQr = null;
  }
}
