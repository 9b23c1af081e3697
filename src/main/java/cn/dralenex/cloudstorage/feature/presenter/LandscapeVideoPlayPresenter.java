package cn.dralenex.cloudstorage.feature.presenter;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.dralenex.cloudstorage.common.utils.DateUtil;
import cn.dralenex.cloudstorage.common.utils.DownloadUtil;
import cn.dralenex.cloudstorage.common.utils.FileUtil;
import cn.dralenex.cloudstorage.entity.GroupInfo;
import cn.dralenex.cloudstorage.entity.GroupVideoInfo;
import cn.dralenex.cloudstorage.entity.Summary;
import cn.dralenex.cloudstorage.feature.contract.LandscapeVideoPlayContract;
import cn.dralenex.cloudstorage.feature.model.LandscapeVideoPlayModel;
import cn.dralenex.timeruler.bean.VideoArea;
import cn.dralenex.timeruler.utils.DateUtils;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import vstc.BDRD.bean.results.RenderBean;
import vstc.BDRD.mk.cameraplay.view.MyCameraPlayVideoSurface;
import vstc.BDRD.mvp.thread.AnnexBStream;
import vstc.BDRD.mvp.thread.VideoPlayer;
import vstc.BDRD.rx.RxClickListenner;
import vstc.BDRD.rx.RxOnFinishListenner;

/**
 * The landscape player's work: it asks for the days that have recordings and for one day's
 * recordings, plays a day's recordings one after the other (each fetched from its address and
 * decoded by {@link VideoPlayer} onto the video view, the time following it; H.265 frames are not
 * drawn), downloads the recordings of a chosen stretch and joins them into one file, and, as
 * FaceRetrievePresenter, searches the face pushes.
 */
public class LandscapeVideoPlayPresenter extends FaceRetrievePresenter implements LandscapeVideoPlayContract.Presenter {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final String DAY_PATTERN = "yyyy-MM-dd";

    private final LandscapeVideoPlayContract.View mView;
    private final LandscapeVideoPlayContract.Model mModel = new LandscapeVideoPlayModel();
    /** Recordings that start before this (seconds) are not the account's and are left out. */
    private final long insertSeconds;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CompositeDisposable queries = new CompositeDisposable();
    private Disposable dayQuery;
    private GLSurfaceView glView;
    private String uid;

    /** The recordings of the day shown, oldest first. */
    private final List<GroupInfo> dayGroups = new ArrayList<>();
    private GroupInfo playing;
    private int playTime;
    private boolean paused;
    private VideoPlayer player;
    /** Only the latest fetch and player count; stopping the player moves it on. */
    private int plays;
    /** Only the callbacks of the latest download count; cancelling moves it on. */
    private volatile int downloadRun;

    public LandscapeVideoPlayPresenter(LandscapeVideoPlayContract.View view, String inserttime) {
        super(view);
        mView = view;
        insertSeconds = seconds(inserttime);
    }

    /** "yyyy-MM-dd HH:mm:ss" in seconds since 1970; 0 (no bound) when empty or unreadable. */
    static long seconds(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    @Override
    public void inject(GLSurfaceView view) {
        glView = view;
    }

    @Override
    public void querySummary(String uid, String licenseKey, String inserttime) {
        this.uid = uid;
        final long firstDay = DateUtils.startOfDay(seconds(inserttime) * 1000);
        mView.showPlayLoading(true);
        queries.add(mModel.querySummary(uid, licenseKey).subscribe(new Consumer<List<Summary>>() {
            @Override
            public void accept(List<Summary> summaries) {
                List<Date> days = summaryDays(summaries, firstDay);
                if (days.isEmpty()) {
                    mView.showPlayLoading(false);
                    return;
                }
                Calendar first = Calendar.getInstance();
                first.setTime(days.get(0));
                long last = days.get(days.size() - 1).getTime();
                mView.updateSummary(first.get(Calendar.YEAR), days, days.get(0).getTime(), last + DAY_MILLIS - 1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                mView.showPlayLoading(false);
            }
        }));
    }

    /** The days ("yyyy-MM-dd") that hold recordings, from {@code firstDay} on, as local midnights, oldest first. */
    private static List<Date> summaryDays(List<Summary> summaries, long firstDay) {
        SimpleDateFormat format = new SimpleDateFormat(DAY_PATTERN, Locale.US);
        format.setLenient(false);
        List<Date> days = new ArrayList<>();
        for (Summary summary : summaries) {
            try {
                Date day = format.parse(summary.getDate());
                if (summary.getCount() > 0 && day.getTime() >= firstDay && !days.contains(day)) {
                    days.add(day);
                }
            } catch (ParseException | NullPointerException e) {
                // a day the service wrote otherwise is left out
            }
        }
        Collections.sort(days);
        return days;
    }

    @Override
    public void queryGroupVideoInfo(String uid, String licenseKey, Date date) {
        this.uid = uid;
        stop(true);
        final long day = DateUtils.startOfDay(date.getTime());
        mView.showPlayLoading(true);
        dayQuery = mModel.queryGroupInfo(uid, licenseKey, DateUtil.formatDate(new Date(day), DAY_PATTERN))
                .subscribe(new Consumer<List<GroupInfo>>() {
                    @Override
                    public void accept(List<GroupInfo> groups) {
                        showDay(day, groups);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        mView.showPlayLoading(false);
                    }
                });
        queries.add(dayQuery);
    }

    /** Keeps the recordings that start on the day (and not before the insert time) and plays the first. */
    private void showDay(long day, List<GroupInfo> groups) {
        dayGroups.clear();
        for (GroupInfo group : groups) {
            long start = group.getStart() * 1000L;
            if (start >= day && start < day + DAY_MILLIS && group.getStart() >= insertSeconds) {
                dayGroups.add(group);
            }
        }
        if (dayGroups.isEmpty()) {
            mView.showPlayLoading(false);
            return;
        }
        Collections.sort(dayGroups, new Comparator<GroupInfo>() {
            @Override
            public int compare(GroupInfo one, GroupInfo another) {
                return Integer.compare(one.getStart(), another.getStart());
            }
        });
        VideoArea area = new VideoArea();
        for (GroupInfo group : dayGroups) {
            area.add(group.getStart() * 1000L, group.getEnd() * 1000L);
        }
        GroupInfo first = dayGroups.get(0);
        mView.updateGroupVideoInfo(first.toGroupVideoInfo(), first.getStart(), day, area);
    }

    @Override
    public void startPlay(GroupVideoInfo groupVideoInfo, int startPlayTimePoint) {
        playing = null;
        for (GroupInfo group : dayGroups) {
            if (group.getStart() == groupVideoInfo.getStart()) {
                playing = group;
            }
        }
        if (playing == null) {
            return;
        }
        playTime = startPlayTimePoint;
        paused = false;
        mView.showPlayLoading(false);
        mView.playReady(true);
        play(playing);
    }

    @Override
    public void draggingPlay(int timePoint) {
        GroupInfo target = null;
        for (GroupInfo group : dayGroups) {
            if (timePoint <= group.getEnd()) {
                target = group;
                break;
            }
        }
        if (target == null) {
            stop(false);
            mView.playFinished();
            return;
        }
        playing = target;
        playTime = Math.max(timePoint, target.getStart());
        paused = false;
        mView.updateVideoTimeInfo(playing.getStart(), playTime - playing.getStart(), playTime);
        play(playing);
    }

    /**
     * Fetches the recording and plays it from its start on the video view, the time following its
     * frames; at its end the next recording plays, after the day's last the day is finished. A
     * recording that cannot be fetched stops the play where it is.
     */
    private void play(final GroupInfo group) {
        stopPlayer();
        final int run = plays;
        String name = uid + "_" + group.getStart() + "_" + group.getEnd();
        File folder = glView == null ? null : new File(glView.getContext().getCacheDir(), "cloud");
        if (folder == null || TextUtils.isEmpty(group.getUrl())) {
            return;
        }
        DownloadUtil.get().download(group.getUrl(), folder.getPath(), name, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(final File file) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (run == plays) {
                            startPlayer(run, group, file);
                        }
                    }
                });
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed(Exception e) {
            }
        });
    }

    private void startPlayer(final int run, final GroupInfo group, File file) {
        VideoPlayer.setSingleThreadVerify(run);
        player = new VideoPlayer(glView.getContext(), run, file.getPath(), new RxClickListenner<RenderBean>() {
            @Override
            public void onFinish(RenderBean frame) {
                boolean h265 = frame.getType() == AnnexBStream.TYPE_H265_I || frame.getType() == AnnexBStream.TYPE_H265_P;
                if (!h265 && glView instanceof MyCameraPlayVideoSurface) {
                    MyCameraPlayVideoSurface surface = (MyCameraPlayVideoSurface) glView;
                    surface.setViewSize(frame.getWidth(), frame.getHeight());
                    surface.update(frame.getParamArrayOfByte(), frame.getWidth() * frame.getHeight());
                }
            }
        }, new RxOnFinishListenner<String>() {
            @Override
            public void onFinish(String path) {
                int next = dayGroups.indexOf(group) + 1;
                if (next <= 0 || next >= dayGroups.size()) {
                    stop(false);
                    mView.playFinished();
                    return;
                }
                playing = dayGroups.get(next);
                playTime = playing.getStart();
                mView.updateVideoTimeInfo(playing.getStart(), 0, playTime);
                play(playing);
            }
        }, null, true);
        player.setProgerssListenner(new VideoPlayer.ProgerssListenner() {
            @Override
            public void callback(int progress) {
                int time = group.getStart() + (group.getEnd() - group.getStart()) * progress / 100;
                if (time > playTime) {
                    playTime = time;
                    mView.updateVideoTimeInfo(group.getStart(), playTime - group.getStart(), playTime);
                }
            }
        });
        player.start();
    }

    private void stopPlayer() {
        plays++;
        if (player != null) {
            player.cancle();
            player = null;
        }
    }

    @Override
    public void pause(boolean pause) {
        boolean resumed = paused && !pause;
        paused = pause;
        if (glView != null) {
            if (pause) {
                glView.onPause();
            } else {
                glView.onResume();
            }
        }
        if (pause) {
            stopPlayer();
        } else if (resumed && playing != null) { // the recording plays again from its start
            playTime = playing.getStart();
            mView.updateVideoTimeInfo(playing.getStart(), 0, playTime);
            play(playing);
        }
    }

    @Override
    public void stop(boolean clear) {
        stopPlayer();
        playing = null;
        if (clear) {
            if (dayQuery != null) {
                dayQuery.dispose();
            }
            dayGroups.clear();
        }
    }

    @Override
    public void release() {
        stop(true);
        queries.clear();
        cancelDownload();
    }

    @Override
    public int downloadVideo(String fileName, long startTime, long endTime) {
        List<GroupInfo> parts = new ArrayList<>();
        for (GroupInfo group : dayGroups) {
            if (group.getEnd() > startTime && group.getStart() < endTime && !TextUtils.isEmpty(group.getUrl())) {
                parts.add(group);
            }
        }
        int run = ++downloadRun;
        if (parts.isEmpty()) {
            mView.updateVideoDownloadInfo(false, true, false, 0, 0);
            return 0;
        }
        String name = TextUtils.isEmpty(fileName) ? uid + "_" + startTime + "_" + endTime : fileName;
        downloadPart(run, parts, 0, new ArrayList<File>(), name);
        return parts.size();
    }

    /** Downloads the parts one after the other; after the last they are joined, in order, into one file. */
    private void downloadPart(final int run, final List<GroupInfo> parts, final int index, final List<File> files, final String name) {
        String url = parts.get(index).getUrl();
        DownloadUtil.get().download(url, FileUtil.VideoPath, name + "_" + index + ".part", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                files.add(file);
                if (run != downloadRun) {
                    delete(files);
                    return;
                }
                if (index + 1 < parts.size()) {
                    report(run, true, false, false, index + 1, parts.size());
                    downloadPart(run, parts, index + 1, files, name);
                    return;
                }
                String path = parts.get(0).getUrl();
                String last = path.substring(path.lastIndexOf('/') + 1);
                String extension = last.contains(".") ? last.substring(last.lastIndexOf('.')).split("[?#]")[0] : "";
                boolean joined = join(files, new File(FileUtil.VideoPath, name + extension));
                report(run, false, !joined, joined, parts.size(), parts.size());
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed(Exception e) {
                delete(files);
                report(run, false, true, false, index, parts.size());
            }
        });
    }

    private void report(final int run, final boolean downloading, final boolean failed, final boolean merged, final int done, final int total) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (run == downloadRun) {
                    mView.updateVideoDownloadInfo(downloading, failed, merged, done, total);
                }
            }
        });
    }

    private static boolean join(List<File> files, File target) {
        byte[] buffer = new byte[8192];
        try (OutputStream out = new FileOutputStream(target)) {
            for (File file : files) {
                try (InputStream in = new FileInputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            target.delete();
            return false;
        } finally {
            delete(files);
        }
    }

    private static void delete(List<File> files) {
        for (File file : files) {
            file.delete();
        }
    }

    @Override
    public void cancelDownload() {
        downloadRun++;
    }
}
