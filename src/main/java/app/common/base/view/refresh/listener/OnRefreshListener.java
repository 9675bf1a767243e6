package app.common.base.view.refresh.listener;

import app.common.core.bridge.found.callback.FoundRefreshListener;

/**
 * The refresh callback FoundFragment implements; it is the FoundRefreshListener its tabs call.
 */
public interface OnRefreshListener extends FoundRefreshListener {
}
