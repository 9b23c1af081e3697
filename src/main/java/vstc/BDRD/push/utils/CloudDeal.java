package vstc.BDRD.push.utils;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.common.data.LoginData;
import com.common.http.ServerHostInterceptor;
import com.common.util.MySharedPreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import vstc.BDRD.bean.results.RsAreaShow;
import vstc.BDRD.mk.utils.ThreadPoolExecutorFactory;
import vstc.BDRD.mvp.helper.CloudCacheManager;
import vstc.BDRD.mvp.helper.CloudHelper;
import vstc.BDRD.mvp.thread.AnnexBStream;
import vstc.BDRD.mvp.thread.VideoPlayer;
import vstc.BDRD.widgets.recordsliderview.bean.VideoDbBean;

import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.HttpConstants;
import vstc2.net.okhttp.ParamsForm;
import vstc2.net.okhttp.VscamApi;

/**
 * The cloud recordings of a push or message, for the play screens.
 * <p>
 * {@link #requestCloud} fetches the recordings filed around the event's time: it asks the cloud
 * service for the device's area (storage server and licence key), the recordings of the hours
 * around the event (see CloudStringUtils.getHourBAPamams), their addresses, and downloads them in
 * time order into the push cache, handing each finished file to
 * {@link RxMsg#onSuccessMsg}. How it went comes to {@link RxMsg#onErrorMsg} as one of the MSG_
 * codes: MSG_NO_SUPPORT_ERROR (the area names no storage server: the device has no cloud storage),
 * MSG_CHECK_PARA_ERROR (no device or event time to ask about), MSG_AREA_ERROR (the plan has to be
 * bought or renewed), MSG_AREA_SUCCESS (the plan is there; fetching goes on), MSG_STATUS_ERROR (the
 * service did not answer the area question), MSG_MAP_ERROR (no list of recordings),
 * MSG_HANDLE_ERROR (no addresses) and MSG_FILE_OVER (all files are down). Answers come on the main
 * thread.
 * <p>
 * {@link #startMergeFile} and {@link #startMergeFileOther} join downloaded recordings into one MP4
 * in DCIM/Camera for the user to keep.
 */
public class CloudDeal {

    public static final int MSG_NO_SUPPORT_ERROR = 1;
    public static final int MSG_CHECK_PARA_ERROR = 2;
    public static final int MSG_AREA_ERROR = 3;
    public static final int MSG_AREA_SUCCESS = 4;
    public static final int MSG_STATUS_ERROR = 5;
    public static final int MSG_MAP_ERROR = 6;
    public static final int MSG_HANDLE_ERROR = 7;
    public static final int MSG_FILE_OVER = 8;

    /** HTTP status of the area answer when the device's plan is missing or over. */
    public static final int CODE_PLAN_OVER = 550;

    /** The codec of the recordings to join; other = not known yet. */
    public enum YUN_DOWNLOAD_FORMAT {
        h264, h265, other
    }

    public interface RxMsg<T> {
        void onErrorMsg(T msg);

        void onSuccessMsg(VideoDbBean bean);
    }

    /** Progress (0 to 100) of joining recordings, then whether the file was written. */
    public interface MergeMsg {
        void onProgress(int progress);

        void onState(boolean state);
    }

    private static final CloudDeal INSTANCE = new CloudDeal();
    private static final long ANSWER_TIMEOUT_S = 30;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> cancelledMerges = Collections.synchronizedSet(new HashSet<String>());
    private volatile int requestGeneration = 0;
    private OkHttpClient client;

    public static CloudDeal getIns() {
        return INSTANCE;
    }

    private synchronized OkHttpClient client() {
        if (client == null) {
            client = ServerHostInterceptor.install(new OkHttpClient.Builder())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    // ---- fetching

    /**
     * Fetches the device's recordings around {@code time} ("yyyy-MM-dd HH:mm:ss"), {@code hours}
     * hours either side. The other switches the play screens pass (false, 1, true, false, false
     * and the push token) pick nothing further here.
     */
    public void requestCloud(final Context context, final String uid, boolean isMsg, int type,
                             final RxMsg<Integer> callBack, boolean download, final int hours,
                             boolean merge, boolean other, final String time, String pushToken) {
        final int generation = ++requestGeneration;
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                fetch(context.getApplicationContext(), uid, callBack, hours, time, generation);
            }
        });
    }

    private void fetch(Context context, String uid, RxMsg<Integer> callBack, int hours, String time, int generation) {
        if (TextUtils.isEmpty(uid) || TimeConversion.string2long(time) == 0) {
            error(callBack, MSG_CHECK_PARA_ERROR, generation);
            return;
        }
        String userid = MySharedPreferenceUtil.getString(context, "userid", "");
        Answer area = post(HttpConstants.CLOUD_CLOUD_AREA_SHOW,
                ParamsForm.getCloudArea(LoginData.LOGIN_SUCESS_AUTHKEY_NEW, uid, userid));
        if (area.code == CODE_PLAN_OVER) {
            error(callBack, MSG_AREA_ERROR, generation);
            return;
        }
        RsAreaShow show = area.code == 200 ? parseArea(area.body) : null;
        if (show == null) {
            error(callBack, MSG_STATUS_ERROR, generation);
            return;
        }
        if (TextUtils.isEmpty(show.getUrl())) {
            error(callBack, MSG_NO_SUPPORT_ERROR, generation);
            return;
        }
        String server = show.getUrl();
        CloudHelper.IP_SERVCE = server;
        error(callBack, MSG_AREA_SUCCESS, generation);

        List<String> hourKeys = CloudStringUtils.getHourBAPamams(context, time, hours, uid);
        List<String> names = new ArrayList<>();
        if (!hourKeys.isEmpty()) {
            Answer timeline = post(server + HttpConstants.CLOUD_STORAGE_TIMELIST,
                    ParamsForm.getMapShow(uid, hourKeys, show.getLicenseKey()));
            try {
                if (timeline.code != 200) {
                    throw new JSONException("status " + timeline.code);
                }
                names = recordingNames(new JSONObject(timeline.body), hourKeys);
            } catch (JSONException e) {
                error(callBack, MSG_MAP_ERROR, generation);
                return;
            }
        }
        List<String> urls = new ArrayList<>();
        if (!names.isEmpty()) {
            Answer addresses = post(server + HttpConstants.CLOUD_STORAGE_GETADDRESS,
                    ParamsForm.getCloudFileUrl(names, show.getLicenseKey(), uid));
            try {
                if (addresses.code != 200) {
                    throw new JSONException("status " + addresses.code);
                }
                JSONObject map = new JSONObject(addresses.body);
                for (String name : names) {
                    String url = map.optString(uid + "_" + name, "");
                    if (!url.isEmpty()) {
                        urls.add(url);
                    }
                }
            } catch (JSONException e) {
                error(callBack, MSG_HANDLE_ERROR, generation);
                return;
            }
        }
        File cache = new File(Environment.getExternalStorageDirectory(), "eye4/push");
        for (String url : urls) {
            if (generation != requestGeneration) {
                return;
            }
            File file = download(uid, url, cache);
            if (file != null) {
                success(callBack, new VideoDbBean(file.getAbsolutePath()), generation);
            }
        }
        error(callBack, MSG_FILE_OVER, generation);
    }

    /**
     * The recording names of a timeline answer, in time order: for the hour key "2019-07-05:03"
     * and the entry "3012-34" the name is "2019-07-05:03_30_12_34".
     */
    static List<String> recordingNames(JSONObject timeline, List<String> hourKeys) {
        List<String> names = new ArrayList<>();
        List<String> keys = new ArrayList<>(hourKeys);
        Collections.sort(keys);
        for (String key : keys) {
            JSONArray entries = timeline.optJSONArray(key);
            if (entries == null) {
                continue;
            }
            List<String> ofHour = new ArrayList<>();
            for (int i = 0; i < entries.length(); i++) {
                String entry = entries.optString(i, "");
                if (entry.length() > 2) {
                    ofHour.add(key + "_" + entry.substring(0, 2) + "_" + entry.substring(2).replace("-", "_"));
                }
            }
            Collections.sort(ofHour);
            names.addAll(ofHour);
        }
        return names;
    }

    /** The file of a recording in the cache, downloaded when it is not there yet; null on failure. */
    private synchronized File download(String uid, String url, File dir) {
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        if (name.isEmpty() || name.contains("..")) {
            return null;
        }
        File file = new File(dir, name);
        if (file.isFile() && file.length() > 0) {
            return file;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        CloudCacheManager.l().setDownloading(uid, true);
        File part = new File(dir, name + ".part");
        Response response = null;
        try {
            response = client().newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            InputStream in = response.body().byteStream();
            FileOutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
            return part.renameTo(file) ? file : null;
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (response != null) {
                response.close();
            }
            part.delete();
            CloudCacheManager.l().setDownloading(uid, false);
        }
    }

    /** Stops a running fetch; nothing more is reported for it. */
    public void releaseDeal() {
        requestGeneration++;
    }

    // ---- joining recordings into one MP4

    /** Joins the recordings of a push, naming the MP4 after the device and the time now. */
    public void startMergeFile(String uid, List<String> files, MergeMsg callBack, YUN_DOWNLOAD_FORMAT format) {
        merge(uid, new ArrayList<>(files), callBack, format,
                "msgyun_" + uid + "_" + new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.ENGLISH).format(new java.util.Date()));
    }

    /** Joins the recordings of a message, naming the MP4 after the device and the message's time. */
    public void startMergeFileOther(String uid, List<String> files, MergeMsg callBack, String time, YUN_DOWNLOAD_FORMAT format) {
        String digits = time == null ? "" : time.replaceAll("[^0-9]", "");
        merge(uid, new ArrayList<>(files), callBack, format, "msgyun_" + uid + "_" + digits);
    }

    /** Stops joining the device's recordings; the part written so far is removed. */
    public void endMergeFile(String uid) {
        cancelledMerges.add(uid);
    }

    private void merge(final String uid, final List<String> files, final MergeMsg callBack,
                       final YUN_DOWNLOAD_FORMAT format, final String name) {
        cancelledMerges.remove(uid);
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
                File out = new File(dir, name + ".mp4");
                boolean ok = (dir.exists() || dir.mkdirs()) && writeMp4(uid, files, format, out, callBack);
                if (!ok) {
                    out.delete();
                }
                final boolean state = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onState(state);
                    }
                });
            }
        });
    }

    private boolean writeMp4(String uid, List<String> files, YUN_DOWNLOAD_FORMAT format, File out, final MergeMsg callBack) {
        if (format == YUN_DOWNLOAD_FORMAT.other || files.isEmpty()) {
            return false;
        }
        boolean hevc = format == YUN_DOWNLOAD_FORMAT.h265;
        MediaMuxer muxer = null;
        int track = -1;
        long pts = 0;
        int lastProgress = -1;
        try {
            for (int i = 0; i < files.size(); i++) {
                if (cancelledMerges.contains(uid)) {
                    return false;
                }
                File file = new File(files.get(i));
                if (!file.isFile()) {
                    continue;
                }
                byte[] stream = readFile(file);
                List<AnnexBStream.Frame> frames = AnnexBStream.frames(stream);
                if (muxer == null) {
                    MediaFormat mediaFormat = mediaFormat(stream, frames, hevc);
                    if (mediaFormat == null) {
                        continue;
                    }
                    muxer = new MediaMuxer(out.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                    track = muxer.addTrack(mediaFormat);
                    muxer.start();
                }
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                for (AnnexBStream.Frame frame : frames) {
                    info.set(0, frame.data.length, pts, frame.isKeyFrame() ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                    muxer.writeSampleData(track, ByteBuffer.wrap(frame.data), info);
                    pts += VideoPlayer.FRAME_INTERVAL_MS * 1000;
                }
                final int progress = (i + 1) * 100 / files.size();
                if (progress != lastProgress && progress < 100) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onProgress(progress);
                        }
                    });
                }
                lastProgress = progress;
            }
            if (muxer == null) {
                return false;
            }
            muxer.stop();
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (RuntimeException e) {
                    // already failed above
                }
            }
        }
    }

    /** The MP4 track of the recordings: codec, picture size and parameter sets; null when unknown. */
    private static MediaFormat mediaFormat(byte[] stream, List<AnnexBStream.Frame> frames, boolean hevc) {
        int width = 0;
        int height = 0;
        for (AnnexBStream.Frame frame : frames) {
            if (frame.width > 0 && frame.height > 0) {
                width = frame.width;
                height = frame.height;
                break;
            }
        }
        byte[] sps = AnnexBStream.unit(stream, hevc ? 33 : 7, hevc);
        byte[] pps = AnnexBStream.unit(stream, hevc ? 34 : 8, hevc);
        if (width == 0 || sps == null || pps == null) {
            return null;
        }
        byte[] startCode = {0, 0, 0, 1};
        MediaFormat format = MediaFormat.createVideoFormat(
                hevc ? MediaFormat.MIMETYPE_VIDEO_HEVC : MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        if (hevc) {
            ByteArrayOutputStream csd = new ByteArrayOutputStream();
            byte[] vps = AnnexBStream.unit(stream, 32, true);
            if (vps != null) {
                csd.write(startCode, 0, 4);
                csd.write(vps, 0, vps.length);
            }
            csd.write(startCode, 0, 4);
            csd.write(sps, 0, sps.length);
            csd.write(startCode, 0, 4);
            csd.write(pps, 0, pps.length);
            format.setByteBuffer("csd-0", ByteBuffer.wrap(csd.toByteArray()));
        } else {
            format.setByteBuffer("csd-0", ByteBuffer.wrap(concat(startCode, sps)));
            format.setByteBuffer("csd-1", ByteBuffer.wrap(concat(startCode, pps)));
        }
        return format;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    // ---- plumbing

    private static class Answer {
        int code;
        String body = "";
    }

    /** Posts through VscamApi and waits for the answer (code 0 when none came in time). */
    private static Answer post(String url, String json) {
        final Answer answer = new Answer();
        final CountDownLatch done = new CountDownLatch(1);
        VscamApi.L().runPost(url, json, new ApiCallBack() {
            @Override
            public void onFailure(String message) {
                done.countDown();
            }

            @Override
            public void onResponse(int code, String body) {
                answer.code = code;
                answer.body = body == null ? "" : body;
                done.countDown();
            }
        });
        try {
            done.await(ANSWER_TIMEOUT_S, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return answer;
    }

    private static RsAreaShow parseArea(String json) {
        try {
            return new Gson().fromJson(json, RsAreaShow.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    private void error(final RxMsg<Integer> callBack, final int msg, final int generation) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (generation == requestGeneration) {
                    callBack.onErrorMsg(msg);
                }
            }
        });
    }

    private void success(final RxMsg<Integer> callBack, final VideoDbBean bean, final int generation) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (generation == requestGeneration) {
                    callBack.onSuccessMsg(bean);
                }
            }
        });
    }

    private static byte[] readFile(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
