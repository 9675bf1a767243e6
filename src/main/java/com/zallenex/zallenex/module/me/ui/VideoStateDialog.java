/*
 * Dialog that MeLikeFragment opens for a tapped video with a non-empty icon_status, built from the
 * dialog_failure layout. help fills the title, message and button labels for audit_reject,
 * yixiajia and waiting_audit. Any other status keeps the layout's own texts. Both buttons go to
 * one VideoStateClickListener, which reads the public fragment and video fields to decide what to
 * delete. The dialog is centered, a fixed scaled width wide, and closes on an outside tap.
 */
package com.zallenex.zallenex.module.me.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.vo.VideoListVo;

import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.view.BaseDialog;
import ui.screen.adapt.common.utils.ScreenUtils;

public class VideoStateDialog extends BaseDialog {

    /**
     * Read by VideoStateClickListener for icon_status and vid.
     */
    public final VideoListVo.ListBean video;

    /**
     * Gives the click listener access to del and showToast on the owning fragment.
     */
    public final MeLikeFragment fragment;

    public VideoStateDialog(MeLikeFragment fragment, Context context, VideoListVo.ListBean video) {
        super(context);
        this.fragment = fragment;
        this.video = video;
    }

    @Override
    public void help(DialogViewHelper helper) {
        TextView tv_prompt_title = helper.getView(R.id.tv_prompt_title);
        TextView tv_prompt_name = helper.getView(R.id.tv_prompt_name);
        TextView tv_forget_passwords = helper.getView(R.id.tv_forget_passwords);
        TextView tv_determine = helper.getView(R.id.tv_determine);
        // A status that matches none of the cases below leaves every text as the layout defines
        // it.
        if (!TextUtils.isEmpty(video.icon_status)) {
            switch (video.icon_status) {
                case "audit_reject":
                    tv_prompt_title.setText("审核被驳回");
                    tv_prompt_name.setText("驳回原因：视频涉及政治言论");
                    tv_forget_passwords.setText("删除");
                    tv_determine.setText("重新提交");
                    break;
                case "yixiajia":
                    tv_prompt_title.setText("视频已下架");
                    tv_prompt_name.setText("视频已被后台管理人员下架");
                    tv_forget_passwords.setText("删除");
                    // For yixiajia only the delete label is set; tv_determine keeps its layout
                    // text.
                    break;
                case "waiting_audit":
                    tv_prompt_title.setText("视频待审核");
                    tv_prompt_name.setText("视频等待后台审核");
                    break;
            }
        }
        // A single listener serves both ids and branches on the clicked view's id.
        helper.setOnClickListener(new VideoStateClickListener(this), R.id.tv_forget_passwords, R.id.tv_determine);
    }

    @Override
    public void setDialogParams(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(true);
        // Width is 620 run through ScreenUtils.scaleSize, so it follows the screen scale, while
        // the height wraps the content.
        setDialogParams(dialog, ScreenUtils.scaleSize(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_failure;
    }
}
