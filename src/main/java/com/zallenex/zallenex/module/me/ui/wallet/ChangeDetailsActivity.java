/*
 * Shows a paged list of small-change records under sticky headers, filtered by month and trading
 * category. The month comes from a wheel date dialog and the category from a bottom grid dialog.
 * Each filter change calls onRefresh, which resets paging and posts to get_list. showContentView
 * passes the response to setData, which replaces or appends rows and rebuilds the sticky
 * decoration. Paging is cursor based: next_id carries the cid of the last row of a full page, and
 * page only tells the first page from later ones. Tapping a row opens the billing details screen
 * for that row's cid.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ResourceUtils;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.adapter.ChangeAdapter;
import com.zallenex.zallenex.module.me.adapter.ScreeningTypeAdapter;
import com.zallenex.zallenex.module.me.vo.ChangeListVo;
import com.zallenex.zallenex.module.me.vo.City;
import com.zallenex.zallenex.module.me.vo.CityUtil;
import com.zallenex.zallenex.module.me.vo.ScreeningTypeVo;
import com.zallenex.zallenex.util.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.screen.adapt.common.utils.ScreenUtils;
import ui.view.BaseDialog;
import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.callback.HolderHelper;

import me.winds.widget.usage.TitleView;

public class ChangeDetailsActivity extends WrapperStatusActivity<CommonPresenter> implements WheelViewDateDialog.OnDateSelectedListener, OnLoadMoreListener {

    @BindView(R.id.tv_screening_type)
    public TextView tvScreeningType;

    @BindView(R.id.tv_screening_time)
    public TextView tvScreeningTime;

    @BindView(R.id.mRecyclerView)
    public MyRecyclerView mRecyclerView;

    /**
     * Wheel positions are kept so the date dialog reopens on the last choice.
     */
    private int yearsPosition;
    private int monthPosition;
    /**
     * Month filter as "year-month"; null until the first date is picked.
     */
    private String month;
    /**
     * Index of the chosen entry in tradingType; 0 by default, matching the entry preselected in
     * initView.
     */
    private int category;
    /**
     * Paging cursor: cid of the last row of the previous full page, reset to 0 by onRefresh.
     */
    private int next_id;

    private BaseDialog wrapperDialog;

    private ChangeAdapter adapter;

    /**
     * True when the last response filled a whole page, which lets onLoadMore request another.
     */
    private boolean isNextPage;

    /**
     * 1 means the next response replaces the list; any higher value means it is appended.
     */
    private int page = 1;

    private ChangeListVo changeListVo;

    /**
     * Replaced in setData; its callbacks read rows from adapter.getData().
     */
    private PowerfulStickyDecoration decoration;

    /**
     * One entry per trading_type string, each id equal to its array index; that id is what gets
     * sent as category.
     */
    private List<ScreeningTypeVo> tradingType = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle(getString(R.string.s_change_detail));
        trading_type = ResourceUtils.getStringArray(R.array.s_arr_trading_type_v2);
        for (int i = 0; i < trading_type.length; i++) {
            ScreeningTypeVo screeningTypeVo = new ScreeningTypeVo();
            screeningTypeVo.id = i;
            screeningTypeVo.name = trading_type[i];
            // Only the first entry starts selected, in line with the default category of 0.
            screeningTypeVo.isSelected = i == 0;
            tradingType.add(screeningTypeVo);
        }
        dataList.addAll(CityUtil.getCityList());

        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        decoration = getPowerfulStickyDecoration();
        mRecyclerView.addItemDecoration(decoration);
        adapter = new ChangeAdapter();
        // This activity's onLoadMore runs when the list scrolls to its end.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Uses the outer adapter field because the listener's adapter parameter hides it.
                startActivity(BillingDetailsActivity.getIntent(mActivity, ChangeDetailsActivity.this.adapter.getItem(position).cid));
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getData(false);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_change_details;
    }

    @OnClick({R.id.ll_screening_time, R.id.ll_screening_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_screening_time:
                // Passes the saved positions so the wheels open on the previous selection.
                DialogFragment dialogFragment = WheelViewDateDialog.newInstance(this::selectedItem, yearsPosition, monthPosition);
                dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
                dialogFragment.show(getSupportFragmentManager(), "PersonalInformationActivity");
                break;
            case R.id.ll_screening_type:
                showScreeningTypeDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void selectedItem(String year, String mouth, int yearsPosition, int monthPosition) {
        this.yearsPosition = yearsPosition;
        this.monthPosition = monthPosition;
        tvScreeningTime.setText(String.format("%1$s-%2$s", year, mouth));
        // The same "year-month" string shown in the label is sent as the month filter.
        this.month = String.format("%1$s-%2$s", year, mouth);
        // A new month restarts paging from the first page, with a loading dialog.
        onRefresh();
    }

    private void getData(boolean isNeedDialog) {
        // True for filter-driven refreshes and false for the first load and load-more calls.
        presenter.setNeedDialog(isNeedDialog);
        presenter.postData("api/small_change/get_list.html",
                new RequestParamsBuilder().getParams(),
                new RequestParams()
                        .putNonEmpty("month", month)
                        .putParam("category", category)
                        .putParam("next_id", next_id)
                        .buildParams(),
                ChangeListVo.class);
    }

    @Override
    public void showContentView(String action, BaseVo vo) {
        super.showContentView(action, vo);
        if (action.contains("api/small_change/get_list.html")) {
            changeListVo = (ChangeListVo) vo;
            setData();
        }
    }

    private void setData() {
        // The first page replaces the rows; later pages append.
        if (page == 1) {
            // An empty first page has its decoration removed so no sticky header is drawn over the
            // empty view.
            if (changeListVo.list.size() == 0) {
                if (changeListVo.list.size() == 0) {
                    mRecyclerView.removeItemDecoration(decoration);
                }
                adapter.setEmptyView(getEmptyView());
            } else {
                // A new decoration replaces the old one and is added only when none remains
                // attached, keeping a single decoration on the list.
                mRecyclerView.removeItemDecoration(decoration);
                decoration = null;
                decoration = getPowerfulStickyDecoration();
                if (mRecyclerView.getItemDecorationCount() == 0) {
                    mRecyclerView.addItemDecoration(decoration);
                }
            }
            adapter.setNewInstance(changeListVo.list);
            // Re-enables load-more, which onRefresh turned off while the first page was reloading.
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            // Later pages also swap in a fresh decoration, but only when removing the old one left
            // the list with none.
            mRecyclerView.removeItemDecoration(decoration);
            if (mRecyclerView.getItemDecorationCount() == 0) {
                decoration = null;

                decoration = getPowerfulStickyDecoration();
                mRecyclerView.addItemDecoration(decoration);
            }
            adapter.addData(changeListVo.list);
            // Ends the load-more spinner so the next scroll to the end can trigger onLoadMore
            // again.
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // A full page means more data may follow; the next request starts after this item
        isNextPage = changeListVo.list.size() == changeListVo.page_size;
        if (isNextPage) {
            // Example: with page_size 20 and 20 rows returned, next_id becomes the 20th row's cid;
            // with 12 rows isNextPage is false, next_id is unchanged and the next onLoadMore calls
            // loadMoreEnd.
            next_id = changeListVo.list.get(changeListVo.list.size() - 1).cid;
        }
        adapter.notifyDataSetChanged();
    }

    private View getEmptyView() {
        // Inflates the common empty layout without customizing it.
        return getHelperView(mRecyclerView, R.layout.common_empty_v3, new HolderHelper() {
            @Override
            public void help(DialogViewHelper helper) {
            }
        });
    }

    @Override
    public void onLoadMore() {
        if (isNextPage) {
            page += 1;
            getData(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    public void onRefresh() {
        // Load-more stays off until setData handles the first page, so a scroll cannot append to a
        // list being reset.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        // The cursor reset makes the server return the list from its start.
        next_id = 0;
        getData(true);
    }

    private String[] trading_type;

    private List<City> dataList = new ArrayList<>();

    private void showScreeningTypeDialog() {
        // Built once and reused, so the selection held in tradingType persists between openings.
        if (wrapperDialog == null) {
            wrapperDialog = new BaseDialog(mActivity) {
                @Override
                public void help(DialogViewHelper helper) {
                    ScreeningTypeAdapter screeningTypeAdapter = new ScreeningTypeAdapter();
                    RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
                    mRecyclerView.setLayoutManager(new GridLayoutManager(ChangeDetailsActivity.this.mActivity, 3));
                    mRecyclerView.setAdapter(screeningTypeAdapter);
                    screeningTypeAdapter.setNewInstance(tradingType);
                    screeningTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            screeningTypeAdapter.setSelected(position);
                            tvScreeningType.setText(screeningTypeAdapter.getItem(position).name);
                            // The tapped entry's id becomes the category filter; the list then
                            // reloads from page one and the dialog closes.
                            category = screeningTypeAdapter.getItem(position).id;
                            onRefresh();
                            dismiss();
                        }
                    });
                    // Only the cancel view is wired, and it just closes the dialog.
                    helper.setOnClickListener((v) -> {
                        if (v.getId() == R.id.tv_cancel) {
                            dismiss();
                        }
                    }, R.id.tv_cancel);
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    dialog.setCanceledOnTouchOutside(true);
                    // Full width, wrapped height, pinned to the bottom of the screen.
                    setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_screening_type;
                }
            };
        }
        wrapperDialog.show();
    }

    private void changeExpandedState(int position) {
        if (dataList.size() > position) {
            City city = dataList.get(position);
            city.expanded = !city.expanded;
            if (dataList.size() > (position + 1)) {
                City city0 = dataList.get((position + 1));
                if (TextUtils.equals(city.province, city0.province)) {
                    changeExpandedState(position + 1);
                }
            }
        }
    }


    private PowerfulStickyDecoration getPowerfulStickyDecoration() {
        return PowerfulStickyDecoration.Builder.b(new k.j.a.a.d.c() {
            @Override
            public String a(int pos) {
                // The bounds check returns null for positions beyond the loaded rows.
                if (adapter.getData().size() > pos) {
                    ChangeListVo.ListBean cityBean = adapter.getData().get(pos);
                    return cityBean.create_date;
                }
                return null;
            }

            @Override
            public View b(int pos) {
                if (adapter.getData().size() > pos) {
                    final ChangeListVo.ListBean item = adapter.getData().get(pos);
                    View inflate = getLayoutInflater().inflate(R.layout.view_head_bill, null, false);
                    TextView tvHeaderName = inflate.findViewById(R.id.tv_time);
                    TextView tvIncome = inflate.findViewById(R.id.tv_income);
                    TextView tvSpending = inflate.findViewById(R.id.tv_spending);
                    tvHeaderName.setText(item.create_date);
                    // Income uses month_total_inner and spending uses month_total_out, each placed
                    // into its string resource format.
                    tvIncome.setText(String.format(getString(R.string.s_income), item.month_total_inner));
                    tvSpending.setText(String.format(getString(R.string.s_spending), item.month_total_out));
                    return inflate;
                }
                return null;
            }
        })
                .d(true)
                .h(ScreenUtils.getScaledSize(88))
                .j(new k.j.a.a.d.b() {
                    @Override
                    public void a(int position, int id) {
                        // Builds the same header view as b for this position, hands it to
                        // decoration.notifyRedraw with the list and the position, then refreshes
                        // the whole adapter.
                        if (adapter.getData().size() > position) {
                            final ChangeListVo.ListBean item = adapter.getData().get(position);
                            View inflate = getLayoutInflater().inflate(R.layout.view_head_bill, null, false);
                            TextView tvHeaderName = inflate.findViewById(R.id.tv_time);
                            TextView tvIncome = inflate.findViewById(R.id.tv_income);
                            TextView tvSpending = inflate.findViewById(R.id.tv_spending);
                            tvHeaderName.setText(item.create_date);
                            tvIncome.setText(String.format(getString(R.string.s_income), item.month_total_inner));
                            tvSpending.setText(String.format(getString(R.string.s_spending), item.month_total_out));
                            decoration.notifyRedraw(mRecyclerView, inflate, position);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }).a();
    }

    /**
     * No extras are set; the screen always starts without filters.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, ChangeDetailsActivity.class);
    }
}
