/*
 * Contract for a pull-to-refresh header: onPull reports drag distance and progress, the show and
 * reset methods switch its display between stages, and State names the stages of the header's
 * motion.
 */
package me.winds.widget.cluster.refresh;

public interface IPullRefreshView {

    /** 拖拽过程中回调：pullDistance 为下拉距离，pullProgress 为下拉进度 */
    void onPull(float pullDistance, float pullProgress);

    void showPulling();

    void reset();

    void showRefreshing();

    void showReadyToRelease();

    void showRefreshFinished();

    /**
     * 下拉刷新的状态
     */
    enum State {
        /** 头部刷新已消失 */
        GONE,
        /** 下拉刷新状态 */
        MOVE_PULL,
        /** 下拉过松手，可以进入刷新状态；但是，还没进入 */
        MOVE_WAIT_REFRESH,
        /** 释放以刷新，并进入刷新状态 */
        MOVE_REFRESH,
        /** 从刷新/取消刷新 滑到 头部刷新消失的状态 */
        MOVE_SRPINGBACK,
    }
}
