/*
 * Binds a VOD genre row: its container, name label and icon are found by id, and setGenre fills
 * only the name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.rednetapp.zeentv.R;

public class VodGenreBinding extends BaseBinding {
    public final View genreContainer;
    public final TextView vodGenreName;
    public final ImageView vodGenreIcon;

    public VodGenreBinding(DataBindingComponent component, View root) {
        super(component, root);
        genreContainer = root.findViewById(R.id.genreContainer);
        vodGenreName = root.findViewById(R.id.vodGenreName);
        vodGenreIcon = root.findViewById(R.id.vodGenreIcon);
    }

    /**
     * Inflates item_vod_genre through DataBindingUtil, which gets this class from
     * AppBinderMapper's case for that layout.
     */
    public static VodGenreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_vod_genre, parent, attachToParent);
    }

    /**
     * The icon view is left as it is.
     */
    public void setGenre(String genre) {
        vodGenreName.setText(genre);
    }
}
