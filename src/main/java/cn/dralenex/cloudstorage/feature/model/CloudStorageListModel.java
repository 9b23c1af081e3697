package cn.dralenex.cloudstorage.feature.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.concurrent.Callable;

import cn.dralenex.cloudstorage.common.http.HttpUtils;
import cn.dralenex.cloudstorage.common.utils.BodyUtil;
import cn.dralenex.cloudstorage.entity.GroupVideoInfo;
import cn.dralenex.cloudstorage.entity.Summary;
import cn.dralenex.cloudstorage.feature.contract.CloudStorageListContract;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * The cloud service's questions about one camera's recordings, each run off the main thread and
 * answered on it.
 */
public class CloudStorageListModel implements CloudStorageListContract.Model {

    static final String URL_SUMMARY = "https://api.cloud.example/D004/file/summary";
    static final String URL_GROUP = "https://api.cloud.example/D004/file/group";
    static final String URL_COVER = "https://api.cloud.example/D004/file/cover";

    static <T> Observable<T> post(final String url, final String body, final Function<String, T> parse) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return parse.apply(HttpUtils.getInstance().postSync(url, body));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<Summary>> querySummary(String userId, String dauthKey, String uid) {
        return post(URL_SUMMARY, BodyUtil.getCameraBody(userId, dauthKey, uid), new Function<String, List<Summary>>() {
            @Override
            public List<Summary> apply(String json) {
                return JSON.parseArray(json, Summary.class);
            }
        });
    }

    @Override
    public Observable<List<GroupVideoInfo>> queryGroupVideoInfo(String userId, String dauthKey, String uid) {
        return post(URL_GROUP, BodyUtil.getCameraBody(userId, dauthKey, uid), new Function<String, List<GroupVideoInfo>>() {
            @Override
            public List<GroupVideoInfo> apply(String json) {
                return JSON.parseArray(json, GroupVideoInfo.class);
            }
        });
    }

    @Override
    public Observable<String> queryCoverUrlByOriginalKey(String userId, String dauthKey, String originalKey) {
        return post(URL_COVER, BodyUtil.getCoverBody(userId, dauthKey, originalKey), new Function<String, String>() {
            @Override
            public String apply(String json) {
                String url = JSONObject.parseObject(json).getString("url");
                return url == null ? "" : url;
            }
        });
    }

    @Override
    public Observable<List<GroupVideoInfo>> queryGroupVideoAndCoverInfo(final String userId, final String dauthKey, String uid) {
        return queryGroupVideoInfo(userId, dauthKey, uid).observeOn(Schedulers.io())
                .flatMap(new Function<List<GroupVideoInfo>, ObservableSource<List<GroupVideoInfo>>>() {
                    @Override
                    public ObservableSource<List<GroupVideoInfo>> apply(List<GroupVideoInfo> groups) throws Exception {
                        for (GroupVideoInfo group : groups) {
                            if (group.getOriginalKey() != null) {
                                String json = HttpUtils.getInstance().postSync(URL_COVER,
                                        BodyUtil.getCoverBody(userId, dauthKey, group.getOriginalKey()));
                                group.setCoverUrl(JSONObject.parseObject(json).getString("url"));
                            }
                        }
                        return Observable.just(groups);
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }
}
