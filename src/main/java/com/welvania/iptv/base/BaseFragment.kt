package com.welvania.iptv.base

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.client.iptv.event.NavigationEvent
import com.welvania.iptv.event.AppKeyEvent
import com.welvania.iptv.events.RemoteKeys
import kotlinx.coroutines.CoroutineScope

/**
 * A screen whose view is the data-bound layout [layoutId]. MainActivity hands it the key events
 * ([onKeyDown], [onRemoteKey]) and the side menu's choices ([onNavigationEvent]) while it is shown.
 */
abstract class BaseFragment<B : ViewDataBinding>(@LayoutRes private val layoutId: Int) : Fragment() {

    lateinit var binding: B

    /** Runs UI work for as long as the screen is there. */
    val uiScope: CoroutineScope get() = lifecycleScope

    /** True on a television, where focus, not touch, moves through the screen. */
    val isTV: Boolean
        get() = (requireContext().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager)
            .currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    open fun onKeyDown(event: AppKeyEvent) {}

    open fun onRemoteKey(keyEvent: RemoteKeys) {}

    open fun onNavigationEvent(event: NavigationEvent) {}
}
