/*
 * Lists alarm sounds loaded through LocalVoiceDownloadHelper and returns the chosen file name and
 * url. initBundleData reads the device did/pwd, alarm_type and the current file. initData passes
 * did/pwd to VoiceCgiHelper, shows a progress dialog and requests the list. On success the list is
 * rebuilt with a leading "no preset" entry. The current sound is then marked from the incoming
 * file for types 0 and 7, and again from the status VoiceCgiHelper reports. Picks arrive in
 * onClick. Either back path sets RESULT_OK with "url" and "file" only when fileName is non-empty,
 * then finishes.
 */
package vstc.BDRD.activity.voicemagt.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.common.base.BaseAbsActivity;
import com.common.itf.ActionCall;
import com.common.util.LogUtils;
import com.common.util.ViewUtils;
import com.common.view.recyclerview.LQRRecyclerView;

import java.util.ArrayList;
import java.util.List;

import vstc.BDRD.activity.voicemagt.adapter.LocalVoiceAdapter;
import vstc.BDRD.activity.voicemagt.util.AudioUtil;
import vstc.BDRD.bean.ai.AiLocalVoiceBean;
import vstc.BDRD.bean.ai.AiVoiceBean;
import vstc.BDRD.client.R;
import vstc.BDRD.helper.ai.LocalVoiceDownloadHelper;
import vstc.BDRD.helper.ai.VoiceCgiHelper;
import vstc.BDRD.rx.RxCallBack;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.widgets.recordsliderview.utils.DialogUtils;

public class VoiceLocalActivity extends BaseAbsActivity implements LocalVoiceAdapter.OnItemListener {

    private LQRRecyclerView local_voice_rlv;
    private List<AiLocalVoiceBean> localVoiceBeans = new ArrayList<>();
    /**
     * url stays null until a pick. fileName starts as the incoming "file" extra.
     * orginFileNameString keeps that incoming value for marking the current sound.
     */
    private String url = null;
    private String fileName = null;
    private String orginFileNameString;
    private LocalVoiceAdapter adapter;
    private String did, pwd;
    private int alarm_type = 0;
    private ProgressDialog dismissCustomDialog;

    @Override
    protected void initBundleData(Intent intent) {
        alarm_type = intent.getIntExtra("alarm_type", 0);
        did = intent.getStringExtra("did");
        pwd = intent.getStringExtra("pwd");
        this.orginFileNameString = intent.getStringExtra("file");
        // Without a "file" extra, fileName stays null and no result is set unless the user picks
        // something.
        if (this.orginFileNameString != null) {
            fileName = this.orginFileNameString;
        }
    }

    @Override
    protected void initView() {
        initListView();
    }

    public void initListView() {
        local_voice_rlv = (LQRRecyclerView) findViewById(R.id.local_voice_rlv);
        adapter = new LocalVoiceAdapter(localVoiceBeans, did, alarm_type, this);
        local_voice_rlv.setAdapter(adapter);
        toolbar.left_btn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        VoiceCgiHelper.l().setParams(did, pwd);
        // Reads alarm_type again from the launching intent, with the same default of 0 as
        // initBundleData.
        alarm_type = getIntent().getIntExtra("alarm_type", 0);
        dismissCustomDialog = DialogUtils.showCustomDialog(this, "");
        LocalVoiceDownloadHelper.l().load(new RxCallBack<List<AiLocalVoiceBean>>() {
            @Override
            public void onSuccess(List<AiLocalVoiceBean> voiceBeans) {
                LogTools.debug("voice", "get voice for server(local) size=" + (voiceBeans != null ? voiceBeans.size() : "null"));
                localVoiceBeans.clear();
                // The "no preset" entry sits at index 0 with an empty second value, so the loaded
                // entries start at index 1 and adapter positions count it.
                localVoiceBeans.add(new AiLocalVoiceBean(getResources().getString(com.common.R.string.alerm_preset_no), ""));
                localVoiceBeans.addAll(voiceBeans);
                adapter.notifyDataSetChanged();
                //当前正在使用的报警声音
                if (alarm_type == 7 || alarm_type == 0) {
                    // The adapter works out the position from the incoming file name via isAre.
                    adapter.setPosition(adapter.isAre(orginFileNameString));
                }
                // The device status can mark a row again, overriding the position set just above.
                VoiceCgiHelper.l().getRsumeStatus(alarm_type, new ActionCall<AiVoiceBean>() {
                    @Override
                    public void call(AiVoiceBean bean) {
                        // An empty file name from the device means there is nothing to mark.
                        if (!bean.getFilename().equals("") && localVoiceBeans != null) {
                            for (int i = 0; i < localVoiceBeans.size(); i++) {
                                String filename = bean.getFilename();
                                // For alarm_type 6 the device's name is replaced by the incoming
                                // file. For example, an incoming "a.wav" marks the row named
                                // "a.wav" whatever the device reports, and a missing one matches
                                // nothing but the "" case.
                                if (alarm_type == 6) {
                                    filename = orginFileNameString != null ? orginFileNameString : "";
                                }
                                if (localVoiceBeans.get(i).getName().equals(filename)) {
                                    adapter.setPosition(i);
                                    break;
                                }

                            }
                        }

                    }
                });
                // The progress dialog closes at the end of onSuccess; the status callback does not
                // close it.
                dismissCustomDialog.dismiss();
            }

            @Override
            public void onFailed(int code, String json) {
                LogTools.debug("voice", "get voice for server(local) code=" + code + ", json=" + json);
                // On failure the list stays as it was and a network message is shown.
                ViewUtils.showMessage(com.pay.library.R.string.smart_set_link_dialog_network);
                dismissCustomDialog.dismiss();
            }
        });
    }

    @Override
    protected void onClickEvent(View view) {
        int id = view.getId();
        if (id == com.pay.library.R.id.left_btn) {
            // setResultData also finishes the activity.
            setResultData();
        }
    }

    private void setResultData() {
        // With an empty fileName no result is set, so the caller gets the default RESULT_CANCELED.
        if (!TextUtils.isEmpty(fileName)) {
            Intent intent = new Intent();
            intent.putExtra("url", url);
            intent.putExtra("file", fileName);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // The result is set and finish is requested before the default back handling runs.
        setResultData();
        super.onBackPressed();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_local_voice;
    }

    @Override
    public void onClick(String url, String fileName) {
        LogUtils.i("-00-" + fileName);
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the shared AudioUtil instance to clear its audio when the screen goes away.
        AudioUtil.getInstance().clearAudio();
    }
}
