package vstc.BDRD.mk.utils;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ThreadPoolExecutorFactoryTest {

    @Test
    public void theCommonPoolRunsTasksSideBySide() throws Exception {
        final CountDownLatch first = new CountDownLatch(1);
        final CountDownLatch second = new CountDownLatch(1);
        final CountDownLatch done = new CountDownLatch(2);
        // Each task waits for the other, so both finish only when they run at the same time.
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                first.countDown();
                try {
                    if (second.await(5, TimeUnit.SECONDS)) {
                        done.countDown();
                    }
                } catch (InterruptedException ignored) {
                }
            }
        });
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                second.countDown();
                try {
                    if (first.await(5, TimeUnit.SECONDS)) {
                        done.countDown();
                    }
                } catch (InterruptedException ignored) {
                }
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertSame(ThreadPoolExecutorFactory.getCommonThreadPool(), ThreadPoolExecutorFactory.getCommonThreadPool());
        assertNotSame(ThreadPoolExecutorFactory.getCommonThreadPool(), ThreadPoolExecutorFactory.getCommonThreadPoolP2p());
    }
}
