/*
 * Shows a screen on the benefits of cycling. It removes the title bar before loading the about_num
 * layout, because a window feature must be requested before content is set. It then fills the
 * title and body text views and makes the back image close the screen.
 */
package tbl.ride.trajectory;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class About_three extends Activity {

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
		abouttext = (TextView) findViewById(R.id.abouttext);
		title = (TextView) findViewById(R.id.title);
		title.setText("骑行的益处");

		//获取文本
		StringBuilder strText = new StringBuilder();
		// Each numbered heading is followed by a paragraph indented with spaces and a tab.
		strText.append("  1.改善记忆力\n  ");
		strText.append("  \t不论是对于记忆力较强还是较弱的人来说，骑自行车都具有提高记忆力的作用，这是因为，锻炼有助于增加体内正肾上腺素水平，而大脑中该化学物质水平的提高对改善记忆力具有重要的作用。\n ");
		strText.append("  2.缓解帕金森\n");
		strText.append("  \t骑车（特别是用力骑车）可以改善与运动有关的大脑区域的活动情况。克利夫兰诊所研究员奇坦·沙博士表示，骑自行车是治疗帕金森病有效、廉价的方法。但是，并非所有帕金森病患者都适合强度较大的运动，运动前应征求医生建议，根据病情量力而行。\n");
		strText.append("  3.防癌\n");
		strText.append("  \t日常缺乏运动，尤其是有氧运动，就是容易致癌的不良行为之一。长期坚持骑自行车可增强心血管功能，提高人体新陈代谢和免疫力，起到健身防癌的作用。\n");

		// TextView takes the builder as a CharSequence, so no toString call is needed.
		abouttext.setText(strText);

		//返回
		img = (ImageView) findViewById(R.id.back);
		img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Finishing returns to the previous activity in the back stack.
				About_three.this.finish();
			}
		});
	}
}
