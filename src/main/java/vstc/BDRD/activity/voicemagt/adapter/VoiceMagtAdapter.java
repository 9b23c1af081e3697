/*
 * Lists voice entries and plays them on the phone through AudioUtil when did is empty, or pushes
 * them to a device with VoiceCgiHelper otherwise. A long press offers deletion through
 * VoiceMagtPresenter. The constructor starts AudioUtil and registers this adapter for its end
 * callback. Taps update the shared position field, which convert reads to highlight the selected
 * row and show its phone and camera buttons. Per-item phone and video flags switch the button
 * icons and are cleared by playEnd or a delayed reset.
 */
package vstc.BDRD.activity.voicemagt.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.view.dialog.ButtomMenuDialog;

import java.util.ArrayList;
import java.util.List;

import vstc.BDRD.activity.voicemagt.entity.VoiceEntity;
import vstc.BDRD.activity.voicemagt.presenter.VoiceMagtPresenter;
import vstc.BDRD.activity.voicemagt.util.AudioUtil;
import vstc.BDRD.client.R;
import vstc.BDRD.helper.ai.VoiceCgiHelper;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utilss.AudioPlayer;

public class VoiceMagtAdapter extends BaseQuickAdapter<VoiceEntity, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, AudioPlayer.AudioPlayEndCallback {

    /**
     * Selected row index, -1 for none; public so the host can set it, followed by a redraw.
     */
    public int position = -1;
    private String did;
    OnItemListener mOnItemListener;
    private VoiceMagtPresenter presenter;
    /**
     * Alarm type sent with device commands; onItemClick rewrites 7 to 0 in this field, so later
     * camera playback also sends 0.
     */
    private int alram_type = 0;

    public VoiceMagtAdapter(@Nullable List data, String did, int alram_type, OnItemListener onItemListener, VoiceMagtPresenter presenter) {
        super(R.layout.item_list_voice_magt, data);
        this.did = did;
        this.alram_type = alram_type;
        mOnItemListener = onItemListener;
        this.presenter = presenter;
        setOnItemClickListener(this);
        setOnItemLongClickListener(this);
        // AudioUtil is started here, before any row can play through it.
        AudioUtil.getInstance().startAudio();
        AudioUtil.getInstance().setAudioPlayEndCallback(this);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VoiceEntity item) {
        // With no device id there is no selection mark or camera button, only a speaker icon.
        if (TextUtils.isEmpty(did)) {
            helper.getView(R.id.item_list_voice_magt_iv_selected).setVisibility(View.GONE);
            helper.setVisible(R.id.item_list_voice_magt_rl_camera, false);
            helper.setBackgroundRes(R.id.item_list_voice_magt_tv_ic, R.mipmap.ic_voice_speaker);
        } else {
            helper.setVisible(R.id.item_list_voice_magt_iv_selected, position == helper.getPosition());
            helper.setVisible(R.id.item_list_voice_magt_rl_camera, position == helper.getPosition());
            helper.setBackgroundRes(R.id.item_list_voice_magt_iv_camera
                    , item.isVideoPlay()? R.mipmap.ic_voice_play_video_start:R.mipmap.ic_voice_play_camera);
            helper.setBackgroundRes(R.id.item_list_voice_magt_tv_ic
                    , item.isPhonePlay()? R.mipmap.ic_voice_play_phone_start:R.mipmap.ic_voice_play_phone);
        }
        // Rows show getNameT(), the name also used for playback and isAre, while long-press
        // deletion passes getName().
        helper.setText(R.id.item_list_voice_magt_tv, item.getNameT());
        helper.setTextColor(R.id.item_list_voice_magt_tv, position == helper.getPosition() ? mContext.getResources().getColor(com.pay.library.R.color.color_2eC6f6) : mContext.getResources().getColor(com.common.R.color.main_font));
        helper.setVisible(R.id.item_list_voice_magt_rl_ic, position == helper.getPosition() ? true : false);
        // Plays the clip on the device and shows the "playing" camera icon for a fixed 500 ms,
        // then clears the flag through a Handler created in this click on the UI thread.
        helper.getView(R.id.item_list_voice_magt_rl_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setPhonePlay(false);
                item.setVideoPlay(true);
                notifyDataSetChanged();
                String url = item.getUrl();
                String nameT = item.getNameT();
                if (!TextUtils.isEmpty(did)) {
                    LogTools.debug("voice", "device adapter play fileName=" + nameT + ", url=" + url);
                    VoiceCgiHelper.l().playVoice(url, nameT, 1, alram_type);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        item.setVideoPlay(false);
                        notifyDataSetChanged();
                    }
                }, 500);
            }
        });
        helper.getView(R.id.item_list_voice_magt_rl_ic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setPhonePlay(true);
                notifyDataSetChanged();
                LogTools.debug("voice", "phone adapter play fileName=" + item.getNameT() + ", url=" + item.getUrl());
                // position matches this row because the phone button is only visible on the
                // selected row; it is also the id AudioUtil passes back to playEnd.
                AudioUtil.getInstance().playOnlineFile(position, item.getUrl(), item.getNameT());
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.position = position;
        adapter.notifyDataSetChanged();
        String url = getItem(position).getUrl();
        String fileName = getItem(position).getNameT();
        if (TextUtils.isEmpty(did)) {
            // Phone-only mode plays the tapped clip right away.
            AudioUtil.getInstance().playOnlineFile(position, url, fileName);
        } else {
            // Type 7 is stored as 0, so such lists also notify mOnItemListener; any other type
            // only sends setVoice to the device.
            if (alram_type == 7) {
                alram_type = 0;
            }
            if (alram_type == 7 || alram_type == 0) {
                mOnItemListener.onClick(url, fileName);
                VoiceCgiHelper.l().setVoice(url, fileName, 1, alram_type);
            } else {
                VoiceCgiHelper.l().setVoice(url, fileName, 1, alram_type);
            }
            LogTools.debug("voice", "click adapter fileName=" + fileName + ", url=" + url);
        }
    }

    /**
     * Opens a bottom menu with one delete entry and a warning that the sound cannot be recovered;
     * choosing it asks the presenter to delete by position and getName(). Returning true marks the
     * long press as handled.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        List<String> list = new ArrayList<>();
        list.add(mContext.getString(com.common.R.string.smart_delete_camera));
        new ButtomMenuDialog(mContext, list, new ButtomMenuDialog.OnMenuListener() {
            @Override
            public void onMenuClick(Dialog dialog, String name, int id) {
                presenter.delVoice(position, getItem(position).getName());
                dialog.cancel();
            }
        }).setHint(mContext.getString(com.common.R.string.the_sound_cannot_be_recovered))
                .setListTextColor(mContext.getResources().getColor(com.common.R.color.main_warning)).show();
        return true;
    }

    /**
     * Clears the phone flag on every entry whichever clip ended, then redraws on the UI thread
     * through the Activity; mContext must be an Activity, and nothing happens if it is null.
     */
    @Override
    public void playEnd(int id) {
        if (mContext != null) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (VoiceEntity entity : getData()) {
                        entity.setPhonePlay(false);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Matches nameT exactly, not name, and returns the first matching index, or -1 when none
     * matches.
     */
    public int isAre(String fileName){
        for (int i=0;i<getData().size();i++){
            if(getData().get(i).getNameT().equals(fileName)){
                return i;
            }
        }
        return -1;
    }

    public interface OnItemListener {
        void onClick(String url, String fileName);
    }
}
