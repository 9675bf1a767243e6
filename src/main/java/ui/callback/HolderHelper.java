/*
 * Hook that receives a newly built DialogViewHelper so the caller can fill its views.
 */
package ui.callback;

import lib.wrapper.core.ui.helper.DialogViewHelper;

public interface HolderHelper {
    void help(DialogViewHelper holder);
}
