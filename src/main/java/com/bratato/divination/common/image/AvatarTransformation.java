/*
 * A Glide transformation that draws the source through a clamped shader into a pooled bitmap of
 * the same size. It fills a rounded rectangle inset by margin on every side. The requested output
 * size is not used. One key string built from radius, margin and corners feeds the disk cache key,
 * equals and hashCode, so instances with equal parameters share cache entries.
 */
package com.bratato.divination.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the avatar's corners with the given radius, inset by margin.
 */
public class AvatarTransformation extends BitmapTransformation {

    /**
     * The corners value appears only in the key; drawing rounds all four corners.
     */
    public enum Corners {
        ALL
    }

    private final int radius;
    private final int margin;
    private final Corners corners;

    public AvatarTransformation(int radius, int margin, Corners corners) {
        this.radius = radius;
        this.margin = margin;
        this.corners = corners;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha is needed so the area outside the rounded rectangle can be transparent.
        bitmap.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader maps each source pixel to the same coordinates, so the image is cropped, not
        // scaled. For example, a 100x100 source with margin 4 and radius 10 fills (4,4)-(96,96)
        // with 10-pixel corners.
        new Canvas(bitmap).drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        return bitmap;
    }

    /**
     * For example, radius 10 and margin 4 give "AvatarTransformation(10,4,ALL)".
     */
    private String key() {
        return "AvatarTransformation(" + radius + "," + margin + "," + corners + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AvatarTransformation && key().equals(((AvatarTransformation) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
