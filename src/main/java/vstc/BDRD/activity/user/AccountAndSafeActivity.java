package vstc.BDRD.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.common.data.LocalCameraData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vstc.BDRD.activity.CDeviceWeakPwdActivity;
import vstc.BDRD.bean.WeakPassWordBean;
import vstc.BDRD.client.R;
import vstc.BDRD.utils.HomePage;
import vstc.BDRD.utilss.DatabaseUtil;

/**
 * The account's safety: the cameras that still have the factory password (the "Mine" page
 * counts them), which the weak-password screen changes, and the account's own password.
 */
public class AccountAndSafeActivity extends FragmentActivity {
    /** The factory password of the cameras. */
    static final String FACTORY_PWD = "888888";

    /** The camera database of the signed-in account, set by the "Mine" page. */
    public static DatabaseUtil dbUtil;
    /** The cameras getWeakPwdData found with the factory password. */
    public static ArrayList<WeakPassWordBean> weakPwdLists = new ArrayList<WeakPassWordBean>();

    /** Fills weakPwdLists with the user's cameras that still have the factory password. */
    public static synchronized void getWeakPwdData() {
        if (weakPwdLists == null) {
            weakPwdLists = new ArrayList<WeakPassWordBean>();
        }
        weakPwdLists.clear();
        List<Map<String, Object>> cameras;
        synchronized (LocalCameraData.listItems) {
            cameras = new ArrayList<Map<String, Object>>(LocalCameraData.listItems);
        }
        for (Map<String, Object> camera : cameras) {
            if (FACTORY_PWD.equals(camera.get("camera_pwd"))) {
                weakPwdLists.add(new WeakPassWordBean((String) camera.get("cameraid"),
                        (String) camera.get("camera_name"), FACTORY_PWD, String.valueOf(camera.get("pppp_status"))));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_form_page);
        HomePage.title(this, R.string.home_account_safe);
        HomePage.button(this, R.id.home_ok, R.string.home_weak_fix, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AccountAndSafeActivity.this, CDeviceWeakPwdActivity.class)
                        .putParcelableArrayListExtra("weak", new ArrayList<WeakPassWordBean>(weakPwdLists)));
            }
        });
        HomePage.button(this, R.id.home_other, R.string.home_modify_pwd_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AccountAndSafeActivity.this, ModifyAccountPwdActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWeakPwdData();
        List<String> names = new ArrayList<String>();
        for (WeakPassWordBean bean : weakPwdLists) {
            names.add(bean.getName() + "  " + bean.getDid());
        }
        HomePage.message(this, getString(R.string.home_weak_count, names.size()));
        ListView list = (ListView) findViewById(R.id.home_list);
        list.setVisibility(View.VISIBLE);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        findViewById(R.id.home_ok).setEnabled(!names.isEmpty());
    }
}
