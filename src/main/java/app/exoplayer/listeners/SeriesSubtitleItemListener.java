/*
 * Handles a pick from the series subtitle list. It records the player's current position and the
 * chosen subtitle's url in the fragment, then hides the subtitle list and progress views.
 * applySubtitle is called only after both fields are set.
 */
package app.exoplayer.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.welvania.iptv.api.models.xcloudtv.SubTitleListLocal;
import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerSeriesXCloudFragment;

import com.common.view.extensions.ViewExtensionsKt;
import com.google.android.exoplayer2.Player;

import kotlin.jvm.internal.Intrinsics;

public final class SeriesSubtitleItemListener implements AdapterView.OnItemClickListener {
    public final ExoPlayerSeriesXCloudFragment fragment;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i2, long j) {
        ExoPlayerSeriesXCloudFragment fragment = this.fragment;
        int i3 = ExoPlayerSeriesXCloudFragment.INSTANCE_ID;
        Player player = fragment.getBinding().playerView.getPlayer();
        // Throws if the player view has no player attached, before any field changes.
        Intrinsics.checkNotNull(player);
        fragment.lastPosition = player.getCurrentPosition();
        Object item = fragment.getSubtitleAdapter().subtitles.get(i2);
        Intrinsics.checkNotNull(item);
        // String.valueOf turns a null url into the text "null" rather than failing.
        fragment.selectedSubtitle = String.valueOf(((SubTitleListLocal.Subtitles) item).url);
        ViewExtensionsKt.makeGone(fragment.getSubtitleList());
        ViewExtensionsKt.makeGone(fragment.getPlayerProgress());
        fragment.applySubtitle();
    }

    public SeriesSubtitleItemListener(ExoPlayerSeriesXCloudFragment fragment) {
        this.fragment = fragment;
    }
}
