/*
 * Shows the user's wallet: a cash balance with top-up, withdraw and change-detail entries, a chain
 * wallet with managed, chain and combined balances, and a banner ad with a daily cap. loadData
 * sends two requests, and showContentView matches each reply by URL to fill one part of the
 * screen; opening the wallet sends a third request, and its success reloads the chain wallet.
 * Child screens started for result return code 1, which makes this screen reload both parts and
 * pass 1 on to its own caller. The ad's last close time and daily show count live in MMKV, and
 * initView reads them to decide whether to load the ad.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.vo.BlockChainV2Vo;
import com.zallenex.zallenex.module.me.vo.ChangeMoneyVo;
import com.zallenex.zallenex.module.me.vo.UserWalletVo;
import com.tencent.mmkv.MMKV;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjBannerAd;
import com.zj.eltaro.ad.ZjBannerAdListener;

import app.net.response.ApiResult;
import lib.wrapper.base.util.MoneyUtils;
import app.util.DateUtils;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import ui.view.BaseDialog;
import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.screen.adapt.common.utils.ScreenUtils;

import me.winds.widget.usage.TitleView;

public class WalletActivity extends WrapperStatusActivity<CommonPresenter> implements ZjBannerAdListener {

    @BindView(R.id.ll_change)
    public LinearLayout llChange;
    @BindView(R.id.tv_top_up)
    public TextView tvTopUp;
    @BindView(R.id.tv_withdrawal)
    public TextView tvWithdrawal;
    @BindView(R.id.tv_wallet_money)
    public TextView tvWalletMoney;
    @BindView(R.id.ll_top_up)
    public LinearLayout llTopUp;
    @BindView(R.id.ll_go_open)
    public LinearLayout llGoOpen;
    @BindView(R.id.tv_pass_card_money)
    public TextView tvPassCardMoney;
    @BindView(R.id.tv_managed_balance_money)
    public TextView tvManagedBalanceMoney;
    @BindView(R.id.tv_chain_balance_money)
    public TextView tvChainBalanceMoney;
    @BindView(R.id.ll_pass_card)
    public LinearLayout llPassCard;
    @BindView(R.id.tv_account_balance_)
    public TextView tvAccountBalance;
    @BindView(R.id.tv_managed_balance)
    public TextView tvManagedBalance;
    @BindView(R.id.iv_chain_balance)
    public TextView ivChainBalance;
    @BindView(R.id.bannerContainer)
    public ViewGroup bannerContainer;
    /**
     * configsVo supplies the ad switch, key, daily cap and interval; mmkv keeps the ad's close
     * time and count across launches.
     */
    private ConfigsVo configsVo;
    private MMKV mmkv;
    private String zj_adId;
    private ZjBannerAd bannerAd;

    @Override
    public int getViewLayout() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent mIntent) {
        super.initView(savedInstanceState, titleView, mIntent);
        titleView.setTitle(getString(R.string.s_wallet));
        mmkv = WrapperApplication.getMmkv();
        configsVo = WrapperApplication.getConfigs();
        zj_adId = configsVo.ad_app_qb_key;
        bannerAd = new ZjBannerAd(this, zj_adId, this);
        bannerAd.setBannerContainer(bannerContainer);
        // The ad loads only when the config switch is 1. A stored close time from another day
        // resets both counters and loads at once; on the same day it loads only when the interval
        // has passed since the last close and, if a daily cap is set, only while the count is
        // below the cap.
        if (configsVo.ad_app_qb_status == 1) {
            if (!DateUtils.isSameDay(mmkv.decodeLong("ad_app_qb_next_time"))) {
                mmkv.encode("ad_app_qb_next_time", 0);
                mmkv.encode("ad_app_qb_one_day_times", 0);
                bannerAd.loadAD();
            } else {
                if (configsVo.ad_app_qb_one_day_times != 0) {
                    if (configsVo.ad_app_qb_one_day_times > mmkv.decodeInt("ad_app_qb_one_day_times")) {
                        // The stored time is a millisecond timestamp written in onZjAdClosed,
                        // while the config interval is in seconds, hence * 1000L; with an interval
                        // of 60 and a close 30000 ms ago, 30000 > 60000 is false, so no ad loads.
                        if (System.currentTimeMillis() - WrapperApplication.getMmkv().decodeLong("ad_app_qb_next_time") > configsVo.ad_app_qb_next_time * 1000L) {
                            bannerAd.loadAD();
                        }
                    }
                } else {
                    // A cap of 0 means no daily limit, so the count is kept at 0 and only the
                    // interval applies.
                    mmkv.encode("ad_app_qb_one_day_times", 0);
                    if (System.currentTimeMillis() - WrapperApplication.getMmkv().decodeLong("ad_app_qb_next_time") > configsVo.ad_app_qb_next_time * 1000L) {
                        bannerAd.loadAD();
                    }
                }
            }
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent mIntent) {
        // Both first requests run without a loading dialog; the refreshes after a child screen or
        // after opening the wallet pass true.
        getChangeMoney(false);
        getData(false);

    }

    private void getChangeMoney(boolean isdialog) {
        presenter.setNeedDialog(isdialog);
        presenter.postData(
                "api/user_money/get_user_money_wallet_setting",
                new RequestParamsBuilder().getParams(),
                new RequestParams().buildParams(),
                ChangeMoneyVo.class);
    }

    private void getData(boolean isdialog) {
        presenter.setNeedDialog(isdialog);
        presenter.postData(
                "api/blockchain/bc_getuser_wallet",
                new RequestParamsBuilder().getParams(),
                new RequestParams().buildParams(),
                UserWalletVo.class);
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, WalletActivity.class);
    }

    /**
     * Cached replies read by setData, setChangeMoney and the click handlers; userWalletVo stays
     * null until the wallet reply arrives.
     */
    private UserWalletVo userWalletVo;
    private ChangeMoneyVo changeMoneyVo;
    private BlockChainV2Vo blockChainV2Vo;
    /**
     * type is 1 from a top-up tap until the next result of 1, where it selects the delayed-credit
     * dialog and is reset to 0.
     */
    private int type;

    @Override
    public void onError(ApiResult responseInfo) {
        super.onError(responseInfo);
        // Only a failed open-wallet request gets an extra toast here; other failures are left to
        // the base class.
        if (responseInfo != null && !TextUtils.isEmpty(responseInfo.getUrl())) {
            if (responseInfo.getUrl().contains("api/blockchain/bc_open_wallet")) {
                showToast(getString(R.string.s_opened_error));
            }
        }
    }

    /**
     * 开通
     */
    private void openWallet() {
        // Shows a dialog because the user started this; the success reply is handled in
        // showContentView, which reloads the wallet.
        presenter.setNeedDialog(true);
        presenter.postData(
                "api/blockchain/bc_open_wallet",
                new RequestParamsBuilder().getParams(),
                new RequestParams().buildParams(),
                BaseVo.class);
    }

    /**
     * Set only by tapping the open button, so setData offers the key backup screen only after the
     * wallet was opened from this screen.
     */
    private boolean isOpenWallet;

    @Override
    public void showContentView(String url, BaseVo vo) {
        super.showContentView(url, vo);
        // Replies are told apart by a substring of the request URL, and each cast matches the
        // class passed to postData for that URL.
        if (url.contains("api/user_money/get_user_money_wallet_setting")) {
            changeMoneyVo = (ChangeMoneyVo) vo;
            setChangeMoney();
        } else if (url.contains("api/blockchain/bc_getuser_wallet")) {
            userWalletVo = (UserWalletVo) vo;
            setData();
        } else if (url.contains("api/blockchain/bc_open_wallet")) {
            showToast(getString(R.string.s_opened_successfully));
            // Reloads the chain wallet with a dialog so the new open state and balances appear;
            // setData then sees isOpenWallet as true.
            getData(true);
        }
    }

    private void setChangeMoney() {
        ChangeMoneyVo.SettingBean setting = changeMoneyVo.setting;
        // The balance is written even when setting is null; the entries' visibility is then left
        // as it was.
        tvWalletMoney.setText(MoneyUtils.formatBalance(changeMoneyVo.balance));
        if (setting != null) {
            llChange.setVisibility(setting.wallet_switch == 1 ? View.VISIBLE : View.GONE);
            tvTopUp.setVisibility(setting.wallet_recharge_fun == 1 ? View.VISIBLE : View.GONE);
            tvWithdrawal.setVisibility(setting.wallet_withdraw_fun == 1 ? View.VISIBLE : View.GONE);
            // The top-up row is hidden only when recharge and withdraw are both 0; this method
            // never makes it visible again.
            if (setting.wallet_recharge_fun == 0 && setting.wallet_withdraw_fun == 0) {
                llTopUp.setVisibility(View.GONE);
            }
        }
    }

    private void setData() {
        if (userWalletVo != null) {
            // Each label takes the wallet unit as its format argument.
            tvAccountBalance.setText(getString(R.string.s_account_balance_, userWalletVo.wallet_unit));
            tvManagedBalance.setText(getString(R.string.s_managed_balance, userWalletVo.wallet_unit));
            ivChainBalance.setText(getString(R.string.s_chain_balance, userWalletVo.wallet_unit));
            //wallet_fun 钱包功能(0:关闭,1:开启)
            if (userWalletVo.wallet_fun == 1) {
                //is_open_bc_wallet是否开通钱包功能(0:未开通,1:已开通)
                if (userWalletVo.is_open_bc_wallet == 0) {
                    llGoOpen.setVisibility(View.VISIBLE);
                    llPassCard.setVisibility(View.GONE);
                } else {
                    llGoOpen.setVisibility(View.GONE);
                    llPassCard.setVisibility(View.VISIBLE);
                    // The combined figure is the sum of the managed and chain amounts, for example
                    // 1.5 + 2.25 = 3.75, shown to four decimal places like the two parts.
                    tvPassCardMoney.setText(MoneyUtils.formatAmount(userWalletVo.sys_wallet + userWalletVo.origin_wallet, 4));
                    tvManagedBalanceMoney.setText(MoneyUtils.formatAmount(userWalletVo.sys_wallet, 4));
                    tvChainBalanceMoney.setText(MoneyUtils.formatAmount(userWalletVo.origin_wallet, 4));
                }
            } else {
                llGoOpen.setVisibility(View.GONE);
                llPassCard.setVisibility(View.GONE);
            }
            // When the wallet was opened here and is_exist_orgin is 0, the key backup screen opens
            // with request code 1, so its result also goes through onActivityResult.
            if (userWalletVo.is_exist_orgin == 0 && isOpenWallet) {
                startActivityForResult(PrivateKeyBackupActivity.getIntent(mActivity), 1);
            }
            // The pay-password flag is stored in MMKV under "is_pws" on every wallet reply that
            // carries the wallet, for other screens to read.
            WrapperApplication.getMmkv().encode("is_pws", userWalletVo.pay_password);
        }
    }

    @OnClick({R.id.ll_change, R.id.tv_go_open, R.id.ll_hosting, R.id.tv_top_up, R.id.ll_pass_card, R.id.tv_withdrawal, R.id.ll_original})
    public void onViewClicked(View view) {
        // The hosting, pass card and original cases read userWalletVo, so they need the wallet
        // reply to have arrived first.
        switch (view.getId()) {
            case R.id.ll_change:
                startActivity(ChangeDetailsActivity.getIntent(mActivity));
                break;
            case R.id.tv_go_open:
                isOpenWallet = true;
                openWallet();
                break;
            case R.id.ll_hosting:
                startActivityForResult(HostingActivity.getIntent(mActivity, userWalletVo.wallet_unit), 1);
                break;
            case R.id.tv_top_up:
                // Marks the top-up so that a result of 1 from the recharge screen shows the
                // delayed-credit dialog.
                type = 1;
                startActivityForResult(RechargeActivity.getIntent(mActivity), 1);
                break;
            case R.id.ll_pass_card:
                startActivity(PassCardActivity.getIntent(mActivity, userWalletVo.wallet_unit));
                break;
            case R.id.tv_withdrawal:
                startActivityForResult(WithdrawalActivity.getIntent(mActivity), 1);
                break;
            case R.id.ll_original:
                startActivity(OriginalActivity.getIntent(mActivity, userWalletVo));
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Child screens report a change with code 1 rather than RESULT_OK; the request code is not
        // checked, so any child returning 1 reloads both parts and passes 1 on through setResult.
        if (resultCode == 1) {
            setResult(1);
            getChangeMoney(true);
            getData(true);
            // Resetting type afterwards means the dialog shows once per top-up.
            if (type == 1) {
                showDelayedAccountDialog();
                type = 0;
            }
        }
    }

    private void showDelayedAccountDialog() {
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHelper helper) {
                helper.setText(R.id.tv_prompt_title, WalletActivity.this.getString(R.string.s_top_up_success));
                helper.setText(R.id.tv_prompt_content, WalletActivity.this.getString(R.string.s_account_time));
                helper.setOnClickListener((v) -> {
                    if (v.getId() == R.id.tv_determine) {
                        dismiss();
                    }
                }, R.id.tv_determine);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                // The dialog is 620 by 320 scaled by ScreenUtils and centred; a tap outside it or
                // on the confirm button closes it.
                setDialogParams(dialog, ScreenUtils.scaleWidth(620), ScreenUtils.scaleHeight(320), Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_prompt_v3;
            }
        }.show();
    }


    @Override
    public void onZjAdLoaded() {

    }

    @Override
    public void onZjAdError(ZjAdError zjAdError) {
        String onZjAdError = "onZjAdError" + zjAdError.toString();
    }

    @Override
    public void onZjAdShow() {

    }

    @Override
    public void onZjAdClicked() {
    }

    @Override
    public void onZjAdClosed() {
        // After a close, the next-time key holds the close moment in milliseconds, and initView
        // measures the interval from it.
        bannerContainer.setVisibility(View.VISIBLE);
        mmkv.encode("ad_app_qb_next_time", System.currentTimeMillis());
        // With a daily cap, each close adds one to the count, for example 2 becomes 3, and
        // initView stops loading once the count reaches the cap; without a cap the count stays 0.
        if (configsVo.ad_app_qb_one_day_times != 0) {
            int times = mmkv.decodeInt("ad_app_qb_one_day_times");
            ++times;
            mmkv.encode("ad_app_qb_one_day_times", times);
        } else {
            mmkv.encode("ad_app_qb_one_day_times", 0);
        }
    }
}
