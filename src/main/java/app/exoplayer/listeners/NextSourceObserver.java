package app.exoplayer.listeners;

import app.result.ApiResult;
import com.common.view.extensions.ViewExtensionsKt;
import com.rednetapp.zeentv.R;
import com.welvania.iptv.api.models.cineflix.movies.MovieList;
import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerFragment;

import androidx.lifecycle.Observer;

import java.util.List;
import java.util.Objects;

import timber.log.Timber;

/**
 * Observer for the sources of a video; every success moves playback on to the next source.
 *
 * @property fragment The instance of the [ExoPlayerFragment] associated with the listener.
 * @property startPosition The starting position for the video playback.
 */
public final class NextSourceObserver implements Observer {
    public final ExoPlayerFragment fragment;
    public final long startPosition;

    /**
     * @param exoPlayerFragment The instance of the [ExoPlayerFragment].
     * @param startPosition The starting position for the video playback.
     */
    public NextSourceObserver(ExoPlayerFragment exoPlayerFragment, long startPosition) {
        this.fragment = exoPlayerFragment;
        this.startPosition = startPosition;
    }

    /**
     * Handles changes in the API result.
     *
     * @param obj The API result representing the status of fetching the next video source.
     */
    @Override
    public final void onChanged(Object obj) {
        // The status ordinal picks the branch: 0 moves to the next source and plays it, 1 logs the
        // message, 2 logs loading. Any other ordinal does nothing.
        ApiResult result = (ApiResult) obj;
        ExoPlayerFragment exoPlayerFragment = this.fragment;
        long position = this.startPosition;
        int ordinal = result.status.ordinal();
        MovieList.Data.Url url = null;
        if (ordinal == 0) {
            // The notice is skipped while sourceIndex is 0, so only a switch after the first
            // source shows it.
            if (exoPlayerFragment.sourceIndex != 0) {
                String message = exoPlayerFragment.getString(R.string.moving_to_next_source);
                ViewExtensionsKt.showMessage(exoPlayerFragment, message);
            }
            // Incremented before the lookup, so index minus one is the source being played:
            // sourceIndex 0 becomes 1 and reads urls.get(0). Past the end of the list, get throws.
            exoPlayerFragment.sourceIndex++;
            List<MovieList.Data.Url> urls = exoPlayerFragment.getViewModel().urls;
            if (urls != null) {
                url = urls.get(exoPlayerFragment.sourceIndex - 1);
            }
            // A null urls list leaves url null and fails here, before currentUrl or playback
            // change.
            Objects.requireNonNull(url);
            exoPlayerFragment.currentUrl = url;
            Object data = result.data;
            Objects.requireNonNull(data);
            exoPlayerFragment.playSources((List) data, position);
        } else if (ordinal == 1) {
            if (Timber.treeCount() > 0) {
                String message = result.message;
                // The message is read and checked only inside the guard, so a null message fails
                // only when the guard passes.
                Objects.requireNonNull(message);
                Timber.e((Throwable) null, message);
            }
        } else if (ordinal == 2 && Timber.treeCount() > 0) {
            Timber.d((Throwable) null, "Loading");
        }
    }
}
