/*
 * Shows one platform's profile header and its paged message list, and lets the user follow or
 * unfollow it. Loading is chained: loadData asks for the base info, whose response reaches
 * showContentView, which stores platformBaseVo and calls setData, which builds the header and then
 * requests page 0 of messages. All three requests share one presenter callback, so showContentView
 * tells them apart by the request path. Paging state lives in page and isNextPage, shared by
 * onRefresh, onLoadMore and setPlatformMeg, and platformBaseVo must have arrived before the follow
 * buttons or the header are used.
 */
package com.zallenex.zallenex.module.news.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.PlatformBaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.news.adapter.PlatformMessageAdapter;
import com.zallenex.zallenex.module.news.vo.PlatformVo;
import com.zallenex.zallenex.module.webview.ui.WebViewActivity;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;

import app.cache.ImageLoader;
import app.util.RequestParamsBuilder;
import app.util.RequestParams;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;
import me.winds.widget.usage.TitleView;

import ui.theme.skin.color.ThemeColors;

/**
 * @descatiption 平台
 */
public class PlatformActivity extends WrapperStatusActivity<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener, PlatformMessageAdapter.PlatformClickListener {
    @BindView(R.id.ll_add_focused)
    public LinearLayout llAddFocused;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_focused)
    public TextView tvFocused;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    @BindView(R.id.iv_pb)
    public ImageView iv_pb;
    @BindView(R.id.ll_p_bottom)
    public LinearLayout llPBottom;
    private PlatformMessageAdapter adapter;
    public String platform_name;
    public String platform_num;
    /**
     * Zero-based page counter, reset to 0 by onRefresh and raised by one for each onLoadMore while
     * isNextPage holds.
     */
    private int page = 0;
    /**
     * Set to the pid of the last item of every non-empty response and reset to "0" on refresh.
     */
    private String last_pid = "0";
    /**
     * True while the last response suggested more pages; setPlatformMeg writes it and onLoadMore
     * reads it.
     */
    private boolean isNextPage;
    /**
     * Filled by the base-info response; holds the follow flag that isLike renders and the like
     * response flips.
     */
    private PlatformBaseVo platformBaseVo;
    /**
     * Read from the intent with default 0; when 1, the base-info request and the details screen
     * use platform number "-1".
     */
    private int is_system_platform;

    //平台表头需要平台名称和平台编号
    public static Intent getIntent(Context context, String platform_name, String platform_num) {

        // Leaves out the system flag, so initView reads it as 0.
        return new Intent(context, PlatformActivity.class)
                .putExtra("platform_name", platform_name)
                .putExtra("platform_num", platform_num);

    }

    //平台表头需要平台名称和平台编号  以及是否是系统平台
    public static Intent getIntent(Context context, String platform_name, String platform_num, int is_system_platform) {

        return new Intent(context, PlatformActivity.class)
                .putExtra("platform_name", platform_name)
                .putExtra("is_system_platform", is_system_platform)
                .putExtra("platform_num", platform_num);

    }


    /**
     * Marks the list as finished: footers are cleared first so repeated calls leave a single end
     * footer, then load-more is turned off so the adapter stops calling onLoadMore.
     */
    private void addFooter() {
        adapter.removeAllFooterView();
        adapter.addFooterView(getFooterView(mRecyclerView, ""));
        adapter.getLoadMoreModule().setEnableLoadMore(false);

    }

    @Override
    public void onLoadMore() {
        if (isNextPage) {
            ++page;
            getPlatformMeg(false);
        } else {
            // After a short page only the load-more spinner is closed and page is left unchanged.
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off first so a scroll during refresh cannot fire onLoadMore while
        // page is being reset; setPlatformMeg turns it back on when a full page 0 arrives.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 0;
        last_pid = "0";
        getPlatformMeg(false);
    }

    @Override
    public void click(String channelId, String messageId, String title, String html_url, String img_url, int channelPosition) {
        // Called by the adapter for a message row; its fields are packed into a WebParameterVo and
        // opened in WebViewActivity, with the channel position passed through.
        WebParameterVo parameterVo = new WebParameterVo();
        parameterVo.platform_num = channelId;
        parameterVo.id = messageId;
        parameterVo.title = title;
        parameterVo.loadUrl = html_url;
        parameterVo.imgUrl = img_url;
        startActivity(WebViewActivity.getIntent(mActivity, parameterVo,channelPosition));
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_platform;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, TitleView titleView, @Nullable Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        platform_name = getIntent().getStringExtra("platform_name");
        platform_num = getIntent().getStringExtra("platform_num");
        // A missing system flag gives 0, which sends the intent's own platform number with
        // requests.
        is_system_platform = getIntent().getIntExtra("is_system_platform", 0);
        titleView.setTitle(platform_name);
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter = new PlatformMessageAdapter(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        adapter.setType(PlatformMessageAdapter.TYPE_PLATFORM);
        // Tints the image with the theme's primary colour, parsed from its string form.
        iv_pb.setColorFilter(Color.parseColor(ThemeColors.getPrimaryColor()));
    }

    @Override
    public void loadData(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // Only base info is requested here; the message list follows from setData once that
        // response arrives.
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 is matched regardless of request code; the follow flag returned by the
        // details screen is copied in and the buttons redrawn, and the result is ignored if base
        // info never loaded.
        if (resultCode == 2 && data != null && platformBaseVo != null) {
            platformBaseVo.is_like = (data.getIntExtra("is_like", 0));
            isLike();
        }
    }

    /***
     * 获取数据
     */
    private void getData() {
        // Base info loads without a progress dialog.
        presenter.setNeedDialog(false);
        presenter.postData("api/message/get_platform_base_info.html",
                new RequestParamsBuilder().getParams(),
                new RequestParams()
                        .putUserId()
                        .putParam("platform_num", is_system_platform == 1 ? "-1" : platform_num)
                        .buildParams(),
                PlatformBaseVo.class);
    }

    private void setData() {
        // The bottom bar stays visible only when is_system_platform is exactly "0"; an empty or
        // any other value hides it.
        if (TextUtils.isEmpty(platformBaseVo.is_system_platform)) {
            llPBottom.setVisibility(View.GONE);
        } else if (!platformBaseVo.is_system_platform.equals("0")) {
            llPBottom.setVisibility(View.GONE);
        }
        if (platformBaseVo != null) {
            // Old headers are removed so a repeated base-info response does not stack a second
            // header.
            adapter.removeAllHeaderView();
            adapter.addHeaderView(getHeaderView(platformBaseVo));
        }
        isLike();
        // Messages are requested only after the header exists, again without a dialog.
        getPlatformMeg(false);
    }

    private View getHeaderView(PlatformBaseVo platformBaseVo) {
        return getHelperView(mRecyclerView, R.layout.view_platform_title, view -> {
            ImageLoader.showImage(mActivity, (ImageView) view.getView(R.id.iv_platform_img), platformBaseVo.platform_picture);
            view.setText(R.id.tv_p_name, platformBaseVo.platform_name);
            view.setText(R.id.tv_p_details, platformBaseVo.description);
            view.setText(R.id.tv_p_focus_on, String.format(getString(R.string.s_friends_attention), platformBaseVo.like_the_platform_friends));
            view.setText(R.id.tv_p_company, platformBaseVo.enterprise_name);
            view.setOnClickListener(R.id.ll_p_company, view1 -> {
                // For system platforms the shared value object is set to "-1" before it goes to
                // the details screen, matching getData; request code 2 pairs with
                // onActivityResult.
                if (is_system_platform == 1) {
                    platformBaseVo.platform_num = "-1";
                }
                startActivityForResult(PlatformDetailsActivity.getIntent(mActivity, platformBaseVo), 2);
            });
        });
    }

    /***
     * 判断按钮是关注还系取消关注
     */
    private void isLike() {
        // is_like of 1 shows the followed label; any other value shows the add-follow button.
        if (platformBaseVo.is_like == 1) {
            llAddFocused.setVisibility(View.GONE);
            tvFocused.setVisibility(View.VISIBLE);
        } else {
            llAddFocused.setVisibility(View.VISIBLE);
            tvFocused.setVisibility(View.GONE);
        }
    }

    /***
     * 获取平台消息
     */
    private void getPlatformMeg(boolean isDialog) {
        presenter.setNeedDialog(isDialog);
        // The last_pid parameter carries the page counter, and platform_num is always the intent
        // value, even for system platforms.
        presenter.postData("api/message/get_platform_index_list.html",
                new RequestParamsBuilder().getParams(),
                new RequestParams()
                        .putUserId()
                        .putParam("platform_num", platform_num)
                        .putParam("last_pid", Integer.valueOf(page))
                        .buildParams(),
                PlatformVo.class);
    }

    @OnClick({R.id.ll_add_focused, R.id.tv_enter, R.id.tv_focused})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_focused:
            // Both buttons send the same toggle request; which way it goes is settled when the
            // response flips the local flag.
            case R.id.tv_focused:
                setLike();

                break;
            case R.id.tv_enter:
                // Opens the platform's web_url, using the platform number as both id and
                // platform_num, with position 2.
                WebParameterVo parameterVo = new WebParameterVo();
                parameterVo.platform_num = platformBaseVo.platform_num;
                parameterVo.id = platformBaseVo.platform_num;
                parameterVo.title = platformBaseVo.platform_name;
                parameterVo.loadUrl = platformBaseVo.web_url;
                parameterVo.imgUrl = platformBaseVo.platform_picture;
                startActivity(WebViewActivity.getIntent(mActivity, parameterVo, 2));

                break;
        }
    }

    /***
     * 关注取消/关注
     */
    private void setLike() {
        presenter.setNeedDialog(true);
        // One endpoint serves both follow and unfollow; the local flag changes only when the
        // success response reaches showContentView.
        presenter.postData("api/message/like_platform.html",
                new RequestParamsBuilder().getParams(),
                new RequestParams()
                        .putUserId()
                        .putParam("platform_num", platform_num)
                        .buildParams(),
                BaseVo.class);
    }

    @Override
    public void showContentView(String url, BaseVo data) {
        super.showContentView(url, data);
        // Dispatches on a substring of the request path; each branch casts data to the class
        // passed to postData for that path.
        if (url.contains("api/message/get_platform_base_info.html")) {
            this.platformBaseVo = (PlatformBaseVo) data;
            setData();
        } else if (url.contains("api/message/get_platform_index_list.html")) {
            setPlatformMeg((PlatformVo) data);
        } else if (url.contains("api/message/like_platform.html")) {
            // Example: is_like 0 becomes 1 with the follow-success toast; any other value becomes
            // 0 with the cancel toast.
            if (platformBaseVo.is_like == 0) {
                platformBaseVo.is_like = 1;
                showToast(getString(R.string.s_focus_success));
            } else {
                platformBaseVo.is_like = 0;
                showToast(getString(R.string.s_cancel_success));
            }
            isLike();
            // Result code 6 tells the caller that the follow state may have changed.
            setResult(6);
        }
    }

    /**
     * A page with fewer than 20 items is treated as the last. Example: page 0 with 15 items first
     * sets isNextPage true and replaces the list, then the short size clears isNextPage and adds
     * the end footer; with 20 items load-more is enabled instead.
     */
    private void setPlatformMeg(PlatformVo data) {
        if (!(data.data == null || data.data.size() == 0)) {
            last_pid = data.data.get(data.data.size() - 1).pid;
        }
        // Page 0 replaces the list and ends the pull-to-refresh spinner; later pages append.
        if (page == 0) {
            mNestedRefreshLayout.refreshFinish();
            if (!(data.data == null || data.data.size() == 0)) {
                isNextPage = true;
            } else {
                isNextPage = false;
                adapter.setEmptyView(getEmptyView(mRecyclerView, -1, getString(R.string.s_temporarily_data)));
            }
            adapter.setNewInstance(data.data);

            // A null list on page 0 skips this size check and enables load-more, but isNextPage is
            // false, so the first onLoadMore just ends.
            if (data.data != null && data.data.size() < 20) {
                isNextPage = false;
                addFooter();
            } else {
                adapter.getLoadMoreModule().setEnableLoadMore(true);
            }

        } else {
            // An empty later page appends nothing, yet its size of 0 still counts as short below
            // and ends paging.
            if (!(data.data == null || data.data.size() == 0)) {
                isNextPage = true;
                adapter.addData(data.data);
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            if (data.data != null && data.data.size() < 20) {
                isNextPage = false;
                addFooter();
            }

        }
    }
}
