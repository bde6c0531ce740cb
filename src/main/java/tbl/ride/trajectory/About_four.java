/*
 * Shows a fixed cycling packing checklist in the shared about_num layout. onCreate removes the
 * title bar, loads the layout and sets the title, then builds the whole list in one StringBuilder
 * and hands it to the abouttext view. The back image only finishes this activity, returning to the
 * previous screen in the task.
 */
package tbl.ride.trajectory;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class About_four extends Activity {
	/**
	 * Held as fields but used only inside onCreate.
	 */
	private ImageView img;
	private TextView title;
	private TextView abouttext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		// Must follow requestWindowFeature above. The layout needs views with the ids title,
		// abouttext and back, or findViewById gives null and the calls below throw.
		setContentView(R.layout.about_num);		
		title = (TextView)findViewById(R.id.title);
    	title.setText("骑行必备");

     	abouttext = (TextView)findViewById(R.id.abouttext);
    	// Appended in display order: seven sections, each headed by two spaces and a Chinese
    	// numeral, with tab-indented numbered items and a blank line after each section.
    	StringBuilder strText =new StringBuilder();
        strText.append("  一.骑行装备 \n");
        strText.append("	1.头盔：1个足够\n");
        strText.append("	2.手套：1双，全指或半指视乎当地环境 \n");
        strText.append("	3.袖套：如果穿长袖衣服骑车，或者不怕晒黑，可免带 \n");
        strText.append("	4.裤套：个人喜好 \n");
        strText.append("	5.骑行裤：1条或者2条\n ");
        strText.append("	6.骑行上衣：个人爱好带2件短袖的（夏天)\n");
        strText.append("	7.快干衣：作为排汗内衣或外衣，很有用的\n");
        strText.append("	8.冲锋衣：视乎所在地区温度，一般以轻薄型为佳，减少背负\n");
        strText.append("	9.冲锋裤：备/不备都可以 \n");
        strText.append("	10.徒步鞋：骑车/户外用（长途骑行，个人不赞成带锁鞋） \n");
        strText.append("	11.沙滩鞋：洗澡/戏水/骑车用\n\n");
        strText.append("  二.车子配备：\n");
        strText.append("	1.码表（有的车友不喜欢带这个）\n");
        strText.append("	2.气筒：便携型/短装小气筒\n");
        strText.append("	3.水壶：软壶，夹车架上\n");
        strText.append("	4.头灯/车前灯：两者选1，独立的强光电筒不错的\n");
        strText.append("	5.车子尾架：肯定得装个\n");
        strText.append("	6.驮包：适合车子尾架，看行程远近确定容量\n");
        strText.append("	7.车头包：可以作为挎包的为妙，不然就得多准备一个腰包/挎包\n");
        // Items 8 to 11 share one string, so they show together as a single row.
        strText.append("	8.刹车制胶：1对备用； 9.刹车线：2条； 10.调速线：2条； 11.绳子：如胶带\n\n");
        strText.append("  三.修车工具：\n");
        strText.append("	1.内六角：6mm、5mm、4mm足够\n");
        strText.append("	2.扳手：开16mm、15mm 螺帽\n");
        strText.append("	3.钳子\n");
        strText.append("	4.十字螺丝刀：通用型 \n");
        strText.append("	5.一字螺丝刀：通用型 \n");
        strText.append("	6.补胎工具一套 \n\n");
        strText.append("  四.医药用品：\n ");
        strText.append("	1.创可贴：止血\n");
        strText.append("	2.药水胶布\n");
        strText.append("	3.纱布 \n");
        strText.append("	4.蚊怕水：防蚊 \n");
        strText.append("	5.风油精：防止中暑\n");
        strText.append("	6.保济丸：防止拉肚子和水土不服 \n");
        strText.append("	7.感冒药 \n\n");
        strText.append("  五.日常用品： \n");
        strText.append("	1.换洗衣服：3套足够 \n");
        strText.append("	2.牙膏牙刷 \n");
        strText.append("	3.洗发沐浴  \n");
        strText.append("	4.防晒 霜   \n");
        strText.append("	5.毛巾洗衣粉 \n");
        strText.append("	6.胶袋  \n");
        strText.append("	7.水壶：可以装热水，放行李包  \n");
        strText.append("	8.纸巾： \n");
        strText.append("	9.纸内裤：很实用，不用洗，哈哈 \n\n");
        strText.append("  六.食物： \n");
        strText.append("	1.压缩饼干：也许不会吃，但是可以救急，特别是在沿途人烟稀少的旅途 \n");
        strText.append("	2.饼干或者其他封装食品  \n");
        strText.append("	3.罐头类食品 \n");
        strText.append("	4.当地特产，最好买了打包邮寄给家人存放   \n");
        strText.append("	5.各地都有诸多美食，尽量以不吃坏肚子为前提  \n\n");
        strText.append("  七.其他物品 : \n");
        strText.append("	1.小 刀/多功能小 刀/匕首  \n");
        strText.append("	2.指南针  \n");
        strText.append("	3.地图：地图最好用防水袋子装好\n");
        strText.append("	4.火机：（应急用）    \n");
        strText.append("	5.纸和笔：可以记录路途的心情和一些电话，资料；也可以记帐   \n");
        strText.append("	6.手机套装 \n");
        strText.append("	7.相机及电池  \n");
        strText.append("	8.相机脚架：外出拍照，很实用  \n");
        strText.append("	9.钱和钱包：记得带身份证   \n");
        strText.append("	10.雨伞：一把（方便停留外出使用，如有冲锋衣，可考虑不带）  \n");
        strText.append("	11.骑行日程、路线图 \n\n");
    	
    	// StringBuilder is a CharSequence, so it is passed to setText without calling toString.
    	abouttext.setText(strText);
    	img=(ImageView)findViewById(R.id.back);
    	// Back only finishes; no result is set for the caller.
    	img.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) {  
				About_four.this.finish();
			}

		});  
	}

}
