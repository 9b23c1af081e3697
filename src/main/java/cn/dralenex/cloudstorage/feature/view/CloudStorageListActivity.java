package cn.dralenex.cloudstorage.feature.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import vstc.BDRD.client.R;

/**
 * The cloud recordings of one camera, opened by the cloud button of the play screens with the
 * camera ("uid", "pwd"), the signed-in account ("userId", "authkey") and the camera's cloud
 * subscription ("inserttime", "licenseKey", "permission", "aiAi", "boolAfModels"). It shows the
 * camera and since when its recordings are kept. The recordings themselves come through the
 * screen's presenter (CloudStorageListContract), which is not in the build yet.
 */
public class CloudStorageListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uid = getIntent().getStringExtra("uid");
        String since = getIntent().getStringExtra("inserttime");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.uibase_dialog_bg);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setTextColor(getResources().getColor(R.color.uibase_text));
        title.setText(getString(R.string.play_cloud_list_title, uid == null ? "" : uid));
        root.addView(title);
        TextView info = new TextView(this);
        info.setTextColor(getResources().getColor(R.color.uibase_text_hint));
        info.setText(since == null || since.length() == 0 ? getString(R.string.play_cloud_list_empty)
                : getString(R.string.play_cloud_list_since, since));
        root.addView(info);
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
    }
}
