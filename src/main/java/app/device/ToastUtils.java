package app.device;

import android.view.Gravity;
import android.widget.Toast;

import app.config.AppConfig;

public class ToastUtils {

    /**
     * AppConfig.context must already be set. The toast is centred on the screen.
     */
    public static void showToast(String msg){
        Toast toast = Toast.makeText(AppConfig.context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }

}
