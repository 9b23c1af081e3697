package cn.dralenex.cloudstorage.feature.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

import cn.dralenex.cloudstorage.common.utils.BodyUtil;
import cn.dralenex.cloudstorage.entity.GroupInfo;
import cn.dralenex.cloudstorage.entity.Summary;
import cn.dralenex.cloudstorage.feature.contract.LandscapeVideoPlayContract;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * The cloud service's questions of the landscape player, asked with the camera's cloud licence
 * key, each run off the main thread and answered on it.
 */
public class LandscapeVideoPlayModel implements LandscapeVideoPlayContract.Model {

    @Override
    public Observable<List<Summary>> querySummary(String uid, String licenseKey) {
        return CloudStorageListModel.post(CloudStorageListModel.URL_SUMMARY, BodyUtil.getLicenseBody(uid, licenseKey, null),
                new Function<String, List<Summary>>() {
                    @Override
                    public List<Summary> apply(String json) {
                        return JSON.parseArray(json, Summary.class);
                    }
                });
    }

    @Override
    public Observable<List<GroupInfo>> queryGroupInfo(String uid, String licenseKey, String date) {
        return CloudStorageListModel.post(CloudStorageListModel.URL_GROUP, BodyUtil.getLicenseBody(uid, licenseKey, date),
                new Function<String, List<GroupInfo>>() {
                    @Override
                    public List<GroupInfo> apply(String json) {
                        return JSON.parseArray(json, GroupInfo.class);
                    }
                });
    }
}
