/*
 * Base class for ad renderers. The constructor asks AdActionFactory for an action matching the
 * item and registers itself as that action's listener; subclasses build their view in createView.
 * handleClick reports the click first, then runs the action against the current activity, or
 * reports an error event when no action was created.
 */
package app.ad.render;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.event.report.EventReporter;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import sdk.ad.action.AdAction;
import sdk.ad.action.AdActionFactory;

import java.lang.ref.WeakReference;

public abstract class AdRender implements View.OnClickListener, AdAction.ActionListener {
    /**
     * Held weakly so the renderer does not keep the activity alive. Once the activity is
     * collected, getActivity2 returns null and perform receives null.
     */
    public WeakReference<Activity> activityRef;
    public ZjDspAdItemData adItemData;
    public View view;
    public abstract  void createView(Context context);

    //adAction
    public AdAction adAction;

    public AdRender(ZjDspAdItemData adItemData, WeakReference<Activity> activity) {
        this.adItemData = adItemData;
        this.activityRef = activity;
        this.adAction = AdActionFactory.create(this.adItemData);
        if (adAction != null) {
            adAction.listener = this;
        }
    }

    //点击处理
    public void handleClick() {
        //先上报
        EventReporter.report(adItemData, "EVENT_CLICK");

        if (adAction != null) {
            adAction.perform(getActivity2());
        } else {
            EventReporter.sendEvent(adItemData, "EVENT_ERROR", "adAction.type：未知广告类型");
        }
    }

    public Activity getActivity2() {
        return activityRef != null ? activityRef.get() : null;
    }

    public View getView() {
        return view;
    }
}
