package app.exoplayer.listeners;

import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerMoviesXCloudFragment;

import androidx.lifecycle.Observer;

import java.util.Set;

/**
 * Observer for the selected set in [ExoPlayerMoviesXCloudFragment].
 *
 * @property fragment The instance of the [ExoPlayerMoviesXCloudFragment] to which this listener is associated.
 */
public final class SelectedSetObserver implements Observer {
    public final ExoPlayerMoviesXCloudFragment fragment;

    /**
     * Initializes the SelectedSetObserver with the given ExoPlayerMoviesXCloudFragment.
     *
     * @param exoPlayerMoviesXCloudFragment The instance of the [ExoPlayerMoviesXCloudFragment].
     */
    public SelectedSetObserver(ExoPlayerMoviesXCloudFragment exoPlayerMoviesXCloudFragment) {
        this.fragment = exoPlayerMoviesXCloudFragment;
    }

    /**
     * Receives the selected set; the value is not kept.
     *
     * @param value The changed selected set.
     */
    @Override
    public final void onChanged(Object value) {
        ExoPlayerMoviesXCloudFragment exoPlayerMoviesXCloudFragment = this.fragment;
        // The cast is the only effect: a value that is not a Set throws ClassCastException, while
        // null passes.
        Set<String> set = (Set) value;
    }
}
