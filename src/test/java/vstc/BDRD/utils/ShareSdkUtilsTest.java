package vstc.BDRD.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import vstc.BDRD.AndroidHost;
import vstc2.net.okhttp.request_bean.ShareBean;

@RunWith(RobolectricTestRunner.class)
public class ShareSdkUtilsTest {

    @Test
    public void aWechatShareGoesOutOnceItsPictureIsLoaded() throws Exception {
        BufferedImage image = new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        AtomicInteger served = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 10);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
            served.incrementAndGet();
        });
        server.start();
        System.setProperty("bdrd.server", "127.0.0.1:" + server.getAddress().getPort());
        try {
            AtomicReference<Integer> servedAtShare = new AtomicReference<>();
            PlatformActionListener listener = new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                }

                @Override
                public void onError(Platform platform, int action, Throwable t) { // the platform is not here
                    servedAtShare.set(served.get());
                }

                @Override
                public void onCancel(Platform platform, int action) {
                }
            };
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            ShareSdkUtils.getInstances().WechatShare(activity, new ShareBean("Door", "A visitor", "http://share.example/v/1", "http://share.example/p/1.png"), listener);

            assertTrue(new AndroidHost(RuntimeEnvironment.getApplication()).waitFor(() -> servedAtShare.get() != null, 8000));
            assertEquals(Integer.valueOf(1), servedAtShare.get());
        } finally {
            server.stop(0);
            System.clearProperty("bdrd.server");
        }
    }
}
