/*
 * Binds the film details dialog's views and keeps the film it shows; setMovie fills in only the
 * title, and it does not touch the other views.
 */
package com.welvania.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.databinding.BaseBinding;

import com.rednetapp.zeentv.R;
import com.welvania.iptv.api.models.oblerel.ObleRelItems;

/** The film details dialog (layout fragment_oble_rel_vod_info). */
public class FragmentObleRelVodInfoBinding extends BaseBinding {
    public final TextView movieTitle;
    public final TextView genres;
    public final TextView voteAverage;
    public final Button playVod;
    public final ProgressBar continueBar;
    public final Button restartVod;
    public final Button favBtn;
    public final ImageView vodImage;
    public final ImageView vodBg;
    private ObleRelItems movie;

    public FragmentObleRelVodInfoBinding(DataBindingComponent component, View root) {
        super(component, root);
        movieTitle = root.findViewById(R.id.movieTitle);
        genres = root.findViewById(R.id.genres);
        voteAverage = root.findViewById(R.id.voteAverage);
        playVod = root.findViewById(R.id.playVod);
        continueBar = root.findViewById(R.id.continueBar);
        restartVod = root.findViewById(R.id.restartVod);
        favBtn = root.findViewById(R.id.favBtn);
        vodImage = root.findViewById(R.id.vodImage);
        vodBg = root.findViewById(R.id.vodBg);
    }

    /**
     * Inflates fragment_oble_rel_vod_info through DataBindingUtil, which returns the binding for
     * that layout; with attachToParent true, the root is added to parent at once.
     */
    public static FragmentObleRelVodInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_oble_rel_vod_info, parent, attachToParent);
    }

    /**
     * Returns the film last passed to setMovie, or null before any call.
     */
    public ObleRelItems getMovie() {
        return movie;
    }

    /**
     * movie must not be null, since getTitle() is called on it at once; a null title only leaves
     * the view empty.
     */
    public void setMovie(ObleRelItems movie) {
        this.movie = movie;
        movieTitle.setText(movie.getTitle());
    }
}
