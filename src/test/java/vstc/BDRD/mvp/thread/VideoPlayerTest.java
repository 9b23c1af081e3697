package vstc.BDRD.mvp.thread;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import vstc.BDRD.bean.results.RenderBean;
import vstc.BDRD.rx.RxClickListenner;
import vstc.BDRD.rx.RxOnFinishListenner;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    /** H.264 SPS of a 640x480 baseline stream. */
    static final byte[] AVC_SPS = {0x67, 0x42, (byte) 0xc0, 0x1e, (byte) 0xf4, 0x05, 0x01, (byte) 0xec, (byte) 0x80};
    /** H.265 SPS of a 1280x720 stream (with its emulation-prevention bytes). */
    static final byte[] HEVC_SPS = {0x42, 0x01, 0x01, 0x00, 0x00, 0x03, 0x00, 0x00, 0x03, 0x00, 0x00, 0x03, 0x00,
            0x00, 0x03, 0x00, 0x00, 0x03, 0x00, 0x00, (byte) 0xa0, 0x02, (byte) 0x80, (byte) 0x80, 0x2d, 0x17};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static byte[] stream(byte[]... units) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] unit : units) {
            out.write(0);
            out.write(0);
            out.write(0);
            out.write(1);
            out.write(unit, 0, unit.length);
        }
        return out.toByteArray();
    }

    @Test
    public void anAvcStreamFallsIntoKeyAndOtherFramesOfItsPictureSize() {
        byte[] pps = {0x68, (byte) 0xce, 0x3c, (byte) 0x80};
        byte[] idr = {0x65, (byte) 0x88, 0x01};
        byte[] p = {0x41, (byte) 0x9a, 0x02};
        List<AnnexBStream.Frame> frames = AnnexBStream.frames(stream(AVC_SPS, pps, idr, p));
        assertEquals(2, frames.size());
        assertEquals(AnnexBStream.TYPE_H264_I, frames.get(0).type);
        assertEquals(640, frames.get(0).width);
        assertEquals(480, frames.get(0).height);
        assertArrayEquals(stream(AVC_SPS, pps, idr), frames.get(0).data);
        assertEquals(AnnexBStream.TYPE_H264_P, frames.get(1).type);
        assertArrayEquals(stream(p), frames.get(1).data);
    }

    @Test
    public void anHevcStreamIsKnownByItsParameterSets() {
        byte[] vps = {0x40, 0x01, 0x0c};
        byte[] pps = {0x44, 0x01, (byte) 0xc1};
        byte[] idr = {0x26, 0x01, (byte) 0xaf};
        byte[] trail = {0x02, 0x01, (byte) 0xd0};
        List<AnnexBStream.Frame> frames = AnnexBStream.frames(stream(vps, HEVC_SPS, pps, idr, trail));
        assertEquals(2, frames.size());
        assertEquals(AnnexBStream.TYPE_H265_I, frames.get(0).type);
        assertEquals(1280, frames.get(0).width);
        assertEquals(720, frames.get(0).height);
        assertEquals(AnnexBStream.TYPE_H265_P, frames.get(1).type);
    }

    @Test
    public void theFramesOfAFileArePlayedInOrderThenTheEndIsReported() throws Exception {
        File file = folder.newFile("clip.h264");
        byte[] pps = {0x68, (byte) 0xce, 0x3c, (byte) 0x80};
        FileOutputStream out = new FileOutputStream(file);
        out.write(stream(AVC_SPS, pps, new byte[]{0x65, 1}, new byte[]{0x41, 2}, new byte[]{0x41, 3}));
        out.close();

        final List<Integer> frames = Collections.synchronizedList(new ArrayList<Integer>());
        final List<Integer> progress = Collections.synchronizedList(new ArrayList<Integer>());
        final String[] ended = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        VideoPlayer.setSingleThreadVerify(7);
        VideoPlayer player = new VideoPlayer(RuntimeEnvironment.getApplication(), 7, file.getPath(),
                new RxClickListenner<RenderBean>() {
                    @Override
                    public void onFinish(RenderBean bean) {
                        frames.add(bean.getParamArrayOfByte()[bean.getLen() - 1] & 0xff);
                    }
                }, new RxOnFinishListenner<String>() {
                    @Override
                    public void onFinish(String path) {
                        ended[0] = path;
                        done.countDown();
                    }
                }, null, false);
        player.setProgerssListenner(new VideoPlayer.ProgerssListenner() {
            @Override
            public void callback(int p) {
                progress.add(p);
            }
        });
        player.start();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("[1, 2, 3]", frames.toString());
        assertEquals("[33, 66, 100]", progress.toString());
        assertEquals(file.getPath(), ended[0]);
    }

    @Test
    public void aReplacedPlayerStopsWithoutReportingTheEnd() throws Exception {
        File file = folder.newFile("clip2.h264");
        FileOutputStream out = new FileOutputStream(file);
        out.write(stream(new byte[]{0x65, 1}, new byte[]{0x41, 2}, new byte[]{0x41, 3}));
        out.close();
        final List<Integer> frames = Collections.synchronizedList(new ArrayList<Integer>());
        final CountDownLatch first = new CountDownLatch(1);
        final CountDownLatch ended = new CountDownLatch(1);
        VideoPlayer.setSingleThreadVerify(1);
        VideoPlayer player = new VideoPlayer(RuntimeEnvironment.getApplication(), 1, file.getPath(),
                new RxClickListenner<RenderBean>() {
                    @Override
                    public void onFinish(RenderBean bean) {
                        frames.add(1);
                        first.countDown();
                        VideoPlayer.setSingleThreadVerify(2);
                    }
                }, new RxOnFinishListenner<String>() {
                    @Override
                    public void onFinish(String path) {
                        ended.countDown();
                    }
                }, null, true);
        player.start();
        assertTrue(first.await(5, TimeUnit.SECONDS));
        Thread.sleep(300);
        assertEquals(1, frames.size());
        assertEquals(1, ended.getCount());
    }
}
