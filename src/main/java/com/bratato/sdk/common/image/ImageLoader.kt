/*
 * Loads images into an ImageView. A null or blank url sets the placeholder directly without
 * starting Glide. Otherwise Glide fetches the url, showing the placeholder while loading and the
 * error image on failure, with center crop.
 */
package com.bratato.sdk.common.image

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

object ImageLoader {
    @JvmStatic
    fun loadImage(
        imageView: ImageView,
        url: String?,
        placeholderResId: Int,
        errorResId: Int
    ) {
        if (url.isNullOrBlank()) {
            imageView.setImageResource(placeholderResId)
        } else {
            // Glide ties the request to the view's context, so the load follows that context's
            // lifecycle.
            Glide.with(imageView.context)
                .load(url)
                .apply(RequestOptions.errorOf(errorResId))
                .apply(RequestOptions.placeholderOf(placeholderResId))
                .apply(RequestOptions.centerCropTransform())
                .into(imageView)
        }
    }

    @JvmStatic
    fun showResource(view: ImageView, resId: Int) {
        view.setImageResource(resId)
    }
}
