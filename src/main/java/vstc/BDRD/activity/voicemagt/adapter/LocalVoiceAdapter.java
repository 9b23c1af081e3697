/*
 * Binds a list of local voice clips to rows and sends taps either to the phone's audio player or
 * to a device. When did is empty, rows only play through AudioUtil, and no selection mark or
 * camera button is drawn. Otherwise a tap selects the row, reports it through OnItemListener and
 * sends it to the device with VoiceCgiHelper.setVoice, and the selected row gets phone and camera
 * buttons to audition the clip. The shared position field drives every row's highlight. playEnd,
 * called back by AudioUtil, resets either that selection or the per-item phone flags and then
 * redraws.
 */
package vstc.BDRD.activity.voicemagt.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vstc.BDRD.activity.voicemagt.util.AudioUtil;
import vstc.BDRD.bean.ai.AiLocalVoiceBean;
import vstc.BDRD.client.R;
import vstc.BDRD.helper.ai.LocalVoiceHelper;
import vstc.BDRD.helper.ai.VoiceCgiHelper;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utilss.AudioPlayer;

public class LocalVoiceAdapter extends BaseQuickAdapter<AiLocalVoiceBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener, AudioPlayer.AudioPlayEndCallback {

    /**
     * Adapter index of the selected row, -1 when none; convert compares it with each row's
     * position, so each change is followed by notifyDataSetChanged.
     */
    private int position = -1;
    private String did;
    OnItemListener mOnItemListener;
    /**
     * Alarm type sent with device commands after changeType maps 7 to 0.
     */
    private int alram_type = 0;

    public LocalVoiceAdapter(@Nullable List data, String did, int alram_type, OnItemListener onItemListener) {
        super(R.layout.item_list_local_voice, data);
        this.did = did;
        this.alram_type = alram_type;
        mOnItemListener = onItemListener;
        setOnItemClickListener(this);
        // Registers this adapter to receive playEnd from the shared AudioUtil player.
        AudioUtil.getInstance().setAudioPlayEndCallback(this);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AiLocalVoiceBean item) {
        // Without a device id the row is a plain playable entry with a speaker icon and no
        // selection mark or camera button.
        if (TextUtils.isEmpty(did)) {
            helper.getView(R.id.item_list_local_voice_iv_selected).setVisibility(View.GONE);
            helper.setVisible(R.id.item_list_local_voice_rl_camera, false);
            helper.setBackgroundRes(R.id.item_list_local_voice_tv_ic, R.mipmap.ic_voice_speaker);
        } else {
            helper.setVisible(R.id.item_list_local_voice_iv_selected, position == helper.getPosition());
            // Row 0 never gets the camera button and gets a transparent background instead of a
            // phone icon, so the first entry can only be selected, not auditioned.
            helper.setVisible(R.id.item_list_local_voice_rl_camera, position == helper.getPosition() && helper.getPosition() != 0);
            helper.setBackgroundRes(R.id.item_list_local_voice_tv_ic,helper.getPosition()==0?com.common.R.color.color_00000000:R.mipmap.ic_voice_play_phone);
            helper.setBackgroundRes(R.id.item_list_local_voice_iv_camera
                    , item.isVideoPlay()? R.mipmap.ic_voice_play_video_start:R.mipmap.ic_voice_play_camera);
            // Overwrites the background set above, switching to the "playing" phone icon while
            // item.isPhonePlay() is set; playEnd clears that flag.
            helper.setBackgroundRes(R.id.item_list_local_voice_tv_ic
                    , helper.getPosition()==0?com.common.R.color.color_00000000:item.isPhonePlay()? R.mipmap.ic_voice_play_phone_start:R.mipmap.ic_voice_play_phone);
        }
        helper.setText(R.id.item_list_local_voice_tv, item.getName());
        helper.setTextColor(R.id.item_list_local_voice_tv, position == helper.getPosition() ? mContext.getResources().getColor(com.pay.library.R.color.color_2eC6f6) : mContext.getResources().getColor(com.common.R.color.main_font));
        // The phone button shows only on the selected row, which is why its click handler can use
        // the position field as this row's index.
        helper.setVisible(R.id.item_list_local_voice_rl_ic, position == helper.getPosition() ? true : false);
        helper.getView(R.id.item_list_local_voice_rl_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the item as playing on the camera, redraws and asks the device to play the
                // clip; after 500 ms the flag is cleared so the icon returns to idle, without
                // waiting for the device.
                item.setPhonePlay(false);
                item.setVideoPlay(true);
                notifyDataSetChanged();
                String url = item.getUrl();
                String nameT = item.getName();
                if (!TextUtils.isEmpty(did)) {
                    VoiceCgiHelper.l().playVoice(url, nameT, 1, changeType(alram_type));
                }
                // The Handler is created on the UI thread inside onClick, so the delayed reset and
                // redraw also run there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        item.setVideoPlay(false);
                        notifyDataSetChanged();
                    }
                }, 500);
            }
        });
        helper.getView(R.id.item_list_local_voice_rl_ic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setPhonePlay(true);
                notifyDataSetChanged();
                LogTools.debug("voice", "phone adapter play fileName=" + item.getName() + ", url=" + item.getUrl());
                // position equals this row here because the button is only visible on the selected
                // row; it is also the id later handed back to playEnd.
                AudioUtil.getInstance().playOnlineFile(position, getItem(position).getUrl(), item.getName());
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String url = getData().get(position).getUrl();
        String fileName = getData().get(position).getName();
        this.position = position;
        adapter.notifyDataSetChanged();
        if (TextUtils.isEmpty(did)) {
            // Tapping row 0 without a device only moves the highlight and plays nothing.
            if (position != 0) {
                AudioUtil.getInstance().playOnlineFile(position, getItem(position).getUrl(), getData().get(position).getName());
            }
        } else {
            mOnItemListener.onClick(url, fileName);
            // Row 0 sends setVoice with 0 and no file, while other rows send their url and name
            // with 1.
            if (position == 0) {
                VoiceCgiHelper.l().setVoice(0, changeType(alram_type));
            } else {
                VoiceCgiHelper.l().setVoice(url, fileName, 1, changeType(alram_type));
            }
            LogTools.debug("voice", "click adapter fileName=" + fileName + ", url=" + url + "  type:" + changeType(alram_type));
        }
    }

    /**
     * The work is posted through the Activity so the data changes and notifyDataSetChanged run on
     * the UI thread; this cast needs mContext to be an Activity.
     */
    @Override
    public void playEnd(int id) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // In phone-only mode the highlight is cleared only if the clip that ended is the
                // selected one: with row 3 selected, id 3 gives -1, while id 5 leaves it.
                if (TextUtils.isEmpty(did)) {
                    if (id == position) {
                        position = -1;
                    }
                } else {
                    // With a device id, every item's phone flag is cleared whichever clip ended.
                    for (AiLocalVoiceBean entity : getData()) {
                        entity.setPhonePlay(false);
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Lets the host set the highlighted row, for example from an index returned by isAre.
     */
    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    public void onStop() {
        LocalVoiceHelper.l().StopAudio();
    }

    /**
     * Returns the index of the first item whose name equals fileName exactly, or -1 when none
     * matches.
     */
    public int isAre(String fileName){
        for (int i=0;i<getData().size();i++){
            if(getData().get(i).getName().equals(fileName)){
                return i;
            }
        }
        return -1;
    }

    public interface OnItemListener {
        void onClick(String url, String fileName);
    }

    /**
     * Maps alarm type 7 to 0 and returns any other value unchanged; the parameter shadows the
     * field, so the field keeps its value.
     */
    private int changeType(int alram_type) {
        if (alram_type == 7) {
            alram_type = 0;
        }
        return alram_type;
    }
}
