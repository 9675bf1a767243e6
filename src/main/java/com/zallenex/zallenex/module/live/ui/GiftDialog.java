/*
 * initView sets up the grid, loadData posts get_gift_list, and showContentView stores the GiftVo
 * and fills the balance and grid through setData. Sending and recharging happen outside this
 * dialog: both go to the room through GiftInterface, which later pushes the new balance back with
 * setBalanceGift. The room is told openDialog(0) whenever the sheet closes, whether by the close
 * button or by a cancel.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.live.adapter.GiftAdapter;
import com.zallenex.zallenex.module.live.vo.GiftVo;

import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import app.video.RealNameAuth;

/**
 * Bottom-sheet gift picker of a live room: the gift balance and the gift grid. Tapping a gift
 * selects it, its send button hands it to the room, and recharge opens the recharge dialog
 * through giftInterface.
 */
public class GiftDialog extends WrapperDialogFragment<RealNameAuth> {

    /**
     * Implemented by the live room that shows the gift, recharge and user dialogs.
     */
    public interface GiftInterface {
        void onFocus(int is_attention);

        /**
         * 0 closed, 1 gift dialog open, 2 recharge dialog open.
         */
        void openDialog(int isOpen);

        /**
         * Receives the gift whose send button was tapped; the dialog itself posts nothing for it.
         */
        void sendGift(GiftVo.GiftListDTO item);

        /**
         * Called from the recharge button; the gift dialog does not close itself.
         */
        void onRecharge();

        void openRechargeAgreement(String recharge_agreement);

        /**
         * A recharge went through.
         */
        void rechargeSuccess();
    }

    /**
     * Both views are null until initView runs.
     */
    public TextView tvBalance;
    public RecyclerView mRecyclerView;
    private GiftAdapter adapter;
    /**
     * Null until the gift list arrives; setBalanceGift tolerates that, but setData does not.
     */
    private GiftVo giftVo;
    private GiftInterface giftInterface;

    /**
     * giftInterface lives only in the field, not in the arguments bundle, so an instance recreated
     * from its arguments has none. Every use checks it for null.
     */
    public static GiftDialog newInstance(GiftInterface giftInterface) {
        GiftDialog instance = new GiftDialog();
        instance.giftInterface = giftInterface;
        instance.setArguments(new Bundle());
        return instance;
    }

    /**
     * With no presenter yet, nothing is sent and no list arrives.
     */
    public void getData() {
        if (presenter != null) {
            presenter.setNeedDialog(false);
            presenter.postData("api/live/get_gift_list.html",
                    new RequestParamsBuilder().getParams(),
                    new RequestParams().buildParams(),
                    GiftVo.class);
        }
    }

    /**
     * The balance left after a gift was sent.
     */
    public void setBalanceGift(String balanceGift) {
        // Caching the balance in giftVo keeps it for the next setData. Before the list arrives,
        // only the text is set.
        if (giftVo != null) {
            giftVo.balance_gift = balanceGift;
        }
        if (tvBalance != null) {
            // For example, "120" with price_unit "coins" shows "余额：120 coins". Before the list
            // arrives, the unit part is empty.
            tvBalance.setText(String.format("余额：%1$s %2$s", balanceGift, giftVo == null ? "" : giftVo.price_unit));
        }
    }

    private void setData() {
        // Must run after giftVo is set; showContentView is its only caller.
        setBalanceGift(giftVo.balance_gift);
        adapter.setUnit(giftVo.price_unit);
        adapter.setNewInstance(giftVo.gift_list);
        // The first gift starts selected; an empty or null list leaves nothing selected.
        if (giftVo.gift_list != null && !giftVo.gift_list.isEmpty()) {
            adapter.setSelected(0);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        View root = getView();
        tvBalance = root.findViewById(R.id.tv_balance);
        mRecyclerView = root.findViewById(R.id.mRecyclerView);
        root.findViewById(R.id.iv_close).setOnClickListener(this::onClick);
        root.findViewById(R.id.tv_recharge).setOnClickListener(this::onClick);
        adapter = new GiftAdapter();
        // Four gifts per row, so ten gifts take three rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRecyclerView.setAdapter(adapter);
        // Only registered child ids reach the child-click listener, so tv_send has to be added
        // here.
        adapter.addChildClickViewIds(R.id.tv_send);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> a, @NonNull View view, int position) {
                // A tap anywhere on the item outside tv_send only moves the selection.
                adapter.setSelected(position);
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter a, @NonNull View view, int position) {
                if (view.getId() == R.id.tv_send && giftInterface != null) {
                    // Sends the item at the tapped position, which need not be the selected one.
                    giftInterface.sendGift(adapter.getItem(position));
                }
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        getData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By onActivityCreated the dialog and its window exist, so their size and gravity can be
        // set.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // Back or an outside tap lets the room move its gift display back down.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (giftInterface != null) {
                    giftInterface.openDialog(0);
                }
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // dismiss() does not fire the cancel listener, so the room is told explicitly
                // here.
                dismiss();
                if (giftInterface != null) {
                    giftInterface.openDialog(0);
                }
                break;
            case R.id.tv_recharge:
                if (giftInterface != null) {
                    giftInterface.onRecharge();
                }
                break;
        }
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // The reply is matched by a substring of its url; all other replies are ignored.
        if (url.contains("api/live/get_gift_list.html")) {
            giftVo = (GiftVo) dataVo;
            setData();
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_gift;
    }
}
