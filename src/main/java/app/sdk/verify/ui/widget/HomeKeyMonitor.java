/*
 * Listens for the system broadcast sent when system dialogs close and reads its "reason" extra to
 * tell a home-key press from a recent-apps request. Each kind is forwarded to the single listener.
 * start() registers the receiver and stop() unregisters it, and the registered flag makes repeated
 * calls of either one harmless.
 */
package app.sdk.verify.ui.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Tells a face screen when the user presses the home key (or long-presses it for recent apps).
 */
public class HomeKeyMonitor {

    public interface HomeListener {
        void onHomePressed();

        void onHomeLongPressed();
    }

    private final Context context;
    private final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    private HomeListener listener;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            String reason = intent.getStringExtra("reason");
            // Broadcasts with no reason, or that arrive before a listener is set, are ignored, as
            // is any reason other than the two checked below.
            if (listener == null || reason == null) {
                return;
            }
            if (reason.equals("homekey")) {
                listener.onHomePressed();
            } else if (reason.equals("recentapps")) {
                listener.onHomeLongPressed();
            }
        }
    };

    public HomeKeyMonitor(Context context) {
        this.context = context;
    }

    public void setHomeListener(HomeListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (!registered) {
            // From API 33 the registration passes RECEIVER_EXPORTED, so broadcasts sent from
            // outside the app still reach the receiver.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
            registered = true;
        }
    }

    public void stop() {
        // unregisterReceiver throws for a receiver that isn't registered, and the flag keeps a
        // second stop() from calling it.
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
