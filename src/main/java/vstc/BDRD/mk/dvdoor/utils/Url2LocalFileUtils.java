package vstc.BDRD.mk.dvdoor.utils;

import android.os.Environment;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.rx.RxOnFinishListenner;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;

/**
 * Downloads files into DCIM/Eye4/dv1_push and records each downloaded url in the database, so
 * later calls reuse the stored path.
 */
public class Url2LocalFileUtils {

    private static HttpUtils http;

    private static MyDBUtils dbUtils;

    /**
     * Not used by download, which keeps a counter of its own for each call. That counter counts
     * urls that were found in the cache, rejected, downloaded or failed.
     */
    private static int count = 0;


    public static void load(String[] urls, RxOnFinishListenner<String[]> localFileCall) {
        download(urls, localFileCall);
    }

    public static void download(final String[] url, final RxOnFinishListenner<String[]> localFileCall) {
        // One counter per call, so callbacks still pending from an earlier call do not touch it.
        final int[] count = {0};

        http = new HttpUtils();
        dbUtils = MyDBUtils.getDbUtils(BaseApplication.getContext());
        String dcim = Environment.getExternalStorageDirectory() + "/DCIM/Eye4/dv1_push/";
        final ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < url.length; i++) {
            // Cache lookup matches the "path" column against the url itself. On a hit the stored
            // local file is used and nothing is downloaded.
            UrlCacheBean mUrlCacheBean = dbUtils.findSingleBean(UrlCacheBean.class, "path", url[i]);
            final int finalI = i;
            if (mUrlCacheBean != null ) {

                arrayList.add(mUrlCacheBean.getFile());
                if (++count[0] == url.length) {
                    localFileCall.onFinish(arrayList.toArray(new String[arrayList.size()]));
                }
            } else {
                // The url is appended to the folder path. A url containing ".." could therefore
                // resolve outside the folder, and such targets are not downloaded.
                String target = dcim + url[i];
                if (!isInsideDir(new File(dcim), new File(target))) {
                    // A rejected url still counts as done, so the finish check can be reached
                    // without it.
                    ++count[0];
                    // onFinish fires once every url has been handled.
                    if (count[0] == url.length) {
                        localFileCall.onFinish(arrayList.toArray(new String[arrayList.size()]));
                    }
                    continue;
                }
                http.download(url[i], target, true, false, new RequestCallBack<File>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }


                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {

                        //吧url的地址放进去数据库  拿到文件的地址的放进去
                        ++count[0];

                        // Saving the url with its file lets the next call for the same url take
                        // the cache branch.
                        dbUtils.save(new UrlCacheBean(url[finalI], responseInfo.result.getPath()));

                        arrayList.add(responseInfo.result.getPath());

                        if (count[0] == url.length) {
                            localFileCall.onFinish(arrayList.toArray(new String[arrayList.size()]));
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        LogTools.print("xutils 下载失败:"+arg1);
                        ++count[0];
                        if (count[0] == url.length) {
                            localFileCall.onFinish(arrayList.toArray(new String[arrayList.size()]));
                        }
                    }
                });
            }
        }
    }

    /**
     * The trailing separator keeps a sibling such as "dv1_push2" from passing the prefix test. An
     * IOException from canonicalisation is treated as outside.
     */
    private static boolean isInsideDir(File baseDir, File target) {
        try {
            String basePath = baseDir.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
}
