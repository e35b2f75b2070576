package com.welvania.iptv.ui.view.myfilmsvod.data

import com.welvania.iptv.api.models.oblerel.Genres

/** The films' genres as last loaded, by which the details dialog names a film's genre ids. */
var genreList: List<Genres?>? = null
