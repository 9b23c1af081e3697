package vstc.BDRD.activity.user;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.MySharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import vstc.BDRD.client.R;

/**
 * The gesture lock of the app. The user draws a pattern over nine dots (numbered 0 to 8, row by
 * row); the dots joined, in order, must match the pattern stored as the digits of "lock_pwd".
 * A match clears "start_home" (so the screens behind do not ask again) and closes the lock;
 * a wrong pattern says so and clears the drawing. Back does not pass the lock: it closes the app's
 * screens.
 */
public class CGesturePwdStartOpenActivity extends Activity {

    private TextView tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundResource(R.color.play_panel_bg);
        tip = new TextView(this);
        tip.setText(R.string.play_gesture_draw);
        tip.setTextColor(getResources().getColor(R.color.white));
        tip.setTextSize(18);
        tip.setGravity(Gravity.CENTER);
        int pad = (int) (32 * getResources().getDisplayMetrics().density);
        tip.setPadding(pad, pad, pad, pad);
        root.addView(tip);
        PatternView pattern = new PatternView(this);
        root.addView(pattern, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    /** Checks a finished pattern (the dots' numbers as digits). */
    void onPattern(String pattern) {
        if (pattern.length() == 0) {
            return;
        }
        if (matches(this, pattern)) {
            MySharedPreferenceUtil.putBoolean(this, "start_home", false);
            setResult(RESULT_OK);
            finish();
        } else {
            tip.setText(R.string.play_gesture_wrong);
            tip.setTextColor(getResources().getColor(R.color.red));
        }
    }

    static boolean matches(Context context, String pattern) {
        String stored = MySharedPreferenceUtil.getString(context, "lock_pwd", null);
        return stored != null && stored.equals(pattern);
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    /** Nine dots in three rows; a finger joins dots, each at most once, until it is lifted. */
    class PatternView extends View {
        private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<Integer> chosen = new ArrayList<>();
        private float fingerX = -1;
        private float fingerY = -1;

        PatternView(Context context) {
            super(context);
            linePaint.setColor(Color.rgb(0x2E, 0x8B, 0xEF));
            linePaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
        }

        private float cellSize() {
            return Math.min(getWidth(), getHeight()) / 3f;
        }

        private float centerX(int dot) {
            return (getWidth() - cellSize() * 3) / 2f + cellSize() * (dot % 3 + 0.5f);
        }

        private float centerY(int dot) {
            return (getHeight() - cellSize() * 3) / 2f + cellSize() * (dot / 3 + 0.5f);
        }

        /** The dot under a point, -1 when none (a dot takes a third of its cell). */
        int dotAt(float x, float y) {
            float radius = cellSize() / 3f;
            for (int dot = 0; dot < 9; dot++) {
                float dx = x - centerX(dot);
                float dy = y - centerY(dot);
                if (dx * dx + dy * dy <= radius * radius) {
                    return dot;
                }
            }
            return -1;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    chosen.clear();
                    // fall through
                case MotionEvent.ACTION_MOVE:
                    fingerX = event.getX();
                    fingerY = event.getY();
                    int dot = dotAt(fingerX, fingerY);
                    if (dot >= 0 && !chosen.contains(dot)) {
                        chosen.add(dot);
                    }
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                    StringBuilder sb = new StringBuilder();
                    for (int d : chosen) {
                        sb.append(d);
                    }
                    chosen.clear();
                    fingerX = fingerY = -1;
                    invalidate();
                    onPattern(sb.toString());
                    return true;
                default:
                    return true;
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float radius = cellSize() / 6f;
            for (int dot = 0; dot < 9; dot++) {
                dotPaint.setColor(chosen.contains(dot) ? Color.rgb(0x2E, 0x8B, 0xEF) : Color.WHITE);
                canvas.drawCircle(centerX(dot), centerY(dot), radius, dotPaint);
            }
            for (int i = 1; i < chosen.size(); i++) {
                canvas.drawLine(centerX(chosen.get(i - 1)), centerY(chosen.get(i - 1)),
                        centerX(chosen.get(i)), centerY(chosen.get(i)), linePaint);
            }
            if (!chosen.isEmpty() && fingerX >= 0) {
                int last = chosen.get(chosen.size() - 1);
                canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, linePaint);
            }
        }
    }
}
