/*
 * Keeps the CloudAreaTask that created it and receives the string result of that task's area
 * check.
 */
package vstc.BDRD.mk.dvdoor.play.model;

import vstc.BDRD.rx.RxOnFinishListenner;

class AreaCheckCallback implements RxOnFinishListenner<String> {
    final CloudAreaTask task;

    AreaCheckCallback(CloudAreaTask task) {
        this.task = task;
    }

    @Override
    public void onFinish(String result) {
    }
}
