package com.zj.eltaro;

/**
 * 游戏内容监听者
 */
public interface ZjH5ContentListener {

    /**
     *  完成任务
     * @param user 用户
     * @param index 任务index
     */
    void onFinishTasks(ZjUser user, int index);

    /**
     * 支出积分
     * @param user 用户
     * @param index 任务index
     */
    void onIntegralExpend(ZjUser user, int index);

    /**
     * 积分不足
     * @param user 用户
     * @param index 任务index
     */
    void onIntegralNotEnough(ZjUser user, int index);

    /**
     * 游戏退出
     * @param user 用户
     */
    void onGameExit(ZjUser user);

    /**
     * 广告加载成功
     */
    void onZjAdLoaded(String adId);

    /**
     * 广告领取奖励成功
     * @param user 用户
     * @param index 任务index
     */
    void onZjAdReward(ZjUser user, int index);

    /**
     * 广告交易id
     */
    void onZjAdTradeId(String tradeId);

    /**
     * 广告奖励
     */
    void onZjAdReward(String tradeId);

    /**
     * 广告点击
     */
    void onZjAdClick();

    /**
     * 用户行为
     */
    void onZjUserBehavior(String page);
}
