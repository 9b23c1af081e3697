package vstc.BDRD.helper.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import vstc.BDRD.client.R;

/**
 * Makes the best-selling kinds of camera shown first on the add-camera screen; their names come
 * from the context set with setmContext.
 */
public class CamHotFactory {
    private static Context mContext;

    public static void setmContext(Context context) {
        mContext = context;
    }

    public static List<AddCamBean> hotSold() {
        List<AddCamBean> list = new ArrayList<>();
        list.add(new AddCamBean(mContext.getString(R.string.home_add_camera_title), 0));
        list.add(new AddCamBean(mContext.getString(R.string.home_add_doorbell_title), 1));
        return list;
    }
}
