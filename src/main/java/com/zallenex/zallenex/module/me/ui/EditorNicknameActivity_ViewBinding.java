/*
 * Binds EditorNicknameActivity's nickname input and its clear and save views, and routes their
 * clicks to onViewClicked. The single-argument constructor uses the window's decor view as the
 * search root. unbind detaches listeners and nulls the references once.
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

public class EditorNicknameActivity_ViewBinding implements Unbinder {
  private EditorNicknameActivity target;

  private View viewDeleteNickname;

  private View viewSave;

  @UiThread
  public EditorNicknameActivity_ViewBinding(EditorNicknameActivity target) {
    // Lookups start from the decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorNicknameActivity_ViewBinding(final EditorNicknameActivity target, View source) {
    this.target = target;

    View view;
    // Throws if et_input_nickname is missing or is not an EditText, and names the field in the
    // message.
    target.etInputNickname = Utils.findRequiredViewAsType(source, R.id.et_input_nickname, "field 'etInputNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_nickname, "method 'onViewClicked'");
    viewDeleteNickname = view;
    // The debouncing listener skips rapid repeat taps, so a quick double tap on save posts only
    // once.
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
    // The local copy lets this.target be nulled before the activity's field is cleared, so a
    // second unbind throws.
    EditorNicknameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputNickname = null;

    // Listeners are removed so the views no longer point back to the activity.
    viewDeleteNickname.setOnClickListener(null);
    viewDeleteNickname = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
