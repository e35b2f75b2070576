/*
 * Opens the last-watched channels panel on click, but only if the fragment holds at least one such
 * channel. It shows the panel, schedules focusLastWatched on the main dispatcher, then builds a
 * fresh LastWatchedChannelAdapter over lastWatchedChannels and sets it on the list, which
 * ChannelItemClickListener later reads by row index.
 */
package app.tv.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welvania.iptv.api.models.contentlist.LiveItemWatched;
import com.welvania.iptv.ui.view.tv.TvFragment;

import app.databinding.TvFragmentBinding;
import app.tv.listeners.adapter.LastWatchedChannelAdapter;

import kotlin.jvm.internal.Intrinsics;

import com.common.view.extensions.ViewExtensionsKt;

import java.util.ArrayList;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class LastWatchedClickListener implements View.OnClickListener {
    public final TvFragment fragment;

    public LastWatchedClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {
        TvFragment tvFragment = this.fragment;
        // With an empty list nothing happens, so the panel never opens onto an empty adapter.
        if (tvFragment.lastWatchedChannels.size() != 0) {
            ViewDataBinding viewDataBinding = tvFragment.binding;
            Intrinsics.checkNotNull(viewDataBinding);

            ConstraintLayout constraintLayout = ((TvFragmentBinding) viewDataBinding).clLastWatchedChannels;
            ViewExtensionsKt.show(constraintLayout);

            // launch only schedules focusLastWatched; on Dispatchers.Main it starts after this
            // handler returns, by which time the new adapter below is already set on the list.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(tvFragment), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> tvFragment.focusLastWatched(continuation));
            Context context = tvFragment.requireContext();
            ArrayList<LiveItemWatched> arrayList = tvFragment.lastWatchedChannels;
            // The adapter is rebuilt on every click and stored in tvLastChannelAdapter, replacing
            // the previous one and its selectedPosition.
            tvFragment.tvLastChannelAdapter = new LastWatchedChannelAdapter(context, arrayList);

            ViewDataBinding viewDataBinding2 = tvFragment.binding;
            Intrinsics.checkNotNull(viewDataBinding2);

            ListView listView = ((TvFragmentBinding) viewDataBinding2).lastWatchedList;
            LastWatchedChannelAdapter lastWatchedChannelAdapter = tvFragment.tvLastChannelAdapter;
            listView.setAdapter(lastWatchedChannelAdapter);
        }
    }
}
