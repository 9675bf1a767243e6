/*
 * Plain holder for one daily task: its type, whether its reward is on, the reward amount as text,
 * and the rewarded and finished counts. All of these are set once through the constructor.
 */
package com.zallenex.zallenex.videoplayer.vo;

/**
 * <p>
 * 日常任务
 */

public class DailyTaskVo {

    public int type;
    public int reward_open;
    public String reward_qty;
    //		有奖次数
    public int day_reward_num;
    //     	已完成次数
    public int finished_num;

    public DailyTaskVo(int type, int reward_open, String reward_qty, int day_reward_num, int finished_num) {
        this.type = type;
        this.reward_open = reward_open;
        this.reward_qty = reward_qty;
        this.day_reward_num = day_reward_num;
        this.finished_num = finished_num;
    }
}
