/*
 * Rounds bitmap corners through Glide's TransformationUtils with a radius fixed at construction.
 * The cache key, equals and hashCode all rest on that radius, so images with the same radius share
 * cache entries.
 */
package com.lanrotro.basicmodule.utils.image

import android.content.res.Resources
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Rounds the image's corners; the radius is given in dp.
 */
class GlideRoundTransform(corners: Int) : BitmapTransformation() {

    /**
     * The dp value is multiplied by the system density and truncated: 8 at density 2.75 gives
     * 22.0, which becomes 22 pixels.
     */
    private val radius = (corners * Resources.getSystem().displayMetrics.density).toInt()

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radius)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The radius is in pixels, so the key differs between screen densities as well as between
        // corner sizes.
        messageDigest.update("GlideRoundTransform$radius".toByteArray())
    }

    override fun equals(other: Any?) = other is GlideRoundTransform && other.radius == radius

    override fun hashCode() = radius
}
