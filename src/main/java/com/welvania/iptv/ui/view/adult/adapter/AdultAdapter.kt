package com.welvania.iptv.ui.view.adult.adapter

import android.content.Context
import com.welvania.iptv.api.models.cineflix.movies.MovieList
import com.welvania.iptv.media.adapter.VodAdapter

/** The adult films' grid. */
class AdultAdapter(context: Context, items: List<MovieList.Data>) : VodAdapter(context, items)
