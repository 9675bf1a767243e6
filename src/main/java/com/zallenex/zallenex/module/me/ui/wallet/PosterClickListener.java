/*
 * Handles the poster dialog's two buttons: close dismisses it, and save renders shareLayout to a
 * bitmap, stores it in the album and shows the returned text as a toast.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.zallenex.zallenex.R;

import app.util.ImageUtils;

public class PosterClickListener implements View.OnClickListener {

    public final PosterDialog dialog;
    public final RelativeLayout shareLayout;

    public PosterClickListener(PosterDialog dialog, RelativeLayout shareLayout) {
        this.dialog = dialog;
        this.shareLayout=shareLayout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close://关闭
                dialog.dismiss();
                break;
            case R.id.tv_save://保存海报
                Bitmap bitmap = ImageUtils.captureView(shareLayout);
                // The return value of saveBitmapToAlbum is used directly as the toast message.
                dialog.activity.showToast(ImageUtils.saveBitmapToAlbum(dialog.activity.mActivity,bitmap));
                break;
        }
    }

}
