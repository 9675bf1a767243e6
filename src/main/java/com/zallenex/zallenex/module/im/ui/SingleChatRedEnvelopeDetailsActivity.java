/*
 * Everything is drawn once in initView from the serialized RedEnvelopeDetailVo carried in the
 * intent. The header fields go straight into the text and image views, and open_list goes to
 * SingleChatRedEnvelopeDetailsAdapter, whose type decides how amounts are shown. No request is
 * made, and nothing changes after the page opens.
 */
package com.zallenex.zallenex.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.joooonho.SelectableRoundedImageView;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.im.adapter.SingleChatRedEnvelopeDetailsAdapter;
import com.zallenex.zallenex.module.im.vo.RedEnvelopeDetailVo;

import app.cache.ImageLoader;
import app.util.ThemeImageUtils;
import me.winds.widget.usage.TitleView;

/**
 * Who opened a single-chat red envelope. The detail comes with the intent (the chat already
 * fetched it); type 0 is a small-change envelope, 1 a token envelope (no yuan unit).
 */
public class SingleChatRedEnvelopeDetailsActivity extends WrapperMvpActivity<CommonPresenter> {

    /**
     * vo travels as a Serializable extra. initView dereferences it without a null check, so
     * callers must always pass one.
     */
    public static Intent getIntent(Context context, RedEnvelopeDetailVo vo, int type) {
        return new Intent(context, SingleChatRedEnvelopeDetailsActivity.class)
                .putExtra("vo", vo)
                .putExtra("type", type);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_single_chat_red_envelope_details;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle("红包详情");
        RedEnvelopeDetailVo vo = (RedEnvelopeDetailVo) intent.getSerializableExtra("vo");
        // A missing type falls back to 0, the small-change form.
        int type = intent.getIntExtra("type", 0);

        SelectableRoundedImageView ivRedUser = findViewById(R.id.iv_red_user);
        TextView tvRedUser = findViewById(R.id.tv_red_user);
        TextView tvRedTitle = findViewById(R.id.tv_red_title);
        TextView tvRedAmount = findViewById(R.id.tv_red_amount);
        TextView tvAmountTip = findViewById(R.id.tv_amount_tip);
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);

        // Applies the theme's shape to the avatar at size 4 before the image is loaded into it.
        ThemeImageUtils.applyThemeShapeWithSize(ivRedUser, 4);
        ImageLoader.showImage(mActivity, ivRedUser, vo.top_user_header_image);
        tvRedUser.setText(vo.top_user_nick_name);
        tvRedTitle.setText(vo.top_title);
        tvAmountTip.setText(vo.amount_tip);
        // The own amount shows only when the current user opened this envelope.
        if (vo.self_open_info != null && !TextUtils.isEmpty(vo.self_open_info.amount)) {
            tvRedAmount.setText(vo.self_open_info.amount);
        } else {
            // GONE rather than INVISIBLE, so the hidden amount takes no space in the layout.
            tvRedAmount.setVisibility(View.GONE);
        }

        SingleChatRedEnvelopeDetailsAdapter adapter = new SingleChatRedEnvelopeDetailsAdapter();
        // The type is set before the list arrives, so the very first binding already uses the
        // right amount form.
        adapter.setType(type);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        // Replaces the adapter's data with the openers list from the intent; this is the only time
        // data is set.
        adapter.setNewInstance(vo.open_list);
    }
}
