package app.exoplayer.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.common.view.extensions.ViewExtensionsKt;
import com.rednetapp.zeentv.R;
import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerFragment;

import com.google.android.exoplayer2.Player;

import java.util.Objects;

/**
 * Listener for handling key events during video playback in ExoPlayerFragment.
 *
 * @property fragment The instance of the [ExoPlayerFragment] to which this listener is associated.
 */
public final class PlayerKeyListener implements DialogInterface.OnKeyListener {
    public final ExoPlayerFragment fragment;

    /**
     * Initializes the PlayerKeyListener with the given ExoPlayerFragment.
     *
     * @param exoPlayerFragment The instance of the [ExoPlayerFragment].
     */
    public PlayerKeyListener(ExoPlayerFragment exoPlayerFragment) {
        this.fragment = exoPlayerFragment;
    }

    /**
     * Handles key events during video playback in ExoPlayerFragment.
     *
     * @param dialogInterface The dialog interface associated with the key event.
     * @param keyCode The key code of the pressed key.
     * @param keyEvent The key event.
     * @return `true` for a pressed back key; `false` otherwise.
     */
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Shortcuts, back and Enter act on the up event; the media keys act on the down event.
        ExoPlayerFragment exoPlayerFragment = this.fragment;
        // 1 = ACTION_UP
        if (keyEvent.getAction() == 1) {
            // 170 = KEYCODE_TV
            if (keyCode == 170) {
                // Three back-stack entries are popped before navigating with an action id named
                // from the menu fragment. All three shortcut keys use the same count.
                ViewExtensionsKt.popBackStack(exoPlayerFragment);
                ViewExtensionsKt.popBackStack(exoPlayerFragment);
                ViewExtensionsKt.popBackStack(exoPlayerFragment);
                ViewExtensionsKt.navigate(exoPlayerFragment, R.id.action_menuFragment_to_tvFragment, null, null, null, 14);
            } else if (keyCode == exoPlayerFragment.vodKeyCode) {
                ViewExtensionsKt.popBackStack(exoPlayerFragment);
                ViewExtensionsKt.popBackStack(exoPlayerFragment);
                ViewExtensionsKt.popBackStack(exoPlayerFragment);
                ViewExtensionsKt.navigate(exoPlayerFragment, R.id.action_menuFragment_to_vodFragment, null, null, null, 14);
            } else if (keyCode == exoPlayerFragment.seriesKeyCode) {
                ViewExtensionsKt.popBackStack(exoPlayerFragment);
                ViewExtensionsKt.popBackStack(exoPlayerFragment);
                ViewExtensionsKt.popBackStack(exoPlayerFragment);
                ViewExtensionsKt.navigate(exoPlayerFragment, R.id.action_menuFragment_to_seriesFragment, null, null, null, 14);
            } else if (keyCode == 4) {
                // Back: close the open list, then the controller, else leave the player
                if (exoPlayerFragment.getSubtitleListView().getVisibility() == 0) {
                    ViewExtensionsKt.makeGone(exoPlayerFragment.getSubtitleListView());
                    ViewExtensionsKt.makeGone(exoPlayerFragment.getListContainer());
                    exoPlayerFragment.getSubtitleButton().requestFocus();
                } else if (exoPlayerFragment.getEpisodeListView().getVisibility() == 0) {
                    ViewExtensionsKt.makeGone(exoPlayerFragment.getListContainer());
                    ViewExtensionsKt.makeGone(exoPlayerFragment.getEpisodeListView());
                } else if (exoPlayerFragment.getBinding().playerView.isControllerVisible()) {
                    exoPlayerFragment.getBinding().playerView.hideController();
                } else {
                    // The player may be null; it is checked before it is paused.
                    Player player = exoPlayerFragment.getBinding().playerView.getPlayer();
                    if (player != null && player.isPlaying()) {
                        Player player2 = exoPlayerFragment.getBinding().playerView.getPlayer();
                        Objects.requireNonNull(player2);
                        player2.setPlayWhenReady(false);
                    }
                    // Unlike XCloudPlayerKeyListener, this path always launches the duration save
                    // and does not release the player.
                    exoPlayerFragment.saveLastDuration();
                    exoPlayerFragment.dismiss();
                }
            } else if ((keyCode == 66 || keyCode == 23) && exoPlayerFragment.getSubtitleListView().getVisibility() != 0
                    && !exoPlayerFragment.getBinding().playerView.isControllerVisible()) {
                // 66 = KEYCODE_ENTER, 23 = KEYCODE_DPAD_CENTER
                exoPlayerFragment.getBinding().playerView.showController();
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
                // These four keys show the controller and are not consumed: the method returns
                // false.
                exoPlayerFragment.getBinding().playerView.showController();
            }
            if (keyCode == 90) {
                exoPlayerFragment.getBinding().playerView.showController();
            }
            if (keyCode == 127) {
                exoPlayerFragment.getBinding().playerView.showController();
            }
            if (keyCode == 85) {
                exoPlayerFragment.getBinding().playerView.showController();
            }
        }
        // The up event of back also returns false, even after it was handled.
        return false;
    }
}
