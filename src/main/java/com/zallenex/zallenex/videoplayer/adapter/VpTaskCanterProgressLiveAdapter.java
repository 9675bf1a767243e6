/*
 * Binds each step of the watch-live reward progress list: a fixed task label, the step's time
 * text, and the reward amount with a currency suffix. Four status views are then toggled by
 * whether the step is finished. The last row, found by comparing its adapter position with the
 * data size, sets the connecting line view the opposite way from every other row.
 */
package com.zallenex.zallenex.videoplayer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.videoplayer.vo.RewardVo;

/**
 * 任务中心观看直播奖励进度
 */
public class VpTaskCanterProgressLiveAdapter extends BaseQuickAdapter<RewardVo.LiveSeeRewardListDTO, BaseRecyclerHolder> {


    public VpTaskCanterProgressLiveAdapter() {
        super(R.layout.vp_task_canter_progress);
    }

    @Override
    public void convert(BaseRecyclerHolder helper, RewardVo.LiveSeeRewardListDTO item) {

        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.view_lins,true);
        }else {
            helper.setGone(R.id.view_lins,false);
        }
        helper.setText(R.id.tv_task_center,"观看直播");
        helper.setText(R.id.tv_vpc_time, item.show_txt);
        // reward_qty "2" is shown as "2零钱".
        helper.setText(R.id.tv_vpc_amount,String.format("%1$s零钱",item.reward_qty));

        // Only 0 means unfinished; any other value shows the finished state. The two branches set
        // opposite values for each of the four views, so a reused holder is always reset.
        if (item.is_finished == 0){
            helper.setGone(R.id.vp_tcp_iv_head_v1, false);
            helper.setGone(R.id.vp_tv_tcp_name_v1,true);
            helper.setGone(R.id.vp_tv_tp_complete_v1,false);
            helper.setGone(R.id.vp_tv_has_been_completed_v1,true);
        } else {
            helper.setGone(R.id.vp_tcp_iv_head_v1, true);
            helper.setGone(R.id.vp_tv_tcp_name_v1,false);
            helper.setGone(R.id.vp_tv_tp_complete_v1,true);
            helper.setGone(R.id.vp_tv_has_been_completed_v1,false);
        }
    }

}
