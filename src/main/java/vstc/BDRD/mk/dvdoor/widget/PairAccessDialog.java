/*
 * Centered dialog shown after an accessory pairs. It shows a picture and an editable default name
 * chosen from the type given to the constructor: door sensor, controller or light siren. The OK
 * button closes the dialog and reports OK with the trimmed name. The exit area and the back key
 * report BACK with an empty name. The chosen type is read only once, in the constructor, when
 * initValues runs after initViews has found the views.
 */
package vstc.BDRD.mk.dvdoor.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import vstc.BDRD.client.R;

public class PairAccessDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private RelativeLayout rl_exit;
    private ImageView iv_view;
    private EditText et_name;
    private Button bt_ok;
    private onSelectListennner listenner;
    private int type;
    /**
     * OK and BACK are the codes passed as the first argument of onFinsh.
     */
    public static int OK = 1;
    public static int BACK = 2;
    public static int CACLE = 3;

    /**
     * @param type 0 门磁，1 控制器，2 声光报警器
     */
    public PairAccessDialog(Context context, int type) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        mContext = context;
        this.type = type;
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dialog_dv_pair);
        // set width and gravity
        window = getWindow();
        window.setGravity(Gravity.CENTER);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.alpha = 1.0f;
        setCanceledOnTouchOutside(false);
        initViews();
        initValues();
        initListeners();
    }

    private void initViews() {
        rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
        iv_view = (ImageView) findViewById(R.id.iv_view);
        et_name = (EditText) findViewById(R.id.et_name);
        bt_ok = (Button) findViewById(R.id.bt_ok);
    }

    /**
     * The light-siren type reuses the door image with its own text. Any value other than 0, 1 or 2
     * falls back to the controller image and text.
     */
    private void initValues() {
        if (type == 1) {
            iv_view.setImageResource(R.drawable.dv_access_pair_ctl_success);
            et_name.setText(com.common.R.string.dv_access_add_ctl);
        } else if (type == 0) {
            iv_view.setImageResource(R.drawable.dv_access_pair_door_success);
            et_name.setText(com.common.R.string.dv_access_add_door);
        } else if (type == 2) {
            iv_view.setImageResource(R.drawable.dv_access_pair_door_success);
            et_name.setText(com.common.R.string.dv_access_add_light_siren);
        } else {
            iv_view.setImageResource(R.drawable.dv_access_pair_ctl_success);
            et_name.setText(com.common.R.string.dv_access_add_ctl);
        }
    }

    private void initListeners() {
        rl_exit.setOnClickListener(this);
        bt_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Exit does not close the dialog itself, so the listener has to dismiss it after
            // receiving BACK.
            case R.id.rl_exit:
                if (listenner != null) {
                    listenner.onFinsh(BACK, "");
                }
                break;
            case R.id.bt_ok:
                // The dialog closes before the listener runs. The name is trimmed, so it can be
                // empty if the user cleared the field.
                cancelDialog();
                if (listenner != null) {
                    String name = et_name.getText().toString().trim();
                    listenner.onFinsh(OK, name);
                }
                break;
            default:
                break;
        }
    }

    /**
     * BACK is reported on key down. The event is then passed to Dialog's default handling, which
     * still cancels the dialog because it remains cancelable.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (listenner != null) {
                listenner.onFinsh(BACK, "");
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void cancelDialog() {
        if (isShowing()) {
            this.cancel();
        }
    }

    /**
     * The argument does not change the content; that was fixed from the constructor's type.
     */
    public void showDialog(int type) {
        this.show();
    }

    public void showDialog() {
        this.show();
    }

    @Override
    public void show() {
        super.show();
    }

    public void setListenner(onSelectListennner listenner) {
        this.listenner = listenner;
    }

    public interface onSelectListennner {
        void onFinsh(int type, String name);
    }
}
