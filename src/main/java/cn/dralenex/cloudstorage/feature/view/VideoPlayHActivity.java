package cn.dralenex.cloudstorage.feature.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;


import cn.dralenex.cloudstorage.R;
import cn.dralenex.cloudstorage.entity.GroupVideoInfo;
import cn.dralenex.timeruler.utils.DateUtils;

/**
 * One cloud recording in landscape, opened with it ("groupVideoInfo"), the camera's cloud licence
 * key ("licenseKey"), whether it is H.265 ("ish265") and whether its sound is on ("volume_bool").
 * There is no decoder of the recordings in the module, so the screen shows the recording's time
 * span and how it is played.
 */
public class VideoPlayHActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        GroupVideoInfo info = (GroupVideoInfo) getIntent().getSerializableExtra("groupVideoInfo");
        boolean h265 = getIntent().getBooleanExtra("ish265", false);
        boolean sound = getIntent().getBooleanExtra("volume_bool", false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFF000000);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView span = new TextView(this);
        span.setId(R.id.tv_time);
        span.setTextColor(0xFFFFFFFF);
        span.setTextSize(18);
        if (info != null) {
            span.setText(DateUtils.getDateTime(info.getStart() * 1000L) + " - "
                    + DateUtils.getDateTime(info.getEnd() * 1000L));
        }
        root.addView(span);
        TextView mode = new TextView(this);
        mode.setTextColor(0xFFCCCCCC);
        mode.setText(getString(h265 ? R.string.cstorage_video_h265 : R.string.cstorage_video_h264) + " · "
                + getString(sound ? R.string.cstorage_video_sound_on : R.string.cstorage_video_sound_off));
        root.addView(mode);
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
