/*
 * initView reads type, sid, isOneself and chatName from the intent. loadData then posts
 * get_transfer_detail for that sid, and showContentView routes the reply to setData. Confirm and
 * return post their own endpoints with the same sid; on success the page sets a result and reloads
 * the detail, so the visible buttons always follow the server's latest state. type picks both the
 * endpoint prefix and the currency icon.
 */
package com.zallenex.zallenex.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.im.vo.TransferDetailVo;
import com.zallenex.zallenex.module.me.ui.wallet.ChangeDetailsActivity;
import com.zallenex.zallenex.module.me.ui.wallet.WalletActivity;

import app.image.ResourceUtils;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import me.winds.widget.autolayout.BaseTextView;
import me.winds.widget.usage.TitleView;

/**
 * Details of a transfer sent in a chat: amount, status and times. The receiver can confirm the
 * receipt or return it while the server offers that; the wallet link opens the change details
 * (small change) or the wallet (tokens).
 */
public class TransferDetailsActivity extends WrapperMvpActivity<CommonPresenter> {

    /** 0 small change, 1 tokens: picks the endpoints, as in ChangeTransferActivity. */
    public static final int TYPE_CHANGE = 0;

    public ImageView ivTd;
    public TextView tvTdTitle;
    public ImageView ivTdType;
    public TextView tvTdPayMoney;
    public BaseTextView tvTdOk;
    public TextView tvTuiHuanDex;
    public BaseTextView tvTuihuan;
    public LinearLayout llTuihuan;
    public TextView tvTransferTime;
    public TextView tvReturnTime;
    public TextView tvViewCollectionDetails;
    public LinearLayout llCollectionDetails;

    /**
     * Set once from the intent in initView, then read by api, post, setData and onViewClicked.
     */
    private int type;
    private String sid;
    private boolean isOneself;
    private String chatName;

    /**
     * isOneself true hides confirm and return, and puts chatName before the status in the title.
     */
    public static Intent getIntent(Context context, int type, String sid, boolean isOneself, String chatName) {
        return new Intent(context, TransferDetailsActivity.class)
                .putExtra("type", type)
                .putExtra("sid", sid)
                .putExtra("isOneself", isOneself)
                .putExtra("chatName", chatName);
    }

    /**
     * For example, type 0 and "receive_transfer.html" give
     * "api/transfer_accounts/receive_transfer.html". Any other type uses the blockchain prefix.
     */
    private String api(String name) {
        return (type == TYPE_CHANGE ? "api/transfer_accounts/" : "api/blockchain_transfer_accounts/") + name;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_transfer_details;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_transfer_details));
        type = intent.getIntExtra("type", TYPE_CHANGE);
        sid = intent.getStringExtra("sid");
        isOneself = intent.getBooleanExtra("isOneself", false);
        chatName = intent.getStringExtra("chatName");
        ivTdType.setImageDrawable(ResourceUtils.getDrawable(type == TYPE_CHANGE ? R.mipmap.renmingbi : R.mipmap.bi));
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // The reply comes back through showContentView, which hands it to setData.
        post("get_transfer_detail.html", TransferDetailVo.class);
    }

    /**
     * Each request carries sid as its only body parameter; showContentView tells the replies apart
     * by their url.
     */
    private void post(String name, Class<? extends BaseVo> voClass) {
        presenter.postData(api(name), new RequestParamsBuilder().getParams(),
                new RequestParams().putParam("sid", sid).buildParams(), voClass);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_td_ok) {
            post("receive_transfer.html", BaseVo.class);
        } else if (id == R.id.tv_tuihuan) {
            post("return_transfer.html", BaseVo.class);
        } else if (id == R.id.ll_collection_details) {
            // No request is made here; it only opens the screen that matches type.
            startActivity(type == TYPE_CHANGE ? ChangeDetailsActivity.getIntent(mActivity) : WalletActivity.getIntent(mActivity));
        }
    }

    private void setData(TransferDetailVo vo) {
        // For example, chatName "Team" and status "Pending" give "Team Pending"; a null chatName
        // leaves a leading space before the status.
        tvTdTitle.setText(isOneself ? String.format("%1$s %2$s", chatName == null ? "" : chatName, vo.status) : vo.status);
        // Symbol "¥" and amount 12.5 print "¥12.50"; a null symbol prints only the number.
        tvTdPayMoney.setText(String.format("%1$s%2$.2f", vo.symbol == null ? "" : vo.symbol, vo.amount));
        // icon 1 puts the image in its selected state, so its drawable shows its selected variant.
        ivTd.setSelected(vo.icon == 1);
        tvTransferTime.setText(vo.create_time);
        // Without a label only the raw update_time shows; with one, the label and the time are
        // joined by a space.
        tvReturnTime.setText(vo.update_time_label == null ? vo.update_time
                : String.format("%1$s %2$s", vo.update_time_label, vo.update_time));
        // Only the receiver is offered confirm / return, and only while the server shows them.
        tvTdOk.setVisibility(!isOneself && vo.show_confirm_btn == 1 ? View.VISIBLE : View.GONE);
        llTuihuan.setVisibility(!isOneself && vo.show_return_tip == 1 ? View.VISIBLE : View.GONE);
        llCollectionDetails.setVisibility(vo.show_qianbao_link == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if (url.contains("get_transfer_detail.html")) {
            setData((TransferDetailVo) dataVo);
        } else if (url.contains("receive_transfer.html") || url.contains("return_transfer.html")) {
            // Result code 1 tells the caller the transfer changed. getIntent() here is the
            // activity's own intent, not the static factory with its different parameters.
            setResult(1);
            loadData(null, getIntent());
        }
    }
}
