package vstc.BDRD.mk.cameraplay.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vstc.BDRD.client.R;

/**
 * The grid of the user's cameras under the live video, to switch to another one. Each entry is a
 * camera map of the camera list ("camera_name", "cameraid", "pppp_status" …); a cell shows the
 * name and is {@code itemWidth} wide. getItem gives the camera's name.
 */
public class OtherCameraAdapter extends BaseAdapter {

    private final Context context;
    private final int itemWidth;
    private List<Map<String, Object>> list;

    public OtherCameraAdapter(Context context, List<Map<String, Object>> list, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
        this.list = list == null ? new ArrayList<Map<String, Object>>() : list;
    }

    public void notifyDataSetChanged(List<Map<String, Object>> list) {
        this.list = list == null ? new ArrayList<Map<String, Object>>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        Object name = list.get(position).get("camera_name");
        return name == null ? "" : name.toString();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int height = itemWidth > 0 ? itemWidth * 9 / 16 : AbsListView.LayoutParams.WRAP_CONTENT;
        tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(context.getResources().getColor(R.color.white));
        tv.setBackgroundResource(R.drawable.play_cell_bg);
        tv.setText(getItem(position));
        return tv;
    }
}
