/*
 * Glide listener for the message-box background: on failure it sets face_bg as the view's image.
 * Both callbacks return false, so Glide still runs its own handling, drawing the loaded image or
 * the error drawable.
 */
package com.bratato.divination.common.dialog;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bratato.divination.common.DrawableIds;

final class GlideImageListener implements RequestListener<Drawable> {

    final ImageView imageView;

    GlideImageListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // False lets Glide put the resource into the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        imageView.setImageResource(DrawableIds.face_bg);
        return false;
    }
}
