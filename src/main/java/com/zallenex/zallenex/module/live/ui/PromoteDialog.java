/*
 * Shows a bottom sheet for choosing a promotion link. initView embeds a
 * PromotionConnectionFragment, and a picked connection arrives as a SelectedConnection event. The
 * dialog then passes the connection id with the current link type to the PromoteListener, while
 * the custom-link button closes the dialog and reports only the link type. extend_icon is shared
 * state: showLinkTypeDialog changes it, and both listener calls read it.
 */
package com.zallenex.zallenex.module.live.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.ui.PromotionConnectionFragment;
import com.zallenex.zallenex.videoplayer.event.SelectedConnection;

import lib.wrapper.core.ui.helper.DialogViewHelper;

import org.greenrobot.eventbus.Subscribe;

import app.video.RealNameAuth;

import ui.screen.adapt.common.utils.ScreenUtils;

import ui.view.BaseDialog;

public class PromoteDialog extends WrapperDialogFragment<RealNameAuth> {
    @BindView(R.id.tv_link_name)
    public TextView tvLinkName;
    private PromoteListener selPromoteInterface;
    /**
     * The listener lives only in a field, not in the arguments Bundle, so an instance made any
     * other way has none; every use checks for null.
     */
    public static PromoteDialog newInstance(PromoteListener selPromoteInterface) {
        PromoteDialog promoteDialog = new PromoteDialog();
        Bundle bundle = new Bundle();
        promoteDialog.selPromoteInterface = selPromoteInterface;
        promoteDialog.setArguments(bundle);
        return promoteDialog;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_promote;
    }

    @Override
    public void initView(Bundle bundle) {
        // Adds the connection list into the fl_promote_fragment container; commitAllowingStateLoss
        // lets the commit go through even after state has been saved.
        PromotionConnectionFragment statusFra = PromotionConnectionFragment.newInstance(1);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.fl_promote_fragment, statusFra);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void loadData(Bundle bundle) {

    }

    @Override
    public void showContentView(String type, BaseVo dataVo) {

    }

    private String external_id;
    /**
     * Link type sent to the listener: 1 for common (the default), 2 for goods and 3 for stores, as
     * set by showLinkTypeDialog.
     */
    private int extend_icon = 1;

    @Subscribe
    public void onMemberEvent(SelectedConnection event) {
        // This only reports the choice, and the dialog stays open.
        external_id = event.fid;
        if (selPromoteInterface != null) {
            selPromoteInterface.selLink(external_id, extend_icon);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // Sized once the dialog window exists: full width, a scaled height of 1000, anchored to
        // the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.scaleSize(1000));
        window.setGravity(Gravity.BOTTOM);
    }

    @OnClick({R.id.tv_cancel, R.id.ll_sel_link, R.id.tv_custom_link})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.ll_sel_link:
                showLinkTypeDialog();
                break;
            case R.id.tv_custom_link:
                // Closes first, then reports the current link type with no connection id.
                dismiss();
                if (selPromoteInterface != null) {
                    selPromoteInterface.custom(extend_icon);
                }
                break;
        }
    }

    /**
     * 选择链接类型
     */
    private void showLinkTypeDialog() {
        new BaseDialog(getContext()) {
            @Override
            public void help(DialogViewHelper helper) {
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each option updates the label and extend_icon together, so what is shown
                        // matches what will be sent; cancel changes neither.
                        if (v.getId() == R.id.vp_tv_common_link) {
                            tvLinkName.setText(getString(R.string.s_common_link));
                            extend_icon =1;
                            dismiss();
                        }else if (v.getId() == R.id.vp_tv_goods_link) {
                            tvLinkName.setText(getString(R.string.s_goods_link));
                            extend_icon =2;
                            dismiss();
                        }else if (v.getId() == R.id.vp_tv_stores_link) {
                            tvLinkName.setText(getString(R.string.s_stores_link));
                            extend_icon =3;
                            dismiss();
                        }else if (v.getId() == R.id.vp_tv_cancel) {
                            dismiss();
                        }
                    }
                }, R.id.vp_tv_common_link, R.id.vp_tv_goods_link,R.id.vp_tv_stores_link, R.id.vp_tv_cancel);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true); // 外部点击取消
                // Calls the four-argument overload, not this method itself.
                setDialogParams(dialog, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }

            @Override
            public int getLayoutRes() {

                return R.layout.vp_dialog_link_type;
            }
        }.show();
    }

    public interface PromoteListener {
        void custom(int extend_icon);

        void selLink(String external_id, int extend_icon);
    }
}
