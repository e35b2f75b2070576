/*
 * Binds a language row with its container and name label found by id. SubtitleAdapter inflates it
 * for item_vod_language_4myfilms and fills the label through setLanguage.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.rednetapp.zeentv.R;

public class VodLanguageBinding extends BaseBinding {
    public final View languageContainer;
    public final TextView languageName;

    public VodLanguageBinding(DataBindingComponent component, View root) {
        super(component, root);
        languageContainer = root.findViewById(R.id.languageContainer);
        languageName = root.findViewById(R.id.languageName);
    }

    public void setLanguage(String language) {
        languageName.setText(language);
    }
}
