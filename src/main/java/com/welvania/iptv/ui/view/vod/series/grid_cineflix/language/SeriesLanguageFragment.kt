/*
 * Shows a dialog listing the language categories that the series view model supplies, and sends
 * item clicks to a handler built around this fragment. SeriesVM is scoped to R.id.nav_graph, so
 * this dialog shares one instance with the other destinations in that graph. onCreate sets the
 * dialog theme, onCreateView binds the layout, and onViewCreated starts observing and wires the
 * click listener.
 */
package com.welvania.iptv.ui.view.vod.series.grid_cineflix.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.navGraphViewModels
import com.rednetapp.zeentv.R
import com.welvania.iptv.databinding.FragmentSeriesLanguageBinding
import app.kids.adapter.KidsLanguageAdapter as LanguageAdapter
import com.welvania.iptv.ui.view.vod.series.grid_cineflix.SeriesVM
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class SeriesLanguageFragment : Hilt_SeriesLanguageFragment() {
    lateinit var binding: FragmentSeriesLanguageBinding
    val seriesVM: SeriesVM by navGraphViewModels(R.id.nav_graph) { defaultViewModelProviderFactory }

    @Inject
    lateinit var dependency: LanguageAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var rootView = inflater.inflate(R.layout.fragment_series_language, container, false)
        binding = FragmentSeriesLanguageBinding.bind(rootView)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The dialog exists by the time onViewCreated runs, so requireDialog does not throw here;
        // the ?. skips the animation when the window is null.
        requireDialog().window?.setWindowAnimations(R.style.DialogAnimation)
        // Observing with viewLifecycleOwner ends the subscription when the view is destroyed, so a
        // recreated view does not stack extra observers.
        seriesVM.getLanguageCatList().observe(viewLifecycleOwner, getLanguageCatList(this))
        binding.languageList.setOnItemClickListener(onLanguageItemClicked(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
    }

}
