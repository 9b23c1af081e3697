package vstc.BDRD.push;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mirobex.msg_center.bean.PushBean;

import vstc.BDRD.bean.affair.DorrBellAffiar;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.cameraplay.PushPlayAcitvity;

/**
 * Someone rang a doorbell: the bell's name and the time ("doorbell", a DorrBellAffiar) over the
 * lock screen, with the ring playing for 30 seconds. "Look" opens the doorbell's push player,
 * "Close" ends it; a new ring for the screen already showing restarts it (updateEvent).
 */
public class DoorBellAlarmActivity extends FragmentActivity implements View.OnClickListener {
    static final long RING_MS = 30000;
    private static DoorBellAlarmActivity showing;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable stopRing = new Runnable() {
        @Override
        public void run() {
            stopRing();
        }
    };
    private TextView name;
    private TextView time;
    private MediaPlayer ring;
    private String did;
    private String date;
    private String bellName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.lock_alarm);
        findViewById(R.id.lock_moving).setBackgroundResource(R.drawable.lock_moving);
        name = (TextView) findViewById(R.id.cameraname);
        time = (TextView) findViewById(R.id.cameratime);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.look).setOnClickListener(this);
        DorrBellAffiar door = (DorrBellAffiar) getIntent().getSerializableExtra("doorbell");
        if (door != null) {
            show(door.getUid(), door.getDate(), door.getLinkname());
        }
        showing = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRing();
        if (showing == this) {
            showing = null;
        }
    }

    private void show(String did, String date, String bellName) {
        this.did = did;
        this.date = date;
        this.bellName = bellName;
        name.setText(bellName == null ? "" : bellName);
        time.setText(date == null ? "" : date);
        stopRing();
        ring = MediaPlayer.create(this, R.raw.doorbell);
        if (ring != null) {
            ring.setLooping(true);
            ring.start();
        }
        handler.postDelayed(stopRing, RING_MS);
    }

    private void stopRing() {
        handler.removeCallbacks(stopRing);
        if (ring != null) {
            ring.release();
            ring = null;
        }
    }

    /** A new ring while the screen is showing. */
    public static void updateEvent(final String did, String user, String pwd, final String time,
                                   final String title, final String dz) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (showing != null) {
                    showing.show(did, time, dz);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.look) {
            PushPlayAcitvity.clearOldActivity();
            Intent intent = new Intent(this, PushPlayAcitvity.class);
            intent.putExtra("pushBean", new PushBean(date, getIntent().getStringExtra("tfcard"), bellName, did));
            intent.putExtra("doorbell", "doorbell");
            intent.putExtra("push_dz", "");
            startActivity(intent);
        }
        finish();
    }
}
