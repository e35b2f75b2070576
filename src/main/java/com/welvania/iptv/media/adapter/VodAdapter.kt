/*
 * Fills each grid cell from item_vod_movie_4myfilms with the film's title and poster, reusing a
 * recycled cell's binding kept in its root tag.
 */
package com.welvania.iptv.media.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.BaseListAdapter
import app.databinding.VodMovieBinding
import com.bumptech.glide.Glide
import com.rednetapp.zeentv.R
import com.welvania.iptv.api.models.cineflix.movies.MovieList

/** A grid of Cineflix films: poster and title. */
open class VodAdapter(private val context: Context, items: List<MovieList.Data>) :
    BaseListAdapter<MovieList.Data>(context, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view carries its binding in its tag, so inflation and view lookups happen
        // only for new cells. Tagging the new root here is what makes later reuse work.
        val binding: VodMovieBinding = convertView?.tag as VodMovieBinding?
            ?: DataBindingUtil.inflate<VodMovieBinding>(LayoutInflater.from(context), R.layout.item_vod_movie_4myfilms, parent, false)
                .apply { root.tag = this }
        val movie = items[position]
        binding.vodTitle.text = movie.title
        // Glide drops the earlier load into this ImageView, so a reused cell does not keep the
        // previous film's poster.
        Glide.with(binding.vodPoster).load(movie.poster).into(binding.vodPoster)
        return binding.root
    }
}
