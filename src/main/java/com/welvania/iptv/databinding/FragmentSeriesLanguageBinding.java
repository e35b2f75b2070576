/*
 * Holds the series language screen's list view, found by id under the root, and wraps an already
 * inflated view through the data binding library.
 */
package com.welvania.iptv.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.databinding.BaseBinding;

import com.rednetapp.zeentv.R;

public class FragmentSeriesLanguageBinding extends BaseBinding {
    public final ListView languageList;

    public FragmentSeriesLanguageBinding(DataBindingComponent component, View root) {
        super(component, root);
        languageList = root.findViewById(R.id.languageList);
    }

    /**
     * DataBindingUtil.bind is generic, so its result is cast to this class on return and a view
     * from another layout fails here.
     */
    public static FragmentSeriesLanguageBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
