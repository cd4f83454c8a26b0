/*
 * A transparent SurfaceView drawn above other content that renders a set of tagged Effect objects
 * on one background thread. surfaceCreated records the surface size and hands run() to a
 * single-thread executor. The loop blocks on lock while the state is PAUSE, redraws every effect
 * on each pass while RUNNING, and returns on STOP. startAnimation, pauseAnimation and
 * stopAnimation change the volatile state from the caller's thread and start, pause or stop the
 * effects. Effects added with putDrawable reach the loop only after markContentChanged. setOffsets
 * supplies the x and y values that each draw uses.
 */
package com.bratato.divination.home.widget.animator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.bratato.divination.home.widget.animator.effect.CatImageEffect;
import com.bratato.divination.home.widget.animator.effect.Effect;
import com.bratato.sdk.common.activity.Logger;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AnimatorSurfaceView
        extends SurfaceView
        implements SurfaceHolder.Callback, Runnable {

    public enum AnimationState {
        RUNNING,
        PAUSE,
        STOP,
    }

    private final Logger log = Logger.create("MMS:AnimatorSurfaceView");
    private ExecutorService executor;
    /**
     * Insertion order is the draw order. Putting an existing tag replaces its effect but keeps its
     * position. Every access happens while holding this map's monitor.
     */
    private final Map<String, Effect> drawables = new LinkedHashMap<>();
    private final Object lock = new Object();
    /**
     * Written by setOffsets on the caller's thread and read by the render loop. volatile makes
     * each new value visible to the loop.
     */
    private volatile float animX;
    private volatile float animY;
    private volatile float animZ;
    /**
     * Starts paused, so nothing is drawn until startAnimation is called with at least one effect.
     */
    private volatile AnimationState state = AnimationState.PAUSE;
    /**
     * Set by markContentChanged and cleared by the loop once it has copied drawables into its
     * snapshot.
     */
    private volatile boolean contentChanged = false;
    private SurfaceHolder holder;
    /**
     * Set only in surfaceCreated, from the view's width and height at that moment.
     */
    private int surfaceWidth;
    private int surfaceHeight;

    public AnimatorSurfaceView(Context context) {
        super(context);
        init();
    }

    public AnimatorSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimatorSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        log.debug("init()");

        // A single thread, so runs submitted by repeated surfaceCreated calls execute one after
        // another, never together.
        executor = Executors.newSingleThreadExecutor();

        holder = getHolder();

        // 设置当前的SPV为画布监听
        holder.addCallback(this);

        // 永远显示在最上层
        setZOrderOnTop(true);

        // 永远在媒体层显示
        setZOrderMediaOverlay(true);
        // 设置背光全透明
        holder.setFormat(PixelFormat.TRANSPARENT);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        log.debug("surfaceCreated()");
        surfaceWidth = getWidth();
        surfaceHeight = getHeight();
        executor.execute(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        log.debug("surfaceChanged()");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        log.debug("surfaceDestroyed()");
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        log.debug("onVisibilityChanged()");
    }

    @Override
    public void run() {
        // A zero size at creation makes this run return at once, so nothing is drawn until another
        // surfaceCreated submits a new run.
        if (surfaceWidth == 0 || surfaceHeight == 0) return;
        // The loop draws from this private copy, so it does not hold the drawables monitor while
        // drawing. The copy starts empty, so nothing is drawn until contentChanged has been set.
        Map<String, Effect> snapshot = new LinkedHashMap<>();
        while (state != AnimationState.STOP) {
            // 暂停时阻塞，等待被唤醒
            while (state == AnimationState.PAUSE) {
                synchronized (lock) {
                    try {
                        // Checked again under the lock, so a start between the loop's check and
                        // the wait is not missed: its notifyAll waits for this wait.
                        if (state == AnimationState.PAUSE) lock.wait();
                    } catch (InterruptedException ignored) {
                    }
                }
                log.debug("暂停。 wait内部循环");
            }
            if (state == AnimationState.RUNNING) {
                if (contentChanged) {
                    log.debug("内容改变");
                    synchronized (drawables) {
                        snapshot.clear();
                        for (Map.Entry<String, Effect> e : drawables.entrySet()) {
                            snapshot.put(e.getKey(), e.getValue());
                        }
                        contentChanged = false;
                    }
                }

                // A visible effect gets the surface size once, and then visible is cleared so the
                // call is not repeated on every frame.
                if (snapshot.size() > 0) {
                    for (Map.Entry<String, Effect> e : snapshot.entrySet()) {
                        if (e != null && e.getValue() != null && e.getValue().visible) {
                            e.getValue().setSize(surfaceWidth, surfaceHeight);
                            e.getValue().visible = false;
                        }
                    }

                    Canvas canvas;
                    // Uses a hardware-accelerated canvas on API 26 and later, and a software
                    // canvas before that.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        canvas = holder.lockHardwareCanvas();
                    } else {
                        canvas = holder.lockCanvas();
                    }

                    // A null canvas means no surface is available, so this frame is skipped.
                    if (canvas != null) {
                        // The surface format is transparent, so each frame clears the whole buffer
                        // before drawing.
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        for (Map.Entry<String, Effect> e : snapshot.entrySet()) {
                            if (e != null && e.getValue() != null) {
                                canvas.save();

                                // 是否是猫图片
                                if (!(e.getValue() instanceof CatImageEffect)) {
                                    canvas.translate(0, animY * 50);
                                }

                                e.getValue().reset();
                                // The z value passed is always 0, whatever setOffsets stored.
                                e.getValue().draw(canvas, animX, animY, 0);
                                canvas.restore();
                            }
                        }

                        holder.unlockCanvasAndPost(canvas);
                    }
                }
            }

        }
        log.debug("停止。");
    }

    public void setOffsets(float x, float y, float z) {

        this.animX = x;
        this.animY = y;
        this.animZ = z;
    }

    public AnimatorSurfaceView putDrawable(String tag, Effect drawable) {
        log.debug("put()");
        synchronized (drawables) {
            this.drawables.put(tag, drawable);
        }
        return this;
    }

    /**
     * Setting PAUSE makes the loop block at its next state check. Each registered effect is also
     * paused.
     */
    public AnimatorSurfaceView pauseAnimation() {
        log.debug("pauseAnimation(): PAUSE: " + (state == AnimationState.PAUSE));
        if (state != AnimationState.PAUSE) {
            state = AnimationState.PAUSE;

            synchronized (drawables) {
                if (drawables.size() > 0) {
                    for (Map.Entry<String, Effect> e : drawables.entrySet()) {
                        if (null != e && null != e.getValue()) {
                            e.getValue().pause();
                        }
                    }
                }
            }
        }
        return this;
    }

    public AnimatorSurfaceView startAnimation() {
        log.debug("startAnimation(): RUNNING:" + (state == AnimationState.RUNNING));
        // With no effects registered, this does nothing and the state stays as it was.
        if (state != AnimationState.RUNNING) {
            synchronized (drawables) {
                if (drawables.size() > 0) {

                    // The state is set before notifyAll, so the woken loop sees RUNNING when it
                    // checks again.
                    state = AnimationState.RUNNING;

                    synchronized (lock) {
                        lock.notifyAll();
                    }

                    for (Map.Entry<String, Effect> e : drawables.entrySet()) {
                        if (null != e && null != e.getValue()) {
                            e.getValue().start();
                        }
                    }
                }
            }
        }
        return this;
    }

    /**
     * Has the same effect as startAnimation.
     */
    public AnimatorSurfaceView resumeAnimation() {
        log.debug("resumeAnimation(): ");
        startAnimation();
        return this;
    }

    public AnimatorSurfaceView stopAnimation() {
        log.debug("stopAnimation(): STOP: " + (state == AnimationState.STOP));
        if (state != AnimationState.STOP) {
            // Stop is final (home stops the view when it finishes or is destroyed): the loop
            // returns and the executor is shut down, so its thread ends.
            state = AnimationState.STOP;

            // 唤醒暂停中等待的绘制线程，使其退出循环
            synchronized (lock) {
                lock.notifyAll();
            }
            executor.shutdown();

            // Each effect is paused and then stopped.
            synchronized (drawables) {
                if (drawables.size() > 0) {

                    for (Map.Entry<String, Effect> e : drawables.entrySet()) {
                        if (null != e && null != e.getValue()) {
                            e.getValue().pause();
                            e.getValue().stop();
                        }
                    }
                }
            }
        }
        return this;
    }

    /**
     * Must be called after putDrawable for the loop to copy the new effects into its snapshot.
     */
    public AnimatorSurfaceView markContentChanged() {
        this.contentChanged = true;
        return this;
    }

    public AnimationState getState() {
        return state;
    }

}
