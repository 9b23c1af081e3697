/*
 * Listener passed to CloudPresenter.showAreaChcek by CloudAreaTask; it keeps a reference to that
 * task.
 */
package vstc.BDRD.mk.cameraplay.model;

import vstc.BDRD.rx.RxOnFinishListenner;

//用于 post 请求后续嵌套
class AreaCheckCallback implements RxOnFinishListenner<String>{
    final CloudAreaTask task;

    AreaCheckCallback(CloudAreaTask task) {
        this.task = task;
    }

    @Override
    public void onFinish(String s) {

    }
}
