/*
 * Runs background tasks on one process-wide pool that is created lazily. getInstance builds a
 * ThreadPoolProxy with two core and five maximum threads on the first call. Double-checked locking
 * on the volatile field makes concurrent first callers share one proxy. The proxy then passes
 * submit, execute and remove to its ThreadPoolExecutor.
 */
package qd.edu.com.jjdx.thread;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

    private static volatile ThreadPoolProxy mInstance = null;

    public static ThreadPoolProxy getInstance() {
        if (mInstance == null) {
            synchronized (ThreadPoolManager.class) {
                if (mInstance == null) {
                    mInstance = new ThreadPoolProxy(2, 5);
                }
            }
        }
        return mInstance;
    }

    public static class ThreadPoolProxy {
        private ThreadPoolExecutor mThreadPoolExecutor;

        public ThreadPoolProxy(int corePoolSize, int maxPoolSize) {
            initThreadPoolExecutor(corePoolSize, maxPoolSize);
        }

        private void initThreadPoolExecutor(int corePoolSize, int maxPoolSize) {
            if (mThreadPoolExecutor == null) {
                //创建的阻塞队列
                BlockingDeque<Runnable> workQueue = new LinkedBlockingDeque<>();
                ThreadFactory threadFactory = Executors.defaultThreadFactory();
                //拒绝策略：丢弃任务
                ThreadPoolExecutor.DiscardPolicy handler = new ThreadPoolExecutor.DiscardPolicy();
                // The deque has no capacity bound, so once the core threads are busy new tasks
                // wait in it and no thread beyond the core count is started; the discard handler
                // drops tasks only after the executor is shut down.
                mThreadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 0, TimeUnit.MICROSECONDS,
                        workQueue, threadFactory, handler);
            }
        }

        public void submit(Runnable runnable) {
            if (mThreadPoolExecutor != null){
                // The returned Future is dropped, so an exception thrown by the task is kept in it
                // and not reported.
                mThreadPoolExecutor.submit(runnable);
            }
        }

        public void execute(Runnable runnable) {
            if (mThreadPoolExecutor != null){
                mThreadPoolExecutor.execute(runnable);
            }
        }

        public void remove(Runnable runnable) {
            if (mThreadPoolExecutor != null){
                // Removes only a task still waiting in the queue; a runnable given to submit waits
                // there wrapped in a FutureTask, so passing the original object finds nothing.
                mThreadPoolExecutor.remove(runnable);
            }
        }


    }
}
