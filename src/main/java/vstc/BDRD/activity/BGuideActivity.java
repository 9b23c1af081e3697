/*
 * Shows a full-screen, four-page swipe guide and then hands off to BStartActivity. initValues
 * inflates the four pages into a GuideAdapter and sets up three ways out: the skip image, the
 * image on the fourth page, and a long leftward drag on the last page. Each way out writes
 * isFirstIn=false to the "first_pref" preferences, starts BStartActivity and finishes this
 * activity. The page-change listener keeps positionIndex current, and the touch listener reads it
 * to tell whether the drag is on the last page.
 */
package vstc.BDRD.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.viewpager.widget.ViewPager;

import com.common.util.AppUtils;

import vstc.BDRD.adapter.GuideAdapter;
import vstc.BDRD.client.R;

public class BGuideActivity extends Activity {
    private ImageView ag_guide_iv_jump;
    private ViewPager ag_viewpager;
    private Context mContext;
    private ImageView ag_guide_iv;
    private static final String SHAREDPREFERENCES_NAME = "first_pref";
    private ImageView viewFlipper1;
    private ViewFlipper viewFlipper2;
    private ViewFlipper viewFlipper3;
    private ImageView ig4_go_iv;
    private ImageView viewFlipper5;
    /**
     * Screen width in pixels, read once in initValues; a quarter of it is the drag distance that
     * leaves the guide.
     */
    private int widthScreen;
    /**
     * X coordinate of the current gesture's ACTION_DOWN, reset to 0 on ACTION_UP.
     */
    private float startX;
    /**
     * Page index reported by onPageScrolled; the value 3 means the fourth and last page.
     */
    private int positionIndex=0;
    /**
     * Set once a drag has triggered the exit, so later ACTION_MOVE events of the same gesture do
     * not start BStartActivity again; cleared on ACTION_UP.
     */
    private boolean touchGoto = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        mContext = this;
        // Views must be bound first, because initValues attaches listeners to them and
        // initListener needs the pager.
        initViews();
        initValues();
        initListener();
    }
    private void initViews() {

        ag_guide_iv_jump = (ImageView) findViewById(R.id.ag_guide_iv_jump);
        ag_viewpager = (ViewPager) findViewById(R.id.ag_viewpager);
        ag_guide_iv = (ImageView) findViewById(R.id.ag_guide_iv);
    }

    private void initValues() {
        widthScreen = AppUtils.getWidth(this);
        ag_guide_iv_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE);
                // commit writes synchronously, so the flag is stored before this activity
                // finishes.
                sharedPreferences.edit().putBoolean("isFirstIn", false).commit();
                Intent intent = new Intent(mContext, BStartActivity.class);
                startActivity(intent);
                finish();
            }
        });
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with no parent so the adapter can add them as pages; each page's inner views
        // can be looked up here before the pager shows them.
        View v1 = inflater.inflate(R.layout.item_guide_1, null);
        View v2 = inflater.inflate(R.layout.item_guide_2, null);
        View v3 = inflater.inflate(R.layout.item_guide_3, null);
        View v4 = inflater.inflate(R.layout.item_guide_4, null);

        viewFlipper1 = (ImageView) v1.findViewById(R.id.viewFlipper1);
        viewFlipper2 = (ViewFlipper) v2.findViewById(R.id.viewFlipper2);
        viewFlipper3 = (ViewFlipper) v3.findViewById(R.id.viewFlipper3);
        ig4_go_iv = (ImageView) v4.findViewById(R.id.ig4_go_iv);

        ig4_go_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE);
                sharedPreferences.edit().putBoolean("isFirstIn", false).commit();
                Intent intent = new Intent(mContext, BStartActivity.class);
                startActivity(intent);
                finish();
            }
        });

        View[] views = {v1, v2, v3, v4};
        GuideAdapter adapter = new GuideAdapter(views);
        ag_viewpager.setAdapter(adapter);

        // Always returns false, so the ViewPager still gets every event and swipes between pages
        // normally; this listener only watches the gesture.
        ag_viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Only leftward movement counts, and only once per gesture.
                        if (event.getX()<startX && !touchGoto)
                        {
                            // Example: with widthScreen 1080 the threshold is 270 pixels, so a
                            // drag from x=900 to x=620 (280) triggers, while one to x=650 (250)
                            // does not.
                            if ((int)(startX - event.getX())>=widthScreen/4)
                            {
                                touchGoto = true;
                                // On pages 0 to 2 the drag just turns the page; at positionIndex 3
                                // there is no next page, so the drag leaves the guide instead.
                                switch (positionIndex)
                                {
                                    case 3:
                                        SharedPreferences sharedPreferences = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE);
                                        sharedPreferences.edit().putBoolean("isFirstIn", false).commit();
                                        Intent intent = new Intent(mContext, BStartActivity.class);
                                        startActivity(intent);
                                        finish();
                                        break;
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        startX = 0;
                        touchGoto = false;
                        break;
                }
                return false;
            }
        });
    }

    private void initListener() {
        ag_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the index of the leftmost visible page, so it stays 3 while the user
                // drags left from the last page.
                positionIndex = position;
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private ImageView getImageView(int drawable) {
        ImageView bgView = new ImageView(this);
        bgView.setBackgroundResource(drawable);
        return bgView;
    }
}
