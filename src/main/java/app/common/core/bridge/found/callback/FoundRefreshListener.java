/*
 * Declares one no-argument callback; implementers decide how the reload runs.
 */
package app.common.core.bridge.found.callback;

/**
 * Lets a Found tab ask its host (FoundFragment) to reload the whole Found page.
 */
public interface FoundRefreshListener {

    void onRefresh();
}
