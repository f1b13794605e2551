/*
 * Builds a share image by drawing a QR code of the given url onto the bottom-right corner of the
 * share background bitmap. The result is ARGB_8888 and has the background's size; the QR code is
 * encoded at size 180 with the launcher icon as its logo. Any exception is logged and returned as
 * null, so callers must handle a null bitmap.
 */
package com.lanrotro.basicmodule.widgets.dialog.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder

import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.utils.BitmapUtil
import com.lanrotro.log.KLog

object ShareBitmapUtil {

    fun combineBitmap(context: Context, foregroundUrl: String): Bitmap? {
        try {
            val backBitmap = BitmapUtil.getBitmap(context, R.mipmap.ic_share)
            val foreBitmap =  QRCodeEncoder.syncEncodeQRCode(foregroundUrl,180,Color.BLACK,BitmapUtil.getBitmap(context, R.mipmap.ic_launcher))

            val baseW = backBitmap.width
            val baseH = backBitmap.height
            val foreW = foreBitmap.width
            val foreH = foreBitmap.height

            // A Canvas needs a mutable bitmap, and this one matches the background's dimensions.
            val bitmap = Bitmap.createBitmap(baseW, baseH, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawBitmap(backBitmap, 0f, 0f, null)
            // These offsets leave 47 pixels between the QR code and the right and bottom edges;
            // for example, a 720x1280 background with a 180-pixel code puts the code's top-left
            // corner at 493, 1053.
            canvas.drawBitmap(foreBitmap!!, (baseW - foreW -47).toFloat(), (baseH - foreH -47).toFloat(), null)
            canvas.save()
            canvas.restore()
            return bitmap
        } catch (e: Exception) {
            KLog.e(e.message)
            return null
        }
    }

}
