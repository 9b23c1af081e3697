package vstc.BDRD.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.common.util.LanguageUtil;

import vstc.BDRD.activity.h5.H5Info;
import vstc.BDRD.activity.h5.view.H5Activity;

/**
 * Opens the maker's pages about the devices (help, product details) in the app's web screen:
 * the Chinese site for a phone set to Chinese, the international one otherwise.
 */
public class DeviceDetailsUtils {

    public static void toWeb(Context context, String chineseUrl, String otherUrl) {
        H5Info info = new H5Info();
        info.url = LanguageUtil.isLunarSetting() ? chineseUrl : otherUrl;
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("h5_Info", info);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
