package app.exoplayer.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerFragment;

/**
 * Listener for handling key events in a dialog related to the video player in ExoPlayerFragment.
 *
 * @property fragment The instance of the [ExoPlayerFragment] to which this listener is associated.
 */
public final class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    public final ExoPlayerFragment fragment;

    /**
     * Initializes the DialogBackKeyListener with the given ExoPlayerFragment.
     *
     * @param exoPlayerFragment The instance of the [ExoPlayerFragment].
     */
    public DialogBackKeyListener(ExoPlayerFragment exoPlayerFragment) {
        this.fragment = exoPlayerFragment;
    }

    /**
     * Dismisses the dialog when the back key is released.
     *
     * @param dialogInterface The dialog interface associated with the key event.
     * @param keyCode The key code of the pressed key.
     * @param keyEvent The key event.
     * @return always `false`.
     */
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        ExoPlayerFragment exoPlayerFragment = this.fragment;
        // 1 = ACTION_UP, 4 = KEYCODE_BACK
        if (keyEvent.getAction() == 1 && keyCode == 4) {
            // Only the up event of back dismisses; its down event and every other key pass through
            // untouched.
            dialogInterface.dismiss();
        }
        // Returns false even after dismissing, so the event still goes on to the dialog's own
        // handling.
        return false;
    }
}
