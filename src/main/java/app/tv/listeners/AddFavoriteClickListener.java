/*
 * Adds the current channel to favourites on click: addFav runs as a coroutine in the fragment's
 * lifecycle scope, then focus moves to the remove-favourite control of the channel menu.
 */
package app.tv.listeners;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvania.iptv.ui.view.tv.TvFragment;

import app.databinding.TvFragmentBinding;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;

public final class AddFavoriteClickListener implements View.OnClickListener {

    public final TvFragment fragment;

    public AddFavoriteClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {
        TvFragment tvFragment = this.fragment;

        // launchWhenStarted suspends addFav until the fragment is at least started, so the focus
        // change below can happen before addFav finishes.
        LifecycleOwnerKt.getLifecycleScope(tvFragment).launchWhenStarted((scope, continuation) -> tvFragment.addFav(continuation));

        ViewDataBinding viewDataBinding = tvFragment.binding;
        Intrinsics.checkNotNull(viewDataBinding);

        ((TvFragmentBinding) viewDataBinding).channelMenuLayout.tabNLayout.removeFav.requestFocus();
    }
}
