package app.exoplayer.listeners;

import android.view.View;

import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerSeriesXCloudFragment;
import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerSeriesXCloudFragment$checkSubtitleButton$2$1;

import o1.a.g0;

/**
 * Series version of MoviesSubtitleButtonListener. SeriesSubtitleCollector binds it to the episode
 * button after each successful subtitle result.
 */
public final class SeriesSubtitleButtonListener implements View.OnClickListener {

    public final ExoPlayerSeriesXCloudFragment fragment;

    @Override
    public final void onClick(View view) {
        ExoPlayerSeriesXCloudFragment fragment = this.fragment;
        int i2 = ExoPlayerSeriesXCloudFragment.INSTANCE_ID;
        // Progress and episode list first, then a new checkSubtitleButton job. The order matches
        // the movies listener.
        i1.i.a.c.a.q4(fragment.getPlayerProgress());
        i1.i.a.c.a.q4(fragment.getEpisodeList());
        h1.r.u scope = h1.r.n.c(fragment);
        o1.a.u dispatcher = g0.a;
        n1.n.r.a.e1.m.s1.a.Y0(scope, o1.a.d2.s.b, null, new ExoPlayerSeriesXCloudFragment$checkSubtitleButton$2$1(fragment, null), 2, null);
    }

    public SeriesSubtitleButtonListener(ExoPlayerSeriesXCloudFragment fragment) {
        this.fragment = fragment;
    }
}
