/*
 * Lists favorite entries from get_favorite_list, one page per request, filtered by the keyword
 * given to newInstance and sent as title. Loading waits until the fragment is first shown, when
 * onLazyInitView calls onRefresh to request page 1. onLoadMore asks for the next page only while
 * the last reply set has_more_data to 1. Replies reach setData through showContentView. Tapping a
 * link in an entry opens a web view with request code 1, and its result in onActivityResult either
 * reloads or switches to a new keyword.
 */
package com.zallenex.zallenex.module.me.ui;

import android.content.Intent;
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
import com.zallenex.zallenex.module.webview.ui.WebViewActivity;
import com.zallenex.zallenex.module.webview.vo.ThirdPartyFavoriteListVo;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;

import app.util.RequestParamsBuilder;
import app.util.RequestParams;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

import ui.theme.skin.color.ThemeColors;

public class PromoteFragment  extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener, PromoteAdapter.OnPromoteClickListener
{

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;

    private PromoteAdapter adapter;
    /**
     * Read from the arguments in initView, and replaced by a new keyword from onActivityResult.
     */
    private String keyword;
    /**
     * The 1-based page to request; refresh and a keyword change set it back to 1.
     */
    private int page = 1;
    /**
     * Copied from each reply; 1 means another page can be requested.
     */
    private int has_more_data = 0;

    private void getData(boolean hasDialog) {
        // Does nothing if the presenter is not attached yet.
        if (presenter != null) {
            presenter.setNeedDialog(hasDialog);
            presenter.postData("api/outer_favorite/get_favorite_list.html", new RequestParamsBuilder().getParams(), new RequestParams()
                    .putParam("page", page)
                    .putNonEmpty("title", keyword)
                    .buildParams(), ThirdPartyFavoriteListVo.class);
        }
    }

    public static PromoteFragment newInstance(String keyword) {
        PromoteFragment fragment = new PromoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setData(ThirdPartyFavoriteListVo dataVo) {
        // Uses the theme color first, then the color from the app configs when they are loaded.
        adapter.setkeyword(keyword, ThemeColors.getThemeColor());
        adapter.removeAllFooterView();
        if (WrapperApplication.getConfigs() != null){
            adapter.setkeyword(keyword, WrapperApplication.getConfigs().app_theme_color);
        }
        has_more_data = dataVo.has_more_data;
        // A first page ends the pull-to-refresh animation and shows the empty view when the list
        // is empty. It also turns load more back on, which onRefresh turned off.
        if (page == 1) {
            mNestedRefreshLayout.refreshFinish();
            if (dataVo.list.size() == 0){
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            }
            adapter.setNewInstanceV2(dataVo.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            adapter.setNewInstanceV2(dataVo.list);
            // Marks this load as finished so that scrolling to the end can trigger the next page.
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Relies on the arguments that newInstance sets.
        keyword = getArguments().getString("keyword");
        adapter = new PromoteAdapter(this);
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load starts here, when the fragment is first shown, not in loadData.
        onRefresh();
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2 with data carries a new keyword and reloads with a dialog. Result 1 reloads
        // without one. The page number is reset to 1 only for a new keyword.
        if (resultCode == 2 && data != null){
            keyword = data.getStringExtra("keyword");
            page = 1;
            getData(true);
        } else if (resultCode == 1){
            getData(false);
        }
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        if (url.contains("api/outer_favorite/get_favorite_list.html")) {
            ThirdPartyFavoriteListVo thirdPartyFavoriteListVo = (ThirdPartyFavoriteListVo) dataVo;
            setData(thirdPartyFavoriteListVo);
        }
    }

    @Override
    public void onRefresh() {
        // Load more is off while page 1 loads, so a scroll cannot request another page meanwhile;
        // setData turns it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // For example, after page 2 with has_more_data 1 this requests page 3; any other value
        // ends loading in the end state.
        if (has_more_data == 1) {
            page++;
            getData(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onClick(ThirdPartyFavoriteListVo.ListBean ListBean, ThirdPartyFavoriteListVo.ListBean.LinkBean LinkBean) {
        WebParameterVo webParameterVo = new WebParameterVo();
        // Both id and platform_num take the entry's platform number, while the title and URL come
        // from the tapped link.
        webParameterVo.id = webParameterVo.platform_num = ListBean.platform_num;
        webParameterVo.title = LinkBean.title;
        webParameterVo.loadUrl = LinkBean.url;
        webParameterVo.imgUrl = ListBean.platform_picture;
        // Request code 1 sends the web view's result to onActivityResult, where result 2 with a
        // keyword, or result 1, triggers a reload.
        startActivityForResult(WebViewActivity.getIntent(_mActivity, webParameterVo, 2),1);
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_collect;
    }
}
