/*
 * Shows a paginated list of entries from the get_virtual_list endpoint under sticky headers that
 * show each entry's create_date and its month income and spending totals. loadData sends the first
 * request, showContentView passes replies to setData, and onLoadMore requests the next page with
 * the stored next_id while has_more_data is 1. page, next_id, has_more_data and the decoration
 * field are shared across these callbacks. changeExpandedState flips the expanded flag on a run of
 * rows that share the same create_date.
 */
package com.zallenex.zallenex.module.live.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.live.vo.LiveChangeDetailsVo;
import com.zallenex.zallenex.util.MyRecyclerView;

import java.util.List;

import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.callback.HolderHelper;
import k.j.a.a.d.b;
import k.j.a.a.d.c;
import app.net.response.ApiResult;
import app.util.RequestParamsBuilder;
import app.util.RequestParams;
import ui.screen.adapt.common.utils.ScreenUtils;

import me.winds.widget.usage.TitleView;

/**
 * onLoadMore is called by the adapter's load-more module, which initView registers against this
 * activity.
 */
public class LiveChangeDetailActivityV2 extends WrapperStatusActivity<CommonPresenter> implements OnLoadMoreListener {
    @BindView(R.id.mRecyclerView)
    public MyRecyclerView mRecyclerView;
    /**
     * Row data source; the header callbacks and changeExpandedState index into its list.
     */
    private LiveChangeAdapter adapter;

    /**
     * Swapped for a new instance in setData; the redraw callback reads the field when it runs.
     */
    private PowerfulStickyDecoration decoration;
    private LiveChangeDetailsVo liveChangeDetailsVo;

    /**
     * At 1 the next reply replaces the list; above 1 it is appended, and onError reports a
     * load-more failure.
     */
    private int page = 1;
    /**
     * Cursor sent with each request; 0 before the first reply, then the value returned by the
     * server.
     */
    private int next_id;
    /**
     * Set from each reply; 1 allows another fetch in onLoadMore.
     */
    private int has_more_data;

    /**
     * Posts with next_id as the only parameter; the result comes back through showContentView or
     * onError.
     */
    private void getData(boolean needDialog) {
        presenter.setNeedDialog(needDialog);
        presenter.postData("api/small_change/get_virtual_list.html", new RequestParamsBuilder().getParams(), new RequestParams()
                .putParam("next_id", next_id).buildParams(), LiveChangeDetailsVo.class);
    }

    /**
     * Inflates common_empty_v3 with a helper that sets nothing, so the layout appears as-is.
     */
    private View getEmptyView() {
        return getHelperView(mRecyclerView, R.layout.common_empty_v3, new HolderHelper() {
            @Override
            public void help(DialogViewHelper helper) {
            }
        });
    }

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, LiveChangeDetailActivityV2.class);
        return intent;
    }

    /**
     * Each call builds a separate decoration; every callback returns null or skips work when the
     * position is not below the adapter's data size.
     */
    private PowerfulStickyDecoration getPowerfulStickyDecoration() {
        return PowerfulStickyDecoration.Builder
                .b(new c() {
                    @Override
                    public String a(int position) {
                        // Returns the row's create_date, or null once the position passes the end
                        // of the data.
                        if (adapter.getData().size() > position)
                            return adapter.getData().get(position).create_date;
                        return null;
                    }

                    @Override
                    public View b(int position) {
                        // Inflates view_head_bill without a parent and fills the date, plus the
                        // month totals formatted through s_income and s_spending.
                        if (adapter.getData().size() > position) {
                            LiveChangeDetailsVo.ListDTO headerViewBinder = adapter.getData().get(position);
                            View headerView = getLayoutInflater().inflate(R.layout.view_head_bill, null, false);
                            TextView tv_time = headerView.findViewById(R.id.tv_time);
                            TextView tv_income = headerView.findViewById(R.id.tv_income);
                            TextView tv_spending = headerView.findViewById(R.id.tv_spending);
                            tv_time.setText(headerViewBinder.create_date);
                            tv_income.setText(String.format(getString(R.string.s_income), headerViewBinder.month_total_inner));
                            tv_spending.setText(String.format(getString(R.string.s_spending), headerViewBinder.month_total_out));
                            return headerView;
                        } else {
                            return null;
                        }
                    }
                })
                .d(true)
                .h(ScreenUtils.dp2px(88))
                .j(new b() {
                    // Builds the header again and gives it to notifyRedraw on whichever decoration
                    // the field holds at that moment, then redraws all rows.
                    @Override
                    public void a(int position, int itemId) {
                        if (adapter.getData().size() > position) {
                            LiveChangeDetailsVo.ListDTO headerViewBinder = adapter.getData().get(position);
                            View headerView = getLayoutInflater().inflate(R.layout.view_head_bill, null, false);
                            TextView tv_time = headerView.findViewById(R.id.tv_time);
                            TextView tv_income = headerView.findViewById(R.id.tv_income);
                            TextView tv_spending = headerView.findViewById(R.id.tv_spending);
                            tv_time.setText(headerViewBinder.create_date);
                            tv_income.setText(String.format(getString(R.string.s_income), headerViewBinder.month_total_inner));
                            tv_spending.setText(String.format(getString(R.string.s_spending), headerViewBinder.month_total_out));
                            decoration.notifyRedraw(mRecyclerView, headerView, position);
                            adapter.notifyDataSetChanged();
                        }
                    }
                })
                .a();
    }


    /**
     * 用来遍历数据，修改数据，用来收起或打开列表
     *
     * @param position 修改的数据  的位置
     */
    private void changeExpandedState(int position) {
        // Recurses forward while the next row has an equal create_date: with dates A, A, B, a call
        // at 0 flips rows 0 and 1 and stops at 2. A position outside the data changes nothing, and
        // the recursion depth equals the length of the run.
        List<LiveChangeDetailsVo.ListDTO> data = adapter.getData();
        if (data.size() > position) {
            LiveChangeDetailsVo.ListDTO listDTO = data.get(position);
            listDTO.expanded = !listDTO.expanded;

            int nextPosition = position + 1;
            if (data.size() > nextPosition) {
                LiveChangeDetailsVo.ListDTO nextListDTO = data.get(nextPosition);
                // TextUtils.equals also treats two null dates as equal, so rows without a date
                // form one run.
                if (TextUtils.equals(listDTO.create_date, nextListDTO.create_date)) {
                    changeExpandedState(nextPosition);
                }
            }

        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_live_change_detail;
    }

    /**
     * The decoration is created before the adapter; its callbacks look up the adapter field only
     * when called.
     */
    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle("余额明细");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        decoration = getPowerfulStickyDecoration();
        mRecyclerView.addItemDecoration(decoration);
        adapter = new LiveChangeAdapter();
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            }
        });
    }

    /**
     * The first fetch runs with page 1 and next_id 0 and shows no dialog.
     */
    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getData(false);
    }

    /**
     * Only failures of page 2 or later are reported to the load-more module; a first-page failure
     * is left to the superclass.
     */
    @Override
    public void onError(ApiResult responseInfo) {
        super.onError(responseInfo);
        if (page > 1) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * Matches by URL substring; other responses go only to the superclass.
     */
    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        if (url.contains("api/small_change/get_virtual_list.html")) {
            liveChangeDetailsVo = (LiveChangeDetailsVo) dataVo;
            setData();
        }
    }

    /**
     * page 1 replaces the list, and any later page appends; either way next_id is stored and all
     * rows are redrawn.
     */
    private void setData() {
        has_more_data = liveChangeDetailsVo.has_more_data;
        if (page == 1) {

            // An empty first page drops the decoration and shows the empty view.
            if (liveChangeDetailsVo.list.size() == 0) {
                if (liveChangeDetailsVo.list.size() == 0) {
                    mRecyclerView.removeItemDecoration(decoration);
                }
                adapter.setEmptyView(getEmptyView());
            } else {
                // The new decoration is added only if the recycler holds no other decoration after
                // the removal.
                mRecyclerView.removeItemDecoration(decoration);
                decoration = null;
                decoration = getPowerfulStickyDecoration();
                if (mRecyclerView.getItemDecorationCount() == 0) {
                    mRecyclerView.addItemDecoration(decoration);
                }
            }
            // Installs the response list as the adapter data and enables load-more again.
            adapter.setNewInstance(liveChangeDetailsVo.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            // A replacement decoration is added only when removing the old one leaves the recycler
            // with none.
            mRecyclerView.removeItemDecoration(decoration);
            if (mRecyclerView.getItemDecorationCount() == 0) {
                decoration = null;
                decoration = getPowerfulStickyDecoration();
                mRecyclerView.addItemDecoration(decoration);
            }
            adapter.addData(liveChangeDetailsVo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // Example: a reply carrying next_id 25 makes the next request send 25.
        next_id = liveChangeDetailsVo.next_id;
        adapter.notifyDataSetChanged();
    }


    /**
     * With has_more_data 1, page advances so the reply is appended; otherwise the footer is set to
     * its end state.
     */
    @Override
    public void onLoadMore() {
        if (has_more_data == 1) {
            page++;
            getData(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}
