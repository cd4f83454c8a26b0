/*
 * A text view that draws its own rounded background, a progress bar and three fading ripple
 * rectangles behind the text. The velocity value picks between two modes. With velocity 0 it acts
 * as a plain button: it tints while pressed and calls performClick on release, at most once per
 * second. With any other velocity, pressing starts progressAnimator, which sweeps the progress bar
 * across the padded width. Releasing before the sweep ends runs the bar back over 250 ms. Both
 * ProgressUpdateListener and RippleAnimatorListener are handed this view.
 */
package com.bratato.divination.home.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import com.bratato.divination.common.util.Logger;
import com.bratato.divination.common.util.ScreenUtils;

public class RippleButton extends AppCompatTextView {


    private Paint backgroundPaint,progressPaint;
    private int defaultColor=Color.WHITE,currentColor=Color.WHITE;
    private int progressColor = 0xffFFCAE2,rippleColor=Color.WHITE;
    private ValueAnimator progressAnimator;
    private int radius=0;
    /**
     * onDraw paints the ripple rectangles only while this is true. A touch-down in progress mode
     * sets it back to false.
     */
    boolean rippling;

    private Paint ripplePaint1,ripplePaint2,ripplePaint3;
    /**
     * backgroundRect is the view inset by the paddings. The ripple rectangles start equal to it in
     * onSizeChanged and grow by 1 px on each side on every animation update.
     */
    RectF progressRect, backgroundRect, rippleRect1,rippleRect2,rippleRect3;

    private final ValueAnimator.AnimatorUpdateListener updateListener
            = new ProgressUpdateListener(this);

    int width, height;
    int horizontalPadding,verticalPadding;
    /**
     * In progress mode a touch-down sets this to false. The shown code sets it back to true only
     * when the 250 ms return animation ends, and downs that arrive while it is false are
     * swallowed.
     */
    boolean touchEnabled=true;

    AnimatorSet animatorSet;
    /**
     * Zero selects plain click mode. Any other value sets the sweep length to velocity*40 ms, so
     * 50 gives 2000 ms. The duration is fixed when onSizeChanged builds progressAnimator, so
     * calling setVelocity later takes effect only after the next size change.
     */
    private int velocity;


    public RippleButton(Context context) {
        super(context);
        init();
    }

    private void init(){
        // Default insets of 30 dp horizontally and 5 dp vertically. The setters replace them, and
        // the new values are used from the next onSizeChanged.
        horizontalPadding= ScreenUtils.dp2px(getContext(),30);
        verticalPadding=ScreenUtils.dp2px(getContext(),5);
        //初始化
        backgroundRect=new RectF(0,0,0,0);
        progressRect=new RectF(0,0,0,0);
        rippleRect1=new RectF(0,0,0,0);
        rippleRect2=new RectF(0,0,0,0);
        rippleRect3=new RectF(0,0,0,0);

        backgroundPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setDither(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(currentColor);

        progressPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setDither(true);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(progressColor);

        ripplePaint1=new Paint(Paint.ANTI_ALIAS_FLAG);
        ripplePaint1.setDither(true);
        ripplePaint1.setStyle(Paint.Style.FILL);
        ripplePaint1.setColor(rippleColor);

        ripplePaint2=new Paint(Paint.ANTI_ALIAS_FLAG);
        ripplePaint2.setDither(true);
        ripplePaint2.setStyle(Paint.Style.FILL);
        ripplePaint2.setColor(rippleColor);

        ripplePaint3=new Paint(Paint.ANTI_ALIAS_FLAG);
        ripplePaint3.setDither(true);
        ripplePaint3.setStyle(Paint.Style.FILL);
        ripplePaint3.setColor(rippleColor);


        animatorSet = new AnimatorSet();
        // The set's 1000 ms duration applies to all three children. Each child fades its paint
        // from alpha 255 to 0 and grows its rectangle by 1 px per update, so the final size
        // depends on how many frames run, not on time.
        animatorSet.setDuration(1000);

        ValueAnimator va1 = ValueAnimator.ofInt(255, 0);
        va1.addUpdateListener(animation -> {
            int animatedValue = (int) animation.getAnimatedValue();
            ripplePaint1.setAlpha(animatedValue);
            rippleRect1.set(rippleRect1.left-1,rippleRect1.top-1,rippleRect1.right+1,rippleRect1.bottom+1);
            invalidate();
        });


        ValueAnimator va2 = ValueAnimator.ofInt(255, 0);
        va2.addUpdateListener(animation -> {
            int animatedValue = (int) animation.getAnimatedValue();
            ripplePaint2.setAlpha(animatedValue);
            rippleRect2.set(rippleRect2.left-1,rippleRect2.top-1,rippleRect2.right+1,rippleRect2.bottom+1);
            invalidate();
        });
        // The second and third ripples start 100 ms after the first, which gives the staggered
        // rings.
        va2.setStartDelay(100);

        ValueAnimator va3 = ValueAnimator.ofInt(255, 0);
        va3.addUpdateListener(animation -> {
            int animatedValue = (int) animation.getAnimatedValue();
            ripplePaint3.setAlpha(animatedValue);
            rippleRect3.set(rippleRect3.left-1,rippleRect3.top-1,rippleRect3.right+1,rippleRect3.bottom+1);
            invalidate();
        });
        va3.setStartDelay(100);

        animatorSet.playTogether(va1, va2,va3);
        animatorSet.addListener(new RippleAnimatorListener(this));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        Logger.logDebug("绘制");

        // The paint color is reloaded from currentColor on every draw, so a touch tint shows as
        // soon as invalidate runs.
        backgroundPaint.setColor(currentColor);
        canvas.drawRoundRect(backgroundRect,radius,radius,backgroundPaint);

        canvas.drawRoundRect(progressRect,radius,radius,progressPaint);

        if (rippling){
            canvas.drawRoundRect(rippleRect1,radius,radius,ripplePaint1);
            canvas.drawRoundRect(rippleRect2,radius,radius,ripplePaint2);
            canvas.drawRoundRect(rippleRect3,radius,radius,ripplePaint3);
        }

        // super draws the text last, so it stays on top of the background, the progress bar and
        // the ripples.
        super.onDraw(canvas);
    }

    /**
     * Time of the last accepted click in plain mode, used for the one-second debounce.
     */
    private long lastClickTime=0;

    OnProgressCompileListener progressCompileListener;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width=w;
        height=h;
        // With w=600 and a horizontal padding of 90 px, the background spans x 90 to 510.
        backgroundRect.set(horizontalPadding, verticalPadding, width - horizontalPadding, height - verticalPadding);

        rippleRect1.set(backgroundRect);
        rippleRect2.set(backgroundRect);
        rippleRect3.set(backgroundRect);

        // Rebuilt on every size change, so the sweep always runs from the left inset to the right
        // inset of the current width. For the 600 px example that is 90 to 510.
        progressAnimator = ValueAnimator.ofFloat(horizontalPadding,width- horizontalPadding);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.setRepeatCount(0);
        progressAnimator.setDuration(velocity*40);
        progressAnimator.addUpdateListener(updateListener);


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Plain click mode: DOWN, UP and CANCEL are consumed here, and any other action goes to
        // the superclass.
        if (velocity==0){
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    currentColor=0xffFFCAE2;
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                    currentColor=defaultColor;
                    invalidate();
                    long currentTimeMillis= System.currentTimeMillis();
                    // Clicks closer together than 1000 ms are dropped. A release 800 ms after an
                    // accepted one only restores the color.
                    if (currentTimeMillis-lastClickTime>1000){
                        lastClickTime=currentTimeMillis;
                        performClick();
                    }

                    return true;
                case MotionEvent.ACTION_CANCEL:
                    currentColor=defaultColor;
                    invalidate();
                    return true;
                default:
                    break;
            }
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!touchEnabled){
                    return true;
                }
                // Locks out further downs until the bar has been run back.
                touchEnabled=false;

                // A new press cancels any ripple still playing and hides the ripples before
                // restarting the sweep from the left edge.
                if (null!=animatorSet){
                    if (animatorSet.isStarted()&&animatorSet.isRunning()){
                        animatorSet.cancel();
                    }
                }

                rippling=false;
                if (null!=progressAnimator){
                    if (progressAnimator.isStarted()&&progressAnimator.isRunning()){
                        progressAnimator.cancel();
                    }
                    progressAnimator.start();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The return animation runs only when the release comes while the sweep is still
                // running. If the sweep has already finished, nothing is animated here and
                // touchEnabled is left as it is.
                if (null!=progressAnimator){
                    if (progressAnimator.isStarted()&&progressAnimator.isRunning()){
                        progressAnimator.cancel();

                        // Starts from the bar's current right edge, so the bar shrinks back from
                        // wherever it stopped. It reuses the same update listener.
                        ValueAnimator animator = ValueAnimator.ofFloat(progressRect.right,horizontalPadding);
                        animator.setRepeatCount(0);
                        animator.setDuration(250);
                        animator.addUpdateListener(updateListener);
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                touchEnabled = true;
                            }
                        });
                        animator.start();
                    }

                }
                return true;
            // A cancelled gesture is treated the same way as an early release.
            case MotionEvent.ACTION_CANCEL:
                if (null!=progressAnimator){
                    if (progressAnimator.isStarted()&&progressAnimator.isRunning()){
                        progressAnimator.cancel();

                        ValueAnimator animator = ValueAnimator.ofFloat(progressRect.right,horizontalPadding);
                        animator.setRepeatCount(0);
                        animator.setDuration(250);
                        animator.addUpdateListener(updateListener);
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                touchEnabled = true;
                            }
                        });
                        animator.start();
                    }

                }
                return true;
            default:
                break;
        }
        return super.onTouchEvent(event);

    }

    @Override
    public void setBackgroundColor(int color) {
        this.currentColor=color;
        this.defaultColor=color;

        backgroundPaint.setColor(currentColor);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public void setOnProgressCompileListener(OnProgressCompileListener listener) {
        this.progressCompileListener = listener;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        // The paint is updated right away, so the next draw uses the new color.
        progressPaint.setColor(progressColor);
    }

    public void setRadius(int radius) {
        // Used as both corner radii of every rounded rectangle on the next draw.
        this.radius = radius;
    }

    public void setVelocity(int velocity) {
        this.velocity = velocity;
    }

    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
    }


    /**
     * Callback type stored by setOnProgressCompileListener. It receives the button as a View.
     */
    public interface OnProgressCompileListener{
        void onProgressCompile(View view);
    }
}
