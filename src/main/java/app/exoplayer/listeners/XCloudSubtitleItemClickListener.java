package app.exoplayer.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.base.BaseListAdapter;
import com.common.view.extensions.ViewExtensionsKt;
import com.welvania.iptv.api.models.xcloudtv.SubTitleListLocal;
import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerMoviesXCloudFragment;

import com.google.android.exoplayer2.Player;

import java.util.Objects;

/**
 * Listener for handling item clicks in the subtitle selection of [ExoPlayerMoviesXCloudFragment].
 *
 * @property fragment The instance of the [ExoPlayerMoviesXCloudFragment] to which this listener is associated.
 */
public final class XCloudSubtitleItemClickListener implements AdapterView.OnItemClickListener {
    public final ExoPlayerMoviesXCloudFragment fragment;

    /**
     * Initializes the XCloudSubtitleItemClickListener with the given ExoPlayerMoviesXCloudFragment.
     *
     * @param exoPlayerMoviesXCloudFragment The instance of the [ExoPlayerMoviesXCloudFragment].
     */
    public XCloudSubtitleItemClickListener(ExoPlayerMoviesXCloudFragment exoPlayerMoviesXCloudFragment) {
        this.fragment = exoPlayerMoviesXCloudFragment;
    }

    /**
     * Handles item clicks in the subtitle selection of [ExoPlayerMoviesXCloudFragment].
     *
     * @param adapterView The adapter view containing the clicked item.
     * @param view The clicked item view.
     * @param position The position of the clicked item in the adapter.
     * @param id The row id of the clicked item.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ExoPlayerMoviesXCloudFragment exoPlayerMoviesXCloudFragment = this.fragment;
        Player player = exoPlayerMoviesXCloudFragment.getBinding().playerView.getPlayer();
        // A click with no player attached throws here, before any state changes.
        Objects.requireNonNull(player);
        // Recorded before applySubtitle runs, so lastPosition holds the position at the moment of
        // the click.
        exoPlayerMoviesXCloudFragment.lastPosition = player.getCurrentPosition();
        BaseListAdapter subtitleAdapter = exoPlayerMoviesXCloudFragment.subtitleAdapter;
        // position indexes the adapter stored on the fragment, which must be the one attached to
        // this list.
        Object item = subtitleAdapter.items.get(position);
        Objects.requireNonNull(item);
        // String.valueOf turns a null url into the text "null", so subtitleUrl is never null after
        // this.
        exoPlayerMoviesXCloudFragment.subtitleUrl = String.valueOf(((SubTitleListLocal.Subtitles) item).url);
        ViewExtensionsKt.makeGone(exoPlayerMoviesXCloudFragment.getSubtitleListView());
        ViewExtensionsKt.makeGone(exoPlayerMoviesXCloudFragment.getListContainer());
        exoPlayerMoviesXCloudFragment.applySubtitle();
    }
}
