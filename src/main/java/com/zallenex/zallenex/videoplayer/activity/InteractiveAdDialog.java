/*
 * Shows a centred, non-cancelable ad dialog for the list screen and keeps the activity and ad URL
 * that AdClickListener needs. help wires the image, close and start views to one AdClickListener.
 */
package com.zallenex.zallenex.videoplayer.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.zallenex.zallenex.R;

import ui.view.BaseDialog;
import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.screen.adapt.common.utils.ScreenUtils;

public class InteractiveAdDialog extends BaseDialog {
   public final VideoDetailsActivityV2 activity;
   public final String showAdUrl;

   public InteractiveAdDialog(final VideoDetailsActivityV2 activity, Context context, final String showAdUrl) {
      super(context);
      this.activity = activity;
      this.showAdUrl = showAdUrl;
   }

   @Override
   public int getLayoutRes() {
      return R.layout.vp_dialog_interactive_ad;
   }

   @Override
   public void help(DialogViewHelper helper) {
      helper.setOnClickListeners(new AdClickListener(this), R.id.iv_ad_img,R.id.iv_ad_close,R.id.iv_start_ad);
   }

   @Override
   public void setDialogParams(Dialog dialog) {
      // Neither an outside touch nor the back key closes it, so the dialog ends through the
      // dismiss calls in AdClickListener.
      dialog.setCanceledOnTouchOutside(false);
      dialog.setCancelable(false);
      setDialogParams(dialog, ScreenUtils.scale(662), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
   }
}
