/*
 * Lazily creates one shared holder that opens the xUtils database "zj_sdk.db" at version 1, with
 * transactions allowed and write-ahead logging switched on each time it opens. The constructor
 * reads the context from EltaRoConfig, so that config must already hold a context before shared()
 * is first called. The save and delete methods lock on the instance and do nothing when opening
 * failed and db is null.
 */
package com.zj.eltaro.core.db;

import android.content.Context;
import android.util.Log;

import com.zj.eltaro.core.config.EltaRoConfig;

import org.xutils.DbManager;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;
import org.xutils.x;

public class EltaRoDbManager {
    private static EltaRoDbManager instance;
    //数据库名称
    public final static String dbName = "zj_sdk.db";
    //数据库版本
    public final static int dbVer = 1;

    public Context context;

    public DbManager db;

    public DbManager.DaoConfig daoConfig;

    /**
     * The first call builds the instance under the class lock, and every later call returns that
     * same object.
     */
    public static EltaRoDbManager shared() {
        if (instance == null) {
            synchronized (EltaRoDbManager.class) {
                if (instance == null) {
                    instance = new EltaRoDbManager();
                }
            }
        }
        return instance;
    }

    /**
     * 在构造函数中初始化数据库
     */
    private EltaRoDbManager() {
        context = EltaRoConfig.instance().getContext();

        // daoConfig is first assigned here, so this block always runs once, in the constructor.
        if (daoConfig == null) {
            daoConfig = new DbManager.DaoConfig()
                    .setDbName(dbName)//数据库名
                    .setDbVersion(dbVer)//数据库版本号
                    .setAllowTransaction(true);
            daoConfig.setTableCreateListener(new DbManager.TableCreateListener() {
                @Override
                public void onTableCreated(DbManager db, TableEntity<?> table) {

                }
            });
            // Write-ahead logging lets reads run while a write is in progress, so it is enabled on
            // every open.
            daoConfig.setDbOpenListener(new DbManager.DbOpenListener() {
                @Override
                public void onDbOpened(DbManager db) {
                    //开启WAL模式
                    db.getDatabase().enableWriteAheadLogging();
                }
            });
            daoConfig.setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

                }
            });

        }
        // If opening throws, db stays null, and save, delete and getDb then skip work or return
        // null.
        try {
            db = x.getDb(daoConfig);
        } catch (DbException e) {
            //打开失败时 db 保持为 null
            Log.e("EltaRoDbManager", "open db failed", e);
        }

    }

    /**
     * 保存单个实体对象
     */
    public synchronized void save(Object entity) {
        try {
            if (db != null) {
                // saveBindingId also writes the generated id back into the entity.
                db.saveBindingId(entity);
            }
        } catch (DbException e) {
            Log.e("EltaRoDbManager", "save failed", e);
        }

    }

    public synchronized DbManager getDb() {
        return db;
    }

    /**
     * Unlike save, a failed delete is swallowed without a log entry.
     */
    public synchronized void delete(Object entity) {
        try {
            if (db != null) {
                db.delete(entity);
            }
        } catch (DbException e) {

        }

    }
}
