/*
 * Collects a rider's name, sex, height, weight, target weight and a period in months, rates the
 * BMI into a band and works out a daily calorie figure, then saves it as a row of the userinfo
 * table through DatabaseHelper. Four TextView slots show up to four saved names, loaded from the
 * table when the screen starts. Tapping a slot fills the form from that row, and long-pressing it
 * deletes the row and moves the names below it up. The spinner listener keeps xuanzemonth in step
 * with the selection, and the calculate listener reads it as a divisor. onCreate must find the
 * views before the setup methods run, and initDatabase creates dbHelper, which the delete and
 * calculate handlers need later.
 */
package tbl.ride.trajectory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import tbl.ride.trajectory.database.DatabaseHelper;
import tbl.ride.trajectory.entity.Rider;
import tbl.ride.trajectory.view.CommonDialog;

public class SettingActivity extends Activity {
	private EditText name;//姓名
	private EditText height;//身高
	private EditText weight;//体重
	private EditText afterweight;//目标体重
	private RadioButton man;//男性
	private RadioButton women;//女性
	private Spinner target_weight;//时间
	/**
	 * Looked up again in add_list from the same id as target_weight, so both fields point at one
	 * Spinner: the adapter goes on through span and the selection listener through target_weight.
	 */
	private Spinner span;
	private Button chacha;
	private Button tianjia;//添加
	private TextView result;//结果
	/**
	 * Four name slots for saved records, kept filled from the top down: inserts take the first
	 * empty slot and deletes move the lower names up, so an empty slot is never followed by a
	 * filled one.
	 */
	private TextView name_01,name_02,name_03,name_04;
	private TextView calulationm,action,exit;
	/**
	 * Set to 1 when the male button is checked and 0 otherwise, which is the reverse of the gender
	 * code stored on Rider and in the sex column.
	 */
	private int isman;//性别
	/**
	 * Weight in kilograms divided by the square of the height in metres, recomputed on each press
	 * of the calculate button.
	 */
	private double bmiWeight;//bmi指数
	public int everydayCalorie;//每天消耗的卡路里
	/**
	 * Divisor in the calorie formula. It starts at 1 to match the spinner's first position before
	 * any selection event, and the listener only ever sets it to 1, 3, 6 or 12, so it is never
	 * zero.
	 */
	public double xuanzemonth=1;//默认时间为1个月
	/**
	 * Null until initDatabase runs. The delete dialogs and the calculate listener both open their
	 * databases through this helper.
	 */
	private DatabaseHelper dbHelper=null;//数据库管理类
    private String[] months;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, otherwise it
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		setContentView(R.layout.activity_setting);
		//找控件
		name=(EditText) findViewById(R.id.name);
		name_01=(TextView) findViewById(R.id.name_01);
		name_02=(TextView) findViewById(R.id.name_02);
		name_03=(TextView) findViewById(R.id.name_03);
		name_04=(TextView) findViewById(R.id.name_04);
		// The height, weight and target weight fields are bound to the layout ids distance,
		// duration and afterduration.
		height=(EditText) findViewById(R.id.distance);
		weight=(EditText) findViewById(R.id.duration);
		afterweight=(EditText) findViewById(R.id.afterduration);
		target_weight=(Spinner) findViewById(R.id.target_weight);
		calulationm=(TextView) findViewById(R.id.calulationm);
		result=(TextView) findViewById(R.id.result);
		action=(TextView) findViewById(R.id.action);
		man=(RadioButton) findViewById(R.id.radio0);
		women=(RadioButton) findViewById(R.id.radio1);
		//设置下拉菜单的监听
		target_weight.setOnItemSelectedListener(new xuanzeListener());
		//添加点击事件
		calulationm.setOnClickListener(new jisuancalorieListener());
		name_01.setOnClickListener(new nameoneListener());//信息1
		name_02.setOnClickListener(new nametwoListener());//信息2
		name_03.setOnClickListener(new namethreeListener());//信息3
		name_04.setOnClickListener(new namefourListener());//信息4
		// These calls depend on the view fields assigned above. initDatabase has to run before any
		// slot can hold a name, and a name in a slot is what the long-press and calculate handlers
		// work on.
		initView();
		add_list();
		initDatabase();
		setlonglistener();
		
	}
	//设置长按删除数据的监听器
	private void setlonglistener() {
		//信息1
		name_01.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// A blank slot has no row behind it, so a long press on it does nothing.
				if(!name_01.getText().toString().equalsIgnoreCase("")){
					AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
			        builder.setTitle("确定删除吗？") ;
			        builder.setMessage("将要删除该记录") ;
			        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
						}
					}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The database and the helper are both closed after the delete. The
							// next getWritableDatabase or getReadableDatabase call on the same
							// helper opens the database again.
							SQLiteDatabase db = dbHelper.getWritableDatabase();
							String sql="delete from userinfo where name = ?";
							// SQL deletes every row whose name matches the slot text exactly. If
							// two rows share a name, both go.
							db.execSQL(sql, new Object[]{name_01.getText().toString()});
					    	System.out.println(sql);
							db.close();
							dbHelper.close();
							// Moves slots 2–4 up by one and clears slot 4, so the filled slots
							// stay together at the top after slot 1 is removed.
							name_01.setText(name_02.getText());
							name_02.setText(name_03.getText());
							name_03.setText(name_04.getText());
							name_04.setText("");
						}
					});
			        builder.create().show();
				}
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});
		//信息2
		name_02.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if(!name_02.getText().toString().equalsIgnoreCase("")){
					AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
			        builder.setTitle("确定删除吗？") ;
			        builder.setMessage("将要删除该记录") ;
			        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
						}
					}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							SQLiteDatabase db = dbHelper.getWritableDatabase();
							String sql="delete from userinfo where name = ?";
							db.execSQL(sql, new Object[]{name_02.getText().toString()});
					    	System.out.println(sql);
							db.close();
							dbHelper.close();
							// Only the slots below the deleted one move up. Slot 1 keeps its name.
							name_02.setText(name_03.getText());
							name_03.setText(name_04.getText());
							name_04.setText("");
							
						}
					});
			        builder.create().show();
				}
				return false;
			}
		});
		//信息3
		name_03.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if(!name_03.getText().toString().equalsIgnoreCase("")){
					AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
			        builder.setTitle("确定删除吗？") ;
			        builder.setMessage("将要删除该记录") ;
			        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
						}
					}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							SQLiteDatabase db = dbHelper.getWritableDatabase();
							String sql="delete from userinfo where name = ?";
							db.execSQL(sql, new Object[]{name_03.getText().toString()});
					    	System.out.println(sql);
							db.close();
							dbHelper.close();
							// Slot 4 moves into slot 3 and slot 4 is cleared.
							name_03.setText(name_04.getText());
							name_04.setText("");
							
						}
					});
			        builder.create().show();
				}
				return false;
			}
		});
		//信息4
		name_04.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if(!name_04.getText().toString().equalsIgnoreCase("")){
					AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
			        builder.setTitle("确定删除吗？") ;
			        builder.setMessage("将要删除该记录") ;
			        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
						}
					}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							SQLiteDatabase db = dbHelper.getWritableDatabase();
							String sql="delete from userinfo where name = ?";
							db.execSQL(sql, new Object[]{name_04.getText().toString()});
					    	System.out.println(sql);
							db.close();
							dbHelper.close();
							// Slot 4 is the last slot, so it is just cleared.
							name_04.setText("");
						}
					});
			        builder.create().show();
				}
				
				return false;
			}
		});
	}
	//初始化数据库中的名字
	private void initDatabase() {
		// Slots with no matching row keep the empty string. With an empty table, all four slots
		// show blank.
		String[] stringname={"","","",""};
		int count=0;
		dbHelper=new DatabaseHelper(this, "users");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// There is no selection and no ORDER BY, so the slots get the first rows in the order
		// SQLite returns them.
		Cursor cursor = db.query("userinfo", new String[]{"name","sex","height","weight","afterweight","month"}, null, null, null, null, null);
		// moveToNext is checked before count, so with five or more rows the cursor still moves to
		// a fifth row, but that row is never read. Rows beyond the fourth never appear in a slot.
		while(cursor.moveToNext()&&count<4){
			stringname[count++]=cursor.getString(cursor.getColumnIndex("name"));
		}
		cursor.close();
		db.close();
		dbHelper.close();
		name_01.setText(stringname[0]);
		name_02.setText(stringname[1]);
		name_03.setText(stringname[2]);
		name_04.setText(stringname[3]);
		
	}
	private void initView() {
		name.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				// The typed name is compared with each slot, ignoring case. A match relabels the
				// button 修改, meaning that pressing it updates the existing row.
				if(s.toString().equalsIgnoreCase(name_01.getText().toString())||
						s.toString().equalsIgnoreCase(name_02.getText().toString())||
						s.toString().equalsIgnoreCase(name_03.getText().toString())||
						s.toString().equalsIgnoreCase(name_04.getText().toString())){
					// An empty name field also matches any empty slot, so with fewer than four
					// saved names, clearing the field shows 修改.
					calulationm.setText("修改");
				}else{
					calulationm.setText("计算");
				}
				
			}
		});
		// The exit view is looked up here rather than in onCreate, so it is only set once initView
		// has run.
		exit=(TextView) findViewById(R.id.exit);
		//退出按钮的监听事件
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
				exit();
			}
		});
	}
	/**
	* 实现Spinner下拉选择
	*/
	private void add_list(){
		//设置控件
        span = (Spinner) findViewById(R.id.target_weight);
        //设置数据源
        months = getResources().getStringArray(R.array.target_months);
        //适配器
        ArrayAdapter<String> arr_adapter= new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, months);
        //设置下拉列表下拉时的菜单样式
        arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //将适配器添加到下拉列表上
        span.setAdapter(arr_adapter);
	}
	private void exit() {
		// 自定义对话框
				final CommonDialog dialog = new CommonDialog(SettingActivity.this, R.style.MyDialog);
				// 对话框布局
				dialog.setContentView(R.layout.common_dialog);
				dialog.setMessage("真的要退出系统吗？").setPositiveButton("确定", new OnClickListener() {
					@Override
					public void onClick(View v) {
						// finish closes this screen, then killProcess ends the app's whole
						// process, not only this activity.
						finish();
						android.os.Process.killProcess(android.os.Process.myPid());
						dialog.dismiss();
					}
				}).setNegativeButton("取消", new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				}).show();

	}
	/**
	 * 重写系统自带的返回键，返回键的功能是退到后台
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key sends the task to the background instead of finishing the activity, so the
		// form keeps its contents when the user comes back.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			//退到后台
			moveTaskToBack(true);
		 return false;
		}else{
		 return super.onKeyDown(keyCode, event);
		}
	}
	//计算卡路里的按钮的监听
	@SuppressLint("ShowToast")
	class jisuancalorieListener implements OnClickListener{

		@Override
		public void onClick(View view) {
			// The Rider carries the raw weight strings and the gender code. The calorie formula
			// below reads the weights back from it.
			Rider rider=new Rider();
			rider.setWeight(weight.getText().toString());
			rider.setAfterweight(afterweight.getText().toString());
			// Gender code 0 is male and 1 is female. The slot loaders check for "1" to decide
			// whether to tick the female button.
			if(man.isChecked()){
				rider.setGender(0);
				isman=1;
			}
			else{
				rider.setGender(1);
				isman=0;
			}
			//判断身高、体重所传参数不能为空（或者0）
			String heightText = height.getText().toString().trim();
			String weightText = weight.getText().toString().trim();
			// Only height and weight are checked for empty here. The target weight gets its own
			// check further down, and the name is checked only after the result is shown.
			if (TextUtils.isEmpty(heightText) || TextUtils.isEmpty(weightText)) {
				Toast.makeText(SettingActivity.this, "身高体重不能为空", Toast.LENGTH_SHORT).show();
			}else if(Double.valueOf(heightText)==0||Double.valueOf(weightText)==0){
				Toast.makeText(SettingActivity.this, "身高体重不能为零", Toast.LENGTH_SHORT).show();
			}else if(TextUtils.isEmpty(afterweight.getText().toString().trim())){
				Toast.makeText(SettingActivity.this, "目标体重不能为空", Toast.LENGTH_SHORT).show();
			}else{
				//判断性别，计算bmi指数，区分身体状况
				if(isman==1){
					// Height is entered in centimetres, so dividing its square by 10000 gives
					// square metres. For example, 70 kg at 175 cm gives 175 × 175 / 10000 =
					// 3.0625, and 70 / 3.0625 ≈ 22.86, which falls in the 20–25 band here.
					bmiWeight=(Double.valueOf(weight.getText().toString()))/(Double.valueOf(height.getText().toString())*Double.valueOf(height.getText().toString())/10000);
					System.out.println(bmiWeight);
					// Each band includes its lower edge, so a value exactly on 35, 30, 25 or 20
					// falls in the band above it.
					if(bmiWeight>=35){
						action.setText("你目前的体重为：非常肥胖");
					}else if(bmiWeight>=30&&bmiWeight<35){
						action.setText("你目前的体重为：肥胖");
					}else if(bmiWeight>=25&&bmiWeight<30){
						action.setText("你目前的体重为：过重");
					}else if(bmiWeight<25&&bmiWeight>=20){
						action.setText("你目前的体重为：正常");
					}else if(bmiWeight<20){
						action.setText("你目前的体重为：偏轻");
					}
				}else{
					// Same formula as for men. With the same 70 kg and 175 cm, the value ≈ 22.86
					// falls in the 19–24 band.
					bmiWeight=(Double.valueOf(weight.getText().toString()))/(Double.valueOf(height.getText().toString())*Double.valueOf(height.getText().toString())/10000);
					System.out.println(bmiWeight);
					// The bands here sit one point lower than in the male branch (34/29/24/19),
					// with the same edges.
					if(bmiWeight>=34){
						action.setText("你目前的体重为：非常肥胖");
					}else if(bmiWeight>=29&&bmiWeight<34){
						action.setText("你目前的体重为：肥胖");
					}else if(bmiWeight>=24&&bmiWeight<29){
						action.setText("你目前的体重为：过重");
					}else if(bmiWeight<24&&bmiWeight>=19){
						action.setText("你目前的体重为：正常");
					}else if(bmiWeight<19){
						action.setText("你目前的体重为：偏轻");
					}
				}
				// Daily calories = (weight − target weight) × 7550 / months / 30, truncated to
				// int. For example, 70 kg to 65 kg over 1 month gives 5 × 7550 / 30 = 1258.33,
				// stored as 1258. A target above the current weight gives a negative value.
				everydayCalorie=(int) (((Double.valueOf(rider.getWeight())-Double.valueOf(rider.getAfterweight()))*7550/xuanzemonth/30));
				// The result and the action band are shown even when the save below is skipped
				// because no name was entered.
				result.setText("你每天所需消耗的卡路里为:"+everydayCalorie);
				// Without a name there is no row to update or add.
				if(TextUtils.isEmpty(name.getText().toString())){
					Toast.makeText(SettingActivity.this, "姓名不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				ContentValues values=new ContentValues();
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				
				// Writes every field of the form except the name. The band text saved in the
				// action column is read back from the action view.
				String sql ="update userinfo set sex=?,height=?,weight=?,afterweight=?,month=?,everydaycol=?, action=?"
						+ "where name=?";
				// A name that matches a slot, ignoring case, is updated rather than inserted. The
				// slot's own text is bound as the WHERE value, so the row is found by the name as
				// stored, not as typed.
				if(name_01.getText().toString().equalsIgnoreCase(name.getText().toString())){
					db.execSQL(sql, new Object[]{rider.getGender(),height.getText().toString(),weight.getText().toString(),
							afterweight.getText().toString(),xuanzemonth,everydayCalorie,action.getText().toString(),name_01.getText().toString()});
					Toast.makeText(SettingActivity.this, "更新信息成功", 1000).show();
				}else if(name_02.getText().toString().equalsIgnoreCase(name.getText().toString())){
					db.execSQL(sql, new Object[]{rider.getGender(),height.getText().toString(),weight.getText().toString(),
							afterweight.getText().toString(),xuanzemonth,everydayCalorie,action.getText().toString(),name_02.getText().toString()});
					Toast.makeText(SettingActivity.this, "更新信息成功", 1000).show();
				}else if(name_03.getText().toString().equalsIgnoreCase(name.getText().toString())){
					db.execSQL(sql, new Object[]{rider.getGender(),height.getText().toString(),weight.getText().toString(),
							afterweight.getText().toString(),xuanzemonth,everydayCalorie,action.getText().toString(),name_03.getText().toString()});
					Toast.makeText(SettingActivity.this, "更新信息成功", 1000).show();
				}else if(name_04.getText().toString().equalsIgnoreCase(name.getText().toString())){
					db.execSQL(sql, new Object[]{rider.getGender(),height.getText().toString(),weight.getText().toString(),
							afterweight.getText().toString(),xuanzemonth,everydayCalorie,action.getText().toString(),name_04.getText().toString()});
					Toast.makeText(SettingActivity.this, "更新信息成功", 1000).show();
				}else{
					// A new name takes the first empty slot. Because the slots stay packed from
					// the top, this is also the slot right after the last saved name.
					if(name_01.getText().toString().equalsIgnoreCase("")){
						name_01.setText(name.getText().toString());				
					}else if(name_02.getText().toString().equalsIgnoreCase("")|
							name_02.getText().toString().equalsIgnoreCase(name.getText().toString())){
						name_02.setText(name.getText().toString());	
					}else if(name_03.getText().toString().equalsIgnoreCase("")|
							name_03.getText().toString().equalsIgnoreCase(name.getText().toString())){
						name_03.setText(name.getText().toString());	
					}else if(name_04.getText().toString().equalsIgnoreCase("")|
							name_04.getText().toString().equalsIgnoreCase(name.getText().toString())){
						name_04.setText(name.getText().toString());
					}else{
						// All four slots are full, so nothing is inserted. The database is closed
						// here because this return skips the close below.
						Toast.makeText(SettingActivity.this, "信息已满,请先删除", 1000).show();
						db.close();
						return;
					}
				// The slot is filled before the insert. The row stores the same columns as the
				// update, plus the name.
				values.put("name",name.getText().toString());
				values.put("sex",rider.getGender());
				values.put("height",height.getText().toString());
				values.put("weight",weight.getText().toString());
				values.put("afterweight", afterweight.getText().toString());
				values.put("month", xuanzemonth);
				values.put("everydaycol",everydayCalorie );
				values.put("action", action.getText().toString());
				// The result of insert is not checked, so the toast below appears whether or not
				// the row was written.
				db.insert("userinfo", null, values);
				Toast.makeText(SettingActivity.this, "信息保存成功", 1000).show();
				// The name now has a row, so the next press takes the update path.
				calulationm.setText("修改");
				}
				// Every path that reaches here, an update or an insert, closes the database.
				db.close();
				
			}
		}
		
	}
	//信息1的点击事件
	private class nameoneListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			// Loads the row for this slot into the form. Nothing happens if the slot is blank.
			String nametext=name_01.getText().toString();
			if(!nametext.equalsIgnoreCase("")){
				calulationm.setText("修改");
				// Opens a new DatabaseHelper for this read instead of using dbHelper. Only the
				// database is closed afterwards.
				SQLiteDatabase db = new DatabaseHelper(SettingActivity.this, "users").getReadableDatabase();
				Cursor cursor = db.query("userinfo", new String[]{"name","sex","height","weight","afterweight","month","everydaycol","action"}, "name=?", new String[]{nametext}, null, null, null);
				// Each matching row overwrites the form, so if several rows share the name, the
				// last one the cursor returns is what stays.
				while(cursor.moveToNext()){
					String chachaname=cursor.getString(cursor.getColumnIndex("name"));
					String chachasex=cursor.getString(cursor.getColumnIndex("sex"));
					String chachaheight=cursor.getString(cursor.getColumnIndex("height"));
					String chachaweight=cursor.getString(cursor.getColumnIndex("weight"));
					String chachaafterweight=cursor.getString(cursor.getColumnIndex("afterweight"));
					String chachamonth=cursor.getString(cursor.getColumnIndex("month"));
					String chachaeverydaycol=cursor.getString(cursor.getColumnIndex("everydaycol"));
					String chachaaction=cursor.getString(cursor.getColumnIndex("action"));
					// Sex "1" ticks the female button. Any other value, including "0", ticks the
					// male button.
					if(chachasex.equalsIgnoreCase("1")){
						women.setChecked(true);
						man.setChecked(false);
					}else{
						women.setChecked(false);
						man.setChecked(true);
					}
					System.out.println(chachamonth);
					System.out.println(chachasex);
					// The stored month is mapped back to a spinner position, the reverse of
					// xuanzeListener: 1→0, 3→1, 6→2, 12→3. Any other stored text leaves the
					// selection as it was, and xuanzemonth follows only when the spinner reports a
					// selection.
					if(chachamonth.equals("1"))
						target_weight.setSelection(0);
					if(chachamonth.equals("3"))
						target_weight.setSelection(1);
					if(chachamonth.equals("6"))
						target_weight.setSelection(2);
					if(chachamonth.equals("12"))
						target_weight.setSelection(3);
					name.setText(chachaname);
					height.setText(chachaheight);
					weight.setText(chachaweight);
					afterweight.setText(chachaafterweight);
					// Shows the saved calorie value as stored and does not recompute it from the
					// loaded fields.
					result.setText("你每天所需消耗的卡路里为："+chachaeverydaycol);
					action.setText(chachaaction);
					
				}
				cursor.close();
				db.close();
			}
			
		}
		
	}
	
	//信息2的监听事件
			private class nametwoListener implements OnClickListener{

				@Override
				public void onClick(View v) {
					// Same loading as the first slot, for the second slot.
					String nametext=name_02.getText().toString();
					if(!nametext.equalsIgnoreCase("")){
						calulationm.setText("修改");
						SQLiteDatabase db = new DatabaseHelper(SettingActivity.this, "users").getReadableDatabase();
						Cursor cursor = db.query("userinfo", new String[]{"name","sex","height","weight","afterweight","month","everydaycol","action"}, "name=?", new String[]{nametext}, null, null, null);
						while(cursor.moveToNext()){
							String chachaname=cursor.getString(cursor.getColumnIndex("name"));
							String chachasex=cursor.getString(cursor.getColumnIndex("sex"));
							String chachaheight=cursor.getString(cursor.getColumnIndex("height"));
							String chachaweight=cursor.getString(cursor.getColumnIndex("weight"));
							String chachaafterweight=cursor.getString(cursor.getColumnIndex("afterweight"));
							String chachamonth=cursor.getString(cursor.getColumnIndex("month"));
							String chachaeverydaycol=cursor.getString(cursor.getColumnIndex("everydaycol"));
							String chachaaction=cursor.getString(cursor.getColumnIndex("action"));
							if(chachasex.equalsIgnoreCase("1")){
								women.setChecked(true);
								man.setChecked(false);
							}else{
								women.setChecked(false);
								man.setChecked(true);
							}
							if(chachamonth.equals("1"))
								target_weight.setSelection(0);
							if(chachamonth.equals("3"))
								target_weight.setSelection(1);
							if(chachamonth.equals("6"))
								target_weight.setSelection(2);
							if(chachamonth.equals("12"))
								target_weight.setSelection(3);
							name.setText(chachaname);
							height.setText(chachaheight);
							weight.setText(chachaweight);
							afterweight.setText(chachaafterweight);
							result.setText("你每天所需消耗的卡路里为："+chachaeverydaycol);
							action.setText(chachaaction);
							
						}
						cursor.close();
						db.close();
					}
					
				}
				
			}
			//信息3的监听事件
					private class namethreeListener implements OnClickListener{

						@Override
						public void onClick(View v) {
							// Same loading as the first slot, for the third slot.
							String nametext=name_03.getText().toString();
							if(!nametext.equalsIgnoreCase("")){
								calulationm.setText("修改");
								SQLiteDatabase db = new DatabaseHelper(SettingActivity.this, "users").getReadableDatabase();
								Cursor cursor = db.query("userinfo", new String[]{"name","sex","height","weight","afterweight","month","everydaycol","action"}, "name=?", new String[]{nametext}, null, null, null);
								while(cursor.moveToNext()){
									String chachaname=cursor.getString(cursor.getColumnIndex("name"));
									String chachasex=cursor.getString(cursor.getColumnIndex("sex"));
									String chachaheight=cursor.getString(cursor.getColumnIndex("height"));
									String chachaweight=cursor.getString(cursor.getColumnIndex("weight"));
									String chachaafterweight=cursor.getString(cursor.getColumnIndex("afterweight"));
									String chachamonth=cursor.getString(cursor.getColumnIndex("month"));
									String chachaeverydaycol=cursor.getString(cursor.getColumnIndex("everydaycol"));
									String chachaaction=cursor.getString(cursor.getColumnIndex("action"));
									if(chachasex.equalsIgnoreCase("1")){
										women.setChecked(true);
										man.setChecked(false);
									}else{
										women.setChecked(false);
										man.setChecked(true);
									}
									if(chachamonth.equals("1"))
										target_weight.setSelection(0);
									if(chachamonth.equals("3"))
										target_weight.setSelection(1);
									if(chachamonth.equals("6"))
										target_weight.setSelection(2);
									if(chachamonth.equals("12"))
										target_weight.setSelection(3);
									name.setText(chachaname);
									height.setText(chachaheight);
									weight.setText(chachaweight);
									afterweight.setText(chachaafterweight);
									result.setText("你每天所需消耗的卡路里为："+chachaeverydaycol);
									action.setText(chachaaction);
									
								}
								cursor.close();
								db.close();
							}
							
						}
						
					}
				//信息4的监听事件
							private class namefourListener implements OnClickListener{

								@Override
								public void onClick(View v) {
									// Same loading as the first slot, for the fourth slot.
									String nametext=name_04.getText().toString();
									if(!nametext.equalsIgnoreCase("")){
										calulationm.setText("修改");
										SQLiteDatabase db = new DatabaseHelper(SettingActivity.this, "users").getReadableDatabase();
										Cursor cursor = db.query("userinfo", new String[]{"name","sex","height","weight","afterweight","month","everydaycol","action"}, "name=?", new String[]{nametext}, null, null, null);
										while(cursor.moveToNext()){
											String chachaname=cursor.getString(cursor.getColumnIndex("name"));
											String chachasex=cursor.getString(cursor.getColumnIndex("sex"));
											String chachaheight=cursor.getString(cursor.getColumnIndex("height"));
											String chachaweight=cursor.getString(cursor.getColumnIndex("weight"));
											String chachaafterweight=cursor.getString(cursor.getColumnIndex("afterweight"));
											String chachamonth=cursor.getString(cursor.getColumnIndex("month"));
											String chachaeverydaycol=cursor.getString(cursor.getColumnIndex("everydaycol"));
											String chachaaction=cursor.getString(cursor.getColumnIndex("action"));
											if(chachasex.equalsIgnoreCase("1")){
												women.setChecked(true);
												man.setChecked(false);
											}else{
												women.setChecked(false);
												man.setChecked(true);
											}
											if(chachamonth.equals("1"))
												target_weight.setSelection(0);
											if(chachamonth.equals("3"))
												target_weight.setSelection(1);
											if(chachamonth.equals("6"))
												target_weight.setSelection(2);
											if(chachamonth.equals("12"))
												target_weight.setSelection(3);
											name.setText(chachaname);
											height.setText(chachaheight);
											weight.setText(chachaweight);
											afterweight.setText(chachaafterweight);
											result.setText("你每天所需消耗的卡路里为："+chachaeverydaycol);
											action.setText(chachaaction);
											
										}
										cursor.close();
										db.close();
									}
									
								}
								
							}
	//下拉菜单的监听器
	private class xuanzeListener implements OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			
			// Positions 0, 1 and 2 map to 1, 3 and 6 months.
			if(position==0){
				xuanzemonth=1;
			}else if(position==1){
				xuanzemonth=3;
			}else if(position==2){
				xuanzemonth=6;
			}else{
				// Position 3, and any higher position, maps to 12 months.
				xuanzemonth=12;
			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
		
	}
	
	
	private class tianjiaListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			
		}
		
	}
	
	
	}
