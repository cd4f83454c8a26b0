/*
 * Builds one composite image from the cat layer URLs in the entity and draws it centred in the
 * view. The constructor hands a task to ThreadUtils.executeAsync that loads every layer through
 * Glide and paints each one onto a shared square bitmap. When the task finishes it sets the
 * volatile loaded flag. draw() shows nothing until that flag is set, and it reads the bitmap field
 * written by the task. setSize() stores the view size that draw() uses to centre the image.
 */
package com.bratato.divination.home.widget.animator.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bratato.divination.common.util.Logger;
import com.bratato.divination.common.util.ThreadUtils;
import com.bratato.divination.common.util.ScreenUtils;
import com.bratato.divination.home.model.question.CatEntity;

import java.util.List;

/**
 * 萌猫动物的上层
 */
public class CatImageEffect extends Effect {

    private final Paint paint;

    private int width;

    private int height;

    private Bitmap bitmap;

    private Rect srcRect;

    private Rect dstRect;

    private volatile boolean loaded =false;

    private final Context context;

    public CatImageEffect(Context context, CatEntity entity) {

        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setDither(true);
        if (entity!=null) {
            ThreadUtils.executeAsync(() -> {
                try {
                    // The composite is a square whose side is the screen width, so each layer is
                    // requested at that width.
                    int targetWidth = (int) (ScreenUtils.getScreenWidth(context) * 1.0f);
                    Paint bmPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                    // This query string is appended to every URL and asks the image server for a
                    // resized copy of width targetWidth.
                    String options = "?x-oss-process=image/resize,w_" + targetWidth + ",m_lfit";

                    Rect mDstRect=new Rect(0,0,0,0);
                    bitmap = Bitmap.createBitmap(targetWidth, targetWidth, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    if (entity.data != null && entity.data.size() > 0) {
                        // Lists are walked from last to first, so the layers from entry 0 are
                        // drawn last and end up on top.
                        for (int i = entity.data.size() - 1; i >= 0; i--) {
                            List<String> strings = entity.data.get(i);
                            if (strings != null && strings.size() > 0) {
                                for (String url : strings) {
                                    if (!TextUtils.isEmpty(url)) {
                                        // submit().get() blocks until the image arrives, and it
                                        // throws if loading fails. The catch below then abandons
                                        // the whole composite, and loaded stays false.
                                        Bitmap mBitmap = Glide.with(this.context).asBitmap()
                                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                                                .load(url + options).submit().get();

                                        if (mBitmap != null && !mBitmap.isRecycled()) {
                                            // A larger layer moves the canvas onto a larger copy:
                                            // setWidth and setHeight cannot grow a bitmap past its
                                            // allocation.
                                            if (mBitmap.getWidth() > bitmap.getWidth() || mBitmap.getHeight() > bitmap.getHeight()) {
                                                Bitmap larger = Bitmap.createBitmap(Math.max(mBitmap.getWidth(), bitmap.getWidth()), Math.max(mBitmap.getHeight(), bitmap.getHeight()), Bitmap.Config.ARGB_8888);
                                                canvas.setBitmap(larger);
                                                canvas.drawBitmap(bitmap, 0, 0, null);
                                                bitmap = larger;
                                            }

                                            // The same rect is used as source and destination, so
                                            // each layer is copied unscaled at the top-left
                                            // corner.
                                            mDstRect.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
                                            canvas.drawBitmap(mBitmap, mDstRect, mDstRect, bmPaint);

                                            Logger.logDebug("猫图片尺寸:" + mBitmap.getWidth() + "\t " + mBitmap.getHeight());
                                        }

                                    }
                                }
                            }

                        }

                        // This is set only after every layer is drawn, and only when data is
                        // non-empty. The volatile write publishes the finished bitmap to draw().
                        loaded =true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.logDebug("获取猫图片失败。");
                }

            });
        }

    }


    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;

    }

    @Override
    public void reset() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void draw(Canvas canvas, float xOffset, float yOffset, float zoom) {

        if (loaded){
            if (bitmap!=null&& !bitmap.isRecycled()){
                canvas.save();
                // The rects are built once, on the first draw after loading. They are rebuilt only
                // while one of them is still zero-sized.
                if (srcRect==null||srcRect.right==0||srcRect.bottom==0||dstRect.right==0||dstRect.bottom==0){
                    srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    // With a 1080x1920 view and a 1080x1080 bitmap, x = 540 - 540 = 0 and y = 960
                    // - 540 = 420, so dstRect is (0, 420, 1080, 1500).
                    int x=width/2-bitmap.getWidth()/2;
                    int y= height/2-bitmap.getHeight()/2;
                    dstRect=new Rect(x,y,x+bitmap.getWidth(),y+bitmap.getHeight());
                }

                canvas.drawBitmap(bitmap,srcRect,dstRect,paint);
                canvas.restore();
            }

        }

    }
}
