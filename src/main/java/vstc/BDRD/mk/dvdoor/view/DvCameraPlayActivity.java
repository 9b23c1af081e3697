package vstc.BDRD.mk.dvdoor.view;

import android.view.View;

import com.common.util.LocaleUtils;

import vstc.BDRD.mk.cameraplay.CameraPlayActivity;
import vstc.BDRD.mk.dvdoor.play.model.DvCameraPlayModel;

/**
 * Live play of a DV doorbell camera: the camera play screen (CameraPlayActivity) with the
 * doorbell's view (DvCameraPlayView) and model (DvCameraPlayModel). The doorbell push screen
 * builds on it with its own view and model.
 */
public class DvCameraPlayActivity extends CameraPlayActivity {

    @Override
    protected View initActivity() {
        LocaleUtils.initLan(this);
        keepScreen();
        initPlay(new DvCameraPlayView(this), new DvCameraPlayModel(this));
        return (View) view;
    }
}
