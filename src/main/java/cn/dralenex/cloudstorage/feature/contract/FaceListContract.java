package cn.dralenex.cloudstorage.feature.contract;

import java.util.List;

import cn.dralenex.cloudstorage.base.BasePresenter;
import cn.dralenex.cloudstorage.entity.GroupInfo;
import cn.dralenex.cloudstorage.entity.GroupVideoInfo;
import cn.dralenex.cloudstorage.entity.PayLoad;

/**
 * Contract of the face search's results: from a face push to the recording that holds it.
 */
public interface FaceListContract {

    interface View {
        /** The recordings of the push's day, on the main thread; empty when they could not be had. */
        void onSuccesInfo(List<GroupInfo> data);
    }

    interface Presenter extends BasePresenter {
        /** Asks for the recordings of one day ("yyyy-MM-dd") of the camera. */
        void getStr(String uid, String licenseKey, String date);

        /** The recording in which the push was seen, null when none holds it. */
        GroupVideoInfo getVideoInfoInfo(PayLoad payLoad, List<GroupInfo> data);
    }
}
