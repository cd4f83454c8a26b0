/*
 * Renders an animated backdrop: a vertical gradient sky, a stack of tinted mountain bitmaps that
 * scroll sideways and wrap, and drifting cloud sprites. The constructor starts a background task
 * that downloads the mountain images and builds one composite bitmap per cloud. The host then
 * calls setSize to fix the geometry, reset once per frame to advance the mountain offsets and
 * cloud positions, and draw to paint everything inside one sky layer. Mutable state (offsets,
 * positions, bitmap arrays, the cloudsLoaded flag) is shared between the loader thread and the
 * calling thread without locking.
 */
package com.bratato.divination.home.widget.animator.effect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bratato.divination.common.util.Logger;
import com.bratato.divination.common.util.ScreenUtils;
import com.bratato.divination.common.util.ThreadUtils;
import com.bratato.divination.home.model.question.CloudEntity;
import com.bratato.divination.home.model.question.GradientEntity;
import com.bratato.divination.home.model.question.MountEntity;
import com.bratato.divination.home.model.question.SkyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 天空
 */
public class SkyView extends Effect {

    /**
     * Fraction of the view height given to the sky; it is static, so a change applies to every
     * instance at its next setSize call.
     */
    public static float skyHeightRatio = 0.56F;
    /**
     * 天空属性
     */
    private final SkyEntity sky;
    /**
     * 山属性
     */
    private final List<MountEntity> mounts;
    /**
     * 宽度
     */
    private int width;
    /**
     * 天空平面
     */
    private final RectF skyRect;
    /**
     * 山图源
     */
    private Bitmap[] mountBitmaps;
    /**
     * 山位移信息
     */
    private float[] mountOffsets;
    /**
     * 山宽度
     */
    private int mountWidth;
    /**
     * 山宽度放大系数
     */
    private float mountScale = 1.6f;
    /**
     * 山绘制在画布上源
     */
    private final Rect mountSrcRect;
    /**
     * 山绘制在画布上目标
     */
    private final Rect mountDstRect;
    /**
     * 山图层混合
     */
    private final Xfermode xfermode;
    /**
     * 山画笔
     */
    private final Paint mountPaint;
    /**
     * 天空画笔
     */
    private final Paint skyPaint;
    /**
     * 云画笔
     */
    private final Paint cloudPaint;
    /**
     * 云位移信息
     */
    private float[][] cloudPositions;
    /**
     * 云图片
     */
    private List<Bitmap> cloudBitmaps;
    /**
     * 云绘制范围
     */
    private final Rect cloudRect;
    /**
     * 是否加载完成
     */
    private boolean cloudsLoaded = false;
    /**
     * 屏幕刷新率
     */
    private int refreshRate = 60;
    /**
     * 天空高度
     */
    private int skyHeight;
    /**
     * 上下文
     */
    private final Context context;
    /**
     * 云最大宽度
     */
    private int maxCloudWidth;
    /**
     * 云最大高度
     */
    private int maxCloudHeight;

    /**
     * Only sets up paints and empty rectangles synchronously; all image loading happens later on
     * another thread, so draw and reset must cope with arrays that are still null or partly
     * filled.
     */
    public SkyView(Context context, SkyEntity sky, List<MountEntity> mounts) {
        this.context = context;
        this.sky = sky;
        this.mounts = mounts;
        // The display rate is truncated to an int and used only by reset: exactly 60 gives a step
        // of 10, any other value (for example 90, 120 or a truncated 59) gives 2.
        if (context instanceof Activity) {
            refreshRate = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getRefreshRate());
        }
        //初始化各参数
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        // skyPaint also serves as the paint for every saveLayer call in draw, so the gradient
        // shader set in setSize travels with those layers.
        skyPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        skyPaint.setDither(true);
        skyPaint.setStyle(Paint.Style.FILL);
        mountPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mountPaint.setDither(true);
        cloudPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        cloudPaint.setDither(true);
        skyRect = new RectF(0, 0, 0, 0);
        mountSrcRect = new Rect();
        mountDstRect = new Rect();
        cloudRect = new Rect();

        // Glide's submit().get() blocks until the image arrives, which is why these loads run off
        // the calling thread; any exception ends the whole task.
        ThreadUtils.executeAsync(() -> {
            try {
                //获取山图片
                if (this.mounts != null && this.mounts.size() > 0 && (mountBitmaps == null || mountBitmaps.length <= 0)) {
                    // Arrays are sized to the mount list so indexes match mounts; a null entry or
                    // empty url leaves a null slot that draw skips, and every offset starts at 0.
                    mountBitmaps = new Bitmap[this.mounts.size()];
                    mountOffsets = new float[this.mounts.size()];
                    for (int i = 0; i < this.mounts.size(); i++) {
                        MountEntity mountEntity = this.mounts.get(i);
                        if (mountEntity != null && !TextUtils.isEmpty(mountEntity.url)) {
                            Bitmap bitmap = Glide.with(this.context)
                                    .asBitmap()
                                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                                    .load(mountEntity.url)
                                    .submit()
                                    .get();
                            mountBitmaps[i] = bitmap;
                            Logger.logDebug("山图片" + bitmap.getWidth() + "\t" + bitmap.getHeight());
                        }
                    }
                }
                //获取云图片
                if (sky != null && sky.cloud != null && sky.cloud.size() > 0) {
                    // cloudPositions holds one [x, y] pair per cloud in pixels, relative to the
                    // view before the parallax shift.
                    cloudBitmaps = new ArrayList<>(sky.cloud.size());
                    cloudPositions = new float[sky.cloud.size()][2];
                    for (int i = 0; i < sky.cloud.size(); i++) {
                        CloudEntity cloudEntity = sky.cloud.get(i);
                        //根据云的位置设置缩放、位置
                        switch (i) {
                            // Only the first four clouds get fixed scale, left and top values; a
                            // fifth cloud or later keeps whatever its entity already carries.
                            case 0:
                                cloudEntity.scale = 0.16f;
                                cloudEntity.left = -0.14f;
                                cloudEntity.top = 0.24f;
                                break;
                            case 1:
                                cloudEntity.scale = 0.28f;
                                cloudEntity.left = 0.14f;
                                cloudEntity.top = 0.16f;
                                break;
                            case 2:
                                cloudEntity.scale = 0.12f;
                                cloudEntity.left = 0.6f;
                                cloudEntity.top = 0.26f;
                                break;
                            case 3:
                                cloudEntity.scale = 0.26f;
                                cloudEntity.left = 0.8f;
                                cloudEntity.top = 0.17f;
                                break;
                        }
                        // Positions come from full screen size, not the view size passed to
                        // setSize; for a 1080-wide screen, cloud 1 (left 0.14) starts at x = 151.
                        cloudPositions[i][0] = (int) (ScreenUtils.getScreenWidth(this.context) * cloudEntity.left);
                        cloudPositions[i][1] = (int) (ScreenUtils.getScreenHeight(this.context) * cloudEntity.top);
                        // Target cloud width in pixels, e.g. 1080 × 0.28 = 302 for cloud 1; the
                        // widest of these becomes maxCloudWidth, the wrap margin used by reset.
                        int scaleWidth = (int) (ScreenUtils.getScreenWidth(this.context) * cloudEntity.scale);
                        if (scaleWidth > maxCloudWidth) {
                            maxCloudWidth = scaleWidth;
                        }
                        //画笔
                        Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                        RectF bitmapRectF = new RectF(0, 0, 0, 0);
                        // Appended to each layer url so the image server returns the layer already
                        // resized to scaleWidth pixels wide.
                        String ossParameter = "?x-oss-process=image/resize,w_" + scaleWidth + ",m_lfit";
                        //源
                        Rect bitmapRectSrc = new Rect(0, 0, scaleWidth, scaleWidth);
                        //目标
                        Bitmap bitmap = Bitmap.createBitmap(scaleWidth, scaleWidth, Bitmap.Config.ARGB_8888);
                        // The composite starts as an empty scaleWidth × scaleWidth square; all
                        // layers of this cloud are painted into it through bitmapCanvas.
                        Canvas bitmapCanvas = new Canvas(bitmap);
                        //颜色混淆
                        if (cloudEntity.attr != null && cloudEntity.attr.size() > 0) {
                            //倒序重叠
                            for (int j = cloudEntity.attr.size() - 1; j >= 0; j--) {
                                // Layers are drawn from the last to the first, so attr[0] ends up
                                // on top of the stack.
                                CloudEntity.CloudBean cloudBean = cloudEntity.attr.get(j);
                                if (cloudBean != null && !TextUtils.isEmpty(cloudBean.url)) {
                                    Bitmap src = Glide.with(this.context)
                                            .asBitmap()
                                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                                            .load(cloudBean.url + ossParameter)
                                            .submit()
                                            .get();
                                    if (src != null) {
                                        // A null or recycled layer is skipped and adds nothing to
                                        // the composite or to maxCloudHeight.
                                        if (!src.isRecycled()) {
                                            //最大宽高
                                            // A larger layer moves the canvas onto a larger copy:
                                            // setWidth and setHeight cannot grow a bitmap past its
                                            // allocation.
                                            if (src.getWidth() > bitmap.getWidth() || src.getHeight() > bitmap.getHeight()) {
                                                // Example: a 302 × 400 layer on a 302 × 302
                                                // composite yields a 302 × 400 bitmap; earlier
                                                // layers are copied across before the canvas keeps
                                                // drawing into it.
                                                Bitmap larger = Bitmap.createBitmap(Math.max(src.getWidth(), bitmap.getWidth()), Math.max(src.getHeight(), bitmap.getHeight()), Bitmap.Config.ARGB_8888);
                                                bitmapCanvas.setBitmap(larger);
                                                bitmapCanvas.drawBitmap(bitmap, 0, 0, null);
                                                bitmap = larger;
                                            }
                                            bitmapRectSrc.set(0, 0, src.getWidth(), src.getHeight());
                                            bitmapRectSrc.set(0, 0, src.getWidth(), src.getHeight());
                                            bitmapRectF.set(0, 0, src.getWidth(), src.getHeight());
                                            // The separate layer confines the SRC_ATOP tint below
                                            // to this layer's own pixels, leaving layers already
                                            // in the composite untinted.
                                            int bitmapLayerID = bitmapCanvas.saveLayer(bitmapRectF, bitmapPaint, Canvas.ALL_SAVE_FLAG);
                                            //放置云图层
                                            bitmapCanvas.drawBitmap(src, bitmapRectSrc, bitmapRectSrc, bitmapPaint);
                                            // Both gradient ends must be present; the gradient
                                            // runs left to right across the layer width, and
                                            // SRC_ATOP colours only where the layer is opaque.
                                            if (cloudBean.color != null && !TextUtils.isEmpty(cloudBean.color.start) && !TextUtils.isEmpty(cloudBean.color.end)) {
                                                //设置颜色混淆
                                                bitmapPaint.setXfermode(xfermode);
                                                bitmapPaint.setShader(new
                                                        LinearGradient(0, 0, src.getWidth(), 0, new int[]{Color.parseColor(cloudBean.color.start), Color.parseColor(cloudBean.color.end)}, null, Shader.TileMode.CLAMP));
                                                bitmapCanvas.drawRect(bitmapRectSrc, bitmapPaint);
                                                bitmapPaint.setXfermode(null);
                                            }
                                            // Restoring merges the tinted layer down onto the
                                            // composite.
                                            bitmapCanvas.restoreToCount(bitmapLayerID);
                                            Logger.logDebug("云图片" + src.getWidth() + "\t" + src.getHeight());
                                            // maxCloudHeight records the tallest layer seen across
                                            // all clouds and is the vertical wrap margin in reset.
                                            if (src.getHeight() > maxCloudHeight) {
                                                maxCloudHeight = src.getHeight();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Added for every cloud, an empty one without layers, so cloudBitmaps keeps
                        // the indexes of sky.cloud.
                        cloudBitmaps.add(bitmap);
                        // The bitmap is added even when no layer loaded, keeping cloudBitmaps
                        // index-aligned with sky.cloud, which draw and reset rely on.
                        cloudEntity.draw = true;
                    }
                    // Set only after every cloud is built, so draw and reset never read a
                    // half-filled list; after a failure it stays false and no cloud ever appears.
                    cloudsLoaded = true;
                }
            } catch (Exception e) {
                // Mountains loaded before the failure stay in mountBitmaps and are still drawn.
                e.printStackTrace();
                Logger.logDebug("网路图片获取失败：" + e.getMessage());
            }
        });
    }

    /**
     * Must run before the first reset or draw; until then width, skyHeight and mountWidth are 0
     * and nothing has a visible size.
     */
    @SuppressLint("Recycle")
    @Override
    public void setSize(int widthIn, int heightIn) {
        width = widthIn;
        // Example: a 2000 px tall view gives a 1120 px sky; mountains sit on and clouds wrap at
        // this line.
        skyHeight = (int) (heightIn * skyHeightRatio);
        if (sky != null) {
            // The rectangle extends width/2 above the view top; the gradient starts at y = 0 and
            // is clamped, so that upper band shows the start colour.
            skyRect.set(0, (float) -(width / 2), width, (float) skyHeight);
            GradientEntity color = sky.color;
            // Without both colours skyPaint keeps no shader and fills with its default colour.
            if (color != null && !TextUtils.isEmpty(color.start) && !TextUtils.isEmpty(sky.color.end)) {
                skyPaint.setShader(new LinearGradient(0, 0, 0, skyHeight, new int[]{Color.parseColor(sky.color.start), Color.parseColor(sky.color.end)}, null, Shader.TileMode.CLAMP));
            }
        }
        // Mountains are drawn 1.6 times the view width, e.g. 1728 px for a 1080 px view, and this
        // is also the wrap distance for their offsets.
        mountWidth = (int) (width * mountScale);
    }

    /**
     * Pausing keeps state as it is; motion only advances when reset is called.
     */
    @Override
    public void pause() {
    }

    /**
     * Advances the animation by one frame rather than restoring a start state: mountain offsets
     * and cloud positions move by their velocity and wrap around.
     */
    @Override
    public void reset() {
        //山移动
        if (mountOffsets != null && mounts.size() > 0) {
            for (int i = 0; i < mounts.size(); i++) {
                MountEntity mountEntity = mounts.get(i);
                if (mountEntity.velocity != 0) {
                    // Example: velocity 0.5 at 60 Hz moves 5 px per frame, so a 1728 px mountain
                    // wraps to 0 after about 346 frames.
                    int scroll = refreshRate == 60 ? 10 : 2;
                    //根据屏幕刷新率调整移动步长
                    switch (mountEntity.displace) {
                        // displace 1 scrolls right; the offset stays in [0, mountWidth), and
                        // draw's copy at -mountWidth makes the jump back to 0 seamless.
                        case 1:
                            mountOffsets[i] += mountEntity.velocity * scroll;
                            if (mountOffsets[i] >= mountWidth) {
                                mountOffsets[i] = 0;
                            }
                            break;
                        // displace 3 scrolls left, keeping the offset in (-mountWidth, 0]; any
                        // other displace value leaves the mountain still.
                        case 3:
                            mountOffsets[i] -= mountEntity.velocity * scroll;
                            if (mountOffsets[i] <= -mountWidth) {
                                mountOffsets[i] = 0;
                            }
                            break;
                    }
                }
            }
        }
        //云移动
        if (cloudsLoaded) {
            // Cloud steps use velocity alone, without the refresh-rate scaling applied to
            // mountains.
            if (sky != null && sky.cloud != null && cloudPositions != null && cloudPositions.length > 0) {
                for (int i = 0; i < cloudPositions.length; i++) {
                    CloudEntity cloudEntity = sky.cloud.get(i);
                    if (cloudEntity != null && cloudEntity.velocity != 0) {
                        switch (cloudEntity.displace) {
                            // displace 0 moves up; once a cloud is fully above the top by
                            // maxCloudHeight it reappears at the bottom of the sky.
                            case 0:
                                cloudPositions[i][1] -= cloudEntity.velocity;
                                if (cloudPositions[i][1] <= -maxCloudHeight) {
                                    cloudPositions[i][1] = skyHeight;
                                }
                                break;
                            // displace 1 moves right; past the right edge it jumps to
                            // -maxCloudWidth so it slides back in from the left.
                            case 1:
                                cloudPositions[i][0] += cloudEntity.velocity;
                                if (cloudPositions[i][0] >= width) {
                                    cloudPositions[i][0] = -maxCloudWidth;
                                }
                                break;
                            // displace 2 moves down; at the sky's bottom it jumps to
                            // -maxCloudHeight above the top.
                            case 2:
                                cloudPositions[i][1] += cloudEntity.velocity;
                                if (cloudPositions[i][1] >= skyHeight) {
                                    cloudPositions[i][1] = -maxCloudHeight;
                                }
                                break;
                            // displace 3 moves left; once fully off the left edge it restarts at
                            // the right edge.
                            case 3:
                                cloudPositions[i][0] -= cloudEntity.velocity;
                                if (cloudPositions[i][0] <= -maxCloudWidth) {
                                    cloudPositions[i][0] = width;
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * No work here; see pause.
     */
    @Override
    public void stop() {
    }

    /**
     * No work here; motion comes from the per-frame reset calls.
     */
    @Override
    public void start() {
    }

    /**
     * Only xOffset is used, as a 70× horizontal parallax shift for mountains and clouds; yOffset
     * and zoom are ignored.
     */
    @Override
    public void draw(Canvas canvas, float xOffset, float yOffset, float zoom) {
        //记录画布原始图层
        int skyLayerID = canvas.saveLayer(skyRect, skyPaint, Canvas.ALL_SAVE_FLAG);
        //绘制天空
        canvas.drawRect(skyRect, skyPaint);
        //绘制山
        if (mounts != null && mountBitmaps != null) {
            // Drawn from the last index to the first, so mounts[0] lands in front.
            for (int i = mountBitmaps.length - 1; i >= 0; i--) {
                MountEntity mountEntity = mounts.get(i);
                if (mountEntity != null) {
                    Bitmap bitmap = mountBitmaps[i];
                    if (bitmap != null && !bitmap.isRecycled()) {
                        //设置第i个山图层
                        int bitmapLayerID = canvas.saveLayer(skyRect, skyPaint, Canvas.ALL_SAVE_FLAG);
                        //偏移图源位置
                        canvas.translate(70 * xOffset, 0);
                        // Mountain shift = 70 × xOffset parallax plus the animated offset from
                        // reset; the layer restore at the end undoes both.
                        canvas.translate(mountOffsets[i], 0);
                        //缩放图源
                        float mountScaleFactor = (float) mountWidth / bitmap.getWidth();
                        // The bitmap is scaled to mountWidth wide, keeping its aspect; e.g. a 1000
                        // × 300 image at mountWidth 1728 is shown 518 px tall.
                        int showMountHeight = (int) (mountScaleFactor * bitmap.getHeight());
                        //图源矩形
                        mountSrcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        //目标矩形
                        switch (mountEntity.displace) {
                            // Only displace 1 and 3 position the rectangle and add wrap copies.
                            case 1:
                                // Right-aligned: left is negative (1080 − 1728 = −648) so the
                                // right edge meets the view edge, with the extra width hanging off
                                // the left.
                                int left = width - mountWidth;
                                mountDstRect.set(left, skyHeight - showMountHeight, left + mountWidth, skyHeight);
                                break;
                            // Left-aligned at 0, with the extra width hanging past the right edge,
                            // facing the leftward scroll.
                            case 3:
                                mountDstRect.set(0, skyHeight - showMountHeight, mountWidth, skyHeight);
                                break;
                        }
                        //绘制山图源
                        canvas.drawBitmap(bitmap, mountSrcRect, mountDstRect, mountPaint);
                        //绘制山图改变颜色
                        if (mountEntity.color != null && !TextUtils.isEmpty(mountEntity.color.start) && !TextUtils.isEmpty(mountEntity.color.end)) {
                            // SRC_ATOP recolours only the mountain pixels inside this layer with a
                            // top-to-bottom gradient; the xfermode is cleared afterwards because
                            // mountPaint is shared by the plain bitmap draws.
                            mountPaint.setXfermode(xfermode);
                            mountPaint.setShader(new LinearGradient(0, mountDstRect.top, 0, mountDstRect.bottom, new int[]{Color.parseColor(mountEntity.color.start), Color.parseColor(mountEntity.color.end)}, null, Shader.TileMode.CLAMP));
                            canvas.drawRect(mountDstRect, mountPaint);
                            mountPaint.setXfermode(null);
                        }
                        //根据移动方向复制部分山体，实现无限循环移动
                        switch (mountEntity.displace) {
                            // Copies at -mountWidth and +mountWidth around the main tile keep the
                            // band covered while the offset runs across its full range.
                            case 1:
                                //绘制左边山体
                                canvas.translate(-mountWidth, 0);
                                canvas.drawBitmap(bitmap, mountSrcRect, mountDstRect, mountPaint);
                                //绘制颜色混淆
                                if (mountEntity.color != null && !TextUtils.isEmpty(mountEntity.color.start) && !TextUtils.isEmpty(mountEntity.color.end)) {
                                    mountPaint.setXfermode(xfermode);
                                    mountPaint.setShader(new LinearGradient(0, mountDstRect.top, 0, mountDstRect.bottom, new int[]{Color.parseColor(mountEntity.color.start), Color.parseColor(mountEntity.color.end)}, null, Shader.TileMode.CLAMP));
                                    canvas.drawRect(mountDstRect, mountPaint);
                                    mountPaint.setXfermode(null);
                                }
                                //绘制右边山体
                                canvas.translate(mountWidth, 0);
                                // The second step is needed because the canvas sits at the left
                                // copy; two steps of mountWidth reach the right copy.
                                canvas.translate(mountWidth, 0);
                                canvas.drawBitmap(bitmap, mountSrcRect, mountDstRect, mountPaint);
                                //绘制颜色混淆
                                if (mountEntity.color != null && !TextUtils.isEmpty(mountEntity.color.start) && !TextUtils.isEmpty(mountEntity.color.end)) {
                                    mountPaint.setXfermode(xfermode);
                                    mountPaint.setShader(new LinearGradient(0, mountDstRect.top, 0, mountDstRect.bottom, new int[]{Color.parseColor(mountEntity.color.start), Color.parseColor(mountEntity.color.end)}, null, Shader.TileMode.CLAMP));
                                    canvas.drawRect(mountDstRect, mountPaint);
                                    mountPaint.setXfermode(null);
                                }
                                //还原画布位置
                                canvas.translate(-mountWidth, 0);
                                // The canvas is back at the main tile's translation before the
                                // layer is restored.
                                break;
                            // Same three-tile scheme mirrored: right copy first, then two steps
                            // back to the left copy, then back to the main tile.
                            case 3:
                                //绘制右边山体
                                canvas.translate(mountWidth, 0);
                                canvas.drawBitmap(bitmap, mountSrcRect, mountDstRect, mountPaint);
                                //绘制颜色混淆
                                if (mountEntity.color != null && !TextUtils.isEmpty(mountEntity.color.start) && !TextUtils.isEmpty(mountEntity.color.end)) {
                                    mountPaint.setXfermode(xfermode);
                                    mountPaint.setShader(new LinearGradient(0, mountDstRect.top, 0, mountDstRect.bottom, new int[]{Color.parseColor(mountEntity.color.start), Color.parseColor(mountEntity.color.end)}, null, Shader.TileMode.CLAMP));
                                    canvas.drawRect(mountDstRect, mountPaint);
                                    mountPaint.setXfermode(null);
                                }
                                //绘制左边山体
                                canvas.translate(-mountWidth, 0);
                                // As in case 1, two steps are needed to cross from the right copy
                                // to the left copy.
                                canvas.translate(-mountWidth, 0);
                                canvas.drawBitmap(bitmap, mountSrcRect, mountDstRect, mountPaint);
                                //绘制颜色混淆
                                if (mountEntity.color != null && !TextUtils.isEmpty(mountEntity.color.start) && !TextUtils.isEmpty(mountEntity.color.end)) {
                                    mountPaint.setXfermode(xfermode);
                                    mountPaint.setShader(new LinearGradient(0, mountDstRect.top, 0, mountDstRect.bottom, new int[]{Color.parseColor(mountEntity.color.start), Color.parseColor(mountEntity.color.end)}, null, Shader.TileMode.CLAMP));
                                    canvas.drawRect(mountDstRect, mountPaint);
                                    mountPaint.setXfermode(null);
                                }
                                //还原画布位置
                                canvas.translate(mountWidth, 0);
                                break;
                        }
                        //回复画布图层
                        canvas.restoreToCount(bitmapLayerID);
                    }
                }
            }
        }
        //绘制云
        if (cloudsLoaded && sky != null && sky.cloud != null && cloudBitmaps != null && cloudBitmaps.size() > 0) {
            // Runs only after the loader finished, so cloudBitmaps and sky.cloud have the same
            // size and share indexes.
            for (int i = 0; i < cloudBitmaps.size(); i++) {
                Bitmap bitmap = cloudBitmaps.get(i);
                // cloudEntity.draw is set by the loader only after its bitmap is built, so a cloud
                // with draw false is skipped.
                CloudEntity cloudEntity = sky.cloud.get(i);
                if (bitmap != null && !bitmap.isRecycled() && cloudEntity != null && cloudEntity.draw) {
                    //保存初始位置
                    canvas.save();
                    //偏移画布位置
                    canvas.translate(70 * xOffset, 0);
                    // Cloud position from reset is added on top of the same 70 × xOffset parallax
                    // the mountains use.
                    if (cloudPositions != null && cloudPositions.length > 0) {
                        canvas.translate(cloudPositions[i][0], cloudPositions[i][1]);
                    }
                    // Opacity 0–1 maps to alpha 0–255, e.g. 0.8 gives 204.
                    cloudPaint.setAlpha((int) (cloudEntity.opacity * 255.0));
                    //绘制云在矩形
                    cloudRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    // Source and destination share one rectangle, so the composite is drawn at its
                    // built size with no scaling.
                    canvas.drawBitmap(bitmap, cloudRect, cloudRect, cloudPaint);
                    // Alpha is reset because cloudPaint is shared by every cloud drawn in this
                    // loop.
                    cloudPaint.setAlpha(255);
                    //还原画布位置
                    canvas.restore();
                }
            }
        }
        //恢复画布的初始图层
        canvas.restoreToCount(skyLayerID);
    }
}
