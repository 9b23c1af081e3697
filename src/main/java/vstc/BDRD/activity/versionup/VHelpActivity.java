/*
 * Help screen with two entries, support and guide, whose heights are set after layout to keep a
 * 518:150 width-to-height ratio. Support opens a web page through DeviceDetailsUtils.toWeb, which
 * is given two address variants; guide opens IndexGuideInstructionActivity; back finishes.
 */
package vstc.BDRD.activity.versionup;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pay.library.R;

import vstc.BDRD.activity.IndexGuideInstructionActivity;
import vstc.BDRD.base.BaseActivity;
import vstc.BDRD.helper.DeviceDetailsUtils;

public class VHelpActivity extends BaseActivity {

    @BindView(vstc.BDRD.client.R.id.rl_help_support)
    RelativeLayout rlHelpSupport;
    @BindView(vstc.BDRD.client.R.id.rl_help_guide)
    RelativeLayout rlHelpGuide;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @Override
    public void setContentView() {
        setContentView(vstc.BDRD.client.R.layout.activity_v_help);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        // post delays the work until after layout, so getWidth returns the measured width instead
        // of 0.
        rlHelpSupport.post(new Runnable() {

            @Override
            public void run() {
                //控件当前的宽
                int width = rlHelpSupport.getWidth();
                //按518:150的比例求控件的高
                int height = width * 150 / 518;

                // The cast requires the entry's parent to be a LinearLayout; any other parent
                // throws ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlHelpSupport.getLayoutParams();
                //修改宽 高
                layoutParams.width = width;
                layoutParams.height = height;
                //设置
                rlHelpSupport.setLayoutParams(layoutParams);
            }
        });
        rlHelpGuide.post(new Runnable() {

            @Override
            public void run() {
                //控件当前的宽
                int width = rlHelpGuide.getWidth();
                //按518:150的比例求控件的高
                int height = width * 150 / 518;

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlHelpGuide.getLayoutParams();
                //修改宽 高
                layoutParams.width = width;
                layoutParams.height = height;
                //设置
                rlHelpGuide.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void setListenner() {

    }

    @OnClick({vstc.BDRD.client.R.id.rl_back, vstc.BDRD.client.R.id.rl_help_support, vstc.BDRD.client.R.id.rl_help_guide})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Back is handled first and returns, so the switch only sees the two help entries.
        if (id == R.id.rl_back) {
            finish();
            return;
        }
        switch (id) {
            case vstc.BDRD.client.R.id.rl_help_support:
                //帮助与支持
                DeviceDetailsUtils.toWeb(this, "https://cn.camvendor.example/support/", "https://www.camvendor.example/support/");
                break;
            case vstc.BDRD.client.R.id.rl_help_guide:
                //帮助引导
                startActivity(new Intent(this, IndexGuideInstructionActivity.class));
                break;
        }
    }
}
