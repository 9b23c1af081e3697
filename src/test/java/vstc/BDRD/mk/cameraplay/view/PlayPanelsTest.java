package vstc.BDRD.mk.cameraplay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import vstc.BDRD.client.R;

/** The pan/tilt pad and the pan and route panels: what a touch on them asks of the play screen. */
@RunWith(RobolectricTestRunner.class)
public class PlayPanelsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    private final TakePanViewCallBack pan = new TakePanViewCallBack() {
        @Override public void panVerticalCruise(boolean start) { calls.add("vertical " + start); }
        @Override public void panHorizontalCruise(boolean start) { calls.add("horizontal " + start); }
        @Override public void panRresetCruise(boolean start) { calls.add("presets " + start); }
        @Override public String getPresetBitmapFilePath(int index) { return index == 2 ? "/nowhere/2.jpg" : null; }
        @Override public void panSetResetCruise(int index) { calls.add("preset " + index); }
        @Override public void panDeletResetCruise(int index) { calls.add("delete " + index); }
        @Override public void privacy(boolean on) { calls.add("privacy " + on); }
        @Override public void setWatchPosition(int position) { calls.add("watch " + position); }
        @Override public void setLaserState(boolean on) { calls.add("laser " + on); }
        @Override public void cancelDismiss() { calls.add("close"); }
    };

    private static Button button(View root, int text) {
        String label = root.getResources().getString(text);
        List<View> found = new ArrayList<>();
        root.findViewsWithText((ArrayList<View>) (List<?>) found, label, View.FIND_VIEWS_WITH_TEXT);
        return (Button) found.get(0);
    }

    private static TextView slot(TakePanView view, int index) {
        ViewGroup presets = (ViewGroup) view.getChildAt(1);
        return (TextView) presets.getChildAt(index - 1);
    }

    @Test
    public void thePanPanelAsksForCruisesAndPresetsAndClosesThroughTheCallback() {
        TakePanView view = new TakePanView(activity);
        view.setmTakePanDialogCallBackCallBackCallBack(pan);
        view.show(true, 1, false, true, false);

        button(view, R.string.play_pan_vertical_cruise).performClick();
        button(view, R.string.play_pan_vertical_cruise).performClick();
        slot(view, 1).performClick();
        // a long press clears only a stored preset
        assertFalse(slot(view, 1).performLongClick());
        assertTrue(slot(view, 2).performLongClick());
        button(view, R.string.play_pan_laser).performClick();
        button(view, R.string.play_pan_privacy).performClick();
        button(view, R.string.play_close).performClick();

        assertEquals(java.util.Arrays.asList("vertical true", "vertical false", "preset 1", "delete 2",
                "laser true", "privacy true", "close"), calls);
    }

    @Test
    public void theFullScreenPanelClosesItselfAndTellsThePlayScreen() {
        View parent = new View(activity);
        activity.setContentView(parent);
        TakePanDialog dialog = new TakePanDialog(activity, pan);
        dialog.showAtLocation(false, parent, 0, false);
        assertTrue(dialog.isShowing());
        button(dialog.getContentView(), R.string.play_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(java.util.Collections.singletonList("close"), calls);
    }

    @Test
    public void theRoutePanelRunsOneRouteAtATime() {
        TakeRouteView view = new TakeRouteView(activity);
        final List<TakeRouteView.CHOICE_TYPE> routes = new ArrayList<>();
        view.setmTakePanDialogCallBackCallBackCallBack(new TakeRouteViewCallBack() {
            @Override public void backRoute(TakeRouteView.CHOICE_TYPE choiceType) { routes.add(choiceType); }
            @Override public void cancelRoute() { calls.add("close"); }
        });
        view.show(TakeRouteView.CHOICE_TYPE.no);
        button(view, R.string.play_route_cycle).performClick();
        button(view, R.string.play_route_poly).performClick();
        assertFalse(button(view, R.string.play_route_cycle).isSelected());
        assertTrue(button(view, R.string.play_route_poly).isSelected());
        button(view, R.string.play_route_stop).performClick();
        assertEquals(java.util.Arrays.asList(TakeRouteView.CHOICE_TYPE.cycle, TakeRouteView.CHOICE_TYPE.poly,
                TakeRouteView.CHOICE_TYPE.no), routes);
    }

    @Test
    public void thePadStepsOnATapAndMovesWhileHeld() {
        CircleTouchView padView = new CircleTouchView(activity);
        activity.setContentView(padView, new ViewGroup.LayoutParams(200, 200));
        ShadowLooper.idleMainLooper();
        padView.setCircleOnClickListener(new CircleTouchView.CircleOnClickListener() {
            @Override
            public void OnChoiceDirectionCallBack(boolean up, boolean down, boolean left, boolean right) {
                calls.add("move " + up + down + left + right);
            }

            @Override
            public void OnChoiceClickCallBack(boolean up, boolean down, boolean left, boolean right) {
                calls.add("step " + up + down + left + right);
            }
        });
        long t = SystemClock.uptimeMillis();
        // a tap above the centre: one step up
        padView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        padView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 20, 0));
        // a finger held right of the centre moves the camera right until it is lifted
        padView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 180, 100, 0));
        ShadowLooper.idleMainLooper(CircleTouchView.HOLD_MS + 50, TimeUnit.MILLISECONDS);
        padView.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 180, 100, 0));
        // down-left slant names two directions
        t = SystemClock.uptimeMillis();
        padView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 160, 0));
        padView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 40, 160, 0));

        assertEquals(java.util.Arrays.asList("step truefalsefalsefalse", "move falsefalsefalsetrue",
                "move falsefalsefalsefalse", "step falsetruetruefalse"), calls);
    }
}
