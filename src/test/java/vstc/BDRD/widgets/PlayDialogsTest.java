package vstc.BDRD.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import vstc.BDRD.able.ExitLoginCallBack;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.widgts.UrgentPhoneDialog;
import vstc.BDRD.widgets.common.SwitchDialog;

/** The play and push screens' dialogs and download button: what each answer or tap reports. */
@RunWith(RobolectricTestRunner.class)
public class PlayDialogsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    @Test
    public void theStreamSwitchDialogReportsTheButtonAndTheQuestion() {
        SwitchDialog dialog = new SwitchDialog(activity);
        dialog.setExitLoginCallback(new ExitLoginCallBack() {
            @Override
            public void exitLogin(int button, int type) {
                calls.add(button + "/" + type);
            }
        });
        dialog.showDialog(1);
        assertEquals(View.GONE, dialog.findViewById(R.id.play_switch_button3).getVisibility());
        dialog.findViewById(R.id.play_switch_button2).performClick();
        assertFalse(dialog.isShowing());
        // the H.265 camera's question has three answers
        dialog.showDialog(SwitchDialog.TYPE_MSTAR);
        dialog.findViewById(R.id.play_switch_button3).performClick();
        dialog.showDialog(SwitchDialog.TYPE_MSTAR);
        dialog.findViewById(R.id.play_switch_button1).performClick();
        assertEquals(Arrays.asList("2/1", "3/5", "1/5"), calls);
    }

    @Test
    public void theResultNoteClosesItself() {
        ResultDialog dialog = new ResultDialog(activity);
        dialog.showDialog(2, true);
        assertTrue(dialog.isShowing());
        ShadowLooper.idleMainLooper(ResultDialog.SHOW_MS + 10, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theEmergencySheetCallsTheStoredNumberOrAsksForOne() {
        View parent = new View(activity);
        activity.setContentView(parent);
        UrgentPhoneDialog.UrgentPhoneDialogCallBack callBack = new UrgentPhoneDialog.UrgentPhoneDialogCallBack() {
            @Override public String getUrgentPhone() { return "110"; }
            @Override public void callPhone(String phone) { calls.add("call " + phone); }
            @Override public void addPhone() { calls.add("add"); }
        };
        UrgentPhoneDialog sheet = new UrgentPhoneDialog(activity);
        sheet.showAtLocation(parent, 0, 0, 0, " 110 ");
        sheet.setUrgentPhoneDialogCallBack(callBack);
        ViewGroup content = (ViewGroup) sheet.getContentView();
        content.getChildAt(2).performClick();
        assertFalse(sheet.isShowing());

        UrgentPhoneDialog empty = new UrgentPhoneDialog(activity);
        empty.showAtLocation(parent, 0, 0, 0, "");
        empty.setUrgentPhoneDialogCallBack(callBack);
        ViewGroup emptyContent = (ViewGroup) empty.getContentView();
        assertEquals(View.GONE, emptyContent.getChildAt(2).getVisibility());
        emptyContent.getChildAt(3).performClick();
        assertEquals(Arrays.asList("call 110", "add"), calls);
    }

    @Test
    public void theDownloadButtonStartsOnceTheVideoExistsAndEndsForGood() {
        DownProgressBar bar = new DownProgressBar(activity);
        bar.setCallBack(new DownProgressBar.onClickListennner() {
            @Override
            public void onDownload() {
                calls.add("download");
            }
        });
        bar.performClick();
        assertTrue(calls.isEmpty());
        bar.updateStatus(true);
        bar.performClick();
        bar.performClick();
        bar.setProgress(40);
        assertEquals(DownProgressBar.STATE_DOWNLOADING, bar.getState());
        bar.downFinishOrCannotDown();
        bar.updateStatus(true);
        bar.performClick();
        assertEquals(DownProgressBar.STATE_DONE, bar.getState());
        assertEquals(Arrays.asList("download"), calls);
    }
}
