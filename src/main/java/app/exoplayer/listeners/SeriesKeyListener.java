package app.exoplayer.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.common.view.extensions.ViewExtensionsKt;
import com.rednetapp.zeentv.R;
import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerSeriesXCloudFragment;

import com.google.android.exoplayer2.Player;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

/**
 * Key handler for the series player dialog. Navigation and BACK run on ACTION_UP. ACTION_DOWN
 * consumes only BACK and lets media keys through after calling showController().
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
                ViewExtensionsKt.popBackStack(fragment);
                ViewExtensionsKt.popBackStack(fragment);
                ViewExtensionsKt.popBackStack(fragment);
                ViewExtensionsKt.navigate(fragment, R.id.action_menuFragment_to_tvFragment, null, null, null, 14);
            } else if (i2 == fragment.vodKeyCode) {
                // This branch runs only when the key is not 170, so a vodKeyCode of 170 always
                // takes the TV route instead.
                ViewExtensionsKt.popBackStack(fragment);
                ViewExtensionsKt.popBackStack(fragment);
                ViewExtensionsKt.popBackStack(fragment);
                ViewExtensionsKt.navigate(fragment, R.id.action_menuFragment_to_vodFragment, null, null, null, 14);
            } else if (i2 == fragment.seriesKeyCode) {
                ViewExtensionsKt.popBackStack(fragment);
                ViewExtensionsKt.popBackStack(fragment);
                ViewExtensionsKt.popBackStack(fragment);
                ViewExtensionsKt.navigate(fragment, R.id.action_menuFragment_to_seriesFragment, null, null, null, 14);
            } else if (i2 == 4) {
                // 4 = KEYCODE_BACK
                if (fragment.getSubtitleList().getVisibility() == 0) {
                    // BACK handles the innermost panel first: the subtitle list, then the episode
                    // list. Playback teardown is reached only when neither is visible.
                    ViewExtensionsKt.makeGone(fragment.getSubtitleList());
                    ViewExtensionsKt.makeGone(fragment.getPlayerProgress());
                    fragment.getSubtitleButton().requestFocus();
                } else if (fragment.getEpisodeList().getVisibility() != 0) {
                    // When the controller is visible, BACK only hides it and playback continues.
                    if (fragment.getBinding().playerView.isControllerVisible()) {
                        fragment.getBinding().playerView.hideController();
                    } else {
                        Player player = fragment.getBinding().playerView.getPlayer();
                        // Playback pauses only when the player is playing, and always before the
                        // saveLastDuration job is launched.
                        if (player != null && player.isPlaying()) {
                            Player player2 = fragment.getBinding().playerView.getPlayer();
                            Intrinsics.checkNotNull(player2);
                            player2.setPlayWhenReady(false);
                        }
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> fragment.saveLastDuration(continuation));
                        // release() runs after the save job is launched and before dismiss(). The
                        // player must not be used after this point.
                        fragment.getExoPlayer().release();
                        fragment.dismiss();
                    }
                } else {
                    // The episode list is visible here, so BACK only passes it and the progress
                    // view to makeGone.
                    ViewExtensionsKt.makeGone(fragment.getPlayerProgress());
                    ViewExtensionsKt.makeGone(fragment.getEpisodeList());
                }
            } else if ((i2 == 66 || i2 == 23) && fragment.getSubtitleList().getVisibility() != 0
                    && !fragment.getBinding().playerView.isControllerVisible()) {
                // 66 = KEYCODE_ENTER, 23 = KEYCODE_DPAD_CENTER
                fragment.getBinding().playerView.showController();
                // ENTER (66) and DPAD_CENTER (23) act only when the subtitle list is not visible
                // and the controller is hidden.
                ViewExtensionsKt.makeGone(fragment.getSubtitleList());
            }
        }
        // 0 = ACTION_DOWN
        if (keyEvent.getAction() == 0) {
            // BACK is consumed on ACTION_DOWN, so only the ACTION_UP pass above handles it.
            if (i2 == 4) {
                return true;
            }
            // 89 rewind, 90 fast-forward, 127 pause, 85 play/pause show controls, but false is
            // returned so the key still reaches default handling.
            if (i2 == 89) {
                fragment.getBinding().playerView.showController();
            }
            if (i2 == 90) {
                fragment.getBinding().playerView.showController();
            }
            if (i2 == 127) {
                fragment.getBinding().playerView.showController();
            }
            if (i2 == 85) {
                fragment.getBinding().playerView.showController();
            }
        }
        return false;
    }

    public SeriesKeyListener(ExoPlayerSeriesXCloudFragment fragment) {
        this.fragment = fragment;
    }
}
