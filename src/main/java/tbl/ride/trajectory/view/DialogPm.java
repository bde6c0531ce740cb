/*
 * Screen that shows a PM reading passed in the pm extra. It picks advice text and an image by
 * value band. Its button sends RESULT_OK back to the caller and closes the screen.
 */
package tbl.ride.trajectory.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import tbl.ride.trajectory.HomeActivity;
import tbl.ride.trajectory.R;

public class DialogPm extends Activity {
    private ImageView dialogimage;
    private Button returnButton;
    private TextView dialogpm;
    private TextView dialogsport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.textdialog);
        returnButton = (Button) findViewById(R.id.returnButton);
        dialogpm = (TextView) findViewById(R.id.dialogpm);
        dialogsport = (TextView) findViewById(R.id.dosport);
        dialogimage = (ImageView) findViewById(R.id.dialogimage);
        Intent intent = getIntent();
        // The intent must carry extras and a pm string that parses as a number. A missing extras
        // bundle or unparseable text throws here or at the first Double.valueOf call.
        String pm = intent.getExtras().getString("pm");
        System.out.println(pm);
        // -9999 marks a missing reading
        if (Double.valueOf(pm) == -9999) {
            dialogpm.setText("无");
            dialogsport.setText(" ");
            dialogimage.setImageResource(R.drawable.pm0_50);
        } else {
            dialogpm.setText(pm);
            // Bands: below 51, 51 to 100, 101 to 150, and above 150. A reading of 75 fails the
            // first test and matches the second. A fraction like 50.5 passes the first test and
            // lands in the lowest band. Negative values other than -9999 also land there. NaN
            // matches no band, so the advice text and image keep their layout defaults.
            if (Double.valueOf(pm) < 51) {
                dialogsport.setText("尽情运动吧！");
                dialogimage.setImageResource(R.drawable.pm0_50);
            } else if (Double.valueOf(pm) < 101 && Double.valueOf(pm) > 50) {
                dialogsport.setText("较适宜运动。");
                dialogimage.setImageResource(R.drawable.pm101_150);
            } else if (Double.valueOf(pm) < 151 && Double.valueOf(pm) > 100) {
                dialogsport.setText("不适宜运动。");
                dialogimage.setImageResource(R.drawable.pm151_200);
            } else if (Double.valueOf(pm) > 150) {
                dialogsport.setText("禁止户外运动！");
                dialogimage.setImageResource(R.drawable.pm300);
            }
        }
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result intent carries no extras. Only RESULT_OK is of use to the caller.
                Intent intent = new Intent(DialogPm.this, HomeActivity.class);
                DialogPm.this.setResult(RESULT_OK, intent);
                DialogPm.this.finish();
            }
        });
    }
}
