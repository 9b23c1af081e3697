package vstc.BDRD.helper;

import java.util.List;

import vstc.BDRD.helper.bean.AddCamBean;
import vstc.BDRD.helper.bean.CamHotFactory;

/**
 * The kinds of camera the add-camera screen offers.
 */
public class AddCameraDataHelper {
    private static final AddCameraDataHelper INSTANCE = new AddCameraDataHelper();

    public static AddCameraDataHelper l() {
        return INSTANCE;
    }

    /** The best-selling kinds, from CamHotFactory (its context must be set first). */
    public List<AddCamBean> getHotSoldCamList() {
        return CamHotFactory.hotSold();
    }
}
