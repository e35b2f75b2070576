/*
 * Binds the series info layout's name, year and plot text views, found once by id in the
 * constructor, and fills all three from one SeriesInfoModel through setInfo.
 */
package com.welvania.iptv.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.databinding.BaseBinding;
import app.model.SeriesInfoModel;

import com.rednetapp.zeentv.R;

public class FragmentSeriesInfoBinding extends BaseBinding {
    public final TextView seriesInfoName;
    public final TextView seriesInfoYear;
    public final TextView seriesInfoPlot;

    /**
     * Each view is looked up once under root, and an id missing from the layout leaves its field
     * null.
     */
    public FragmentSeriesInfoBinding(DataBindingComponent component, View root) {
        super(component, root);
        seriesInfoName = root.findViewById(R.id.seriesInfoName);
        seriesInfoYear = root.findViewById(R.id.seriesInfoYear);
        seriesInfoPlot = root.findViewById(R.id.seriesInfoPlot);
    }

    /**
     * info must be non-null, and each call overwrites all three texts, so the views show only the
     * latest model.
     */
    public void setInfo(SeriesInfoModel info) {
        seriesInfoName.setText(info.name);
        seriesInfoYear.setText(info.getYear());
        seriesInfoPlot.setText(info.getPlot());
    }
}
