/*
 * Singleton over the shared DbHelper that inserts, deletes by date, and reads every row of the
 * record table. Each method opens the database, does its one task and then closes both the
 * database and the helper. Because of this, any call reopens the database, and a caller must not
 * keep a database handle across calls.
 */
package tbl.ride.trajectory.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import tbl.ride.trajectory.entity.RideRecord;

/**
 * 描述：操作数据库类
 */
public class RecordDBUtil {
    private DbHelper dbHelper;
    private static final String TABLE_NAME = "record";
    private static RecordDBUtil instance = null;

    // 私有的构造函数
    private RecordDBUtil(Context context) {
        // The helper is shared with DbHelper.newInstance, so every user of the singleton works on
        // the same record.db.
        dbHelper = DbHelper.newInstance(context);
    }

    // 单例模式
    public static RecordDBUtil newInstance(Context context) {
        if (instance == null) {
            instance = new RecordDBUtil(context);
        }
        return instance;
    }

    /**
     * 描述：插入记录
     */
    public void insert(RideRecord record) {
        // 返回一个SQLiteDatabase对象使得我们可以读写数据库
        SQLiteDatabase db = dbHelper.getWritableDatabase();
		/* ContentValues是一种键值员组合的机制，用于添加、修改、删除数据 */
        ContentValues cv = new ContentValues();
        // Only the six data columns are written, and no id value is supplied.
        cv.put("speed", record.getSpeed());
        cv.put("distance", record.getDistance());
        cv.put("calorie", record.getCalorie());
        cv.put("date", record.getDate());
        cv.put("altitude", record.getAltitude());
        cv.put("duration", record.getDuration());

        // 执行插入语句
        db.insert(TABLE_NAME, null, cv);
        db.close();
        dbHelper.close();
    }

    /**
     * 描述：删除记录
     */
    public void delete(String data) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from record where date = ?";
        System.out.println(sql);
        // The date is bound through the ? placeholder, and every row with that date is removed,
        // which can be more than one.
        db.execSQL(sql, new Object[]{data});
        System.out.println(sql);
        db.close();
        dbHelper.close();
    }

    /**
     * 描述：查询记录
     */
    public List<RideRecord> findAll() {
        List<RideRecord> list = new ArrayList<RideRecord>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Passing null columns selects all of them in table order, with no ordering of rows
        // requested.
        Cursor cursor = db.query(TABLE_NAME, null, null, null,
                null, null, null);
        // On an empty table, isAfterLast is already true, so the loop does not run and an empty
        // list is returned.
        cursor.moveToFirst();// 定位到第一条数据
        while (cursor.isAfterLast() == false) { // 游标没有越过最后一条数据
            RideRecord ri = new RideRecord();
            // Indexes 0 to 6 follow the CREATE TABLE order: id, speed, distance, calorie, date,
            // altitude, duration.
            ri.setId(cursor.getString(0));
            ri.setSpeed(cursor.getString(1));
            ri.setDistance(cursor.getString(2));
            ri.setCalorie(cursor.getString(3));
            ri.setDate(cursor.getString(4));
            ri.setAltitude(cursor.getString(5));
            ri.setDuration(cursor.getString(6));
            list.add(ri);
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        // The shared helper is closed here, and the next call reopens the database.
        dbHelper.close();
        return list;

    }
}
