/*
 * Shows Wi-Fi entries as rows that each display the entry's SSID. The adapter reads the list given
 * to the constructor directly, so any change made to that list later appears the next time the
 * view redraws.
 */
package vstc.BDRD.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import vstc.BDRD.bean.WifiVo;
import vstc.BDRD.client.R;

public class WifiConnAdapter extends BaseAdapter {

	private ArrayList<WifiVo> listWifiVos = null;
	
	private Context mContext = null;

	public WifiConnAdapter(Context mContext, ArrayList<WifiVo> mlistWifiVos) {
		this.mContext = mContext;
		this.listWifiVos = mlistWifiVos;
	}

	@Override
	public int getCount() {
		return listWifiVos.size();
	}

	@Override
	public WifiVo getItem(int position) {
		return listWifiVos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A recycled row already carries its ViewHolder in its tag. This means the TextView lookup
		// only happens when a row is first inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_wifi_conn, null);
			viewHolder = new ViewHolder();
			viewHolder.iwc_ssid_tv = (TextView) convertView.findViewById(R.id.iwc_ssid_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Each position maps straight to the list index, and the item ID returned is that same
		// position.
		WifiVo mWifiVo = getItem(position);
		viewHolder.iwc_ssid_tv.setText(mWifiVo.SSID);
		return convertView;
	}
	
	private class ViewHolder {
		TextView iwc_ssid_tv;
	}

}
