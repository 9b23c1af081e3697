/*
 * Lets the user choose the indoor unit's default sound and hands the choice back to the launching
 * activity. start packs the identifiers and the current defaultlanguage and defaultdata into
 * extras and launches with request code 1001. initData restores them, preselects the matching row
 * and asks Dv1CgiCallManager for the device's current sound. The answer arrives through the indoor
 * default-sound callback, which is filtered by bellid and applied on the main thread. Each click
 * updates the local record through DvManager and sends the edit to the device; leaving returns the
 * last choice with result code 1001.
 */
package vstc.BDRD.mk.dvdoor.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mirobex.msg_center.itf.ActionCall3;

import java.util.List;

import vstc.BDRD.base.BaseActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.dvdoor.adapter.Dv1SoundsAdapter;
import vstc.BDRD.mk.dvdoor.core.DvManager;
import vstc.BDRD.mk.dvdoor.utils.SoundData;
import vstc.BDRD.mk.dvdoor.utils.SoundInfo;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.ThreadUtils;

public class Dv1SoundSettingIndoorActivity extends BaseActivity {
    private Dv1SoundsAdapter dv1SoundsAdapter;
    private ListView lv_content;
    private List<SoundInfo> soundNameList;

    private String uid = "";
    private String pwd = "";
    private String deviceName = "";
    private String bellid = "";
    private String devicetype = "";
    /**
     * defaultlanguage and defaultdata form the result that onBackAction returns; they are seeded
     * from the extras and changed only by clicks, not by device callbacks.
     */
    private String defaultlanguage = "";
    private String defaultdata = "";

    private String accessAddr = "";


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_dv1_sounds);
    }

    @Override
    public void initView() {
        lv_content = findViewById(R.id.lv_content);
    }

    @Override
    public void setListenner() {
        findViewById(com.pay.library.R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackAction();
            }
        });
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dv1SoundsAdapter.setChoosenItem(position);
                dv1SoundsAdapter.notifyDataSetChanged();

                SoundInfo item = soundNameList.get(position);
                // The language is computed from the clicked row first, so the local record
                // keeps the sound that is sent to the device.
                defaultdata = item.getCode();
                defaultlanguage = Dv1CgiCallManager.l().getChangeLan(defaultlanguage, position);
                DvManager.L().updateDvAccessDefault(uid, bellid, defaultlanguage, item.getCode());
                // Sends the row's own language and code together with the deviceName and
                // devicetype taken from the extras.
                Dv1CgiCallManager.l().setEditDoorSound(uid, pwd, bellid, deviceName, devicetype, item.getLan(), item.getCode());
                LogTools.print("sound setOnItemClickListener:defaultlanguage:" + defaultlanguage + "  _defaultdata:" + defaultdata);
            }
        });

        // Results for other devices are dropped by comparing devicId with bellid; matching ones
        // are posted to the main thread, because the adapter refresh must run there.
        Dv1CgiCallManager.l().setIndoorDefaultSoundCall(new ActionCall3<String, String, String>() {
            @Override
            public void onFinish(String devicId, String _defaultlanguage, String _defaultdata) {
                if (devicId.equals(bellid)) {
                    final String lan = _defaultlanguage;
                    final String data = _defaultdata;
                    ThreadUtils.getIns().runOnMainThread(new Runnable() {
                        public void run() {
                            // data must parse as a decimal integer, or Integer.valueOf throws
                            // NumberFormatException; only the highlight moves, while the returned
                            // result fields keep their values.
                            dv1SoundsAdapter.setChoosenItem(Dv1CgiCallManager.l().getNotiftyPosition(lan, Integer.valueOf(data)));
                            dv1SoundsAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    /**
     * Result code 1001 matches the request code used by start. If no row was clicked, the extras
     * still carry the values that start passed in.
     */
    private void onBackAction() {
        LogTools.print("sound onBackAction:defaultlanguage:" + defaultlanguage + "  _defaultdata:" + defaultdata);
        Intent intent = new Intent();
        intent.putExtra("defaultdata", defaultdata);
        intent.putExtra("defaultlanguage", defaultlanguage);
        setResult(1001, intent);
        finish();
    }

    @Override
    public void initData() {
        uid = getIntent().getStringExtra("uid");
        pwd = getIntent().getStringExtra("pwd");
        deviceName = getIntent().getStringExtra("deviceName");
        bellid = getIntent().getStringExtra("bellid");
        devicetype = getIntent().getStringExtra("devicetype");
        defaultlanguage = getIntent().getStringExtra("defaultlanguage");
        defaultdata = getIntent().getStringExtra("defaultdata");

        soundNameList = SoundData.getSoundList(this);
        dv1SoundsAdapter = new Dv1SoundsAdapter(this, soundNameList);
        lv_content.setAdapter(dv1SoundsAdapter);
        // Preselects from the values passed in, so defaultdata must parse as an integer. The
        // device query below may later move the selection through the callback.
        dv1SoundsAdapter.setChoosenItem(Dv1CgiCallManager.l().getNotiftyPosition(defaultlanguage, Integer.valueOf(defaultdata)));


        //get sound language
        Dv1CgiCallManager.l().getEditDoorSound(uid, pwd);


    }

    /**
     * ipAddr becomes the "deviceName" extra, and the int devicetype is turned into a string,
     * because initData reads every extra with getStringExtra.
     */
    public static void start(Activity activity, String uid, String pwd, String bellId, String nameID, String ipAddr, int devicetype, String _defaultlanguage, String _defaultdata) {
        LogTools.print("sound start:defaultlanguage:" + _defaultlanguage + "  _defaultdata:" + _defaultdata);
        Intent intent = new Intent(activity, Dv1SoundSettingIndoorActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("pwd", pwd);
        intent.putExtra("deviceName", ipAddr);
        intent.putExtra("bellid", bellId);
        intent.putExtra("devicetype", devicetype + "");
        intent.putExtra("defaultlanguage", _defaultlanguage);
        intent.putExtra("defaultdata", _defaultdata);
        intent.putExtra("accessAddr", nameID);
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes null in place of the callback registered in setListenner, after the base teardown
        // has run.
        Dv1CgiCallManager.l().setIndoorDefaultSoundCall(null);
    }

    @Override
    public void onBackPressed() {
        // the result must be set before the activity finishes
        onBackAction();
        super.onBackPressed();
    }
}
