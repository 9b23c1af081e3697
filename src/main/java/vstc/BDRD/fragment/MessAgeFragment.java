package vstc.BDRD.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.mirobex.msg_center.adpter.RecentlyLogAdapter;
import com.mirobex.msg_center.bean.MsgInfo;
import com.mirobex.msg_center.bean.MsgRecentlyBean;
import com.mirobex.msg_center.compare.RquestInfo;
import com.mirobex.msg_center.insertdb.MsgDbHelper;
import com.mirobex.msg_center.mvp.MsgBaseMvpFragment;
import com.mirobex.msg_center.mvp.MsgPresenter;
import com.mirobex.msg_center.sort.ResultSort;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import vstc.BDRD.client.R;
import vstc.BDRD.helper.VstCamMsgHelper;
import vstc.BDRD.push.data.PushDbHelper;

/**
 * The home screen's message page: the pushes the phone kept, read as the message centre reads the server's
 * records (ResultSort), newest first under their day (RecentlyLogAdapter, which also opens and deletes them). It is
 * filled again when it is shown and whenever new messages are announced; a message deleted on a play screen
 * leaves the store and the page.
 */
public class MessAgeFragment extends MsgBaseMvpFragment<MsgPresenter<MessAgeFragment>, MessAgeFragment> {
    public static final String REDPOINT_RECIVER_ACTION = "vstc.BDRD.action.REDPOINT";

    private final List<MsgRecentlyBean> days = new ArrayList<MsgRecentlyBean>();
    private View view;
    private ExpandableListView list;
    private TextView empty;
    private RecentlyLogAdapter adapter;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (VstCamMsgHelper.ACTION_DELETE.equals(intent.getAction())) {
                new MsgDbHelper(context).msg_deleteSingle(new MsgInfo(intent.getStringExtra(VstCamMsgHelper.EXTRA_UID),
                        intent.getStringExtra(VstCamMsgHelper.EXTRA_DATE), null, null, null, null, null, null, null));
            }
            reload();
        }
    };

    @Override
    public View setContentView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_message, null);
        return view;
    }

    @Override
    public void initData() {
        list = (ExpandableListView) view.findViewById(R.id.msg_list);
        empty = (TextView) view.findViewById(R.id.msg_empty);
        adapter = new RecentlyLogAdapter(getActivity(), days);
        list.setAdapter(adapter);
    }

    @Override
    public void setListenner() {
        IntentFilter filter = new IntentFilter(REDPOINT_RECIVER_ACTION);
        filter.addAction(VstCamMsgHelper.ACTION_REFRESH);
        filter.addAction(VstCamMsgHelper.ACTION_DELETE);
        requireContext().registerReceiver(receiver, filter);
    }

    @Override
    public MsgPresenter<MessAgeFragment> bindPresenter() {
        return new MsgPresenter<MessAgeFragment>();
    }

    @Override
    public void onKeyBack() {
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    @Override
    public void onFragmentRusume() {
        reload();
    }

    @Override
    public void onDestroyView() {
        requireContext().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    private void reload() {
        if (adapter == null || getContext() == null) {
            return;
        }
        days.clear();
        days.addAll(days(getContext()));
        adapter.notifyDataSetChanged();
        for (int i = 0; i < days.size(); i++) {
            list.expandGroup(i);
        }
        empty.setVisibility(days.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The kept pushes by day, newest first; each push is read as a server record with its time as date. */
    static List<MsgRecentlyBean> days(Context context) {
        JSONArray records = new JSONArray();
        PushDbHelper helper = new PushDbHelper(context);
        Cursor c = helper.getReadableDatabase().query(PushDbHelper.TABLE, new String[]{"content"}, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                JSONObject push = new JSONObject(c.getString(0));
                JSONObject record = new JSONObject();
                for (Iterator<String> keys = push.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    String value = push.optString(key);
                    if (value.length() > 0) { // the server leaves out what a message does not have
                        record.put("time".equals(key) ? "date" : "imgurl".equals(key) ? "cover" : key, value);
                    }
                }
                if (record.has("uid")) { // a push of no camera is an account notice
                    records.put(record);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            c.close();
            helper.close();
        }
        final List<MsgInfo> messages = new ArrayList<MsgInfo>();
        ResultSort sort = ResultSort.getInstance();
        synchronized (sort) {
            sort.clearList();
            sort.formList(context, new RquestInfo("", ""), records.toString());
            sort.countOver(messages::addAll);
            sort.clearList();
        }
        for (Iterator<MsgInfo> it = messages.iterator(); it.hasNext(); ) {
            MsgInfo m = it.next();
            if (m.getUid() == null || m.getType() == null || m.getDz() == null || m.getDate() == null || m.getDate().length() < 19) {
                it.remove(); // a notice of no camera, or no time
            }
        }
        Collections.sort(messages, (a, b) -> b.getDate().compareTo(a.getDate()));
        List<MsgRecentlyBean> days = new ArrayList<MsgRecentlyBean>();
        for (MsgInfo m : messages) {
            String day = m.getDate().substring(0, 10);
            if (days.isEmpty() || !days.get(days.size() - 1).getDate().equals(day)) {
                days.add(new MsgRecentlyBean(day, new ArrayList<MsgInfo>()));
            }
            days.get(days.size() - 1).getList().add(m);
        }
        return days;
    }
}
