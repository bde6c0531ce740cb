/*
 * Shows a screen explaining what cycling is, using the same about_num layout as About_three. The
 * title bar is removed before the layout loads. Then the title and body text are set, and the back
 * image finishes the activity.
 */
package tbl.ride.trajectory;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class About_two extends Activity {

	// UI变量
	private TextView abouttext;
	private ImageView img;
	private TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//去掉标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		//加载资源布局
		setContentView(R.layout.about_num);

		// 初始化
		title = (TextView) findViewById(R.id.title);
		title.setText("什么是骑行");

		//获取文本
		abouttext = (TextView) findViewById(R.id.abouttext);
		// The three appends form one continuous paragraph with no line breaks, starting with a tab
		// indent.
		StringBuilder strText = new StringBuilder();
		strText.append("\t骑行是一种健康自然的运动旅游方式 ，能充分享受旅行过程之美的运动 。 一辆自行车配上");
		strText.append("一个背包，穿上骑行服，戴上骑行头盔、眼镜和手套，即可出行 ，简单又环保。驶过颠簸的路途 ，");
		strText.append("超越黑暗的隧道 ，在不断而来的困难当中体验挑战，在遥远的他乡体验风情，在旅途的终点体验成功。");

		abouttext.setText(strText);

		//返回
		img = (ImageView) findViewById(R.id.back);
		img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				About_two.this.finish();
			}
		});
	}
}
