/*
 * Runs work on one shared thread pool and posts results to the main thread. A Task passed to
 * execute has compute called on a pool thread; dispatch then posts onResult to the main thread
 * through mainHandler. executeAsync and runOnMainThread expose the pool and the handler directly.
 */
package com.bratato.divination.common.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {

    private final static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static int threadCount;
    /**
     * Keeps cores+1 threads and allows up to 2*cores+1; the SynchronousQueue holds no tasks, so
     * with 4 cores a tenth concurrent task is rejected, only logged and never run. Idle threads
     * beyond the core count end after 1001 ms.
     */
    private final static ThreadPoolExecutor executor = new ThreadPoolExecutor(
            Runtime.getRuntime().availableProcessors() + 1,
            Runtime.getRuntime().availableProcessors() * 2 + 1,
            1001,
            TimeUnit.MILLISECONDS,
            new SynchronousQueue<Runnable>(), (Runnable r) -> {
        // Threads are named in creation order: DivinationThread_0, DivinationThread_1, and so on.
        String name = "DivinationThread" + "_" + threadCount++;
        Logger.logDebug("ThreadName : " + name);
        return new Thread(r, name);
    }, (Runnable r, ThreadPoolExecutor executor) -> {
        Logger.logDebug("执行：rejectedExecution");
    });

    public static void executeAsync(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static <T> void execute(Task<T> task) {
        executor.execute(new TaskRunnable<>(task));
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public abstract static class Task<T> {
        private void dispatch() {
            // If compute throws, the exception stays on the pool thread and onResult is never
            // called.
            final T result = compute();
            runOnMainThread(() -> onResult(result));
        }

        protected abstract T compute();

        protected abstract void onResult(T result);
    }

    private static class TaskRunnable<T> implements Runnable {

        final Task<T> task;

        public TaskRunnable(Task<T> task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.dispatch();
        }
    }
}
