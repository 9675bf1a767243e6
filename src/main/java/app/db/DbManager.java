/*
 * Lazily opens a single xUtils database, zj_dsp.db at version 1, with transactions allowed, and
 * switches on write-ahead logging each time it is opened. save and delete are synchronized on the
 * instance and do nothing when opening failed and db is null. DbException is logged by save and
 * swallowed by delete, so neither throws it.
 */
package app.db;

import android.content.Context;
import android.util.Log;

import app.config.AppConfig;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 数据库操作辅助类
 */
public class DbManager {

    public static final String DB_NAME = "zj_dsp.db";
    public static final int DB_VERSION = 1;
    public org.xutils.DbManager db;
    public org.xutils.DbManager.DaoConfig dbConfig;
    public Context context = AppConfig.context;

    private DbManager() {
        // dbConfig is a fresh instance field and is always null here, so the config is built
        // whenever the constructor runs, which getInstance limits to once.
        if (dbConfig == null) {
            dbConfig = new org.xutils.DbManager.DaoConfig()
                    .setDbName(DB_NAME)
                    .setDbVersion(DB_VERSION)
                    .setAllowTransaction(true);
            dbConfig.setTableCreateListener(new org.xutils.DbManager.TableCreateListener() {
                @Override
                public void onTableCreated(org.xutils.DbManager db, TableEntity<?> table) {
                    //可以监听表的创建
                }
            });
            // The open callback enables write-ahead logging on every open, including an open of an
            // existing database file.
            dbConfig.setDbOpenListener(new org.xutils.DbManager.DbOpenListener() {
                @Override
                public void onDbOpened(org.xutils.DbManager db) {
                    // 开启WAL
                    db.getDatabase().enableWriteAheadLogging();
                }
            });
            dbConfig.setDbUpgradeListener(new org.xutils.DbManager.DbUpgradeListener() {
                @Override
                public void onUpgrade(org.xutils.DbManager db, int oldVersion, int newVersion) {
                }
            });
        }
        try {
            db = x.getDb(dbConfig);
        } catch (DbException e) {
            // On failure db stays null but the singleton is still created, and later save and
            // delete calls do nothing.
            Log.e("DbManager", "open db failed", e);
        }
    }

    private static DbManager instance;

    public static DbManager getInstance() {
        // Checked a second time inside the class lock so that two threads racing on first use
        // build only one manager.
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager();
                }
            }
        }
        return instance;
    }

    public synchronized void save(Object object) {
        try {
            if (db != null) {
                // saveBindingId inserts the object and writes the generated id back into it.
                db.saveBindingId(object);
            }
        } catch (DbException e) {
            Log.e("DbManager", "save failed", e);
        }
    }

    public synchronized void delete(Object object) {
        try {
            if (db != null) {
                db.delete(object);
            }
        } catch (DbException e) {
        }
    }
}
