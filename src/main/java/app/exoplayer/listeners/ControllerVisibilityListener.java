/*
 * Reacts to the player controller showing or hiding by clearing the movies fragment's list
 * overlay; the only state it holds is that fragment reference.
 */
package app.exoplayer.listeners;

import com.common.view.extensions.ViewExtensionsKt;
import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerMoviesXCloudFragment;

import com.google.android.exoplayer2.ui.PlayerControlView;

public final class ControllerVisibilityListener implements PlayerControlView.VisibilityListener {
    public final ExoPlayerMoviesXCloudFragment fragment;

    public ControllerVisibilityListener(ExoPlayerMoviesXCloudFragment exoPlayerMoviesXCloudFragment) {
        this.fragment = exoPlayerMoviesXCloudFragment;
    }

    @Override
    public final void onVisibilityChange(int visibility) {
        // Only 8 and 0 act; any other value, such as View.INVISIBLE (4), changes neither view.
        ExoPlayerMoviesXCloudFragment exoPlayerMoviesXCloudFragment = this.fragment;
        // 8 = View.GONE
        if (visibility == 8) {
            // Both branches apply the same pair: the container is made invisible, while the
            // subtitle list is made gone.
            ViewExtensionsKt.makeInvisible(exoPlayerMoviesXCloudFragment.getListContainer());
            ViewExtensionsKt.makeGone(exoPlayerMoviesXCloudFragment.getSubtitleListView());
        }
        // 0 = View.VISIBLE
        if (visibility == 0) {
            ViewExtensionsKt.makeInvisible(exoPlayerMoviesXCloudFragment.getListContainer());
            ViewExtensionsKt.makeGone(exoPlayerMoviesXCloudFragment.getSubtitleListView());
        }
    }
}
