/*
 * Click handler for OpenRedEnvelopeDialog that calls back into its ChatFragment. Opening posts the
 * single-chat open request for the dialog's type and dismisses. The close icon calls onPause to
 * stop audio and dismisses. The details row opens SingleChatRedEnvelopeDetailsActivity with the
 * dialog's data and type and leaves the dialog open.
 */
package com.zallenex.zallenex.module.im.ui;

import android.view.View;

import com.zallenex.zallenex.R;

public class OpenRedEnvelopeClickListener implements View.OnClickListener {
    public final OpenRedEnvelopeDialog dialog;

    public OpenRedEnvelopeClickListener(final OpenRedEnvelopeDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_open_red://打开红包
                if (dialog.type == 0) dialog.chatFragment.getOpenRedEnvelope();
                else dialog.chatFragment.getTZOpenRedEnvelope();
                dialog.dismiss();
                break;
            case R.id.iv_close:
                dialog.chatFragment.onPause();
                dialog.dismiss();
                break;
            case R.id.ll_collection_details: //领取详情
                dialog.chatFragment.startActivity(SingleChatRedEnvelopeDetailsActivity.getIntent(dialog.chatFragment.getActivity(), dialog.vo, dialog.type));
                break;
        }
    }
}
