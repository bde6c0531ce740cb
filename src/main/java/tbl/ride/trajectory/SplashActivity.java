/*
 * Shows a splash screen while a background thread copies city.db from the assets to external
 * storage. If a network is connected, it opens MainActivity after a delay. Otherwise it shows a
 * dialog that either opens the system settings or closes the app. When the user comes back from
 * settings, onRestart repeats the network check with no delay. The delayed start and that recheck
 * share one Handler.
 */
package tbl.ride.trajectory;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import java.io.File;

import tbl.ride.trajectory.utils.AssetsCopy;
import tbl.ride.trajectory.view.SetNetWorkDialog;

public class SplashActivity extends Activity {

    protected static final String TAG = "SplashActivity";
    /**
     * The Handler is created with the activity on the main thread, so the delayed start runs on
     * the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉Acitvity上面的标题栏
        setContentView(R.layout.activity_splash);

        // 如果网络可用,则加载网络资源
        setNetWork(2000);
        // The copy runs on its own thread, and nothing makes MainActivity wait for it to finish.
        copyDB();
        PackageManager pakageManager = this.getPackageManager();
        try {
            // If the package is not installed, getPackageInfo throws NameNotFoundException, which
            // is printed and otherwise ignored.
            pakageManager.getPackageInfo("com.lyt.android", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * 描述：把/assets/city.db复制到SD卡
     */
    private void copyDB() {
        Thread thread = new Thread() {
            public void run() {
                File file = new File(Environment.getExternalStorageDirectory() + "/city.db");
                // The asset is copied only when the file is absent or zero-length, so a non-empty
                // copy from an earlier launch is kept.
                if (file.exists() == false || file.length() <=0) {
                    AssetsCopy.copy(getApplicationContext(), "city.db", Environment.getExternalStorageDirectory() + "/city.db");
                }

                // This line is logged whether or not a copy took place.
                Log.i(TAG, "拷贝数据库文件完成");
                super.run();
            }
        };
        thread.start();
    }

    /**
     * 设置网络
     */
    private void setNetWork(int second) {
        // 判断网络是否可用
        if (isNetWorkConn()) {
            // Opens MainActivity after the given delay in milliseconds, once: a start still pending
            // is dropped. Finishing the splash keeps Back from returning to it.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);

                    SplashActivity.this.finish();
                }
            }, second);
        } else {
            showSetNetWorkDialog();
        }
    }

    /*
    * 当从设置界面回到这个界面时，会回调该方法来判断网络是否可用
    */
    @Override
    protected void onRestart() {
        // With a delay of 0, MainActivity opens at once if the network is now connected. If it is
        // still off, the settings dialog appears again.
        setNetWork(0);
        super.onRestart();
    }

    /**
     * 判断网络是否可用
     *
     * @return
     */
    private boolean isNetWorkConn() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo may return null when there is no active network, so the null check
        // must come before isConnected.
        if (info != null && info.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 显示网络设置对话框
     */
    private void showSetNetWorkDialog() {
        final SetNetWorkDialog setNetWorkDialog = new SetNetWorkDialog(this, R.style.LikeQQ_dialogbg);
        // 点击外边无效
        setNetWorkDialog.setCancelable(false);
        // 显示自定义的Dailog
        setNetWorkDialog.show();
        Button bt_exit_ok = (Button) setNetWorkDialog.findViewById(R.id.bt_exit_ok);
        Button bt_exit_cancle = (Button) setNetWorkDialog.findViewById(R.id.bt_exit_cancle);

        bt_exit_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                /*
				 * 这里用startActivity而不是startActivityForResult，
				 * 在onRestart方法中进行判断，
				 * 从设置返回后就直接进入主页面
				 */
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
                // onRestart shows a new dialog if the network is still off.
                setNetWorkDialog.dismiss();

            }
        });
        bt_exit_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setNetWorkDialog.dismiss();
                // Closing the splash here ends the flow without MainActivity ever being started.
                finish();
            }
        });
    }
}
