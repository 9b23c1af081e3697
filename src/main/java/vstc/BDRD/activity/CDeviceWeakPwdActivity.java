/*
 * Lists devices from a weak-password list handed over in the launching intent. A row opens the
 * weak-password settings screen only when its status is "2". The back controls return RESULT_OK
 * with an empty intent.
 */
package vstc.BDRD.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.GlobalActivity;
import vstc.BDRD.adapter.WeakPasswordAdapter;
import vstc.BDRD.bean.WeakPassWordBean;
import vstc.BDRD.client.R;

public class CDeviceWeakPwdActivity extends GlobalActivity implements
        View.OnClickListener {

    private RelativeLayout rlBack;
    private Context context;
    private ImageView ivBack;
    private ArrayList<WeakPassWordBean> items;
    private WeakPasswordAdapter adapter;
    private ListView LvWeak;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_weakpwd_setting);
        context = this;
        BaseApplication.getInstance().addActivity(this);
        getData();
        findView();
    }

    private void getData() {
        // The list comes as a Parcelable extra under "weak". The adapter and the click handler
        // both use it without a null check, so callers must always supply it.
        items = getIntent().getParcelableArrayListExtra("weak");
    }

    private void findView() {
        rlBack = (RelativeLayout) findViewById(R.id.rlback);
        ivBack = (ImageView) findViewById(R.id.ivback);
        LvWeak = (ListView) findViewById(R.id.lv_weak_pwd);

        // The adapter gets one fifth of the screen width as its size parameter.
        adapter = new WeakPasswordAdapter(this, items, getWindowManager().getDefaultDisplay().getWidth() / 5);
        LvWeak.setAdapter(adapter);
        ivBack.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        LvWeak.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Only rows whose status string is "2" react to a click; any other status does
                // nothing.
                if (items.get(position).getStatu().equals("2")) {
                    Intent intent = new Intent(context, CDeviceWeakPwdSettingActivity.class);
                    intent.putExtra("camera_pwd", items.get(position).getPwd());
                    intent.putExtra("cameraid", items.get(position).getDid());
                    intent.putExtra("camera_name", items.get(position).getName());
                    // Inside this branch the status is "2", so the parsed pppp_status passed on is
                    // always 2.
                    intent.putExtra("pppp_status", Integer.parseInt(items.get(position).getStatu()));
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back row and the back icon behave the same: each returns RESULT_OK with an empty
        // intent and closes.
        if (id == R.id.rlback) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else if (id == R.id.ivback) {
            setResult(RESULT_OK, new Intent());
            finish();
        }

    }

}
