package app.db;

import android.content.Context;

import app.config.AppConfig;
import y.a.b;
import y.a.h.g.e;
import y.a.l_2;

import zj.xuitls.ex.DbException;

/**
 * 数据库操作辅助类
 */
public class DbManager {

    public static final String DB_NAME = "zj_dsp.db";
    public static final int DB_VERSION = 1;
    public b db;
    public b.a dbConfig;
    public Context context = AppConfig.context;

    /**
     * Builds the database config once and opens it; if opening throws, db stays null and save and
     * delete silently do nothing.
     */
    private DbManager() {
        if (dbConfig == null) {
            dbConfig = new b.a()
                    .j(DB_NAME)
                    .m(DB_VERSION)
                    .h(true);
            dbConfig.n(new b.d() {
                @Override
                public void a(b db, e<?> table) {
                    //可以监听表的创建
                }
            });
            dbConfig.k(new b.b_2() {
                @Override
                public void a(b db) {
                    // 开启WAL
                    db.h0().enableWriteAheadLogging();
                }
            });
            dbConfig.l(new b.c() {
                @Override
                public void a(b db, int oldVersion, int newVersion) {
                }
            });
        }
        try {
            db = l_2.b(dbConfig);
        } catch (DbException e) {
        }
    }

    private static DbManager instance;

    /**
     * Double-checked lazy singleton; instance is not volatile, so the unsynchronized first read is
     * not guaranteed to see a fully built object.
     */
    public static DbManager getInstance() {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager();
                }
            }
        }
        return instance;
    }

    /**
     * Failures are swallowed, so callers cannot tell whether the row was written.
     */
    public synchronized void save(Object object) {
        try {
            if (db != null) {
                db.b(object);
            }
        } catch (DbException e) {
        }
    }

    public synchronized void delete(Object object) {
        try {
            if (db != null) {
                db.d(object);
            }
        } catch (DbException e) {
        }
    }
}
