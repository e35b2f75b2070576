package app.exoplayer.listeners;

import android.view.View;

import com.common.view.extensions.ViewExtensionsKt;
import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerFragment;

/**
 * Listener for handling clicks on the episode button of the video player in ExoPlayerFragment.
 *
 * @property fragment The instance of the [ExoPlayerFragment] to which this listener is associated.
 */
public final class SubtitleButtonClickListener implements View.OnClickListener {
    public final ExoPlayerFragment fragment;

    /**
     * Initializes the SubtitleButtonClickListener with the given ExoPlayerFragment.
     *
     * @param exoPlayerFragment The instance of the [ExoPlayerFragment].
     */
    public SubtitleButtonClickListener(ExoPlayerFragment exoPlayerFragment) {
        this.fragment = exoPlayerFragment;
    }

    /**
     * Opens the episode list, not the subtitle list. SubtitleListObserver attaches this listener
     * to playerEpissodeButton. The back key closes both views while the subtitle list is hidden.
     */
    @Override
    public final void onClick(View view) {
        ExoPlayerFragment exoPlayerFragment = this.fragment;
        ViewExtensionsKt.makeVisible(exoPlayerFragment.getListContainer());
        ViewExtensionsKt.makeVisible(exoPlayerFragment.getEpisodeListView());
        exoPlayerFragment.focusEpisodeList();
    }
}
