/*
 * Shows a dialog with a store background image and a QR code for a store link, picking the Android
 * branch or the other one from the "isAndroid" argument. onCreate sets the dialog style,
 * onCreateView inflates the layout and keeps its binding, and onViewCreated, which needs that
 * binding, sets the background and calls showQrCode. showQrCode sizes the code from the screen and
 * draws it into the given image view.
 */
package com.welvania.iptv.ui.view.settings

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.client.iptv.databinding.DownloadMobileAppBinding
import com.google.zxing.WriterException
import com.rednetapp.zeentv.R
import androidmads.library.qrgenearator.QRGEncoder

class DownloadMobileAppFragment : DialogFragment() {

    /**
     * Set in onCreateView. Reading it before then throws, so the code that touches it runs in
     * onViewCreated.
     */
    lateinit var binding: DownloadMobileAppBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_mobile_app_download, container, false)
        binding = DownloadMobileAppBinding.bind(view)

        return binding.root
    }

    @SuppressLint("LogNotTimber")
    private fun showQrCode(url: String, imageView: ImageView) {
        val wm: WindowManager =
            requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = wm.defaultDisplay
        val point = Point()
        display.getSize(point)
        val width: Int = point.x
        val height: Int = point.y
        // The QR code takes three quarters of the smaller screen side
        var smallerDimension: Int = if (width < height) width else height
        // Multiplying before dividing keeps integer precision. For example, a 1080 x 1920 screen
        // gives 1080 * 3 / 4 = 810 px.
        smallerDimension = smallerDimension * 3 / 4
        val qrCodeEncoder =
            QRGEncoder(url, null, "TEXT_TYPE", smallerDimension)
        try {
            // On a WriterException the bitmap is not set, and the image view keeps whatever it
            // showed before.
            val bitmap: Bitmap = qrCodeEncoder.encodeAsBitmap()
            imageView.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            e.toString()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val window = requireDialog().window
        window?.setWindowAnimations(R.style.DialogAnimation)
        // requireArguments throws if the fragment has no arguments. A missing "isAndroid" key
        // reads as false and takes the else branch.
        if (requireArguments().getBoolean("isAndroid")) {
            binding.ivBackground.background =
                resources.getDrawable(R.drawable.googleplay)
            showQrCode(
                "https://play.google.com/store/apps/details?id=YOUR_PLAY_STORE_APP_ID",
                binding.ivQrCode
            )
        } else {
            binding.ivBackground.background =
                resources.getDrawable(R.drawable.appstore)
            showQrCode("https://apps.apple.com/tr/app/sample-app/idYOUR_APP_STORE_ID", binding.ivQrCode)
        }

    }
}
