/*
 * Lists 22 preset push voices for the doorbell and returns the chosen one to the caller. name and
 * file_Name are parallel arrays, and initData pairs entry i of each into a VoiceEntity holding
 * display text and file key for VoiceDoorbellAdapter. A pick arrives through onClick, which only
 * records fileName and channelId. Both the toolbar back button and the system back button send
 * these two values back through IntentUtil.returnResult. If nothing was picked, the values that
 * came in with the intent are returned.
 */
package vstc.BDRD.activity.voicemagt.view;

import android.content.Intent;
import android.view.View;

import com.common.R;
import com.common.base.BaseAbsActivity;
import com.common.util.IntentUtil;
import com.common.view.recyclerview.LQRRecyclerView;

import java.util.ArrayList;
import java.util.List;

import vstc.BDRD.activity.voicemagt.adapter.VoiceDoorbellAdapter;
import vstc.BDRD.activity.voicemagt.entity.VoiceEntity;

public class VoiceDoorbellActivity extends BaseAbsActivity implements VoiceDoorbellAdapter.OnItemListener {

    LQRRecyclerView voice_doorbell_rlv;
    VoiceDoorbellAdapter adapter;
    List<VoiceEntity> list = new ArrayList<>();
    /**
     * Display string ids, one per voice; entry 4 comes from a different R class.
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
     * File keys that match name index by index. initData reads both arrays with the same i, so the
     * two must keep the same length and order. A longer name array would throw
     * ArrayIndexOutOfBoundsException.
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
    /**
     * key is passed straight to the adapter. fileName and channelId start as intent extras and
     * become the result.
     */
    String key;
    String fileName;
    String channelId;


    @Override
    protected void initBundleData(Intent intent) {
        key = intent.getStringExtra("key");
        fileName = intent.getStringExtra("fileName");
        channelId = intent.getStringExtra("channelId");
    }

    @Override
    protected void initView() {
        // Clicks on the left button reach onClickEvent through this activity.
        toolbar.left_btn.setOnClickListener(this);
        voice_doorbell_rlv = (LQRRecyclerView)findViewById(vstc.BDRD.client.R.id.voice_doorbell_rlv);
        // The list is still empty here and is filled in initData. initData needs adapter, so this
        // must run first.
        adapter = new VoiceDoorbellAdapter(this,key,list,this);
        voice_doorbell_rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        for (int i=0;i<name.length;i++){
            VoiceEntity entity = new VoiceEntity();
            entity.setName(getString(name[i]));
            entity.setNameT(file_Name[i]);
            list.add(entity);
        }
        // The list was filled in place, so notifying is enough for the adapter to show all 22
        // rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onClickEvent(View v) {
        int id = v.getId();
        // Stores the current choice as the result and leaves, as back does.
        if (id == com.pay.library.R.id.left_btn) {
            setResultData();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed() finishes the activity.
        setResultData();
        super.onBackPressed();
    }

    private void setResultData() {
        IntentUtil.returnResult(this,"fileName",fileName,"channelId",channelId);
    }

    /**
     * Called by the adapter when a row is picked; the result is only sent when the user leaves.
     */
    @Override
    public void onClick(String fileName, String channelId) {
        this.fileName = fileName;
        this.channelId  = channelId;
    }

    @Override
    protected int getLayout() {
        return vstc.BDRD.client.R.layout.activity_voice_doorbell;
    }
}
