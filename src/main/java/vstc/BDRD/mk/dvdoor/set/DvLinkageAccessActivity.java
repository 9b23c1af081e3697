/*
 * Shows the access devices linked to one camera, identified by the did, pwd and nameIdAi values
 * passed through start. On each resume it reloads the rows from local storage through DvManager
 * and, when rows exist, builds a new adapter for them. It then asks Dv1CgiCallManager for the
 * indoor check list. The callback registered at creation redraws the adapter when that reply
 * arrives, and onDestroy clears the callback. The add row opens DvAddAccessActivity, and an
 * adapter event with position 0 opens the sound settings for that item. An inner bottom dialog
 * with alarm-level buttons refreshes the adapter and then closes.
 */
package vstc.BDRD.mk.dvdoor.set;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.mirobex.msg_center.itf.ActionCall;

import java.util.ArrayList;
import java.util.HashMap;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.GlobalActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.dvdoor.core.DvManager;
import vstc.BDRD.mk.dvdoor.set.adapter.DvAccessLinkageListAdapter;
import vstc.BDRD.mk.dvdoor.view.Dv1CgiCallManager;
import vstc.BDRD.mk.dvdoor.view.Dv1SoundSettingNewActivity;
import vstc.BDRD.utils.LogTools;

public class DvLinkageAccessActivity extends GlobalActivity implements View.OnClickListener {
    private LinearLayout ll_back;
    private Context mContext;
    private RelativeLayout dv_access_add;
    private ListView dv_access_list;
    private TextView dv_access_tv;
    private DvAccessLinkageListAdapter mDvAccessListAdapter;

    /**
     * Rows read from local storage, one map per access item, keyed by strings such as dv_access_id
     * and dv_access_status.
     */
    private ArrayList<HashMap<String, Object>> dvAccessList;

    /**
     * Holds the status dialog created most recently; showDvAccessDialog dismisses it if it is
     * still showing before building a replacement.
     */
    private Dialog dvAccessStatusDialog;

    /**
     * These empty defaults are overwritten in getDate, and an extra that the caller omitted leaves
     * the field null.
     */
    private String did = "";
    private String name = "";
    private String pwd = "";
    private String nameIdAi = "";

    /**
     * The faceId argument is stored under the key nameIdAi, and getDate reads it back under that
     * key.
     */
    public static void start(Context context, String did, String pwd, String faceId) {
        Intent intent = new Intent(context, DvLinkageAccessActivity.class);
        intent.putExtra("did", did);
        intent.putExtra("pwd", pwd);
        intent.putExtra("nameIdAi", faceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dv_set_linkage_access);
        BaseApplication.getInstance().addActivity(this);
        mContext = this;
        // getDate must run first so did, pwd and nameIdAi are set before anything uses them;
        // findview must run before onResume touches dv_access_list.
        getDate();
        findview();
        initValue();
        initListenner();
    }

    @UiThread
    private void initListenner() {
        // The callback only redraws the current adapter. That adapter is still null until onResume
        // finds at least one local row, so a reply can arrive with nothing to redraw.
        Dv1CgiCallManager.l().setGetInDoorCheckListCall(new ActionCall<String>() {
            @Override
            public void call(String s) {
                if (mDvAccessListAdapter != null) {
                    mDvAccessListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initValue() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    private void getDate() {
        Intent intent = getIntent();
        did = intent.getStringExtra("did");
        pwd = intent.getStringExtra("pwd");
        nameIdAi = intent.getStringExtra("nameIdAi");

    }

    private void findview() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        dv_access_list = (ListView) findViewById(R.id.dv_access_list);
        dv_access_add = (RelativeLayout) findViewById(R.id.dv_access_add);
        dv_access_add.setOnClickListener(this);
        dv_access_tv = (TextView) findViewById(R.id.dv_access_tv);
        dv_access_tv.setText(getResources().getString(com.common.R.string.dv_setting_access_add_other));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // get access list from local storage
        getDvAccessData(did);

        LogTools.debug("dv", "dvAccess：show list size=" + (dvAccessList != null ? dvAccessList.size() : 0)
                + ", did=" + did);
        // Adapter and listeners are rebuilt only when local data has entries. With a null or empty
        // list, the list view keeps whatever adapter it already had, and that adapter is notified.
        if (dvAccessList != null && dvAccessList.size() > 0) {
            // A fresh adapter and listener pair replaces the previous one on every resume that
            // finds rows.
            mDvAccessListAdapter = new DvAccessLinkageListAdapter(mContext, dvAccessList);
            dv_access_list.setAdapter(mDvAccessListAdapter);
            // Row taps take no action here; item actions arrive through the adapter's onEvent
            // callback below.
            dv_access_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
                }
            });
            mDvAccessListAdapter.setListenner(new DvAccessLinkageListAdapter.onEvent() {

                @Override
                public void onItem(int position, String id, String name, String address, boolean isOn) {
                    // Only position 0 acts. It opens Dv1SoundSettingNewActivity for the item and
                    // passes isOn as "1" or "0". Position 2 and any other value do nothing.
                    if (position == 2) {
                    } else if (position == 0) {
                        Dv1SoundSettingNewActivity.start(mContext, did, pwd, nameIdAi, id, address, isOn ? "1" : "0");
                    }
                }

                @Override
                public void onCheck(String id, String name, boolean isChecked) {

                }
            });
        } else if (mDvAccessListAdapter != null) {
            mDvAccessListAdapter.notifyDataSetChanged();
        }

        // The remote request is sent on every resume, after the local rows are shown, so local
        // data appears first and the registered callback redraws when the reply comes.
        Dv1CgiCallManager.l();
        Dv1CgiCallManager.getIndoorCheckList(did, pwd, nameIdAi);
        // setFaceId runs only when an adapter exists, so a resume with no local rows and no
        // earlier adapter never hands nameIdAi to one.
        if (mDvAccessListAdapter != null) {
            mDvAccessListAdapter.setFaceId(nameIdAi);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_back:
            finish();
            break;
        case R.id.dv_access_add:
            DvAddAccessActivity.start(mContext, did, pwd);
            break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the callback before super.onDestroy stops the manager from calling into this
        // activity's adapter after it is gone.
        Dv1CgiCallManager.l().setGetInDoorCheckListCall(null);
        super.onDestroy();
    }

    /**
     * The previous list object is cleared in place before the field points to the new result. If
     * the lookup throws, the field keeps that emptied list and the exception is only printed.
     */
    private void getDvAccessData(String did) {
        try {
            if (dvAccessList != null) {
                dvAccessList.clear();
            }
            dvAccessList = DvManager.L().getDvAccessAllFromLocal(did);
            if (dvAccessList != null) {
                int size = dvAccessList.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets dv_access_status on the first row whose dv_access_id equals accessId and then stops; if
     * no row matches, nothing changes. Any exception, including one from a null list, is printed
     * and swallowed.
     */
    private void updateDvAccessData(String accessId, int status) {
        try {
            for (int i = 0; i < dvAccessList.size(); i++) {
                HashMap<String, Object> map = dvAccessList.get(i);
                String id = (String) map.get("dv_access_id");
                if (id != null && id.equals(accessId)) {
                    map.put("dv_access_status", status);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replacing a still-showing dialog first means only the newest status dialog from this method
     * stays on screen.
     */
    private void showDvAccessDialog(String accessId) {
        if (dvAccessStatusDialog != null && dvAccessStatusDialog.isShowing()) {
            dvAccessStatusDialog.dismiss();
        }
        dvAccessStatusDialog = new DvAccessStatusDialog(mContext, R.style.ResultErrDialog, accessId);
        dvAccessStatusDialog.show();
    }

    /**
     * This is an inner class, so its button handlers can reach the enclosing activity's adapter
     * and dvAccessStatusDialog. They dismiss through that field rather than through this object,
     * so they act on whichever dialog the field holds.
     */
    public class DvAccessStatusDialog extends Dialog {
        private Context ctxt;
        private String dvAccessId;

        public DvAccessStatusDialog(Context context, int theme, String accessId) {
            super(context, theme);
            this.ctxt = context;
            this.dvAccessId = accessId;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_dv_access_status);
            Button close = (Button) findViewById(R.id.btn_close);
            Button weak_alarm = (Button) findViewById(R.id.btn_weak_alarm);
            Button normal_alarm = (Button) findViewById(R.id.btn_normal_alarm);
            Button strong_alarm = (Button) findViewById(R.id.btn_strong_alarm);
            Button cancel = (Button) findViewById(R.id.btn_cancel);
            // Each alarm label is a format string filled with a fixed argument.
            weak_alarm.setText(String.format(ctxt.getString(com.common.R.string.dv_access_status_weak_alarm), "2"));
            normal_alarm.setText(String.format(ctxt.getString(com.common.R.string.dv_access_status_normal_alarm), "5"));
            strong_alarm.setText(String.format(ctxt.getString(com.common.R.string.dv_access_status_strong_alarm), "10"));

            Window dialogWindow = getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The cast requires the dialog to be built with an Activity context;
            // showDvAccessDialog passes mContext, which is this activity.
            WindowManager m = ((Activity) ctxt).getWindowManager();
            Display d = m.getDefaultDisplay();
            // The width is the display width in pixels minus 80, so a 1080-pixel display gives a
            // 1000-pixel dialog.
            lp.width = d.getWidth() - 80;
            lp.alpha = 1.0f;
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.AnimationPreview);

            // Close and the three alarm buttons each refresh the adapter before dismissing; cancel
            // only dismisses.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDvAccessListAdapter != null) {
                        mDvAccessListAdapter.updateAdapter();
                    }
                    dvAccessStatusDialog.dismiss();
                }
            });

            weak_alarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDvAccessListAdapter != null) {
                        mDvAccessListAdapter.updateAdapter();
                    }
                    dvAccessStatusDialog.dismiss();
                }
            });

            normal_alarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDvAccessListAdapter != null) {
                        mDvAccessListAdapter.updateAdapter();
                    }
                    dvAccessStatusDialog.dismiss();
                }
            });

            strong_alarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDvAccessListAdapter != null) {
                        mDvAccessListAdapter.updateAdapter();
                    }
                    dvAccessStatusDialog.dismiss();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dvAccessStatusDialog.dismiss();
                }
            });
        }
    }

}
