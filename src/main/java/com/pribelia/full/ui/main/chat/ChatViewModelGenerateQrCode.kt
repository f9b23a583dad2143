/*
 * Renders text as a 500 by 500 QR code bitmap, colouring each pixel black or white from the
 * encoded matrix. The bitmap then goes to the callback on the main dispatcher. Any exception
 * raised while encoding or drawing is logged and passed to the callback as an error, on the
 * calling context.
 */
package com.pribelia.full.ui.main.chat

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.util.CallbackResult
import kotlinx.coroutines.withContext

internal suspend fun ChatViewModel.generateQrCode(
    text: String,
    callbackResult: CallbackResult<Bitmap>
) {
    val width = 500
    val height = 500
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val writer = MultiFormatWriter()
    try {
        val bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, width, height)
        // The matrix and the bitmap have the same size, so the indices line up one to one. That
        // comes to 250,000 setPixel calls.
        for (i in 0 until width) {
            for (j in 0 until height) {
                bitmap.setPixel(i, j, if (bitMatrix[i, j]) Color.BLACK else Color.WHITE)
            }
        }
        val main = getPostExecutionThread.main
        withContext(main) {
            callbackResult.callBackSuccess(bitmap)
        }
    } catch (e: Exception) {
        Logger.d("generateQRCode: " + e.message)
        // If the message is null, toString yields the text "null".
        callbackResult.callBackError(e.message.toString())
    }
}
