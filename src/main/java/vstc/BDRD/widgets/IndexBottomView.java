package vstc.BDRD.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import vstc.BDRD.client.R;

/**
 * The home screen's bottom tabs: messages, home (the camera list) and mine. A tap selects the
 * tab and tells the listener; the message and mine tabs carry a red dot for unread news.
 */
public class IndexBottomView extends LinearLayout implements View.OnClickListener {
    private final TextView messageTab;
    private final TextView homeTab;
    private final TextView mineTab;
    private final View messageRedPoint;
    private final View mineRedPoint;
    private OnSelectListenner listenner;

    public interface OnSelectListenner {
        void onMessageClick();

        void onHomeClick();

        void onMineClick();
    }

    public IndexBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.index_bottom_view, this, true);
        messageTab = findViewById(R.id.ibv_message_tv);
        homeTab = findViewById(R.id.ibv_home_tv);
        mineTab = findViewById(R.id.ibv_mine_tv);
        messageRedPoint = findViewById(R.id.ibv_message_red_point);
        mineRedPoint = findViewById(R.id.ibv_mine_red_point);
        messageTab.setOnClickListener(this);
        homeTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);
        setHomeChecked();
    }

    public void setmOnSelectListenner(OnSelectListenner listenner) {
        this.listenner = listenner;
    }

    @Override
    public void onClick(View v) {
        if (v == messageTab) {
            setMessageChecked();
            if (listenner != null) {
                listenner.onMessageClick();
            }
        } else if (v == homeTab) {
            setHomeChecked();
            if (listenner != null) {
                listenner.onHomeClick();
            }
        } else if (v == mineTab) {
            setMineChecked();
            if (listenner != null) {
                listenner.onMineClick();
            }
        }
    }

    public void setMessageChecked() {
        check(messageTab);
    }

    public void setHomeChecked() {
        check(homeTab);
    }

    public void setMineChecked() {
        check(mineTab);
    }

    private void check(TextView tab) {
        messageTab.setSelected(tab == messageTab);
        homeTab.setSelected(tab == homeTab);
        mineTab.setSelected(tab == mineTab);
    }

    public void shwoMessageRedPoint(boolean show) {
        messageRedPoint.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void shwoMineRedPoint(boolean show) {
        mineRedPoint.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Slides the bar up into place. */
    public void showAnimation() {
        TranslateAnimation animation = new TranslateAnimation(0, 0, getHeight(), 0);
        animation.setDuration(200);
        startAnimation(animation);
    }
}
