/*
 * Controller visibility listener for the series player: whenever the controller becomes GONE or
 * VISIBLE, the progress view is made invisible and the subtitle list gone, so neither stays open
 * across a controller change.
 */
package app.exoplayer.listeners;

import com.common.view.extensions.ViewExtensionsKt;
import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerSeriesXCloudFragment;

import com.google.android.exoplayer2.ui.PlayerControlView;

public final class SeriesPlayerStateListener implements PlayerControlView.VisibilityListener {
    public final ExoPlayerSeriesXCloudFragment fragment;

    @Override
    public final void onVisibilityChange(int i2) {
        ExoPlayerSeriesXCloudFragment fragment = this.fragment;
        int i3 = ExoPlayerSeriesXCloudFragment.INSTANCE_ID;
        // 8 = View.GONE
        if (i2 == 8) {
            ViewExtensionsKt.makeInvisible(fragment.getPlayerProgress());
            ViewExtensionsKt.makeGone(fragment.getSubtitleList());
        }
        // 0 = View.VISIBLE
        if (i2 == 0) {
            // Same steps as the GONE case; any other value, such as View.INVISIBLE (4), leaves
            // both views unchanged.
            ViewExtensionsKt.makeInvisible(fragment.getPlayerProgress());
            ViewExtensionsKt.makeGone(fragment.getSubtitleList());
        }
    }

    public SeriesPlayerStateListener(ExoPlayerSeriesXCloudFragment fragment) {
        this.fragment = fragment;
    }
}
