/*
 * Draws a lawn band covering 45% of the view, either at the top or at the bottom. A ground
 * gradient fills the band, and a checkerboard of gradient tiles, tilted 80° about the X axis,
 * scrolls sideways. The constructor builds a looping ValueAnimator whose updates write offsetX.
 * setSize() derives the layout and the gradients that draw() reads, so setDirection() must be
 * called before setSize() to take effect. With a null entity the animator is never built, so
 * setSize(), draw(), start(), stop() and pause() do nothing.
 */
package com.bratato.divination.home.widget.animator.effect;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.animation.LinearInterpolator;

import com.bratato.divination.common.util.ScreenUtils;
import com.bratato.divination.home.model.question.GradientEntity;
import com.bratato.divination.home.model.question.GrassEntity;

import java.util.List;

/**
 * 草坪效果
 */
public class GrassEffect extends Effect {

    private LinearGradient gradient;

    private LinearGradient altGradient;

    private final Paint altPaint;

    private final Paint fillPaint;

    private final GrassEntity entity;

    private final Camera camera;

    private int width;

    private int height;

    private int centerX;

    private int rowCount;

    private int columnCount;

    private final RectF rect;

    private final int tileWidth;

    private final int tileHeight;

    private int offsetX;

    private int offsetY;

    // 方向 0==上，1==下
    private int direction =0;

    private ValueAnimator animator;

    public GrassEffect(Context context, GrassEntity entity) {
        rect = new RectF(0, 0, 0, 0);
        camera = new Camera();

        this.entity = entity;

        tileWidth = ScreenUtils.dp2px(context,60.0F);
        tileHeight = ScreenUtils.dp2px(context,45.0F);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);

        altPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        altPaint.setDither(true);
        altPaint.setStyle(Paint.Style.FILL);
        if (this.entity != null) {
            if (animator == null && this.entity.velocity != 0) {
                if (this.entity.displace == 3) {
                    offsetX = 0;
                    // The scroll spans two tiles, one period of the checkerboard, so each restart
                    // of the loop lines up with the previous frame.
                    animator = ValueAnimator.ofInt(0, -2 * tileWidth);
                } else if (this.entity.displace == 1) {
                    offsetX = -2 * tileWidth;
                    animator = ValueAnimator.ofInt(-2 * tileWidth, 0);
                }
                if (animator != null) {
                    // The duration of one two-tile loop is 2000 / velocity ms. For example,
                    // velocity 4 gives 500 ms, and a negative velocity gives a positive duration
                    // through abs.
                    float v = this.entity.velocity == 0 ? 2000 : 2000F/this.entity.velocity;
                    animator.setDuration(Math.abs((long)v));
                    animator.setRepeatCount(ValueAnimator.INFINITE);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.setRepeatMode(ValueAnimator.RESTART);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            offsetX = (int) animation.getAnimatedValue();
                        }
                    });
                }
            }

            // If displace is neither 1 nor 3, or velocity is 0, there is no animator and start()
            // does nothing.
            start();
        }

    }

    /**
     * 组件设置宽高的接口, 组件需要根据内容计算
     */
    @Override
    public void setSize(int width, int height) {
        if (entity == null) {
            return;
        }

        this.width = width;
        this.height = height;
        // For a view height of 2000, the band is 900 px high.
        int gradientHeight = (int) (height * 0.45f);
        centerX = width / 2;
        offsetY =0;
        if (direction ==1){
            // With direction 1 the band sits at the bottom: offsetY = 2000 - 900 = 1100.
            offsetY = height-gradientHeight;
        }
        //下面开始计算绘制区域
        columnCount = width % tileWidth == 0 ? width / tileWidth + 2 : width / tileWidth + 3;
        // Column count example: a 1080-px width with 180-px tiles divides exactly, giving 6 + 2 =
        // 8 columns, and the extra columns cover the up-to-two-tile scroll. Row count example:
        // with 135-px tiles, 900 / 135 / 2 = 3 rows.
        rowCount = gradientHeight / tileHeight / 2;


        // Entry 0 colours the tiles and entry 1 the ground under them; a list with one entry
        // colours both with it. Color.parseColor throws on a malformed colour string.
        List<GradientEntity> colorList = entity.color;
        if (colorList != null && colorList.size() > 0) {
            // The gradient spans half the band height, and CLAMP holds the end colour below that.
            gradient = new LinearGradient(0, 0, 0, gradientHeight / 2f,
                    new int[]{Color.parseColor(entity.color.get(0).start), Color.parseColor(entity.color.get(0).end)},
                    null, Shader.TileMode.CLAMP);
            GradientEntity altColor = entity.color.get(colorList.size() > 1 ? 1 : 0);
            altGradient = new LinearGradient(0, 0, 0, gradientHeight / 2f,
                    new int[]{Color.parseColor(altColor.start), Color.parseColor(altColor.end)},
                    null, Shader.TileMode.CLAMP);
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public void stop() {
        // After cancel(), the next start() runs the loop from its first value again.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void start() {
        if (animator != null) {
            // A paused animator resumes from where it stopped instead of restarting.
            if (animator.isPaused()) {
                animator.resume();
            } else {
                animator.start();
            }
        }
    }

    @Override
    public void pause() {
        if (animator != null) animator.pause();
    }

    @Override
    public void draw(Canvas canvas, float xOffset, float yOffset, float zoom) {
        if(entity == null)
            return;

        canvas.save();

        canvas.translate( xOffset * 50, 0);
        //设置绘制高度
        canvas.translate(0, offsetY);
        //绘制底部渐变色
        fillPaint.setShader(altGradient);
        float halfWidth = width / 2f;
        // The base rect is widened by half the width on each side, so the horizontal shift from
        // xOffset still covers the screen.
        rect.set(-halfWidth,0,width + halfWidth,(int) (height * 0.45f));
        canvas.drawRect(rect, fillPaint);


        //绘制 3d 草坪背景
        // 草坪面景绕 X 轴转 80度
        camera.save();
        // Translating before and after applyToCanvas makes the tilt pivot on the horizontal centre
        // instead of the left edge.
        canvas.translate(centerX, 0);
        camera.rotateX(80);
        camera.applyToCanvas(canvas);
        canvas.translate(-centerX, 0);
        // restore() removes the rotation from the camera, so the 80° tilt does not build up from
        // one frame to the next.
        camera.restore();


        // offsetX ranges between -2 * tileWidth and 0 while the animator runs.
        canvas.translate(offsetX, 0);
        rect.set(0,0,tileWidth,tileHeight);
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                if(gradient != null) {
                    // Even rows fill even columns and odd rows fill odd columns, which forms the
                    // checkerboard. Skipped cells still advance rect. When there is no gradient,
                    // every cell is drawn with altPaint and no shader.
                    if (i % 2 == 0) {
                        if(j % 2 == 0) {
                            altPaint.setShader(gradient);
                        }else{
                            rect.left+=tileWidth;
                            rect.right+=tileWidth;
                            continue;
                        }

                    } else {
                        if(j % 2 != 0) {
                            altPaint.setShader(gradient);
                        }else{
                            rect.left+=tileWidth;
                            rect.right+=tileWidth;
                            continue;
                        }
                    }

                }

                canvas.drawRect(rect,altPaint);

                rect.left+=tileWidth;
                rect.right+=tileWidth;
            }
            // Each new row starts again at x = 0, one tile height lower.
            rect.set(0,rect.top+tileHeight,tileWidth,rect.bottom+tileHeight);
        }

        canvas.restore();

    }

    /**
     * Returns this so the call can be chained after the constructor. offsetY reads direction only
     * in setSize().
     */
    public GrassEffect setDirection(int direction) {
        this.direction=direction;
        return this;
    }
}
