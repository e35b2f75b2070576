package com.common.view.extensions

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.AbsListView
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import app.databinding.PinDialogBinding
import app.stream.QualityStream
import com.welvania.iptv.api.models.contentlist.Streams
import com.rednetapp.zeentv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

fun View.show() {
    visibility = View.VISIBLE
}

fun View.visible() = show()

fun View.makeVisible() = show()

fun View.hide() {
    visibility = View.GONE
}

fun View.gone() = hide()

fun View.makeGone() = hide()

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

/**
 * Navigates along the action or to the destination [resId]. Java callers pass every argument,
 * [defaultMask] included (the bits of the arguments that they leave at their defaults).
 */
@Suppress("UNUSED_PARAMETER")
fun Fragment.navigate(
    @IdRes resId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    extras: Navigator.Extras? = null,
    defaultMask: Int = 0
) = findNavController().navigate(resId, args, navOptions, extras)

fun Fragment.popBackStack() = findNavController().popBackStack()

fun Fragment.showMessage(message: String?) =
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

/**
 * Brings the nav stack back to the graph's start, where the menu's actions
 * (action_menuFragment_to_…) lead from, so that the screens chosen in the menu don't pile up.
 */
fun Fragment.prepareNavigation() {
    findNavController().run { popBackStack(graph.startDestinationId, false) }
}

/** A shown PIN dialog: its views in [binding]; [dialog] closes it. */
class PinDialog(val dialog: Dialog, val binding: PinDialogBinding)

/** Shows the dialog that asks for a PIN, with the title and entry that the caller fills in. */
fun Fragment.showPinDialog(): PinDialog {
    val binding = PinDialogBinding.inflate(layoutInflater, null, false)
    val dialog = Dialog(requireContext(), R.style.DialogTheme)
    dialog.setContentView(binding.root)
    dialog.show()
    binding.etPin.requestFocus()
    return PinDialog(dialog, binding)
}

fun Fragment.navigateTo(@IdRes resId: Int, args: Bundle? = null) = navigate(resId, args)

/** [prepareNavigation] under the name that the films screen uses. */
fun Fragment.clearBackStack() = prepareNavigation()

/** Hands the focus from the side menu to the screen, where the remote's keys then act. */
fun Fragment.setupView() {
    requireView().requestFocus()
}

fun CoroutineScope.selectPosition(listView: AbsListView, position: Int) = launch {
    listView.setSelection(position)
}

fun Double.roundToOneDecimal(): String = String.format(Locale.US, "%.1f", this)

/** The stream of [streams] in [quality], else the channel's default one ("1"), else its first. */
fun selectStreamByQuality(quality: String, streams: Streams): QualityStream? {
    val live = streams.lives.firstOrNull { it.quality == quality }
        ?: streams.lives.firstOrNull { it.defaultFlag == "1" } ?: streams.lives.firstOrNull()
    return live?.let { QualityStream(it.quality, it.url) }
}
