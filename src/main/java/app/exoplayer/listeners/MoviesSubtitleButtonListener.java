package app.exoplayer.listeners;

import android.view.View;

import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerMoviesXCloudFragment;
import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerMoviesXCloudFragment$checkSubtitleButton$1$1;

import o1.a.g0;

/**
 * Click handler for the movies player's episode button. MoviesSubtitlesObserver binds a new
 * instance on every subtitle list emission.
 */
public final class MoviesSubtitleButtonListener implements View.OnClickListener {

    public final ExoPlayerMoviesXCloudFragment fragment;

    @Override
    public final void onClick(View view) {
        ExoPlayerMoviesXCloudFragment fragment = this.fragment;
        int i2 = ExoPlayerMoviesXCloudFragment.INSTANCE_ID;
        // The progress and episode list views go to q4 before the checkSubtitleButton job is
        // built, so they change on every click, whatever that job does.
        i1.i.a.c.a.q4(fragment.getPlayerProgress());
        i1.i.a.c.a.q4(fragment.getEpisodeList());
        h1.r.u scope = h1.r.n.c(fragment);
        o1.a.u dispatcher = g0.a;
        n1.n.r.a.e1.m.s1.a.Y0(scope, o1.a.d2.s.b, null, new ExoPlayerMoviesXCloudFragment$checkSubtitleButton$1$1(fragment, null), 2, null);
    }

    public MoviesSubtitleButtonListener(ExoPlayerMoviesXCloudFragment fragment) {
        this.fragment = fragment;
    }
}
