/*
 * Screen where the user picks one of four device kinds, V1, V2, V3 or DV, and then taps next to
 * open the matching add flow. Tapping a row stores the choice in chooseType, and setSelect
 * repaints all four rows so that only the chosen one is highlighted. The next button reads the
 * same chooseType to pick where to go. ButterKnife fills the @BindView fields inside
 * setContentView, so initView and initData, which hide views depending on the language, rely on
 * that call having run first.
 */
package vstc.BDRD.activity.versionup;

import android.Manifest;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.util.IntentUtil;
import com.common.util.LanguageUtil;

import vstc.BDRD.activity.AAddNetCameraActivity;
import vstc.BDRD.base.BaseActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.helper.DeviceDetailsUtils;
import vstc.BDRD.meiqia.MeiqiaManager;
import vstc.BDRD.mk.addvideodoor.AddVideoDoorTip;
import vstc.BDRD.mk.voicerecog.VoiceInfoActivity;

public class HandAddViewDoorBellActivity extends BaseActivity {
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(com.pay.library.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.pay.library.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_v1_icon)
    ImageView ivV1Icon;
    @BindView(R.id.tv_dv_name)
    TextView tvDvName;
    @BindView(R.id.tv_v1_see_details)
    TextView tvV1SeeDetails;
    @BindView(R.id.rl_layout_dv)
    RelativeLayout rlLayoutDV;
    @BindView(R.id.tv_dv_see_details)
    TextView tvDVSeeDetails;
    @BindView(R.id.rl_layout_v1)
    RelativeLayout rlLayoutV1;
    @BindView(R.id.iv_v2_icon)
    ImageView ivV2Icon;
    @BindView(R.id.tv_v2_name)
    TextView tvV2Name;
    @BindView(R.id.tv_v2_see_details)
    TextView tvV2SeeDetails;
    @BindView(R.id.rl_layout_v2)
    RelativeLayout rlLayoutV2;
    @BindView(R.id.iv_v3_icon)
    ImageView ivV3Icon;
    @BindView(R.id.tv_v3_name)
    TextView tvV3Name;
    @BindView(R.id.tv_v3_see_details)
    TextView tvV3SeeDetails;
    @BindView(R.id.rl_layout_v3)
    RelativeLayout rlLayoutV3;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * These private tags are used only to set chooseType and compare against it.
     */
    private final String type_v1 = "V1";
    private final String type_v2 = "V2";
    private final String type_v3 = "V3";
    private final String type_dv = "DV";
    /**
     * Empty until a row is tapped. While it is empty, the next button does nothing, because no
     * branch in its case matches.
     */
    private String chooseType = "";

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_hand_add_view_doorbell);
        // Binding right after setting the layout fills every @BindView field. A view id missing
        // from the layout throws here, not at first use.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // The help icon stays visible only when LanguageUtil reports the lunar setting or English;
        // in all other cases it is set to GONE.
        if (!LanguageUtil.isLunarSetting() && !LanguageUtil.isEnLanguage()) {
            ivHelp.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // For languages other than Chinese and English, all four details links are hidden. In both
        // branches tvDVSeeDetails ends up GONE, so the DV row never shows its details link.
        if (!LanguageUtil.isChinese() && !LanguageUtil.isEnglish()) {
            tvV1SeeDetails.setVisibility(View.GONE);
            tvV2SeeDetails.setVisibility(View.GONE);
            tvV3SeeDetails.setVisibility(View.GONE);
            tvDVSeeDetails.setVisibility(View.GONE);
        } else {
            tvDVSeeDetails.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListenner() {

    }

    /**
     * This id list has to match the listeners set in the binding class. tv_dv_see_details is not
     * in it, so that view has no click handling.
     */
    @OnClick({R.id.iv_help, com.pay.library.R.id.rl_back, R.id.tv_v1_see_details, R.id.rl_layout_dv, R.id.rl_layout_v1, R.id.tv_v2_see_details, R.id.rl_layout_v2, R.id.tv_v3_see_details, R.id.rl_layout_v3, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_help:
                MeiqiaManager.l().online_service(this);
                break;
            case com.pay.library.R.id.rl_back:
                finish();
                break;
            case R.id.tv_v1_see_details:
                // DeviceDetailsUtils.toWeb receives two addresses for each model and decides
                // itself which one to open.
                DeviceDetailsUtils.toWeb(this, "https://www.vendor-cn.example/176.html", "https://www.vendor.example/176.html");
                break;
            case R.id.tv_v2_see_details:
                DeviceDetailsUtils.toWeb(this, "https://www.vendor-cn.example/181.html", "https://www.vendor.example/181.html");
                break;
            case R.id.tv_v3_see_details:
                DeviceDetailsUtils.toWeb(this, "https://www.vendor-cn.example/1174.html", "https://www.vendor.example/1174.html");
                break;
            case R.id.rl_layout_dv:
                // Tapping a row only records the choice and repaints the rows; navigation waits
                // for the next button.
                chooseType = type_dv;
                setSelect();
                break;
            case R.id.rl_layout_v1:
                chooseType = type_v1;
                setSelect();
                break;
            case R.id.rl_layout_v2:
                chooseType = type_v2;
                setSelect();
                break;
            case R.id.rl_layout_v3:
                chooseType = type_v3;
                setSelect();
                break;
            case R.id.btn_next:
                // Example: after the V3 row is tapped, chooseType is "V3", so next opens
                // AddVideoDoorTip with the boolean extra "V3" set to true. V2 opens the same
                // screen with no extra, and V1 opens AAddNetCameraActivity with camera_type 1.
                if (chooseType.equals(type_v1)) {
                    IntentUtil.startActivity(this, AAddNetCameraActivity.class, "camera_type", 1);
                } else if (chooseType.equals(type_v2)) {
                    IntentUtil.startActivity(this, AddVideoDoorTip.class);
                } else if (chooseType.equals(type_v3)) {
                    IntentUtil.startActivity(this, AddVideoDoorTip.class, "V3", true);
                } else if (chooseType.equals(type_dv)) {
                    // The DV flow checks fine location first. When reqPermission returns true, the
                    // method returns and the voice configuration screen is not opened on this tap,
                    // so the user has to tap next again.
                    if (reqPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        return;
                    }
                    VoiceInfoActivity.startVoiceConfigChoice(this, 1, 2);
                }
                break;
        }
    }

    /**
     * Resets all four rows to the plain background before highlighting one, so a previous choice
     * never stays highlighted. With an empty chooseType, all four rows end up plain.
     */
    private void setSelect() {
        rlLayoutV1.setBackgroundResource(R.drawable.bg_cam_type_select_grid);
        rlLayoutV2.setBackgroundResource(R.drawable.bg_cam_type_select_grid);
        rlLayoutV3.setBackgroundResource(R.drawable.bg_cam_type_select_grid);
        rlLayoutDV.setBackgroundResource(R.drawable.bg_cam_type_select_grid);
        if (chooseType.equals(type_v1)) {
            rlLayoutV1.setBackgroundResource(R.drawable.bg_white_corner_blue_side_5db);
        } else if (chooseType.equals(type_v2)) {
            rlLayoutV2.setBackgroundResource(R.drawable.bg_white_corner_blue_side_5db);
        } else if (chooseType.equals(type_v3)) {
            rlLayoutV3.setBackgroundResource(R.drawable.bg_white_corner_blue_side_5db);
        } else if (chooseType.equals(type_dv)) {
            rlLayoutDV.setBackgroundResource(R.drawable.bg_white_corner_blue_side_5db);
        }
    }
}
