/*
 * Shows a fixed feature description screen in the shared about_num layout: a title, several
 * appended paragraphs of text, and a back image that closes the screen.
 */
package tbl.ride.trajectory;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class About_one extends Activity {
	private ImageView img;
	private TextView title;
	private TextView abouttext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		// Called after requestWindowFeature, which fails if content has already been set.
		setContentView(R.layout.about_num);		
		title = (TextView)findViewById(R.id.title);
    	title.setText("功能介绍");
		
		abouttext = (TextView) findViewById(R.id.abouttext);
		// Each paragraph starts with a tab and ends with a newline, except the last one, so no
		// empty line trails the text.
		StringBuilder strText = new StringBuilder();
		strText.append("	使用Ride Trajectory来将你的骑行达到一个新高度吧! Ride Trajectory是一款终极的,记录公路骑行，山地骑行成绩的软件,它能够把你的智能手机，平板转换成市场上最棒的骑车软件。\n");
		strText.append("	这款优秀评级(4.5星)的软件是特别为骑行爱好者所设计的,结合着休闲骑行者或专业车手所期望的每一项功能.\n ");
		strText.append("	这款100%聚焦于骑行的软件,在任何骑行活动时– 无论是在公园里和孩子们自行车环 游,或是为你的第一次公路赛车进行的间隙训练, 还是环法自行车赛的激烈阶段,都向骑行者提供这 款终极的GPS追踪器和数据测量工具! 现在你就可以以一种全新的方式来享受它并对你的自行 车骑行,环游或长途跋涉来进行分析.\n");
		strText.append("	在骑行期间:\n");
		strText.append("	关键的绩效统计数据的实时GPS跟踪 – 卡路里,距离,时间,速度,海拔,配速\n");
		strText.append("	数据映射(百度地图) –详细的实时地图功能\n");
		strText.append("	标有颜色的运动轨迹 (追踪骑车配速,速度,坡度,海拔)\n");
		strText.append("	在你长途跋涉或间隙训练期间的自动暂停检测\n");
		strText.append("	关键的velo指标的语音提示,支持多国语言的激励性提示信息");
		
    	abouttext.setText(strText);
    	img=(ImageView)findViewById(R.id.back);
    	img.setOnClickListener(new View.OnClickListener() { 
			// Finishing pops this screen, and nothing is passed back.
			public void onClick(View v) {
				About_one.this.finish();
			}

		});  
	}

}
