package vstc.BDRD.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mirobex.msg_center.bean.PushBean;

import vstc.BDRD.client.R;
import vstc.BDRD.push.data.PushTools;

/**
 * Shows a push that arrives while the app is open: a note at the top of the screen with the
 * push text and its time. With {@code extent} the note has a button that opens the push's play
 * screen (PushTools.startPushPlay with the push, its url and dz); without it the button just
 * closes the note. Over a context that is no screen (a service) the push shows as a toast.
 * Only one note shows at a time: a new push replaces the one showing.
 */
public class PopWindowManager {

    private static Dialog showing;

    public static void setPopWindowManager(Context context, String pushContent, String time, boolean extent) {
        setPopWindowManager(context, pushContent, time, extent, null, null, null);
    }

    public static void setPopWindowManager(final Context context, String pushContent, String time, boolean extent,
                                           final PushBean bean, final String url, final String dz) {
        String text = time == null || time.length() == 0 ? pushContent : pushContent + "\n" + time;
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
            return;
        }
        if (showing != null && showing.isShowing()) {
            showing.dismiss();
        }
        final Dialog dialog = new Dialog(context, R.style.Theme_Light_FullScreenDialogAct);
        dialog.setContentView(R.layout.dialog_tip);
        dialog.getWindow().setGravity(Gravity.TOP);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(text);
        TextView button = (TextView) dialog.findViewById(R.id.tv_ikonw);
        final boolean open = extent && bean != null;
        button.setText(open ? R.string.play_push_view : R.string.tip_dialog_know);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (open) {
                    PushTools.startPushPlay(context, bean, url, dz);
                }
            }
        });
        showing = dialog;
        dialog.show();
    }
}
