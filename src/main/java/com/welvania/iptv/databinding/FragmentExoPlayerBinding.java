/*
 * Gathers the player screen's views by id at construction: the PlayerView, a progress layout, a
 * list container, the subtitle and episode lists, the subtitle button and playerEpissodeButton.
 */
package com.welvania.iptv.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;

import com.google.android.exoplayer2.ui.PlayerView;
import com.rednetapp.zeentv.R;

import app.databinding.BaseBinding;

public class FragmentExoPlayerBinding extends BaseBinding {
    /**
     * PlayerView only renders, and shows nothing until a player is set on it.
     */
    public final PlayerView playerView;
    public final LinearLayout progressContent;
    public final FrameLayout listContainer;
    public final ListView subtitleListView;
    public final ListView episodeListView;
    public final Button subtitleButton;
    public final ImageButton playerEpissodeButton;

    /**
     * Every lookup happens once, here; a field is null if the layout has no view with its id, and
     * a view of another type fails with a ClassCastException on assignment.
     */
    public FragmentExoPlayerBinding(DataBindingComponent component, View root) {
        super(component, root);
        playerView = root.findViewById(R.id.playerView);
        progressContent = root.findViewById(R.id.progressContent);
        listContainer = root.findViewById(R.id.listContainer);
        subtitleListView = root.findViewById(R.id.subtitleListView);
        episodeListView = root.findViewById(R.id.episodeListView);
        subtitleButton = root.findViewById(R.id.subtitleButton);
        playerEpissodeButton = root.findViewById(R.id.playerEpissodeButton);
    }
}
