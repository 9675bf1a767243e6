/*
 * Handles taps in InteractiveAdDialog. Both the close button and the two open-ad views mark the
 * activity's current row as shown and dismiss the dialog; the open-ad views also open showAdUrl as
 * a web page with an empty title.
 */
package com.zallenex.zallenex.videoplayer.activity;

import android.view.View;

import com.zallenex.zallenex.R;

public class AdClickListener implements View.OnClickListener{
    public final InteractiveAdDialog dialog;

    public AdClickListener(final InteractiveAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_ad_close) {
            dialog.activity.dataList.get(dialog.activity.position).isShow = true;
            dialog.dismiss();
        } else if (id == R.id.iv_start_ad || id == R.id.iv_ad_img) {
            dialog.activity.dataList.get(dialog.activity.position).isShow = true;
            dialog.activity.startWebView("", dialog.showAdUrl);
            dialog.dismiss();
        }
    }
}
