/*
 * Builds the status dialog shown for one of the user's videos. The constructor keeps the owning
 * fragment and the video item in public final fields. help then finds the title, message and two
 * button views in the dialog_failure layout and sets their texts from icon_status. It attaches one
 * MeWorksVideoStateClickListener to both buttons, and that listener reads the same fields back to
 * act on the fragment.
 */
package com.zallenex.zallenex.module.me.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.vo.VideoListVo;

import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.view.BaseDialog;

import ui.screen.adapt.common.utils.ScreenUtils;

/**
 * Status dialog for a video that has an icon_status. It fills the title, message and button labels
 * per status and sends button actions back to the owning fragment.
 */
public class MeWorksVideoStateDialog extends BaseDialog {
    /**
     * The video item: its icon_status picks the texts and its vid is passed to the fragment's
     * actions.
     */
    public final VideoListVo.ListBean videoVo;
    /**
     * Receives the del and videoReAudit calls from the click listener.
     */
    public final MeWorksFragment fragment;

    public MeWorksVideoStateDialog(MeWorksFragment fragment , Context mContext , VideoListVo.ListBean vo) {
        super(mContext);
        this.fragment = fragment;
        videoVo = vo;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_failure;
    }

    @Override
    public void help(DialogViewHelper helper) {
        TextView tv_prompt_title = (TextView) helper.getView(R.id.tv_prompt_title);
        TextView tv_prompt_name = (TextView) helper.getView(R.id.tv_prompt_name);
        TextView tv_forget_passwords = (TextView) helper.getView(R.id.tv_forget_passwords);
        TextView tv_determine = (TextView) helper.getView(R.id.tv_determine);
        // Statuses not listed here, including "disabled", keep the layout's default texts, even
        // though the buttons still act on the status.
        if (!TextUtils.isEmpty(videoVo.icon_status)) {
            // A null status would make this String switch throw, which the isEmpty check above
            // prevents.
            switch (videoVo.icon_status) {
                case "waiting_audit":
                    // For "waiting_audit" only the title and message change; both buttons keep
                    // their layout labels, and the listener only dismisses for this status.
                    tv_prompt_title.setText("视频待审核");
                    tv_prompt_name.setText("视频等待后台审核");
                    break;
                case "disabled":

                    break;
                case "yixiajia":
                    tv_prompt_title.setText("视频已下架");
                    tv_prompt_name.setText("视频已被后台管理人员下架");
                    tv_forget_passwords.setText("删除");
                    break;
                case "audit_reject":
                    tv_prompt_title.setText("审核被驳回");
                    // The rejection reason comes straight from the server item and may be empty.
                    tv_prompt_name.setText(videoVo.reject_reason);
                    tv_forget_passwords.setText("删除");
                    tv_determine.setText("重新提交");
                    break;
            }
        }

        // Both buttons share a single listener that branches on the view id.
        helper.setOnClickListener(new MeWorksVideoStateClickListener(this), R.id.tv_forget_passwords,R.id.tv_determine);
    }

    @Override
    public void setDialogParams(Dialog dialog) {
        // A tap outside the card closes it without running either button's action.
        dialog.setCanceledOnTouchOutside(true);
        // The width is 620 design units converted to pixels, and -2 is WRAP_CONTENT for the
        // height.
        setDialogParams(dialog, ScreenUtils.toPx(620), -2, Gravity.CENTER);
    }
}
