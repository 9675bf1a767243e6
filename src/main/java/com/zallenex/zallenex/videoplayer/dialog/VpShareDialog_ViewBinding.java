/*
 * Connects the share dialog to its inflated views: the constructor stores the recycler view in the
 * dialog and routes cancel taps to onViewClicked. unbind undoes both and may run only once per
 * binding.
 */
package com.zallenex.zallenex.videoplayer.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class VpShareDialog_ViewBinding implements Unbinder {
  private VpShareDialog target;

  private View viewCancel;

  @UiThread
  public VpShareDialog_ViewBinding(final VpShareDialog target, View source) {
    this.target = target;

    View view;
      //视频分享列表
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.vp_mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    // The debouncing listener drops taps repeated in quick succession before it calls the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VpShareDialog target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
