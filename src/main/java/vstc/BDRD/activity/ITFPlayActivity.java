package vstc.BDRD.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vstc.BDRD.client.R;
import vstc.BDRD.mk.cameraplay.view.MyCameraPlayVideoSurface;
import vstc.BDRD.service.BridgeService;
import vstc.BDRD.utils.ThreadUtils;

import vstc2.nativecaller.NativeCaller;
import vstc2.nativecaller.dao.CameraPlayDao;

/**
 * The recordings on a camera's TF card, opened from its play screen with the camera ("did",
 * "user", "pwd", "name"). It asks the camera for the list (pages of PAGE_SIZE; the entries of a
 * page come one by one through BridgeService, the last one marked, and the next page is asked for
 * then) and plays the recording tapped: the camera
 * sends its frames back through BridgeService (tfCardPlay) and they are drawn in the video at the
 * top. Leaving the screen stops the playback and gives the device's play callbacks back to the live play screen
 * that had them.
 */
public class ITFPlayActivity extends Activity implements BridgeService.PlayBackTFInterface, CameraPlayDao {

    static final int PAGE_SIZE = 500;

    private String did;
    private MyCameraPlayVideoSurface video;
    private TextView stateTv;
    private ArrayAdapter<String> adapter;
    private final List<String> files = new ArrayList<>();
    private final List<Integer> sizes = new ArrayList<>();
    private String playing;
    /** The live play screen's listener this screen took over, given back on exit. */
    private CameraPlayDao livePlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        did = getIntent().getStringExtra("did");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.uibase_dialog_bg);
        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setTextColor(getResources().getColor(R.color.uibase_text));
        String name = getIntent().getStringExtra("name");
        title.setText(getString(R.string.play_tf_title, name == null ? (did == null ? "" : did) : name));
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title);
        video = new MyCameraPlayVideoSurface(this);
        int width = getResources().getDisplayMetrics().widthPixels;
        root.addView(video, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width * 9 / 16));
        stateTv = new TextView(this);
        stateTv.setPadding(pad, pad, pad, pad);
        stateTv.setText(R.string.play_tf_loading);
        stateTv.setTextColor(getResources().getColor(R.color.uibase_text_hint));
        root.addView(stateTv);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, files);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                play(position);
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button back = new Button(this);
        back.setText(R.string.common_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(back);
        setContentView(root);

        BridgeService.setPlayBackTFInterface(this);
        livePlay = BridgeService.getCameraPlayActivity();
        BridgeService.setCameraPlayActivity(this);
        if (NativeCaller.PPPPGetSDCardRecordFileList(did, 0, PAGE_SIZE) < 0) {
            stateTv.setText(R.string.play_tf_offline);
        }
    }

    void play(int position) {
        if (playing != null) {
            NativeCaller.StopPlayBack(did);
        }
        playing = files.get(position);
        stateTv.setText(playing);
        NativeCaller.StartPlayBack(did, playing, 0, sizes.get(position), getCacheDir().getPath(), Build.VERSION.SDK_INT, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playing != null) {
            NativeCaller.StopPlayBack(did);
            playing = null;
        }
        BridgeService.unBindCameraPlayActivity(this);
        if (livePlay != null && BridgeService.getCameraPlayActivity() == null) {
            BridgeService.setCameraPlayActivity(livePlay); // the play screen below gets its live frames again
        }
        BridgeService.setPlayBackTFInterface(null);
    }

    @Override
    public void callBackRecordFileSearchResult(final String did, final String fileName, final int fileSize, int totalNum,
                                               final int totalPage, int pageSize, final int pageIndex, final int isEnd) {
        if (!did.equals(this.did)) {
            return;
        }
        final boolean morePages = isEnd == 1 && pageIndex + 1 < totalPage;
        if (morePages) {
            NativeCaller.PPPPGetSDCardRecordFileList(did, pageIndex + 1, PAGE_SIZE);
        }
        ThreadUtils.getIns().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (fileName != null && fileName.length() > 0 && !files.contains(fileName)) {
                    files.add(fileName);
                    sizes.add(fileSize);
                    adapter.notifyDataSetChanged();
                }
                if (isEnd == 1 && !morePages) {
                    stateTv.setText(files.isEmpty() ? getString(R.string.play_tf_empty)
                            : getString(R.string.play_tf_count, files.size()));
                }
            }
        });
    }

    @Override
    public void tfCardPlay(String did, byte[] videobuf, int h264Data, int width, int height, int timestamp, int len,
                           float totalPos, float currentPos) {
        if (did.equals(this.did) && h264Data == 1 && width > 0 && height > 0) {
            video.setViewSize(width, height);
            video.update(videobuf, width * height);
        }
    }

    // Live-play callbacks: this screen shows only the TF playback.
    @Override
    public void setPPPPMsgNotifyData(String did, int msgType, int param) {
    }

    @Override
    public void CallBackGetStatus(String did, String result, int cmd) {
    }

    @Override
    public void setCallBackTransCMDString(String did, String result) {
    }

    @Override
    public void setVideoData(String did, byte[] videobuf, int h264Data, int len, int width, int height, int timestamp,
                             int totalSize, int reserve) {
    }

    @Override
    public void callBackH264Data(String did, byte[] h264Frame, int length, int type, int timestamp, int width,
                                 int height, int reserve) {
    }

    @Override
    public void setAudioData(byte[] pcm, int len) {
    }

    @Override
    public void AudioNoData() {
    }

    @Override
    public void tfCardRecord(String did, float totalSize, int recordTime) {
    }

    @Override
    public void CallBack_DatetimeParams(String did, int year, int month, int day, String timezone) {
    }

    @Override
    public void callBack_RecordSchParams(String did, int fileType, int year, int month) {
    }

    @Override
    public void remoteRequsetFail(String did, String msgType) {
    }

    @Override
    public void downLoadCompelete() {
    }

    @Override
    public void closeOldCameraPlayDao() {
    }
}
