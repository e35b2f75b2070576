/*
 * Settings screen that turns the child lock on and off through PIN dialogs and cycles the stored
 * channel quality. Quality lives in shared prefs as a JSON-encoded string under "channelQuality".
 * A tap advances qualityIndex, writes the next option and reloads the label, and
 * loadQualitySetting also runs on view creation and whenever settingsVm.quality emits. Each
 * child-lock change updates ChildLock.enabled, settingsVm.childLock, the status text and the
 * slider menu item at index 6 together. Navigation events open the tv, vod or series screen, and
 * each tvVm.qualityChanged emission clears the tv repository's dao.
 */
package com.welvania.iptv.ui.view.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.edit
import androidx.core.view.get
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.client.iptv.databinding.GeneralSettingsBinding
import app.client.iptv.event.NavigationEvent
import app.data.defaults.getPrefs
import app.data.defaults.json
import app.client.iptv.state.ChildLock
import com.common.view.extensions.hide
import com.common.view.extensions.navigate
import com.common.view.extensions.prepareNavigation
import com.common.view.extensions.show
import com.common.view.extensions.showMessage
import com.common.view.extensions.showPinDialog
import com.rednetapp.zeentv.R
import com.welvania.iptv.MainActivity
import com.welvania.iptv.base.BaseFragment
import com.welvania.iptv.ui.view.tv.TvVM
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@AndroidEntryPoint(BaseFragment::class)
class GeneralSettingsFragment :
    Hilt_GeneralSettingsFragment<GeneralSettingsBinding>(R.layout.fragment_general_settings) {

    /**
     * The index starts at defaultIndex and then follows the stored quality whenever its label is
     * loaded, so a tap stores the option after the stored one.
     */
    private var qualityIndex: Int = defaultIndex

    /**
     * Scoped to the nav_graph back stack entry, so other fragments in that graph share this
     * instance and its childLock and quality values.
     */
    private val settingsVm by navGraphViewModels<SettingsVM>(R.id.nav_graph) {
        defaultViewModelProviderFactory
    }

    /**
     * The order sets the tap cycle SD, HD, FHD, 4K, then back to SD. qualityIndex indexes into
     * this list.
     */
    private val qualityOptions = listOf("SD", "HD", "FHD", "4K")

    /**
     * Compared with event.code in onNavigationEvent, next to the literal code 170.
     */
    private val vodEventId = 10010
    private val seriesEventId = 10000

    private val tvVm by navGraphViewModels<TvVM>(R.id.nav_graph) {
        defaultViewModelProviderFactory
    }

    override fun onNavigationEvent(event: NavigationEvent) {
        when (event.code) {
            // Each handled code calls prepareNavigation before navigate. Any other code is
            // ignored.
            170 -> {
                prepareNavigation()
                navigate(R.id.action_menuFragment_to_tvFragment)
            }
            vodEventId -> {
                prepareNavigation()
                navigate(R.id.action_menuFragment_to_vodFragment)
            }
            seriesEventId -> {
                prepareNavigation()
                navigate(R.id.action_menuFragment_to_seriesFragment)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed. While active, back pops the nav back stack.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().popBackStack()
                }
            }
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Bound to the view lifecycle, so emissions are only delivered while the view exists.
        tvVm.qualityChanged.observe(viewLifecycleOwner, changeQualityObserver())

        binding.childLockButton.setOnClickListener {
            toggleChildLock(null)
        }

        binding.qualityButton.setOnClickListener {
            // Example: stored "FHD" is loaded as index 2, and a tap makes it 3, "4K". A tap from 3
            // wraps to 0, "SD".
            qualityIndex = (qualityIndex + 1) % qualityOptions.size
            // commit = true writes synchronously, so loadQualitySetting on the next line reads the
            // new value. The value is JSON-encoded to match the decodeFromString in
            // loadQualitySetting.
            requireContext().getPrefs().edit(commit = true) {
                putString("channelQuality", json.encodeToString(qualityOptions[qualityIndex]))
            }
            loadQualitySetting()
        }

        // Passing true means that, with the lock off, a correct PIN leads to the new-PIN dialog.
        // childLockButton passes null and switches the lock on directly.
        binding.pinButton.setOnClickListener {
            toggleChildLock(true)
        }

        // Only the off state hides menu item 6 here. The on state leaves it as it is.
        if (ChildLock.enabled) {
            binding.statusText = requireContext().getString(R.string.on)
        } else {
            binding.statusText = requireContext().getString(R.string.off)
            MainActivity.sliderView.menuView[6].hide()
        }

        loadQualitySetting()

        settingsVm.quality.observe(viewLifecycleOwner) {
            loadQualitySetting()
        }

    }

    // A verified PIN switches an active child lock off; otherwise, with set == true, it leads to
    // entering a new one, else the child lock is switched on
    private fun toggleChildLock(set: Boolean?) {
        run {
            val dialog = showPinDialog()
            dialog.binding.tvPin.show()
            dialog.binding.container.setBackgroundColor(
                resources.getColor(
                    R.color.black,
                    null
                )
            )
            dialog.binding.title = requireContext().getString(R.string.enter_child_lock_password)
            dialog.binding.etPin.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Runs after every keystroke, so the dialog acts as soon as the text equals the
                // stored PIN, with no confirm button. The comparison ignores case.
                override fun afterTextChanged(s: Editable?) {
                    val prefs = requireContext().getPrefs()
                    if (s.toString()
                            .equals(
                                json.decodeFromString<String>(
                                    prefs.getString("adult_pin", "")!!
                                ), ignoreCase = true
                            )
                    ) {
                        // An active lock is switched off whatever set is.
                        if (ChildLock.enabled) {
                            binding.statusText = requireContext().getString(R.string.off)
                            MainActivity.sliderView.menuView[6].hide()
                            settingsVm.childLock.value = false
                            ChildLock.enabled = false
                        } else if (set == true) {
                            val newPinDialog = showPinDialog()
                            newPinDialog.binding.tvPin.show()
                            newPinDialog.binding.container.setBackgroundColor(
                                resources.getColor(
                                    R.color.black,
                                    null
                                )
                            )
                            newPinDialog.binding.title = getString(R.string.new_pin)
                            newPinDialog.binding.etPin.addTextChangedListener(object : TextWatcher {
                                override fun beforeTextChanged(
                                    s: CharSequence?,
                                    start: Int,
                                    count: Int,
                                    after: Int
                                ) {
                                }

                                override fun onTextChanged(
                                    s: CharSequence?,
                                    start: Int,
                                    before: Int,
                                    count: Int
                                ) {
                                }

                                override fun afterTextChanged(s: Editable?) {
                                    // A new PIN is stored as soon as it reaches four characters.
                                    // Shorter text waits for more input.
                                    if (s!!.length == 4) {
                                        requireContext().getPrefs().edit(commit = true) {
                                            putString("adult_pin", json.encodeToString(s.toString()))
                                        }
                                        binding.statusText = requireContext().getString(R.string.on)
                                        MainActivity.sliderView.menuView[6].show()
                                        ChildLock.enabled = true
                                        settingsVm.childLock.value = true
                                        // Only the new-PIN dialog is closed here. The first dialog
                                        // was already dismissed right after this one was opened.
                                        newPinDialog.dialog.dismiss()
                                    }
                                }
                            })
                        } else {
                            binding.statusText = requireContext().getString(R.string.on)
                            MainActivity.sliderView.menuView[6].show()
                            ChildLock.enabled = true
                            settingsVm.childLock.value = true
                        }
                        // Closes the first dialog in all three matching branches.
                        dialog.dialog.dismiss()
                    } else if (s.toString().length == 4) {
                        val prefs = requireContext().getPrefs()
                        if (!s.toString()
                                .equals(
                                    json.decodeFromString<String>(
                                        prefs.getString("adult_pin", "")!!
                                    ), ignoreCase = true
                                )
                        ) {
                            dialog.dialog.dismiss()
                            showMessage(requireContext().getString(R.string.wrong_pin))
                        }
                    }
                }
            })
        }
    }

    /**
     * Each option is checked against the stored value, and a match sets both the label and
     * qualityIndex. If nothing matches, the label is empty and qualityIndex keeps its previous
     * value.
     */
    private fun loadQualitySetting() {
        var quality = ""
        qualityOptions.forEach {
            val prefs = requireContext().getPrefs()
            if (it == json.decodeFromString<String>(
                    prefs.getString("channelQuality", "FHD")!!
                )
            ) {
                quality = it
                qualityIndex = qualityOptions.indexOf(it)
            }
        }

        binding.quality = quality
    }

    /**
     * The emitted value is ignored. Each emission launches the dao clear in the fragment's
     * lifecycleScope, not the view's.
     */
    private fun changeQualityObserver() = Observer<Any?> {
        lifecycleScope.launch {
            tvVm.repository.dao.clear()
        }
    }

    companion object {
        /**
         * Index 0 is "SD", which a first tap would skip past before any stored quality is loaded.
         */
        const val defaultIndex = 0
    }

}
