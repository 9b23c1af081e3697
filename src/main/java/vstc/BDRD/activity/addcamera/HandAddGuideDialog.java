package vstc.BDRD.activity.addcamera;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.common.util.MySharedPreferenceUtil;

import vstc.BDRD.client.R;

/**
 * First-time help of the hand-add screen: where the ID and password are printed on a camera
 * (type 0), a doorbell (1) or an O10 camera (2). Once dismissed it is not shown again
 * ("handadd_guide").
 */
public class HandAddGuideDialog extends Dialog implements View.OnClickListener {
    private final int cameraType;

    public HandAddGuideDialog(Context context, int cameraType) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        this.cameraType = cameraType;
        setContentView(R.layout.dialog_tip);
        getWindow().setGravity(Gravity.CENTER);
        findViewById(R.id.tv_ikonw).setOnClickListener(this);
    }

    public void showDialog() {
        int tip = cameraType == 1 ? R.string.home_hand_guide_door
                : cameraType == 2 ? R.string.home_hand_guide_o10 : R.string.home_hand_guide_camera;
        ((TextView) findViewById(R.id.tv_content)).setText(tip);
        show();
    }

    @Override
    public void onClick(View v) {
        MySharedPreferenceUtil.putBoolean(getContext(), "handadd_guide", true);
        dismiss();
    }
}
