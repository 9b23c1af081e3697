package cn.dralenex.cloudstorage.feature.contract;

import android.opengl.GLSurfaceView;

import java.util.Date;
import java.util.List;

import cn.dralenex.cloudstorage.base.BaseModel;
import cn.dralenex.cloudstorage.entity.GroupInfo;
import cn.dralenex.cloudstorage.entity.GroupVideoInfo;
import cn.dralenex.cloudstorage.entity.Summary;
import cn.dralenex.timeruler.bean.VideoArea;
import io.reactivex.Observable;

/**
 * Contract of the landscape cloud player: the days that have recordings, a day's recordings played
 * one after the other on a time ruler, a stretch of them downloaded, and the face search.
 */
public interface LandscapeVideoPlayContract {

    interface Model extends BaseModel {
        /** The days of the camera's recordings, asked with its cloud licence key. */
        Observable<List<Summary>> querySummary(String uid, String licenseKey);

        /** The recordings of one day ("yyyy-MM-dd"). */
        Observable<List<GroupInfo>> queryGroupInfo(String uid, String licenseKey, String date);
    }

    interface View extends FaceRetrieveContract.View {
        /**
         * The days that have recordings (local midnights, oldest first), the year the calendar
         * starts in, and the time range of the ruler (milliseconds).
         */
        void updateSummary(int showYear, List<Date> schemeDates, long startPlayTime, long lastDate);

        /** A day's recordings: the first to play, where it starts (seconds), the day (ms) and all. */
        void updateGroupVideoInfo(GroupVideoInfo groupVideoInfo, int startPlayTimePoint, long startPlayTimeMillis, VideoArea videoArea);

        void playReady(boolean isReady);

        void showPlayLoading(boolean isShow);

        /** As the playing recording goes on: its start, seconds played in it, and now (seconds). */
        void updateVideoTimeInfo(int startPlayTime, int playTime, int nowPlayDate);

        /** The day's last recording has played to its end. */
        void playFinished();

        /** Download progress (files done of all), failure, or the files joined into one. */
        void updateVideoDownloadInfo(boolean downloadIng, boolean downloadFailed, boolean mergeFile, int addProgress, int totalProgress);
    }

    interface Presenter extends FaceRetrieveContract.Presenter {
        /** The view the video is shown in. */
        void inject(GLSurfaceView view);

        /** Days before {@code inserttime} ("yyyy-MM-dd HH:mm:ss", when the camera joined the account) are left out. */
        void querySummary(String uid, String licenseKey, String inserttime);

        void queryGroupVideoInfo(String uid, String licenseKey, Date date);

        void startPlay(GroupVideoInfo groupVideoInfo, int startPlayTimePoint);

        /** Plays from the time (seconds) the ruler was dragged to. */
        void draggingPlay(int timePoint);

        void pause(boolean pause);

        void stop(boolean clear);

        void release();

        /** Downloads the recordings between the times (seconds); the number of files, 0 for none. */
        int downloadVideo(String fileName, long startTime, long endTime);

        void cancelDownload();
    }
}
