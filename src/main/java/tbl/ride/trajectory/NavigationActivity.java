/*
 * Shows a Baidu map that follows the user's position, lets the user pick a destination or a nearby
 * place, and starts the RoudeNavigation activity with the start and destination.
 * MyLocationListener writes latitude, longitude, city and address; the map search then uses city
 * and the current position. A typed destination goes to suggestionSearch, then to the
 * chooseAddress dialog, then to geocode; onGetAddrResult stores the target coordinates and adds a
 * marker. A category picked from the popup grid goes to search, then to onGetPoiResult, which
 * draws the places with PoiOverlay1; tapping one stores it as the target and shows a popup that
 * starts navigation. Navigation from the start button only runs once the navigation engine has
 * reported success.
 */
package tbl.ride.trajectory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PoiOverlay;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionInfo;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

import tbl.ride.trajectory.popmenu.GirdViewAdapter;

/**
 * 导航模块，添加搜索功能
 */
@SuppressLint("DefaultLocale")
public class NavigationActivity extends Activity implements View.OnClickListener, LocationListener {
    // UI相关
    protected static final String TAG = "RideApplication";
    /**
     * Found in initBaiduMap; the lifecycle methods pause, resume and destroy it together with the
     * activity.
     */
    private MapView mMapView;
    /**
     * A single shared object: MyLocationListener overwrites its fields on each update and passes
     * it again to the location overlay.
     */
    private LocationData locData;// 定位信息
    /**
     * Set to null after navigation starts from the start button, so the null checks in
     * MyLocationListener and onGetPoiResult then skip it.
     */
    private LocationOverlay myLocationOverlay;// 定位图层对象
    private LocationClient mLocationClient;// 百度定位对象
    // 搜索组件
    private EditText et_address;
    private ImageView iv_search, iv_start;
    private Button bt_me, bt_poi;
    // 搜索SUG
    private String city, address, toAddress;
    /**
     * The current position in degrees (bd09ll) and the destination in degrees. The destination is
     * set by onGetAddrResult or by a tap on a place, and stays 0.0 until one of them runs.
     */
    private double latitude, longitude, tolatitude, tolongitude;
    /**
     * Created and given its listener in initSearch; every search result in this activity comes
     * back through that one listener.
     */
    MKSearch mSearch = null;
    /**
     * Holds the marker of the last geocoded destination; onResume empties it and onGetPoiResult
     * removes it from the map.
     */
    private ItemizedOverlay<OverlayItem> itemOverlay;// 用来放地图上的mark，点
    private PoiOverlay1 poiOverlay;
    /**
     * Row selected in the chooseAddress dialog, reset to 0 each time that dialog opens.
     */
    private int index;
    /**
     * The loading dialog shown by search and closed in onGetPoiResult.
     */
    private ProgressDialog dialog;
    /**
     * Suggestion keys collected from onGetSuggestionResult and shown by chooseAddress; each way of
     * closing that dialog empties it.
     */
    private ArrayList<String> infos = new ArrayList<String>();
    private MapController mapController;
    /**
     * Controller of mMapView, used for zoom and for every recentering in this activity.
     */
    private MapController mMapController;
    /**
     * The application object that holds the shared BMapManager used by the map and by MKSearch.
     */
    private RideApplication app;
    // 添加弹出管理窗口
    private PopupWindow popupWindow;
    /**
     * Pager inside the category popup; its adapter holds the single grid page.
     */
    private ViewPager viewPager; // 对应的viewPager
    private ArrayList<View> listViews; // Tab页面列表
    /**
     * screenwidth, imgWidth and viewOffset are set by setCursorWidth from the display width and
     * the cursor image.
     */
    private int screenwidth;
    private int imgWidth;
    private int viewOffset;

    /**
     * The BMapManager lives on the application, so it is created and initialised only the first
     * time any activity gets here; later runs reuse it. The navigation engine starts initialising
     * here and reports back through mNaviEngineInitListener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (RideApplication) this.getApplication();
        if (app.mBMapManager == null) {
            app.mBMapManager = new BMapManager(getApplicationContext());
            // The manager is initialised before setContentView inflates the layout that contains
            // the map view.
            app.mBMapManager.init("YOUR_BAIDU_API_KEY", new RideApplication.MyGeneralListener());
        }
        // 初始化导航引擎
        BaiduNaviManager.getInstance().initEngine(this, getSdcardDir(), mNaviEngineInitListener, "YOUR_BAIDU_API_KEY",
                null);
        // The init steps below run after the layout exists because each one looks up views in it.
        // initSearch also needs app.mBMapManager from above.
        setContentView(R.layout.activity_navigation);

        initView();
        initBaiduMap();
        initSearch();
        initPopMenu();
    }

    // ui组件初始化
    private void initView() {
        et_address = (EditText) findViewById(R.id.et_address);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        iv_start = (ImageView) findViewById(R.id.iv_start);
        bt_me = (Button) findViewById(R.id.bt_me);
        bt_poi = (Button) findViewById(R.id.bt_record);

        iv_search.setOnClickListener(this);
        iv_start.setOnClickListener(this);
        bt_me.setOnClickListener(this);
        bt_poi.setOnClickListener(this);
    }

    // 控件点击事件
    @Override
    public void onClick(View v) {
        if (v.equals(bt_me)) {
            // GeoPoint takes microdegrees as int: a latitude of 39.915 becomes 39915000, and the
            // cast drops any further fraction.
            GeoPoint p = new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
            mMapController.setCenter(p);
        } else if (v.equals(bt_poi)) {
            Log.e("ss", latitude + "     " + longitude);
            show(v);
        } else {
            toAddress = null;
            toAddress = et_address.getText().toString().trim();
            if (TextUtils.isEmpty(toAddress)) {
                Toast.makeText(this, "请先确定目的地！", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (v.equals(iv_search)) {
            // Uses the city from the last location update; the answers come back in
            // onGetSuggestionResult.
            mSearch.suggestionSearch(toAddress, city);// 搜索地理名称
        } else if (v.equals(iv_start)) {
            // If the engine has not reported success, the tap does nothing and shows no message.
            if (mIsEngineInitSuccess) {
                startNavigation();
                // The overlay stays in the map's list until onGetPoiResult clears that list, and
                // it is not added back after that.
                myLocationOverlay = null;
            }
        }
    }

    // 核心 百度定位
    private void initBaiduMap() {
        mMapView = null;
        locData = new LocationData();

        mMapView = (MapView) findViewById(R.id.mapView);

        mMapController = mMapView.getController();
        // Start at zoom level 14; the built-in zoom controls let the user change it.
        mMapController.setZoom(14);
        mMapController.enableClick(true);
        mMapView.setBuiltInZoomControls(true);

        myLocationOverlay = new LocationOverlay(mMapView);
        // The overlay keeps locData; MyLocationListener changes this same object and calls setData
        // again to show the new values.
        myLocationOverlay.setData(locData);// 设置定位数据
        myLocationOverlay.enableCompass();// 显示指南针
        mMapView.getOverlays().add(myLocationOverlay);

        mMapView.refresh();
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(new MyLocationListener());// 注册回调函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        // bd09ll gives degrees in Baidu's coordinate system, the same values the map's GeoPoints
        // are built from.
        option.setCoorType("bd09ll");// 设置坐标类型
        // Needed for getCity and getAddrStr in MyLocationListener to carry the city and the start
        // address.
        option.setIsNeedAddress(true);// 设置是否需要地址
        // 启用方向传感器
        option.setNeedDeviceDirect(true);
        mLocationClient.setLocOption(option);
        // Starts the Baidu callbacks. The next statement also asks for GPS updates every 1000 ms
        // with a 0 m minimum distance, so each GPS position recenters the map through
        // onLocationChanged.
        mLocationClient.start();
        ((LocationManager) getSystemService(LOCATION_SERVICE)).requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
    }

    // 搜索功能
    private void initSearch() {
        // 初始化MKSearch
        mSearch = new MKSearch();
        // 给MKSearch设置监听，MKSearch中所有的回调监听，都在这里面
        mSearch.init(app.mBMapManager, new MKSearchListener() {

            @Override
            public void onGetWalkingRouteResult(MKWalkingRouteResult result, int itype) {
            }

            @Override
            public void onGetTransitRouteResult(MKTransitRouteResult result, int itype) {
            }

            @Override
            public void onGetSuggestionResult(MKSuggestionResult result, int iError) {
                ArrayList<MKSuggestionInfo> suggestionInfos;
                // A failed search comes with an error code and no result.
                if (iError != 0 || result == null) {
                    return;
                }
                // Suggestions are appended to infos, which the dialog in chooseAddress empties however
                // it closes. If infos is still empty after this, no dialog is shown.
                suggestionInfos = result.getAllSuggestions();
                if (suggestionInfos != null && suggestionInfos.size() > 0) {
                    for (MKSuggestionInfo mkSuggestionInfo : suggestionInfos) {
                        infos.add(mkSuggestionInfo.key);
                    }
                }
                if (infos.size() > 0) {
                    chooseAddress();
                }
            }

            // Answers the nearby search started in search; this runs once per search.
            @Override
            public void onGetPoiResult(MKPoiResult result, int type, int iError) {
                // The loading dialog that search() showed stays until the results are here.
                dialog.dismiss();
                // Error 100 gets its own "no results" toast; any other nonzero code, or a null
                // result, gets the general error toast.
                if (iError == 100) {
                    Toast.makeText(NavigationActivity.this, "抱歉，未找到结果", Toast.LENGTH_LONG).show();
                    return;
                }
                if (iError != 0 || result == null) {
                    Toast.makeText(NavigationActivity.this, "搜索出错啦..", Toast.LENGTH_LONG).show();
                    return;
                }
                // Each successful result builds a new overlay. The map's overlay list is then
                // cleared, which also removes the geocode marker and any earlier places, before
                // the new places and the own-position overlay (if still held) are added back.
                poiOverlay = new PoiOverlay1(NavigationActivity.this, mMapView);
                // 设置POI数据
                poiOverlay.setData(result.getAllPoi());
                // 为MapView添加Overlay

                mMapView.getOverlays().clear();
                mMapView.getOverlays().add(poiOverlay);
                if (myLocationOverlay != null) {
                    mMapView.getOverlays().add(myLocationOverlay);
                }
                // The refresh shows the new overlays. The loop below moves the map to the first
                // place that has a point; if none has one, the map stays where it is.
                mMapView.refresh();
                // 移动到第一个有坐标的poi
                for (MKPoiInfo poiInfo : result.getAllPoi()) {
                    if (poiInfo.pt != null) {
                        mMapView.getController().animateTo(poiInfo.pt);
                        break;
                    }
                }

            }

            @Override
            public void onGetPoiDetailSearchResult(int type, int iError) {
            }

            @Override
            public void onGetDrivingRouteResult(MKDrivingRouteResult result, int itype) {
            }

            @Override
            public void onGetBusDetailResult(MKBusLineResult result, int iError) {
            }

            // Answers the geocode started in chooseAddress. A nonzero error is only logged, so the
            // map and the stored destination stay as they were.
            @Override
            public void onGetAddrResult(MKAddrInfo res, int error) {
                if (error != 0) {
                    String str = String.format("错误号：%d", error);
                    Log.i(TAG, str);
                } else {
                    mMapView.getController().animateTo(res.geoPt);
                    // Only when type is 0 are the toast shown and the destination coordinates
                    // stored; for any other type the map still moves and gets a marker, but
                    // tolatitude and tolongitude keep their earlier values.
                    if (res.type == 0) {
                        // Dividing microdegrees by 1e6 gives degrees again: 39915000 becomes
                        // 39.915, printed by %f as 39.915000.
                        String strInfo = String.format("纬度：%f 经度：%f", res.geoPt.getLatitudeE6() / 1e6, res.geoPt.getLongitudeE6() / 1e6);
                        Toast.makeText(NavigationActivity.this, "目标位置:" + toAddress + strInfo, 1000).show();
                        tolatitude = (res.geoPt.getLatitudeE6() / 1e6);
                        tolongitude = (res.geoPt.getLongitudeE6() / 1e6);
                    }
                    // Every successful geocode adds one more overlay with one item; onResume
                    // empties the items of the latest one.
                    itemOverlay = new ItemizedOverlay<OverlayItem>(null, mMapView);
                    OverlayItem item = new OverlayItem(res.geoPt, "", null);
                    Drawable marker = getResources().getDrawable(R.drawable.icon_markf); // 得到需要标在地图上的资源
                    // A Drawable starts with empty bounds, so without this call the marker would
                    // draw at zero size.
                    marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight()); // 为maker定义位置和边界
                    item.setMarker(marker);
                    itemOverlay.addItem(item);
                    mMapView.getOverlays().add(itemOverlay); // 在mapView中添加ItemizedOverlay
                    mMapView.refresh();// 执行刷新地图使生效
                }
            }

            @Override
            public void onGetShareUrlResult(MKShareUrlResult result, int type, int error) {
            }
        });
    }

    // 当输入模糊地址时，给个选项着用户选择
    private void chooseAddress() {
        // Matches the preselected row 0, so OK without a tap picks the first suggestion.
        index = 0;
        // A fixed copy: the listeners keep reading strs after infos is cleared below.
        final String[] strs = new String[infos.size()];
        infos.toArray(strs);
        new AlertDialog.Builder(this).setTitle("请选择你的目的地").setSingleChoiceItems(strs, 0, new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                index = which;
            }
        }).setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                et_address.setText(strs[index]);
                toAddress = strs[index];// 用户选择的目的地地址
                Log.i(TAG, "用户选择目的地：" + strs[index]);
                // Emptied before the geocode so the next suggestion search starts from an empty
                // list.
                infos.clear();
                mSearch.geocode(strs[index], city);// 进过地理位置编码，得到经纬度
            }
        }).setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Puts the cursor at the start of the field and leaves the typed text as it is.
                et_address.setSelection(0, 0);
                infos.clear();
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // Back or a touch outside closes the dialog too; the next search starts afresh.
                infos.clear();
            }
        }).show();
    }

    // 返回键捕获，退到后台
    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        boolean flag = true;
        if (keyCoder == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            flag = false;
        } else {
            flag = super.onKeyDown(keyCoder, event);
        }
        return flag;
    }

    /**
     * 发起导航，传递相应的参数，如起点经纬度，地址～～～
     */
    private void startNavigation() {

        // All coordinates go as double degrees. If no geocode or place tap has set the
        // destination, its fields still hold 0.0. From the start button, toAddress is the typed
        // text, while the coordinates come from the last geocode or place tap.
        Intent intent = new Intent(NavigationActivity.this, RoudeNavigation.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("address", address);
        intent.putExtra("tolongitude", tolongitude);
        intent.putExtra("tolatitude", tolatitude);
        intent.putExtra("toAddress", toAddress);
        startActivity(intent);

    }

    // 必要资源的导入，导航之前判断是否成功
    private boolean mIsEngineInitSuccess = false;
    /**
     * Instance field initialisers run when the activity is constructed, so this listener already
     * exists when onCreate passes it to initEngine.
     */
    private BNaviEngineManager.NaviEngineInitListener mNaviEngineInitListener = new BNaviEngineManager.NaviEngineInitListener() {
        public void engineInitSuccess() {
            mIsEngineInitSuccess = true;
        }

        public void engineInitStart() {
        }

        public void engineInitFail() {
        }
    };

    /**
     * Prints the external storage path, but returns the app's internal files directory, which is
     * the folder initEngine receives.
     */
    private String getSdcardDir() {
        System.out.println(Environment.getExternalStorageDirectory().toString());
        return this.getFilesDir().toString();
    }

    /**
     * 继承MyLocationOverlay重写dispatchTap实现点击处理
     */
    class LocationOverlay extends MyLocationOverlay {

        public LocationOverlay(MapView mapView) {
            super(mapView);
        }

        @Override
        protected boolean dispatchTap() {
            return false;
        }

    }

    // 监听获取当前位置信息
    class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                // Receive Location
                latitude = locData.latitude = location.getLatitude();
                longitude = locData.longitude = location.getLongitude();
                // 如果不显示定位精度圈，将accuracy赋值为0即可
                locData.accuracy = 0;
                // city scopes suggestionSearch and geocode; address is sent to navigation as the
                // start address.
                city = location.getCity();
                address = location.getAddrStr();
                locData.direction = location.getDerect();
                // Starting a navigation drops the location overlay.
                if (myLocationOverlay != null) {
                    myLocationOverlay.setData(locData);
                }
                // Every update refreshes the overlay and moves the map back to the user, so any
                // manual panning is undone at the next update.
                mMapView.refresh();
                // 移动到当前位置的中心
                mMapController.animateTo(new GeoPoint((int) (locData.latitude * 1e6), (int) (locData.longitude * 1e6)));
            }
        }

        @Override
        public void onReceivePoi(BDLocation poiLocation) {
        }

    }

    /**
     * poi兴趣点的图层
     *
     */
    public class PoiOverlay1 extends PoiOverlay {

        public PoiOverlay1(Activity activity, MapView mapView) {
            super(activity, mapView);
        }

        /**
         * 在单击兴趣点图层的操作，重写PoiOverlay的onTap()方法
         */
        @SuppressLint("ShowToast")
        @Override
        protected boolean onTap(int i) {
            // The popup's click handler uses the destination fields as they are at click time,
            // which the lines below set for this place.
            PopupOverlay pop = new PopupOverlay(mMapView, new PopupClickListener() {

                @Override
                public void onClickedPopup(int i) {
                    startNavigation();
                }
            });
            // Index i picks the tapped entry from the data given in onGetPoiResult; its address
            // and point become the destination.
            toAddress = poiOverlay.getPoi(i).address;
            tolongitude = poiOverlay.getPoi(i).pt.getLongitudeE6() / 1e6;
            tolatitude = poiOverlay.getPoi(i).pt.getLatitudeE6() / 1e6;
            Bitmap[] bmps = new Bitmap[1];
            // The popup's image is decoded again on each tap.
            bmps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.go);
            GeoPoint ptTAM = poiOverlay.getPoi(i).pt;
            pop.showPopup(bmps, ptTAM, 32);
            // Returning true marks the tap as handled.
            return true;
        }

    }

    // 百度地图的生命周期，相应的管理
    @Override
    protected void onPause() {
        mMapView.setVisibility(View.INVISIBLE);// 不显示
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Removes the geocode marker items when the activity comes back, for example from
        // navigation.
        if (itemOverlay != null) {
            itemOverlay.removeAll();
        }
        mMapView.setVisibility(View.VISIBLE);// 显示
        mMapView.onResume();
        // The text field is emptied on every resume, but the stored destination coordinates are
        // kept.
        et_address.setText("");
        super.onResume();
    }

    // 配置更改和销毁时的百度组件的管理
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The navigator singleton gets the new configuration before the activity's own handling.
        BNavigator.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Passes Back to the navigator and does not call super, so this method itself never
        // finishes the activity.
        BNavigator.getInstance().onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Location updates and search stop first. The map view is destroyed before the navigator.
        // The route planner's observer is detached so it no longer refers to this activity.
        mLocationClient.stop();
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
        mSearch.destory();
        mMapView.destroy();
        BNavigator.destory();
        BNRoutePlaner.getInstance().setObserver(null);
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            // 设置地图中心点
            GeoPoint point = new GeoPoint((int) (location.getLatitude() * 1e6), (int) (location.getLongitude() * 1e6));
            mMapController.setCenter(point);
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    // *********************************弹出POI搜索窗口
    private String choice = "";

    /**
     * Builds the category popup once: one pager page holding the grid, and a full-width window
     * whose height comes from a dimension resource. It stays hidden until show is called.
     */
    private void initPopMenu() {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.map_popmenu, null);
        // Screen and cursor sizes are measured before the pager is set up.
        setCursorWidth();
        viewPager = (ViewPager) view.findViewById(R.id.viewPagerw);

        viewPager.setFocusableInTouchMode(true);
        viewPager.setFocusable(true);

        listViews = new ArrayList<View>();
        // Only one page is added, so getCount returns 1 and only position 0 is ever created.
        listViews.add(inflater.inflate(R.layout.map_gridmenu, null));
        viewPager.setAdapter(new myPagerAdapter());

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.popmenusize));
        // A background is set on the PopupWindow so that touches outside it and the Back key can
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    // 初始化左右滑动条的的长度相关
    private void setCursorWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        screenwidth = dm.widthPixels;
        imgWidth = BitmapFactory.decodeResource(getResources(), R.drawable.img_cursor).getWidth();
        viewOffset = (screenwidth / 3 - imgWidth) / 2; // 计算偏移量
        Matrix matrix = new Matrix();
        matrix.postTranslate(viewOffset, 0);
    }

    /**
     * Shows the popup at the bottom, 70 px up. The animation, focus and outside-touch settings are
     * made after showing, and update() applies them to the window already on screen.
     */
    private void show(View view) {
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 70);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    /**
     * Called from search so the popup closes before the loading dialog opens.
     */
    private void dismiss() {
        popupWindow.dismiss();
    }

    // viewPaperAdapter
    private class myPagerAdapter extends PagerAdapter {
        @SuppressLint("ParserError")
        @Override
        public Object instantiateItem(View curentview, int position) {
            // Only positions below 3 are added, using position % 3; with one page, only position 0
            // reaches here.
            if (position < 3) {
                ((ViewPager) curentview).addView(listViews.get(position % 3), 0);
            }
            // gridview
            GirdViewAdapter girdViewAdapter = new GirdViewAdapter(NavigationActivity.this);
            // 第一页
            switch (position) {
                // The grid is looked up on the pager itself, which finds it because the page
                // holding it was added just above.
                case 0: {
                    GridView gridView = (GridView) curentview.findViewById(R.id.myGridView);
                    gridView.setAdapter(girdViewAdapter);
                    gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View v, int pasition, long id) {
                            // Grid cells 0 to 9 open the ten category dialogs in order; any other
                            // cell does nothing.
                            switch (pasition) {
                                case 0:
                                    cateringDialog();
                                    break;
                                case 1:
                                    shoppingDialog();
                                    break;
                                case 2:
                                    bankDialog();
                                    break;
                                case 3:
                                    trafficDialog();
                                    break;
                                case 4:
                                    stayDialog();
                                    break;
                                case 5:
                                    liveDialog();
                                    break;
                                case 6:
                                    entertainmentDialog();
                                    break;
                                case 7:
                                    pubFacilitiesDilog();
                                    break;
                                case 8:
                                    carServiceDialog();
                                    break;
                                case 9:
                                    governmentDialog();
                                    break;
                            }
                        }

                    });
                }
                break;
            }
            // The returned view is the same object that isViewFromObject compares and destroyItem
            // removes.
            return listViews.get(position);

        }

        @Override
        public int getCount() {
            return listViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View currentview, int position, Object object) {
            ((ViewPager) currentview).removeView(listViews.get(position));
        }
    }

    // 提示框
    //餐饮设施
    private void cateringDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(NavigationActivity.this);
        choice = "餐厅";
        dialog.setTitle("查询");
        String[] food = {"餐厅", "中餐厅", "快餐厅", "咖啡厅", "蛋糕房", "肯德基", "麦当劳", "必胜客", "自助餐",};
        dialog.setSingleChoiceItems(food, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                if (arg1 == 0) {
                    choice = "餐厅";
                } else if (arg1 == 1) {
                    choice = "中餐厅";
                } else if (arg1 == 2) {
                    choice = "快餐厅";
                } else if (arg1 == 3) {
                    choice = "咖啡厅";
                } else if (arg1 == 4) {
                    choice = "蛋糕房";
                } else if (arg1 == 5) {
                    choice = "肯德基";
                } else if (arg1 == 6) {
                    choice = "麦当劳";
                } else if (arg1 == 7) {
                    choice = "必胜客";
                } else if (arg1 == 8) {
                    choice = "自助餐";
                }
            }
        });
        dialog.setPositiveButton("搜索", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                search(choice);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });
        dialog.create().show();

    }

  //购物服务
    private void shoppingDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(NavigationActivity.this);
        choice = "商场";
        dialog.setTitle("查询");
        String[] shopping = {"商场", "超市", "书店", "市场",};
        dialog.setSingleChoiceItems(shopping, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                if (arg1 == 0) {
                    choice = "商场";
                } else if (arg1 == 1) {
                    choice = "超市";
                } else if (arg1 == 2) {
                    choice = "书店";
                } else if (arg1 == 3) {
                    choice = "市场";
                }
            }
        });
        dialog.setPositiveButton("搜索", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                search(choice);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });
        dialog.create().show();

    }

  //金融服务
    private void bankDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(NavigationActivity.this);
        choice = "银行";
        dialog.setTitle("查询");
        String[] food = {"银行", "ATM", "招商银行", "工商银行", "中国银行", "建设银行", "农业银行", "交通银行", "邮政储蓄",};
        dialog.setSingleChoiceItems(food, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                if (arg1 == 0) {
                    choice = "银行";
                } else if (arg1 == 1) {
                    choice = "ATM";
                } else if (arg1 == 2) {
                    choice = "招商银行";
                } else if (arg1 == 3) {
                    choice = "工商银行";
                } else if (arg1 == 4) {
                    choice = "中国银行";
                } else if (arg1 == 5) {
                    choice = "建设银行";
                } else if (arg1 == 6) {
                    choice = "农业银行";
                } else if (arg1 == 7) {
                    choice = "交通银行";
                } else if (arg1 == 8) {
                    choice = "邮政储蓄";
                }
            }
        });
        dialog.setPositiveButton("搜索", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                search(choice);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });
        dialog.create().show();
    }

  //交通设施
    private void trafficDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(NavigationActivity.this);
        choice = "机场";
        dialog.setTitle("查询");
        String[] food = { "机场", "火车站", "公交站",         "停车场", "轻轨站", "地铁站",  "长途汽车站", "火车票代售点",
                "飞机票代售点", };
        dialog.setSingleChoiceItems(food, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                if (arg1 == 0) {
                    choice = "机场";
                } else if (arg1 == 1) {
                    choice = "火车站";
                } else if (arg1 == 2) {
                    choice = "公交站";
                } else if (arg1 == 3) {
                    choice = "停车场";
                } else if (arg1 == 4) {
                    choice = "轻轨站";
                } else if (arg1 == 5) {
                    choice = "地铁站";
                } else if (arg1 == 6) {
                    choice = "长途汽车站";
                } else if (arg1 == 7) {
                    choice = "火车票代售点";
                } else if (arg1 == 8) {
                    choice = "飞机票代售点";
                }
            }
        });
        dialog.setPositiveButton("搜索", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                search(choice);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });
        dialog.create().show();
    }

  //住宿服务
    private void stayDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(NavigationActivity.this);
        choice = "饭店";
        dialog.setTitle("查询");
        String[] live = {"饭店", "酒店", "宾馆", "旅馆",};
        dialog.setSingleChoiceItems(live, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                if (arg1 == 0) {
                    choice = "饭店";
                } else if (arg1 == 1) {
                    choice = "酒店";
                } else if (arg1 == 2) {
                    choice = "宾馆";
                } else if (arg1 == 3) {
                    choice = "旅馆";
                }
            }
        });
        dialog.setPositiveButton("搜索", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                search(choice);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });
        dialog.create().show();

    }

   //生活服务
    
    private void liveDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(NavigationActivity.this);
        choice = "学校";
        dialog.setTitle("查询");
        String[] live = { "学校",  "邮局" , "药店" ,    "医院" ,"图书馆",  "移动营业厅", "联通营业厅", "电信营业厅" , "美容美发", "摄影冲印" };
        dialog.setSingleChoiceItems(live, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                if (arg1 == 0) {
                    choice = "学校";
                } else if (arg1 == 1) {
                    choice = "邮局";
                } else if (arg1 == 2) {
                    choice = "药店";
                } else if (arg1 == 3) {
                    choice = "医院";
                } else if (arg1 == 4) {
                    choice = "图书馆";
                } else if (arg1 == 5) {
                    choice = "移动营业厅";
                } else if (arg1 == 6) {
                    choice = "联通营业厅";
                } else if (arg1 == 7) {
                    choice = "电信营业厅";
                } else if (arg1 == 8) {
                    choice = "美容美发";
                }else if (arg1 == 9) {
                    choice = "摄影冲印";
                }
            }
        });
        dialog.setPositiveButton("搜索", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                search(choice);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });
        dialog.create().show();
    }
    // 休闲娱乐
    private void entertainmentDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(NavigationActivity.this);
        choice = "电影院";
        dialog.setTitle("查询");
        String[] food = { "电影院", "KTV", "洗浴", "网吧", "台球厅", "酒吧",         "茶馆", "景点", };
        dialog.setSingleChoiceItems(food, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                if (arg1 == 0) {
                    choice = "电影院";
                } else if (arg1 == 1) {
                    choice = "KTV";
                } else if (arg1 == 2) {
                    choice = "洗浴";
                } else if (arg1 == 3) {
                    choice = "网吧";
                } else if (arg1 == 4) {
                    choice = "台球厅";
                } else if (arg1 == 5) {
                    choice = "酒吧";
                } else if (arg1 == 6) {
                    choice = "茶馆";
                } else if (arg1 == 7) {
                    choice = "景点";
                }
            }
        });
        dialog.setPositiveButton("搜索", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                search(choice);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });
        dialog.create().show();
    }

  //  公共设施
    private void pubFacilitiesDilog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(NavigationActivity.this);
        choice = "公厕";
        dialog.setTitle("查询");
        String[] pub = { "公厕", "公园", "公交站","轻轨站", "地铁站", };
        dialog.setSingleChoiceItems(pub, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                if (arg1 == 0) {
                    choice = "公厕";
                } else if (arg1 == 1) {
                    choice = "公园";
                } else if (arg1 == 2) {
                    choice = "公交站";
                } else if (arg1 == 3) {
                    choice = "轻轨站";
                } else if (arg1 == 4) {
                    choice = "地铁站";
                } 
            }
        });
        dialog.setPositiveButton("搜索", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                search(choice);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });
        dialog.create().show();
    }

  //汽车服务
    private void carServiceDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(NavigationActivity.this);
        choice = "加油站";
        dialog.setTitle("查询");
        String[] car = { "加油站", "停车场", "汽车维修", "汽车服务",};
        dialog.setSingleChoiceItems(car, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                if (arg1 == 0) {
                    choice = "加油站";
                } else if (arg1 == 1) {
                    choice = "停车场";
                } else if (arg1 == 2) {
                    choice = "汽车维修";
                } else if (arg1 == 3) {
                    choice = "汽车服务";
                }
            }
        });
        dialog.setPositiveButton("搜索", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                search(choice);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });
        dialog.create().show();
    }


    //政府机构
    private void governmentDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(NavigationActivity.this);
        choice = "市政府";
        dialog.setTitle("查询");
        String[] food = { "市政府", "公安局", "消防局", "街道办", "法院",};
        dialog.setSingleChoiceItems(food, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                if (arg1 == 0) {
                    choice = "市政府";
                } else if (arg1 == 1) {
                    choice = "公安局";
                } else if (arg1 == 2) {
                    choice = "消防局";
                } else if (arg1 == 3) {
                    choice = "街道办";
                } else if (arg1 == 4) {
                    choice = "法院";
                } 
            }
        });
        dialog.setPositiveButton("搜索", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                search(choice);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });
        dialog.create().show();
    }

    /**
     * Closes the category popup, then searches around the last location fix. The POI results
     * arrive asynchronously in onGetPoiResult, which closes the loading dialog.
     */
    public void search(String str) {
        // The popup closes first, so the loading dialog and the result overlay show over the plain
        // map.
        dismiss();
        // 显示dialog
        dialog = new ProgressDialog(NavigationActivity.this);
        dialog.setMessage("加载中");
        // A touch outside does not close the loading dialog; onGetPoiResult closes it.
        dialog.setCanceledOnTouchOutside(false);
        // The search centres on latitude and longitude converted to microdegrees, which are still
        // 0.0 if no update has arrived yet, and passes 5 * 1000 = 5000 as the radius.
        dialog.show();// 对dialog进行显示
        // 在当前位置周边检索，结果异步返回
        mSearch.poiSearchNearBy(str, new GeoPoint((int) (latitude * 1e6), (int) (longitude * 1e6)), 5 * 1000);

    }
}
