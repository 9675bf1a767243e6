/*
 * Shows token card figures: issue totals, a payout list, the user's combined wallet balance and
 * feature switches. loadData posts three independent requests on the shared presenter.
 * showContentView routes each reply, by the endpoint contained in its name, to the code that fills
 * that part of the screen. Replies may arrive in any order, since each handler sets its own view
 * properties. The white paper link works only once the issue info reply has been stored in
 * blockChainVo.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.adapter.PassCardAdapter;
import com.zallenex.zallenex.module.me.vo.BlockChainV2Vo;
import com.zallenex.zallenex.module.me.vo.BlockChainVo;
import com.zallenex.zallenex.module.me.vo.UserWalletVo;

import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import app.base.common.util.AmountFormatter;

import me.winds.widget.usage.TitleView;

import ui.theme.skin.color.ThemeColors;

/**
 * 通证卡钱包
 */
public class PassCardActivity extends WrapperStatusActivity<CommonPresenter> {


    private BlockChainVo blockChainVo;
    private BlockChainV2Vo blockChainV2Vo;
    @BindView(R.id.ll_baipi)
    public RelativeLayout BaiPi;
    @BindView(R.id.iv_bg_yuan)
    public ImageView ivBgYuan;
    @BindView(R.id.tv_data_update)
    public TextView tvDataUpdate;
    @BindView(R.id.tv_yun_coin)
    public TextView tvYunCoin;
    @BindView(R.id.tv_account_balance_str)
    public TextView tvAccountBalanceStr;
    @BindView(R.id.tv_account_balance)
    public TextView tvAccountBalance;
    @BindView(R.id.tv_destruction_amount)
    public TextView tvDestructionAmount;
    @BindView(R.id.tv_yun_coin_text)
    public TextView tvYunCoinText;
    @BindView(R.id.tv_destruction_amount_title)
    public TextView tvDestructionAmountTitle;
    @BindView(R.id.ll_shuju)
    public LinearLayout llShuju;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    private PassCardAdapter adapter;

    /**
     * Unit text read from the extra set by getIntent and inserted into three labels in initView.
     */
    private String wallet_unit;

    public static Intent getIntent(Context context, String wallet_unit) {
        return new Intent(context, PassCardActivity.class).putExtra("wallet_unit", wallet_unit);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent fromIntent) {
        super.initView(savedInstanceState, titleView, fromIntent);
        titleView.setTitle(getString(R.string.s_pass_wallet));

        wallet_unit = getIntent().getStringExtra("wallet_unit");

        // Color.parseColor throws on a string it cannot parse, so the theme's primary color must
        // be a valid color string.
        ivBgYuan.setColorFilter(Color.parseColor(ThemeColors.getPrimaryColor()));
        adapter = new PassCardAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);

        tvAccountBalanceStr.setText(String.format(getString(R.string.s_account_balance_), wallet_unit));
        tvYunCoinText.setText(String.format(getString(R.string.s_yun_coin), wallet_unit));
        tvDestructionAmountTitle.setText(String.format(getString(R.string.s_destruction_amount), wallet_unit));
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent fromIntent) {
        getData();
        getDataWallet();
        getBlockChain();
    }

    //通证卡接口
    private void getData() {
        // false here and true for the other two calls; the flag is presenter state set just before
        // each post, so the call order matters.
        presenter.setNeedDialog(false);
        presenter.postData("api/blockchain/bc_issueinfo", new RequestParamsBuilder().getParams(),
                new RequestParams().buildParams(), BlockChainVo.class);
    }

    //通证卡钱包接口
    private void getDataWallet() {
        presenter.setNeedDialog(true);
        presenter.postData("api/blockchain/bc_getuser_wallet", new RequestParamsBuilder().getParams(),
                new RequestParams().buildParams(), UserWalletVo.class);
    }

    //显示区块链接口
    private void getBlockChain() {
        presenter.setNeedDialog(true);
        presenter.postData("api/blockchain/bc_get_blockchain_setting", new RequestParamsBuilder().getParams(),
                new RequestParams().buildParams(), BlockChainV2Vo.class);
    }

    @OnClick({R.id.tv_data_update, R.id.iv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_copy:
                // Does nothing until issue info has arrived with a non-empty white_book; that
                // value is opened as a URI with ACTION_VIEW, which throws if no app can handle it.
                if (blockChainVo != null && !TextUtils.isEmpty(blockChainVo.white_book)) {
                    Uri uri = Uri.parse(blockChainVo.white_book);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void showContentView(String name, BaseVo vo) {
        super.showContentView(name, vo);
        // Routes by substring of the request name, so each branch must match the endpoint path
        // posted by the methods above.
        if (name.contains("api/blockchain/bc_issueinfo")) {
            blockChainVo = (BlockChainVo) vo;
            setData();
        } else if (name.contains("api/blockchain/bc_get_blockchain_setting")) {
            blockChainV2Vo = (BlockChainV2Vo) vo;
            setBlockChain();
        } else if (name.contains("api/blockchain/bc_getuser_wallet")) {
            UserWalletVo wallletVo = (UserWalletVo) vo;
            // The balance shown is sys_wallet plus origin_wallet, summed before formatting.
            tvAccountBalance.setText(AmountFormatter.format(wallletVo.sys_wallet + wallletVo.origin_wallet));
        }
    }

    private void setData() {
        tvDataUpdate.setText(String.format(getString(R.string.s_data_update_and), blockChainVo.update_time));
        tvYunCoin.setText(AmountFormatter.format(blockChainVo.issue_total_value));
        tvDestructionAmount.setText(AmountFormatter.format(blockChainVo.settle_value));
        // The payout list from the issue info replaces the adapter's rows.
        adapter.setNewInstance(blockChainVo.distri_payout);
    }

    private void setBlockChain() {
        // A flag equal to 1 shows its section and any other value hides it; whitepaper_fun drives
        // both the white paper row and the update text.
        llShuju.setVisibility(blockChainV2Vo.issue_data_fun == 1 ? View.VISIBLE : View.GONE);
        BaiPi.setVisibility(blockChainV2Vo.whitepaper_fun == 1 ? View.VISIBLE : View.GONE);
        tvDataUpdate.setVisibility(blockChainV2Vo.whitepaper_fun == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_pass_card;
    }

}
