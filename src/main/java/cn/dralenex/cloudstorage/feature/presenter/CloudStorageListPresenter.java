package cn.dralenex.cloudstorage.feature.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import cn.dralenex.cloudstorage.common.http.HttpUtils;
import cn.dralenex.cloudstorage.common.http.RxDataProcessFactory;
import cn.dralenex.cloudstorage.common.utils.BodyUtil;
import cn.dralenex.cloudstorage.common.utils.LogUtils;
import cn.dralenex.cloudstorage.entity.GroupVideoInfo;
import cn.dralenex.cloudstorage.entity.PararInfo;
import cn.dralenex.cloudstorage.entity.Summary;
import cn.dralenex.cloudstorage.entity.TokenInfo;
import cn.dralenex.cloudstorage.feature.contract.CloudStorageListContract;
import cn.dralenex.cloudstorage.feature.model.CloudStorageListModel;
import cn.dralenex.cloudstorage.feature.view.adapter.CoverLoader;

import com.alibaba.fastjson.JSON;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CloudStorageListPresenter implements CloudStorageListContract.Presenter {
    CloudStorageListContract.View mView;
    CloudStorageListContract.Model mModel;
    /**
     * Filled by getToken's HTTP callback and stays "" until a response arrives.
     * FaceRetrievePresenter reads it when building a request body.
     */
    public static String token = "";

    public CloudStorageListPresenter(CloudStorageListContract.View mView) {
        this.mView = mView;
        this.mModel = new CloudStorageListModel();
    }

    @Override
    public void querySummary(String userId, String dauthKey, String uid) {
        // Only userId and dauthKey are checked here; uid is not. An empty one returns without
        // notifying the view.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(dauthKey))
            return;

        mModel.querySummary(userId, dauthKey, uid)
                .compose(mView.bindToLife())
                .subscribe(new RxDataProcessFactory.AutoLoadObserver<List<Summary>>(mView) {
                    @Override
                    public void onNext(List<Summary> response) {
                        CloudStorageListPresenter.this.mView.updateSummary(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError is overridden, so loading is dismissed here before null tells
                        // the view the query failed.
                        dismissLoading();
                        CloudStorageListPresenter.this.mView.updateSummary(null);
                    }
                });
    }

    @Override
    public void queryGroupVideoInfo(String userId, String dauthKey, String uid, final boolean needCover) {
        // Unlike querySummary, missing credentials here reach the view as null so it can react.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(dauthKey) || TextUtils.isEmpty(uid)) {
            mView.updateGroupVideoAndCoverInfo(null);
            return;
        }

        // needCover picks the model call that also resolves cover URLs.
        Observable<List<GroupVideoInfo>> action = needCover ? mModel.queryGroupVideoAndCoverInfo(userId, dauthKey, uid) :
                mModel.queryGroupVideoInfo(userId, dauthKey, uid);

        action.compose(mView.bindToLife())
                .subscribe(new RxDataProcessFactory.AutoLoadObserver<List<GroupVideoInfo>>(mView) {
                    @Override
                    public void onNext(List<GroupVideoInfo> response) {
                        LogUtils.i("*************" + response.size());
                        // The sort runs on a copy, so the list emitted by the model is not
                        // reordered. It uses GroupVideoInfo's own ordering.
                        List<GroupVideoInfo> list = new ArrayList<>();
                        list.addAll(response);
                        Collections.sort(list);
                        CloudStorageListPresenter.this.mView.updateGroupVideoAndCoverInfo(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        CloudStorageListPresenter.this.mView.updateGroupVideoAndCoverInfo(null);
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadCover(final String userId, final String dauthKey, final String originalKey, final CoverLoader.LoadCallback callback) {
        Observable<String> action = mModel.queryCoverUrlByOriginalKey(userId, dauthKey, originalKey);

        // Disposal, including disposal through the view lifecycle binding, calls onCanceled. A
        // result or an error both end in onCompleted, with the other argument null.
        final Disposable disposable = action
                .compose(mView.bindToLife())
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        callback.onCanceled();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) throws Exception {
                        callback.onCompleted(response, null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onCompleted(null, throwable);
                    }
                });

        // onStarted runs only after subscribe returns. If the source emits synchronously,
        // onCompleted can arrive before onStarted.
        callback.onStarted(disposable);
    }

    @Override
    public void geiPermissions(FragmentActivity activity) {
        RxPermissions rxPermission = new RxPermissions(activity);

        rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                        }
                    }
                });
    }

    @Override
    public void getToken(PararInfo pararInfo) {

        // The token is assigned on the HTTP callback thread. A failed request leaves the previous
        // value in place.
        HttpUtils.getInstance().post("https://api.cloud.example/resources/private/token", BodyUtil.getToken(pararInfo.userid, pararInfo.authkey, pararInfo.uid)
                , new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        token = JSON.parseObject(response.body().string(), TokenInfo.class).getAccess_token();
                    }
                });
    }

    // 排序
    private Comparator<GroupVideoInfo> groupVideoComparator = new Comparator<GroupVideoInfo>() {
        @Override
        public int compare(GroupVideoInfo one, GroupVideoInfo another) {
            if (one == null || another == null)
                return -1;

            return (another.getStart() - one.getStart());
        }
    };

}
