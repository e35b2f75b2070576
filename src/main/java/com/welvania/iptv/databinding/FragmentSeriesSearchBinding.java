/*
 * Holds the series search screen's views: an editable query field, a second text view and the
 * result list, each found by id under the root. The static bind wraps a view that is already
 * inflated.
 */
package com.welvania.iptv.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.databinding.BaseBinding;

import com.rednetapp.zeentv.R;

public class FragmentSeriesSearchBinding extends BaseBinding {
    public final EditText searchSeriesText;
    public final TextView searchSeriesText2;
    public final ListView seriesList;

    public FragmentSeriesSearchBinding(DataBindingComponent component, View root) {
        super(component, root);
        searchSeriesText = root.findViewById(R.id.searchSeriesText);
        searchSeriesText2 = root.findViewById(R.id.searchSeriesText2);
        seriesList = root.findViewById(R.id.seriesList);
    }

    /**
     * The generic DataBindingUtil result is cast to this class on return, so the view must come
     * from this screen's layout.
     */
    public static FragmentSeriesSearchBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
