package vstc.BDRD.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import vstc.BDRD.client.R;
import vstc.BDRD.push.data.PushDbHelper;

/**
 * The home screen's message page: the push messages the phone received, newest first. It is
 * filled again whenever a new message is announced (REDPOINT_RECIVER_ACTION).
 */
public class MessAgeFragment extends Fragment {
    public static final String REDPOINT_RECIVER_ACTION = "vstc.BDRD.action.REDPOINT";
    /** The table PushDbHelper keeps the messages in. */
    private static final String PUSH_TABLE = "push_msg";
    private static final int MAX_MESSAGES = 200;

    private ArrayAdapter<String> adapter;
    private TextView empty;
    private final BroadcastReceiver redPointReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reload();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ListView list = (ListView) view.findViewById(R.id.msg_list);
        empty = (TextView) view.findViewById(R.id.msg_empty);
        adapter = new ArrayAdapter<String>(view.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        requireContext().registerReceiver(redPointReceiver, new IntentFilter(REDPOINT_RECIVER_ACTION));
        reload();
    }

    @Override
    public void onStop() {
        super.onStop();
        requireContext().unregisterReceiver(redPointReceiver);
    }

    private void reload() {
        if (adapter == null || getContext() == null) {
            return;
        }
        List<String> messages = messages(getContext());
        adapter.clear();
        adapter.addAll(messages);
        empty.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** "time  message" of the stored messages, newest first (notices show their event). */
    static List<String> messages(Context context) {
        List<String> messages = new ArrayList<String>();
        PushDbHelper helper = new PushDbHelper(context);
        try {
            Cursor c = helper.getReadableDatabase().query(PUSH_TABLE, new String[]{"time", "event", "content"},
                    null, null, null, null, "_id DESC", String.valueOf(MAX_MESSAGES));
            try {
                while (c.moveToNext()) {
                    String when = c.isNull(0) ? c.getString(1) : c.getString(0);
                    messages.add((when == null ? "" : when + "  ") + c.getString(2));
                }
            } finally {
                c.close();
            }
        } finally {
            helper.close();
        }
        return messages;
    }
}
