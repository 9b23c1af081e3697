package vstc.BDRD.widgets.mutipl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vstc.BDRD.client.R;
import vstc.BDRD.widgets.VerticalSeekbar;

/** The zoom controllers: multiples, which changes reach the listener, and the scroll hold. */
@RunWith(RobolectricTestRunner.class)
public class ZoomControllerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Records whether the slider asked it to stop scrolling. */
    static class HoldingScrollView extends ScrollView {
        final List<Boolean> holds = new ArrayList<>();

        HoldingScrollView(Context context) {
            super(context);
        }

        @Override
        public void requestDisallowInterceptTouchEvent(boolean disallow) {
            holds.add(disallow);
            super.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(64 * 3, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 64 * 3, 400);
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void draggingReportsEachNewMultipleWhileCodeMovesStaySilent() {
        MultipleContorller controller = new MultipleContorller(activity, Robolectric.buildAttributeSet().build());
        HoldingScrollView scroll = new HoldingScrollView(activity);
        controller.setScrollView(scroll);
        final List<Integer> sent = new ArrayList<>();
        controller.setmOnProgressChangeCall(new MultipleContorller.OnProgressChangeCall() {
            @Override
            public void change(int mProgress) {
                sent.add(mProgress);
            }
        });
        controller.setMultiple(18);
        layOut(controller);
        VerticalSeekbar bar = (VerticalSeekbar) controller.findViewById(R.id.v_verticalseekbar);
        assertEquals(17, bar.getMax());

        controller.setProgress(10);
        assertEquals(10, bar.getProgress());
        assertTrue(sent.isEmpty());

        touch(bar, MotionEvent.ACTION_DOWN, 0);
        touch(bar, MotionEvent.ACTION_MOVE, 0);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getHeight());
        touch(bar, MotionEvent.ACTION_UP, bar.getHeight());
        assertEquals(java.util.Arrays.asList(18, 1), sent);
        assertTrue(scroll.holds.get(0));
        assertFalse(scroll.holds.get(scroll.holds.size() - 1));

        // out-of-range values from the device stop at the ends
        controller.setProgress(30);
        assertEquals(18, bar.getProgress());
        controller.setProgress(0);
        assertEquals(1, bar.getProgress());
    }

    @Test
    public void digitalZoomControllersOfferOneToFiveTimes() {
        MultipleContorller2XX right = new MultipleContorller2XX(activity, Robolectric.buildAttributeSet().build());
        MultipleContorller2_land land = new MultipleContorller2_land(activity, Robolectric.buildAttributeSet().build());
        final List<Integer> scales = new ArrayList<>();
        right.setmOnProgressChangeCall(new MultipleContorller2XX.OnProgressChangeCall() {
            @Override
            public void change(int mProgress) {
                scales.add(mProgress);
            }
        });
        right.setMultiple(5);
        land.setMultiple(5);
        layOut(right);
        VerticalSeekbar bar = (VerticalSeekbar) right.findViewById(R.id.v_verticalseekbar2);
        touch(bar, MotionEvent.ACTION_DOWN, 0);
        touch(bar, MotionEvent.ACTION_UP, 0);
        assertEquals(java.util.Arrays.asList(5), scales);

        land.setProgress(1);
        assertEquals(1, ((VerticalSeekbar) land.findViewById(R.id.v_verticalseekbar2)).getProgress());
        land.setProgressXX(4);
        assertEquals(5, ((VerticalSeekbar) land.findViewById(R.id.v_verticalseekbar2)).getProgress());
    }
}
