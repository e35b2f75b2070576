/*
 * Lets the user pick a stream quality from a list dialog. Names come from the Live entries passed
 * in the "quality" argument, or from a fixed list when none are passed. The row matching the saved
 * "channelQuality" preference is marked selected and scrolled to shortly after setup. Row clicks
 * go through QualityItemClickListener back to this dialog as its OnQualityClickListener.
 */
package com.welvania.iptv.ui.view.settings.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import com.welvania.iptv.api.models.contentlist.Live
import com.welvania.iptv.databinding.DialogQualityBinding
import com.welvania.iptv.ui.view.settings.SettingsVM
import com.welvania.iptv.ui.view.settings.adapter.OnQualityClickListener
import com.welvania.iptv.ui.view.settings.adapter.QualityAdapter
import com.welvania.iptv.ui.view.settings.listener.QualityItemClickListener
import com.welvania.iptv.ui.view.tv.TvVM
import app.data.defaults.SharedPrefsUtil
import com.rednetapp.zeentv.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString

@AndroidEntryPoint(DialogFragment::class)
class QualityDialog : Hilt_QualityDialog(), OnQualityClickListener {
    lateinit var binding: DialogQualityBinding
    lateinit var qualityAdapter: QualityAdapter
    /**
     * Scoped to the nav_graph back-stack entry, so this dialog and the other destinations in that
     * graph share one instance.
     */
    val settingsVM: SettingsVM by navGraphViewModels(R.id.nav_graph) { defaultViewModelProviderFactory }
    val tvVM: TvVM by navGraphViewModels(R.id.nav_graph) { defaultViewModelProviderFactory }
    /**
     * Stays -1 when no quality name matches the saved preference.
     */
    private var selectedIndex: Int = -1

    private var qualities = mutableListOf<String>()
    private var localStream: Boolean = true
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding =
            DataBindingUtil.bind(inflater.inflate(R.layout.dialog_quality, container, false))!!
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.title.text = "Change Stream"
        requireDialog().window?.setWindowAnimations(R.style.DialogAnimation)
        try {
            val data = requireArguments().getParcelableArrayList<Live>("quality")
            // Each Live must carry a non-null quality; a missing argument or a null quality throws
            // here, and the catch below then replaces the whole list.
            for (i in 0..data!!.size - 1) {
                qualities.add(data[i].quality!!)
            }
            localStream = false
        } catch (e: Exception) {
            // No stream list passed: fall back to the default quality names
            qualities = arrayListOf("SD", "HD", "FHD", "4K")
            // Inserting at index 0 twice puts "KU" first, so the list becomes KU, SO, SD, HD, FHD,
            // 4K.
            qualities.add(0, "SO")
            qualities.add(0, "KU")
        }
        try {
            // getBoolean gives false when the "isLocal" key is absent; the catch covers a dialog
            // opened with no arguments at all.
            localStream = requireArguments().getBoolean("isLocal")
        } catch (e: Exception) {
            localStream = false
        }

        qualityAdapter = QualityAdapter(requireContext(), qualities, this)
        binding.qualityList.adapter = qualityAdapter

        // The preference is stored as a JSON-encoded string and is decoded again on each pass; if
        // a name appears twice, the last matching index wins.
        for (i in 0 until qualities.size) {
            if (qualities[i] == SharedPrefsUtil.json.decodeFromString<String>(
                    SharedPrefsUtil.getPrefs(requireContext()).getString(
                        "channelQuality",
                        "FHD"
                    )!!
                )
            ) selectedIndex = i
        }
        qualityAdapter.selectedPosition = selectedIndex
        qualityAdapter.notifyDataSetChanged()
        // Scrolls to the selected row after a 200 ms wait on the main thread, in the fragment's
        // lifecycle scope so the job is cancelled if the dialog is destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(200)
            binding.qualityList.setSelection(selectedIndex)
        }


        binding.qualityList.onItemClickListener = QualityItemClickListener(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }


}
