/*
 * On a long press, moves to the info bar's channel list: handleListSelection runs on that list,
 * scrollChannelList is called with -5, openedByLongClick is set to true and the list takes focus.
 */
package app.tv.listeners;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvania.iptv.ui.view.tv.TvFragment;

import app.databinding.TvFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelLongClickListener implements View.OnLongClickListener {
    public final TvFragment fragment;

    public ChannelLongClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        TvFragment tvFragment = this.fragment;

        ViewDataBinding viewDataBinding = tvFragment.binding;
        Intrinsics.checkNotNull(viewDataBinding);

        tvFragment.handleListSelection(((TvFragmentBinding) viewDataBinding).infoBarChannel.infoChannelList);
        tvFragment.scrollChannelList(-5);

        tvFragment.openedByLongClick = true;

        ViewDataBinding viewDataBinding2 = tvFragment.binding;
        Intrinsics.checkNotNull(viewDataBinding2);

        ((TvFragmentBinding) viewDataBinding2).infoBarChannel.infoChannelList.requestFocus();
        // Returning true marks the long press as consumed, so no ordinary click is dispatched for
        // it.
        return true;
    }
}
