/*
 * Chooses what to do from the clicked view's id and reaches the feed list and its current position
 * through the dialog's public fragment field. Clicks on any id other than the three ad buttons do
 * nothing.
 */
package com.zallenex.zallenex.videoplayer.activity;

import android.view.View;

import com.zallenex.zallenex.R;

/**
 * Either button marks the current feed item's ad as shown before the dialog closes; the image or
 * start button also opens the ad URL.
 */
public class FragmentAdClickListener implements View.OnClickListener{
    public final InteractiveAdFragmentDialog dialog;

    public FragmentAdClickListener(InteractiveAdFragmentDialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_ad_close) {
            // Uses the fragment's current position, so the item marked is the one on screen when
            // clicked.
            dialog.fragment.dataList.get(dialog.fragment.position).isShow=true;
            dialog.dismiss();
        }else if (i == R.id.iv_start_ad||i == R.id.iv_ad_img) {
            dialog.fragment.dataList.get(dialog.fragment.position).isShow=true;
            // The first argument is passed empty, and the URL is the one given to the dialog's
            // constructor.
            dialog.fragment.startWebView("",dialog.showAdUrl);
            dialog.dismiss();
        }
    }
}
