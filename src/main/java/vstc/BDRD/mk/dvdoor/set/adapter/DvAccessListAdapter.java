/*
 * Plain adapter that shows each node's name in a one-line row for the node list screen. It holds
 * the list passed in, rather than a copy, so the caller's changes show after a notify. Rows are
 * recycled through a ViewHolder stored in the view tag.
 */
package vstc.BDRD.mk.dvdoor.set.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import vstc.BDRD.client.R;

public class DvAccessListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<HashMap<String,Object>> dvAccessList;


    public DvAccessListAdapter(Context context, ArrayList<HashMap<String,Object>> list){
        mContext = context;
        dvAccessList = list;
    }

    @Override
    public int getCount() {
        return dvAccessList.size();
    }

    @Override
    public HashMap<String,Object> getItem(int i) {
        return dvAccessList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private class ViewHolder{
        TextView access_name;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        View viewPh = view;
        if (viewPh == null){
            viewHolder = new ViewHolder();
            viewPh = LayoutInflater.from(mContext).inflate(R.layout.dv_access_list_item,null);
            viewHolder.access_name = (TextView) viewPh.findViewById(R.id.access_name);
            viewPh.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)viewPh.getTag();
        }

        // A missing key clears the text, while a key whose value is null leaves a recycled row
        // showing its previous name.
        if (dvAccessList.get(i).containsKey("dv_access_name")){
            String name = (String)dvAccessList.get(i).get("dv_access_name");
            if(name != null){
                viewHolder.access_name.setText(name);
            }
        }else{
            viewHolder.access_name.setText("");
        }
        return viewPh;

    }
}
