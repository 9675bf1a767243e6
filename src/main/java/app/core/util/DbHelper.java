/*
 * Opens an SQLite database file that holds two tables, one for log entries and one for event
 * records, each keyed by an integer time column. Any version change, up or down, drops both tables
 * and recreates them inside a transaction, so stored rows are lost. Table and column names are
 * public constants for the code that reads or writes these tables.
 */
package app.core.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    private static final String TAG = "DBHelper";

    public static final String DB_NAME = "WeReportLog.db";

    public static final String TABLE_LOG = "t_report_log";

    public static final String TABLE_EVENT = "t_report_event";

    public static final String COL_TIME = "time";

    public static final String COL_DEFINED_NAME = "defined_name";

    public static final String COL_DEFINED_VALUE = "defined_value";

    public static final String COL_DEFINED_INFO = "defined_info";


    /**
     * Raising this value makes the next open run onUpgrade, which empties both tables.
     */
    private static final int DB_VERSION = 2;

    /**
     * time is INTEGER PRIMARY KEY, so it aliases SQLite's rowid and two rows cannot share a time
     * value; inserting a duplicate time fails with a constraint error.
     */
    public static final String CREATE_EVENT_TABLE = "create table " + TABLE_EVENT + " "
            + "(" + COL_TIME + " INTEGER PRIMARY KEY , "
            + COL_DEFINED_NAME + " TEXT, "
            + COL_DEFINED_VALUE + " TEXT,"
            + COL_DEFINED_INFO + " TEXT" + ")";


    /**
     * The type and logs columns have no name constants, unlike the event table's columns.
     */
    public static final String CREATE_LOG_TABLE = "create table " + TABLE_LOG + " "
            + "(" + COL_TIME + " INTEGER PRIMARY KEY , " + "type INTEGER, " + "logs TEXT)";

    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_LOG_TABLE);
        db.execSQL(CREATE_EVENT_TABLE);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // If any statement throws, setTransactionSuccessful is skipped and endTransaction rolls
        // back, so the old tables stay as they were; the exception is only printed.
        db.beginTransaction();
        try {
            db.execSQL("drop table if exists "+TABLE_LOG);
            db.execSQL("drop table if exists "+TABLE_EVENT);

            onCreate(db);

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Same drop-and-recreate as onDowngrade, whatever the old version number was.
        db.beginTransaction();
        try {
            db.execSQL("drop table if exists "+ TABLE_LOG);
            db.execSQL("drop table if exists "+ TABLE_EVENT);

            onCreate(db);

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }
}
