package vstc.BDRD.push;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import vstc.BDRD.client.R;
import vstc.BDRD.mk.dvdoor.core.DvConfig;

/**
 * The baby-cry alarm of a camera, started by the push handling with the camera ("did", "user",
 * "pwd"), what the push names ("name"), the alarm text ("event") and the push's "data". It shows
 * over the lock screen and rings (the baby-cry sound, looping, for at most RING_MS). Look opens the
 * camera's live play; Close ends the alarm. A push for the same screen while it shows comes in
 * through updateEvent, which shows the new alarm and rings again.
 */
public class BabyAlarmActivity extends Activity implements View.OnClickListener {

    static final long RING_MS = 30000;

    private static BabyAlarmActivity current;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TextView nameTv;
    private TextView eventTv;
    private TextView dataTv;
    private Button lookBtn;
    private Button closeBtn;
    private MediaPlayer player;
    private String did;
    private String user;
    private String pwd;
    private String name;
    private final Runnable stopRing = new Runnable() {
        @Override
        public void run() {
            stopSound();
        }
    };

    /** A new alarm for the screen that shows; nothing when none shows. */
    public static void updateEvent(final String did, final String user, final String pwd, final String name,
                                   final String event, final String data) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.show(did, user, pwd, name, event, data);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundResource(R.color.play_panel_bg);
        nameTv = text(root, 22);
        eventTv = text(root, 18);
        dataTv = text(root, 14);
        lookBtn = new Button(this);
        lookBtn.setText(R.string.play_push_view);
        lookBtn.setOnClickListener(this);
        root.addView(lookBtn);
        closeBtn = new Button(this);
        closeBtn.setText(R.string.play_close);
        closeBtn.setOnClickListener(this);
        root.addView(closeBtn);
        setContentView(root);
        current = this;
        Intent intent = getIntent();
        show(intent.getStringExtra("did"), intent.getStringExtra("user"), intent.getStringExtra("pwd"),
                intent.getStringExtra("name"), intent.getStringExtra("event"), intent.getStringExtra("data"));
    }

    private TextView text(LinearLayout root, int size) {
        TextView tv = new TextView(this);
        tv.setTextSize(size);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(getResources().getColor(R.color.white));
        root.addView(tv);
        return tv;
    }

    void show(String did, String user, String pwd, String name, String event, String data) {
        this.did = did;
        this.user = user;
        this.pwd = pwd;
        this.name = name;
        nameTv.setText(name == null ? (did == null ? "" : did) : name);
        eventTv.setText(event == null ? "" : event);
        dataTv.setText(data == null ? "" : data);
        ring();
    }

    private void ring() {
        stopSound();
        player = MediaPlayer.create(this, R.raw.baby_cry);
        if (player != null) {
            player.setLooping(true);
            player.start();
        }
        MAIN.removeCallbacks(stopRing);
        MAIN.postDelayed(stopRing, RING_MS);
    }

    private void stopSound() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == lookBtn && did != null) {
            Intent play = DvConfig.realPlayChoice(this, user == null ? "admin" : user, did, name, pwd,
                    2, 0, false, false, -1, -1, -1, -1, null, false);
            play.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(play);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MAIN.removeCallbacks(stopRing);
        stopSound();
        if (current == this) {
            current = null;
        }
    }
}
