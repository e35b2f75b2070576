/*
 * Unscoped providers, so each injection point in a fragment gets its own new adapter instance.
 * Each one is built on the hosting activity's context.
 */
package com.welvania.iptv.di.module

import android.content.Context
import app.kids.adapter.KidsLanguageAdapter
import app.year.adapter.YearAdapter
import com.welvania.iptv.ui.view.vod.series.grid_cineflix.adapter.SeriesAdapter
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.qualifiers.ActivityContext

/** The list adapters that fragments inject, each empty until its list arrives. */
@Module
@InstallIn(FragmentComponent::class)
object AdapterModule {

    /**
     * The activity context, not the application one, makes the rows inflate with the activity's
     * theme.
     */
    @Provides
    fun languageAdapter(@ActivityContext context: Context) = KidsLanguageAdapter(context, emptyList())

    @Provides
    fun yearAdapter(@ActivityContext context: Context) = YearAdapter(context, emptyList())

    @Provides
    fun seriesAdapter(@ActivityContext context: Context) = SeriesAdapter(context, emptyList())
}
