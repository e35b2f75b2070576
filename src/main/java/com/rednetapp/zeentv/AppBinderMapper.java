/*
 * Turns a layout id into its binding for DataBindingUtil, which reaches this class through
 * DataBinderMapperImpl. The inflate calls pass the layout id straight to getDataBinder. The bind
 * calls first turn the root's layout tag into an id through getLayoutId. Each binding is built
 * over the given root and finds its own child views.
 */
package com.rednetapp.zeentv;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.client.iptv.databinding.GeneralSettingsBinding;
import app.databinding.KidsLanguageBinding;
import app.databinding.PinDialogBinding;
import app.databinding.TvFragmentBinding;
import app.databinding.VodGenreBinding;
import app.databinding.VodLanguageBinding;
import app.databinding.VodMovieBinding;
import app.databinding.YearBinding;
import app.client.iptv.databinding.DownloadMobileAppBinding;
import com.welvania.iptv.databinding.ChildDialogBinding;
import com.welvania.iptv.databinding.DialogQualityBinding;
import com.welvania.iptv.databinding.FragmentObleRelVodBinding;
import com.welvania.iptv.databinding.FragmentObleRelVodInfoBinding;
import com.welvania.iptv.databinding.VodSnackbarLayout4ObleRelBinding;

/** Maps each layout that the code inflates through DataBindingUtil to its hand-written binding. */
public class AppBinderMapper extends DataBinderMapper {

    /**
     * The layout ids are distinct, so the order of the checks doesn't change the result; the first
     * match returns a new binding over the view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.item_vod_genre) return new VodGenreBinding(component, view);
        if (layoutId == R.layout.item_vod_movie_4myfilms) return new VodMovieBinding(component, view);
        if (layoutId == R.layout.item_vod_language_4myfilms) return new VodLanguageBinding(component, view);
        if (layoutId == R.layout.item_kids_language) return new KidsLanguageBinding(component, view);
        if (layoutId == R.layout.item_year) return new YearBinding(component, view);
        if (layoutId == R.layout.fragment_general_settings) return new GeneralSettingsBinding(component, view);
        if (layoutId == R.layout.dialog_pin) return new PinDialogBinding(component, view);
        if (layoutId == R.layout.fragment_series_language) return new com.welvania.iptv.databinding.FragmentSeriesLanguageBinding(component, view);
        if (layoutId == R.layout.fragment_series_search) return new com.welvania.iptv.databinding.FragmentSeriesSearchBinding(component, view);
        if (layoutId == R.layout.fragment_series_year) return new com.welvania.iptv.databinding.FragmentSeriesYearBinding(component, view);
        if (layoutId == R.layout.fragment_series_grid) return new com.welvania.iptv.databinding.FragmentSeriesGridBinding(component, view);
        if (layoutId == R.layout.fragment_series_info) return new com.welvania.iptv.databinding.FragmentSeriesInfoBinding(component, view);
        if (layoutId == R.layout.fragment_adult_vod) return new com.welvania.iptv.databinding.FragmentAdultVodBinding(component, view);
        if (layoutId == R.layout.dialog_quality) return new DialogQualityBinding(component, view);
        if (layoutId == R.layout.child_dialog) return new ChildDialogBinding(component, view);
        if (layoutId == R.layout.fragment_mobile_app_download) return new DownloadMobileAppBinding(component, view);
        if (layoutId == R.layout.fragment_my_films_vod) return new FragmentObleRelVodBinding(component, view);
        if (layoutId == R.layout.vod_snackbar_layout_4_oble_rel) return new VodSnackbarLayout4ObleRelBinding(component, view);
        if (layoutId == R.layout.fragment_oble_rel_vod_info) return new FragmentObleRelVodInfoBinding(component, view);
        if (layoutId == R.layout.fragment_x_cloud_tv_series) return new com.welvania.iptv.databinding.FragmentXCloudTvSeriesBinding(component, view);
        // Only the outer fragment_tv layout has a case here; TvFragmentBinding builds its menu,
        // info bar, prompt and tab bindings itself.
        if (layoutId == R.layout.fragment_tv) return new TvFragmentBinding(component, view);
        if (layoutId == R.layout.fragment_exo_player) return new com.welvania.iptv.databinding.FragmentExoPlayerBinding(component, view);
        // Null means this mapper has no binding for the layout.
        return null;
    }

    /**
     * A layout inflated with more than one root view gets no binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A tag that is null or lacks the layout/ prefix gives 0, which is never a valid resource
        // id.
        if (tag == null || !tag.startsWith("layout/")) return 0;
        // The name runs from after the prefix up to the last underscore. This drops the trailing
        // suffix but keeps underscores inside the name, so "layout/item_year_0" gives "item_year".
        String name = tag.substring("layout/".length(), tag.lastIndexOf('_'));
        try {
            // The name is looked up by reflection as a static field of R.layout, so getInt takes
            // null in place of an object.
            return R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            // A name with no such field, or a field that can't be read, gives 0.
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // BaseBinding accepts no variables through setVariable, so no id has a name here.
        return null;
    }
}
