package com.lanrotro.basicmodule.utils.image

import android.app.Activity
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lanrotro.basicmodule.R

/**
 * Loads images into an ImageView through Glide, from either a URL string or a resource id. Each
 * public method builds RequestOptions with a placeholder, an error image, automatic disk caching
 * and, for some methods, center cropping or a GlideRoundTransform with a corner value. It then
 * passes them to one of two private load overloads, chosen by model type. Those overloads stop
 * early when the view's context is missing or belongs to a closing Activity; otherwise they start
 * the request with a reduced thumbnail.
 */
object ImageLoaderUtils {

    /**
     * 加载正常图片
     */
    fun loadImage(view: ImageView, url: String?, @DrawableRes error: Int = R.drawable.ic_load_error, @DrawableRes placeholder: Int = R.color.transparent) {
        // The placeholder shows while loading and the error image replaces it on failure;
        // AUTOMATIC lets Glide choose what to keep in the disk cache.
        val options = RequestOptions().placeholder(placeholder).error(error).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        load(view, url, options)
    }
    /**
     * 加载正常图片
     */
    fun loadImage(view: ImageView, resourceId: Int?, @DrawableRes error: Int = R.drawable.ic_load_error, @DrawableRes placeholder: Int = R.color.transparent) {
        val options = RequestOptions().placeholder(placeholder).error(error).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        load(view, resourceId, options)
    }

    /**
     * 加载居中图片
     */
    fun loadImageCenterCrop(view: ImageView, url: String?, @DrawableRes error: Int = R.drawable.ic_load_error, @DrawableRes placeholder: Int = R.color.transparent) {
        val options = RequestOptions().centerCrop().placeholder(placeholder).error(error).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        load(view, url, options)
    }

    /**
     * 加载圆角图片
     */
    fun loadCornersImage(view: ImageView, resourceId: Int?, corners: Int = 3, @DrawableRes error: Int = R.drawable.ic_load_error, @DrawableRes placeholder: Int = R.color.transparent) {
        val options = RequestOptions().placeholder(placeholder).error(error).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).transform(
            GlideRoundTransform(corners)
        )
        load(view, resourceId, options)
    }


    /**
     * 加载圆角图片
     */
    fun loadCornersImage(view: ImageView, url: String?, corners: Int = 3, @DrawableRes error: Int = R.drawable.ic_load_error, @DrawableRes placeholder: Int = R.color.transparent) {
        val options = RequestOptions().placeholder(placeholder).error(error).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).transform(
            GlideRoundTransform(corners)
        )
        load(view, url, options)
    }

    /**
     * 加载圆形图片
     */
    fun loadRoundImage(view: ImageView, url: String?, @DrawableRes error: Int = R.drawable.ic_load_error, @DrawableRes placeholder: Int = R.color.transparent) {
        // Uses the same transform as loadCornersImage, but with 180 in place of its default of 3.
        val options = RequestOptions().placeholder(placeholder).error(error).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).transform(
            GlideRoundTransform(180)
        )
        load(view, url, options)
    }

    private fun load(view: ImageView, url: String?, options: BaseRequestOptions<*>) {
        if (view.context == null) return
        // Glide.with throws for a destroyed Activity, so loads for a destroyed or finishing
        // Activity are dropped here instead.
        if (view.context is Activity && ((view.context as Activity).isDestroyed || (view.context as Activity).isFinishing)) return
        // thumbnail(0.3f) first shows the same source at 30% of the target size while the full
        // image loads.
        Glide.with(view.context).load(url).apply(options).thumbnail(0.3f).into(view)
    }

    private fun load(view: ImageView, resourceId: Int?, options: BaseRequestOptions<*>) {
        if (view.context == null) return
        if (view.context is Activity && ((view.context as Activity).isDestroyed || (view.context as Activity).isFinishing)) return
        // Same guards and thumbnail as the URL overload; only the model type differs.
        Glide.with(view.context).load(resourceId).apply(options).thumbnail(0.3f).into(view)
    }
}
