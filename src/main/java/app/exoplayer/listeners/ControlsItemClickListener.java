package app.exoplayer.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.common.view.extensions.ViewExtensionsKt;
import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerFragment;

/**
 * Listener for item clicks in ExoPlayerFragment; a click hides the subtitle list.
 *
 * @property fragment The instance of the [ExoPlayerFragment] to which this listener is associated.
 */
public final class ControlsItemClickListener implements AdapterView.OnItemClickListener {
    public final ExoPlayerFragment fragment;

    /**
     * Initializes the ControlsItemClickListener with the given ExoPlayerFragment.
     *
     * @param exoPlayerFragment The instance of the [ExoPlayerFragment].
     */
    public ControlsItemClickListener(ExoPlayerFragment exoPlayerFragment) {
        this.fragment = exoPlayerFragment;
    }

    /**
     * Handles item click events by hiding the subtitle list and its container.
     *
     * @param adapterView The adapter view containing the clicked item.
     * @param view The clicked item view.
     * @param position The position of the clicked item in the adapter.
     * @param id The row id of the clicked item.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ExoPlayerFragment exoPlayerFragment = this.fragment;
        // Position and id are ignored: any click only closes the list. The subtitle list is hidden
        // before its container, the same order the back key uses.
        ViewExtensionsKt.makeGone(exoPlayerFragment.getSubtitleListView());
        ViewExtensionsKt.makeGone(exoPlayerFragment.getListContainer());
    }
}
