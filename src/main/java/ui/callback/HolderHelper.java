package ui.callback;

import app.base.core.mvp.helper.DialogViewHelper;

/**
 * Lets a caller bind views once a dialog holder is created.
 */
public interface HolderHelper {
    void help(DialogViewHelper holder);
}
