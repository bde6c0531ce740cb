/*
 * Manages record.db at version 4, where the only table, record, stores each column as VARCHAR.
 * Moving to a newer version drops the table and recreates it empty, so every stored ride is lost.
 * newInstance hands out one shared helper, built from the first context it receives.
 */
package tbl.ride.trajectory.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 描述：数据库
 */
public class DbHelper extends SQLiteOpenHelper {
    // 数据库名称为record.db
    private static final String DATABASE_NAME = "record.db";
    // 数据库版本号为4
    private static final int DATABASE_VERSION = 4;
    public static DbHelper instanceDbHelper = null;
    // 创建表record的sql语句
    private String sql = " CREATE TABLE IF NOT EXISTS record " + " ( id VARCHAR PRIMARY KEY"
            + " , speed VARCHAR, distance VARCHAR, calorie VARCHAR, date VARCHAR, altitude VARCHAR, duration VARCHAR);";

    private DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The name and version arguments are ignored, and the class constants are passed instead.
        super(context, DATABASE_NAME, factory, DATABASE_VERSION);
    }

    /**
     * 当数据库第一次被创建时将回被调用
     * @param db
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(sql);
    }
    /**
     * 当数据库版本更新时由系统回调
     *
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 删除并建表
        db.execSQL("DROP TABLE IF EXISTS record");
        // Reusing onCreate after the drop leaves exactly the same schema that a fresh install
        // gets.
        onCreate(db);
    }
    /**
     * 实例化数据库
     * @param context
     * @return
     */
    public static DbHelper newInstance(Context context) {
        // Later calls return the same helper whatever context they pass.
        if (instanceDbHelper == null) {
            instanceDbHelper = new DbHelper(context);
        }
        return instanceDbHelper;
    }
}
