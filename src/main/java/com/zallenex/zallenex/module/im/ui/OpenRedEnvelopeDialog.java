/*
 * Dialog that shows a single-chat red envelope from a RedEnvelopeDetailVo and routes clicks to
 * OpenRedEnvelopeClickListener. help() stores the envelope views in the owning ChatFragment, fills
 * in avatar, nickname and top_title, and sets images by type. When next_page is "expired", the
 * open button is hidden and an expired image is shown.
 */
package com.zallenex.zallenex.module.im.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.im.vo.RedEnvelopeDetailVo;

import app.cache.ImageLoader;
import ui.view.BaseDialog;
import lib.wrapper.core.ui.helper.DialogViewHelper;

public class OpenRedEnvelopeDialog extends BaseDialog {
    public final ChatFragment chatFragment;
    public final RedEnvelopeDetailVo vo;
    public final int type;

    public OpenRedEnvelopeDialog(final ChatFragment chatFragment, Context context, final RedEnvelopeDetailVo vo, final int type) {
        super(context);
        this.chatFragment = chatFragment;
        this.vo=vo;
        this.type=type;
    }

    @Override
    public void help(DialogViewHelper viewHelper) {
        // These assignments overwrite the fragment's fields, so the fields point at this dialog's
        // views until another open dialog is built.
        chatFragment.open_red_e = viewHelper.getView(R.id.open_red_e);
        chatFragment.red_envelope=viewHelper.getView(R.id.red_envelope);
        chatFragment.tv_red_user=viewHelper.getView(R.id.tv_red_user);
        chatFragment.tv_red_des=viewHelper.getView(R.id.tv_red_des);
        ImageLoader.showImage(chatFragment._mActivity, chatFragment.red_envelope, vo.top_user_header_image);
        chatFragment.tv_red_user.setText(vo.top_user_nick_name);
        chatFragment.tv_red_des.setText(vo.top_title);
        // Type 0 keeps the layout's default open image unless expired; other types first switch to
        // open_q, then to green1 if expired.
        if (type == 0) {
            if (vo.next_page.equals("expired")) {
                chatFragment.open_red_e.setImageResource(R.mipmap.guoqi);
                viewHelper.setVisible(R.id.tv_open_red, false);
            }
        } else {
            chatFragment.open_red_e.setImageResource(R.mipmap.open_q);
            if (vo.next_page.equals("expired")) {
                chatFragment.open_red_e.setImageResource(R.mipmap.green1);
                viewHelper.setVisible(R.id.tv_open_red, false);
            }
        }
        // The close icon is yellow for type 0 and green otherwise, matching the group dialog.
        viewHelper.setImageResource(R.id.iv_close, type == 0 ? R.mipmap.clos_yellow : R.mipmap.clos_green);
        viewHelper.setOnClickListener(new OpenRedEnvelopeClickListener(this), R.id.tv_open_red, R.id.ll_collection_details, R.id.iv_close);
    }
    @Override
    public void setDialogParams(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(true);
        // Fixed width scaled by ui.screen.adapt.common.utils.ScreenUtils.scaleWidth(), height wraps the content, and the dialog is
        // centred.
        setDialogParams(dialog, ui.screen.adapt.common.utils.ScreenUtils.scaleWidth(610), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_open_red_envelope;
    }
}
