/*
 * Downloads one URL into filePath/fileName with OkHttp and reports progress, success or failure to
 * a SingleDownListener. init returns the single instance. start creates the directory, builds a
 * client and enqueues the request, then returns at once. All listener calls come later, from
 * OkHttp's callback. onResponse copies the body to the file in 8 KB chunks, reports progress as a
 * percentage when the length is known, and closes the body, the stream and the file in finally.
 */
package vstc.BDRD.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import com.common.http.ServerHostInterceptor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 作用          单文件下载的封装
 */

@SuppressWarnings("all")
public class SingleDownLoader {
    private static volatile boolean isDownLoading = false;
    private static final String Tag="SingleDownLoader ";
    /**
     * Holder idiom: the instance is created when LoaderHolder is first loaded, which happens on
     * the first init call, and class loading makes that thread-safe.
     */
    public static SingleDownLoader init() {
        return LoaderHolder.loader;
    }
    private static class LoaderHolder {
        private static SingleDownLoader loader = new SingleDownLoader();
    }

    /**
     * synchronized covers only the setup and enqueue. Downloads started by successive calls run at
     * the same time.
     */
    public synchronized void start(String url, String filePath,String fileName, SingleDownListener mSingleDownListener) {
        LogTools.print(Tag+" start url:"+url);
        // The result of mkdirs is not checked. If the directory cannot be made, opening the file
        // in onResponse throws, and the error reaches onDownloadFailed.
        File dir = new File(filePath);
        if (!dir.exists())
            dir.mkdirs();

        // A new client is built per download. Only the connect timeout (10 s) is set; like every
        // client of the app it sends the request to the server ServerHost names.
        OkHttpClient okHttpClient = ServerHostInterceptor.install(new OkHttpClient.Builder())
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogTools.print(Tag+" onFailure e:"+e.getMessage());
                // Network errors, timeouts and calls cancelled before a response arrive here.
                mSingleDownListener.onDownloadFailed(e.getMessage());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream inputStream = null;
                byte[] buf = new byte[8192];
                int len = 0;
                FileOutputStream fos = null;
                ResponseBody body = null;
                try {
                    long sum = 0;
                    // A null call or response returns without calling the listener at all.
                    if (call == null || response == null)
                        return;
                    else if (call.isCanceled()) {
                        LogTools.print(Tag+" onResponse:call.isCanceled()");
                        mSingleDownListener.onDownloadFailed("Request Canceled");
                        return;
                    } else if (response==null || !response.isSuccessful()) {
                        // Non-2xx statuses are reported as "Request Failed" without reading the
                        // body.
                        mSingleDownListener.onDownloadFailed("Request Failed");
                        return;
                    }
                    LogTools.print(Tag+" onResponse:call.isSuccessful()");
                    body = response.body();
                    // contentLength is -1 when the server does not send a length; progress is then
                    // not reported.
                    long total = body.contentLength();
                    inputStream = new BufferedInputStream(body.byteStream());
                    File file = new File(filePath, fileName);
                    fos = new FileOutputStream(file);
                    while ((len = inputStream.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        fos.flush();
                        sum += len;
                        if (total > 0) {
                            // An integer percentage. Example: 8192 of 100000 bytes gives
                            // 819200/100000 = 8. It is reported after every chunk, so the same
                            // value can repeat.
                            int progress = (int) ((sum * 100) / total);
                            mSingleDownListener.onDownloading(progress);
                        }
                    }
                    // Called while fos is still open; finally closes the streams after this
                    // returns.
                    mSingleDownListener.onDownloadSuccess(file);
                    LogTools.print(Tag+" onResponse:onDownloadSuccess:"+file.getPath());
                } catch (Exception e) {
                    LogTools.print(Tag+" onResponse:Exception:"+e.getMessage());
                    mSingleDownListener.onDownloadFailed(e.getMessage());
                } finally {
                    if(body!=null){
                        body.close();
                    }
                    if(inputStream !=null){
                        inputStream.close();
                    }
                    if(fos !=null){
                        fos.close();
                    }
                }
            }
        });
    }


    /**
     * onDownloading gets values from 0 to 100, and only when the length is known. onDownloadFailed
     * gets either a fixed text or an exception message, which can be null.
     */
    public interface SingleDownListener {
        public void onDownloadSuccess(File file);
        public void onDownloading(int progress);
        public void onDownloadFailed(String errorInfo);
    }

}
