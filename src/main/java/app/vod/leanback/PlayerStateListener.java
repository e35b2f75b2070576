package app.vod.leanback;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.welvania.iptv.ui.view.vod.series.leanback.LeanbackSeriesFragment;

import i1.h.a.b.e2;
import i1.h.a.b.h2;
import i1.h.a.b.h3;
import i1.h.a.b.i2;
import i1.h.a.b.j2;
import i1.h.a.b.k2;
import i1.h.a.b.m2;
import i1.h.a.b.n2;
import i1.h.a.b.o1_2;
import i1.h.a.b.u1_2;
import i1.h.a.b.w3.t;

import java.util.List;

/**
 * Player listener of LeanbackSeriesFragment: when playback ends it calls
 * LeanbackSeriesFragment#onPlaybackEnded, all other events use the default handlers.
 */
public final class PlayerStateListener implements j2 {
    public final LeanbackSeriesFragment fragment;
    /**
     * PlaybackStartTimer makes a new instance each time it starts playback, holding the fragment
     * it was made for.
     */
    public PlayerStateListener(LeanbackSeriesFragment fragment) {this.fragment = fragment;}

    /**
     * Each override passes this listener and its arguments unchanged to one i2 method; the
     * pairings must follow j2, since swapping two would send an event to another default.
     */
    @Override
    public void D(h3 timeline, int reason) { i2.s(this, timeline, reason); }

    @Override
    public void I(int playbackState) { i2.i(this, playbackState); }

    @Override
    public void J(boolean playWhenReady, int reason) { i2.g(this, playWhenReady, reason); }

    @Override
    public void L(TrackGroupArray trackGroup, t selections) { i2.t(this, trackGroup, selections); }

    @Override
    public void N(u1_2 mediaMetadata) { i2.f(this, mediaMetadata); }

    @Override
    public void Q(boolean isLoading) { i2.q(this, isLoading); }

    @Override
    public void S(e2 commands) { i2.h(this, commands); }

    @Override
    public void W(m2 player, k2 events) { i2.b(this, player, events); }

    /**
     * Z and w both receive a PlaybackException but go to different i2 methods, so keep each
     * pairing.
     */
    @Override
    public void Z(PlaybackException error) { i2.l(this, error); }

    @Override
    public void d(n2 oldPosition, n2 newPosition, int reason) { i2.n(this, oldPosition, newPosition, reason); }

    @Override
    public void d0(boolean shuffleModeEnabled) { i2.d(this, shuffleModeEnabled); }

    @Override
    public void e(int repeatMode) { i2.j(this, repeatMode); }

    /**
     * playWhenReady is ignored here. onPlaybackEnded runs on every report of state 4, and every
     * other state is left without any handling.
     */
    @Override final public void f(boolean playWhenReady, int playbackState) {
        // 4 is the ended state
        if (playbackState == 4) {
            LeanbackSeriesFragment.onPlaybackEnded(this.fragment);
        }
    }

    @Override
    public void l(List metadataList) { i2.r(this, metadataList); }

    @Override
    public void o(int reason) { i2.o(this, reason); }

    @Override
    public void r(boolean isPlaying) { i2.c(this, isPlaying); }

    @Override
    public void u() { i2.p(this); }

    @Override
    public void v(o1_2 mediaItem, int reason) { i2.e(this, mediaItem, reason); }

    @Override
    public void w(PlaybackException error) { i2.k(this, error); }

    @Override
    public void x(h2 playbackParameters) { i2.a(this, playbackParameters); }
}
