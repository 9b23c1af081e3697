package vstc.BDRD.mk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared worker pools: one for common background work (database, files, CGI requests,
 * startup) and one kept apart for starting P2P sessions, so a slow connection does not hold up
 * the other work.
 */
public class ThreadPoolExecutorFactory {

    private static ExecutorService commonThreadPool;
    private static ExecutorService commonThreadPoolP2p;

    public static synchronized ExecutorService getCommonThreadPool() {
        if (commonThreadPool == null) {
            commonThreadPool = newPool("common", 16);
        }
        return commonThreadPool;
    }

    public static synchronized ExecutorService getCommonThreadPoolP2p() {
        if (commonThreadPoolP2p == null) {
            commonThreadPoolP2p = newPool("p2p", 8);
        }
        return commonThreadPoolP2p;
    }

    /**
     * Up to {@code max} threads run at once; more tasks wait in the queue. Idle threads end after
     * 30 s, so an unused pool keeps no thread alive.
     */
    private static ExecutorService newPool(final String name, int max) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(max, max, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name + "-pool-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
