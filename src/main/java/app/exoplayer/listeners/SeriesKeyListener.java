package app.exoplayer.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.rednetapp.zeentv.R;
import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerSeriesXCloudFragment;
import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerSeriesXCloudFragment$saveLastDuration$1;

import i1.h.a.b.l0;
import i1.h.a.b.m2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Key handler for the series player dialog. Navigation and BACK run on ACTION_UP. ACTION_DOWN
 * consumes only BACK and lets media keys through after calling j().
 */
public final class SeriesKeyListener implements DialogInterface.OnKeyListener {

    public final ExoPlayerSeriesXCloudFragment fragment;

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i2, KeyEvent keyEvent) {
        ExoPlayerSeriesXCloudFragment fragment = this.fragment;
        int i3 = ExoPlayerSeriesXCloudFragment.INSTANCE_ID;
        // 1 = ACTION_UP
        if (keyEvent.getAction() == 1) {
            // 170 = KEYCODE_TV
            if (i2 == 170) {
                i1.i.a.c.a.g3(fragment);
                i1.i.a.c.a.g3(fragment);
                i1.i.a.c.a.g3(fragment);
                i1.i.a.c.a.e3(fragment, R.id.action_menuFragment_to_tvFragment, null, null, null, 14);
            } else if (i2 == fragment.vodKeyCode) {
                // This branch runs only when the key is not 170, so a vodKeyCode of 170 always
                // takes the TV route instead.
                i1.i.a.c.a.g3(fragment);
                i1.i.a.c.a.g3(fragment);
                i1.i.a.c.a.g3(fragment);
                i1.i.a.c.a.e3(fragment, R.id.action_menuFragment_to_vodFragment, null, null, null, 14);
            } else if (i2 == fragment.seriesKeyCode) {
                i1.i.a.c.a.g3(fragment);
                i1.i.a.c.a.g3(fragment);
                i1.i.a.c.a.g3(fragment);
                i1.i.a.c.a.e3(fragment, R.id.action_menuFragment_to_seriesFragment, null, null, null, 14);
            } else if (i2 == 4) {
                // 4 = KEYCODE_BACK
                if (fragment.getSubtitleList().getVisibility() == 0) {
                    // BACK handles the innermost panel first: the subtitle list, then the episode
                    // list. Playback teardown is reached only when neither is visible.
                    i1.i.a.c.a.M1(fragment.getSubtitleList());
                    i1.i.a.c.a.M1(fragment.getPlayerProgress());
                    fragment.getSubtitleButton().requestFocus();
                } else if (fragment.getEpisodeList().getVisibility() != 0) {
                    // When playerView.e() is true, BACK only calls d() and playback continues.
                    if (fragment.getBinding().playerView.e()) {
                        fragment.getBinding().playerView.d();
                    } else {
                        m2 player = fragment.getBinding().playerView.getPlayer();
                        // o(false) runs only when c0() holds, and always before the
                        // saveLastDuration job is launched.
                        if (player != null && ((l0) player).c0()) {
                            m2 player2 = fragment.getBinding().playerView.getPlayer();
                            Intrinsics.checkNotNull(player2);
                            ((l0) player2).o(false);
                        }
                        n1.n.r.a.e1.m.s1.a.Y0(h1.r.n.c(fragment), null, null, new ExoPlayerSeriesXCloudFragment$saveLastDuration$1(fragment, null), 3, null);
                        // release() runs right after the save job is launched and before K0. The
                        // player must not be used after this point.
                        fragment.getExoPlayer().release();
                        fragment.K0(false, false);
                    }
                } else {
                    // The episode list is visible here, so BACK only passes it and the progress
                    // view to M1.
                    i1.i.a.c.a.M1(fragment.getPlayerProgress());
                    i1.i.a.c.a.M1(fragment.getEpisodeList());
                }
            } else if ((i2 == 66 || i2 == 23) && fragment.getSubtitleList().getVisibility() != 0
                    && !fragment.getBinding().playerView.e()) {
                // 66 = KEYCODE_ENTER, 23 = KEYCODE_DPAD_CENTER
                fragment.getBinding().playerView.j();
                // ENTER (66) and DPAD_CENTER (23) act only when the subtitle list is not visible
                // and playerView.e() is false.
                i1.i.a.c.a.M1(fragment.getSubtitleList());
            }
        }
        // 0 = ACTION_DOWN
        if (keyEvent.getAction() == 0) {
            // BACK is consumed on ACTION_DOWN, so only the ACTION_UP pass above handles it.
            if (i2 == 4) {
                return true;
            }
            // 89 rewind, 90 fast-forward, 127 pause, 85 play/pause: j() is called, but false is
            // returned so the key still reaches default handling.
            if (i2 == 89) {
                fragment.getBinding().playerView.j();
            }
            if (i2 == 90) {
                fragment.getBinding().playerView.j();
            }
            if (i2 == 127) {
                fragment.getBinding().playerView.j();
            }
            if (i2 == 85) {
                fragment.getBinding().playerView.j();
            }
        }
        return false;
    }

    public SeriesKeyListener(ExoPlayerSeriesXCloudFragment fragment) {
        this.fragment = fragment;
    }
}
