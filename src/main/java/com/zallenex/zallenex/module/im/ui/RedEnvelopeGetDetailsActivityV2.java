/*
 * Shows a fixed layout under a red-envelope-details title; nothing is read from the intent and no
 * data is requested.
 */
package com.zallenex.zallenex.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;

import me.winds.widget.usage.TitleView;

/**
 * Collection details page of the second open-envelope dialog. That dialog carries no envelope,
 * so the page shows only its layout.
 */
public class RedEnvelopeGetDetailsActivityV2 extends WrapperMvpActivity<CommonPresenter> {

    /**
     * The intent carries no extras.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, RedEnvelopeGetDetailsActivityV2.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_red_envelope_get_details_v2;
    }

    /**
     * Only sets the title; super.initView is not called first.
     */
    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle("红包详情");
    }
}
