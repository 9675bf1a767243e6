/*
 * Binds each tier of the stepped video reward strip: the tier text, then one of two views chosen
 * by is_finished. The last row, found by comparing its adapter position with the data size, sets
 * the trailing line view the opposite way from other rows. It uses the same layout and steps as
 * the live-reward tier adapter.
 */
package com.zallenex.zallenex.videoplayer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.videoplayer.vo.RewardVo;

/**
 * 任务中心-阶梯奖励
 */
public class VpTaskCanterProgressAdapterLevel2 extends BaseQuickAdapter<RewardVo.SeeRewardListBean, BaseRecyclerHolder> {

    public VpTaskCanterProgressAdapterLevel2() {
        super(R.layout.vp_task_canter_progress_level2);
    }

    @Override
    public void convert(BaseRecyclerHolder helper, RewardVo.SeeRewardListBean item) {
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.vp_tcp_view, true);
        } else {
            helper.setGone(R.id.vp_tcp_view,false);
        }
        helper.setText(R.id.tv_tcp_name,item.show_txt);
        // Only 0 means unfinished; any other value shows the finished state, and each branch sets
        // both views so reused holders are reset.
        if (item.is_finished == 0) {//没有完成
            helper.setGone(R.id.vp_tcp_iv_head,false);
            helper.setGone(R.id.vp_tv_tcp_name,true);
        }else {
            helper.setGone(R.id.vp_tcp_iv_head,true);
            helper.setGone(R.id.vp_tv_tcp_name,false);
        }
    }
}
