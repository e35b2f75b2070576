/*
 * Opens the stream options for the channel held in currentLiveItem when the view is clicked,
 * passing that channel's list of Live streams to showStreamOptions.
 */
package app.tv.listeners;

import android.view.View;

import com.welvania.iptv.api.models.contentlist.Live;
import com.welvania.iptv.api.models.contentlist.LiveItem;
import com.welvania.iptv.ui.view.tv.TvFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ChannelListClickListener implements View.OnClickListener {
    public final TvFragment fragment;

    public ChannelListClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {
        TvFragment tvFragment = this.fragment;
        // getValue() returns the item currently held; checkNotNull throws a NullPointerException
        // if none is set, and the check below throws if it has no lives list.
        LiveItem liveItem = (LiveItem) tvFragment.currentLiveItem.getValue();

        Intrinsics.checkNotNull(liveItem);

        List<Live> list = liveItem.streams.lives;
        Intrinsics.checkNotNull(list);
        tvFragment.showStreamOptions(list);
    }
}
