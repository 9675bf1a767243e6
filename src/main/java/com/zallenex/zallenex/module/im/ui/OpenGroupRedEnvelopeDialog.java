/*
 * Dialog that shows a group red envelope from a GroupRedEnvelopeDetailsVo and hands clicks to
 * OpenGroupRedEnvelopeClickListener. help() stores the envelope views in the owning ChatFragment's
 * fields, fills in the sender's avatar and nickname, and chooses images by type: yellow for 0 and
 * green otherwise. Server fields drive the layout: a numeric top_title shows the amount row,
 * show_open_btn controls the open button, and the two look flags control the details row.
 */
package com.zallenex.zallenex.module.im.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.im.vo.GroupRedEnvelopeDetailsVo;

import app.cache.ImageLoader;
import ui.view.BaseDialog;
import lib.wrapper.core.ui.helper.DialogViewHelper;

public class OpenGroupRedEnvelopeDialog extends BaseDialog {
    public final ChatFragment chatFragment;
    public final GroupRedEnvelopeDetailsVo detailsVo;
    public final int type;

    public OpenGroupRedEnvelopeDialog(final ChatFragment chatFragment, Context context, final GroupRedEnvelopeDetailsVo groupRedEnvelopeDetailsVo, final int type) {
        super(context);
        this.chatFragment = chatFragment;
        this.detailsVo = groupRedEnvelopeDetailsVo;
        this.type=type;
    }

    @Override
    public void help(DialogViewHelper viewHelper) {
        chatFragment.open_red_e = viewHelper.getView(R.id.open_red_e);
        chatFragment.red_envelope = viewHelper.getView(R.id.red_envelope);
        chatFragment.tv_red_user = viewHelper.getView(R.id.tv_red_user);
        chatFragment.tv_red_des = viewHelper.getView(R.id.tv_red_des);
        ImageLoader.showImage(chatFragment._mActivity, chatFragment.red_envelope, detailsVo.top_user_header_image);
        chatFragment.tv_red_user.setText(detailsVo.top_user_nick_name);
        // top_title is parsed as a number, and a value that cannot be parsed leaves money at 0. So
        // "8.88" shows the amount row with top_title_small as its unit, while plain text or "0"
        // goes into tv_red_des instead.
        double money = 0;
        try {
            money = Double.parseDouble(detailsVo.top_title);
        } catch (Exception e) {
        }
        if (money != 0) {
            viewHelper.setVisible(R.id.ll_openg_red, true);
            viewHelper.setText(R.id.tv_re_amount, detailsVo.top_title);
            chatFragment.tv_red_des.setVisibility(View.GONE);
            viewHelper.setText(R.id.iv_danwei, detailsVo.top_title_small);
        } else {
            viewHelper.setVisible(R.id.ll_openg_red, false);
            chatFragment.tv_red_des.setVisibility(View.VISIBLE);
            chatFragment.tv_red_des.setText(detailsVo.top_title);
        }
        viewHelper.setImageResource(R.id.iv_close, type == 0 ? R.mipmap.clos_yellow : R.mipmap.clos_green);
        // The open button stays only when show_open_btn is 1; any other value swaps in the closed
        // image and hides tv_open_red.
        if (detailsVo.show_open_btn == 1) {
            chatFragment.open_red_e.setImageResource(type == 0 ? R.mipmap.open_red : R.mipmap.open_q);
        } else {
            chatFragment.open_red_e.setImageResource(type == 0 ? R.mipmap.guoqi : R.mipmap.green1);
            viewHelper.setVisible(R.id.tv_open_red, false);

        }

        // The details row is hidden when neither flag is 1. Otherwise look_linqu_detail 1 selects
        // the view-collection label, and any other value selects the check-your-luck label.
        if (detailsVo.look_linqu_detail != 1 && detailsVo.look_shouqi_detail != 1) {
            viewHelper.setVisible(R.id.ll_collection_details, false);
        } else {
            viewHelper.setVisible(R.id.ll_collection_details, true);
            if (detailsVo.look_linqu_detail == 1) {
                viewHelper.setText(R.id.tv_view_collection_details, chatFragment.getString(R.string.s_view_collection_details));
            } else
                viewHelper.setText(R.id.tv_view_collection_details, chatFragment.getString(R.string.s_check_your_luck));
        }
        // One listener instance covers all three views and reads this dialog's type, detailsVo and
        // owning fragment.
        viewHelper.setOnClickListener(new OpenGroupRedEnvelopeClickListener(this), R.id.tv_open_red, R.id.ll_collection_details, R.id.iv_close);
    }

    @Override
    public void setDialogParams(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(true);
        setDialogParams(dialog, ui.screen.adapt.common.utils.ScreenUtils.scaleWidth(610), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_open_group_red_envelope;
    }
}
