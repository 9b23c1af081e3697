/*
 * Screen that offers the ways to add a camera. The layout is bound with ButterKnife, the help icon
 * is hidden unless LanguageUtil reports the lunar setting or English, and a grid is filled from
 * AddCameraDataHelper's hot-sold camera list through VCamAddAdatper. Help opens the online service
 * and back finishes.
 */
package vstc.BDRD.activity.versionup;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.util.LanguageUtil;

import java.util.List;

import vstc.BDRD.adapter.VCamAddAdatper;
import vstc.BDRD.base.BaseActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.helper.AddCameraDataHelper;
import vstc.BDRD.helper.bean.AddCamBean;
import vstc.BDRD.helper.bean.CamHotFactory;
import vstc.BDRD.meiqia.MeiqiaManager;
import vstc.BDRD.widgets.CameraTypeSelectView;

/**
 * 摄像头添加方式界面
 * */
public class VCameraAddActivity extends BaseActivity {

    @BindView(R.id.iv_help)
    ImageView ivHelp;//帮助与反馈
    @BindView(com.pay.library.R.id.rl_back)
    RelativeLayout rlBack;//返回按钮
    @BindView(com.pay.library.R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.ll_hand_add_layout)
    LinearLayout llHandAddLayout;//手动添加布局
    @BindView(R.id.ll_net_connect_layout)
    LinearLayout llNetConnectLayout;//网络配置或二维码布局
    @BindView(R.id.cam_select_view)
    CameraTypeSelectView camSelectView;//摄像头连接方式选择器
    @BindView(R.id.gr_camList)
    GridView grCamList;
    private List<AddCamBean> addCamBeanList;
    private VCamAddAdatper vCamAddAdatper;
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_vcamera_add);
        // Binding has to follow setContentView so the views exist; a missing required view makes
        // the binding throw.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // The help icon stays visible only when at least one of the two language checks is true.
        if (!LanguageUtil.isLunarSetting() && !LanguageUtil.isEnLanguage()) {
            ivHelp.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        CamHotFactory.setmContext(this);
        addCamBeanList = AddCameraDataHelper.l().getHotSoldCamList();
        vCamAddAdatper = new VCamAddAdatper(this, addCamBeanList);
        grCamList.setAdapter(vCamAddAdatper);
    }
    /**
     * Only these two ids are wired to this method, so no default branch is needed.
     */
    @OnClick({R.id.iv_help,R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_help://帮助与反馈
                MeiqiaManager.l().online_service(this);
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void setListenner() {}
}
