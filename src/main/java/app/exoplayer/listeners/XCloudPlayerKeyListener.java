package app.exoplayer.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.common.view.extensions.ViewExtensionsKt;
import com.rednetapp.zeentv.R;
import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerMoviesXCloudFragment;

import com.google.android.exoplayer2.Player;

import java.util.Objects;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Listener for handling key events during video playback in ExoPlayerMoviesXCloudFragment.
 *
 * @property fragment The instance of the [ExoPlayerMoviesXCloudFragment] to which this listener is associated.
 */
public final class XCloudPlayerKeyListener implements DialogInterface.OnKeyListener {
    public final ExoPlayerMoviesXCloudFragment fragment;

    /**
     * Initializes the XCloudPlayerKeyListener with the given ExoPlayerMoviesXCloudFragment.
     *
     * @param exoPlayerMoviesXCloudFragment The instance of the [ExoPlayerMoviesXCloudFragment].
     */
    public XCloudPlayerKeyListener(ExoPlayerMoviesXCloudFragment exoPlayerMoviesXCloudFragment) {
        this.fragment = exoPlayerMoviesXCloudFragment;
    }

    /**
     * Handles key events during video playback in ExoPlayerMoviesXCloudFragment.
     *
     * @param dialogInterface The dialog interface associated with the key event.
     * @param keyCode The key code of the pressed key.
     * @param keyEvent The key event.
     * @return `true` for a pressed back key; `false` otherwise.
     */
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Laid out like PlayerKeyListener: shortcuts, back and Enter act on the up event, and the
        // media keys on the down event.
        ExoPlayerMoviesXCloudFragment exoPlayerMoviesXCloudFragment = this.fragment;
        // 1 = ACTION_UP
        if (keyEvent.getAction() == 1) {
            // 170 = KEYCODE_TV
            if (keyCode == 170) {
                // Three back-stack entries are popped before navigating with an action id named
                // from the menu fragment. All three shortcut keys use the same count.
                ViewExtensionsKt.popBackStack(exoPlayerMoviesXCloudFragment);
                ViewExtensionsKt.popBackStack(exoPlayerMoviesXCloudFragment);
                ViewExtensionsKt.popBackStack(exoPlayerMoviesXCloudFragment);
                ViewExtensionsKt.navigate(exoPlayerMoviesXCloudFragment, R.id.action_menuFragment_to_tvFragment, null, null, null, 14);
            } else if (keyCode == exoPlayerMoviesXCloudFragment.vodKeyCode) {
                // vodKeyCode and seriesKeyCode are reached only when the key is not 170, so 170
                // always opens TV.
                ViewExtensionsKt.popBackStack(exoPlayerMoviesXCloudFragment);
                ViewExtensionsKt.popBackStack(exoPlayerMoviesXCloudFragment);
                ViewExtensionsKt.popBackStack(exoPlayerMoviesXCloudFragment);
                ViewExtensionsKt.navigate(exoPlayerMoviesXCloudFragment, R.id.action_menuFragment_to_vodFragment, null, null, null, 14);
            } else if (keyCode == exoPlayerMoviesXCloudFragment.seriesKeyCode) {
                ViewExtensionsKt.popBackStack(exoPlayerMoviesXCloudFragment);
                ViewExtensionsKt.popBackStack(exoPlayerMoviesXCloudFragment);
                ViewExtensionsKt.popBackStack(exoPlayerMoviesXCloudFragment);
                ViewExtensionsKt.navigate(exoPlayerMoviesXCloudFragment, R.id.action_menuFragment_to_seriesFragment, null, null, null, 14);
            } else if (keyCode == 4) {
                // Back: close the open list, then the controller, else leave the player
                if (exoPlayerMoviesXCloudFragment.getSubtitleListView().getVisibility() == 0) {
                    ViewExtensionsKt.makeGone(exoPlayerMoviesXCloudFragment.getSubtitleListView());
                    ViewExtensionsKt.makeGone(exoPlayerMoviesXCloudFragment.getListContainer());
                    exoPlayerMoviesXCloudFragment.getSubtitleButton().requestFocus();
                } else if (exoPlayerMoviesXCloudFragment.getEpisodeListView().getVisibility() == 0) {
                    ViewExtensionsKt.makeGone(exoPlayerMoviesXCloudFragment.getListContainer());
                    ViewExtensionsKt.makeGone(exoPlayerMoviesXCloudFragment.getEpisodeListView());
                } else if (exoPlayerMoviesXCloudFragment.getBinding().playerView.isControllerVisible()) {
                    exoPlayerMoviesXCloudFragment.getBinding().playerView.hideController();
                } else {
                    // The player may be null; it is checked before it is paused.
                    Player player = exoPlayerMoviesXCloudFragment.getBinding().playerView.getPlayer();
                    if (player != null && player.isPlaying()) {
                        Player player2 = exoPlayerMoviesXCloudFragment.getBinding().playerView.getPlayer();
                        Objects.requireNonNull(player2);
                        player2.setPlayWhenReady(false);
                    }
                    // With skipSavingDuration set, only the save is skipped: the player is still
                    // released and dismiss() still runs.
                    if (!exoPlayerMoviesXCloudFragment.skipSavingDuration) {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(exoPlayerMoviesXCloudFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> exoPlayerMoviesXCloudFragment.saveLastDuration(continuation));
                    }
                    // Released in the same call, right after the save is launched.
                    // PlayerKeyListener does not release the player here.
                    exoPlayerMoviesXCloudFragment.getExoPlayer().release();
                    exoPlayerMoviesXCloudFragment.dismiss();
                }
            } else if ((keyCode == 66 || keyCode == 23) && exoPlayerMoviesXCloudFragment.getSubtitleListView().getVisibility() != 0
                    && !exoPlayerMoviesXCloudFragment.getBinding().playerView.isControllerVisible()) {
                // 66 = KEYCODE_ENTER, 23 = KEYCODE_DPAD_CENTER
                exoPlayerMoviesXCloudFragment.getBinding().playerView.showController();
            }
        }
        // 0 = ACTION_DOWN
        if (keyEvent.getAction() == 0) {
            // Consuming the down event of back keeps the dialog from handling back itself; the up
            // event above does the work.
            if (keyCode == 4) {
                return true;
            }
            // 89 = rewind, 90 = fast forward, 127 = pause, 85 = play/pause
            if (keyCode == 89) {
                // The media keys are not consumed: the controller is shown and false is returned.
                exoPlayerMoviesXCloudFragment.getBinding().playerView.showController();
            }
            if (keyCode == 90) {
                exoPlayerMoviesXCloudFragment.getBinding().playerView.showController();
            }
            if (keyCode == 127) {
                exoPlayerMoviesXCloudFragment.getBinding().playerView.showController();
            }
            if (keyCode == 85) {
                exoPlayerMoviesXCloudFragment.getBinding().playerView.showController();
            }
        }
        // Every other event, including the up event of back, returns false.
        return false;
    }
}
