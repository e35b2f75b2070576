/*
 * Stand-in for the QR encoder of the androidmads QRGenerator library (not served by the registry):
 * the constructor and the one method that the app calls. zxing encodes the text; the matrix becomes
 * a square black-on-white Bitmap of the given size.
 */
package androidmads.library.qrgenearator

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

/** Encodes [data] as given (the app passes the text type only; [bundle] is for contact types). */
class QRGEncoder(private val data: String, bundle: Bundle?, type: String, private val dimension: Int) {

    @Throws(WriterException::class)
    fun encodeAsBitmap(): Bitmap {
        val matrix = QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, dimension, dimension)
        val pixels = IntArray(matrix.width * matrix.height) {
            if (matrix.get(it % matrix.width, it / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, matrix.width, 0, 0, matrix.width, matrix.height)
        }
    }
}
