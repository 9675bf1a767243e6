/*
 * Shows the user's invitation poster ads as a horizontal carousel of cards, with a row of page
 * dots below and the user's invitation code and invited count. loadData calls getData, which posts
 * the request; the reply comes back through showContentView, which passes it to setData to build
 * the adapter, the CardScaleHelper and the dots. The page listener marks the dot that matches the
 * selected card. Tapping save opens PosterDialog, which reads mCardScaleHelper and adapter, so
 * both must already be assigned by setData.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.adapter.InvitationPosterAdapter;
import com.zallenex.zallenex.module.me.vo.InviteAdListVo;

import java.util.ArrayList;
import java.util.List;

import app.base.core.util.ClipboardUtils;
import app.main.common.widget.CardScaleHelper;
import app.util.RequestParamsBuilder;

import me.winds.widget.autolayout.BaseTextView;
import me.winds.widget.usage.TitleView;

import ui.theme.skin.color.ThemeColors;
import ui.screen.adapt.common.utils.ScreenUtils;

public class InvitationPosterActivity extends WrapperStatusActivity<CommonPresenter> {

    /**
     * Holds the page-dot ImageViews, one per ad, which setData adds in ad order.
     */
    @BindView(R.id.ll_page_bto)
    public LinearLayout llPageBto;
    @BindView(R.id.mSpeedRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.tv_save)
    public BaseTextView tvSave;

    @BindView(R.id.tv_my_code)
    public TextView tvMyCode;
    @BindView(R.id.tv_successfully_invited)
    public BaseTextView tvSuccessfullyInvited;

    /**
     * Stays null until setData runs; PosterDialog reads its current position to pick which ad to
     * render.
     */
    CardScaleHelper mCardScaleHelper = null;
    InvitationPosterAdapter adapter;
    /**
     * Dots in the same order as the adapter items, so index i is the dot for card i; the page
     * listener depends on this.
     */
    public final List<ImageView> imageViewList = new ArrayList<>();

    /**
     * 注意加上分页的小圆点
     * @return 底部图片
     */
    private ImageView addGoodImage(int index) {
        // 创建imageView
        ImageView imageView = new ImageView(mActivity);

        // 设置大小
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
        // 设置右侧间距
        params.rightMargin = 12;
        imageView.setLayoutParams(params);

        // 设置背景
        imageView.setImageResource(index == 0 ? R.mipmap.carousel_s : R.mipmap.carousel_n);
        // The theme tint applies to both dot states; the page listener later swaps only the image
        // resource, and the ImageView keeps this filter for the new drawable.
        imageView.setColorFilter(Color.parseColor(ThemeColors.getThemeColor()));
        // 适配图片
        ScreenUtils.adapt(imageView);
        return imageView;
    }


    /**
     * Decodes only the bounds first, so no pixels are allocated, then samples by the smaller of
     * the two integer size ratios, never below 1. For a 2000x1000 image and a 500x500 target, a=4
     * and b=2, so inSampleSize is 2. An image smaller than the target gives a ratio of 0, and the
     * sample size stays at 1.
     */
    private static Bitmap compressByResolution(String imgPath, int width, int height) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);

        final int outWidth = options.outWidth;
        final int outHeight = options.outHeight;
        int inSampleSize = 1;
        int a = outWidth / width;
        int b = outHeight / height;
        int c = Math.min(a, b);
        inSampleSize = c >= 1 ? c : inSampleSize;

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imgPath, options);
    }



    /**
     * Sends no parameters; showContentView matches the reply by this same path.
     */
    private void getData() {
        // 不显示加载框
        presenter.setNeedDialog(false);

        RequestParamsBuilder builder = new RequestParamsBuilder();

        presenter.postData("api/invite/get_invite_ad_list.html", builder.getParams(), null, InviteAdListVo.class);
    }

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, InvitationPosterActivity.class);
        return intent;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle(getString(R.string.s_generate_poster));
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getData();
    }

    /**
     * Expects dataVo.adlist to be non-null, because the adapter and the dot loop both read it.
     */
    private void setData(InviteAdListVo dataVo){
        adapter = new InvitationPosterAdapter(mActivity,dataVo.adlist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // Clears any fling listener so that CardScaleHelper attaches to a view that has none set.
        mRecyclerView.setOnFlingListener(null);

        mCardScaleHelper = new CardScaleHelper();
        // mRecyclerView绑定scale效果
        mCardScaleHelper.setInitialPosition(0);
        mCardScaleHelper.attachToRecyclerView(mRecyclerView);
        mCardScaleHelper.setOnPageChangeListener(new CardScaleHelper.PageListener() {
            @Override
            public void onPageSelected(int position) {
                // Clamps to the last card; with 3 ads, position 3 becomes 2. With an empty adapter
                // the position becomes -1, so no dot is marked.
                if (position >= adapter.getItemCount()) {
                    position = adapter.getItemCount() - 1;
                }
                for (int i = 0; i < imageViewList.size(); i++) {
                    if (i == position) {
                        imageViewList.get(i).setImageResource(R.mipmap.carousel_s);// 选中
                    } else {
                        imageViewList.get(i).setImageResource(R.mipmap.carousel_n);// 默认
                    }
                }
            }
        });
        for (int i = 0; i < dataVo.adlist.size() ; i++) {
            ImageView imageView = addGoodImage(i);
            imageViewList.add(imageView);
            llPageBto.addView(imageView);
        }

        // tvMyCode is the text that the copy click later puts on the clipboard.
        tvMyCode.setText(dataVo.invitation_code);
        tvSuccessfullyInvited.setText(dataVo.invited_count);
    }

    /**
     * Dispatches on view id; only the copy row and the save button have cases, and any other id
     * does nothing.
     */
    @OnClick({2131298650, 2131297545, 2131298769})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_copys:
                ClipboardUtils.copy(tvMyCode.getText().toString());
                break;
            case R.id.tv_save:
                // The toast comes first; the dialog then builds the poster, and saving happens in
                // PosterClickListener.
                showToast(getString(R.string.f_generating_images));
                showPosterDialog();
                break;
        }
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        // Matches by substring of the getData path; any other reply gets only the base handling.
        if(url.contains("api/invite/get_invite_ad_list.html")){
            setData((InviteAdListVo)dataVo);
        }
    }

    /** 弹生成二维码窗口 **/
    private void showPosterDialog(){
        // The activity is passed for its fields and mActivity as the dialog's context.
        PosterDialog posterDialog = new PosterDialog(this,mActivity);
        posterDialog.show();
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_invitation_poster;
    }
}
