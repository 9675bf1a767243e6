/*
 * Builds the "me" profile tab: it switches between logged-in and logged-out headers, fills profile
 * fields and sends clicks to the matching screens. setInitView draws from data cached in
 * WrapperApplication. getData and getWhetherRealName post two requests whose replies meet in
 * showContentView, told apart by URL. The isPerformCertification flag links a certification click,
 * or a return from the upload screen, to the next real-name reply, so that reply also opens the
 * right screen. Refreshes come from visibility changes, onResume, activity results and EventBus
 * login and general events.
 */
package com.zallenex.zallenex.module.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.zallenex.zallenex.LoginActivity;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.dialog.RealNameAuthenticationDialog;
import com.zallenex.zallenex.module.home.vo.TextData;
import com.zallenex.zallenex.module.me.ui.CollectActivity;
import com.zallenex.zallenex.module.me.ui.MessageActivity;
import com.zallenex.zallenex.module.me.ui.PersonalInformationActivity;
import com.zallenex.zallenex.module.me.ui.QrMeActivity;
import com.zallenex.zallenex.module.me.ui.RealActivity;
import com.zallenex.zallenex.module.me.ui.RealShowDataActivity;
import com.zallenex.zallenex.module.me.ui.SelectedLanguageActivity;
import com.zallenex.zallenex.module.me.ui.SettingActivity;
import com.zallenex.zallenex.module.me.ui.ShippingAddressActivity;
import com.zallenex.zallenex.module.me.ui.UserHomeActivity;
import com.zallenex.zallenex.module.me.ui.wallet.InvitationActivity;
import com.zallenex.zallenex.module.me.ui.wallet.WalletActivity;
import com.zallenex.zallenex.module.me.vo.MemberVo;
import com.zallenex.zallenex.module.me.vo.UserInfoIdVo;
import com.zallenex.zallenex.videoplayer.event.GeneralEvent;
import com.zallenex.zallenex.videoplayer.event.LoginSuccessEvent;
import com.joooonho.SelectableRoundedImageView;

import app.cache.ImageLoader;
import app.image.PhoneUtils;
import app.image.ResourceUtils;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import app.util.ThemeImageUtils;

import org.greenrobot.eventbus.Subscribe;

import ui.theme.skin.color.ThemeColors;

public class MeFragment extends WrapperStatusFragment<CommonPresenter> {


    @BindView(R.id.iv_head)
    public SelectableRoundedImageView ivHead;
    @BindView(R.id.iv_head2)
    public SelectableRoundedImageView ivHead2;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_user_id)
    public TextView tvUserId;
    @BindView(R.id.iv_selector_gender)
    public ImageView ivSelectorGender;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_collect_count)
    public TextView tvCollectCount;
    @BindView(R.id.tv_msg)
    public TextView tvMsg;

    /**
     * Set from the user-info reply and also saved in WrapperApplication.
     */
    private UserInfoVo userInfoVo;
    private UserInfoIdVo userInfoIdVo;

    /**
     * Read again from WrapperApplication on every setInitView; null leaves name, id, avatar and
     * language unchanged.
     */
    private MemberVo memberVo;
    /**
     * Mirrors the latest setUserVisibleHint value; onResume refetches only while it is true.
     */
    private boolean isVisibleToUser;
    @BindView(R.id.rl_head)
    public RelativeLayout rlLoggin;

    @BindView(R.id.rl_not_logged_in)
    public LinearLayout rlNotLoggedIn;

    @BindView(R.id.tv_language)
    public TextView tvLanguage;
    @BindView(R.id.tv_unauthorized)
    public TextView tvUnauthorized;
    @BindView(R.id.tv_collect_number)
    public TextView tvCollectNumber;
    @BindView(R.id.ll_certification)
    public LinearLayout llCertification;
    @BindView(R.id.view_unauthorized)
    public View viewUnauthorized;
    @BindView(R.id.ll_wallet)
    public LinearLayout llWallet;
    @BindView(R.id.ll_invitation)
    public LinearLayout llInvitation;

    /**
     * True only between a certification request and its reply; showContentView clears it after
     * every real-name reply.
     */
    private boolean isPerformCertification;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_me;
    }


    @Override
    public boolean isLazyLoad() {
        // Lazy loading lets loadData wait until the tab is first shown.
        return true;
    }

    @Override
    public void onResume() {
        // Only the visible tab refetches on resume, so hidden tabs don't send requests.
        if (isVisibleToUser) {
            getData(false);
        }
        super.onResume();
    }


    private void getData(boolean NeedDialog) {
        // Logged-out users and a missing presenter send nothing. NeedDialog picks whether the
        // presenter shows a loading dialog.
        if (WrapperApplication.isLoggedIn() && presenter != null) {
            presenter.setNeedDialog(NeedDialog);
            // Unlike getWhetherRealName, this adds the user id to the parameters.
            this.presenter.postData("api/user/get_user_info.html", new RequestParamsBuilder().getParams(), new RequestParams().putUserId().buildParams(), UserInfoVo.class);

        }
    }

    /**
     * 获取实名信息
     */
    private void getWhetherRealName(boolean needDialog) {
        // Hits a URL that is a prefix of the user-info one; showContentView relies on that order.
        // If logged out, nothing is sent and isPerformCertification stays set until a later reply.
        if (WrapperApplication.isLoggedIn() && presenter != null) {
            presenter.setNeedDialog(needDialog);
            this.presenter.postData("api/user/get_user_info", new RequestParamsBuilder().getParams(), new RequestParams().buildParams(), UserInfoIdVo.class);

        }
    }

    private void setData() {
        // gender 0 hides the icon; 1 shows it selected; any other value, such as 2, shows it
        // unselected.
        ivSelectorGender.setVisibility(userInfoVo.gender == 0 ? View.GONE : View.VISIBLE);
        ivSelectorGender.setSelected(userInfoVo.gender == 1);
        // Joins province and city with one space, e.g. "Zhejiang Hangzhou".
        tvAddress.setText(String.format("%1$s %2$s", userInfoVo.province, userInfoVo.city));
        tvCollectCount.setText(String.valueOf(userInfoVo.collection_count));
    }

    /**
     * R.id.tv_unauthorized has no case below, so its click does nothing.
     */
    @OnClick({R.id.ll_address, R.id.ll_collect, R.id.ll_personalIn_formation, R.id.rl_not_logged_in, R.id.ll_setting, R.id.ll_certification, R.id.ll_works, R.id.ll_msg, R.id.ll_language, R.id.ll_wallet, R.id.ll_invitation, R.id.iv_me_qr, R.id.tv_unauthorized})
    public void onViewClicked(View view) {
        // Most entries send logged-out users to login first; ll_msg, ll_language, iv_me_qr,
        // rl_not_logged_in and ll_certification skip that check.
        switch (view.getId()) {
            case R.id.ll_address:
                if (!WrapperApplication.isLoggedIn()) {
                    startActivity(LoginActivity.getIntent(_mActivity));
                    break;
                }
                startActivity(ShippingAddressActivity.getIntent(_mActivity));
                break;
            case R.id.ll_certification:
                // The flag is set before the request so the reply opens the certification screen
                // instead of only updating the label.
                isPerformCertification = true;
                getWhetherRealName(true);
                break;
            case R.id.ll_collect:
                if (!WrapperApplication.isLoggedIn()) {
                    startActivity(LoginActivity.getIntent(_mActivity));
                    break;
                }
                startActivity(CollectActivity.getIntent(_mActivity));
                break;
            case R.id.ll_msg:
                // Request codes here don't matter to onActivityResult, which branches on the
                // result code the started screen returns.
                startActivityForResult(MessageActivity.getIntent(_mActivity), 4);
                break;

            case R.id.rl_not_logged_in:
                startActivity(LoginActivity.getIntent(_mActivity));
                break;
            case R.id.ll_personalIn_formation:
                if (!WrapperApplication.isLoggedIn()) {
                    startActivity(LoginActivity.getIntent(_mActivity));
                    break;
                }
                startActivityForResult(PersonalInformationActivity.getIntent(_mActivity), 1);
                break;
            case R.id.ll_setting:
                if (!WrapperApplication.isLoggedIn()) {
                    startActivity(LoginActivity.getIntent(_mActivity));
                    break;
                }
                startActivityForResult(SettingActivity.getIntent(_mActivity), 1);
                break;
            case R.id.ll_language:

                startActivity(SelectedLanguageActivity.getIntent(_mActivity, 1));
                break;
            case R.id.iv_me_qr:

                startActivity(QrMeActivity.getIntent(_mActivity));
                break;
            case R.id.ll_invitation:
                if (!WrapperApplication.isLoggedIn()) {
                    startActivity(LoginActivity.getIntent(_mActivity));
                    break;
                }
                startActivity(InvitationActivity.getIntent(_mActivity));
                break;

            case R.id.ll_works:
                if (!WrapperApplication.isLoggedIn()) {
                    startActivity(LoginActivity.getIntent(_mActivity));
                    break;
                }
                UserHomeActivity.startIntent(_mActivity, WrapperApplication.getUserInfo().user_id);
                // Zero animations remove the transition for this launch.
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.ll_wallet:
                if (!WrapperApplication.isLoggedIn()) {
                    startActivity(LoginActivity.getIntent(_mActivity));
                    break;
                }
                // 判断系统是否开启实名
                if (WrapperApplication.getConfigs().system_auth_must == 1) {
                    if (WrapperApplication.getUserInfo().auth_status == 1) {
                        startActivity(WalletActivity.getIntent(_mActivity));
                        // return and break are alike here, as nothing follows the switch.
                        return;
                    }
                    RealNameAuthenticationDialog dialog = RealNameAuthenticationDialog.newInstance(getString(R.string.s_wallet_ss));
                    dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
                    dialog.show(getFragmentManager(), "RewardDialog");
                 return;
                }
                startActivity(WalletActivity.getIntent(_mActivity));
                break;
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 redraws the header and refetches; 4 only updates the message-notice label; 21,
        // returned from the upload screen, rechecks real-name status with navigation.
        if (resultCode == 1) {
            setInitView();
            getData(false);
        } else if (resultCode == 4) {
            // tvMsg is checked because the result can arrive when the views are not bound.
            if (tvMsg != null) {
                tvMsg.setText(getString(PhoneUtils.isMessageOpen() ? R.string.s_been_open : R.string.s_did_not_open));
            }
        } else if (resultCode == 21) {
            isPerformCertification = true;
            getWhetherRealName(true);
        }
    }

    @Subscribe
    public void onMemberEvent(LoginSuccessEvent assetEvent) {
        // After login, the header switches to the logged-in layout and both requests run without a
        // dialog.
        setInitView();
        getData(false);
        getWhetherRealName(false);
    }

    @Subscribe
    public void onGeneralEvent(GeneralEvent general) {
        // Only general_status 1 triggers a refetch; other values are ignored.
        if (general.general_status == 1) {
            getData(false);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // The hint can come before the views are bound, so header redraw waits for ivHead; the
        // real-name request needs no views to be sent.
        if (isVisibleToUser && ivHead != null) {
            setInitView();
        }
        if (isVisibleToUser) {
            getWhetherRealName(false);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setInitView();
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // The first load shows a loading dialog for user info; the real-name check runs quietly.
        getData(true);
        getWhetherRealName(false);
    }

    private void setInitView() {
        // Login state is applied first so the correct header shows even when no member info is
        // cached.
        isLogin();
        memberVo = WrapperApplication.getMemberInfo();
        if (memberVo != null) {
            ImageLoader.showImageWithPlaceholder(_mActivity, ivHead, memberVo.header_image, TextData.getImageHead());
            tvUserName.setText(memberVo.nick_name);
            tvUserId.setText(String.format(getString(R.string.s_app_number), memberVo.app_number));
            tvLanguage.setText(PhoneUtils.getLanguage());
        }

        tvMsg.setText(getString(PhoneUtils.isMessageOpen() ? R.string.s_been_open : R.string.s_did_not_open));

        // Both avatar images get the same themed shape. ivHead2 always shows the default head
        // image.
        ThemeImageUtils.applyThemeShapeWithSize(ivHead, 4);

        ThemeImageUtils.applyThemeShapeWithSize(ivHead2, 4);
        // 头像背景
        ivHead2.setImageResource(TextData.getImageHead());


        // 系统配置
        ConfigsVo configsVo = WrapperApplication.getConfigs();
        // Without cached configs, the wallet and invitation rows keep their current visibility.
        if (configsVo != null) {
            // 是否开启个人钱包
            llWallet.setVisibility(configsVo.open_qianbao == 1 ? View.VISIBLE : View.GONE);
            // 是否开启转发邀请
            llInvitation.setVisibility(configsVo.open_invite == 1 ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    /**
     * Exactly one of the two headers is visible at a time.
     */
    public void isLogin() {
        if (WrapperApplication.isLoggedIn()) {
            rlLoggin.setVisibility(View.VISIBLE);
            rlNotLoggedIn.setVisibility(View.GONE);
        } else {
            rlLoggin.setVisibility(View.GONE);
            rlNotLoggedIn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // The ".html" URL must be checked first: it also contains the shorter real-name URL. In
        // the other order, user-info replies would be cast to UserInfoVo and handled as real-name
        // data.
        if (url.contains("api/user/get_user_info.html")) {
            userInfoVo = (UserInfoVo) dataVo;
            WrapperApplication.saveUserInfo(userInfoVo);
            setData();
        } else if (url.contains("api/user/get_user_info")) {
            // 获取实名信息
            userInfoIdVo = (UserInfoIdVo) dataVo;
            // Status 0 hides the certification row. Status 1 shows it as verified in the theme
            // colour. Any other status marks it unverified but leaves the row's visibility as it
            // was.
            switch (userInfoIdVo.auth_status) {
                case 0:
                    // 未开启实名
                    llCertification.setVisibility(View.GONE);
                    break;
                case 1:
                    // 已认证
                    llCertification.setVisibility(View.VISIBLE);
                    tvUnauthorized.setTextColor(Color.parseColor(ThemeColors.getThemeColor()));
                    viewUnauthorized.setVisibility(View.GONE);
                    tvUnauthorized.setText("已认证");
                    break;
                default:
                    // 未认证
                    tvUnauthorized.setTextColor(ResourceUtils.getColor(R.color.textMain));
                    viewUnauthorized.setVisibility(View.VISIBLE);
                    tvUnauthorized.setText("未认证");
                    break;
            }

            if (isPerformCertification) {
                // With the flag set, 2 and 3 open the upload screen, 4 shows a pending toast and 1
                // shows the verified data. Any other status does nothing.
                switch (userInfoIdVo.auth_status) {
                    case 2:
                    case 3:
                        // 点击后进入上传页面
                        startActivityForResult(RealActivity.getIntent(_mActivity, userInfoIdVo.auth_status), 21);
                        break;
                    case 4:
                        showToast("实名审核中,请耐心等待");
                        break;
                    case 1:
                        startActivity(RealShowDataActivity.getIntent(_mActivity));
                        break;

                }
            }
            // Cleared after every real-name reply, so a later quiet refresh does not open screens
            // again.
            isPerformCertification = false;
        }
    }
}
