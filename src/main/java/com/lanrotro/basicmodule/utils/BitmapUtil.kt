/*
 * Loads a bitmap in one of two ways. From a content Uri, it queries MediaStore for the file path
 * and decodes it through BitmapUtils with 150 by 150 as the requested size. From a resource id, it
 * decodes the drawable directly.
 */
package com.lanrotro.basicmodule.utils

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore

object BitmapUtil {

    fun getBitmap(context: Context, uri : Uri?) : Bitmap {
        var bitmap : Bitmap
        var cursor : Cursor? = null
        try {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            // A null uri or null cursor throws NullPointerException through the !! operator, and
            // the finally block still closes any cursor that was opened.
            cursor = context.contentResolver.query(uri!!, projection, null, null, null)!!
            val index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            // If the query finds no row, the cursor stays before the data and getString throws.
            cursor.moveToFirst()
            val path = cursor.getString(index)
            bitmap = BitmapUtils.decodeSampledBitmapFromFile(path, 150, 150)
        } finally {
            cursor?.close()
        }
        return bitmap
    }

    fun getBitmap(context: Context, resId : Int) : Bitmap {
        return BitmapFactory.decodeResource(context.resources, resId)
    }

}
