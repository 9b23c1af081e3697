/*
 * Adapter that lists the kinds of node a user can add. Each DvAccessAddBean row shows an icon and
 * a label chosen by its add type. Rows are recycled through a ViewHolder stored in the view tag.
 */
package vstc.BDRD.mk.dvdoor.set.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import vstc.BDRD.client.R;
import vstc.BDRD.mk.dvdoor.bean.DvAccessAddBean;

public class DvAccessAddListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<DvAccessAddBean> dvAccessAddList;

    public DvAccessAddListAdapter(Context context, ArrayList<DvAccessAddBean> list) {
        mContext = context;
        dvAccessAddList = list;
    }

    @Override
    public int getCount() {
        return dvAccessAddList.size();
    }

    @Override
    public DvAccessAddBean getItem(int i) {
        return dvAccessAddList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private class ViewHolder {
        ImageView access_add_view;
        TextView access_add_name;

    }

    /**
     * Inflates a row only when no recycled view is given; otherwise it reuses the holder from the
     * tag.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        View viewPh = view;
        if (viewPh == null) {
            viewHolder = new ViewHolder();
            viewPh = LayoutInflater.from(mContext).inflate(R.layout.dv_access_add_list_item, null);
            viewHolder.access_add_view = (ImageView) viewPh.findViewById(R.id.access_add_view);
            viewHolder.access_add_name = (TextView) viewPh.findViewById(R.id.access_add_name);
            viewPh.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) viewPh.getTag();
        }

        DvAccessAddBean item = getItem(i);
        int addType = item.getAddType();
        String name = item.getName();
        // Types 1 and 2 show the bean's own name with their own icon, while type 0 shows a fixed
        // door label from resources; for any other type a recycled row keeps its previous text and
        // icon.
        if (addType == 1) {
            viewHolder.access_add_name.setText(name);
            viewHolder.access_add_view.setImageResource(R.drawable.dv_access_add_ctl);
        } else if (addType == 2) {
            viewHolder.access_add_name.setText(name);
            viewHolder.access_add_view.setImageResource(R.drawable.dv_access_add_siren);
        } else if (addType == 0) {
            viewHolder.access_add_name.setText(com.common.R.string.dv_access_add_door);
            viewHolder.access_add_view.setImageResource(R.drawable.dv_access_add_door);
        }
        return viewPh;
    }
}
