package cn.dralenex.cloudstorage.feature.contract;

import android.app.Activity;

import java.util.List;

import cn.dralenex.cloudstorage.base.BasePresenter;
import cn.dralenex.cloudstorage.entity.FaceInfo;
import cn.dralenex.cloudstorage.entity.PararInfo;
import cn.dralenex.cloudstorage.entity.Person;

/**
 * Contract of the face search: the people the camera knows (its face list) and the pushes in
 * which faces were seen.
 */
public interface FaceRetrieveContract {

    interface View {
        /** The viewer's permission on the camera ("camera_minor" for a shared camera). */
        String getPermission();

        /** The face pushes found, on the main thread. */
        void onSucces(List<FaceInfo> data);

        /** The people of the camera's face list. */
        void onPerson(List<Person> list);
    }

    interface Presenter extends BasePresenter {
        void faceXmlUrl(PararInfo pararInfo, String channel);

        void faceSearch(Activity activity, PararInfo pararInfo, String strBeginTime, String strEndTime);

        List<FaceInfo> searchFace(Person person, List<FaceInfo> faceInfos);
    }
}
