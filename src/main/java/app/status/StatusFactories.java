/*
 * Concrete StatusPage subclasses, one for each status. Each constructor passes its StatusNames
 * constant to the base class. Each createView inflates its own layout without attaching it, and
 * StatusPage.show then adds it to the container at match-parent size.
 */
package app.status;

import android.view.View;
import android.view.ViewGroup;

import com.easyder.wrapper.R;

/**
 * @Description:    状态视图工厂
 */
public class StatusFactories {

    /**
     * 正在加载
     */
    public static class LoadingStatus extends StatusPage {

        /**
         * The name passed to super is what getStatus returns and what listeners receive.
         */
        public LoadingStatus() {
            super(StatusNames.LOADING);
        }

        @Override
        public View createView(ViewGroup containerView) {
            // containerView supplies only the Context; with a null root, the layout's own root
            // layout params are dropped and show supplies match-parent params instead.
            return View.inflate(containerView.getContext(), R.layout.layout_status_loading, null);
        }
    }

    /**
     * 没有网络
     */
    public static class NoNetworkStatus extends StatusPage {

        public NoNetworkStatus() {
            super(StatusNames.NO_NETWORK);
        }

        @Override
        public View createView(ViewGroup containerView) {
            return View.inflate(containerView.getContext(), R.layout.layout_status_no_network, null);
        }
    }

    /**
     * 暂无数据
     */
    public static class EmptyStatus extends StatusPage {

        public EmptyStatus() {
            super(StatusNames.EMPTY);
        }

        @Override
        public View createView(ViewGroup containerView) {
            return View.inflate(containerView.getContext(), R.layout.layout_status_empty, null);
        }
    }

    /**
     * 未登陆
     */
    public static class NotLoginStatus extends StatusPage {

        public NotLoginStatus() {
            super(StatusNames.NOT_LOGIN);
        }

        @Override
        public View createView(ViewGroup containerView) {
            return View.inflate(containerView.getContext(), R.layout.layout_status_not_login, null);
        }
    }

    /**
     * 加载失败
     */
    public static class LoadErrorStatus extends StatusPage {

        public LoadErrorStatus() {
            super(StatusNames.LOAD_ERROR);
        }

        @Override
        public View createView(ViewGroup containerView) {
            return View.inflate(containerView.getContext(), R.layout.layout_status_load_error, null);
        }
    }
}
