package com.common.view.extensions

import android.os.Bundle
import android.view.View
import android.widget.AbsListView
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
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

fun Fragment.navigateTo(@IdRes resId: Int, args: Bundle? = null) = findNavController().navigate(resId, args)

/** Pops every screen above the graph's start, before a menu action leads elsewhere. */
fun Fragment.clearBackStack() {
    findNavController().run { popBackStack(graph.startDestinationId, false) }
}

/** Hands the focus from the side menu to the screen, where the remote's keys then act. */
fun Fragment.setupView() {
    requireView().requestFocus()
}

fun CoroutineScope.selectPosition(listView: AbsListView, position: Int) = launch {
    listView.setSelection(position)
}

fun Double.roundToOneDecimal(): String = String.format(Locale.US, "%.1f", this)
