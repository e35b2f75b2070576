/*
 * On a row click in QualityDialog, writes the adapter's item at that position to preferences as
 * JSON. It then pushes the item to settingsVM.quality and tvVM.qualityChanged and dismisses the
 * dialog.
 */
package com.welvania.iptv.ui.view.settings.listener

import android.view.View
import android.widget.AdapterView
import androidx.core.content.edit
import app.data.defaults.getPrefs
import app.data.defaults.json
import com.welvania.iptv.ui.view.settings.dialog.QualityDialog
import kotlinx.serialization.encodeToString

/** Stores the picked quality under channelQuality, tells the settings and the live TV screens, closes the dialog. */
class QualityItemClickListener(private val dialog: QualityDialog) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val quality = dialog.qualityAdapter.getItem(position)
        // commit = true writes synchronously, so the quality is stored before the observers of
        // qualityChanged react.
        dialog.requireContext().getPrefs().edit(commit = true) {
            putString("channelQuality", json.encodeToString(quality))
        }
        dialog.settingsVM.quality.value = quality
        dialog.tvVM.qualityChanged.value = quality
        dialog.dismiss()
    }
}
