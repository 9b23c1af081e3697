package vstc.BDRD.activity.user;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.common.util.AppUtils;

import vstc.BDRD.client.R;
import vstc.BDRD.utils.HomePage;

/**
 * About the app: its name and version.
 */
public class MAboutEye4Activity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_form_page);
        HomePage.title(this, R.string.home_about_title);
        HomePage.message(this, getString(R.string.home_about_version, getString(R.string.app_name),
                AppUtils.getVersionName(this)));
    }
}
