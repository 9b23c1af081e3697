package vstc.BDRD.mk.cameraplay.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vstc.BDRD.bean.RziInfraredDevice;
import vstc.BDRD.client.R;

/**
 * The row of infrared and Zigbee devices bound to the camera on the play screens: one labelled
 * cell per device, its name (or its type when it has none).
 */
public class DevControlAdapter extends BaseAdapter {

    private final Context context;
    private List<RziInfraredDevice> list;

    public DevControlAdapter(Context context, List<RziInfraredDevice> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<RziInfraredDevice>() : list;
    }

    public void notifyDataSetChanged(List<RziInfraredDevice> list) {
        this.list = list == null ? new ArrayList<RziInfraredDevice>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public RziInfraredDevice getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(context.getResources().getColor(R.color.white));
        tv.setBackgroundResource(R.drawable.play_cell_bg);
        RziInfraredDevice dev = getItem(position);
        tv.setText(dev.name != null && dev.name.length() > 0 ? dev.name : dev.type);
        return tv;
    }
}
