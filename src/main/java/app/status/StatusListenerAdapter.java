/*
 * Implements every StatusListener callback as an empty method, so subclasses override only the
 * events they need; it declares no abstract method of its own.
 */
package app.status;

import android.view.View;

/**
 * @Description:    状态监听适配器
 *                  仅重写所关心的回调即可，无需将所有的抽象方法都覆写一遍
 */
public abstract class StatusListenerAdapter implements StatusListener {

    @Override
    public void onShown(String status, View statusView) {

    }

    @Override
    public void onRemoved(String status, View statusView) {

    }

    @Override
    public void onHidden(String status, View statusView) {

    }

    @Override
    public void onCreated(String status, View statusView) {

    }
}
