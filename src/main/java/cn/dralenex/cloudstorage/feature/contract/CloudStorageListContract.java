package cn.dralenex.cloudstorage.feature.contract;

import androidx.fragment.app.FragmentActivity;

import cn.dralenex.cloudstorage.base.BaseModel;
import cn.dralenex.cloudstorage.base.BasePresenter;
import cn.dralenex.cloudstorage.base.BaseView;
import cn.dralenex.cloudstorage.entity.GroupVideoInfo;
import cn.dralenex.cloudstorage.entity.PararInfo;
import cn.dralenex.cloudstorage.entity.Summary;
import cn.dralenex.cloudstorage.feature.view.adapter.CoverLoader;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contract for the cloud storage list screen: model queries, view updates and presenter actions.
 */
public interface CloudStorageListContract {

    /**
     * Every query returns an Observable; the presenter composes each one with the view's
     * bindToLife() before subscribing.
     */
    interface Model extends BaseModel {
        /**
         * 汇总统计
         */
        Observable<List<Summary>> querySummary(String userId, String dauthKey, String uid);


        /**
         * 查询汇总下的云录像.
         */
        Observable<List<GroupVideoInfo>> queryGroupVideoInfo(String userId, String dauthKey, String uid);

        /**
         * 用 originalKey 查询云录像的封面地址.
         */
        Observable<String> queryCoverUrlByOriginalKey(final String userId, final String dauthKey, final String originalKey);

        /**
         * {@link #queryCoverUrlByOriginalKey}.
         */
        Observable<List<GroupVideoInfo>> queryGroupVideoAndCoverInfo(final String userId, final String dauthKey, final String uid);
    }

    /**
     * Both update methods can receive null. The presenter sends null when a query fails or, for
     * video info, when credentials are missing.
     */
    interface View extends BaseView {
        /**
         * 云录像汇总
         */
        void updateSummary(List<Summary> summaries);

        /**
         * {@link Presenter#queryGroupVideoInfo(String, String, String, boolean)}.
         */
        void updateGroupVideoAndCoverInfo(List<GroupVideoInfo> groupVideoInfos);

    }

    interface Presenter extends BasePresenter {

        /**
         * 汇总统计
         */
        void querySummary(String userId, String dauthKey, String uid);

        /**
         * 查询汇总下的云录像.
         *
         * @param needCover 是否需要刷新封面
         */
        void queryGroupVideoInfo(String userId, String dauthKey, String uid, boolean needCover);

        /**
         * 用 originalKey 查询云录像的封面地址.
         */
        void loadCover(final String userId, final String dauthKey, final String originalKey, CoverLoader.LoadCallback callback);

        void geiPermissions(FragmentActivity activity);

        /**
         * The token is kept in CloudStorageListPresenter's static field, not passed to the view.
         */
        void getToken(PararInfo pararInfo);
    }
}
