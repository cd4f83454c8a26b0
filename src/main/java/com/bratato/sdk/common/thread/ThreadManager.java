/*
 * Runs work on a shared thread pool and posts results to the main thread. execute and submit both
 * hand a Runnable to the pool. submit wraps an AsyncTask so that doInBackground runs on a pool
 * thread and onPostExecute then runs on the main looper.
 */
package com.bratato.sdk.common.thread;

import android.os.Handler;
import android.os.Looper;

import com.bratato.sdk.common.activity.Logger;

import java.util.Locale;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadManager {

    private static final Logger logger = Logger.create("MMS:ThreadManager");
    private static final AtomicInteger threadCount = new AtomicInteger();
    private final static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The SynchronousQueue holds no tasks, so each task needs an idle or new thread. With 4
     * processors the pool keeps 5 threads and grows to 9. A tenth concurrent task goes to the
     * rejection handler below, which only logs, so that task never runs. Threads above the core
     * count exit after 1001 ms idle.
     */
    private final static ThreadPoolExecutor executor = new ThreadPoolExecutor(
            Runtime.getRuntime().availableProcessors() + 1,
            Runtime.getRuntime().availableProcessors() * 2 + 1,
            1001,
            TimeUnit.MILLISECONDS,
            new SynchronousQueue<Runnable>(),
            r -> {
                String threadName = "ThreadManager:" + threadCount.getAndIncrement();
                logger.log(String.format(Locale.CHINA, "ThreadName: %s", threadName));
                return new Thread(r, threadName);
            }, (r, executor) -> {
        logger.log("rejectedExecution");
    }
    );

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static <T> void submit(AsyncTask<T> task) {
        executor.execute(new TaskRunnable<T>(task));
    }

    private static class TaskRunnable<T> implements Runnable {
        final AsyncTask<T> task;

        public TaskRunnable(AsyncTask<T> task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.runAndPost();
        }
    }

    public static abstract class AsyncTask<T> {
        protected abstract T doInBackground();

        protected abstract void onPostExecute(T t);

        private void runAndPost() {
            T t = doInBackground();
            postToMain(() -> {
                onPostExecute(t);
            });
        }
    }

}
