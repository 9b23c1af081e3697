package cn.dralenex.cloudstorage.feature.presenter;

import java.util.ArrayList;
import java.util.List;

import cn.dralenex.cloudstorage.entity.GroupInfo;
import cn.dralenex.cloudstorage.entity.GroupVideoInfo;
import cn.dralenex.cloudstorage.entity.PayLoad;
import cn.dralenex.cloudstorage.feature.contract.FaceListContract;
import cn.dralenex.cloudstorage.feature.contract.LandscapeVideoPlayContract;
import cn.dralenex.cloudstorage.feature.model.LandscapeVideoPlayModel;
import io.reactivex.functions.Consumer;

/**
 * Finds the recording a face push was seen in: the recordings of the push's day are asked for,
 * and the one whose time span holds the push's time (seconds) is it.
 */
public class FaceListPresenter implements FaceListContract.Presenter {

    private final FaceListContract.View view;
    private final LandscapeVideoPlayContract.Model model = new LandscapeVideoPlayModel();

    public FaceListPresenter(FaceListContract.View view) {
        this.view = view;
    }

    @Override
    public void getStr(String uid, String licenseKey, String date) {
        model.queryGroupInfo(uid, licenseKey, date).subscribe(new Consumer<List<GroupInfo>>() {
            @Override
            public void accept(List<GroupInfo> groups) {
                view.onSuccesInfo(groups);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                view.onSuccesInfo(new ArrayList<GroupInfo>());
            }
        });
    }

    @Override
    public GroupVideoInfo getVideoInfoInfo(PayLoad payLoad, List<GroupInfo> data) {
        long time;
        try {
            time = Long.parseLong(payLoad.getTime().trim());
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
        for (GroupInfo group : data) {
            if (group.getStart() <= time && time <= group.getEnd()) {
                return group.toGroupVideoInfo();
            }
        }
        return null;
    }
}
