package vstc.BDRD.push;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.common.data.LocalCameraData;

import vstc.BDRD.client.R;
import vstc.BDRD.utils.UniversalLoader;

/**
 * A picture doorbell's push: its picture ("imgurl"), the device ("uid"), what happened ("alert",
 * else "dz") and when ("time"). A new push for the screen already showing replaces its content
 * (updateEvent).
 */
public class TakePicDoorBellPushActivity extends FragmentActivity {
    private static TakePicDoorBellPushActivity showing;

    private ImageView picture;
    private TextView device;
    private TextView event;
    private TextView time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_pic_push);
        picture = (ImageView) findViewById(R.id.tpp_picture);
        device = (TextView) findViewById(R.id.tpp_device);
        event = (TextView) findViewById(R.id.tpp_event);
        time = (TextView) findViewById(R.id.tpp_time);
        findViewById(R.id.tpp_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String alert = getIntent().getStringExtra("alert");
        show(getIntent().getStringExtra("uid"), getIntent().getStringExtra("time"),
                getIntent().getStringExtra("imgurl"), alert != null ? alert : getIntent().getStringExtra("dz"));
        showing = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (showing == this) {
            showing = null;
        }
    }

    private void show(String uid, String when, String imgurl, String what) {
        String name = uid == null ? null : LocalCameraData.getCameraName(uid);
        device.setText(name != null && !name.isEmpty() ? name : (uid == null ? "" : uid));
        event.setText(what == null ? "" : what);
        time.setText(when == null ? "" : when);
        if (imgurl != null && !imgurl.isEmpty()) {
            UniversalLoader.getIns().displayImage(imgurl, picture, R.drawable.home_picture_placeholder);
        } else {
            picture.setImageResource(R.drawable.home_picture_placeholder);
        }
    }

    /** A new push for the doorbell screen already showing. */
    public static void updateEvent(final String uid, final String time, final String imgurl, final String alert,
                                   String url, final String dz, String typeDevice) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (showing != null) {
                    showing.show(uid, time, imgurl, alert != null ? alert : dz);
                }
            }
        });
    }
}
