/*
 * Binds a kids language row, finding its container and name label by id and filling the name from
 * a CineflixLanguage.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.rednetapp.zeentv.R;
import com.welvania.iptv.api.models.cineflix.languagelist.CineflixLanguage;

public class KidsLanguageBinding extends BaseBinding {
    public final View languageContainer;
    public final TextView languageName;

    public KidsLanguageBinding(DataBindingComponent component, View root) {
        super(component, root);
        languageContainer = root.findViewById(R.id.languageContainer);
        languageName = root.findViewById(R.id.languageName);
    }

    /**
     * A null language clears the label instead of reading its name.
     */
    public void setLanguage(CineflixLanguage language) {
        languageName.setText(language == null ? null : language.name);
    }
}
