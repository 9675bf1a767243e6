/*
 * Reward switches and progress, read as flat fields grouped by prefix: release, share, reply and
 * agree for videos, and live_share, live_reply and live_agree for live rooms. Each group pairs an
 * _open switch with a _qty amount kept as a string, a daily limit (_day_reward_num) and a done
 * count (_finished_num). Watch-time rewards come instead as two lists of steps, see_reward_list
 * and live_see_reward_list, each gated by its own _open switch.
 */
package com.zallenex.zallenex.videoplayer.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

/**
 * <p>
 * 点赞、关注、多长时间奖励等
 */

public class RewardVo extends BaseVo {

    public int release_reward_open;
    public String release_reward_qty;
    public int share_day_reward_num;
    public int share_finished_num;
    public int release_finished_num;
    public int reply_reward_open;
    //     每条评论奖励
    public String reply_reward_qty;
    public int share_reward_open;
    public String share_reward_qty;
    //     每条点赞奖励
    public int agree_reward_open;
    public String agree_reward_qty;
    public int reply_day_reward_num;
    public int release_day_reward_num;
    public int reply_finished_num;
    public int agree_day_reward_num;
    public int agree_finished_num;
    /**
     * 直播间看5分钟
     */
    public int live_see_reward_open;// 开关
    public List<LiveSeeRewardListDTO> live_see_reward_list;
    public int live_share_reward_open;//直播分享奖励
    public String live_share_reward_qty;
    public int live_share_day_reward_num;
    public int live_share_finished_num;
    public int live_reply_reward_open;//直播评论
    public String live_reply_reward_qty;
    public int live_reply_day_reward_num;
    public int live_reply_finished_num;
    public int live_agree_reward_open;//直播点赞
    public String live_agree_reward_qty;
    public int live_agree_day_reward_num;
    public int live_agree_finished_num;
    /**
     * 看视频赏5s
     */
    public int see_reward_open;
    public List<SeeRewardListBean> see_reward_list;

    public static class SeeRewardListBean {

        /**
         * total_time : 5
         * time : 5
         * reward_qty : 0.02
         * is_finished : 0
         * show_txt : 5/5秒
         * show_total_time : 5
         */

        public long total_time;
        public int time;
        public String reward_qty;
        public int is_finished;
        public String show_txt;
        public long show_total_time;
    }

    /**
     * Live-room watch step: the same fields as SeeRewardListBean except show_total_time, with
     * total_time a long and time an int.
     */
    public static class LiveSeeRewardListDTO {
        public long total_time;
        public int time;
        public String reward_qty;
        public int is_finished;
        public String show_txt;
    }


}
