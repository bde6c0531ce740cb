/*
 * Keeps one shared RecordManager, created on the first getInstance call from that call's Context,
 * and passes findAll and insert straight to the RecordDBUtil it built then.
 */
package tbl.ride.trajectory.manager;

import android.content.Context;

import java.util.List;

import tbl.ride.trajectory.database.RecordDBUtil;
import tbl.ride.trajectory.entity.RideRecord;

public class RecordManager {
    private RecordDBUtil recordDBUtil;
    private static RecordManager instance;

    private RecordManager(Context context) {
        recordDBUtil = RecordDBUtil.newInstance(context);
    }

    public static RecordManager getInstance(Context context) {
        // Any later call returns the existing instance, and its context argument is ignored.
        if (instance == null) {
            instance = new RecordManager(context);
        }
        return instance;
    }

    public List<RideRecord> findAll() {
        return recordDBUtil.findAll();
    }

    public void insert(RideRecord ride_record) {
        recordDBUtil.insert(ride_record);
    }
}
