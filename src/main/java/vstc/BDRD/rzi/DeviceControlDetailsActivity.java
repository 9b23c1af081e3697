package vstc.BDRD.rzi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import vstc.BDRD.client.R;

import vstc2.nativecaller.Native_CGI;

/**
 * Remote control of a device bound to a camera, opened from the play screens' device row with the
 * camera ("did", "pwd") and the device ("type", "mac", "name"). Each button sends one key to the
 * device through the camera (the RZI command, type 2 for Zigbee devices and 1 for infrared ones,
 * with {"cmd": mac, "key": key}). Keys by device type: a TV has power, volume, channel and mute;
 * an air conditioner power, temperature, mode and fan; a Zigbee device on and off; any other
 * infrared device power.
 */
public class DeviceControlDetailsActivity extends Activity {

    static final int TYPE_INFRARED = 1;
    static final int TYPE_ZIGBEE = 2;

    private String did;
    private String pwd;
    private String mac;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        did = getIntent().getStringExtra("did");
        pwd = getIntent().getStringExtra("pwd");
        mac = getIntent().getStringExtra("mac");
        type = getIntent().getStringExtra("type");
        String name = getIntent().getStringExtra("name");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.uibase_dialog_bg);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setTextSize(20);
        title.setTextColor(getResources().getColor(R.color.uibase_text));
        title.setText(name == null || name.length() == 0 ? type : name);
        root.addView(title);
        TextView info = new TextView(this);
        info.setTextColor(getResources().getColor(R.color.uibase_text_hint));
        info.setText((type == null ? "" : type) + "  " + (mac == null ? "" : mac));
        root.addView(info);
        GridLayout keys = new GridLayout(this);
        keys.setColumnCount(3);
        for (final String key : keysFor(type)) {
            Button b = new Button(this);
            b.setText(key);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    send(key);
                }
            });
            keys.addView(b);
        }
        root.addView(keys);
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

    static String[] keysFor(String type) {
        if (type == null) {
            return new String[]{"power"};
        }
        if (type.startsWith("Zigbee")) {
            return new String[]{"on", "off"};
        }
        if (type.equalsIgnoreCase("Tv")) {
            return new String[]{"power", "vol+", "vol-", "ch+", "ch-", "mute"};
        }
        if (type.equalsIgnoreCase("Air")) {
            return new String[]{"power", "temp+", "temp-", "mode", "wind"};
        }
        return new String[]{"power"};
    }

    static int commandType(String type) {
        return type != null && type.startsWith("Zigbee") ? TYPE_ZIGBEE : TYPE_INFRARED;
    }

    static String keyJson(String mac, String key) {
        JSONObject json = new JSONObject();
        try {
            json.put("cmd", mac == null ? "" : mac);
            json.put("key", key);
        } catch (JSONException ignored) {
            // both values are plain strings
        }
        return json.toString();
    }

    void send(String key) {
        Native_CGI.executeRZICommand(did, pwd, commandType(type), keyJson(mac, key));
    }
}
