/*
 * Binds a VOD film tile: the favourite icon, poster and title are found by id, and setVod fills
 * the title and the poster.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.bumptech.glide.Glide;
import com.rednetapp.zeentv.R;
import com.welvania.iptv.api.models.oblerel.ContentList;

public class VodMovieBinding extends BaseBinding {
    public final ImageView vodFavIcon;
    public final ImageView vodPoster;
    public final TextView vodTitle;

    public VodMovieBinding(DataBindingComponent component, View root) {
        super(component, root);
        vodFavIcon = root.findViewById(R.id.vodFavIcon);
        vodPoster = root.findViewById(R.id.vodPoster);
        vodTitle = root.findViewById(R.id.vodTitle);
    }

    public void setVod(ContentList.Result vod) {
        vodTitle.setText(vod.getTitle());
        // Glide ties the load to the poster view. A new load into the same view replaces the
        // earlier one, which matters when tiles are reused. The favourite icon is not set here.
        Glide.with(vodPoster).load(vod.getPoster()).into(vodPoster);
    }
}
