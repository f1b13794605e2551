/*
 * Exposes four ImageLoaderUtils methods to data-binding layouts as attributes, so setting one such
 * as loadImage to a URL runs the matching loader with its default error, placeholder and corner
 * values.
 */
package com.lanrotro.basicmodule.utils.image

import android.widget.ImageView
import androidx.databinding.BindingAdapter

@BindingAdapter("loadImage")
fun loadImage(view: ImageView, url: String?) {
    ImageLoaderUtils.loadImage(view, url)
}

@BindingAdapter("loadImageCenterCrop")
fun loadImageCenterCrop(view: ImageView, url: String?) {
    ImageLoaderUtils.loadImageCenterCrop(view, url)
}

@BindingAdapter("loadCornersImage")
fun loadCornersImage(view: ImageView, url: String?) {
    ImageLoaderUtils.loadCornersImage(view, url)
}

@BindingAdapter("loadRoundImage")
fun loadRoundImage(view: ImageView, url: String?) {
    ImageLoaderUtils.loadRoundImage(view, url)
}
