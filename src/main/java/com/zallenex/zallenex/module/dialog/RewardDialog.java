/*
 * Shows a reward popup from a VpRewardVo passed through the fragment arguments. newInstance stores
 * the value in a Bundle, and initView reads it back and fills the icon, type and amount views.
 * initView also schedules a dismiss two seconds later on a handler the dialog owns. onDestroyView
 * clears that handler so the pending dismiss cannot run after the view is gone. onActivityCreated
 * sizes the window to 400 dp wide and centres it.
 */
package com.zallenex.zallenex.module.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.VpRewardVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;

import app.cache.ImageLoader;

import ui.screen.adapt.common.utils.ScreenUtils;

public class RewardDialog extends WrapperDialogFragment<CommonPresenter> {

    @BindView(R.id.ll_reward)
    public LinearLayout llReward;
    @BindView(R.id.iv_reward)
    public ImageView ivReward;
    @BindView(R.id.tv_reward_type)
    public TextView tvRewardType;
    @BindView(R.id.tv_reward_amount)
    public TextView tvRewardAmount;

    private VpRewardVo vpRewardVo;
    /**
     * Created with the dialog, so it posts to the looper of the thread that constructs it; it is
     * used only for the delayed dismiss.
     */
    private Handler handler = new Handler();

    public static RewardDialog newInstance(VpRewardVo vpRewardVo) {
        RewardDialog f = new RewardDialog();

        Bundle args = new Bundle();
        // This key must match the one read back in initView.
        args.putSerializable("vpRewardVo", vpRewardVo);
        f.setArguments(args);

        return f;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_reward;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        vpRewardVo = (VpRewardVo) getArguments().getSerializable("vpRewardVo");
        // An alpha of 100 out of 255 leaves the background about 39% opaque.
        llReward.getBackground().setAlpha(100);
        // With a null value the views keep their layout defaults, but the auto-dismiss below is
        // still scheduled.
        if (vpRewardVo != null) {
            ImageLoader.showImage(getContext(), ivReward, vpRewardVo.icon);
            tvRewardType.setText(vpRewardVo.brief);
            tvRewardAmount.setText(vpRewardVo.small);
        }
        // Close the dialog automatically after two seconds
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // dismissAllowingStateLoss avoids an exception if the timer fires after the host
                // has already saved its state.
                dismissAllowingStateLoss();
            }
        }, 2000);
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending runnable on this handler, including the scheduled
        // dismiss.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        window.setLayout(ScreenUtils.dp(400), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }
}
