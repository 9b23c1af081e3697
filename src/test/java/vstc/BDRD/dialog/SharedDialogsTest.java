package vstc.BDRD.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vstc.BDRD.client.R;
import vstc.BDRD.mk.dualauthentication.view.DualAuthenticationTwoDialog;
import vstc.BDRD.permissions.utils.TipDialog;
import vstc.BDRD.permissions.utils.TipRemoveDialog;

/** The shared dialogs: what they show and what a tap reports. */
@RunWith(RobolectricTestRunner.class)
public class SharedDialogsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void tipDialogsShowTheTextAndCloseOnlyThroughTheButton() {
        final int[] oks = new int[1];
        TipDialog tip = new TipDialog(activity);
        tip.setText("Camera offline", true);
        tip.setOkListenner(new TipDialog.OkListenner() {
            @Override
            public void ok() {
                oks[0]++;
            }
        });
        tip.show();
        assertEquals("Camera offline", text(tip, R.id.tv_content));
        assertEquals(activity.getString(R.string.str_ok), text(tip, R.id.tv_ikonw));
        tip.onBackPressed();
        assertTrue(tip.isShowing());
        tip.findViewById(R.id.tv_ikonw).performClick();
        assertFalse(tip.isShowing());
        assertEquals(1, oks[0]);

        TipRemoveDialog remove = new TipRemoveDialog(activity);
        remove.setText("Removed from the account");
        remove.setOkListenner(new TipRemoveDialog.OkListenner() {
            @Override
            public void ok() {
                oks[0]++;
            }
        });
        remove.show();
        assertEquals(activity.getString(R.string.tip_dialog_know), text(remove, R.id.tv_ikonw));
        remove.findViewById(R.id.tv_ikonw).performClick();
        assertFalse(remove.isShowing());
        assertEquals(2, oks[0]);
    }

    @Test
    public void quickAnswerDialogsReportTheAnswerIndexAfterClosing() {
        final List<String> answers = new ArrayList<>();
        final Dv1AnswerDialog dialog = new Dv1AnswerDialog(activity);
        dialog.setOkListenner(new Dv1AnswerDialog.ActionListenner() {
            @Override
            public void yes(String answerId) {
                assertFalse(dialog.isShowing());
                answers.add(answerId);
            }
        });
        dialog.showDialog(0);
        dialog.findViewById(R.id.tv_dv1_quick_answer3).performClick();
        dialog.showDialog(0);
        dialog.findViewById(R.id.tv_dv1_quick_cancle).performClick();

        vstc.BDRD.mk.dvdoor.widget.Dv1AnswerDialog doorbell = new vstc.BDRD.mk.dvdoor.widget.Dv1AnswerDialog(activity);
        doorbell.setOkListenner(new vstc.BDRD.mk.dvdoor.widget.Dv1AnswerDialog.ActionListenner() {
            @Override
            public void yes(String answerId) {
                answers.add(answerId);
            }
        });
        doorbell.showDialog(0);
        doorbell.findViewById(R.id.tv_dv1_quick_answer1).performClick();
        assertEquals(java.util.Arrays.asList("2", "", "0"), answers);
    }

    @Test
    public void dualAuthenticationDialogPicksTextsByModeAndReportsTheTappedView() {
        final List<String> results = new ArrayList<>();
        DualAuthenticationTwoDialog.onSelectListennner listenner = new DualAuthenticationTwoDialog.onSelectListennner() {
            @Override
            public void onFinsh(int type, String did) {
                results.add(type + ":" + did);
            }
        };
        DualAuthenticationTwoDialog tip = new DualAuthenticationTwoDialog(activity,
                DualAuthenticationTwoDialog.MODE_DUALAUTNENTICATION_TIP, listenner);
        assertEquals(activity.getString(R.string.dualauthentication_open_tip), text(tip, R.id.tv_hint));
        assertEquals(View.GONE, tip.findViewById(R.id.tv_cancel).getVisibility());

        DualAuthenticationTwoDialog delete = new DualAuthenticationTwoDialog(activity,
                DualAuthenticationTwoDialog.MODE_DELETE_PUBLIC, listenner);
        delete.showDialog("VSTA123456");
        assertEquals(activity.getString(R.string.capture_cancle), text(delete, R.id.tv_ok));
        delete.findViewById(R.id.tv_ok).performClick();
        assertFalse(delete.isShowing());
        delete.showDialog("VSTA123456");
        delete.findViewById(R.id.tv_cancel).performClick();
        delete.showDialog("VSTA123456");
        delete.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(java.util.Arrays.asList(
                DualAuthenticationTwoDialog.OK + ":VSTA123456",
                DualAuthenticationTwoDialog.CACLE + ":VSTA123456",
                DualAuthenticationTwoDialog.BACK + ":VSTA123456"), results);
    }

    @Test
    public void progressDialogShowsItsHintAndClosesItselfOnTimeOut() throws Exception {
        final int[] timeouts = new int[1];
        CustomProgressDialog dialog = CustomProgressDialog.createDialog(activity, "Connecting", 20,
                new CustomProgressDialog.OnTimeOutListener() {
                    @Override
                    public void onTimeOut(Dialog dg) {
                        timeouts[0]++;
                    }
                });
        assertEquals("Connecting", text(dialog, R.id.tv_content));
        dialog.show();
        long end = System.currentTimeMillis() + 5000;
        while (timeouts[0] == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, timeouts[0]);
        assertFalse(dialog.isShowing());

        CustomProgressDialog plain = CustomProgressDialog.createDialog(activity, 0, null);
        plain.show();
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(plain.isShowing());
    }

    @Test
    public void firmwareDialogNamesTheCameraAndOnlyItsButtonCloses() {
        com.common.data.LocalCameraData.AddCamera("Front door", "VSTB000001ABCDE", "admin", "888888", "0", "0");
        final List<String> values = new ArrayList<>();
        FirmwareUpdateDialog dialog = new FirmwareUpdateDialog(activity);
        dialog.setTv_title("VSTB000001ABCDE", "48.53.98.12");
        dialog.setTv_content("Fixes night vision");
        dialog.setOkListenner(new FirmwareUpdateDialog.OkListenner() {
            @Override
            public void ok(String value) {
                values.add(value);
            }
        });
        dialog.show();
        assertEquals("\u3010Front door\u3011" + activity.getString(R.string.found_firmware_version, "48.53.98.12"),
                text(dialog, R.id.tv_title));
        assertEquals("Fixes night vision", text(dialog, R.id.tv_content));
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_order).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(java.util.Arrays.asList("0"), values);
    }
}
