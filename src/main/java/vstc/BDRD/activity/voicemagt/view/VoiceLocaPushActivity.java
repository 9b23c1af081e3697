/*
 * Chooses the local notification sound: a "follow system" row at the top or one of 22 preset
 * voices listed through VoiceLocaPushAdapter. The fileName and channelId extras define the
 * starting choice. setFileName maps fileName either to the system row or to an adapter position
 * found by getFileId, and shows a not-found dialog when neither matches. Tapping the system row
 * stores "0" and "default". Picking a preset stores its values and passes the channel id to
 * NotificationVoiceUtil. Both back paths return fileName and channelId through
 * IntentUtil.returnResult.
 */
package vstc.BDRD.activity.voicemagt.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.R;
import com.common.base.BaseAbsActivity;
import com.common.util.IntentUtil;
import com.common.util.NotificationVoiceUtil;
import com.common.view.dialog.CommonDialog;
import com.common.view.recyclerview.LQRRecyclerView;

import java.util.ArrayList;
import java.util.List;

import vstc.BDRD.activity.voicemagt.adapter.VoiceLocaPushAdapter;
import vstc.BDRD.activity.voicemagt.entity.VoiceEntity;

public class VoiceLocaPushActivity extends BaseAbsActivity implements VoiceLocaPushAdapter.OnItemListener {
    LQRRecyclerView voice_loca_push_rlv;
    TextView voice_loca_push;
    VoiceLocaPushAdapter adapter;
    List<VoiceEntity> list = new ArrayList<>();
    /**
     * Display string ids for the presets; entry 4 comes from a different R class.
     */
    int[] name = new int[]{
            R.string.push_voice_0,
            R.string.push_voice_1,
            R.string.push_voice_2,
            R.string.push_voice_3,
            com.pay.library.R.string.push_voice_4,
            R.string.push_voice_5,
            R.string.push_voice_6,
            R.string.push_voice_7,
            R.string.push_voice_8,
            R.string.push_voice_9,
            R.string.push_voice_10,
            R.string.push_voice_11,
            R.string.push_voice_12,
            R.string.push_voice_13,
            R.string.push_voice_14,
            R.string.push_voice_15,
            R.string.push_voice_16,
            R.string.push_voice_17,
            R.string.push_voice_18,
            R.string.push_voice_19,
            R.string.push_voice_20,
            R.string.push_voice_21,
    };
    /**
     * File keys matching name by index; initData reads both arrays with the same i, so they must
     * stay the same length and order.
     */
    String[] file_Name = new String[]{
            "push_voice_0",
            "push_voice_1",
            "push_voice_2",
            "push_voice_3",
            "push_voice_4",
            "push_voice_5",
            "push_voice_6",
            "push_voice_7",
            "push_voice_8",
            "push_voice_9",
            "push_voice_10",
            "push_voice_11",
            "push_voice_12",
            "push_voice_13",
            "push_voice_14",
            "push_voice_15",
            "push_voice_16",
            "push_voice_17",
            "push_voice_18",
            "push_voice_19",
            "push_voice_20",
            "push_voice_21",
    };
    String key;
    String fileName;
    String channelId;
    /**
     * iv_selected and voice_loca_push_tv_text mark the system row: visible tick and main_blue text
     * when it is chosen, hidden tick and main_font text otherwise.
     */
    ImageView iv_selected;
    TextView voice_loca_push_tv_text;

    @Override
    protected void initBundleData(Intent intent) {
        key = intent.getStringExtra("key");
        fileName = intent.getStringExtra("fileName");
        channelId = intent.getStringExtra("channelId");
    }

    @Override
    protected void initView() {
        voice_loca_push = (TextView) initById(vstc.BDRD.client.R.id.voice_loca_push);
        iv_selected = (ImageView)findViewById(vstc.BDRD.client.R.id.iv_selected);
        voice_loca_push_tv_text = (TextView)findViewById(vstc.BDRD.client.R.id.voice_loca_push_tv_text);
        toolbar.left_btn.setOnClickListener(this);
        adapter = new VoiceLocaPushAdapter(this,key,list,this);
        voice_loca_push_rlv = (LQRRecyclerView)findViewById(vstc.BDRD.client.R.id.voice_loca_push_rlv);
        voice_loca_push_rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        for (int i=0;i<name.length;i++){
            VoiceEntity entity = new VoiceEntity();
            entity.setName(getString(name[i]));
            entity.setNameT(file_Name[i]);
            list.add(entity);
        }
        adapter.notifyDataSetChanged();
        // Runs after the list is filled so getFileId can find the incoming fileName among the
        // entries.
        setFileName();
    }

    public void setFileName() {
        // A missing extra becomes "" so the equals calls below cannot throw.
        if (TextUtils.isEmpty(fileName)) {
            fileName = "";
        }
        // Both "0" and the translated follow-system text mean the system row, and both become that
        // text. For example, an incoming "0" is returned as the follow-system text unless the user
        // picks something else.
        if (fileName.equals("0") || fileName.equals(getString(com.pay.library.R.string.lan_fllow_system))) {
            fileName = getString(com.pay.library.R.string.lan_fllow_system);
            iv_selected.setVisibility(View.VISIBLE);
            voice_loca_push_tv_text.setTextColor(getResources().getColor(R.color.main_blue));
            voice_loca_push_tv_text.setText(com.pay.library.R.string.lan_fllow_system);
            // Position -1 leaves every preset row unmarked.
            adapter.position = -1;
            adapter.notifyDataSetChanged();
        } else {
            int id = adapter.getFileId(fileName);
            // -1 from getFileId means the name is not among the presets. Only the dialog appears,
            // and the selection marks stay as they were.
            if (id != -1) {
                iv_selected.setVisibility(View.INVISIBLE);
                voice_loca_push_tv_text.setTextColor(getResources().getColor(R.color.main_font));
                adapter.position = id;
                adapter.notifyDataSetChanged();
            } else {
                new CommonDialog(this)
                        .setTitle(getString(R.string.push_not_found_text1))
                        .setContent(getString(R.string.push_not_found_text2))
                        .show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        setResultData();
        super.onBackPressed();
    }

    private void setResultData() {
        IntentUtil.returnResult(this,"fileName",fileName,"channelId",channelId);
    }

    @Override
    protected void onClickEvent(View v) {
        int id = v.getId();
        if (id == com.pay.library.R.id.left_btn) {
           setResultData();
           finish();
        } else if (id == vstc.BDRD.client.R.id.voice_loca_push){
            // "0" and "default" are the values that stand for the system choice. The label text is
            // not changed here, only its color.
            fileName = "0";
            channelId = "default";
            iv_selected.setVisibility(View.VISIBLE);
            voice_loca_push_tv_text.setTextColor(getResources().getColor(R.color.main_blue));
            // Position -1 clears the highlight on every preset row.
            adapter.position = -1;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(String fileName, String channelId) {
        this.fileName = fileName;
        this.channelId  = channelId;
        // Shows the system row as no longer chosen.
        iv_selected.setVisibility(View.INVISIBLE);
        voice_loca_push_tv_text.setTextColor(getResources().getColor(R.color.main_font));
        // The same channel id is passed as both arguments.
        NotificationVoiceUtil.get(this).setChannel(channelId, channelId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the adapter stop its work when the screen is destroyed.
        adapter.stop();
    }

    @Override
    protected int getLayout() {
        return vstc.BDRD.client.R.layout.activity_voice_loca_push;
    }
}
