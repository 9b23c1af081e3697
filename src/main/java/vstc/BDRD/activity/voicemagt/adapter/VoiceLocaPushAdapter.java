/*
 * Plays the tapped bundled sound from raw resources and reports to OnItemListener a name built
 * from the item plus a suffix that depends on key. key is set once in the constructor and chooses
 * that suffix through getType. getFileId maps a reported name back to a row.
 */
package vstc.BDRD.activity.voicemagt.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.util.ResourcesUtils;

import java.util.List;

import vstc.BDRD.activity.voicemagt.entity.VoiceEntity;
import vstc.BDRD.client.R;

public class VoiceLocaPushAdapter extends BaseQuickAdapter<VoiceEntity, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {

    public int position = -1;
    OnItemListener mOnItemListener;

    String key;
    MediaPlayer mp;
    Context context;

    public VoiceLocaPushAdapter(Context context, String key, @Nullable List data, OnItemListener onItemListener) {
        super(R.layout.item_list_voice_magt_push, data);
        this.context = context;
        this.key = key;
        mOnItemListener = onItemListener;
        setOnItemClickListener(this);
        // Leaves mp holding a player for "push_voice_0", so play() and stop() have a player to act
        // on before the first tap.
        mp = MediaPlayer.create(context, ResourcesUtils.getRawId(context, "push_voice_0"));
        if (mp != null) mp.release();
        mp = MediaPlayer.create(context, ResourcesUtils.getRawId(context, "push_voice_0"));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VoiceEntity item) {
        helper.setVisible(R.id.item_list_voice_magt_push_iv_selected, position == helper.getPosition());
        helper.setText(R.id.item_list_voice_magt_push_tv, item.getName());
        helper.setTextColor(R.id.item_list_voice_magt_push_tv, position == helper.getPosition() ? mContext.getResources().getColor(com.pay.library.R.color.color_2eC6f6) : mContext.getResources().getColor(com.common.R.color.main_font));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.position = position;
        adapter.notifyDataSetChanged();
        // Playback uses nameT without the suffix; only the reported names carry it.
        play(getItem(position).getNameT());
        if (mOnItemListener != null) {
            // With key "40" and an item named "bell", url becomes "bell_2f.wav" and fileName
            // becomes nameT plus "_2f".
            String url = getData().get(position).getName() + getType() + ".wav";
            String fileName = getData().get(position).getNameT() + getType();
            mOnItemListener.onClick(url, fileName);
        }
    }


    /**
     * Keys "18", "37", "38" and "xxx" give "_30s", keys "40", "43" and "44" give "_2f", and any
     * other key gives ""; key must not be null.
     */
    public String getType() {
        String type;
        if (key.equals("18") || key.equals("37")) {
            type = "_30s";
        } else if (key.equals("38")) {
            type = "_30s";
        } else if (key.equals("xxx")) {
            type = "_30s";
        } else if (key.equals("40")) {
            type = "_2f";
        } else if (key.equals("43") || key.equals("44")) {
            type = "_2f";
        } else {
            type = "";
        }
        return type;
    }

    /**
     * Returns the first row whose name is a substring of fileName, or -1, so a suffixed name such
     * as "bell_2f.wav" still finds "bell".
     */
    public int getFileId(String fileName){
        for (int i=0;i<getData().size();i++){
            if(fileName.contains(getData().get(i).getName())){
                return i;
            }
        }
        return -1;
    }

    /**
     * Releases the old player before creating the next; a missing resource makes create return
     * null and start throw, which is caught here and leaves mp null.
     */
    private void play(String fileName) {
        try {
            if (mp != null) mp.release();
            mp = MediaPlayer.create(context, ResourcesUtils.getRawId(context, fileName));
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops without releasing; the next play() releases it.
     */
    public void stop() {
        if (mp != null)
            mp.stop();
    }


    public interface OnItemListener {
        void onClick(String url, String fileName);
    }
}
