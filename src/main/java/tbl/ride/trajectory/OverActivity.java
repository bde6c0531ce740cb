/*
 * Takes the finished ride's record from the intent, stamps it with the time this screen opens,
 * fills the five text views from it and saves it through RecordManager. The back button only
 * closes the screen; saving has already happened.
 */
package tbl.ride.trajectory;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.Date;

import tbl.ride.trajectory.entity.RideRecord;
import tbl.ride.trajectory.manager.RecordManager;
import tbl.ride.trajectory.utils.DateUtils;

/**
 * 描述：骑行结束界面，显示本次骑行的速度、距离、时长、卡路里和海拔，并保存记录
 */
public class OverActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_over);
        // The starting intent must carry a RideRecord under "record"; it is used without a null
        // check.
        RideRecord record = (RideRecord) getIntent().getSerializableExtra("record");
        // The date is set before display and saving, so the stored record carries the moment this
        // screen opened rather than when the ride began.
        record.setDate(DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        ((TextView) findViewById(R.id.speed)).setText(record.getSpeed());
        ((TextView) findViewById(R.id.distance)).setText(record.getDistance());
        ((TextView) findViewById(R.id.duration)).setText(record.getDuration());
        ((TextView) findViewById(R.id.calorie)).setText(record.getCalorie());
        ((TextView) findViewById(R.id.altitude)).setText(record.getAltitude());
        // The record is saved as soon as the screen is created, with no action needed from the
        // user.
        RecordManager.getInstance(this).insert(record);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
