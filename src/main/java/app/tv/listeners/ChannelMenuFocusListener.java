/*
 * Reacts to focus changes on the channel menu: each change records the focus state in
 * genreListFocused and starts foldMenuAfterFocusLoss on the main dispatcher. Gaining focus shows
 * and updates the menu, loads genres and marks it expanded; losing focus refreshes the menu only
 * while both the channel and genre lists are visible. In both cases the view's state-list animator
 * is reloaded at the end.
 */
package app.tv.listeners;

import android.animation.AnimatorInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.rednetapp.zeentv.R;
import com.welvania.iptv.ui.view.tv.TvFragment;

import app.databinding.TvFragmentBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class ChannelMenuFocusListener implements View.OnFocusChangeListener {

    public final TvFragment fragment;

    public ChannelMenuFocusListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        TvFragment tvFragment = this.fragment;

        tvFragment.genreListFocused = hasFocus;

        // launch only schedules the coroutine; on Dispatchers.Main it starts after this handler
        // returns, so foldMenuAfterFocusLoss sees the state set by the branches below.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(tvFragment), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> tvFragment.foldMenuAfterFocusLoss(continuation));

        if (hasFocus) {
            tvFragment.showChannelMenu();
            tvFragment.updateChannelMenu();
            tvFragment.loadGenres();
            tvFragment.setMenuExpanded(true);
        } else {
            ViewDataBinding viewDataBinding = tvFragment.binding;
            Intrinsics.checkNotNull(viewDataBinding);

            // A visibility of 0 is View.VISIBLE; INVISIBLE or GONE on either list skips the
            // update.
            View tvChannelList = ((TvFragmentBinding) viewDataBinding).channelMenuLayout.tvChannelList;

            // the menu is only updated while both lists are visible
            if (tvChannelList.getVisibility() == 0) {
                ViewDataBinding viewDataBinding2 = tvFragment.binding;
                Intrinsics.checkNotNull(viewDataBinding2);

                View tvGenreList = ((TvFragmentBinding) viewDataBinding2).channelMenuLayout.tvGenreList;

                if (tvGenreList.getVisibility() == 0) {
                    tvFragment.updateChannelMenu();
                }
            }
        }

        // A new animator is loaded from resources on every focus change, whether focus was gained
        // or lost.
        view.setStateListAnimator(AnimatorInflater.loadStateListAnimator(tvFragment.requireContext(), R.drawable.animator_list_item));
    }
}
