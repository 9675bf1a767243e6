/*
 * Binds each daily task row of the task center list. The task type picks the icon and the title
 * wording, and the title shows the done count and the daily count. The reward goes to its own text
 * view. A row counts as complete only when its done count equals its daily count; that switches
 * the icon's selected state and swaps which of two status views is hidden.
 */
package com.zallenex.zallenex.videoplayer.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.videoplayer.vo.DailyTaskVo;

import app.image.ResourceUtils;

/**
 * 任务中心
 */
public class VpTaskCanterAdapter extends BaseQuickAdapter<DailyTaskVo, BaseRecyclerHolder> {


    public VpTaskCanterAdapter() {
        super(R.layout.vp_task_canter);
    }

    @Override
    public void convert(BaseRecyclerHolder helper, DailyTaskVo item) {
        ImageView imageView = helper.getView(R.id.vp_iv_task_canter);
        // Types 0 to 6 are handled. Because holders are reused, any other type leaves the icon and
        // title as the layout or the row's previous binding left them. Types 0 and 4 share an
        // icon, as do 1 and 5, and 3 and 6.
        switch (item.type) {
            case 0:
                imageView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.vp_selector_forwarding));
                // %1$s is the done count and %2$s the daily count, so finished_num 2 and
                // day_reward_num 5 end the title with （2/5）.
                helper.setText(R.id.vp_tv_tc_title,String.format("转发视频（%1$s/%2$s）",item.finished_num,item.day_reward_num));
                break;
            case 1:
                imageView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.vp_selector_tab_give_like));
                helper.setText(R.id.vp_tv_tc_title,String.format("点赞视频（%1$s/%2$s）",item.finished_num,item.day_reward_num));
                break;
            case 2:
                imageView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.vp_selector_tab_found));
                helper.setText(R.id.vp_tv_tc_title,String.format("发布视频（%1$s/%2$s）",item.finished_num,item.day_reward_num));
                break;
            case 3:
                imageView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.vp_selector_comments));
                helper.setText(R.id.vp_tv_tc_title,String.format("评论视频（%1$s/%2$s）",item.finished_num,item.day_reward_num));
                break;
            case 4:
                imageView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.vp_selector_forwarding));
                helper.setText(R.id.vp_tv_tc_title,String.format("转发直播（%1$s/%2$s）",item.finished_num,item.day_reward_num));
                break;
            case 5:
                imageView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.vp_selector_tab_give_like));
                helper.setText(R.id.vp_tv_tc_title,String.format("点赞直播（%1$s/%2$s）",item.finished_num,item.day_reward_num));
                break;
            case 6:
                imageView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.vp_selector_comments));
                helper.setText(R.id.vp_tv_tc_title,String.format("评论直播（%1$s/%2$s）",item.finished_num,item.day_reward_num));
                break;
        }
        helper.setText(R.id.vp_tv_name,item.reward_qty);

        // The test is equality, not at-least, so a done count above the daily count takes the else
        // branch. Both branches set every flag so a reused holder never keeps the other row's
        // state.
        if (item.finished_num == item.day_reward_num) {
            imageView.setSelected(true);
            helper.setGone(R.id.vp_tv_tp_complete,true);
            helper.setGone(R.id.vp_tv_has_been_completedv,false);
        } else {
            imageView.setSelected(false);
            helper.setGone(R.id.vp_tv_tp_complete,false);
            helper.setGone(R.id.vp_tv_has_been_completedv,true);
        }
    }
}
