/*
 * Shows the origin wallet balance and a paged, filterable list of its records under sticky month
 * headers. initView reads the wallet passed through getIntent, builds the three type options and
 * attaches the list with a header decoration. loadData and each filter change reset paging, then
 * call getOriginalDetails; its reply comes back through showContentView into setOriginalDetails.
 * That method turns the rows into month rows with dataDealWith and replaces or appends them
 * depending on page. It also keeps last_month, which onLoadMore checks before asking for the next
 * page. page, last_month, screeningTime and the selected type are shared state read by every
 * request, so each filter path resets page and last_month before fetching.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.zallenex.zallenex.module.me.adapter.OriginalAdapter;
import com.zallenex.zallenex.module.me.adapter.ScreeningTypeAdapter;
import com.zallenex.zallenex.module.me.vo.OriginVo;
import com.zallenex.zallenex.module.me.vo.ScreeningTypeVo;
import com.zallenex.zallenex.module.me.vo.UserWalletVo;
import com.zallenex.zallenex.util.MyRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.util.DateUtils;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import ui.callback.HolderHelper;
import ui.view.BaseDialog;
import lib.wrapper.core.ui.helper.DialogViewHelper;
import app.base.common.util.AmountFormatter;
import app.image.ResourceUtils;
import ui.screen.adapt.common.utils.ScreenUtils;

import me.winds.widget.usage.TitleView;

/**
 * 原⚪钱包
 */
public class OriginalActivity extends WrapperStatusActivity<CommonPresenter> implements WheelViewDateDialog.OnDateSelectedListener, OnLoadMoreListener {

    @BindView(R.id.tv_original_amount)
    public TextView tvOriginalAmount;
    @BindView(R.id.tv_screening_type)
    public TextView tvScreeningType;
    @BindView(R.id.tv_screening_time)
    public TextView tvScreeningTime;
    @BindView(R.id.mRecyclerView)
    public MyRecyclerView mRecyclerView;

    private UserWalletVo userWalletVo;


    private ScreeningTypeAdapter screeningTypeAdapter;
    private BaseDialog wrapperDialog;
    private String[] trading_type;
    /**
     * Options shown in the type dialog, handed to its adapter when the dialog is first built;
     * index 0 (All) starts selected.
     */
    private List<ScreeningTypeVo> tradingType = new ArrayList<>();

    /**
     * Decoration currently built for the list; setOriginalDetails can swap it for a new instance,
     * and the header click handler redraws through this field, so it must be updated whenever a
     * new one is attached.
     */
    private PowerfulStickyDecoration decoration;
    private OriginalAdapter adapter;
    /**
     * 1-based page sent with each request; every filter change and onRefresh reset it to 1, and
     * only onLoadMore increments it.
     */
    private int page = 1;
    /**
     * Copied from the last reply only when that reply held at least 10 rows; empty means no
     * further page, and it is sent only when non-empty.
     */
    private String last_month = "";
    /**
     * Month filter sent as month; empty until a date is picked, then the picked year and month
     * joined by a hyphen.
     */
    private String screeningTime = "";


    /**
     * Callers must pass a non-null wallet: initView reads origin_wallet from the extra with no
     * null check.
     */
    public static Intent getIntent(Context context, UserWalletVo userWalletVo) {
        return new Intent(context, OriginalActivity.class).putExtra("userWalletVo", userWalletVo);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent fromIntent) {
        super.initView(savedInstanceState, titleView, fromIntent);
        titleView.setTitle(getString(R.string.s_original_wallet));

        trading_type = ResourceUtils.getStringArray(R.array.s_arr_trading_type);

        userWalletVo = (UserWalletVo) getIntent().getSerializableExtra("userWalletVo");
        tvOriginalAmount.setText(AmountFormatter.format(userWalletVo.origin_wallet));

        // Three options in fixed order; their positions are what the dialog's adapter selects and
        // reports as type.
        tradingType.add(new ScreeningTypeVo(getString(R.string.s_all), true));
        tradingType.add(new ScreeningTypeVo(getString(R.string.s_incomes), false));
        tradingType.add(new ScreeningTypeVo(getString(R.string.s_spendings), false));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        decoration = getPowerfulStickyDecoration();
        mRecyclerView.addItemDecoration(decoration);
        adapter = new OriginalAdapter();
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.setNewInstance(adapter.getData());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent fromIntent) {
        // Clears before the first fetch so setOriginalDetails starts from an empty list; page and
        // last_month still hold their initial 1 and empty values here.
        adapter.getData().clear();
        getOriginalDetails(false);
    }

    //原力接口
    private void getOriginalDetails(boolean needDialog) {
        // The flag is presenter state set right before posting, so it applies to this request; the
        // first load passes false and every later fetch passes true.
        presenter.setNeedDialog(needDialog);
        presenter.postData("api/blockchain/bc_getuser_origin_wallet_list", new RequestParamsBuilder().getParams(),
                new RequestParams()
                        .putParam("type", screeningTypeAdapter != null ? screeningTypeAdapter.getSelected() : 0)
                        .putParam("month", screeningTime)
                        .putParam("page", page)
                        .putNonEmpty("last_month", last_month)
                        .buildParams(), OriginVo.class);
    }


    @OnClick({R.id.ll_screening_type, R.id.ll_screening_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_screening_type:
                showScreeningTypeDialog();
                break;
            case R.id.ll_screening_time:
                // The callback does what selectedItem does: it remembers both wheel positions so
                // the next dialog opens on them, sets the month filter, resets paging and clears
                // the list before fetching.
                DialogFragment fragment = WheelViewDateDialog.newInstance((years, month, yearsPosition, monthPosition) -> {
                    this.yearsPosition = yearsPosition;
                    this.monthPosition = monthPosition;
                    screeningTime = String.format("%1$s-%2$s", years, month);
                    tvScreeningTime.setText(screeningTime);
                    page = 1;
                    last_month = "";
                    adapter.getData().clear();
                    getOriginalDetails(true);
                }, yearsPosition, monthPosition);
                fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
                fragment.show(getSupportFragmentManager(), "PersonalInformationActivity");
                break;
        }
    }

    /**
     * Wheel positions of the last picked year and month, both 0 until a pick, passed back to
     * WheelViewDateDialog so it reopens on the previous choice.
     */
    private int yearsPosition;
    private int monthPosition;

    /**
     * 显示筛选类型选择框
     */
    private void showScreeningTypeDialog() {
        // Built on first use and then reused, so screeningTypeAdapter and its selection survive
        // between openings.
        if (wrapperDialog == null) {
            wrapperDialog = new BaseDialog(mActivity) {
                @Override
                public void help(DialogViewHelper helper) {
                    screeningTypeAdapter = new ScreeningTypeAdapter();
                    RecyclerView mRecyclerView = helper.findViewById(R.id.mRecyclerView);
                    mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
                    mRecyclerView.setAdapter(screeningTypeAdapter);
                    screeningTypeAdapter.setNewInstance(tradingType);
                    screeningTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            // Selecting a type resets page and last_month and clears the outer
                            // list; OriginalActivity.this.adapter is needed because the listener's
                            // adapter parameter hides the field.
                            screeningTypeAdapter.setSelected(position);
                            tvScreeningType.setText(screeningTypeAdapter.getItem(position).name);
                            dismiss();

                            page = 1;
                            last_month = "";
                            OriginalActivity.this.adapter.getData().clear();
                            getOriginalDetails(true);
                        }
                    });
                    helper.setOnClickListeners(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_cancel:
                                    dismiss();
                                    break;
                            }
                        }
                    }, R.id.tv_cancel);
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    dialog.setCanceledOnTouchOutside(true);
                    setDialogParams(dialog, -1, -2, Gravity.BOTTOM);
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
    public void onLoadMore() {
        // A non-empty last_month means the previous reply had at least 10 rows, so one more page
        // is requested; otherwise the load-more footer is told there is nothing left.
        if (!TextUtils.isEmpty(last_month)) {
            page++;
            getOriginalDetails(true);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    public void onRefresh() {
        // Load-more is switched off during the reload; setOriginalDetails turns it back on once
        // page 1 arrives.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        last_month = "";
        adapter.getData().clear();
        getOriginalDetails(true);
    }


    @Override
    public void selectedItem(String years, String month, int yearsPosition, int monthPosition) {
        this.yearsPosition = yearsPosition;
        this.monthPosition = monthPosition;
        screeningTime = String.format("%1$s-%2$s", years, month);
        tvScreeningTime.setText(screeningTime);
        page = 1;
        last_month = "";
        adapter.getData().clear();
        getOriginalDetails(true);
    }

    @Override
    public void showContentView(String name, BaseVo vo) {
        super.showContentView(name, vo);
        // Every reply is cast to OriginVo, which holds while getOriginalDetails is the only
        // request this activity posts.
        setOriginalDetails((OriginVo) vo);
    }

    //处理返回的数据
    private void setOriginalDetails(OriginVo originalVo) {
        // Computed before the page test so both branches leave the same paging state. Example: a
        // reply of 10 rows keeps its last_month for the next onLoadMore; a reply of 7 rows stores
        // an empty string, so the next onLoadMore calls loadMoreEnd.
        last_month = originalVo.list.size() >= 10 ? originalVo.last_month : "";
        // Page 1 replaces the list via setNewInstance; later pages append via addData.
        if (page == 1) {
            if (originalVo.list.size() == 0) {//暂无数据显示空列表 不显示粘性头部
                if (originalVo.list.size() == 0) {//去除粘性布局
                    mRecyclerView.removeItemDecoration(decoration);
                }
                adapter.setEmptyView(getEmptyView());
            } else {//处理数据源
                // The old decoration is removed, and a new one is built only when the list then
                // carries no decoration at all; this also restores it after an empty first page
                // had removed it.
                mRecyclerView.removeItemDecoration(decoration);
                if (mRecyclerView.getItemDecorationCount() == 0) {//增加粘性布局 处理对象是要显示的数据
                    decoration = null;
                    decoration = getPowerfulStickyDecoration();
                    mRecyclerView.addItemDecoration(decoration);
                }
            }
            adapter.setNewInstance(dataDealWith(originalVo.list));
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            mRecyclerView.removeItemDecoration(decoration);
            if (mRecyclerView.getItemDecorationCount() == 0) {//增加粘性布局
                decoration = null;
                decoration = getPowerfulStickyDecoration();
                mRecyclerView.addItemDecoration(decoration);
            }
            adapter.addData(dataDealWith(originalVo.list));
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        adapter.notifyDataSetChanged();
    }

    //粘性头部布局
    private PowerfulStickyDecoration getPowerfulStickyDecoration() {
        // Each callback looks up its row in adapter.getData() at call time, so headers follow
        // whatever list is current; positions past the end yield null.
        return PowerfulStickyDecoration.Builder.b(new k.j.a.a.d.c() {
            @Override
            public String a(int groupId) {//获取组名
                if (adapter.getData().size() > groupId) {
                    return adapter.getData().get(groupId).createtimeV2;
                } else {
                    return null;
                }
            }

            @Override
            public View b(int groupId) {//设置自定义头部View
                if (adapter.getData().size() > groupId) {
                    OriginVo.ListBean data = adapter.getData().get(groupId);
                    View itemView = getLayoutInflater().inflate(R.layout.view_head_bill, null, false);
                    TextView tvTime = itemView.findViewById(R.id.tv_time);
                    TextView tvIncome = itemView.findViewById(R.id.tv_income);
                    TextView tvSpending = itemView.findViewById(R.id.tv_spending);

                    tvTime.setText(data.createtimeV2);
                    tvIncome.setText(String.format(getString(R.string.s_income), AmountFormatter.format(data.income)));
                    tvSpending.setText(String.format(getString(R.string.s_spending), AmountFormatter.format(data.payout)));
                    return itemView;
                } else {
                    return null;
                }
            }
        }).d(true).h(ScreenUtils.dp2px(88)).j(new k.j.a.a.d.b() {
            // Header click: toggles expansion for the clicked row and the following rows of the
            // same month, hands a freshly inflated header with the same texts to
            // decoration.notifyRedraw, then refreshes the list.
            @Override
            public void a(int position, int id) {
                if (adapter.getData().size() > position) {
                    changeExpandedState(position);
                    OriginVo.ListBean data = adapter.getData().get(position);
                    View itemView = getLayoutInflater().inflate(R.layout.view_head_bill, null, false);
                    TextView tvTime = itemView.findViewById(R.id.tv_time);
                    TextView tvIncome = itemView.findViewById(R.id.tv_income);
                    TextView tvSpending = itemView.findViewById(R.id.tv_spending);

                    tvTime.setText(data.createtimeV2);
                    tvIncome.setText(String.format(getString(R.string.s_income), AmountFormatter.format(data.income)));
                    tvSpending.setText(String.format(getString(R.string.s_spending), AmountFormatter.format(data.payout)));
                    decoration.notifyRedraw(mRecyclerView, itemView, position);

                    adapter.notifyDataSetChanged();
                }
            }
        }).a();
    }

    /**
     * 修改item的显示于隐藏
     */
    private void changeExpandedState(int groupId) {
        // Flips expanded on row groupId and recurses into the next row while it has the same
        // createtimeV2, so a run of equal months toggles together. Example: months [X, X, Y] with
        // groupId 0 flip rows 0 and 1; row 2 differs and stops the recursion, whose depth equals
        // the run length.
        List<OriginVo.ListBean> datas = adapter.getData();
        if (datas.size() > groupId) {
            OriginVo.ListBean data = datas.get(groupId);
            data.expanded = !data.expanded;
            if (datas.size() > groupId + 1) {
                OriginVo.ListBean item = datas.get(groupId + 1);
                if (TextUtils.equals(data.createtimeV2, item.createtimeV2)) {
                    changeExpandedState(groupId + 1);
                }
            }
        }
    }

    //空布局
    private View getEmptyView() {
        return getHelperView(mRecyclerView, R.layout.common_empty_v3, new HolderHelper() {
            @Override
            public void help(DialogViewHelper helper) {
            }
        });
    }


    @Override
    public int getViewLayout() {
        return R.layout.activity_original;
    }

    //处理原力钱包的数据
    private List<OriginVo.ListBean> dataDealWith(List<OriginVo.ListBean> list) {
        // Only rows with record_type 1 are returned: each gets time parsed from createtime and
        // createtimeV2 formatted as year-month, and is removed from the caller's list. Walking
        // backwards keeps remove(i) from shifting rows not yet visited.
        List<OriginVo.ListBean> dateList = new ArrayList();
        for (int i = list.size() - 1; i >= 0; i--) {
            OriginVo.ListBean detailsBean = list.get(i);
            if (detailsBean.record_type == 1) {
                detailsBean.time = DateUtils.parseDefaultTime(detailsBean.createtime);
                detailsBean.createtimeV2 = DateUtils.formatTimestamp(detailsBean.time, "yyyy-MM");
                dateList.add(detailsBean);
                list.remove(i);
            }
        }
        // The leftover rows serve as monthly totals: the first whose month equals a kept row's
        // createtimeV2 gives it payout and income; with no match the row keeps its own values.
        // Example: a kept row for month X plus a leftover row with month X and income 5 yields a
        // kept row with income 5.
        for (int i = 0; i < dateList.size(); i++) {
            OriginVo.ListBean dateBean = dateList.get(i);
            for (int j = 0; j < list.size(); j++) {
                OriginVo.ListBean detailsBean = list.get(j);
                if (dateBean.createtimeV2.equals(detailsBean.month)) {
                    dateBean.payout = detailsBean.payout;
                    dateBean.income = detailsBean.income;
                    break;
                }
            }
        }
        // The backward walk left dateList reversed, so it is sorted by time, newest first.
        Collections.sort(dateList, new TimeDescComparator());
        return dateList;
    }

    //按照时间戳倒叙排序
    public static class TimeDescComparator implements Comparator<OriginVo.ListBean> {
        @Override
        public int compare(OriginVo.ListBean o1, OriginVo.ListBean o2) {
            // o2 is compared before o1 to give descending order; equal times compare as 0.
            return Float.compare(o2.time, o1.time);
        }
    }

}
