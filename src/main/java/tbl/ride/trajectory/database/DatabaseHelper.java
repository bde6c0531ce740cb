/*
 * Opens the named SQLite database at version 1 and creates the userinfo table on first use;
 * columns are text apart from sex, month and everydaycol, declared INTEGER.
 */
package tbl.ride.trajectory.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 描述：设置页的用户数据库，表userinfo保存四个骑行者的资料
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    // month has INTEGER affinity, so the 1.0 that the form binds is stored and read back as "1".
    private String sql = "CREATE TABLE IF NOT EXISTS userinfo (name VARCHAR, sex INTEGER, height VARCHAR,"
            + " weight VARCHAR, afterweight VARCHAR, month INTEGER, everydaycol INTEGER, action VARCHAR);";

    /**
     * name is the database file name as given by the caller; no cursor factory is used.
     */
    public DatabaseHelper(Context context, String name) {
        super(context, name, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DATABASE_VERSION lands here, and the table is dropped and recreated empty, so
        // stored riders do not survive a version change.
        db.execSQL("DROP TABLE IF EXISTS userinfo");
        onCreate(db);
    }
}
