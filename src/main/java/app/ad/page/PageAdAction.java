/*
 * Opens an ad's detail page: perform schedules a task that, half a second later, starts
 * ZjDspPageActivity with the ad item passed as the "adData" extra. getLabel returns a fixed label
 * string.
 */
package app.ad.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.zj.zjdsp.ZjDspPageActivity;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

import sdk.ad.action.AdAction;

public class PageAdAction extends AdAction {
    public PageAdAction(ZjDspAdItemData adItem) {
        super(adItem);
    }

    @Override
    public String getLabel() {
        return "查看详情";
    }

    @Override
    public void prepare() {

    }

    @Override
    public void perform(final Activity activity) {
        if (activity == null) {
            return;
        }

        // new Handler() binds to the calling thread's Looper, so perform must be called on a
        // thread that has one, normally the UI thread. The Runnable keeps a reference to the
        // activity until it runs 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, ZjDspPageActivity.class);
                intent.addCategory("zjDsp__PageCategory");
                intent.putExtra("adData", adItem);
                activity.startActivity(intent);
            }
        }, 500);


    }
}
