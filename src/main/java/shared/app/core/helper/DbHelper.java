/*
 * Calling init only makes OrderDbManager.getInstance run early; what that call sets up is decided
 * by OrderDbManager.
 */
package shared.app.core.helper;

import android.content.Context;

import app.order.db.OrderDbManager;

/**
 * Opens the app's local store (greenDAO, see OrderDbManager) before a screen that reads it starts.
 */
public class DbHelper {

    public static void init(Context context) {
        OrderDbManager.getInstance();
    }
}
