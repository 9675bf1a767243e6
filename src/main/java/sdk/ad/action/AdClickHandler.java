/*
 * Handles an ad click with static methods: handleClick reports the click event first and then
 * opens a target chosen by the action type. H5 ads open an in-app page through an implicit intent
 * that carries the item. App ads open a deep link or a store link through the install check and
 * openUri. Any other type only sends an error event.
 */
package sdk.ad.action;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

import app.event.report.EventReporter;

public class AdClickHandler {



    public static void onAdShown(Activity activity, ZjDspAdItemData item) {

    }

    public static void handleClick(Activity activity, ZjDspAdItemData item) {
        //1.上报点击事件..........
        EventReporter.report(item, "EVENT_CLICK");

        //2.打开目标页面..........
        String log="ZjDsp.executeClickAction.item.adAction.type="+item.adAction.type;

        // The page activity is found by action and category rather than by class, and the item
        // travels as the adData extra.
        if ("H5".equals(item.adAction.type)) {
            Intent intent = new Intent("zjDsp_PageActivity");
            intent.addCategory("zjDsp__PageCategory");
            intent.putExtra("adData", item);
            activity.startActivity(intent);
        } else if("App".equals(item.adAction.type)){
            // Defaults to true so that, with no package name, the schema link is tried directly.
            // If the package is set but not installed, this is false, so the schema is skipped and
            // app_store is opened. With neither link, nothing opens.
            boolean installed = true;
            if(!TextUtils.isEmpty(item.adAction.package_name)){
                installed = isPackageInstalled(activity,item.adAction.package_name);
            }

            if (installed && !TextUtils.isEmpty(item.adAction.schema)) {
                openUri(activity, item.adAction.schema);
            } else if (!TextUtils.isEmpty(item.adAction.app_store)) {
                openUri(activity, item.adAction.app_store);
            }
        }else {
            EventReporter.sendEvent(item,"EVENT_ERROR","ClickAction：未知操作类型");
        }

    }

    ///////////判断应用是否安装////////////
    public static boolean isPackageInstalled(Activity activity,String packageName) {
        PackageManager pm = activity.getPackageManager();
        boolean installed = false;
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages that were removed but kept their
            // data. A missing package throws NameNotFoundException, which is read as not
            // installed.
            pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            installed =true;
        } catch(PackageManager.NameNotFoundException e) {
            installed =false;
        }
        return installed;
    }

    /////////通过链接直接跳转网页/////////////
    public static void openUri(Activity activity,String  uri){
        // Null or empty links are ignored; FLAG_ACTIVITY_NEW_TASK starts the target in its own
        // task.
        if(uri!=null&&!uri.equals("")){
            Intent intent = new Intent();
            intent.setData(Uri.parse(uri));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

}
