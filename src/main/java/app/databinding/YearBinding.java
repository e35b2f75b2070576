/*
 * Binds a year row, with its container and label found by id, and fills the label from a
 * CineflixYear.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.rednetapp.zeentv.R;
import com.welvania.iptv.api.models.cineflix.year.CineflixYear;

public class YearBinding extends BaseBinding {
    public final View yearContainer;
    public final TextView yearName;

    public YearBinding(DataBindingComponent component, View root) {
        super(component, root);
        yearContainer = root.findViewById(R.id.yearContainer);
        yearName = root.findViewById(R.id.yearName);
    }

    /**
     * Inflates item_year through DataBindingUtil, which AppBinderMapper answers with this class.
     */
    public static YearBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_year, parent, attachToParent);
    }

    public void setYear(CineflixYear year) {
        // A null year clears the label. Otherwise title is used, and getYear() is used only when
        // title is null.
        yearName.setText(year == null ? null : year.title != null ? year.title : year.getYear());
    }
}
