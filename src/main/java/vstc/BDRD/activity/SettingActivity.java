package vstc.BDRD.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.common.util.AppUtils;
import com.common.util.LocaleUtils;

import vstc.BDRD.client.R;
import vstc.BDRD.utils.HomePage;

/**
 * The app's settings: its language (the phone's, or English, the one language the app has texts
 * for) and its version. A new language applies from the next screen on, and to this one at once.
 */
public class SettingActivity extends FragmentActivity {
    /** Language codes as LocaleUtils keeps them; the first follows the phone. */
    static final String[] CODES = {LocaleUtils.system, LocaleUtils.englsh};
    private static final String[] NAMES = {null, LocaleUtils.englsh_name};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtils.initLan(this);
        setContentView(R.layout.home_form_page);
        HomePage.title(this, R.string.home_setting_title);
        HomePage.message(this, getString(R.string.home_setting_language, AppUtils.getVersionName(this)));
        String[] names = NAMES.clone();
        names[0] = getString(R.string.home_setting_language_system);
        ListView list = (ListView) findViewById(R.id.home_list);
        list.setVisibility(View.VISIBLE);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, names));
        String current = LocaleUtils.getLanguage(this);
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i].equals(current)) {
                list.setItemChecked(i, true);
            }
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LocaleUtils.setLanguage(SettingActivity.this, CODES[position]);
                recreate();
            }
        });
    }
}
