package vstc.BDRD.mvp.thread;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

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

    /** An H.264 clip made by JCodec's encoder: one grey frame of each brightness (luma), a key frame then others. */
    public static byte[] clip(int width, int height, int... luma) {
        H264Encoder encoder = H264Encoder.createH264Encoder();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int y : luma) {
            Picture picture = Picture.create(width, height, ColorSpace.YUV420J);
            Arrays.fill(picture.getPlaneData(0), (byte) (y - 128));
            ByteBuffer frame = encoder.encodeFrame(picture, ByteBuffer.allocate(encoder.estimateBufferSize(picture))).getData();
            out.write(frame.array(), frame.arrayOffset() + frame.position(), frame.remaining());
        }
        return out.toByteArray();
    }

    /** Runs the main thread, where the player delivers, until the latch opens. */
    private static boolean await(CountDownLatch latch) throws InterruptedException {
        for (int i = 0; i < 500 && latch.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return latch.getCount() == 0;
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
    public void theFramesOfAFileArePlayedDecodedInOrderOnTheMainThreadThenTheEndIsReported() throws Exception {
        File file = folder.newFile("clip.h264");
        FileOutputStream out = new FileOutputStream(file);
        out.write(clip(64, 48, 40, 120, 200));
        out.close();

        final List<String> frames = Collections.synchronizedList(new ArrayList<String>());
        final List<Integer> progress = Collections.synchronizedList(new ArrayList<Integer>());
        final String[] ended = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        VideoPlayer.setSingleThreadVerify(7);
        VideoPlayer player = new VideoPlayer(RuntimeEnvironment.getApplication(), 7, file.getPath(),
                new RxClickListenner<RenderBean>() {
                    @Override
                    public void onFinish(RenderBean bean) {
                        assertEquals(Looper.getMainLooper(), Looper.myLooper());
                        byte[] yuv = bean.getParamArrayOfByte();
                        // a planar YUV 4:2:0 picture of the clip's size: the centre's luma, then a chroma sample
                        frames.add(bean.getType() + ":" + bean.getWidth() + "x" + bean.getHeight() + ":" + bean.getLen()
                                + ":" + Math.round((yuv[24 * 64 + 32] & 0xff) / 10.0) * 10 + ":" + (yuv[64 * 48] & 0xff));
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
        assertTrue(await(done));
        assertEquals("[0:64x48:4608:40:128, 1:64x48:4608:120:128, 1:64x48:4608:200:128]", frames.toString());
        assertEquals("[33, 66, 100]", progress.toString());
        assertEquals(file.getPath(), ended[0]);
    }

    @Test
    public void aReplacedPlayerStopsWithoutReportingTheEnd() throws Exception {
        File file = folder.newFile("clip2.h264");
        FileOutputStream out = new FileOutputStream(file);
        out.write(clip(64, 48, 40, 120, 200));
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
        assertTrue(await(first));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, frames.size());
        assertEquals(1, ended.getCount());
    }
}
