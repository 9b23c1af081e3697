/*
 * Timer task that, if the model still shows cloud video when it runs, tells the view to reset its
 * cloud loading state with code 0.
 */
package vstc.BDRD.mk.cameraplay.model;

import java.util.TimerTask;

import vstc.BDRD.mk.utils.ConstantString;

class ResetYunLoadingTask extends TimerTask {
    final PushPlayModel model;

    ResetYunLoadingTask(PushPlayModel pushPlayModel) {
        model = pushPlayModel;
    }

    @Override
    public void run() {
        if (model.mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
            model.modelCallBack.resetLoadingYunView(0);
        }
    }
}
