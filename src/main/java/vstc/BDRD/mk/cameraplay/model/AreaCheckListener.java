/*
 * Receives the string result of the cloud area check that CloudAreaRunnable can start, and keeps a
 * reference to that runnable.
 */
package vstc.BDRD.mk.cameraplay.model;

import vstc.BDRD.rx.RxOnFinishListenner;

class AreaCheckListener implements RxOnFinishListenner<String> {
    final CloudAreaRunnable runnable;

    AreaCheckListener(CloudAreaRunnable cloudAreaRunnable) {
        runnable = cloudAreaRunnable;
    }

    @Override
    public void onFinish(String s) {

    }
}
