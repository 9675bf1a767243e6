package app.status;

import android.view.View;

/**
 * @Description:    状态总监听
 *                  若需要监听单个状态的变化，仅需要需要继承 `StatusListenerAdapter` 即可
 */
public interface StatusListener {

    /**
     * 当状态显示时的回调
     *
     * @param status     状态
     * @param statusView 状态对应的View
     */
    void onShown(String status, View statusView);

    /**
     * 当状态移除时的回调
     *
     * @param status     状态
     * @param statusView 状态对应的View
     */
    void onRemoved(String status, View statusView);

    /**
     * 当状态隐藏时的回调
     *
     * @param status     状态
     * @param statusView 状态对应的View
     */
    void onHidden(String status, View statusView);

    /**
     * 当状态创建时的回调
     *
     * @param status     状态
     * @param statusView 状态对应的View
     */
    void onCreated(String status, View statusView);
}
