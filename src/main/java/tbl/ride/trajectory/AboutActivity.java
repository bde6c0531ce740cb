/*
 * Lists about topics from a string-array resource and opens one of five detail screens for the
 * tapped row. onCreate sets the layout, then initListView binds the adapter and the click handler.
 * The back key moves the whole task to the background rather than closing this screen.
 */
package tbl.ride.trajectory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class AboutActivity extends Activity {
	private ListView lv;
	private String[] list;
	private TextView introduce;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features cannot be requested once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about);		
		initListView();
	}

	private void initListView() {		
        list = getResources().getStringArray(R.array.listArray);
        lv = (ListView)findViewById(R.id.ListView01);
        ListAdapter adapter = new ArrayAdapter<String>(this, R.layout.activity_listtext, list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new OnItemClickListener() {

        	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent();
				// Rows 0 to 4 open About_one to About_five in order, and any other row does
				// nothing, so the order of listArray decides which screen each row opens.
				if(arg2==0){
					intent.setClass(AboutActivity.this, About_one.class); 
					startActivity(intent);
				}else if(arg2==1){
					intent.setClass(AboutActivity.this, About_two.class); 
					startActivity(intent);
				}else if(arg2==2){
					intent.setClass(AboutActivity.this, About_three.class); 
					startActivity(intent);
				}else if(arg2==3){
					intent.setClass(AboutActivity.this, About_four.class); 
					startActivity(intent);
				}else if(arg2==4){
					intent.setClass(AboutActivity.this, About_five.class); 
					startActivity(intent);
				}
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Super is skipped for the back key, so the default back handling does not run here.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			moveTaskToBack(true); 
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
