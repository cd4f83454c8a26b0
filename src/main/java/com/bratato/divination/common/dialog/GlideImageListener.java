package com.bratato.divination.common.dialog;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.f.a.h_2;
import com.bumptech.glide.f.g_2;
import com.bumptech.glide.load.a.B;
import com.bumptech.glide.load.a_2;
import com.bratato.divination.common.DrawableIds;

final class GlideImageListener implements g_2<Drawable> {

    final ImageView imageView;

    GlideImageListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean a(Drawable resource, Object model, h_2<Drawable> target, a_2 dataSource, boolean isFirstResource) {
        return false;
    }

    /**
     * Puts face_bg on the view given at construction. Both overloads return false.
     */
    @Override
    public boolean a(B e, Object model, h_2<Drawable> target, boolean isFirstResource) {
        imageView.setImageResource(DrawableIds.face_bg);
        return false;
    }
}
