/*
 * onUpgrade ignores both version numbers. Tables that already exist are left as they are, whatever
 * their columns, and only missing ones are created.
 */
package app.bridge;

import android.content.Context;

import com.zallenex.zallenex.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Open helper of the local order/IM database. Unlike DevOpenHelper it keeps the stored rows on a
 * schema upgrade and only creates the tables that are missing.
 */
public class OrderDbOpenHelper extends DaoMaster.DevOpenHelper {

    public OrderDbOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The true flag makes each table creation "IF NOT EXISTS", so existing tables are skipped,
        // not dropped.
        DaoMaster.createAllTables(db, true);
    }
}
