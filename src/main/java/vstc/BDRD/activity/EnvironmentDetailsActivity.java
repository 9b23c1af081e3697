package vstc.BDRD.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import vstc.BDRD.client.R;

import vstc2.nativecaller.Native_CGI;

/**
 * The Zigbee environment sensor of a camera, opened from the play screens' device row with the
 * camera ("did", "pwd") and the sensor's "mac". It names the sensor and asks the camera for the
 * sensor's readings when opened and on Refresh (the Zigbee RZI command with {"cmd": mac,
 * "key": "get"}).
 */
public class EnvironmentDetailsActivity extends Activity {

    private String did;
    private String pwd;
    private String mac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        did = getIntent().getStringExtra("did");
        pwd = getIntent().getStringExtra("pwd");
        mac = getIntent().getStringExtra("mac");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.uibase_dialog_bg);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setTextSize(20);
        title.setTextColor(getResources().getColor(R.color.uibase_text));
        title.setText(R.string.play_environment_title);
        root.addView(title);
        TextView info = new TextView(this);
        info.setTextColor(getResources().getColor(R.color.uibase_text_hint));
        info.setText(mac == null ? "" : mac);
        root.addView(info);
        Button refresh = new Button(this);
        refresh.setText(R.string.play_environment_refresh);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestReadings();
            }
        });
        root.addView(refresh);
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
        requestReadings();
    }

    void requestReadings() {
        JSONObject json = new JSONObject();
        try {
            json.put("cmd", mac == null ? "" : mac);
            json.put("key", "get");
        } catch (JSONException ignored) {
            // plain strings
        }
        Native_CGI.executeRZICommand(did, pwd, 2, json.toString());
    }
}
