/*
 * Shows the sound list from SoundData.getSoundList and lets the user pick the sound for the device
 * named by the uid, faceId and bellId extras. initData reads the extras written by start, creates
 * the adapter and preselects a row from the cached Dv1IndoorBean. The click listener and the
 * face-sound status callback then update that adapter. A click marks its row and sends the row's
 * language and code with the enable extra through setIndoorCheckChange. onDestroy swaps the status
 * callback for a shared no-op.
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
import vstc.BDRD.mk.dvdoor.adapter.Dv1SoundsAdapter;
import vstc.BDRD.mk.dvdoor.bean.Dv1DataCenter;
import vstc.BDRD.mk.dvdoor.bean.Dv1IndoorBean;
import vstc.BDRD.mk.dvdoor.utils.SoundData;
import vstc.BDRD.mk.dvdoor.utils.SoundInfo;
import vstc.BDRD.utils.LogTools;

public class Dv1SoundSettingActivity extends BaseActivity {
    private Dv1SoundsAdapter dv1SoundsAdapter;
    private ListView lv_content;
    private List<SoundInfo> soundNameList;

    private String uid = "";
    private String pwd = "";
    private String faceId = "";
    private String bellId = "";

    private String accessAddr = "";

    private String enable = "0";
    private Dv1IndoorBean mDv1IndoorBean;

    /**
     * Being static, this no-op holds no reference to any activity instance, unlike the anonymous
     * callback registered in setListenner.
     */
    private static final ActionCall<Dv1IndoorBean> EMPTY_SOUND_STATUS_CALL = new ActionCall<Dv1IndoorBean>() {
        @Override
        public void call(Dv1IndoorBean _data) {
        }
    };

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
                finish();
            }
        });
        // Relies on initData having created dv1SoundsAdapter and soundNameList; position indexes
        // soundNameList directly, so the adapter must be showing that same list.
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dv1SoundsAdapter.setChoosenItem(position);
                dv1SoundsAdapter.notifyDataSetChanged();

                // When a cached bell record with a non-null enable exists, its belladdr replaces
                // the address that arrived in the start extras.
                if (mDv1IndoorBean != null && mDv1IndoorBean.getEnable() != null){
                    accessAddr = mDv1IndoorBean.getBelladdr();
                }

                SoundInfo item = soundNameList.get(position);
                Dv1CgiCallManager.l().setIndoorCheckChange(uid, pwd, faceId, bellId, accessAddr, item.getLan(), item.getCode(), enable);
            }
        });

        // Moves the highlight to the row that getNotiftyPosition maps the reported language and
        // data to; getData must hold a decimal integer string, or Integer.valueOf throws
        // NumberFormatException.
        Dv1CgiCallManager.l().setGetFaceSoundStatusCall(new ActionCall<Dv1IndoorBean>() {
            @Override
            public void call(Dv1IndoorBean _data) {
                dv1SoundsAdapter.setChoosenItem(Dv1CgiCallManager.l().getNotiftyPosition(_data.getLanguage(), Integer.valueOf(_data.getData())));
                dv1SoundsAdapter.notifyDataSetChanged();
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
        soundNameList = SoundData.getSoundList(this);

        mDv1IndoorBean = Dv1DataCenter.l().getBellInfo(faceId, bellId);

        enable = getIntent().getStringExtra("enable");//1 开，0关

        dv1SoundsAdapter = new Dv1SoundsAdapter(this, soundNameList);
        // Row 0 is the fallback when no cached bell record exists; a found record overrides it
        // just below.
        dv1SoundsAdapter.setChoosenItem(0);
        lv_content.setAdapter(dv1SoundsAdapter);
        if(mDv1IndoorBean != null){
            LogTools.print("soundSetting " + mDv1IndoorBean.toString());
            dv1SoundsAdapter.setChoosenItem(Dv1CgiCallManager.l().getNotiftyPosition(mDv1IndoorBean.getLanguage(), Integer.valueOf(mDv1IndoorBean.getData())));
        }else {
            LogTools.print("soundSetting mDv1IndoorBean ==null");
        }
    }

    @Override
    protected void onDestroy() {
        // Replacing the callback keeps later status results from refreshing this finished screen's
        // adapter.
        Dv1CgiCallManager.l().setGetFaceSoundStatusCall(EMPTY_SOUND_STATUS_CALL);
        super.onDestroy();
    }

    /**
     * nameID travels as the "accessAddr" extra; the screen is started without a result request, so
     * nothing is returned to the caller.
     */
    public static void start(Context context, String uid, String pwd, String faceId, String bellId, String nameID, String enable) {
        Intent intent = new Intent(context, Dv1SoundSettingActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("pwd", pwd);
        intent.putExtra("faceId", faceId);
        intent.putExtra("bellId", bellId);
        intent.putExtra("accessAddr", nameID);
        intent.putExtra("enable", enable);
        context.startActivity(intent);
    }
}
