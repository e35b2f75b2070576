/*
 * Holds the series player screen's views, an ExoPlayer PlayerView, a backdrop image and a loading
 * view, each found by id under the root, and inflates that layout through the data binding
 * library.
 */
package com.welvania.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.databinding.BaseBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.rednetapp.zeentv.R;

public class FragmentXCloudTvSeriesBinding extends BaseBinding {
    public final PlayerView containerExoPlayer;
    public final ImageView ivHomeBackdrop;
    /**
     * Typed as a plain View, so any view class in the layout fits it.
     */
    public final View loadingView;

    public FragmentXCloudTvSeriesBinding(DataBindingComponent component, View root) {
        super(component, root);
        containerExoPlayer = root.findViewById(R.id.containerExoPlayer);
        ivHomeBackdrop = root.findViewById(R.id.ivHomeBackdrop);
        loadingView = root.findViewById(R.id.loadingView);
    }

    /**
     * With attachToParent false the caller adds the root itself, and parent only supplies layout
     * parameters for the root.
     */
    public static FragmentXCloudTvSeriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_x_cloud_tv_series, parent, attachToParent);
    }
}
