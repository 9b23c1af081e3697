/*
 * Centered pairing-success dialog for a door sensor or a controller. It works like
 * PairAccessDialog but adds a confirmation checkbox that gates the OK button. The checkbox can be
 * toggled directly or through the rl_sure row. The OK button's background goes blue when checked
 * and gray when unchecked. Exit and back report BACK. OK closes the dialog and reports the trimmed
 * name, but only while the box is checked.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import vstc.BDRD.client.R;

public class PairDoorAccessDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private RelativeLayout rl_exit;
    private ImageView iv_view;
    private EditText et_name;
    private Button bt_ok;
    private onSelectListennner listenner;
    private int type;
    public static int OK = 1;
    public static int BACK = 2;
    public static int CACLE = 3;
    /**
     * The confirmation state that OK requires before it does anything.
     */
    private CheckBox check_box;
    /**
     * A tappable row that toggles check_box on the user's behalf.
     */
    private LinearLayout rl_sure;

    /**
     * @param type 0 门磁，1 控制器
     */
    public PairDoorAccessDialog(Context context, int type) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        mContext = context;
        this.type = type;
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dialog_dv_door_pair);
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
        rl_sure = (LinearLayout) findViewById(R.id.rl_sure);
        rl_sure.setOnClickListener(this);
        check_box = (CheckBox) findViewById(R.id.check_box);
        bt_ok = (Button) findViewById(R.id.bt_ok);
        // Keeps the OK background in step with the checkbox, whether the change comes from a
        // direct tap on the box or from the rl_sure row.
        check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    bt_ok.setBackgroundResource(R.drawable.z_bg_btn_blue);
                } else {
                    bt_ok.setBackgroundResource(R.drawable.z_bg_btn_gray);
                }
            }
        });
    }

    /**
     * Only 0 and 1 are handled, and any other type falls back to the controller image and default
     * name.
     */
    private void initValues() {
        if (type == 1) {
            iv_view.setImageResource(R.drawable.dv_access_pair_ctl_success);
            et_name.setText(com.common.R.string.dv_access_add_ctl);
        } else if (type == 0) {
            iv_view.setImageResource(R.drawable.dv_access_pair_door_success);
            et_name.setText(com.common.R.string.dv_access_add_door);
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
            case R.id.rl_exit:
                if (listenner != null) {
                    listenner.onFinsh(BACK, "");
                }
                break;
            case R.id.bt_ok:
                // While the box is unchecked, tapping OK does nothing: the dialog stays open and
                // no callback is made.
                if (check_box.isChecked()) {
                    cancelDialog();
                    if (listenner != null) {
                        String name = et_name.getText().toString().trim();
                        listenner.onFinsh(OK, name);
                    }
                }
                break;
            // setChecked fires the change listener, which already sets the background, so the
            // setBackgroundResource calls here repeat the same result.
            case R.id.rl_sure:
                if (check_box.isChecked()) {
                    check_box.setChecked(false);
                    bt_ok.setBackgroundResource(R.drawable.z_bg_btn_gray);
                } else {
                    check_box.setChecked(true);
                    bt_ok.setBackgroundResource(R.drawable.z_bg_btn_blue);
                }
                break;
            default:
                break;
        }
    }

    /**
     * BACK is reported on key down, before Dialog's default handling cancels the dialog.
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
     * The argument is ignored; the content was set from the constructor's type.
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
