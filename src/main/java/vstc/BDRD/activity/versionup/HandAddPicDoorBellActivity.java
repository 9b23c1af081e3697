package vstc.BDRD.activity.versionup;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import vstc.BDRD.base.BaseActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.helper.DeviceDetailsUtils;
import vstc.BDRD.meiqia.MeiqiaManager;
import vstc.BDRD.smart.TAddTakePicDoorBellActivity;
import vstc.device.smart.activity.search.SmartPromptActivity;

/**
 * Lets the user pick one of the picture doorbells (D1, D2 or D2C) by tapping its card; Next opens
 * the add flow of that model, as a scanned code of the model does: D1 and D2 the picture doorbell
 * pairing, D2C the smart-device prompt.
 */
public class HandAddPicDoorBellActivity extends BaseActivity {
    ImageView ivHelp;
    RelativeLayout rlBack;
    TextView tvTitle;
    ImageView ivD1Icon;
    TextView tvD1Name;
    TextView tvD1SeeDetails;
    RelativeLayout rlLayoutD1;
    ImageView ivD2Icon;
    TextView tvD2Name;
    TextView tvD2SeeDetails;
    RelativeLayout rlLayoutD2;
    ImageView ivD2cIcon;
    TextView tvD2cName;
    TextView tvD2cSeeDetails;
    RelativeLayout rlLayoutD2c;
    Button btnNext;

    static final String TYPE_D1 = "D1";
    static final String TYPE_D2 = "D2";
    static final String TYPE_D2C = "D2C";
    /** Empty until a card is tapped; Next does nothing before that. */
    private String chooseType = "";

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_hand_add_pic_doorbell);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListenner() {
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_help) {
            MeiqiaManager.l().online_service(this);
        } else if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.tv_d1_see_details || id == R.id.tv_d2_see_details || id == R.id.tv_d2c_see_details) {
            DeviceDetailsUtils.toWeb(this, "https://www.vendor-cn.example/doorbell.html", "https://www.vendor.example/doorbell.html");
        } else if (id == R.id.rl_layout_d1) {
            select(TYPE_D1);
        } else if (id == R.id.rl_layout_d2) {
            select(TYPE_D2);
        } else if (id == R.id.rl_layout_d2c) {
            select(TYPE_D2C);
        } else if (id == R.id.btn_next && !chooseType.isEmpty()) {
            Intent intent = new Intent(this, TYPE_D2C.equals(chooseType) ? SmartPromptActivity.class : TAddTakePicDoorBellActivity.class);
            intent.putExtra("door_type", chooseType);
            startActivity(intent);
        }
    }

    /** Outlines the chosen card only. */
    private void select(String type) {
        chooseType = type;
        rlLayoutD1.setBackgroundResource(TYPE_D1.equals(type) ? R.drawable.bg_white_corner_blue_side_5db : R.drawable.bg_cam_type_select_grid);
        rlLayoutD2.setBackgroundResource(TYPE_D2.equals(type) ? R.drawable.bg_white_corner_blue_side_5db : R.drawable.bg_cam_type_select_grid);
        rlLayoutD2c.setBackgroundResource(TYPE_D2C.equals(type) ? R.drawable.bg_white_corner_blue_side_5db : R.drawable.bg_cam_type_select_grid);
    }
}
