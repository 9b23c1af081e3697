package vstc.BDRD.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import vstc.BDRD.activity.AAddNetCameraActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.helper.bean.AddCamBean;

/**
 * The grid of camera kinds on the add-camera screen; tapping one opens the ways to add that kind
 * (AAddNetCameraActivity with its camera_type).
 */
public class VCamAddAdatper extends BaseAdapter {
    private final Context mContext;
    private final List<AddCamBean> list;

    public VCamAddAdatper(Context context, List<AddCamBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AddCamBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_vcam_add, parent, false);
        }
        final AddCamBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.item_vcam_add_name)).setText(bean.getName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AAddNetCameraActivity.class);
                intent.putExtra("camera_type", bean.getCameraType());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
