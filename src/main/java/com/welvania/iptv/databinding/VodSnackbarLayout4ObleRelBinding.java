/*
 * Binds the snackbar's poster, title and message views and keeps the film and message last set, so
 * the getters return what the views were given. setResult writes the title and starts a Glide load
 * of the poster into snackbarPoster, and setMessage writes the text.
 */
package com.welvania.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.databinding.BaseBinding;

import com.bumptech.glide.Glide;
import com.rednetapp.zeentv.R;
import com.welvania.iptv.api.models.oblerel.ContentList;

/** The films screen's snackbar (layout vod_snackbar_layout_4_oble_rel): a film and a message. */
public class VodSnackbarLayout4ObleRelBinding extends BaseBinding {
    public final ImageView snackbarPoster;
    public final TextView snackbarTitle;
    public final TextView snackbarMessage;
    /**
     * Both stay null until their setter runs, and the getters return these stored values, not the
     * views' current text.
     */
    private ContentList.Result result;
    private String message;

    public VodSnackbarLayout4ObleRelBinding(DataBindingComponent component, View root) {
        super(component, root);
        snackbarPoster = root.findViewById(R.id.snackbarPoster);
        snackbarTitle = root.findViewById(R.id.snackbarTitle);
        snackbarMessage = root.findViewById(R.id.snackbarMessage);
    }

    public static VodSnackbarLayout4ObleRelBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root has no layout parameters until the caller adds it
        // to a container.
        return DataBindingUtil.inflate(inflater, R.layout.vod_snackbar_layout_4_oble_rel, null, false);
    }

    public ContentList.Result getResult() {
        return result;
    }

    /**
     * result must be non-null. Glide replaces any pending load into snackbarPoster, so a quick
     * second call shows the second film's poster.
     */
    public void setResult(ContentList.Result result) {
        this.result = result;
        snackbarTitle.setText(result.getTitle());
        Glide.with(snackbarPoster).load(result.getPoster()).into(snackbarPoster);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
        snackbarMessage.setText(message);
    }
}
