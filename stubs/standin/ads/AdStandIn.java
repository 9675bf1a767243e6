// Stand-in helper shared by the ad SDK stand-ins (GDT, Kuaishou, Pangle, Mintegral, Baidu): decides fill or
// no-fill and builds the plain placeholder ad view. No ad service is contacted.
package standin.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class AdStandIn {

    /** Setting: -Dads.nofill=true makes every load answer no-fill. */
    public static final String NO_FILL_PROPERTY = "ads.nofill";
    public static final int NO_FILL_CODE = 5004;
    public static final String NO_FILL_MSG = "no fill";

    private static Boolean noFill;

    private AdStandIn() {
    }

    /** A test's call overrides the setting; null goes back to the setting. */
    public static void setNoFill(Boolean value) {
        noFill = value;
    }

    public static boolean isNoFill() {
        if (noFill != null) {
            return noFill;
        }
        return Boolean.parseBoolean(System.getProperty(NO_FILL_PROPERTY, "false"));
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void postDelayed(Runnable r, long ms) {
        new Handler(Looper.getMainLooper()).postDelayed(r, ms);
    }

    /** The plain placeholder shown in place of an ad creative. */
    public static TextView placeholder(Context context, String label) {
        TextView view = new TextView(context);
        view.setText("AD " + (label == null ? "" : label));
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinHeight(120);
        return view;
    }
}
