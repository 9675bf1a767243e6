/*
 * Binds the activity's image, input and counter views, and routes taps on the confirm view to
 * onViewClicked through a debouncing listener. The one-argument constructor binds against the
 * window's decor view. unbind clears the fields and the click listener.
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
import com.joooonho.SelectableRoundedImageView;

public class ModifyGroupChatNameActivity_ViewBinding implements Unbinder {
    private ModifyGroupChatNameActivity target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View determineView;

    @UiThread
    public ModifyGroupChatNameActivity_ViewBinding(ModifyGroupChatNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyGroupChatNameActivity_ViewBinding(final ModifyGroupChatNameActivity target, View source) {
        this.target = target;

        target.ivMgcImg = Utils.findRequiredViewAsType(source, R.id.iv_mgc_img, "field 'ivMgcImg'", SelectableRoundedImageView.class);
        target.etInputMgcName = Utils.findRequiredViewAsType(source, R.id.et_input_mgc_name, "field 'etInputMgcName'", EditText.class);
        target.tvInputMgcName = Utils.findRequiredViewAsType(source, R.id.tv_input_mgc_name, "field 'tvInputMgcName'", TextView.class);
        determineView = Utils.findRequiredView(source, R.id.tv_determine, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores a tap that follows another too quickly, so a fast
        // double tap doesn't call save twice.
        determineView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyGroupChatNameActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMgcImg = null;
        target.etInputMgcName = null;
        target.tvInputMgcName = null;

        // Removing the listener stops a later tap from calling into the unbound activity.
        determineView.setOnClickListener(null);
        determineView = null;
    }
}
