/*
 * Chooses the AdAction subclass from the item's action type: App gives AppAction, H5 gives
 * PageAdAction, and any other or null type gives null, which callers must handle.
 */
package sdk.ad.action;

import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

import sdk.ad.action.download.AppAction;
import app.ad.page.PageAdAction;

public class AdActionFactory {
    public static AdAction create(ZjDspAdItemData item) {
        if ("App".equals(item.adAction.type)) {
            return new AppAction(item);
        } else if ("H5".equals(item.adAction.type)) {
            return new PageAdAction(item);
        }
        return null;
    }
}
