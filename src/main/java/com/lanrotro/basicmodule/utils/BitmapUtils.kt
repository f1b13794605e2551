/*
 * Decodes in two passes. The first pass reads only the bounds, and the second decodes the pixels
 * at the sample size chosen between them.
 */
package com.lanrotro.basicmodule.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object BitmapUtils {

    /**
     * Decodes the file at no less than the requested size, skipping whole powers of two.
     */
    @JvmStatic
    fun decodeSampledBitmapFromFile(path: String, reqWidth: Int, reqHeight: Int): Bitmap {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        var inSampleSize = 1
        // For a 4000x3000 file with a request of 1000x700, the size goes 1 to 2 to 4 (1000x750
        // still fits) and stops before 8, because 500 is less than 1000. Both sides must stay at
        // or above the request.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2
        }
        options.inSampleSize = inSampleSize
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(path, options)
    }
}
