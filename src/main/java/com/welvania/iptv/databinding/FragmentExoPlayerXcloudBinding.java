package com.welvania.iptv.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;

import app.databinding.BaseBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.rednetapp.zeentv.R;

public class FragmentExoPlayerXcloudBinding extends BaseBinding {
    public final PlayerView playerView;
    public final ImageButton subtitleButton;
    public final ImageButton playerEpissodeButton;
    /** The panel that holds the subtitle and episode lists. */
    public final View playerProgress;
    public final ListView subtitleList;
    public final ListView episodeList;

    public FragmentExoPlayerXcloudBinding(DataBindingComponent component, View root) {
        super(component, root);
        playerView = root.findViewById(R.id.playerView);
        subtitleButton = root.findViewById(R.id.subtitleButton);
        playerEpissodeButton = root.findViewById(R.id.playerEpissodeButton);
        playerProgress = root.findViewById(R.id.playerProgress);
        subtitleList = root.findViewById(R.id.subtitleList);
        episodeList = root.findViewById(R.id.episodeList);
    }
}
