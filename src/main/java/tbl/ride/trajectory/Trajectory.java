/*
 * Lists the file names in the cycling folder on external storage, numbered from 1. A tap opens
 * DetailActivity with the file's full path. A long press asks for confirmation and then deletes
 * the file. The names array is shared by the adapter and both listeners. Every refresh (after a
 * delete and in onStart) replaces the array, notifies the adapter and sets it on the list again,
 * so positions keep matching files.
 */
package tbl.ride.trajectory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import tbl.ride.trajectory.utils.FileUtils;

/**
 * 描述：轨迹记录管理界面
 */
public class Trajectory extends Activity {
    private ListView listView;
    private ImageView iv_back;
    private GPXAdapter adapter;
    /**
     * Read when the activity is constructed, before onCreate; empty while the cycling folder is
     * missing, and read again in onStart.
     */
    private String[] names = FileUtils.getFilePaths(Environment.getExternalStorageDirectory().getPath() + "/cycling/");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trajectory);
        initView();
    }

    private void initView() {
        // 得到ListView
        listView = (ListView) findViewById(R.id.listview);
        // ListView的条目设置点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes names, which holds bare file names, so the folder path is
                // prepended before the path goes to DetailActivity.
                String filename = Environment.getExternalStorageDirectory().getPath() + "/cycling/" + names[position];
                Intent intent = new Intent();
                intent.setClass(Trajectory.this, DetailActivity.class);
                intent.putExtra("filename", filename);
                startActivity(intent);

            }
        });
        // ListView的条目设置长按点击事件
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int location, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Trajectory.this);
                builder.setTitle("确定删除吗？");
                builder.setMessage("将要删除该记录");
                // The listener is empty, so Cancel only closes the dialog.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // location is final so that this later callback deletes the row that was
                        // long-pressed.
                        String filename = names[location];
                        String path = Environment.getExternalStorageDirectory().getPath() + "/cycling/" + filename;
                        File file = new File(path);
                        // If the file is already gone, nothing is deleted and the list is not
                        // refreshed.
                        if (file.exists()) {
                            file.delete();

                            // The names are re-read after the delete so that the remaining rows
                            // and their indexes match the files still on disk.
                            names = FileUtils.getFilePaths(Environment.getExternalStorageDirectory().getPath() + "/cycling/");
                            adapter.notifyDataSetChanged();
                            listView.setAdapter(adapter);

                        }
                    }
                });
                builder.create().show();
                // Consumed, so lifting the finger doesn't also open the track.
                return true;
            }
        });
        // 获取返回图片
        iv_back = (ImageView) findViewById(R.id.back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 如果names不为空,则实例化GPXAdapter
        if (names != null) {
            // The adapter is created only when names is non-null. onStart checks the same
            // condition before it touches the adapter.
            adapter = new GPXAdapter();
            listView.setAdapter(adapter);
        }
    }

    /**
     * 重写onStart()方法.当Activity可见而用户还没有看到它时,这个方法会被调用
     */
    @Override
    protected void onStart() {
        // 如果names不为空,则重新得到一遍names
        if (names != null) {
            // 得到Cycling文件夹下所有文件的名字
            names = FileUtils.getFilePaths(Environment.getExternalStorageDirectory().getPath() + "/cycling/");
            // getCount reads the names field directly, so after the array is replaced this
            // notification makes the list pick up the new length.
            adapter.notifyDataSetChanged();
            listView.setAdapter(adapter);
        }
        super.onStart();
    }

    /**
     * 定义一个GPX类,继承BaseAdapter
     */
    private class GPXAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count and the items come straight from the current names array, not from a copy
            // held by the adapter.
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            return names[position];
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids shift after a delete.
            return position;
        }

        @Override
        public View getView(int location, View convertView, ViewGroup parent) {

            //将定义好的文件布局加载到View中
            View view = View.inflate(Trajectory.this, R.layout.fileitem, null);
            // Each call inflates a fresh row and ignores convertView.
            TextView tv_id = (TextView) view.findViewById(R.id.tv_id);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);

            // The displayed number is 1-based: position 0 shows "1".
            tv_id.setText((location + 1) + "");
            tv_name.setText(names[location]);
            return view;
        }

    }
}
