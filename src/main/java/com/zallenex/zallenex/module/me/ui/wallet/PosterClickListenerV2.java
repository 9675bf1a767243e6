/*
 * Reacts to the poster dialog's save and close buttons. Saving captures the activity's rl_share
 * view, which PosterDialogV2.help assigned, writes the bitmap to the album, and shows the returned
 * message as a toast. Without storage permission it requests the permission instead and saves
 * nothing on that tap.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.graphics.Bitmap;
import android.view.View;

import com.zallenex.zallenex.R;

import app.util.ImageUtils;
import app.support.core.base.permission.PermissionUtils;

/**
 * Handles the dialog's save and close buttons.
 */
class PosterClickListenerV2 implements View.OnClickListener {
    /**
     * The dialog whose activity supplies the poster view, the context and the toast, and which the
     * close button dismisses.
     */
    private final PosterDialogV2 dialog;

    public PosterClickListenerV2(PosterDialogV2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two below fall through the switch with no action.
        int id = v.getId();
        switch (id) {
            case R.id.tv_save:
                // Permission is checked against the fixed package name.
                boolean storagePermission = dialog.activity.getPackageManager().checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", "com.zallenex.zallenex") == android.content.pm.PackageManager.PERMISSION_GRANTED;
                if (storagePermission) {
                    // Captures the poster layout exactly as it is drawn now. If the picture has
                    // not finished loading, the saved image has only the QR code.
                    Bitmap bitmap = ImageUtils.captureView(dialog.activity.rl_share);
                    String message = ImageUtils.saveBitmapToAlbum(dialog.activity.mActivity, bitmap);
                    // The dialog stays open after a save; only the close button dismisses it here.
                    dialog.activity.showToast(message);
                } else {
                    String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                    new PermissionUtils();
                    // Uses code 33 so that the activity's onRequestPermissionsResult can finish
                    // the save after the user grants permission.
                    PermissionUtils.requestPermissions(dialog.activity.mActivity, permissions, 33);
                }
                break;
            case R.id.iv_close:
                dialog.dismiss();
                break;
        }
    }
}
