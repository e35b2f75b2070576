package app.exoplayer.listeners;

import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerSeriesXCloudFragment;

import i1.h.a.b.x3.l0;

/**
 * Receives View visibility values. GONE and VISIBLE run the same two calls. Any other value, such
 * as INVISIBLE (4), is ignored.
 */
public final class SeriesPlayerStateListener implements l0.a {
    public final ExoPlayerSeriesXCloudFragment fragment;

    @Override
    public final void b(int i2) {
        ExoPlayerSeriesXCloudFragment fragment = this.fragment;
        int i3 = ExoPlayerSeriesXCloudFragment.INSTANCE_ID;
        // 8 = View.GONE
        if (i2 == 8) {
            i1.i.a.c.a.D1(fragment.getPlayerProgress());
            i1.i.a.c.a.M1(fragment.getSubtitleList());
        }
        // 0 = View.VISIBLE
        if (i2 == 0) {
            i1.i.a.c.a.D1(fragment.getPlayerProgress());
            i1.i.a.c.a.M1(fragment.getSubtitleList());
        }
    }

    public SeriesPlayerStateListener(ExoPlayerSeriesXCloudFragment fragment) {
        this.fragment = fragment;
    }
}
