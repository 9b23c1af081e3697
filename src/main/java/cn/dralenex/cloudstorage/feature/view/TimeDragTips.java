package cn.dralenex.cloudstorage.feature.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dralenex.cloudstorage.R;

/**
 * The tip in the middle of the player while the video does not play: "tap to play" when paused,
 * or the time the ruler is dragged to, with the side it was dragged past.
 */
public class TimeDragTips {

    private final TextView tips;
    private boolean pause;

    public TimeDragTips(RelativeLayout parent) {
        tips = new TextView(parent.getContext());
        tips.setTextColor(0xFFFFFFFF);
        tips.setBackgroundColor(0x99000000);
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        tips.setPadding(pad, pad / 2, pad, pad / 2);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        parent.addView(tips, params);
        tips.setVisibility(View.GONE);
    }

    /** True when the tips exist and show the paused state. */
    public static boolean isPause(TimeDragTips tips) {
        return tips != null && tips.pause;
    }

    public void setOnTimeDragTipsClickListener(View.OnClickListener listener) {
        tips.setOnClickListener(listener);
    }

    public void show() {
        tips.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        tips.setVisibility(View.GONE);
    }

    /** {@code pause}: "tap to play"; otherwise the time, with an arrow to the side dragged past. */
    public void setTime(boolean pause, boolean isLeft, String time) {
        this.pause = pause;
        if (pause) {
            tips.setText(R.string.cstorage_time_tips_play);
        } else {
            tips.setText(isLeft ? "\u25C0 " + time : time + " \u25B6");
        }
    }
}
