/*
 * Shows a bottom-anchored chooser between posting a video and going live, with each option shown
 * or hidden by the cached app configs. Tapping video posts a request for the video post config,
 * syncs the local open_submit_video flag with the reply, then opens the video editor or shows a
 * toast. Tapping live posts a request for the user info, saves it, then routes by auth_status and
 * live_agreement to the agreement screen, a camera permission request, the live screen or
 * real-name verification. When the configs enable exactly one option, initView clicks it itself,
 * sets isOne and hides the chooser row. Replies from both requests arrive in showContentView, told
 * apart by URL substring.
 */
package com.zallenex.zallenex.module.home.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.live.LiveActivity;
import com.zallenex.zallenex.module.live.ui.AnchorAgreementActivity;
import com.zallenex.zallenex.module.me.ui.RealActivity;
import com.zallenex.zallenex.module.me.ui.RealShowDataActivity;
import com.zallenex.zallenex.videoplayer.activity.ReleasedVideoActivity;
import com.zallenex.zallenex.videoplayer.vo.VideoConfigVo;

import app.support.core.base.permission.PermissionUtils;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import ui.screen.adapt.common.utils.ScreenUtils;
import ui.view.BaseDialog;
import lib.wrapper.core.ui.helper.DialogViewHelper;

public class SelLiveOrVideoDialog extends WrapperDialogFragment<CommonPresenter> {
    @BindView(R.id.ll_sel_live_or_video)
    public LinearLayout llSelLiveOrVideo;
    @BindView(R.id.tv_release_video)
    public TextView tvReleaseVideo;
    @BindView(R.id.tv_release_live)
    public TextView tv_release_live;
    /**
     * Set only when exactly one option is enabled; then requests pass false to setNeedDialog, the
     * window is undimmed and cancelling the verification prompt also closes this dialog.
     */
    private boolean isOne;
    /**
     * Last post config received; handed on to ReleasedVideoActivity.
     */
    private VideoConfigVo videoConfigVo;
    /**
     * Read once when the fragment is built; showContentView changes and saves it when the server's
     * video flag differs.
     */
    private ConfigsVo configsVo = WrapperApplication.getConfigs();

    /**
     * Posts the user id; the reply comes back through showContentView's user-info branch.
     * onViewClicked passes !isOne, so the single-option path posts with false.
     */
    private void getUserInfo(boolean NeedDialog) {
        presenter.setNeedDialog(NeedDialog);
        presenter.postData("api/user/get_user_info.html", new RequestParamsBuilder().getParams(),
                new RequestParams()
                        .putUserId()
                        .buildParams(), UserInfoVo.class);
    }

    /**
     * Same pattern with no body params; the reply is handled in showContentView's video branch.
     */
    private void getVideoData(boolean NeedDialog) {
        presenter.setNeedDialog(NeedDialog);
        presenter.postData("api/video/get_post_config.html", new RequestParamsBuilder().getParams(), null, VideoConfigVo.class);
    }

    /**
     * Factory with an empty arguments bundle.
     */
    public static SelLiveOrVideoDialog newInstance() {
        SelLiveOrVideoDialog dialog = new SelLiveOrVideoDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        return dialog;
    }
    /**
     * Shows a separate BaseDialog that reuses the password-error layout with relabelled texts.
     * Cancel and go-verify are the only two handled ids.
     */
    private void showRealAuthentication() {
        //提示需先完成实名认证才能直播
        new BaseDialog(getContext()) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_pwd_error;
            }

            @Override
            public void help(DialogViewHelper helper) {
                helper.setText(R.id.tv_payment_password_error, "完成实名认证后才可进行直播");
                helper.setText(R.id.tv_forget_passwords, "取消");
                helper.setText(R.id.tv_retry, "去认证");
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int id = view.getId();
                        if (id == R.id.tv_forget_passwords) {
                            // With isOne the chooser row is hidden, so this fragment's dialog is
                            // closed together with the prompt.
                            if (isOne) {
                                SelLiveOrVideoDialog.this.getDialog().dismiss();
                            }
                            dismiss();

                        } else if (id == R.id.tv_retry) {
                            // Reads the status stored by saveUserInfo in showContentView, which
                            // runs before this prompt is shown.
                            int auth_status = WrapperApplication.getUserInfo().auth_status;
                            // 0, 2 and 3 open RealActivity with the status, and 2 and 3 also turn
                            // off the transition animation; any unlisted value opens nothing.
                            switch (auth_status) {
                                case 0:
                                    SelLiveOrVideoDialog.this.startActivity(RealActivity.getIntent(SelLiveOrVideoDialog.this.getContext(), auth_status));
                                    break;
                                case 1://已认证
                                    SelLiveOrVideoDialog.this.startActivity(RealShowDataActivity.getIntent(SelLiveOrVideoDialog.this.getContext()));
                                    break;
                                case 2:
                                case 3:
                                    SelLiveOrVideoDialog.this.startActivity(RealActivity.getIntent(SelLiveOrVideoDialog.this.getContext(), auth_status));
                                    SelLiveOrVideoDialog.this.getActivity().overridePendingTransition(0, 0);
                                    break;
                                case 4://审核中
                                    SelLiveOrVideoDialog.this.showToast(SelLiveOrVideoDialog.this.getContext(), "实名审核中,请耐心等待");
                                    break;
                                default:
                                    break;
                            }
                            // Both dialogs close after every branch, including unlisted statuses.
                            SelLiveOrVideoDialog.this.getDialog().dismiss();
                            dismiss();
                        }
                    }
                }, R.id.tv_forget_passwords, R.id.tv_retry);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                // Fixed size scaled through ScreenUtils, centred on screen.
                setDialogParams(dialog, ScreenUtils.scaleWidth(620), ScreenUtils.scaleHeight(290), Gravity.CENTER);
            }
        }.show();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A flag of 0 hides its button and any other value shows it. The auto-click needs exact
        // 1/0 pairs: open_submit_video 1 with open_live 0 sets isOne and clicks video, which calls
        // getVideoData(false). If both are 0, isOne stays false and the row shows with both
        // buttons hidden.
        tvReleaseVideo.setVisibility(configsVo.open_submit_video == 0 ? View.GONE : View.VISIBLE);
        tv_release_live.setVisibility(configsVo.open_live == 0 ? View.GONE : View.VISIBLE);
        if (configsVo.open_submit_video == 1 && configsVo.open_live == 0) {
            //只能发布视频
            isOne = true;
            // performClick goes through the binding's listener to onViewClicked, so the views must
            // already be bound here; isOne is set first so the click passes false.
            tvReleaseVideo.performClick();
        } else if (configsVo.open_submit_video == 0 && configsVo.open_live == 1) {
            //只能直播
            isOne = true;
            tv_release_live.performClick();
        }
        // The row is visible only when the user has to choose.
        llSelLiveOrVideo.setVisibility(isOne ? View.GONE : View.VISIBLE);

    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // With isOne the dim is removed, so the screen behind stays visible while the single
        // option loads.
        if (isOne) {
            window.setDimAmount(0);
        }
        // Full width, height wrapping the content, pinned to the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * The binding class routes all three views here.
     */
    @OnClick({R.id.tv_release_video, R.id.tv_release_live, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_release_video:
                getVideoData(!isOne);
                break;
            case R.id.tv_release_live:
                getUserInfo(!isOne);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Matched by substring against the endpoints posted in getVideoData and getUserInfo.
        if (url.contains("api/video/get_post_config.html")) {
            videoConfigVo = ((VideoConfigVo) dataVo);
            // Keeps the cache equal to the server. For example, cached 1 and server 0 saves 0,
            // shows the toast, opens no editor, and the next initView hides the video button.
            if (configsVo.open_submit_video != videoConfigVo.open_submit_video) {
                //当发布视频权限发生改变时，更新本地
                configsVo.open_submit_video = videoConfigVo.open_submit_video;
                WrapperApplication.saveConfigs(configsVo);
            }
            if (videoConfigVo.open_submit_video == 0) {
                showToast(getContext(), "当前版本不能发布视频了");
            } else {
                startActivity(ReleasedVideoActivity.getIntent(getContext(), videoConfigVo));
            }
            // Closes in both outcomes.
            dismiss();
        } else if (url.contains("api/user/get_user_info.html")) {
            UserInfoVo userInfoVo = (UserInfoVo) dataVo;
            //个人信息（用于是否开通直播）
            WrapperApplication.saveUserInfo(userInfoVo);
            // Verified users with live_agreement 0 go to the agreement screen first; otherwise the
            // camera permission decides.
            if (userInfoVo.auth_status == 1) {
                if (userInfoVo.live_agreement == 0) {
                    startActivity(AnchorAgreementActivity.getIntent(getContext()));
                } else {
                    // Checks CAMERA for the fixed package name. If it is not granted, it requests
                    // the permission with code 0x20 and opens no live screen in this call.
                    boolean cameraisPermission = getActivity().getPackageManager().checkPermission("android.permission.CAMERA", "com.zallenex.zallenex") == PackageManager.PERMISSION_GRANTED;
                    if (cameraisPermission) {
                        startActivity(LiveActivity.getIntent(getContext()));
                    } else {
                        String[] permissions = new String[]{Manifest.permission.CAMERA};
                        new PermissionUtils();
                        PermissionUtils.requestPermissions(getActivity(), permissions, 0x20);
                    }
                }
                // Closes whichever way the verified branch went.
                dismiss();
            } else {
                // Reads the status back from WrapperApplication after saveUserInfo above rather
                // than from userInfoVo.
                int auth_status = WrapperApplication.getUserInfo().auth_status;
                switch (auth_status) {
                    case 0:
                        startActivity(RealActivity.getIntent(getContext(), auth_status));
                        dismiss();
                        break;
                    case 4://审核中
                        showToast(getActivity(), "实名审核中,请耐心等待");
                        dismiss();
                        break;

                    // Other statuses, such as 2 or 3, show the prompt without closing this dialog.
                    // Go-verify closes it; cancel closes it only when isOne.
                    default:
                        showRealAuthentication();
                        break;
                }
            }

        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_sel_live_or_video;
    }
}
