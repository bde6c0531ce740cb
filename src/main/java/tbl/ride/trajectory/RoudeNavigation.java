/*
 * Reads a start and a destination (latitude, longitude, name) from the launching Intent and shifts
 * both points against the Baidu WGS84 conversion. It then passes them to the Baidu navigation
 * manager. When the manager is ready, it opens BNavigatorActivity with the manager's configuration
 * bundle and closes this screen. onCreate must call initData before startNav, because startNav
 * reads the fields that initData fills.
 */
package tbl.ride.trajectory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.utils.CoordinateConvert;
import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 描述：自定义界面的路线导航类
 */
public class RoudeNavigation extends Activity {

    private double latitude;
    private double longitude;
    private double tolongitude;
    private double tolatitude;
    private String address;
    private String toAddress;
    private double latitude1;
    private double longitude1;
    private double tolatitude1;
    private double tolongitude1;
    private GeoPoint endPoint;
    private GeoPoint startPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        startNav();

    }


    /**
     * 描述：获取要导航的点
     */
    private void initData() {
        //获取传递过来的数据
        Intent intent = getIntent();
        // A missing extra falls back to 0, so an Intent without coordinates yields the point 0,0.
        latitude = intent.getDoubleExtra("latitude", 0);
        longitude = intent.getDoubleExtra("longitude", 0);
        tolongitude = intent.getDoubleExtra("tolongitude", 0);
        tolatitude = intent.getDoubleExtra("tolatitude", 0);
        address = intent.getStringExtra("address");
        toAddress = intent.getStringExtra("toAddress");
        System.out.println("latitude:" + latitude + "longitude:" + longitude + address);
        System.out.println("latitude:" + tolatitude + "longitude:"+ tolongitude + toAddress );
        //百度Wgs84纠偏处理
        GeoPoint startPoint = new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
        // GeoPoint takes microdegrees, so each degree value was multiplied by 1E6 and truncated to
        // int before this conversion.
        startPoint = CoordinateConvert.fromWgs84ToBaidu(startPoint);
        // Dividing by the double 1e6 turns the converted microdegrees back into degrees.
        latitude1 = startPoint.getLatitudeE6() / 1e6;
        longitude1 = startPoint.getLongitudeE6() / 1e6;
        // 2 * original - converted equals original - (converted - original), which moves the point
        // by the conversion's offset in the opposite direction. For example, 30.0 converted to
        // 30.003 gives 29.997.
        latitude = latitude * 2 - latitude1;
        longitude = longitude * 2 - longitude1;

        GeoPoint endPoint = new GeoPoint((int) (tolatitude * 1E6), (int) (tolongitude * 1E6));
        endPoint = CoordinateConvert.fromWgs84ToBaidu(endPoint);
        tolatitude1 = endPoint.getLatitudeE6() / 1e6;
        tolongitude1 = endPoint.getLongitudeE6() / 1e6;
        // The destination gets the same opposite-offset shift as the start.
        tolatitude = tolatitude * 2 - tolatitude1;
        tolongitude = tolongitude * 2 - tolongitude1;

        System.out.println("latitude:" + latitude + "longitude:" + longitude + address);
        System.out.println("latitude:" + tolatitude + "longitude:"+ tolongitude + toAddress );
    }

    /**
     * 描述：从经纬度开启导航
     */
    private void startNav() {
        // The coordinates passed here are the shifted values from initData, not the raw extras.
        BaiduNaviManager.getInstance().launchNavigator(this,
                latitude, longitude, address,  //起点（纬度,经度,名称，可缺省）
                tolatitude, tolongitude, toAddress,                            //终点（纬度,经度,名称，可缺省）
                2,          //算路方式
                true,                                       //真实导航
                1,             //计算路线方式
                new BaiduNaviManager.OnStartNavigationListener() { //跳转监听

                    @Override
                    public void onJumpToNavigator(Bundle configParams) {
                        // Forwards the navigator's configuration bundle unchanged. finish() then
                        // takes this screen off the back stack, so Back from navigation does not
                        // land on it.
                        Intent intent = new Intent(RoudeNavigation.this, BNavigatorActivity.class);
                        intent.putExtras(configParams);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onJumpToDownloader() {
                    }
                });
    }
}
