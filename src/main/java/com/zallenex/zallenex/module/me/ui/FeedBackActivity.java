/*
 * Collects feedback or complaint text, depending on the type passed in the intent. The type
 * chooses the title and the input hint. A text watcher turns the save view on only while there is
 * text and keeps a character counter in step with it. Tapping save shows a loading state, and
 * after one second it stops loading, shows a success toast and closes the screen.
 */
package com.zallenex.zallenex.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;

import me.winds.widget.usage.TitleView;

/**
 * @desc : 投诉｜反馈
 */
public class FeedBackActivity extends WrapperMvpActivity<CommonPresenter> {

    @BindView(R.id.et_input_feed_back)
    public EditText etInputFeedBack;
    @BindView(R.id.tv_input_number)
    public TextView tvInputNumber;
    @BindView(R.id.tv_save)
    public TextView tvSave;


    /**
     * Only TYPE_FEED_BACK is compared against; any other value, including TYPE_COMPLAINTS, gets
     * the complaint strings.
     */
    public static final int TYPE_FEED_BACK = 0;
    public static final int TYPE_COMPLAINTS = 1;
    private int type;

    public static Intent getIntent(Context context, int type) {
        return new Intent(context, FeedBackActivity.class)
                .putExtra("type", type);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // A missing type falls back to TYPE_FEED_BACK.
        type = getIntent().getIntExtra("type", TYPE_FEED_BACK);
        titleView.setTitle(getString(type == TYPE_FEED_BACK ? R.string.s_feedback : R.string.s_complaints));
        etInputFeedBack.setHint(getString(type == TYPE_FEED_BACK ? R.string.s_please_feedback : R.string.s_complaints_feedback));
        etInputFeedBack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. For example, typing "abc" enables save and shows "3/200",
                // and clearing the field disables save and shows "0/200".
                String text = s.toString();
                if (!TextUtils.isEmpty(text)) {
                    tvSave.setEnabled(true);
                    tvInputNumber.setText(String.format("%1$s/200", text.length()));
                } else {
                    tvSave.setEnabled(false);
                    tvInputNumber.setText(String.format("%1$s/200", text.length()));
                }
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        // 不提交数据，延时后直接提示提交成功
        onLoading();
        // A Handler with no argument uses the looper of the current thread; click handlers run on
        // the main thread, so the runnable runs there about 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onStopLoading();
                showToast(getString(R.string.s_submitted_successfully));
                // Closing the screen here ends the flow, so the activity has to be alive when the
                // delayed runnable fires.
                finish();
            }
        },1000);
    }

    @Override
    public void showContentView(String tag, BaseVo data) {

    }

}
