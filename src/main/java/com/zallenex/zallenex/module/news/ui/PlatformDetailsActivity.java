/*
 * Reads a PlatformBaseVo from the intent extra, fills the detail views from it, and lets the user
 * toggle following. A tap posts to the like_platform endpoint. When its reply comes through
 * showContentView, the local is_like is flipped, a toast is shown, and the button and the result
 * are refreshed. The shown state therefore follows the local flip, not a reload.
 */
package com.zallenex.zallenex.module.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.PlatformBaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;

import app.cache.ImageLoader;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import me.winds.widget.usage.TitleView;

/**
 * A platform's details: picture, name, description, company and how many friends follow it,
 * with follow / unfollow. The caller gets result code 2 with the final "is_like".
 */
public class PlatformDetailsActivity extends WrapperStatusActivity<CommonPresenter> {

    /**
     * Shared by initView, showLike, setLike and showContentView; its is_like is changed in place
     * after each reply.
     */
    private PlatformBaseVo platformBaseVo;
    private TextView tvFocus;

    public static Intent getIntent(Context context, PlatformBaseVo platformBaseVo) {
        return new Intent(context, PlatformDetailsActivity.class).putExtra("platformBaseVo", platformBaseVo);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_platform_details;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle(getString(R.string.s_platform_details));
        // The extra must be present, because every following line reads this object.
        platformBaseVo = (PlatformBaseVo) intent.getSerializableExtra("platformBaseVo");
        ImageLoader.showImage(mActivity, (ImageView) findViewById(R.id.iv_platform_img), platformBaseVo.platform_picture);
        ((TextView) findViewById(R.id.tv_p_name)).setText(platformBaseVo.platform_name);
        ((TextView) findViewById(R.id.tv_p_details)).setText(platformBaseVo.description);
        ((TextView) findViewById(R.id.tv_p_company)).setText(platformBaseVo.enterprise_name);
        ((TextView) findViewById(R.id.tv_p_focus_on)).setText(String.format(getString(R.string.s_friends_attention),
                platformBaseVo.like_the_platform_friends));
        tvFocus = findViewById(R.id.tv_focus);
        // "-1" marks the system platform, which cannot be followed or unfollowed.
        tvFocus.setVisibility("-1".equals(platformBaseVo.platform_num) ? View.GONE : View.VISIBLE);
        tvFocus.setOnClickListener(v -> setLike());
        showLike();
    }

    private void showLike() {
        tvFocus.setText(getString(platformBaseVo.is_like == 1 ? R.string.s_cancel_focus : R.string.s_add_focus));
        // The result is reset on every refresh, so leaving at any point reports the current
        // is_like.
        setResult(2, new Intent().putExtra("is_like", platformBaseVo.is_like));
    }

    private void setLike() {
        presenter.setNeedDialog(true);
        // Only the user id and platform_num are sent. The new state is not in the request, and the
        // reply handler assumes it is the opposite of the old one.
        presenter.postData("api/message/like_platform.html",
                new RequestParamsBuilder().getParams(),
                new RequestParams()
                        .putUserId()
                        .putParam("platform_num", platformBaseVo.platform_num)
                        .buildParams(),
                BaseVo.class);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        // Only replies to the follow request are handled here. For example, is_like 1 becomes 0,
        // and the button then shows the add-focus text.
        if (url.contains("api/message/like_platform.html")) {
            platformBaseVo.is_like = platformBaseVo.is_like == 1 ? 0 : 1;
            showToast(getString(platformBaseVo.is_like == 1 ? R.string.s_focus_success : R.string.s_cancel_success));
            showLike();
        }
    }
}
