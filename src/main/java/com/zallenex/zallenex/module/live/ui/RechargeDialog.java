/*
 * Bottom-anchored dialog that loads gift data, shows the user's balance, and lists recharge
 * packages in a three-column grid. loadData calls getData, whose response arrives in
 * showContentView; it is stored in giftVo and rendered by setData. Tapping a package marks it as
 * selected and opens the payment screen with that package's price and smid. Closing through the
 * close icon or by cancelling calls giftInterface.openDialog(0). The agreement link passes
 * giftVo's recharge_agreement back through the same interface.
 */
package com.zallenex.zallenex.module.live.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.live.adapter.RechargeAdapter;
import com.zallenex.zallenex.module.live.vo.GiftVo;
import com.zallenex.zallenex.module.me.ui.wallet.PayTypeActivityV2;

import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import app.video.RealNameAuth;
import ui.screen.adapt.common.utils.ScreenUtils;

public class RechargeDialog extends WrapperDialogFragment<RealNameAuth> {
    @BindView(R.id.tv_balance)
    public TextView tvBalance;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    private RechargeAdapter adapter;
    private GiftVo giftVo;
    /**
     * Set only by newInstance and not kept in the arguments bundle, so every use checks it for
     * null.
     */
    private GiftDialog.GiftInterface giftInterface;

    public static RechargeDialog newInstance(GiftDialog.GiftInterface giftInterface) {
        RechargeDialog instance = new RechargeDialog();
        instance.giftInterface = giftInterface;
        Bundle bundle = new Bundle();
        instance.setArguments(bundle);
        return instance;
    }

    private void setData() {
        // Shows balance_gift followed by price_unit from the stored giftVo, so this runs only
        // after a response has arrived.
        tvBalance.setText(String.format("余额：%1$s %2$s", giftVo.balance_gift, giftVo.price_unit));
        adapter.setUnit(giftVo.price_unit);
        adapter.setNewInstance(giftVo.set_meal_lsit);
    }

    public void getData() {
        // With no presenter attached, no request is sent and the balance and list stay unfilled.
        if (presenter != null) {
            presenter.setNeedDialog(false);
            presenter.postData("api/live/get_gift_list.html",
                    new RequestParamsBuilder().getParams(),
                    new RequestParams().buildParams(),
                    GiftVo.class);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        adapter = new RechargeAdapter();
        // Three packages per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                RechargeDialog.this.adapter.setSelected(position);
                // price is parsed from a string to a double, so a non-numeric price throws
                // NumberFormatException. Request code 1; the constant 2 is passed unchanged to
                // PayTypeActivityV2.
                startActivityForResult(PayTypeActivityV2.getIntent(getContext(), Double.valueOf(RechargeDialog.this.adapter.getItem(position).price).doubleValue(), RechargeDialog.this.adapter.getItem(position).smid, 2), 1);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // Full width, 600 dp tall, anchored to the bottom edge; set here because the dialog's
        // window exists by this point.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(600));
        window.setGravity(Gravity.BOTTOM);
        // Cancelling the dialog reports openDialog(0), the same as the close icon does.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (giftInterface != null) {
                    giftInterface.openDialog(0);
                }
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        getData();
    }

    @OnClick({R.id.iv_close, R.id.ll_change_details, R.id.tv_agreement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_change_details:
                // Request code 22; this class has no result handling for it.
                startActivityForResult(LiveChangeDetailActivity.getIntent(getActivity()), 22);
                break;
            case R.id.iv_close:
                dismiss();
                if (giftInterface != null) {
                    giftInterface.openDialog(0);
                }
                break;
            case R.id.tv_agreement:
                // giftVo is null until the gift list loads, so tapping before that does nothing.
                if (giftVo != null && giftInterface != null) {
                    giftInterface.openRechargeAgreement(giftVo.recharge_agreement);
                }
                break;
        }
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Routes responses by URL because every request reports through this one callback; unlike
        // the fragment, it does not call the superclass.
        if (url.contains("api/live/get_gift_list.html")) {
            giftVo = (GiftVo) dataVo;
            setData();
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_recharge;
    }
}
