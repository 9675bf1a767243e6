/*
 * Click handler for OpenGroupRedEnvelopeDialog that calls back into its ChatFragment. The open
 * button posts the open request for the dialog's type, with 0 and all other values using different
 * endpoints, then dismisses. The reply returns through ChatFragment.showContentView. The close
 * icon calls the fragment's onPause to stop audio, then dismisses. The details row opens the group
 * details screen for the fragment's sid, but only in group chats.
 */
package com.zallenex.zallenex.module.im.ui;

import android.view.View;

import com.zallenex.zallenex.R;
import com.tencent.imsdk.v2.V2TIMConversation;

public class OpenGroupRedEnvelopeClickListener implements View.OnClickListener {
    public final OpenGroupRedEnvelopeDialog dialog;

    public OpenGroupRedEnvelopeClickListener(final OpenGroupRedEnvelopeDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_open_red:
                if (dialog.type == 0) dialog.chatFragment.getOpenGroupRedEnvelope();
                else dialog.chatFragment.getTzOpenGroupRedEnvelope();
                dialog.dismiss();
                break;
            case R.id.iv_close:
                dialog.chatFragment.onPause();
                dialog.dismiss();
                break;
            case R.id.ll_collection_details: //领取详情
                if (dialog.chatFragment.mChatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
                    dialog.chatFragment.startActivity(GroupRedEnvelopeDetailsActivity.getIntent(dialog.chatFragment.getActivity(), dialog.chatFragment.sid, dialog.type));

                }
                dialog.dismiss();
                break;
        }
    }
}
