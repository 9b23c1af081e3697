/*
 * Lists a door unit's nodes with a checkbox for linkage and a status line whose content depends on
 * the node type. Each row is built from a node map, and its checkbox state comes from
 * Dv1DataCenter, looked up by the faceId set through setFaceId and by the node id. Row and
 * checkbox taps go to the registered onEvent listener together with the node's id and address. The
 * sound name list is loaded once in the constructor and is used to turn an indoor unit's language
 * and data values into a voice label.
 */
package vstc.BDRD.mk.dvdoor.set.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import vstc.BDRD.client.R;
import vstc.BDRD.mk.dvdoor.bean.Dv1DataCenter;
import vstc.BDRD.mk.dvdoor.bean.Dv1IndoorBean;
import vstc.BDRD.mk.dvdoor.utils.SoundData;
import vstc.BDRD.mk.dvdoor.utils.SoundInfo;
import vstc.BDRD.mk.dvdoor.view.Dv1CgiCallManager;
import vstc.BDRD.utils.LogTools;

public class DvAccessLinkageListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<HashMap<String, Object>> dvAccessList;
    private List<SoundInfo> soundNameList;
    /**
     * Optional; if it is null, taps are ignored.
     */
    private onEvent listenner;

    public void setListenner(onEvent listenner) {
        this.listenner = listenner;
    }

    public DvAccessLinkageListAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
        mContext = context;
        dvAccessList = list;
        // Read once; an index computed later is checked against this list's size before use.
        soundNameList = SoundData.getSoundListNew(mContext);
    }

    /**
     * Only redraws from the same list; the caller changes the maps in place before calling it.
     */
    public void updateAdapter() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dvAccessList.size();
    }

    @Override
    public HashMap<String, Object> getItem(int i) {
        return dvAccessList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private class ViewHolder {
        RelativeLayout item_layout;
        LinearLayout access_check_ll;
        CheckBox access_check;
        TextView access_name;
        TextView access_status;
    }

    /**
     * Part of the key used for the Dv1DataCenter lookup in getView; set it before the list is
     * drawn.
     */
    private String faceId;

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        View viewPh = view;
        if (viewPh == null) {
            viewHolder = new ViewHolder();
            viewPh = LayoutInflater.from(mContext).inflate(R.layout.dv_access_linkage_list_item, null);
            viewHolder.item_layout = (RelativeLayout) viewPh.findViewById(R.id.item_layout);
            viewHolder.access_check_ll = (LinearLayout) viewPh.findViewById(R.id.access_check_ll);
            viewHolder.access_check = (CheckBox) viewPh.findViewById(R.id.access_check);
            viewHolder.access_name = (TextView) viewPh.findViewById(R.id.access_name);
            viewHolder.access_status = (TextView) viewPh.findViewById(R.id.access_status);
            viewPh.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) viewPh.getTag();
        }

        // Missing keys fall back to defaults: linkage 0, name "", type -1 (which hides the status)
        // and status 0.
        int link = dvAccessList.get(position).containsKey("dv_access_linkage")?((int)dvAccessList.get(position).get("dv_access_linkage")):0;
        String name = dvAccessList.get(position).containsKey("dv_access_name")?((String)dvAccessList.get(position).get("dv_access_name")):"";
        int deviceType =dvAccessList.get(position).containsKey("dv_access_type")?((int) dvAccessList.get(position).get("dv_access_type")):-1;

        int access_status_item = dvAccessList.get(position).containsKey("dv_access_status")?((int) dvAccessList.get(position).get("dv_access_status")):0;

        // This initial check state is replaced at the end of getView by the value from
        // Dv1DataCenter.
        if (link == 1) {
            viewHolder.access_check.setChecked(true);
        } else {
            viewHolder.access_check.setChecked(false);
        }

        if (name != null) {
            viewHolder.access_name.setText(name);
        }


        // The lookup result decides both the status of type 0 rows and the final checkbox state.
        Dv1IndoorBean mDv1IndoorBean = Dv1DataCenter.getInstance().getBellInfo(faceId, (String) dvAccessList.get(position).get("dv_access_id"));
        // Type 2 maps status 0 to off and 1 to on, and 2, 3 and 4 to alarm levels whose format
        // strings receive "2", "5" and "10". Other status values leave the text unchanged.
        if (deviceType == 2) {
            viewHolder.access_status.setVisibility(View.VISIBLE);
            if (access_status_item == 0) {
                viewHolder.access_status.setText(com.common.R.string.timing_off);
            } else if (access_status_item == 1) {
                viewHolder.access_status.setText(com.common.R.string.timing_on);
            }
            else if (access_status_item == 2) {
                viewHolder.access_status.setText(String.format(mContext.getResources().getString(com.common.R.string.dv_access_status_weak_alarm), "2"));
            }
            else if (access_status_item == 3) {
                viewHolder.access_status.setText(String.format(mContext.getResources().getString(com.common.R.string.dv_access_status_normal_alarm), "5"));
            }
            else if (access_status_item == 4) {
                viewHolder.access_status.setText(String.format(mContext.getResources().getString(com.common.R.string.dv_access_status_strong_alarm), "10"));
            }
        }else if (deviceType == 0) {
            if (mDv1IndoorBean !=null && "1".equals(mDv1IndoorBean.getEnable())) {
                // Turns the unit's language and numeric data into an index; for example, an index
                // of 3 shows the voice of the fourth sound entry. The data must parse as an
                // integer, or Integer.valueOf throws.
                int accessId = Dv1CgiCallManager.getInstance().getNotiftyPositionNew(mDv1IndoorBean.getLanguage(), Integer.valueOf(mDv1IndoorBean.getData()));
                LogTools.debug("dv","dvAccess："+"link adapter accessId="+dvAccessList.get(position).get("dv_access_id")+", index="+accessId);
                // Only the upper bound is checked; if the index is too large, the status is left
                // as it was.
                if (accessId < soundNameList.size()) {
                    String accessValue = soundNameList.get(accessId).getVoice();
                    viewHolder.access_status.setVisibility(View.VISIBLE);
                    viewHolder.access_status.setText(accessValue);
                }
            }else {
                viewHolder.access_status.setVisibility(View.VISIBLE);
                viewHolder.access_status.setText(mContext.getResources().getString(com.common.R.string.m0));
            }

        }else {
            viewHolder.access_status.setVisibility(View.GONE);
        }

        final ViewHolder finalViewHolder = viewHolder;
        // Listeners are set again on each getView call, because a recycled view must report the
        // position it now shows and not the one it was built for.
        viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (listenner != null) {
                        listenner.onItem(deviceType, (String) dvAccessList.get(position).get("dv_access_id"),
                                name, (String) dvAccessList.get(position).get("dv_access_address"), finalViewHolder.access_check.isChecked());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        final ViewHolder finalViewHolder1 = viewHolder;
        // A CheckBox toggles itself before its click listener runs, so isChecked here reports the
        // new state the user just chose.
        viewHolder.access_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listenner != null) {
                    Set accessSet = dvAccessList.get(position).entrySet();
                    for (Object o : accessSet) {
                        Map.Entry stringObjectEntry = (Map.Entry) o;
                        LogTools.print("stringObjectEntry " + stringObjectEntry.getKey() + " : " + stringObjectEntry.getValue());
                    }
                    listenner.onCheck((String) dvAccessList.get(position).get("dv_access_id"),
                            (String) dvAccessList.get(position).get("dv_access_address"), finalViewHolder1.access_check.isChecked());
                }
            }
        });
        // The final check state follows the bean's enable flag of "1" and is off when no bean
        // exists for this faceId and node.
        if(mDv1IndoorBean !=null) {
            LogTools.print(mDv1IndoorBean.toString());
            viewHolder.access_check.setChecked(mDv1IndoorBean.getEnable().equals("1"));
        }else{
            LogTools.print("mDv1IndoorBean ==null");
            viewHolder.access_check.setChecked(false);
        }
        return viewPh;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    /**
     * onCheck reports a checkbox toggle; onItem reports a tap on the row with its type, name and
     * current check state.
     */
    public interface onEvent{
        void onCheck(String accessId, String accessAddress, boolean isCheck);
        void onItem(int type, String accessId, String name, String accessAddress, boolean isCheck);
    }
}
