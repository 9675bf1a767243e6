/*
 * Shows a group's announcement in an editable field with a live character counter and returns the
 * edited text to the screen that opened it. The caller builds the launch intent with getIntent,
 * and initView reads the announcement and owner flag back from its extras. initView also turns the
 * right-hand title text into a "complete" button and shows a notice view only to non-owners. When
 * an owner taps the title button with non-empty text, the text goes back as result code 2 and the
 * screen closes; a non-owner's tap closes it with no result set. Tapping the notice opens a
 * one-button prompt dialog.
 */
package com.zallenex.zallenex.module.im.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;

import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.view.BaseDialog;
import ui.screen.adapt.common.utils.ScreenUtils;

import me.winds.widget.usage.TitleView;

public class GroupAnnouncementActivity extends WrapperMvpActivity<CommonPresenter> {

    @BindView(R.id.et_input_announcement)
    public EditText etInputAnnouncement;
    @BindView(R.id.tv_title_right)
    public TextView tvTitleRight;
    @BindView(R.id.tv_input_announcement)
    public TextView tvInputAnnouncement;
    @BindView(R.id.tv_is_not_group_master)
    public TextView tvIsNotGroupMaster;

    private String announcement;
    private boolean isGroupMaster;

    /**
     * The extra keys "announcement" and "isGroupMaster" must match the ones initView reads back.
     */
    public static Intent getIntent(Context context, String announcement, boolean isGroupMaster) {
        return new Intent(context, GroupAnnouncementActivity.class).putExtra("announcement", announcement).putExtra("isGroupMaster", isGroupMaster);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_group_announcement;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_group_announcement));
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setBackgroundResource(R.drawable.shape_bg_red_v4);
        // Alpha is on a 0–255 scale, so 60 draws the red background at about 24% opacity (60 / 255
        // ≈ 0.235).
        tvTitleRight.getBackground().setAlpha(60);
        tvTitleRight.setText(getString(R.string.s_completes));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the right margin is set, and it is scaled by ScreenUtils to keep the button off the
        // title bar's edge.
        params.setMargins(0, 0, ScreenUtils.scaleHeight(30), 0);
        tvTitleRight.setPadding(ScreenUtils.scaleWidth(25), ScreenUtils.scaleHeight(15), ScreenUtils.scaleWidth(25), ScreenUtils.scaleHeight(15));
        tvTitleRight.setLayoutParams(params);

        announcement = getIntent().getStringExtra("announcement");
        // A missing flag reads as false, so the screen then treats the user as a non-owner.
        isGroupMaster = getIntent().getBooleanExtra("isGroupMaster", false);

        tvIsNotGroupMaster.setVisibility(isGroupMaster ? View.GONE : View.VISIBLE);

        etInputAnnouncement.setText(announcement);
        // The extra is dereferenced here, so callers are expected to pass a non-null string; for
        // "Hello" the counter reads "5/100".
        tvInputAnnouncement.setText(String.format("%1$s/100", announcement.length()));

        etInputAnnouncement.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //s输入完成之后的内容
                String editable = s.toString();
                // The counter changes only while the text is non-empty, so once the field is
                // cleared it keeps its last count.
                if (!TextUtils.isEmpty(editable)) {
                    tvInputAnnouncement.setText(String.format("%1$s/100", editable.length()));
                }
            }
        });
    }

    @Override
    public void loadData(Bundle savedState, Intent intent) {

    }

    @Override
    public void showContentView(String url, BaseVo newIntentVo) {

    }

    @OnClick({R.id.tv_title_right, R.id.tv_is_not_group_master})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_is_not_group_master:
                showAcDialog(getString(R.string.s_only_group));
                break;
            case R.id.tv_title_right:
                // Non-owners skip this block and reach finish() without setResult, so the caller
                // gets the default result and no text.
                if (isGroupMaster) {
                    String position = etInputAnnouncement.getText().toString();
                    if (!TextUtils.isEmpty(position)) {
                        Intent intent = new Intent();
                        intent.putExtra("announcement", position);
                        // Result code 2 together with the "announcement" extra is what the caller
                        // must check for to read the new text.
                        setResult(2, intent);
                    } else {
                        showToast(getString(R.string.s_enter_announcement));
                        // Returning here skips finish(), so the screen stays open for the owner to
                        // type something.
                        return;
                    }
                }
                finish();
                break;
        }
    }

    /**
     * Builds and shows a prompt dialog with the given message and one acknowledge button that only
     * dismisses it.
     */
    private void showAcDialog(String content) {
        new BaseDialog(mActivity) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_prompt_v2;
            }

            @Override
            public void help(DialogViewHelper viewHelper) {
                viewHelper.setText(R.id.dialog_prompt, content);
                viewHelper.setText(R.id.tv_determine, getString(R.string.s_i_know));
                viewHelper.setOnClickListener(v -> {
                    switch (v.getId()) {
                        case R.id.tv_determine:
                            dismiss();
                            break;
                    }
                }, R.id.tv_determine);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                // Tapping outside cannot close the dialog; it is centred, 620 scaled units wide,
                // and as tall as its content.
                dialog.setCanceledOnTouchOutside(false);
                setDialogParams(dialog, ScreenUtils.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

        }.show();
    }
}
