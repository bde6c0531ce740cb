/*
 * Runs a ride-tracking screen. A Baidu map follows the device, and while a ride is active each
 * location fix extends a red track polyline and updates distance, average speed, calories and a
 * periodically fetched altitude. A one-second timer posts ticks to the main-thread handler only
 * while isStart is true, so the duration counter and the 30-second altitude schedule both pause
 * with the ride. The first fix that reports a city triggers a local database lookup and a
 * background fetch of weather and air-quality data, which the handler then shows. Ending a ride
 * packs the displayed figures into a record, hands the track list to the XML builder, opens the
 * summary screen and resets every counter.
 */
package tbl.ride.trajectory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.Geometry;
import com.baidu.mapapi.map.Graphic;
import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.Symbol;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tbl.ride.trajectory.entity.RideRecord;
import tbl.ride.trajectory.entity.TrkptBean;
import tbl.ride.trajectory.utils.BuildXMLService;
import tbl.ride.trajectory.utils.JsonParse;
import tbl.ride.trajectory.view.DialogPm;

public class HomeActivity extends Activity implements View.OnClickListener {
	private TextView duration, speed, altitude, distance, calorie, pause, stop,
			lock, tianqi, temp, Trajectory, ride;
	private ImageView weather;
	private RideApplication app;
	private MapView mMapView; // 地图
	private LocationOverlay myLocationOverlay; // 定位
	private MapController mMapController;
	private View startLayout, lockLayout, markLayer; // 提示，遮罩
	private LocationData locData;
	private GraphicsOverlay graphicsOverlay;
	private BDLocation lastLocation;
	/**
	 * Metres summed from DistanceUtil over consecutive fixes while the ride is running; cleared
	 * when the ride ends.
	 */
	private double s; // 总路程
	/**
	 * Track points of the current ride, replaced by a fresh list on each start; static so the stop
	 * handler can pass it as HomeActivity.list to BuildXMLService.
	 */
	private static List<TrkptBean> list;
	/**
	 * Gates both the timer's tick messages and the track and statistics updates in the location
	 * listener; the pause button flips it.
	 */
	private boolean isStart;
	private LocationClient mLocationClient;
	/**
	 * Used in Values as calories = 27.3 × ride hours × average km/h.
	 */
	private final static double EVERY_HOUR_KILOMETER_CALORIE = 27.3;
	/**
	 * Last fetched altitude in metres, or -9999 after a failed lookup; written from a background
	 * thread and copied onto every new track point.
	 */
	private double elevation;
	private String data;
	private String data_pm;
	private String city;
	/**
	 * Raw aqi value parsed from the air-quality response; the handler substitutes "-9999" when it
	 * stays null.
	 */
	private String pm;
	/**
	 * City code read from the database and used to build the weather URL, alongside pinyin for the
	 * air-quality query.
	 */
	private String number;
	private String weatherinfo;
	private String weather1;
	private String temp1;
	private String temp2;
	private ImageView musicImg;
	private String pinyin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home);
		initView();
		initBaiduMap();
		musicImg.setOnClickListener(new musicListener());
	}
	class musicListener implements View.OnClickListener{

		@Override
		public void onClick(View arg0) {
			// The two listed brands go through openApp with a fixed package name, and any other
			// brand fires the generic music-player action; any exception from either path is
			// swallowed, so a tap with no usable player does nothing.
			String mtype=Build.BRAND;//手机品牌
			try{
				if(mtype.equalsIgnoreCase("meizu")){
					openApp("com.meizu.media.music");
				}else if (mtype.equalsIgnoreCase("samsung")) {
					openApp("com.meizu.media.music");
				}else{
					Intent intent = new Intent("android.intent.action.MUSIC_PLAYER"); 
					startActivity(intent);	
					}
			}catch(Exception e){
				
			}
		}
		
	}
	/**
	 * Finds the launcher activity of an installed package and starts it by explicit component; a
	 * package that isn't installed throws NameNotFoundException, which is logged and nothing
	 * launches.
	 */
	private void openApp(String packageName) {
		try {
		    PackageInfo pi = getPackageManager()
		    .getPackageInfo(packageName, 0);
		    Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
		    resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		    resolveIntent.setPackage(pi.packageName);
		    List<ResolveInfo> apps = getPackageManager().queryIntentActivities(
		    resolveIntent, 0);
		    // Takes the first launcher activity the package exposes.
		    ResolveInfo ri = apps.iterator().next();
		    if (ri != null) {
			    String packageName1 = ri.activityInfo.packageName;
			    String className = ri.activityInfo.name;
			    Intent intent = new Intent(Intent.ACTION_MAIN);
			    intent.addCategory(Intent.CATEGORY_LAUNCHER);
			    ComponentName cn = new ComponentName(packageName1, className);
			    intent.setComponent(cn);
			    startActivity(intent);
		    }
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
}

	private void initView() {
		tianqi = (TextView) findViewById(R.id.tianqi);
		temp = (TextView) findViewById(R.id.temp);
		mMapView = (MapView) findViewById(R.id.bmapView);
		duration = (TextView) findViewById(R.id.duration);
		altitude = (TextView) findViewById(R.id.altitude);
		speed = (TextView) findViewById(R.id.speed);
		calorie = (TextView) findViewById(R.id.calorie);
		distance = (TextView) findViewById(R.id.distance);
		startLayout = findViewById(R.id.startLayout);
		lockLayout = findViewById(R.id.lockLayout);
		markLayer = findViewById(R.id.markLayer);
		pause = (TextView) findViewById(R.id.pause);
		weather = (ImageView) findViewById(R.id.weather);
		stop = (TextView) findViewById(R.id.over);
		lock = (TextView) findViewById(R.id.lock);
		musicImg=(ImageView) findViewById(R.id.music);
		startLayout.setOnClickListener(this);
		pause.setOnClickListener(this);
		stop.setOnClickListener(this);
		markLayer.setOnClickListener(this);
		lock.setOnClickListener(this);
		// The timer starts at once with a 1 s period, but its task only posts while a ride is
		// active, so seconds counts ride time only.
		timer.schedule(task, 0, 1000);
	}

	private void initBaiduMap() {
		locData = new LocationData();
		mMapView = (MapView) findViewById(R.id.bmapView);
		mMapController = mMapView.getController();
		mMapView.getController().setZoom(14);
		mMapView.getController().enableClick(true);
		mMapView.setBuiltInZoomControls(true);
		// The overlay holds locData, which the listener mutates and re-sets on every fix;
		// FOLLOWING mode keeps the map centred on the device.
		myLocationOverlay = new LocationOverlay(mMapView);
		myLocationOverlay.setData(locData);
		myLocationOverlay.enableCompass();
		myLocationOverlay.setLocationMode(MyLocationOverlay.LocationMode.FOLLOWING);
		graphicsOverlay = new GraphicsOverlay(mMapView);
		mMapView.getOverlays().add(graphicsOverlay);
		mMapView.getOverlays().add(myLocationOverlay);
		mMapView.refresh();
		// 定位服务初始化
		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(new MyLocationListener());
		// 定位方式设置
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// Fixes come as bd09ll latitude/longitude, the same frame the map's GeoPoints use.
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);// 设置地址
		option.setNeedDeviceDirect(true);// 设置指南针
		// With one fix a second, Values runs about once per ride second.
		option.setScanSpan(1000); // 设置定位频率 1000ms
		mLocationClient.setLocOption(option);
		mLocationClient.start(); // 定位初始化
	}

	class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(final BDLocation location) {
			if (location != null) {
				locData.latitude = location.getLatitude();
				locData.longitude = location.getLongitude();
				// Weather runs once per activity: city is set before the database opens, so even a
				// failed lookup is never retried.
				if (city == null && location.getCity() != null) {
					city = location.getCity();
					// Strips one trailing administrative suffix so the name matches the table's
					// name column, e.g. "杭州市" becomes "杭州".
					city = city.replaceAll("市$", "").replaceAll("县$", "")
							.replaceAll("区$", "");
					// getDB returns null when the file can't be opened, and then the whole weather
					// step is skipped.
					db = getDB(Environment.getExternalStorageDirectory()
							+ "/city.db");
					if (db != null && db.isOpen()) {
						String sql = "select number,pinyin from main.city where name=?";
						String[] selectionArgs = { city };
						Cursor cursor = db.rawQuery(sql, selectionArgs);
						// Only the first matching row is read.
						if (cursor.moveToNext()) {
							number = cursor.getString(0);
							pinyin = cursor.getString(1);
						}
						cursor.close();
						db.close();
						// Network calls run off the main thread, store their results in fields,
						// then notify the handler; an exception from either request or the weather
						// JSON is logged and no message goes out, so the weather views keep their
						// layout text.
						new Thread() {
							@Override
							public void run() {
								try {
									String url = "http://www.weather.com.cn/data/cityinfo/"
											+ number + ".html";
									String url_pm = "http://www.pm25.in/api/querys/pm2_5.json?city="+pinyin+"&token=YOUR_PM25_TOKEN&stations=no";
									data = new String(
											JsonParse.readParse(url));
									JSONObject json = new JSONObject(data);
									JSONObject weatherObj = json
											.getJSONObject("weatherinfo");
									System.out.println(weatherObj);
									weather1 = weatherObj.getString("weather");
									temp1 = weatherObj.getString("temp1");
									temp2 = weatherObj.getString("temp2");
									
									data_pm = new String(
											JsonParse.readParse(url_pm));
									// parseJson catches its own errors, so a bad air-quality body
									// still lets the weather message go out with pm unset.
									parseJson(data_pm);
									// handleMessage updates the weather views on the main thread.
									handler.sendEmptyMessage(GET_WEATHER_OK);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}.start();
					}
				}
				locData.accuracy = location.getRadius();
				locData.direction = location.getDerect();
				myLocationOverlay.setData(locData);
				// Only an active ride adds track points and statistics; when paused the map still
				// follows the device.
				if (isStart) {
					graphicsOverlay.setData(drawLine(location));
					Values(location);
				}
				mMapView.refresh();
				// GeoPoint takes integer microdegrees: 30.123456° becomes 30123456.
				mMapController.animateTo(new GeoPoint(
						(int) (location.getLatitude() * 1e6),
						(int) (location.getLongitude() * 1e6)));
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {

		}
	}

	protected static final int GET_WEATHER_OK = 2;
	public SQLiteDatabase db;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@SuppressLint({ "NewApi", "SimpleDateFormat" })
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case EVERY_SECONDS__TIME:
				seconds++;
				String elapeseTime = getDuration(seconds);
				duration.setText(elapeseTime);
				break;
			case GET_WEATHER_OK:
				// A missing air-quality value reaches the dialog as "-9999".
				if (pm == null) {
					pm = "-9999";
				}

				Intent i = new Intent(HomeActivity.this, DialogPm.class);
				i.putExtra("pm", pm);
				System.out.println(pm);
				HomeActivity.this.startActivityForResult(i, 0);				
				String temp_num1 = null;
				String temp_num2 = null;
				// Drops the unit and its trailing text, e.g. "26℃" gives "26".
				if (temp2.contains("℃")) {
					String[] strtemp2 = temp2.split("℃");
					temp_num2=strtemp2[0];
				}
				if (temp1.contains("℃")) {
					String[] strtemp1 = temp1.split("℃");
					temp_num1=strtemp1[0];
				}
				// Swaps so temp_num1 is the higher value: temp1 "18℃" and temp2 "26℃" give 26 >
				// 18, a swap, and the text "18℃~26℃".
				if (Double.valueOf(temp_num2)>(Double.valueOf(temp_num1))) {
					String tempchange=temp_num1;
					temp_num1 = temp_num2;
					temp_num2=tempchange;
				}

				tianqi.setText(weather1);
				temp.setText(String.valueOf(temp_num2) + "℃~" + temp_num1 + "℃");
				// The first matching keyword wins in this order, so text containing both the sunny
				// and cloud characters gets the sunny icon; text matching none leaves the previous
				// background.
				if (weather1.contains("晴")) {
					weather.setBackgroundResource(R.drawable.weather_qing_gg);
				} else if (weather1.contains("阴") || weather1.contains("云")) {
					weather.setBackgroundResource(R.drawable.weather_yun_gg);
				} else if (weather1.contains("雷")) {
					weather.setBackgroundResource(R.drawable.weather_lei_gg);
				} else if (weather1.contains("雨")) {
					weather.setBackgroundResource(R.drawable.weather_yu_gg);
				} else if (weather1.contains("雪")) {
					weather.setBackgroundResource(R.drawable.weather_xue_gg);
				}
			}
		}
	};

	/**
	 * 无论路程还是点都是一条直线直接连起来的，获得精确的路程，可以利用经纬度获得准确的路程
	 * 
	 * @param currentLocation
	 */
	private void Values(BDLocation currentLocation) {
		// The first fix of a ride, or after a stop, only seeds lastLocation and adds no distance.
		if (lastLocation != null) {
			GeoPoint lastPoint = new GeoPoint(
					(int) (lastLocation.getLatitude() * 1e6),
					(int) (lastLocation.getLongitude() * 1e6));
			GeoPoint currentPoint = new GeoPoint(
					(int) (currentLocation.getLatitude() * 1e6),
					(int) (currentLocation.getLongitude() * 1e6));
			// Straight-line metres between the two fixes after both are rounded to microdegrees.
			s = s + DistanceUtil.getDistance(currentPoint, lastPoint);
		}
		lastLocation = currentLocation;
		// Average speed in km/h over all counted ride seconds: metres per second times 3.6. For
		// example, 1500 m after 300 s gives 1500 * 3.6 / 300 = 18.00. Before the first ride
		// second it is 0.
		double v = seconds == 0 ? 0 : s * 3.6 / seconds;
		DecimalFormat df = new DecimalFormat("0.00");
		speed.setText(df.format(v));
		distance.setText(df.format(s / 1000));
		// 每30秒获取一次
		DecimalFormat dfnew = new DecimalFormat("0");
		// Altitude is refreshed only when the ride clock is a multiple of 30 seconds. Between
		// those fixes, the last elevation is kept and stored on each new track point.
		// The lookup is a network call, so it runs off the main thread and the view is set back
		// on it.
		if (seconds % 30 == 0) {
			new Thread() {
				@Override
				public void run() {
					elevation = toElevation(currentLocation.getLatitude(),
							currentLocation.getLongitude());
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (elevation == -9999.0) {
								altitude.setText("无法获取海拔");
							} else {
								altitude.setText(dfnew.format(elevation));
							}
						}
					});
				}
			}.start();
		}
		// For example 18 km/h after 1800 s gives 27.3 × 0.5 × 18 = 245.7, shown as "246".
		double c = EVERY_HOUR_KILOMETER_CALORIE * (seconds / 3600.0) * v;
		calorie.setText(dfnew.format(c));
	}

	/**
	 * 绘制点的方式
	 * 
	 * @param location
	 * @return
	 */
	public Graphic drawPoint(BDLocation location) {
		// Builds a single blue point graphic of size 10 at the fix, converted to microdegrees like
		// the track.
		double mLat = location.getLatitude();
		double mLon = location.getLongitude();
		int lat = (int) (mLat * 1E6);
		int lon = (int) (mLon * 1E6);
		GeoPoint pt1 = new GeoPoint(lat, lon); // 构建
		Geometry pointGeometry = new Geometry();
		pointGeometry.setPoint(pt1, 10);
		// 设置符号，需要使用设置显示的样式，线宽等
		Symbol pointSymbol = new Symbol();
		Symbol.Color pointColor = pointSymbol.new Color();
		pointColor.red = 0;
		pointColor.green = 126;
		pointColor.blue = 255;
		pointColor.alpha = 255;
		pointSymbol.setPointSymbol(pointColor);
		// 生成Graphic对象
		Graphic pointGraphic = new Graphic(pointGeometry, pointSymbol);
		return pointGraphic;
	}

	/**
	 * 绘制线的方式
	 * 
	 * @param location
	 * @return
	 */
	public Graphic drawLine(BDLocation location) {
		// Each new point is stamped with the current elevation and the Date string of now.
		TrkptBean trkpt = new TrkptBean(location.getLatitude(),
				location.getLongitude());
		trkpt.setEle(elevation);
		trkpt.setTime(new Date() + "");
		// The check scans the whole track, not just the last point, so returning to exactly the
		// same coordinates adds nothing; comparison is exact double equality.
		if (!isTheSamePoints(trkpt)) {
			list.add(trkpt);
		}
		// 创建图形
		Geometry lineGeometry = new Geometry();
		// The polyline is rebuilt from every stored point on each fix, and the returned graphic
		// replaces the overlay's data.
		GeoPoint[] linePoints = new GeoPoint[list.size()];
		for (int i = 0; i < linePoints.length; i++) {
			GeoPoint g = new GeoPoint((int) (list.get(i).getLat() * 1E6),
					(int) (list.get(i).getLon() * 1E6));
			linePoints[i] = g;
		}
		lineGeometry.setPolyLine(linePoints);
		// 设置符号，需要使用设置显示的样式，线宽等
		Symbol lineSymbol = new Symbol();
		Symbol.Color lineColor = lineSymbol.new Color();
		lineColor.red = 255;
		lineColor.green = 0;
		lineColor.blue = 0;
		lineColor.alpha = 255;
		lineSymbol.setLineSymbol(lineColor, 5);
		// 生成Graphic对象
		Graphic lineGraphic = new Graphic(lineGeometry, lineSymbol);
		return lineGraphic;
	}

	/**
	 * 是否是同一点
	 * 
	 * @param trkpt
	 * @return
	 */
	private boolean isTheSamePoints(TrkptBean trkpt) {
		// Linear scan that stops at the first exact latitude and longitude match.
		boolean same = false;
		for (TrkptBean t : list) {
			if (t.getLat() == trkpt.getLat() && t.getLon() == trkpt.getLon()) {
				same = true;
				break;
			}
		}
		return same;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.music:
			Intent intent = new Intent("android.intent.action.MUSIC_PLAYER"); 
			startActivity(intent);			
			break;
		case R.id.startLayout:
			// A fresh list per ride keeps the previous ride's points, already handed to
			// BuildXMLService, off the new track.
			if (list != null) {
				list = null;
			}
			list = new ArrayList<TrkptBean>();
			isStart = true;
			startLayout.setVisibility(View.GONE);
			lockLayout.setVisibility(View.VISIBLE);
			markLayer.setVisibility(View.VISIBLE);
			break;
		case R.id.pause:
			// Pausing leaves lastLocation set, so the first fix after resuming adds the straight
			// distance from the last fix before the pause.
			if (isStart) {
				pause.setBackgroundColor(Color.parseColor("#90CB01"));
				pause.setText("恢复");
				isStart = false;
			} else {
				pause.setBackgroundColor(Color.parseColor("#FD8B16"));
				pause.setText("暂停");
				isStart = true;
			}
			break;
		case R.id.lock:
			// markLayer is itself clickable, so the next tap on it goes to the markLayer case,
			// which fades it and restores the unlock icon.
			markLayer.setVisibility(View.VISIBLE);
			lock.setBackgroundResource(R.drawable.lock);
			break;
		case R.id.markLayer:
			Animation alphaAnimation = new AlphaAnimation(0.5f, 0f); // 透明度
			alphaAnimation.setDuration(1000); // 时间
			alphaAnimation.setFillAfter(false); // 设置为true，控件的位置还停留在之前的地方
			markLayer.startAnimation(alphaAnimation);
			markLayer.setVisibility(View.GONE);
			lock.setBackgroundResource(R.drawable.unlock);
			break;
		case R.id.over:
			// 实体类
			RideRecord record = new RideRecord();
			record.setSpeed(speed.getText().toString());
			record.setDistance(distance.getText().toString());
			record.setDuration(duration.getText().toString());
			record.setCalorie(calorie.getText().toString());
			record.setAltitude(altitude.getText().toString());

			// The builder receives the same list object; it is replaced, not cleared, when the
			// next ride starts.
			new BuildXMLService(HomeActivity.list);

			Intent intent1 = new Intent();
			intent1.setClass(this, OverActivity.class);
			intent1.putExtra("record", record);
			startActivity(intent1);
			isStart = false;
			// Clearing seconds, the distance and the last fix restarts the duration, the
			// 30-second altitude schedule and the distance for the next ride.
			seconds = 0;
			s = 0;
			lastLocation = null;
			speed.setText("0.00");
			distance.setText("0.00");
			duration.setText("0.00");
			calorie.setText("0");
			altitude.setText("0");
			startLayout.setVisibility(View.VISIBLE);
			lockLayout.setVisibility(View.GONE);
			markLayer.setVisibility(View.GONE);
			// removeAll wipes the drawn track line from the map.
			if (graphicsOverlay != null) {
				graphicsOverlay.removeAll();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sends the task to the background instead of finishing, so the timer and location
		// client keep running and the ride continues; only onDestroy stops them.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			moveTaskToBack(true);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 根据秒数得到时间
	 * 
	 * @param sd
	 * @return
	 */
	private String getDuration(int sd) {
		// Splits into h:m:s with two-digit padding, e.g. 3725 gives minute 62 and seconds 5, then
		// hour 1 and minute 2, so "01:02:05"; hours above 99 simply widen.
		int seconds = sd;
		int hour = 0;
		int minute = 0;
		if (seconds / 60 > 0) {
			minute = minute + seconds / 60;
			seconds = seconds % 60;
		}
		if (minute / 60 > 0) {
			hour = hour + minute / 60;
			minute = minute % 60;
		}
		String s, m, h;
		if (seconds > 9) {
			s = String.valueOf(seconds);
		} else {
			s = "0" + seconds;
		}
		if (minute > 9) {
			m = String.valueOf(minute);
		} else {
			m = "0" + minute;
		}
		if (hour > 9) {
			h = String.valueOf(hour);
		} else {
			h = "0" + hour;
		}
		return h + ":" + m + ":" + s;
	}

	class LocationOverlay extends MyLocationOverlay {
		public LocationOverlay(MapView mapView) {
			super(mapView);
		}

		@Override
		protected boolean dispatchTap() {
			// Returning true reports every tap on the location marker as handled.
			return true;
		}
	}

	@Override
	protected void onPause() {
		// Hides and pauses the map only; location fixes and the timer continue while the activity
		// is paused.
		mMapView.setVisibility(View.INVISIBLE);
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.setVisibility(View.VISIBLE);
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Stops the tick source and the location updates, which otherwise outlive the screen.
		timer.cancel();
		mLocationClient.stop();
		super.onDestroy();
	}

	/**
	 * The city table is opened read-only from external storage, or null when the file can't be
	 * opened. The caller closes it after one query.
	 */
	public static SQLiteDatabase getDB(String dbpath) {
		SQLiteDatabase db = null;
		try {
			db = SQLiteDatabase.openDatabase(dbpath, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return db;
	}

	/**
	 * Expects a top-level array of objects; pm ends up as the aqi of the last object that has one,
	 * all other keys are skipped, and malformed input is logged with pm left as it was.
	 */
	public void parseJson(String jsonData) {
		try {
			JsonReader reader = new JsonReader(new StringReader(jsonData));

			reader.beginArray();
			while (reader.hasNext()) {
				reader.beginObject();
				while (reader.hasNext()) {
					String tagName = reader.nextName();
					if (tagName.equals("aqi")) {
						// nextString also accepts a numeric token and returns its text.
						pm = reader.nextString();

					} else {
						reader.skipValue();
					}
				}
				reader.endObject();
			}
			reader.endArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将点列表转为JSON字符串
	 * 
	 * @param listPoints
	 * @return
	 */
	private String list2JsonString(List<GeoPoint> listPoints) {
		// Builds an array of {lat, lon} objects in integer microdegrees, logs it and returns its
		// text.
		JSONArray array = new JSONArray();
		for (GeoPoint point : listPoints) {
			JSONObject object = new JSONObject();
			try {
				object.put("lat", point.getLatitudeE6());
				object.put("lon", point.getLongitudeE6());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			array.put(object);
		}
		Log.i("HomeActivity", "jsonString = " + array.toString());
		return array.toString();
	}
	
	public double toElevation(double Latitude, double Longitude) {
		double elevation;
		try {
			// Reads results[0].elevation from the response; any failure, such as a network error,
			// an empty results array or a bad number, yields -9999, which Values shows as the
			// "cannot get altitude" text.
			String url = "http://maps.googleapis.com/maps/api/elevation/json?locations="
					+ Latitude + "," + Longitude + "&sensor=false";
			Log.d("123", url);
			String data = new String(JsonParse.readParse(url));
			Log.d("123", data);
			JSONObject json = new JSONObject(data);
			JSONArray jsonarry = (JSONArray) json.get("results");
			JSONObject jsoa = (JSONObject) jsonarry.get(0);
			String elevationText = jsoa.getString("elevation");
			Log.d("123", elevationText);
			elevation = Double.valueOf(elevationText);
		} catch (Exception e) {
			e.printStackTrace();
			elevation = -9999;
		}
		return elevation;
	}
	/**
	 * A daemon timer, so its thread doesn't keep the process alive by itself.
	 */
	private Timer timer = new Timer(true);
	private int seconds = 0; // 时间
	private static final int EVERY_SECONDS__TIME = 1;
	TimerTask task = new TimerTask() {
		// Runs on the timer thread and only posts a message; seconds is changed on the main thread
		// in the handler.
		public void run() {
			if (isStart) {
				Message message = new Message();
				message.what = EVERY_SECONDS__TIME;
				handler.sendMessage(message);
			}
		}
	};

}
