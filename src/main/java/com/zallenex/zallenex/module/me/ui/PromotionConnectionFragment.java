/*
 * Shows a paged list of saved outer favorite links and reports a chosen link through EventBus.
 * getData posts the page number and keyword to the favorite list endpoint; the response returns
 * through showContentView to setData, which hands the items to the adapter and records
 * has_more_data for load-more. The first page loads at once when type is TYPE_LIVE and lazily on
 * first view otherwise, and a keyword pushed through onActivityResult restarts from page 1. page,
 * keyword and has_more_data are shared by refresh, load-more and search.
 */
package com.zallenex.zallenex.module.me.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.adapter.PromoteAdapter;
import com.zallenex.zallenex.module.webview.vo.ThirdPartyFavoriteListVo;
import com.zallenex.zallenex.videoplayer.event.SelectedConnection;

import app.util.RequestParamsBuilder;
import app.util.RequestParams;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

import ui.theme.skin.color.ThemeColors;

import org.greenrobot.eventbus.EventBus;

public class PromotionConnectionFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener, PromoteAdapter.OnPromoteClickListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;

    /**
     * Type value that turns on eager loading and a grey background, and keeps the host activity
     * open after a pick.
     */
    public static final int TYPE_LIVE = 1;

    private PromoteAdapter adapter;
    /**
     * 1-based page to request; refresh and search reset it to 1, and only onLoadMore raises it.
     */
    private int page = 1;
    /**
     * Copied from each response; 1 allows another page, and any other value ends load-more.
     */
    private int has_more_data = 0;
    private String keyword;
    private int type;

    /**
     * 获取收藏列表
     */
    private void getData(boolean isNeedDialog) {
        // Without a presenter nothing is sent and the list stays as it is.
        if (presenter != null) {
            presenter.setNeedDialog(isNeedDialog);
                    // The keyword goes out as the title parameter through putNonEmpty, together
                    // with the page number.
                    presenter.postData("api/outer_favorite/get_favorite_list.html", new RequestParamsBuilder().getParams(),
                            new RequestParams().putParam("page", Integer.valueOf(page)).putNonEmpty("title", keyword).buildParams(), ThirdPartyFavoriteListVo.class);

        }

    }


    /**
     * Sets only the keyword argument, so type reads back as 0, which is not TYPE_LIVE.
     */
    public static PromotionConnectionFragment newInstance(String str) {
        PromotionConnectionFragment fragment = new PromotionConnectionFragment();
        Bundle args = new Bundle();
        args.putString("keyword", str);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets only the type argument, so keyword reads back as null from the bundle.
     */
    public static PromotionConnectionFragment newInstance(int type) {
        PromotionConnectionFragment fragment = new PromotionConnectionFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_collect;
    }

    private void setData(ThirdPartyFavoriteListVo result) {
        // The keyword highlight color starts as the theme color and is replaced by the configured
        // app theme color when configs are available.
        adapter.setkeyword(keyword,ThemeColors.getThemeColor());
        adapter.removeAllFooterView();
        if (WrapperApplication.getConfigs() != null)
            adapter.setkeyword(keyword,WrapperApplication.getConfigs().app_theme_color);
        has_more_data = result.has_more_data;
        // Page 1 ends the pull-to-refresh, shows an empty view when no items came back, and
        // re-enables the load-more that onRefresh turned off; later pages only mark load-more as
        // complete.
        if (page == 1) {
            mNestedRefreshLayout.refreshFinish();
            if (result.list.size() == 0) {
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            }
            adapter.setNewInstanceV2(result.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            adapter.setNewInstanceV2(result.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        keyword = getArguments().getString("keyword");
        type = getArguments().getInt("type");
        adapter = new PromoteAdapter(this);
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {

            }
        });
        if (type == TYPE_LIVE) {
            mNestedRefreshLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
        }
    }

    @Override
    public boolean isLazyLoad() {
        // Live mode loads in loadData right away, while other modes wait for onLazyInitView.
        return type == TYPE_LIVE ? false : true;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        if (type == TYPE_LIVE) {
            onRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 2 carries a new keyword; the search starts again from the first page.
        if (resultCode == 2 && data != null) {
            keyword = data.getStringExtra("keyword");
            page = 1;
            getData(true);
        } else if (resultCode == 1) {
            getData(false);
        }

    }

    @Override
    public void onClick(ThirdPartyFavoriteListVo.ListBean item, ThirdPartyFavoriteListVo.ListBean.LinkBean list) {
        // Outside live mode the host activity is closed; finish only schedules the close, so the
        // event below is still posted.
        if (type != TYPE_LIVE) {
            getActivity().finish();
        }
        // The event carries the chosen link's fid, title and url.
        EventBus.getDefault().post(new SelectedConnection(list.fid,list.title,list.url));

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        if (type != TYPE_LIVE) {
            onRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // Example: on page 2 with has_more_data 1, page becomes 3 and that page is fetched; with 0
        // the adapter is told there is nothing more.
        if (has_more_data == 1) {
            page++;
            getData(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        // Load-more stays off while page 1 reloads so a scroll cannot request a later page
        // mid-refresh; setData turns it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        getData(false);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        // Only responses from the favorite list endpoint are handled, matched by substring on the
        // URL.
        if (url.contains("api/outer_favorite/get_favorite_list.html")) {
            setData((ThirdPartyFavoriteListVo) dataVo);
        }
    }
}
