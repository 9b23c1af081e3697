/*
 * Backs a list of sound choices with the newer row layout. Each row shows the voice text of its
 * SoundInfo and a check image that is visible only where the position equals choosenItem. Unlike
 * Dv1SoundsAdapter, unmarked rows hide the image with INVISIBLE. Callers set the mark with
 * setChoosenItem and refresh the list afterwards; -1 marks no row.
 */
package vstc.BDRD.mk.dvdoor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import vstc.BDRD.client.R;
import vstc.BDRD.mk.dvdoor.utils.SoundInfo;

public class Dv1SoundsNewAdapter extends BaseAdapter {
    private List<SoundInfo> nameList;

    private Context context;

    /**
     * Position of the marked row; -1, the default, matches no position.
     */
    private int choosenItem = -1;

    /**
     * Only this constructor sets context, which getView needs for View.inflate.
     */
    public Dv1SoundsNewAdapter(Context context, List<SoundInfo> nameList) {
        this.nameList = nameList;
        this.context = context;
    }

    public Dv1SoundsNewAdapter(List<SoundInfo> nameList) {
        this.nameList = nameList;
    }

    public Dv1SoundsNewAdapter(List<SoundInfo> nameList, int choosenItem) {
        this.nameList = nameList;
        this.choosenItem = choosenItem;
    }

    /**
     * Changes only the field; rows redraw with the new mark once the list is refreshed, e.g.
     * setChoosenItem(0) then notifyDataSetChanged marks the first row.
     */
    public void setChoosenItem(int choosenItem) {
        this.choosenItem = choosenItem;
    }

    @Override
    public int getCount() {
        return nameList.size();
    }

    @Override
    public Object getItem(int position) {
        return nameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // Inflates a fresh row each time instead of reusing convertView.
        convertView = View.inflate(context, R.layout.activity_dv1_sound_setting_new_item, null);
        holder.soundName = (TextView) convertView.findViewById(R.id.tv_name);
        holder.choosenImg = (ImageView) convertView.findViewById(R.id.iv_chosen);
        convertView.setTag(holder);
        holder.soundName.setText(nameList.get(position).getVoice());

        if (position == choosenItem) {
            holder.choosenImg.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the image's space, so the text sits in the same place whether or not
            // a row is marked.
            holder.choosenImg.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView soundName;
        ImageView choosenImg;
    }
}
