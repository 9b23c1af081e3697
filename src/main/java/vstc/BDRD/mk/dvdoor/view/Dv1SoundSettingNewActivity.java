/*
 * Runs a variant of the sound picker whose first row means sound off, built on
 * SoundData.getSoundListNew and Dv1SoundsNewAdapter. initData reads the device extras and looks up
 * the cached Dv1IndoorBean. It highlights that record's sound only when the record's enable is
 * "1", and otherwise row 0. A click sends setIndoorCheckChange with a code and an enable flag both
 * chosen from the row, using the bean's belladdr when one is available. Status results from the
 * face-sound callback move the highlight unless they report the sound as disabled, and onDestroy
 * replaces that callback with an empty one.
 */
package vstc.BDRD.mk.dvdoor.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mirobex.msg_center.itf.ActionCall;

import java.util.List;

import vstc.BDRD.base.BaseActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.dvdoor.adapter.Dv1SoundsNewAdapter;
import vstc.BDRD.mk.dvdoor.bean.Dv1DataCenter;
import vstc.BDRD.mk.dvdoor.bean.Dv1IndoorBean;
import vstc.BDRD.mk.dvdoor.utils.SoundData;
import vstc.BDRD.mk.dvdoor.utils.SoundInfo;
import vstc.BDRD.utils.LogTools;

public class Dv1SoundSettingNewActivity extends BaseActivity {
    private Dv1SoundsNewAdapter dv1SoundsAdapter;
    private ListView lv_content;
    private List<SoundInfo> soundNameList;

    private String uid = "";
    private String pwd = "";
    private String faceId = "";
    private String bellId = "";

    private String accessAddr = "";

    /**
     * Read from the "enable" extra and logged; clicks send an enable flag chosen by the clicked
     * row instead of this field.
     */
    private String enable = "0";
    private Dv1IndoorBean mDv1IndoorBean;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_dv1_sounds_new);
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
                finish();
            }
        });
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dv1SoundsAdapter.setChoosenItem(position);
                dv1SoundsAdapter.notifyDataSetChanged();

                // When a cached bell record with a non-null enable exists, its belladdr replaces
                // the address passed to start.
                if (mDv1IndoorBean != null && mDv1IndoorBean.getEnable() != null){
                    accessAddr = mDv1IndoorBean.getBelladdr();
                }

                SoundInfo item = soundNameList.get(position);
                // index 0 turns the sound off, any other index enables it
                if (position > 0) {
                    // parseInt followed by index + "" rewrites the code as plain decimal, for
                    // example "07" becomes "7"; a non-numeric code throws NumberFormatException.
                    int index = Integer.parseInt(item.getCode());
                    LogTools.debug("dv", "dvAccess：set sound cgi" + " faceId=" + faceId + ", bellId=" + bellId + ", accessAddr=" + accessAddr + ", lan=" + item.getLan() + ", code=" + index + ", enable=" + 1);
                    Dv1CgiCallManager.l().setIndoorCheckChange(uid, pwd, faceId, bellId, accessAddr, item.getLan(), index + "", "1");
                } else {
                    LogTools.debug("dv", "dvAccess：set sound cgi" + " faceId=" + faceId + ", bellId=" + bellId + ", accessAddr=" + accessAddr + ", lan=" + item.getLan() + ", code=" + 1 + ", enable=" + 0);
                    // For the off row the code sent is the fixed "1" paired with enable "0"; the
                    // row's own code is not sent.
                    Dv1CgiCallManager.l().setIndoorCheckChange(uid, pwd, faceId, bellId, accessAddr, item.getLan(), "1", "0");
                }
            }
        });

        // A null result or enable "0" is ignored, so the highlight stays where it is. Otherwise
        // getNotiftyPositionNew maps the language and numeric data to a row index; it is evaluated
        // twice, once for the log and once for the adapter.
        Dv1CgiCallManager.l().setGetFaceSoundStatusCall(new ActionCall<Dv1IndoorBean>() {
            @Override
            public void call(Dv1IndoorBean _data) {
                if (_data != null && !"0".equals(_data.getEnable())){
                    LogTools.debug("dv", "dvAccess：update sound index=" + Dv1CgiCallManager.l().getNotiftyPositionNew(_data.getLanguage(),Integer.valueOf(_data.getData())));
                    dv1SoundsAdapter.setChoosenItem(Dv1CgiCallManager.l().getNotiftyPositionNew(_data.getLanguage(),Integer.valueOf(_data.getData())));
                    dv1SoundsAdapter.notifyDataSetChanged();
                }

            }
        });

    }

    @Override
    public void initData() {
        uid = getIntent().getStringExtra("uid");
        pwd = getIntent().getStringExtra("pwd");
        faceId = getIntent().getStringExtra("faceId");
        bellId = getIntent().getStringExtra("bellId");
        accessAddr = getIntent().getStringExtra("accessAddr");
        soundNameList = SoundData.getSoundListNew(this);
        mDv1IndoorBean = Dv1DataCenter.l().getBellInfo(faceId, bellId);
        if(mDv1IndoorBean != null) {
            LogTools.debug("dv",
                    "dvAccess：get " + "mDv1IndoorBean" + " faceId=" + mDv1IndoorBean.getNameid() + ", accessId=" + mDv1IndoorBean.getBellid() + ", accessAddr=" + mDv1IndoorBean.getBelladdr() + ", lan=" + mDv1IndoorBean.getLanguage() + ", data=" + mDv1IndoorBean.getData() + ", enable=" + mDv1IndoorBean.getEnable());
        }

        enable = getIntent().getStringExtra("enable");//1 开，0关
        LogTools.debug("dv", "dvAccess：enable=" + enable);

        dv1SoundsAdapter = new Dv1SoundsNewAdapter(this, soundNameList);
        dv1SoundsAdapter.setChoosenItem(0);
        lv_content.setAdapter(dv1SoundsAdapter);
        // Only an enabled cached record selects a sound row; a missing record or any enable other
        // than "1" falls back to row 0, the off entry.
        if(mDv1IndoorBean != null && "1".equals(mDv1IndoorBean.getEnable())){
            LogTools.print("soundSetting " + mDv1IndoorBean.toString());
            LogTools.debug("dv", "dvAccess：get mDv1IndoorBean sound index=" + Dv1CgiCallManager.l().getNotiftyPositionNew(mDv1IndoorBean.getLanguage(), Integer.valueOf(mDv1IndoorBean.getData())));
            dv1SoundsAdapter.setChoosenItem(Dv1CgiCallManager.l().getNotiftyPositionNew(mDv1IndoorBean.getLanguage(), Integer.valueOf(mDv1IndoorBean.getData())));
        }else {
            dv1SoundsAdapter.setChoosenItem(0);
            LogTools.print("soundSetting mDv1IndoorBean ==null");
            LogTools.debug("dv", "dvAccess：get mDv1IndoorBean is null & enable is 0");
        }
    }

    @Override
    protected void onDestroy() {
        // Installs an empty callback so that status results arriving after destruction no longer
        // touch this screen's adapter.
        Dv1CgiCallManager.l().setGetFaceSoundStatusCall(new ActionCall<Dv1IndoorBean>() {
            @Override
            public void call(Dv1IndoorBean _data) {
            }
        });
        super.onDestroy();
    }

    /**
     * Writes the same extras as Dv1SoundSettingActivity.start, with nameID travelling as
     * "accessAddr", and starts the screen without a result request.
     */
    public static void start(Context context, String uid, String pwd, String faceId, String bellId, String nameID, String enable) {
        Intent intent = new Intent(context, Dv1SoundSettingNewActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("pwd", pwd);
        intent.putExtra("faceId", faceId);
        intent.putExtra("bellId", bellId);
        intent.putExtra("accessAddr", nameID);
        intent.putExtra("enable", enable);
        context.startActivity(intent);
    }
}
