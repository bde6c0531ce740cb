/*
 * Shows a fixed contact screen in the shared about_num layout: a title, a text block of three
 * contact lines, and a back image that closes the screen.
 */
package tbl.ride.trajectory;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class About_five extends Activity {
	private ImageView img;
	private TextView title;
	private TextView abouttext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		setContentView(R.layout.about_num);		
		title = (TextView)findViewById(R.id.title);
    	title.setText("关于我们");
		
    	abouttext = (TextView)findViewById(R.id.abouttext);
		// Each line starts with a tab and ends with a newline, so the lines stack one under
		// another in the text view.
		StringBuilder strText =new StringBuilder();
		strText.append("	官方网站：www.ridetrack.example(建设中...)\n");
		strText.append("	电子邮箱：contact@ridetrack.example\n");
		strText.append("	联系电话：10000000000\n");
		
    	abouttext.setText(strText);
    	img=(ImageView)findViewById(R.id.back);
    	img.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) {  
				About_five.this.finish();
			}

		});  
	}

}
