/*
 * Shows a scrolling list of entries fetched page by page from the get_virtual_list endpoint,
 * grouped under sticky headers that show each entry's create_date and its month income and
 * spending totals. loadData sends the first request, and showContentView passes each response to
 * setData, which either replaces or appends the adapter data and saves next_id as the cursor for
 * the following request. onLoadMore asks for another page only while the last response set
 * has_more_data to 1. page, next_id, has_more_data and the current decoration are state shared
 * across these callbacks. The top-up button returns result code 22 and closes the screen, first
 * checking real-name status when the app config requires it.
 */
package com.zallenex.zallenex.module.live.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.dialog.RealNameAuthenticationDialog;
import com.zallenex.zallenex.module.live.vo.LiveChangeDetailsVo;
import com.zallenex.zallenex.util.MyRecyclerView;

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
 * Registered in initView as the load-more listener of the adapter's load-more module, so the
 * adapter calls back into onLoadMore.
 */
public class LiveChangeDetailActivity extends WrapperStatusActivity<CommonPresenter> implements OnLoadMoreListener {
    @BindView(R.id.mRecyclerView)
    public MyRecyclerView mRecyclerView;
    /**
     * Holds the ListDTO rows; the header callbacks index into its data by adapter position.
     */
    private LiveChangeAdapter adapter;

    /**
     * Replaced by a freshly built instance in setData; the redraw callback always reads this
     * field, so it uses whichever instance is current at call time.
     */
    private PowerfulStickyDecoration decoration;
    /**
     * Latest parsed response, written by showContentView and read only by setData.
     */
    private LiveChangeDetailsVo liveChangeDetailsVo;

    /**
     * 1 means the next response replaces the list, and a higher value means it is appended;
     * onError also checks it to decide whether to report a load-more failure.
     */
    private int page = 1;
    /**
     * Paging cursor sent with every request; it starts at 0 and is overwritten with the response's
     * next_id after each page.
     */
    private int next_id;
    /**
     * Copied from each response; onLoadMore fetches again only when it equals 1.
     */
    private int has_more_data;

    /**
     * The request carries only next_id; the reply arrives later in showContentView on success or
     * in onError on failure. needDialog is handed to the presenter before posting.
     */
    private void getData(boolean needDialog) {
        presenter.setNeedDialog(needDialog);
        presenter.postData("api/small_change/get_virtual_list.html", new RequestParamsBuilder().getParams(), new RequestParams()
                .putParam("next_id", next_id).buildParams(), LiveChangeDetailsVo.class);
    }

    /**
     * Inflates common_empty_v3 against the recycler; the helper callback sets nothing, so the
     * layout is shown unchanged.
     */
    private View getEmptyView() {
        return getHelperView(mRecyclerView, R.layout.common_empty_v3, new HolderHelper() {
            @Override
            public void help(DialogViewHelper helper) {
            }
        });
    }

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, LiveChangeDetailActivity.class);
        return intent;
    }


    /**
     * Builds a new decoration on every call; each callback checks the position against
     * adapter.getData().size() and returns null or does nothing once the position is past the
     * loaded rows.
     */
    private PowerfulStickyDecoration getPowerfulStickyDecoration() {
        return PowerfulStickyDecoration.Builder
                .b(new c() {
                    @Override
                    public String a(int position) {
                        // Gives the row's create_date for this position, or null when the position
                        // lies beyond the loaded data.
                        if (adapter.getData().size() > position)
                            return adapter.getData().get(position).create_date;
                        return null;
                    }

                    @Override
                    public View b(int position) {
                        // Inflates view_head_bill with no parent, puts create_date in tv_time, and
                        // formats month_total_inner and month_total_out into the s_income and
                        // s_spending format strings.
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
                    // Rebuilds the same header for the position and passes it to notifyRedraw on
                    // the current decoration, then refreshes every adapter row.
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
     * Filled lazily from WrapperApplication on the first top-up check and never reassigned
     * afterwards, so later checks reuse the same object.
     */
    private UserInfoVo memberVo;

    /**
     * Runs the check only when system_auth_must is 1; with any other value the screen closes
     * straight away with result 22.
     */
    private void getWhetherRealName() {
        if (WrapperApplication.getConfigs().system_auth_must == 1) {
            //是否强制用户认证
            if (memberVo == null)
                memberVo = WrapperApplication.getUserInfo();
            // Only auth_status 1 lets the screen close; any other value opens the real-name dialog
            // and keeps the screen open.
            if (memberVo.auth_status == 1) {
                //正常跳转
                setResult(22);
                finish();
            } else {
                //弹窗引导实名认证
                showRealDialog();
            }
        } else {
            setResult(22);
            finish();
        }
    }

    /**
     * Reached from the top-up path and from onError on state 30007; the fragment is shown under
     * the tag "RewardDialog".
     */
    public void showRealDialog() {
        DialogFragment fragment = RealNameAuthenticationDialog.newInstance(getString(R.string.s_for_prepaid_phone));
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        fragment.show(getSupportFragmentManager(), "RewardDialog");
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_live_cha;
    }

    /**
     * Only tv_top_up is wired to this handler, through the ButterKnife binding.
     */
    @OnClick({R.id.tv_top_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_top_up:
                getWhetherRealName();
                break;
        }
    }

    /**
     * The decoration is built before the adapter is assigned; its callbacks read the adapter field
     * only when they are invoked, not when they are created.
     */
    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle(getString(R.string.s_change_detail));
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
     * The first request goes out with page 1 and next_id 0, so setData treats the reply as a fresh
     * list.
     */
    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getData(false);
    }



    /**
     * Only a failed load of page 2 or later is reported to the load-more module. A null response
     * skips the state check, and state 30007 opens the real-name dialog.
     */
    @Override
    public void onError(ApiResult responseInfo) {
        super.onError(responseInfo);
        if (page > 1) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
        if (responseInfo!=null){
            if (responseInfo.getState() == 30007){
                showRealDialog();
            }
        }
    }

    /**
     * Matches the URL by substring; any other response is handled only by the superclass.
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
     * Branches on page: page 1 replaces the list, and any later page appends to it. In both cases
     * next_id is then stored and all rows are redrawn.
     */
    private void setData() {
        has_more_data = liveChangeDetailsVo.has_more_data;
        if (page == 1) {

            // An empty first page removes the decoration and shows the empty view instead of
            // headers.
            if (liveChangeDetailsVo.list.size() == 0) {
                if (liveChangeDetailsVo.list.size() == 0) {
                    mRecyclerView.removeItemDecoration(decoration);
                }
                adapter.setEmptyView(getEmptyView());
            } else {
                // A fresh decoration is added only if the recycler has no decorations left after
                // the removal.
                mRecyclerView.removeItemDecoration(decoration);
                decoration = null;
                decoration = getPowerfulStickyDecoration();
                if (mRecyclerView.getItemDecorationCount() == 0) {
                    mRecyclerView.addItemDecoration(decoration);
                }
            }
            // Replaces the adapter data with the response list and turns load-more back on, which
            // onRefresh had disabled.
            adapter.setNewInstance(liveChangeDetailsVo.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            // Later pages also swap in a new decoration, but only when removing the old one leaves
            // the recycler with none.
            mRecyclerView.removeItemDecoration(decoration);
            if (mRecyclerView.getItemDecorationCount() == 0) {
                decoration = null;
                decoration = getPowerfulStickyDecoration();
                mRecyclerView.addItemDecoration(decoration);
            }
            adapter.addData(liveChangeDetailsVo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // Example: if page 1 returns next_id 40, the following getData sends next_id 40.
        next_id = liveChangeDetailsVo.next_id;
        adapter.notifyDataSetChanged();
    }


    /**
     * Example: page 1 returns has_more_data 1, so page becomes 2 and the appended rows arrive in
     * setData; when has_more_data is anything else, the footer is marked as ended.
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

    /**
     * Turns off load-more while the list reloads, resets page and the cursor, and shows the
     * presenter's dialog.
     */
    public void onRefresh() {
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        next_id = 0;
        getData(true);

    }


}
