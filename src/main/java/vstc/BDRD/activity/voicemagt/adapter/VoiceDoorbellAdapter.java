/*
 * Lists bundled doorbell sounds, plays the tapped one from the app's raw resources with a
 * MediaPlayer and reports it to the host through OnItemListener. position holds the highlighted
 * row, and mp is the single player reused across taps; stop() halts it without releasing it.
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

public class VoiceDoorbellAdapter extends BaseQuickAdapter<VoiceEntity, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Selected row index, -1 for none; public so the host can set it before a redraw.
     */
    public int position = -1;
    OnItemListener mOnItemListener;
    String key;
    MediaPlayer mp;
    Context context;

    public VoiceDoorbellAdapter(Context context, String key, @Nullable List data, OnItemListener onItemListener) {
        super(R.layout.item_list_voice_magt_push, data);
        this.context = context;
        this.key = key;
        mOnItemListener = onItemListener;
        setOnItemClickListener(this);
        // Loads "push_voice_0" so mp is not null before the first tap. play() releases and replaces
        // it.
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
        // The raw resource is found by getNameT(), while the reported url is built from getName().
        play(getItem(position).getNameT());
        if (mOnItemListener != null){
            // getType() is empty here, so an item named "ring" yields url "ring.wav" and a
            // fileName equal to its nameT.
            String url = getData().get(position).getName()+getType()+ ".wav";
            String fileName = getData().get(position).getNameT()+getType();
            mOnItemListener.onClick(url, fileName);
        }

    }

    /**
     * Returns the first index whose name occurs anywhere in fileName, or -1, so order matters:
     * with names "ring" then "ring2", "ring2.wav" matches index 0.
     */
    public int getFileId(String fileName){
        for (int i=0;i<getData().size();i++){
            if(fileName.contains(getData().get(i).getName())){
                return i;
            }
        }
        return -1;
    }

    public String getType() {
        return "";
    }

    /**
     * If the resource cannot be loaded, MediaPlayer.create returns null and start throws; the
     * catch prints it and leaves mp null.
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

    public void stop() {
        if (mp != null)
            mp.stop();
    }

    public interface OnItemListener {
        void onClick(String url, String fileName);
    }
}
