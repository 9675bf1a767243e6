package com.zj.eltaro.core.db;

import android.content.Context;

import com.zj.eltaro.core.config.EltaRoConfig;

import y.a.b;
import y.a.h.g.e;
import y.a.l_2;

import zj.xuitls.ex.DbException;

public class EltaRoDbManager {
    private static EltaRoDbManager instance;
    //数据库名称
    public final static String dbName = "zj_sdk.db";
    //数据库版本
    public final static int dbVer = 1;

    public Context context;

    public b db;

    public b.a daoConfig;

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

        if (daoConfig == null) {
            daoConfig = new b.a()
                    .j(dbName)//数据库名
                    .m(dbVer)//数据库版本号
                    .h(true);
            daoConfig.n(new b.d() {
                @Override
                public void a(b db, e<?> table) {

                }
            });
            daoConfig.k(new b.b_2() {
                @Override
                public void a(b db) {
                    //开启WAL模式
                    db.h0().enableWriteAheadLogging();
                }
            });
            daoConfig.l(new b.c() {
                @Override
                public void a(b db, int oldVersion, int newVersion) {

                }
            });

        }
        try {
            db = l_2.b(daoConfig);
        } catch (DbException e) {
            //打开失败时 db 保持为 null
        }

    }

    /**
     * 保存单个实体对象
     */
    public synchronized void save(Object entity) {
        try {
            if (db != null) {
                db.d(entity);
            }
        } catch (DbException e) {

        }

    }

    public synchronized b getDb() {
        return db;
    }

    public synchronized void delete(Object entity) {
        try {
            if (db != null) {
                db.b(entity);
            }
        } catch (DbException e) {

        }

    }
}
