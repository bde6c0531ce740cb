/*
 * Supplies the ten fixed category names to a grid, one centred TextView per cell. Position is the
 * only key: the item is the name at that position and the id is the position itself, so a click's
 * position maps directly to a category.
 */
package tbl.ride.trajectory.popmenu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 描述：周边搜索的十个类别，顺序与NavigationActivity中网格的switch一致
 */
public class GirdViewAdapter extends BaseAdapter {
    private static final String[] CATEGORIES = {"餐饮", "购物", "金融", "交通", "住宿", "生活", "休闲娱乐", "公共设施",
            "汽车服务", "政府机构"};
    private Context context;

    public GirdViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return CATEGORIES.length;
    }

    @Override
    public Object getItem(int position) {
        return CATEGORIES[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids therefore run 0 to 9 and equal the positions a click reports.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused after a cast, which assumes the grid only returns TextViews
        // made here; gravity, padding of 20 above and below, and text are reset on every call.
        TextView view = convertView == null ? new TextView(context) : (TextView) convertView;
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 20, 0, 20);
        view.setText(CATEGORIES[position]);
        return view;
    }
}
