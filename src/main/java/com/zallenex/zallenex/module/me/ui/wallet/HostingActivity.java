/*
 * Shows a hosted wallet's balance and its records as a list grouped under sticky month headers,
 * with type and month filters and paging. loadData requests the wallet first. When showContentView
 * receives it, the balance is shown and onRefresh requests page 1 of the record list. Each list
 * response goes through setHostingList, which runs dataDealWith to keep the record_type 1 rows,
 * copy month totals onto them and sort them newest first, then replaces or appends the adapter
 * data. The fields page, last_month and screeningTime, plus the selected type, feed every list
 * request, and each new query resets page to 1 and last_month to empty before sending.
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
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.zallenex.zallenex.module.me.adapter.HostingAdapter;
import com.zallenex.zallenex.module.me.adapter.ScreeningTypeAdapter;
import com.zallenex.zallenex.module.me.vo.HostingVo;
import com.zallenex.zallenex.module.me.vo.ScreeningTypeVo;
import com.zallenex.zallenex.module.me.vo.UserWalletVo;
import com.zallenex.zallenex.util.MyRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.base.common.util.AmountFormatter;
import app.image.ResourceUtils;
import ui.callback.HolderHelper;
import ui.view.BaseDialog;
import lib.wrapper.core.ui.helper.DialogViewHelper;
import app.util.DateUtils;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import ui.screen.adapt.common.utils.ScreenUtils;

import me.winds.widget.usage.TitleView;

/**
 * 托管钱包
 * api/blockchain/bc_getuser_sys_wallet_list
 */
public class HostingActivity extends WrapperStatusActivity<CommonPresenter> implements WheelViewDateDialog.OnDateSelectedListener, OnLoadMoreListener {

    /**
     * Bound by HostingActivity_ViewBinding and set to null on unbind; the amount view shows the
     * formatted sys_wallet value of the wallet response.
     */
    @BindView(R.id.tv_hosting_amount)
    public TextView tvHostingAmount;
    @BindView(R.id.tv_screening_type)
    public TextView tvScreeningType;
    @BindView(R.id.tv_screening_time)
    public TextView tvScreeningTime;
    @BindView(R.id.mRecyclerView)
    public MyRecyclerView mRecyclerView;
    /**
     * Built on the first tap of the type filter and reused for later taps.
     */
    private BaseDialog wrapperDialog;
    /**
     * Stays null until the type dialog is first built; until then getHostingList sends type 0.
     */
    private ScreeningTypeAdapter screeningTypeAdapter;
    /**
     * Filled with three entries in initView and handed to the type dialog's adapter; the first
     * entry starts selected.
     */
    private List<ScreeningTypeVo> tradingType = new ArrayList<>();
    /**
     * Wheel positions of the last month pick, both 0 until one is made; they are passed back so
     * the date dialog reopens at that choice.
     */
    private int yearsPosition, monthPosition;
    /**
     * Replaced on every wallet response; its origin_wallet and sys_wallet values are handed to the
     * transfer screens.
     */
    private UserWalletVo userWalletVo;
    private HostingAdapter adapter;

    private String[] trading_type;
    /**
     * One-based page of the record list; every new query sets it to 1 and only onLoadMore
     * increments it.
     */
    private int page = 1;
    /**
     * Empty means there is no further page; setHostingList keeps the server's value only when a
     * response carried at least 10 items.
     */
    private String last_month = "";//最后一条数据月份 分页需要用
    //筛选时间
    private String screeningTime = "";
    //汇率单位
    private String wallet_unit;
    /**
     * Replaced by setHostingList; the header-click callback reads this field when it fires, so it
     * redraws through whichever decoration is current.
     */
    private PowerfulStickyDecoration decoration;


    @Override
    public int getViewLayout() {
        return R.layout.activity_hosting;
    }


    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle(getString(R.string.s_hosting_purse));
        trading_type = ResourceUtils.getStringArray(R.array.s_arr_trading_type);
        // Reads this activity's own launch intent; the value is null when the activity was started
        // without the wallet_unit extra that the static getIntent adds.
        wallet_unit = getIntent().getStringExtra("wallet_unit");
        // The order of these entries fixes which position the type filter selects for all, incomes
        // and spendings.
        tradingType.add(new ScreeningTypeVo(getString(R.string.s_all), true));//0;全部
        tradingType.add(new ScreeningTypeVo(getString(R.string.s_incomes), false));//1;转入
        tradingType.add(new ScreeningTypeVo(getString(R.string.s_spendings), false));//2;转出

        //设置线性布局
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);

        //创建 PowerfulStickyDecoration
        decoration = getPowerfulStickyDecoration();
        mRecyclerView.addItemDecoration(decoration);
        //创建 HostingAdapter
        adapter = new HostingAdapter();
        // Scroll-to-end paging is handled by onLoadMore.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

            }
        });

    }

    /**
     * Inflates a new empty-state view on each call; setHostingList uses it when the first page has
     * no records.
     */
    private View getEmptyView() {
        return getHelperView(mRecyclerView, R.layout.common_empty_v3, new HolderHelper() {
            @Override
            public void help(DialogViewHelper helper) {

            }
        });
    }


    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // Only the wallet is requested here; the record list is requested after the wallet
        // response arrives.
        getData();
    }


    private void getData() {
        presenter.setNeedDialog(false);
        presenter.postData("api/blockchain/bc_getuser_wallet",
                new RequestParamsBuilder().getParams(),
                new RequestParams().buildParams(),
                UserWalletVo.class);
    }

    /**
     * Static helper for callers. It shares its name with the inherited instance getIntent but
     * takes parameters, so the no-argument call in initView still reaches the inherited method.
     */
    public static Intent getIntent(Context context, String wallet_unit) {
        Intent intent = new Intent(context, HostingActivity.class);
        intent.putExtra("wallet_unit", wallet_unit);
        return intent;
    }


    @OnClick({R.id.tv_into, R.id.tv_roll_out, R.id.ll_screening_type, R.id.ll_screening_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //转入
            case R.id.tv_into:
                // userWalletVo is only set once the wallet request has returned, so a tap before
                // that is ignored.
                if (userWalletVo == null) {
                    break;
                }
                // Request code 1; onActivityResult checks only the result code. Transfer in passes
                // origin_wallet, while transfer out passes sys_wallet.
                startActivityForResult(HostingIntoActivity.getIntent(mActivity,
                        userWalletVo.origin_wallet, wallet_unit), 1);
                break;
            //转出
            case R.id.tv_roll_out:
                if (userWalletVo == null) {
                    break;
                }
                startActivityForResult(HostingRollOutActivity.getIntent(mActivity,
                        userWalletVo.sys_wallet, wallet_unit), 1);
                break;
            //筛选类型
            case R.id.ll_screening_type:
                showScreeningTypeDialog();
                break;
            //筛选时间
            case R.id.ll_screening_time:
                // The stored wheel positions reopen the picker at the last choice, and the pick
                // comes back through selectedItem.
                DialogFragment fragment = WheelViewDateDialog.newInstance(this::selectedItem, yearsPosition, monthPosition);
                fragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomDialogTheme);
                fragment.show(getSupportFragmentManager(), "PersonalInformationActivity");
                break;
            default:
                break;
        }
    }


    /**
     * 筛选类型
     */
    private void showScreeningTypeDialog() {
        // Created once; later taps show the same dialog instance.
        if (wrapperDialog == null) {
            wrapperDialog = new BaseDialog(mActivity) {

                @Override
                public void setDialogParams(Dialog dialog) {
                    dialog.setCanceledOnTouchOutside(true);
                    setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, (Gravity.BOTTOM));
                }

                @Override
                public void help(DialogViewHelper helper) {
                    // Assigning the field here is what lets getHostingList send the chosen type
                    // instead of 0.
                    screeningTypeAdapter = new ScreeningTypeAdapter();
                    RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
                    //设置九宫格布局
                    GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
                    mRecyclerView.setLayoutManager(manager);
                    mRecyclerView.setAdapter(screeningTypeAdapter);
                    screeningTypeAdapter.setNewInstance(tradingType);
                    screeningTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            // A tap marks the entry, shows its name, closes the dialog and
                            // restarts the list from page 1 with the loading dialog.
                            screeningTypeAdapter.setSelected(position);
                            tvScreeningType.setText(screeningTypeAdapter.getItem(position).name);
                            dismiss();
                            page = 1;
                            last_month = "";
                            getHostingList(true);
                        }
                    });

                    helper.setOnClickListener(v -> {
                        if (v.getId() == R.id.tv_cancel) {
                            dismiss();
                        }
                    }, R.id.tv_cancel);

                }

                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_screening_type;
                }
            };
        }
        wrapperDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both transfer screens are started with request code 1. A result code of 1 is passed on
        // to this screen's caller, then the balance and the first list page are reloaded.
        if (resultCode == 1) {//转入或转出成功
            setResult(1);
            getData();
            page = 1;
            last_month = "";
            getHostingList(true);
        }
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);

        // The wallet path is not contained in the list path, so a list response never falls into
        // this branch.
        if (url.contains("api/blockchain/bc_getuser_wallet")) {
            //钱包
            userWalletVo = (UserWalletVo) dataVo;
            tvHostingAmount.setText(AmountFormatter.format(userWalletVo.sys_wallet));
            // Chaining the list request here makes the first list load wait for the wallet
            // response.
            onRefresh();
        } else if (url.contains("api/blockchain/bc_getuser_sys_wallet_list")) {
            HostingVo data = (HostingVo) dataVo;
            setHostingList(data);
        }
    }

    private void setHostingList(HostingVo data) {
        // The size test uses the raw response before dataDealWith filters it. With 10 items,
        // last_month is kept, so the next load-more asks for page + 1; with 7 items it is cleared,
        // so the next load-more ends paging.
        last_month = data.list.size() >= 10 ? data.last_month : "";
        // Page 1 replaces the data. With no records, the decoration is taken off and the empty
        // view is shown. Otherwise a fresh decoration is built and added only when the recycler
        // holds none, so it is not attached twice.
        if (page == 1) {
            if (data.list.size() == 0) {
                if (data.list.size() == 0) {
                    mRecyclerView.removeItemDecoration(decoration);
                }
                adapter.setEmptyView(getEmptyView());
            } else {
                mRecyclerView.removeItemDecoration(decoration);
                this.decoration = null;
                this.decoration = getPowerfulStickyDecoration();
                if (mRecyclerView.getItemDecorationCount() == 0) {
                    mRecyclerView.addItemDecoration(decoration);
                }
            }
            adapter.setNewInstance(dataDealWith(data.list));
            // Turns paging back on in case loadMoreEnd stopped it during an earlier query.
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            mRecyclerView.removeItemDecoration(decoration);
            if (mRecyclerView.getItemDecorationCount() == 0) {
                this.decoration = null;
                this.decoration = getPowerfulStickyDecoration();
                mRecyclerView.addItemDecoration(decoration);
            }
            adapter.addData(dataDealWith(data.list));
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns only the record_type 1 entries. Each gets a time parsed from createtime and a
     * createtimeV2 in yyyy-MM form, plus payout and income copied from the first remaining entry
     * whose month matches. The passed list is changed, because the record_type 1 entries are
     * removed from it. Example: entries A (type 1) and S, where S.month equals A's createtimeV2,
     * give a one-item result, A carrying S's payout and income; S is dropped.
     */
    private List<HostingVo.ListBean> dataDealWith(List<HostingVo.ListBean> list) {
        List<HostingVo.ListBean> newList = new ArrayList<>();
        //1、取出createtimeV2
        for (int i = list.size() - 1; i >= 0; i--) {
            HostingVo.ListBean listBean = list.get(i);
            if (listBean.record_type == 1) {
                listBean.time = DateUtils.parseDefaultTime(listBean.createtime);
                listBean.createtimeV2 = DateUtils.formatTimestamp(listBean.time, "yyyy-MM");
                newList.add(listBean);
                list.remove(i);
            }
        }
        //2、给存放年月集合 塞入值
        for (int i = 0; i < newList.size(); i++) {
            HostingVo.ListBean yearsListBean = newList.get(i);
            for (int j = 0; j < list.size(); j++) {
                HostingVo.ListBean monthListBean = list.get(j);
                // A row with no matching month keeps whatever payout and income it arrived with.
                if (yearsListBean.createtimeV2.equals(monthListBean.month)) {
                    yearsListBean.payout = monthListBean.payout;
                    yearsListBean.income = monthListBean.income;
                    break;
                }
            }
        }
        //3、安时间从大到小排序集合
        Collections.sort(newList, new ListBeanTimeComparator());
        return newList;
    }

    /**
     * The anonymous a(position) returns that row's createtimeV2, or null past the end of the data.
     * b(position) inflates a header showing the row's month with its formatted income and payout.
     * The click callback flips the expanded flag of the row and of the following rows of the same
     * month, then redraws that header and refreshes the list.
     */
    private PowerfulStickyDecoration getPowerfulStickyDecoration() {
        return PowerfulStickyDecoration.Builder.b(new k.j.a.a.d.c() {

            @Override
            public String a(int position) {
                return adapter.getData().size() > position ? adapter.getData().get(position).createtimeV2 : null;
            }

            @Override
            public View b(int position) {
                if (adapter.getData().size() > position) {
                    HostingVo.ListBean listBean = adapter.getData().get(position);
                    // A new header view is inflated without a parent on every call.
                    View groupView = getLayoutInflater().inflate(R.layout.view_head_bill, null, false);
                    TextView tv_time = groupView.findViewById(R.id.tv_time);
                    TextView tv_income = groupView.findViewById(R.id.tv_income);
                    TextView tv_spending = groupView.findViewById(R.id.tv_spending);
                    tv_time.setText(listBean.createtimeV2);
                    tv_income.setText(String.format(getString(R.string.s_income), AmountFormatter.format(listBean.income)));
                    tv_spending.setText(String.format(getString(R.string.s_spending), AmountFormatter.format(listBean.payout)));
                    return groupView;
                }
                return null;
            }
        }).d(true).h(ScreenUtils.dp(88)).j(new k.j.a.a.d.b() {
            @Override
            public void a(int position, int id) {
                // The size check drops clicks on positions the adapter no longer holds.
                if (adapter.getData().size() > position) {
                    //展开/关闭 当前日期数据
                    changeExpandedState(position);
                    HostingVo.ListBean listBean = adapter.getData().get(position);
                    View groupView = getLayoutInflater().inflate(R.layout.view_head_bill, null, false);
                    TextView tv_time = groupView.findViewById(R.id.tv_time);
                    TextView tv_income = groupView.findViewById(R.id.tv_income);
                    TextView tv_spending = groupView.findViewById(R.id.tv_spending);
                    tv_time.setText(listBean.createtimeV2);
                    tv_income.setText(String.format(getString(R.string.s_income), AmountFormatter.format(listBean.income)));
                    tv_spending.setText(String.format(getString(R.string.s_spending), AmountFormatter.format(listBean.payout)));
                    // decoration is read at click time, so the redraw goes to the most recently
                    // installed decoration.
                    decoration.notifyRedraw(mRecyclerView, groupView, position);
                    adapter.notifyDataSetChanged();
                }
            }
        }).a();
    }

    /**
     * 展开/关闭 当前日期数据
     */
    private void changeExpandedState(int position) {
        // Flips the flag at position, then recurses forward while the next row has the same
        // createtimeV2, so a run of one month flips together. Example: rows 3, 4 and 5 share a
        // month and row 6 does not; position 3 flips 3, 4 and 5, while position 4 flips only 4 and
        // 5. Recursion depth equals the run length.
        List<HostingVo.ListBean> list = adapter.getData();
        if (list.size() > position) {
            HostingVo.ListBean listBean = list.get(position);
            listBean.expanded = !listBean.expanded;
            if (list.size() > position + 1) {
                HostingVo.ListBean listBean1 = list.get(position + 1);
                if (TextUtils.equals(listBean.createtimeV2, listBean1.createtimeV2)) {
                    changeExpandedState(position + 1);
                }
            }
        }
    }


    /**
     * need_dialog is forwarded to the presenter: paging and refreshes pass false, while filter
     * changes and transfer results pass true. type is 0 until the type dialog has been built, and
     * month comes from screeningTime through putNonEmpty.
     */
    private void getHostingList(boolean need_dialog) {
        presenter.setNeedDialog(need_dialog);
        presenter.postData("api/blockchain/bc_getuser_sys_wallet_list",
                new RequestParamsBuilder().getParams(),
                new RequestParams().
                        putParam("type", screeningTypeAdapter != null ? screeningTypeAdapter.getSelected() : 0)
                        .putNonEmpty("month", screeningTime)
                        .putParam("page", page)
                        .putParam("last_month", last_month)
                        .buildParams(),
                HostingVo.class);
    }

    @Override
    public void selectedItem(String result, String month, int yearsPosition, int monthPosition) {
        this.yearsPosition = yearsPosition;
        this.monthPosition = monthPosition;
        screeningTime = String.format("%1$s-%2$s", result, month);
        tvScreeningTime.setText(screeningTime);
        page = 1;
        last_month = "";
        getHostingList(true);
    }


    //时间排序
    public static class ListBeanTimeComparator implements Comparator<HostingVo.ListBean> {
        // 实现compare（）方法-指定排序规则
        @Override
        public int compare(HostingVo.ListBean o1, HostingVo.ListBean o2) {
            return Float.compare(o2.time, o1.time);
        }
    }

    @Override
    public void onLoadMore() {
        // A non-empty last_month means the last response was full, so the next page is requested
        // without the loading dialog; otherwise paging is ended.
        if (!TextUtils.isEmpty(last_month)) {
            page = page + 1;
            getHostingList(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Restarts the list from page 1 without the loading dialog; the wallet response calls it.
     */
    public void onRefresh() {
        page = 1;
        last_month = "";
        getHostingList(false);
    }
}
