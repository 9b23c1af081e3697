package vstc.BDRD.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import vstc.BDRD.client.R;
import vstc.BDRD.service.BridgeService;
import vstc.BDRD.service.ZigbeeInterface;

import vstc2.nativecaller.Native_CGI;

/**
 * The Zigbee environment sensor of a camera, opened from the play screens' device row with the
 * camera ("did", "pwd") and the sensor's "mac". It names the sensor and asks the camera for the
 * sensor's readings when opened and on Refresh (the Zigbee RZI command with {"cmd": mac,
 * "key": "get"}). The camera answers through BridgeService's Zigbee callback (type 2, command 2) with the
 * sensor's values as JSON ({"cmd": mac, name: value, …}); they are shown one a line.
 */
public class EnvironmentDetailsActivity extends Activity implements ZigbeeInterface {

    private String did;
    private String pwd;
    private String mac;
    private TextView readingsTv;
    /** Who had the Zigbee messages before this screen (the camera list); given back on exit. */
    private ZigbeeInterface previous;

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
        readingsTv = new TextView(this);
        readingsTv.setTextSize(16);
        readingsTv.setTextColor(getResources().getColor(R.color.uibase_text));
        readingsTv.setPadding(0, pad, 0, pad);
        root.addView(readingsTv);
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
        previous = BridgeService.getZigbeeInterface();
        BridgeService.setZigbeeInterface(this);
        requestReadings();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (BridgeService.getZigbeeInterface() == this) {
            BridgeService.setZigbeeInterface(previous); // the camera list gets its Zigbee messages again
        }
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

    @Override
    public void ZigbeeCallback(String zigbeedid, String cmd, String order, String sta, String data) {
        if (!zigbeedid.equals(did) || !"2".equals(cmd) || !"2".equals(order) || data == null) {
            return;
        }
        final String text = readings(data);
        if (text != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    readingsTv.setText(text);
                }
            });
        }
    }

    /** The values of an answer one a line ("name: value"); null when it is another sensor's. */
    String readings(String data) {
        try {
            JSONObject answer = new JSONObject(data);
            if (mac != null && answer.has("cmd") && !mac.equals(answer.optString("cmd"))) {
                return null;
            }
            StringBuilder text = new StringBuilder();
            for (Iterator<String> keys = answer.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!"cmd".equals(key)) {
                    text.append(text.length() == 0 ? "" : "\n").append(key).append(": ").append(answer.opt(key));
                }
            }
            return text.toString();
        } catch (JSONException e) {
            return data;
        }
    }
}
