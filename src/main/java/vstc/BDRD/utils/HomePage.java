package vstc.BDRD.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import vstc.BDRD.activity.addcamera.ScanAddActivity;
import vstc.BDRD.client.R;

/**
 * The parts of the plain pages (home_form_page, home_web_page) the small screens share: the
 * title bar whose back closes the screen, inputs and buttons shown on demand.
 */
public final class HomePage {

    private HomePage() {
    }

    public static void title(final Activity activity, int title) {
        ((TextView) activity.findViewById(R.id.home_title)).setText(title);
        activity.findViewById(R.id.home_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public static TextView message(Activity activity, CharSequence text) {
        TextView view = (TextView) activity.findViewById(R.id.home_message);
        view.setText(text);
        return view;
    }

    /** Shows an input with a hint; password inputs hide what is typed. */
    public static EditText input(Activity activity, int id, int hint, boolean password) {
        EditText input = (EditText) activity.findViewById(id);
        input.setVisibility(View.VISIBLE);
        input.setHint(hint);
        if (password) {
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        return input;
    }

    public static Button button(Activity activity, int id, int text, View.OnClickListener listener) {
        Button button = (Button) activity.findViewById(id);
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    public static String text(EditText input) {
        return input.getText().toString().trim();
    }

    /** Closes an add screen back to the home screen, as the scan screen does after an add (any thread). */
    public static void closeAddFlow(final Activity activity, final int toast) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(activity, toast);
                activity.startActivity(new Intent(activity, ScanAddActivity.class)
                        .putExtra("startTask", 1).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                activity.finish();
            }
        });
    }
}
